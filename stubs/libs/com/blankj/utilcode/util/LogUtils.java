// Stand-in for com.blankj:utilcode's LogUtils (not served for android.support).
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    /** One argument is the message; with more, the first is the tag. */
    public static void i(Object... contents) {
        if (contents == null || contents.length == 0) return;
        if (contents.length == 1) {
            Log.i("LogUtils", String.valueOf(contents[0]));
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < contents.length; i++) sb.append(contents[i]);
        Log.i(String.valueOf(contents[0]), sb.toString());
    }
}
