/*
 * ViewHolder that sets text on a child view by id and returns itself so calls can be chained.
 */
package com.ixraria.zhuchengjiaoyu.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * 按 id 设置文字的 ViewHolder
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The view with this id must be a TextView, or the cast fails.
     */
    public BaseViewHolder setText(int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
        return this;
    }
}
