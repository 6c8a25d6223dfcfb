package com.ixraria.zhuchengjiaoyu;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The application: starts the libraries and services that the screens rely on.
 */
public class MyApp extends Application {

    private static Application application;

    public static Application getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        ARouter.init(this);
    }
}
