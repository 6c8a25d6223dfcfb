/*
 * Vertical split layout in which a drag that starts near the top edge of the second child resizes
 * the first child. onInterceptTouchEvent decides on ACTION_DOWN whether the gesture is a drag and
 * sets dragging, onTouchEvent applies each move to the first child's height, and releasing or
 * cancelling clears the flag.
 */
package com.ixraria.zhuchengjiaoyu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 上下两栏的案例题布局：拖动第二栏的上边缘，改变第一栏（题干）的高度
 */
public class VDHLinearLayout extends LinearLayout {

    /**
     * Half-height of the grab zone in dp; at density 3 this is 72 px above and below the edge.
     */
    private static final int EDGE_DP = 24;
    private boolean dragging;
    private float lastY;

    public VDHLinearLayout(Context context) {
        super(context);
    }

    public VDHLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean onEdge(float y) {
        // With fewer than two children there is no edge, so nothing is ever dragged.
        if (getChildCount() < 2) {
            return false;
        }
        float edge = EDGE_DP * getResources().getDisplayMetrics().density;
        float top = getChildAt(1).getTop();
        return y >= top - edge && y <= top + edge;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && onEdge(ev.getY())) {
            dragging = true;
            lastY = ev.getY();
            // Claiming ACTION_DOWN sends this and all later events of the gesture to onTouchEvent,
            // so children under the edge never see them.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                View first = getChildAt(0);
                // The height changes by the finger's travel since the last event and is clamped to
                // [0, layout height]; e.g. 400 px with a 30 px move down becomes 430.
                int height = (int) Math.max(0, Math.min(getHeight(), first.getHeight() + event.getY() - lastY));
                ViewGroup.LayoutParams lp = first.getLayoutParams();
                lp.height = height;
                if (lp instanceof LayoutParams) {
                    ((LayoutParams) lp).weight = 0;
                }
                first.setLayoutParams(lp);
                // lastY is advanced on each move, so every step applies only the new travel.
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
