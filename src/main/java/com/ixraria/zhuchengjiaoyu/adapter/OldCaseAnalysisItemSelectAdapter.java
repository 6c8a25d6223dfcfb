/*
 * Binds one answer option of a case-analysis question per row. Each option string is split into a
 * label and a body, the body is loaded as an image for some item types, and the label is coloured
 * by answer state. In analysis mode the colour comes from the user and correct answer lists given
 * to the constructor. Otherwise it comes from chooseAnswer, a list the adapter owns and hands out
 * through getChooseAnswer. setTextCss applies the colours, and taps on the image go out through
 * the base adapter's child-click listener.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.CaseAnalysisItemBean;
import com.ixraria.zhuchengjiaoyu.util.StringUtil;
import com.ixraria.zhuchengjiaoyu.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class OldCaseAnalysisItemSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Option labels picked in the current session. The list starts empty and the adapter never
     * adds to it, so selections arrive through the list returned by getChooseAnswer.
     */
    private List<String> chooseAnswer;
    //用户选择的答案
    private List<String> userAnswer;
    //正确答案
    private List<String> rightAnswer;
    private boolean isMultiCheck;
    private CaseAnalysisItemBean itemBean;
    private String imageDomain;
    private boolean showAnalysis;

    public OldCaseAnalysisItemSelectAdapter(@Nullable List<String> data, List<String> userAnswer, List<String> rightAnswer, boolean isMultiCheck, CaseAnalysisItemBean itemBean, String imageDomain, boolean showAnalysis) {
        super(R.layout.item_case_analysise_select_pic_no, data);
        this.userAnswer = userAnswer;
        this.rightAnswer = rightAnswer;
        this.isMultiCheck = isMultiCheck;
        this.itemBean = itemBean;
        this.imageDomain = imageDomain;
        this.showAnalysis = showAnalysis;
        chooseAnswer = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView ivImg = helper.getView(R.id.iv_img);
        CheckBox ckAnswer = helper.getView(R.id.ck_answer);
        TextView tvAnswer = helper.getView(R.id.answer_text);
        // Options look like "A．text" with a full-width dot: split[0] is the label "A" and split[1]
        // the body. A string without the dot has no split[1], so the index throws and the row is
        // left unbound after a long toast.
        String[] split = item.split("．");
        String answer;
        String org1;
        try {
            org1 = split[0];
            answer = split[1];
        } catch (Exception e) {
            ToastUtils.showLong("题目不合法");
            return;
        }

        // The body, with matches of StringUtil.IMAGES_TITLE_REGEX removed, is appended to
        // imageDomain to form the image URL.
        String newAnswer = answer.replaceAll(StringUtil.IMAGES_TITLE_REGEX, "");
        String imageUrl = imageDomain + newAnswer;
        // Item types 11 and 22 show the option as an image and hide its text; every other type
        // hides the image.
        if (itemBean.getItemType() == 11 || itemBean.getItemType() == 22) {
            ivImg.setVisibility(View.VISIBLE);
            tvAnswer.setVisibility(View.GONE);
            GlideUtil.load(mContext, imageUrl, ivImg, null);
        } else {
            ivImg.setVisibility(View.GONE);
        }

        ckAnswer.setText(org1);
        tvAnswer.setText(answer);

        //1:用户选中样式  2：正确答案样式 3：默认答案样式
        //还原
        if (!TextUtils.isEmpty(org1) && org1.length() > 0) {
            // The correct-answer style is applied after the user style, so an option that is both
            // chosen and correct ends up styled as correct.
            if (showAnalysis) {//查看解析
                if (userAnswer.contains(org1)) {
                    setTextCss(1, ckAnswer);
                }
                if (rightAnswer.contains(org1)) {
                    setTextCss(2, ckAnswer);
                }
            } else {
                if (chooseAnswer.contains(org1)) {
                    setTextCss(1, ckAnswer);
                } else {
                    setTextCss(3, ckAnswer);
                }
            }
        }

        // Registers iv_img for child clicks, so the owner's item-child listener receives image
        // taps.
        helper.addOnClickListener(R.id.iv_img);
    }

    /**
     * Returns the live list, so changes a caller makes decide which labels get style 1 on the next
     * bind.
     */
    public List<String> getChooseAnswer() {
        return chooseAnswer;
    }

    //设置样式
    public void setTextCss(int type, TextView answerText) {
        // Types 1 and 2 give a filled background with white text, and type 3 a grey bordered
        // background with c3 text. Any other value leaves the view unchanged.
        switch (type) {
            case 1:
                answerText.setBackgroundResource(R.drawable.shape_bac_corners3_f8c078);
                answerText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case 2:
                answerText.setBackgroundResource(R.drawable.shape_bac_corners3_c87b4d6);
                answerText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case 3:
                answerText.setBackgroundResource(R.drawable.shape_border_corners3_graybfc2c8);
                answerText.setTextColor(ContextCompat.getColor(mContext, R.color.c3));
                break;

        }
    }


}
