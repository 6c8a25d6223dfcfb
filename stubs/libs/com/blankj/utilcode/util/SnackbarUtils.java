// Stand-in for com.blankj:utilcode's SnackbarUtils (not served for android.support), on the design library's Snackbar.
package com.blankj.utilcode.util;

import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public final class SnackbarUtils {
    private static WeakReference<Snackbar> last;
    private final View parent;
    private int bgColor;
    private boolean hasBgColor;

    private SnackbarUtils(View parent) {
        this.parent = parent;
    }

    public static SnackbarUtils with(View parent) {
        return new SnackbarUtils(parent);
    }

    public SnackbarUtils setBgColor(int color) {
        bgColor = color;
        hasBgColor = true;
        return this;
    }

    public Snackbar show() {
        // Here the message is always empty and the duration always short; the library's builder
        // also lets callers set both.
        Snackbar snackbar = Snackbar.make(parent, "", Snackbar.LENGTH_SHORT);
        if (hasBgColor) snackbar.getView().setBackgroundColor(bgColor);
        snackbar.show();
        last = new WeakReference<>(snackbar);
        return snackbar;
    }

    /** Adds the layout to the snackbar shown last. */
    public static void addView(int layoutId, ViewGroup.LayoutParams params) {
        Snackbar snackbar = last == null ? null : last.get();
        if (snackbar == null) return;
        ViewGroup layout = (ViewGroup) snackbar.getView();
        View child = LayoutInflater.from(layout.getContext()).inflate(layoutId, null);
        layout.addView(child, params);
    }
}
