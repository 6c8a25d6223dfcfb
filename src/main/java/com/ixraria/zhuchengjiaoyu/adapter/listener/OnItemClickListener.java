package com.ixraria.zhuchengjiaoyu.adapter.listener;

import android.view.View;

/**
 * 列表项点击；可侧滑删除的列表还会回调删除
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);

    default void onDeleteClick(int position) {
    }
}
