// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary), which no registry serves for android.support:
// status and navigation bar colours, content under a transparent status bar, and the soft keyboard.
package com.gyf.barlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity activity;
    private final Window window;
    private boolean transparent;
    private boolean darkFont;
    private Integer navigationBarColorRes;
    private View titleBar;
    private View statusBarView;
    private boolean keyboardEnable;
    private int keyboardMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    private OnKeyboardListener keyboardListener;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private ImmersionBar(Activity activity, Window window) {
        this.activity = activity;
        this.window = window;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, activity.getWindow());
    }

    public static ImmersionBar with(Fragment fragment) {
        return with(fragment.getActivity());
    }

    public static ImmersionBar with(Fragment fragment, Dialog dialog) {
        return new ImmersionBar(fragment.getActivity(), dialog.getWindow());
    }

    /**
     * In ImmersionBar this makes both the status bar and the navigation bar transparent; here only
     * the status bar is made transparent.
     */
    public ImmersionBar transparentBar() {
        transparent = true;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        darkFont = isDarkFont;
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        navigationBarColorRes = colorRes;
        return this;
    }

    /** Whether the content may also draw under the navigation bar on KitKat; there is no such mode here. */
    public ImmersionBar navigationBarWithKitkatEnable(boolean enable) {
        return this;
    }

    /** The view is moved below the status bar (its top padding grows by the bar's height). */
    public ImmersionBar titleBar(View view) {
        titleBar = view;
        return this;
    }

    /** The view takes the status bar's height. */
    public ImmersionBar statusBarView(View view) {
        statusBarView = view;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public ImmersionBar keyboardMode(int mode) {
        keyboardMode = mode;
        return this;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener listener) {
        keyboardListener = listener;
        return this;
    }

    public void init() {
        if (window == null) return;
        // Below API 21 no bar colour or flag is applied here. ImmersionBar also handles KitKat,
        // using translucent status flags and a status bar view of its own.
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int flags = window.getDecorView().getSystemUiVisibility();
            if (transparent) {
                window.setStatusBarColor(Color.TRANSPARENT);
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            }
            // Below API 23 the dark status-bar text is simply not set. ImmersionBar also tries the
            // MIUI and Flyme system calls in that case.
            if (Build.VERSION.SDK_INT >= 23) {
                flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
            if (navigationBarColorRes != null) {
                window.setNavigationBarColor(ContextCompat.getColor(window.getContext(), navigationBarColorRes));
            }
        }
        int statusHeight = statusBarHeight();
        // Only the top padding grows by the status bar height. ImmersionBar also enlarges a
        // fixed-height title bar by the same amount, so in this stub such a view loses that much
        // room for its content.
        if (titleBar != null && titleBar.getTag(-1000) == null) {
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusHeight, titleBar.getPaddingRight(), titleBar.getPaddingBottom());
            titleBar.setTag(-1000, true);
        }
        if (statusBarView != null) {
            ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
            if (lp != null) {
                lp.height = statusHeight;
                statusBarView.setLayoutParams(lp);
            }
        }
        if (keyboardEnable) {
            window.setSoftInputMode(keyboardMode);
            watchKeyboard();
        }
    }

    public void destroy() {
        if (layoutListener != null) {
            window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
    }

    /** The keyboard counts as shown when it covers more than a fifth of the window. */
    private void watchKeyboard() {
        if (keyboardListener == null || layoutListener != null) return;
        View decor = window.getDecorView();
        final boolean[] shown = {false};
        layoutListener = () -> {
            Rect visible = new Rect();
            decor.getWindowVisibleDisplayFrame(visible);
            int covered = decor.getRootView().getHeight() - visible.bottom;
            boolean popup = covered > decor.getRootView().getHeight() / 5;
            if (popup != shown[0]) {
                shown[0] = popup;
                keyboardListener.onKeyboardChange(popup, popup ? covered : 0);
            }
        };
        decor.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private int statusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
