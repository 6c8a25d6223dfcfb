/*
 * Draws numbered cells for an answer card through BaseQuickAdapter's convert. Each cell is first
 * reset to a plain look. An answered question gets a filled background, or, when answerCard is
 * false, a background chosen by whether its score is positive. When isCase is true, a nonzero
 * result also gets the filled look.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.DoZhenTiBean;

import java.util.List;

public class ZhenTiAnswerCardAdapter extends BaseQuickAdapter<DoZhenTiBean, BaseViewHolder> {
    private int radioNum;
    private boolean answerCard;
    private boolean isCase;

    public ZhenTiAnswerCardAdapter(@Nullable List<DoZhenTiBean> data,
            int radioNum, boolean answerCard,
            boolean isCase) {
        super(R.layout.item_answer_card, data);
        this.radioNum = radioNum;
        this.answerCard = answerCard;
        this.isCase = isCase;
    }

    @Override
    protected void convert(BaseViewHolder helper, DoZhenTiBean item) {
        // The number shown is an offset plus the position plus one. For example, radioNum 10 at
        // position 0 shows "11".
        helper.setText(R.id.tv_number, String.valueOf(radioNum + helper.getLayoutPosition() + 1));
        helper.setBackgroundRes(R.id.tv_number, R.drawable.white_circle_bg);
        helper.setTextColor(R.id.tv_number, ContextCompat.getColor(mContext, R.color.c3));

        // The plain look is set first so a recycled cell does not keep an earlier row's fill. Here
        // an empty or null user answer counts as unanswered.
        if (!TextUtils.isEmpty(item.getUserAnswer())) {
            helper.setBackgroundRes(R.id.tv_number, R.drawable.shape_bac_corners5_f8c078);
            helper.setTextColor(R.id.tv_number, ContextCompat.getColor(mContext, R.color.white));

            if (!answerCard) {

                if (item.getScore() > 0) {
                    helper.setBackgroundRes(R.id.tv_number, R.drawable.shape_bac_corners5_73a8df);
                } else {
                    helper.setBackgroundRes(R.id.tv_number, R.drawable.shape_bac_corners5_f2a979);
                }
            }
        }
        // This runs after the answer check, so for case questions a nonzero result overrides the
        // score-based background.
        if (isCase) {
            if (item.getResult() != 0) {
                helper.setBackgroundRes(R.id.tv_number, R.drawable.shape_bac_corners5_f8c078);
                helper.setTextColor(R.id.tv_number, ContextCompat.getColor(mContext, R.color.white));
            }
        }
    }
}
