/*
 * onItemClick receives the clicked view and its position; onDeleteClick receives the position
 * only.
 */
package com.ixraria.zhuchengjiaoyu.calback;

import android.view.View;

/**
 * 可侧滑删除的列表：点击某项、点击某项的删除
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onDeleteClick(int position);
}
