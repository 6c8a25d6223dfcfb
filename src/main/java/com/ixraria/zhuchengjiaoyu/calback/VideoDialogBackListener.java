/*
 * backListener passes two CourseVideoBean values, item and localItem, plus the chosen position.
 */
package com.ixraria.zhuchengjiaoyu.calback;

import com.ixraria.zhuchengjiaoyu.bean.CourseVideoBean;

/**
 * 视频列表弹窗选中一项
 */
public interface VideoDialogBackListener {
    void backListener(CourseVideoBean item, CourseVideoBean localItem, int position);
}
