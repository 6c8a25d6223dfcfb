/*
 * Writes info-level messages to Android's log under one fixed tag.
 */
package com.ixraria.zhuchengjiaoyu.videoplayer;

import android.util.Log;

/**
 * 播放器日志
 */
public class LogUtil {

    private static final String TAG = "NiceVideoPlayer";

    public static void i(String message) {
        Log.i(TAG, message);
    }
}
