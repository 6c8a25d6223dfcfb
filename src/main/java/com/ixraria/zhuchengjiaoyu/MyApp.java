package com.ixraria.zhuchengjiaoyu;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The application: starts the libraries and services that the screens rely on.
 */
public class MyApp extends Application {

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
        authCryptOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        OkGo.getInstance().init(this).setOkHttpClient(authCryptOkHttpClient);
        ARouter.init(this);
    }
}
