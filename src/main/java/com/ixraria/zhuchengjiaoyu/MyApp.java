/*
 * Sets up process-wide services when the app process starts: a static handle to the Application,
 * one OkHttp client with 30-second timeouts, routing, crash handling, analytics, crash reporting
 * and push. RequestUtil reaches that client through getApplication(), so onCreate must have run
 * before any request is built. Analytics and crash reporting start only when their string resource
 * is non-empty. Uncaught exceptions are split by thread: the main thread goes to the handler left
 * in place by CrashHanlder, and other threads only post to CrashReport.
 */
package com.ixraria.zhuchengjiaoyu;

import android.app.Application;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.ixraria.zhuchengjiaoyu.common.ThreadExceptionHandler;
import com.ixraria.zhuchengjiaoyu.util.CrashHanlder;
import com.lzy.okgo.OkGo;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;
import kotlin.Unit;
import okhttp3.OkHttpClient;

/**
 * The application: starts the libraries and services that the screens rely on.
 */
public class MyApp extends Application {

    /**
     * Set once in onCreate and null before that, so static callers must run after the Application
     * has been created.
     */
    private static Application application;

    /**
     * 所有接口请求使用的客户端（RequestUtil 设置），按 tag 取消请求时也用它
     */
    public OkHttpClient authCryptOkHttpClient;

    public static Application getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        Utils.init(this);
        // Connect, read and write each time out after 30 seconds. The same instance is handed to
        // OkGo, so OkGo's own calls and RequestUtil's requests share one client.
        authCryptOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        OkGo.getInstance().init(this).setOkHttpClient(authCryptOkHttpClient);
        ARouter.init(this);
        initCrashHandlers();
        // 统计与崩溃上报只在配置了各自的 key 时启动
        String umengKey = getString(R.string.umeng_appkey);
        if (!TextUtils.isEmpty(umengKey)) {
            UMConfigure.init(this, umengKey, "official", UMConfigure.DEVICE_TYPE_PHONE, null);
        }
        String buglyId = getString(R.string.bugly_appid);
        if (!TextUtils.isEmpty(buglyId)) {
            CrashReport.initCrashReport(this, buglyId, false);
        }
        JPushInterface.init(this);
    }

    /**
     * 主线程崩溃时打开错误页，子线程崩溃只上报
     */
    private void initCrashHandlers() {
        CrashHanlder.getInstance().init(this);
        // Read after CrashHanlder.init, so this is whatever default handler that call left in
        // place. Reading it before init would route main-thread crashes elsewhere.
        Thread.UncaughtExceptionHandler mainHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.UncaughtExceptionHandler workerHandler = new ThreadExceptionHandler((thread, throwable) -> {
            CrashReport.postCatchedException(throwable);
            return Unit.INSTANCE;
        });
        // Picks a handler at crash time by comparing the crashing thread with the main looper's
        // thread.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) ->
                (thread == Looper.getMainLooper().getThread() ? mainHandler : workerHandler).uncaughtException(thread, throwable));
    }
}
