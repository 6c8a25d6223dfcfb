/*
 * Fills a menu list where each title in data is paired by layout position with an image resource
 * in imgData. imgData therefore needs at least as many entries as data. Only position 5 changes
 * line_text, and only positions 0 and 5 change item_divider.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixraria.zhuchengjiaoyu.R;

import java.util.List;

public class MineAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private List<Integer> imgData;

    public MineAdapter(@Nullable List<Integer> imgData, @Nullable List<String> data) {
        super(R.layout.mine_item_layout, data);
        this.imgData = imgData;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Indexes imgData by the same position as the title, so a shorter imgData throws for later
        // rows.
        helper.setImageResource(R.id.imageView, imgData.get(helper.getLayoutPosition()));
        helper.setText(R.id.title_text, item);
        if (helper.getLayoutPosition() == 5) {
            helper.setGone(R.id.line_text, true);
        }

        if (helper.getLayoutPosition() == 0 || helper.getLayoutPosition() == 5) {
            helper.setGone(R.id.item_divider, false);
        }
    }
}
