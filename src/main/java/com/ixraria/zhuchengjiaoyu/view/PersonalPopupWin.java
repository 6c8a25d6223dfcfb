/*
 * Full-width, content-height PopupWindow that closes on outside taps. It has no content view of
 * its own, so one must be set before it is shown.
 */
package com.ixraria.zhuchengjiaoyu.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 选择头像来源的底部弹窗：铺满宽度，点外部关闭
 */
public class PersonalPopupWin extends PopupWindow {

    public PersonalPopupWin() {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable and a non-null background makes a tap outside
        // the window dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setAnimationStyle(com.ixraria.zhuchengjiaoyu.R.style.BottomDialog);
    }
}
