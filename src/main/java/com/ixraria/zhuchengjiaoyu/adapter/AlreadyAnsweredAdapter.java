/*
 * Binds answered-question rows in a BaseQuickAdapter list, showing a reformatted date, a
 * multi-line title and an unread dot.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.AnsweredBean;

import java.util.List;

/**
 * Describe : 已回答的adapter，未读的回答显示红点
 */
public class AlreadyAnsweredAdapter extends BaseQuickAdapter<AnsweredBean, BaseViewHolder> {

    public AlreadyAnsweredAdapter(@Nullable List<AnsweredBean> data) {
        super(R.layout.already_answer_question_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnsweredBean item) {
        // Every hyphen in the date becomes a dot. createDate and title must be non-null here.
        helper.setText(R.id.qst_time_text, item.getCreateDate().replaceAll("-", "."));
        // Each occurrence of the marker string becomes a line break, so one stored title can span
        // several lines.
        helper.setText(R.id.qst_msg_text, item.getTitle().replace("{<!--;}", "\n"));
        // The dot is hidden when getRead() is 0 and shown for any other value.
        helper.setGone(R.id.unread_dot, item.getRead() == 0);
    }
}
