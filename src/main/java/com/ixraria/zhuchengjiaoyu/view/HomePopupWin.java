/*
 * Full-width, content-height popup that takes focus and closes on outside touches; the transparent
 * background drawable lets those touches dismiss it.
 */
package com.ixraria.zhuchengjiaoyu.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 筛选条件弹窗：铺满宽度，点外部关闭
 */
public class HomePopupWin extends PopupWindow {

    public HomePopupWin() {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
