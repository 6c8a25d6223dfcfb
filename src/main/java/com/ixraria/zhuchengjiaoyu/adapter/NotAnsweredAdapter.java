/*
 * Lists unanswered questions, each showing its creation date and its title text.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.AnsweredBean;

import java.util.List;

/**
 * Describe : 未回答的adapter
 */
public class NotAnsweredAdapter extends BaseQuickAdapter<AnsweredBean, BaseViewHolder> {

    public NotAnsweredAdapter(@Nullable List<AnsweredBean> data) {
        super(R.layout.not_answer_question_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnsweredBean item) {
        // Every hyphen is replaced by a dot, so "a-b-c" becomes "a.b.c"; a single hyphen is a
        // literal in a regex.
        helper.setText(R.id.qst_time_text, item.getCreateDate().replaceAll("-", "."));
        // replace, not replaceAll, so the braces and other symbols in the marker are matched
        // literally and each occurrence becomes a line break.
        helper.setText(R.id.qst_msg_text, item.getTitle().replace("{<!--;}", "\n"));
    }
}
