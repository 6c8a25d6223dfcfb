/*
 * Reports whether a click follows the previous one too quickly, using one timestamp and one view
 * id shared by all callers.
 */
package com.ixraria.zhuchengjiaoyu.util;

import android.util.Log;

/**
 * 防止多次点击事件的工具类
 */

public class NoDoubleClick {
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static int viewId;  //区别是否为同一个view
    private static int TIMES = 1000;  //点击速度

    /**
     *  快速点击两次不能进行某事件
     * @param viewID viewId
     * @return  是否为快速点击
     */
    public static boolean isFastClick(int viewID) {
        // Every call stores its time, even a flagged one, and a view id differing from the last
        // one always gives false. Example: view 5 at 0 ms gives false, view 5 at 500 ms true, view
        // 7 at 800 ms false.
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        Log.e("999", "isFastClick:" + (curClickTime - lastClickTime) + "==" + curClickTime + "==" + lastClickTime);
        if ((curClickTime - lastClickTime) <= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        //不是同一个view
        if (viewId != viewID) {
            viewId = viewID;
            flag = false;
        }
        return flag;
    }

    /**
     *  TIMES 毫秒内点击两次不能进行某事件
     * @param viewID viewId
     * @param TIME 时间间隔
     * @return 是否为快速点击
     */
    public static boolean isFastClick(int viewID, int TIME) {
        // Same rule with a caller-chosen window, which is also stored in the static TIMES field.
        TIMES = TIME;
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        Log.e("999", "isFastClick:" + (curClickTime - lastClickTime) + "==" + curClickTime + "==" + lastClickTime);
        if ((curClickTime - lastClickTime) <= TIMES) {
            flag = true;
        }
        lastClickTime = curClickTime;
        //不是同一个view
        if (viewId != viewID) {
            viewId = viewID;
            flag = false;
        }
        return flag;
    }
}
