/*
 * Converts dp to px using the screen's display density.
 */
package com.ixraria.zhuchengjiaoyu.util.datepicker;

import android.content.Context;

/**
 * 尺寸换算
 */
public class ConvertUtils {

    /**
     * dp 转 px
     */
    public static int toPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 and then truncating rounds to the nearest pixel, e.g. 10.3 dp at density 2.0
        // is 20.6 px, which becomes 21.
        return (int) (dpValue * scale + 0.5f);
    }
}
