/*
 * Click callback that passes the clicked item's data of type T instead of a position.
 */
package com.ixraria.zhuchengjiaoyu.adapter.listener;

import android.view.View;

/**
 * 列表项点击，回传该项的数据
 */
public interface OnItemClickListener2<T> {
    void onItemClick(View view, T item);
}
