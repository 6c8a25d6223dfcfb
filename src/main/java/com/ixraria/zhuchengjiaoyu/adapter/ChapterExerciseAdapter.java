/*
 * Renders the answer options of one exercise question as list rows and colours each option's
 * letter badge by its state. The constructor splits the question's answer text into one row per
 * option and parses the correct answer and the saved user answer into lists of letters. convert
 * then compares each row's first character against those lists. For a question that was already
 * answered, the saved answer drives the styling. Otherwise the host passes the live selection
 * through setSelectList and, for multiple choice, reveals the correct options with
 * setSureMultiselect; each of these rebinds every row.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.bugly.crashreport.CrashReport;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.ChapterExerciseBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChapterExerciseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private ChapterExerciseBean bean;
    /**
     * Letters of the correct answer, split from a comma-separated string, so "A,C" becomes
     * ["A","C"].
     */
    private List<String> correctList = new ArrayList<>();
    /**
     * Letters the user has picked in the current attempt. setSelectList replaces the whole list,
     * and it is only read while the question's result is 0.
     */
    private List<String> selectList = new ArrayList<>();
    /**
     * Once true, multiple-choice rows also highlight the correct options.
     */
    private boolean sureMultiselect = false;
    /**
     * Letters from a previously saved answer. The list stays empty when the saved answer is empty,
     * and then an answered question gets no highlighting.
     */
    private List<String> userDoneList = new ArrayList<>();

    /**
     * Option texts are separated by '|', so "A．x|B．y" becomes two rows, "A．x" and "B．y".
     */
    public ChapterExerciseAdapter(ChapterExerciseBean bean) {
        super(R.layout.answer_item_layout, null);
        this.bean = bean;
        this.correctList = Arrays.asList(bean.getRightAnswer().split(","));
        this.answerString = bean.getAnswer().split("\\|");
        if (!TextUtils.isEmpty(bean.getUserAnswer())) {
            this.userDoneList = Arrays.asList(bean.getUserAnswer().split(","));
        }
        setNewData(Arrays.asList(answerString));
    }

    private String[] answerString;

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        final TextView dxTextView = helper.getView(R.id.ck_answer);
        final TextView answerTextView = helper.getView(R.id.answer_text);
        try {
            // Each option has the form "letter．text" with a full-width dot, so "B．foo" puts "B" in
            // the badge and "foo" beside it. An option without the dot throws on index 1. The
            // catch then shows a toast, reports the question id and title to Bugly, and returns
            // before any styling.
            dxTextView.setText(item.split("．")[0]);
            answerTextView.setText(item.split("．")[1]);
            if (bean.getSubjectType() == 1) {//单选
                answerTextView.setTextSize(15);
            }else if (bean.getSubjectType() == 2) {//多选
                answerTextView.setTextSize(13);
            }
        }catch (Exception e){
            ToastUtils.showLong("题目不合法");
            CrashReport.postCatchedException(new Throwable("ChapterExerciseAdapter 题目不合法"+": "+"bean" + bean.getId() + "--" + bean.getTitle() + "=="+e.getMessage()));
            return;
        }

        // Result 0 means the question is not yet done; any other result styles the row from the
        // saved answer. The correct style is applied after the chosen style, so a chosen option
        // that is also correct ends up with the correct style.
        if (bean.getResult() != 0) {//判断结果 0:未做
            if (!TextUtils.isEmpty(item)) {
                if (!this.userDoneList.isEmpty()) {
                    //用户选择了的
                    if (this.userDoneList.contains(item.substring(0, 1))) {
                        setTextCss(1, dxTextView);
                    }
                    //正确答案
                    if (correctList.contains(item.substring(0, 1))) {
                        setTextCss(2, dxTextView);
                    }

                }
            }
        }else {
            // The badge is reset to the unanswered style first, so the highlights below always
            // start from a neutral badge on each bind.
            setTextCss(3, dxTextView);
            if (!TextUtils.isEmpty(item)) {
                if (!selectList.isEmpty()) {
                    // If the selection contains the entry "无", the row only shows whether the
                    // option is correct: correct options get style 2 and every other option is
                    // reset to style 3.
                    if (!selectList.contains("无")){
                        if (selectList.contains(item.substring(0, 1))) {
                            setTextCss(1, dxTextView);
                        }
                        // Multiple choice shows its correct options only after the answer is
                        // confirmed. Single choice (type 1) shows them as soon as any option is
                        // selected.
                        if (sureMultiselect && bean.getSubjectType() == 2) {
                            if (correctList.contains(item.substring(0, 1))) {
                                setTextCss(2, dxTextView);
                            }
                        }
                        if (bean.getSubjectType() == 1) {
                            if (correctList.contains(item.substring(0, 1))) {
                                setTextCss(2, dxTextView);
                            }
                        }
                    }else {
                        if (correctList.contains(item.substring(0, 1))) {
                            setTextCss(2, dxTextView);
                        }else{
                            setTextCss(3, dxTextView);
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies one of three badge styles: 1 for chosen, 2 for correct, 3 for unanswered. Any other
     * value leaves the view unchanged.
     */
    public void setTextCss(int state, TextView textView) {
        switch (state) {
            case 1://选中样式
                textView.setBackgroundResource(R.drawable.shape_bac_corners3_f8c078);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case 2://正确
                textView.setBackgroundResource(R.drawable.shape_bac_corners3_c87b4d6);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case 3://未做样式
                textView.setBackgroundResource(R.drawable.shape_border_corners3_graybfc2c8);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.c3));
                break;
        }
    }

    /**
     * Stores the given list as the selection, without copying it, and rebinds all rows so each
     * badge reflects the new selection.
     */
    public void setSelectList(List<String> selectList) {
        this.selectList = selectList;
        notifyDataSetChanged();
    }

    /**
     * 设置多选题是否已确认作答，确认后高亮正确答案
     */
    public void setSureMultiselect(boolean b) {
        sureMultiselect = b;
        notifyDataSetChanged();
    }
}
