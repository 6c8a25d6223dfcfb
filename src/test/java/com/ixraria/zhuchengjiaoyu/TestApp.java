package com.ixraria.zhuchengjiaoyu;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

/**
 * Host work: the app's MyApp in debug mode for ARouter, so that each test's init scans again, and
 * ARouter's static state is dropped after each test.
 */
public class TestApp extends MyApp implements TestLifecycleApplication {
    @Override
    public void onCreate() {
        ARouter.openDebug();
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        ARouter.getInstance().destroy();
    }
}
