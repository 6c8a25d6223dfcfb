/*
 * Fills an answer-card grid in which each cell shows a question number and is coloured by that
 * question's result. Numbering starts after the offset radioNum. When isCase is true, every
 * answered question gets the same colour instead of a colour per result.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.ChapterExerciseBean;

import java.util.List;

public class ChapterExerciseAnswerCardAdapter extends BaseQuickAdapter<ChapterExerciseBean, BaseViewHolder> {

    private int radioNum;

    private boolean isCase=false;

    public ChapterExerciseAnswerCardAdapter(@Nullable List<ChapterExerciseBean> data, int radioNum, boolean isCase) {
        super(R.layout.item_answer_card, data);
        this.radioNum = radioNum;
        this.isCase = isCase;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterExerciseBean item) {
        // The number shown is the offset plus the position plus one, so with radioNum 10 the first
        // cell reads "11".
        String position = String.valueOf(radioNum + helper.getLayoutPosition() + 1);
        helper.setText(R.id.tv_number, position);
        //判断结果 0:未做
        if (item.getResult() != 0) {
            // When isCase is false, only results 1 and 2 pick their own background. The text turns
            // white for any non-zero result.
            if (isCase) {
                helper.setBackgroundRes(R.id.tv_number, R.drawable.shape_bac_corners5_f8c078);
            } else {
                if (item.getResult() == 1) {
                    helper.setBackgroundRes(R.id.tv_number, R.drawable.shape_bac_corners5_73a8df);
                } else if (item.getResult() == 2) {
                    helper.setBackgroundRes(R.id.tv_number, R.drawable.shape_bac_corners5_f2a979);
                }
            }
            helper.setTextColor(R.id.tv_number, ContextCompat.getColor(mContext, R.color.white));
        } else {
            helper.setBackgroundRes(R.id.tv_number, R.drawable.shape_bac_corners_white_5);
            helper.setTextColor(R.id.tv_number, ContextCompat.getColor(mContext, R.color.c3));
        }
    }
}
