/*
 * Router interceptor that lets a route continue unless its postcard extras carry the NEED_LOGIN
 * bit while Util.isLoggedIn() is false; in that case it opens LoginActivity and interrupts the
 * route.
 */
package com.ixraria.zhuchengjiaoyu.route;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.login.LoginActivity;
import com.ixraria.zhuchengjiaoyu.util.Util;

/**
 * 路由拦截：标记了需要登录（extras 最高位）的页面，未登录时改为打开登录页
 */
@Interceptor(priority = Integer.MAX_VALUE)
public class LoginIInterceptor implements IInterceptor {

    /**
     * 需要登录的页面在路由表里 extras 带的标记
     */
    public static final int NEED_LOGIN = Integer.MIN_VALUE;

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // NEED_LOGIN is only the sign bit, so any negative extras value triggers the check; e.g.
        // NEED_LOGIN | 5 does, while 5 alone does not.
        if ((postcard.getExtra() & NEED_LOGIN) != 0 && !Util.isLoggedIn()) {
            // NEW_TASK is added because the context stored in init need not be an Activity.
            context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            callback.onInterrupt(new IllegalStateException("未登录"));
        } else {
            callback.onContinue(postcard);
        }
    }
}
