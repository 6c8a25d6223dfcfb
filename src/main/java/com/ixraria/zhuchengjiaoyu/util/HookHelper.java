/*
 * Wraps a view's current click listener in an OnClickListenerProxy by reaching into the
 * framework's hidden listener storage through reflection.
 */
package com.ixraria.zhuchengjiaoyu.util;

import android.annotation.SuppressLint;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HookHelper {
    @SuppressLint("PrivateApi")

    public static View hookOnClickListener(View view) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException, ClassNotFoundException, NoSuchFieldException {
        Method getListenerInfo = View.class.getDeclaredMethod("getListenerInfo");
        getListenerInfo.setAccessible(true);
        // getListenerInfo returns the view's listener holder; the click listener is a field of
        // that nested class, read and replaced in place so the view calls the proxy from then on.
        Object listenerInfo = getListenerInfo.invoke(view);
        Class<?> listenerInfoClz = Class.forName("android.view.View$ListenerInfo");
        Field mOnClickListener = listenerInfoClz.getDeclaredField("mOnClickListener");
        mOnClickListener.setAccessible(true);
        // If no listener was set, null is wrapped and the proxy ignores clicks.
        View.OnClickListener originOnClickListener = (View.OnClickListener) mOnClickListener.get(listenerInfo);
        View.OnClickListener hookedOnClickListener = new OnClickListenerProxy(originOnClickListener);
        mOnClickListener.set(listenerInfo, hookedOnClickListener);
        return view;
    }
}
