/*
 * RelativeLayout that takes every touch away from its children while it sits directly inside a
 * LiveFloatingView, and otherwise behaves normally.
 */
package com.ixraria.zhuchengjiaoyu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 直播文档区域：放进悬浮窗后拦截触摸，交给悬浮窗拖动
 */
public class RelativeLayoutM extends RelativeLayout {

    public RelativeLayoutM(Context context) {
        super(context);
    }

    public RelativeLayoutM(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the direct parent is checked, so this layout nested deeper inside the floating
        // window keeps normal child touch handling.
        return getParent() instanceof LiveFloatingView || super.onInterceptTouchEvent(ev);
    }
}
