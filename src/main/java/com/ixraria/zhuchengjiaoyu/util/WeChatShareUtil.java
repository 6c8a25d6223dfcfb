/*
 * Keeps one lazily created IWXAPI, registered with the app id from resources, and reports whether
 * WeChat is installed at a version that supports timeline sharing.
 */
package com.ixraria.zhuchengjiaoyu.util;

import android.content.Context;

import com.ixraria.zhuchengjiaoyu.R;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享：注册 App 并判断微信是否支持分享到朋友圈
 */
public class WeChatShareUtil {

    private static WeChatShareUtil instance;
    private final IWXAPI api;

    private WeChatShareUtil(Context context) {
        String appId = context.getString(R.string.wechat_appid);
        // The application context is kept because the singleton outlives any Activity passed in.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
    }

    /**
     * synchronized so concurrent first calls create and register only one instance; the Context
     * passed in later calls is ignored.
     */
    public static synchronized WeChatShareUtil getInstance(Context context) {
        if (instance == null) {
            instance = new WeChatShareUtil(context);
        }
        return instance;
    }

    /**
     * 装了微信，且版本支持分享到朋友圈
     */
    public boolean isSupportWX() {
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT;
    }
}
