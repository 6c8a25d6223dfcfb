/*
 * Renders the answer options of one case-analysis question as list rows. Each option string is
 * split at a full-width period into a letter, shown on the check box, and a text, shown beside it.
 * For item types 22 and 11 the text is treated as an image path instead: it is joined to the
 * picture domain and loaded into the image view. The check box is then styled through setTextCss
 * by comparing the option letter with the correct answers, the user's saved answers and a choose
 * list that callers reach through getChooseAnswer. Which of these comparisons apply depends on the
 * bean's result value.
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
import com.tencent.bugly.crashreport.CrashReport;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.CaseAnalysisItemBean;
import com.ixraria.zhuchengjiaoyu.util.StringUtil;
import com.ixraria.zhuchengjiaoyu.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class CaseAnalysisItemSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private List<String> userAnswer;
    private List<String> rightAnswer;
    private boolean isMultiCheck;
    private CaseAnalysisItemBean itemBean;
    private String imageDomain;
    /**
     * Starts empty and is only read here, so callers fill it through getChooseAnswer, and rows
     * show a change only when they are rebound. A "无" entry marks an abstention.
     */
    private List<String> chooseAnswer;

    public CaseAnalysisItemSelectAdapter(@Nullable List<String> data, List<String> myAnswer, List<String> result, boolean isMulti, CaseAnalysisItemBean bean, String pictureDomain) {
        super(R.layout.item_case_analysise_select_pic_no, data);
        userAnswer = myAnswer;
        rightAnswer = result;
        isMultiCheck = isMulti;
        itemBean = bean;
        imageDomain = pictureDomain;
        chooseAnswer = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_image = helper.getView(R.id.iv_img);
        CheckBox ck_select = helper.getView(R.id.ck_answer);
        TextView tv_content = helper.getView(R.id.answer_text);

        String index = "";
        String msg = "";

        // Example: "A．text" gives index "A" and msg "text". An item without the separator gives a
        // one-element array, so arr[1] throws. The row is then left unbound after a toast and a
        // crash report.
        String[] arr = item.split("．");
        try {
            index = arr[0];
            msg = arr[1];
        } catch (Exception e) {
            ToastUtils.showLong("题目不合法");
            CrashReport.postCatchedException(new Throwable("ChapterExerciseAdapter 题目不合法: bean" + itemBean.getId() + "--" + itemBean.getTitle() + "==" + e.getMessage()));
            return;
        }

        // Removes whatever matches the image title pattern, then prefixes the domain. The URL is
        // only used by the two image item types below.
        String defUrl = imageDomain + msg.replaceAll(StringUtil.IMAGES_TITLE_REGEX, "");

        if (itemBean.getItemType() == 22 || itemBean.getItemType() == 11) {
            iv_image.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.GONE);
            GlideUtil.load(mContext, defUrl, iv_image, null);
        } else {
            iv_image.setVisibility(View.GONE);
        }

        ck_select.setText(index);
        tv_content.setText(msg);
        // With result 0, every row starts in the default style and is restyled only when
        // chooseAnswer has entries.
        if (itemBean.getResult() == 0) {
            setTextCss(3, ck_select);
            if (!TextUtils.isEmpty(item)){
                if (chooseAnswer != null && chooseAnswer.size() > 0) {
                    if (!chooseAnswer.contains("无")) { //不是弃权
                        // Compares the item's first character with the chosen entries.
                        if (chooseAnswer.contains(item.substring(0, 1))) {
                            setTextCss(1, ck_select);
                        }
                        // Multi-select rows get only the chosen mark here. For single choice a
                        // correct option is restyled after it, so a chosen correct option ends in
                        // style 2.
                        if (!isMultiCheck) {
                            if (rightAnswer.contains(index)) { //单选正确
                                setTextCss(2, ck_select);
                            }
                        }
                    } else { //弃权，显示正确答案
                        if (rightAnswer.contains(index)) {
                            setTextCss(2, ck_select);
                        } else {
                            setTextCss(3, ck_select);
                        }
                    }
                }
            }
        } else { //是做题出来的结果
            // The calls run in order wrong, wrong, correct, so the last match wins: an option the
            // user picked that is also correct ends in style 2. When userAnswer is null or empty,
            // nothing is styled, not even the default.
            if (userAnswer != null && userAnswer.size() > 0) {
                if (chooseAnswer != null && chooseAnswer.contains(index)) { //错误
                    setTextCss(1, ck_select);
                }
                if (userAnswer.contains(index)) { //错误
                    setTextCss(1, ck_select);
                }
                if (rightAnswer.contains(index)) { //正确答案
                    setTextCss(2, ck_select);
                }
            }
        }

        // Lets the adapter's item-child click listener react to taps on the option image.
        helper.addOnClickListener(R.id.iv_img);
    }

    public List<String> getChooseAnswer() {
        return chooseAnswer;
    }

    /**
     * Applies one of three looks to the text view; any other type leaves the view unchanged.
     */
    public void setTextCss(int type, TextView tv) {
        switch (type) {
            case 1: // 错误
                tv.setBackgroundResource(R.drawable.shape_bac_corners3_f8c078);
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case 2: // 正确
                tv.setBackgroundResource(R.drawable.shape_bac_corners3_c87b4d6);
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case 3: // 默认
                tv.setBackgroundResource(R.drawable.shape_border_corners3_graybfc2c8);
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.c3));
                break;
            default:
                break;
        }
    }

}
