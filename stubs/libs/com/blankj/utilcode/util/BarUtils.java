// Stand-in for com.blankj:utilcode's BarUtils (not served for android.support).
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public final class BarUtils {
    private static final String KEY_OFFSET = "BarUtils_margin_added";

    private BarUtils() {
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Lets the content draw under a status bar of the given alpha (0 = transparent). */
    public static void setStatusBarAlpha(Activity activity, int alpha, boolean isDecor) {
        // isDecor is ignored and the window's own status bar color is set. The library instead
        // adds a translucent fake status bar view, to the decor or the content view as isDecor
        // chooses.
        if (Build.VERSION.SDK_INT < 21) return;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.argb(alpha, 0, 0, 0));
    }

    /** Moves the view down by the status bar's height, once. */
    public static void addMarginTopEqualStatusBarHeight(View view) {
        Object tag = view.getTag(-123);
        if (tag != null && (Boolean) tag) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin += getStatusBarHeight();
            view.setLayoutParams(lp);
            view.setTag(-123, true);
        }
    }
}
