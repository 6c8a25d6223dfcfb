// Stand-in for com.blankj:utilcode's ToastUtils (not served for android.support).
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast toast;

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    /** Shows the layout as a short toast and returns its view, so the caller can fill it. */
    public static View showCustomShort(int layoutId) {
        final View view = LayoutInflater.from(Utils.getApp()).inflate(layoutId, null);
        run(() -> {
            cancel();
            toast = new Toast(Utils.getApp());
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        });
        return view;
    }

    private static void show(CharSequence text, int duration) {
        final CharSequence shown = text == null ? "null" : text;
        run(() -> {
            cancel();
            toast = Toast.makeText(Utils.getApp(), shown, duration);
            toast.show();
        });
    }

    private static void cancel() {
        if (toast != null) toast.cancel();
    }

    private static void run(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }
}
