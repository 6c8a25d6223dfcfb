/*
 * Hosts a given layout in its own overlay window added through WindowManager, with a "×" label
 * pinned to the top-right corner. The constructor pulls the layout out of its current parent,
 * wraps it and adds the window at once, so building the object also shows it. This view intercepts
 * every touch: drags move the window by rewriting wmParams.x/y and pushing them through
 * updateContainer, and a short tap on the "×" area becomes a click on that label. Callers take the
 * layout back with removeView() and close the window with quit().
 */
package com.ixraria.zhuchengjiaoyu.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 直播页的悬浮窗：把一个布局（视频或文档）放进可拖动的小窗口，右上角可关闭
 */
public class LiveFloatingView extends FrameLayout {

    private final WindowManager windowManager;
    private final WindowManager.LayoutParams wmParams;
    private final ViewGroup liveLayout;
    private final TextView closeView;
    /**
     * Raw screen position of ACTION_DOWN and the window position at that moment; each move places
     * the window at the start position plus the finger's travel.
     */
    private float downX;
    private float downY;
    private int startX;
    private int startY;

    public LiveFloatingView(Activity activity, ViewGroup content, WindowManager.LayoutParams params) {
        super(activity);
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        liveLayout = content;
        // A view can have only one parent, so the layout is detached from the page before being
        // added here.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        closeView = new TextView(activity);
        closeView.setText("×");
        closeView.setTextColor(Color.WHITE);
        closeView.setBackgroundColor(0x80000000);
        closeView.setPadding(12, 4, 12, 4);
        addView(closeView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        if (params != null) {
            wmParams = params;
        } else {
            // Default window is half the screen width at 16:9, e.g. 1080 px wide gives 540 × 303
            // (4860 / 16, truncated). The overlay type changes at API 26 because apps can no
            // longer use TYPE_PHONE from there on, and FLAG_NOT_FOCUSABLE leaves key input with
            // the window behind.
            int width = activity.getResources().getDisplayMetrics().widthPixels / 2;
            wmParams = new WindowManager.LayoutParams(width, width * 9 / 16,
                    Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            wmParams.gravity = Gravity.TOP | Gravity.START;
            wmParams.x = 180;
            wmParams.y = 600;
        }
        windowManager.addView(this, wmParams);
    }

    public void setImgClick(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    public WindowManager.LayoutParams getWmParams() {
        return wmParams;
    }

    public ViewGroup getmLiveLayout() {
        return liveLayout;
    }

    public void updateContainer(WindowManager.LayoutParams params) {
        // updateViewLayout needs a view that is currently added to the window manager, so a window
        // that is already closed is left untouched.
        if (isAttachedToWindow()) {
            windowManager.updateViewLayout(this, params);
        }
    }

    /**
     * 取出放进来的布局，交还给页面
     */
    public void removeView() {
        // Only the hosted layout is detached; the window itself stays until quit().
        removeView(liveLayout);
    }

    /**
     * 关闭悬浮窗
     */
    public void quit() {
        if (isAttachedToWindow()) {
            windowManager.removeViewImmediate(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every touch goes to onTouchEvent below, so the hosted layout and the close label never
        // receive touches directly.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = wmParams.x;
                startY = wmParams.y;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates are used because the window moves under the finger, which would
                // shift view-local coordinates.
                wmParams.x = startX + (int) (event.getRawX() - downX);
                wmParams.y = startY + (int) (event.getRawY() - downY);
                updateContainer(wmParams);
                return true;
            case MotionEvent.ACTION_UP:
                // This counts as a tap only if the finger moved less than 10 px on both axes, and
                // the position test keeps it to the close label's area: right of its left edge and
                // above its bottom.
                if (Math.abs(event.getRawX() - downX) < 10 && Math.abs(event.getRawY() - downY) < 10
                        && event.getX() > closeView.getLeft() && event.getY() < closeView.getBottom()) {
                    closeView.performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
