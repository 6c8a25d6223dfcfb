/*
 * Shows exercise records grouped by date, each group holding a nested list of record rows
 * (chapter, past-exam, mock-exam or daily practice) and a summary line with answer count and
 * accuracy. The outer convert builds a fresh RecordsItemAdapter per group, and row clicks
 * registered inside it come back to a child-click listener set in convert. That listener branches
 * on the row's topicBankType and on the adapter-wide type (unfinished or finished), either
 * starting an activity directly or first showing a CustomDialogTipBtn whose two buttons call
 * startDoExercise or startExamExercise. Those helpers pack the row's fields into a bean and launch
 * the exercise screen for a result.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.ExerciseRecordBean;
import com.ixraria.zhuchengjiaoyu.bean.OldSimulationBean;
import com.ixraria.zhuchengjiaoyu.bean.TopicDataBean;
import com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.chapterexercise.ChapterExerciseActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.exerciseeveryday.ExerciseEveryDayActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.exerciserecords.ExerciseRecordsActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.exerciserecords.ExerciseRecordsFragment;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.dozhenti.DoZhenTiActivity;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTipBtn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExerciseRecordsAdapter extends BaseQuickAdapter<ExerciseRecordBean.DatasBean, BaseViewHolder> {
    /**
     * Record list mode, compared against ExerciseRecordsFragment.TYPE_NO_YET and TYPE_ALREADY; it
     * picks both the row text in RecordsItemAdapter and which dialog or screen a click opens.
     */
    int type;
    /**
     * Kept as an Activity, not a plain Context, because the launch helpers call
     * startActivityForResult and the daily-practice branch casts it to ExerciseRecordsActivity.
     */
    private Activity context;

    /**
     * The same type value applies to every group and row this adapter shows.
     */
    public ExerciseRecordsAdapter(@Nullable List<ExerciseRecordBean.DatasBean> data, int type, Activity context) {
        super(R.layout.item_exercise_records, data);
        this.type = type;
        this.context = context;
    }

    /**
     * Binds one date group: the nested child list when there is one, a waiting view when there is
     * none, and always the summary line.
     */
    @Override
    protected void convert(BaseViewHolder helper, ExerciseRecordBean.DatasBean item) {
        // Holders are kept out of reuse, so the nested RecyclerView and its adapter built here
        // stay with this one group.
        helper.setIsRecyclable(false);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView_item);
        // A new child adapter is made on every bind; its data list is the group's own child list.
        RecordsItemAdapter adapter = new RecordsItemAdapter(item.getChild());
        // A null or empty child list takes the else branch, which shows lin_waiting and hides the
        // card.
        if (item.getChild() != null && item.getChild().size() > 0) {
            // setGone with true makes the view visible, so the card shows and the waiting layout
            // hides.
            helper.setGone(R.id.card_view, true);
            helper.setGone(R.id.lin_waiting, false);
            LinearLayoutManager linearLayoutManager0 = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(linearLayoutManager0);
            linearLayoutManager0.setSmoothScrollbarEnabled(true);
            recyclerView.setLayoutManager(linearLayoutManager0);
            // The nested list is measured inside the outer one and does not scroll on its own, so
            // scrolling is left to the outer list.
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
            // Fires for clicks on rel_card_content, which RecordsItemAdapter registers on each
            // row; position indexes that same child adapter's data.
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                ExerciseRecordBean.DatasBean.ChildBean childBean = (ExerciseRecordBean.DatasBean.ChildBean) adapter.getData().get(position);
                CustomDialogTipBtn tipBtn = new CustomDialogTipBtn(context);
                // Row values 1 to 4 match the icons in getImageType; any other value does nothing
                // on click.
                switch (childBean.getTopicBankType()) {
                    case 1:  //章节
                        // An unfinished chapter opens at once with state 3, which the dialog
                        // branches below use for continuing.
                        if (type == ExerciseRecordsFragment.TYPE_NO_YET) {  //章节考试 未完成 继续做题
                            startDoExercise(3, childBean.getBankId(), childBean.getId(), childBean.getFinishNum(), childBean.getTitle());
                        } else if (type == ExerciseRecordsFragment.TYPE_ALREADY) {
                            // Across the dialogs, state 1 means review answers or analysis, 2
                            // means start over and 3 means continue, as set by which button calls
                            // which helper.
                            tipBtn.getTvTitle().setText("本章节练习题已全部做完，是否重新开始？");
                            tipBtn.getSureText().setTextColor(ContextCompat.getColor(context, R.color.white));
                            tipBtn.getSureText().setText("查看答案");
                            tipBtn.getCancelText().setText("重新开始");
                            tipBtn.getCancelText().setTextColor(ContextCompat.getColor(context, R.color.c3));
                            // In this chapter dialog the confirm button says view answers and
                            // passes state 1, while cancel says restart and passes state 2.
                            tipBtn.setActionLisenter(view0 -> {  //确定
                                startDoExercise(1, childBean.getBankId(), childBean.getId(), childBean.getFinishNum(), childBean.getTitle());
                            });
                            tipBtn.setNoLisenter(view0 -> {  //取消
                                startDoExercise(2, childBean.getBankId(), childBean.getId(), childBean.getFinishNum(), childBean.getTitle());
                            });
                            tipBtn.show();
                        }
                        break;
                    case 2: //历年真题
                        // Past-exam rows use exam type 0 and the "OLD_EXAM" tag; mock-exam rows
                        // below use 1 and "SIMULATION" but share the same dialog layout.
                        if (type == ExerciseRecordsFragment.TYPE_NO_YET) {
                            tipBtn.getTvTitle().setText("你上一次考试并未结束，是否继续答题？");
                            tipBtn.getSureText().setTextColor(ContextCompat.getColor(context, R.color.white));
                            tipBtn.getCancelText().setText("重新开始");
                            tipBtn.getSureText().setText("继续答题");
                            tipBtn.getCancelText().setTextColor(ContextCompat.getColor(context, R.color.c3));
                            tipBtn.setActionLisenter(view12 -> {          //继续答题
                                // Continue passes state 3 and resumes the exam.
                                startExamExercise(3, 0, "OLD_EXAM", childBean.getBankId(),
                                        childBean.getId(), childBean.getViewers(), childBean.getYear(), childBean.getTitle(), childBean.getEasyType(), childBean.getScore(), childBean.getTopicBankType(), childBean.getDuration());
                            });
                            tipBtn.setNoLisenter(view1 -> {                //取消 重新开始
                                startExamExercise(2, 0, "OLD_EXAM", childBean.getBankId(),
                                        childBean.getId(), childBean.getViewers(), childBean.getYear(), childBean.getTitle(), childBean.getEasyType(), childBean.getScore(), childBean.getTopicBankType(),
                                        childBean.getDuration());
                            });
                            tipBtn.show();
                        } else if (type == ExerciseRecordsFragment.TYPE_ALREADY) {
                            // For a submitted paper the buttons swap roles: cancel (view analysis)
                            // sends state 1 and confirm (restart) sends state 2.
                            tipBtn.getTvTitle().setText("该试题已交卷，是否重新做题");
                            tipBtn.getSureText().setTextColor(ContextCompat.getColor(context, R.color.white));
                            tipBtn.getCancelText().setText("查看解析");
                            tipBtn.getSureText().setText("重新开始");
                            tipBtn.getCancelText().setTextColor(ContextCompat.getColor(context, R.color.c3));
                            tipBtn.setNoLisenter((View view13) -> { //查看解析
                                startExamExercise(1, 0, "OLD_EXAM", childBean.getBankId(),
                                        childBean.getId(), childBean.getViewers(), childBean.getYear(), childBean.getTitle(), childBean.getEasyType(), childBean.getScore(), childBean.getTopicBankType(), childBean.getDuration());
                            });
                            tipBtn.setActionLisenter((view14) -> {     //再考一次
                                startExamExercise(2, 0, "OLD_EXAM", childBean.getBankId(),
                                        childBean.getId(), childBean.getViewers(), childBean.getYear(), childBean.getTitle(), childBean.getEasyType(), childBean.getScore(), childBean.getTopicBankType(), childBean.getDuration());
                            });
                            tipBtn.show();
                        }
                        break;
                    case 3:   //模拟试题
                        if (type == ExerciseRecordsFragment.TYPE_NO_YET) {
                            tipBtn.getTvTitle().setText("你上一次考试并未结束，是否继续答题？");
                            tipBtn.getSureText().setTextColor(ContextCompat.getColor(context, R.color.white));
                            tipBtn.getCancelText().setText("重新开始");
                            tipBtn.getSureText().setText("继续答题");
                            tipBtn.getCancelText().setTextColor(ContextCompat.getColor(context, R.color.c3));
                            tipBtn.setActionLisenter(view12 -> {  //继续答题
                                // Same flow as the past-exam branch, except exam type 1 makes
                                // startExamExercise send extra type 3 instead of 2.
                                startExamExercise(3, 1, "SIMULATION", childBean.getBankId(),
                                        childBean.getId(), childBean.getViewers(), childBean.getYear(), childBean.getTitle(), childBean.getEasyType(), childBean.getScore(), childBean.getTopicBankType(), childBean.getDuration());
                            });
                            tipBtn.setNoLisenter(view1 -> { //重新开始
                                startExamExercise(2, 1, "SIMULATION", childBean.getBankId(),
                                        childBean.getId(), childBean.getViewers(), childBean.getYear(), childBean.getTitle(), childBean.getEasyType(), childBean.getScore(), childBean.getTopicBankType(), childBean.getDuration());
                            });
                            tipBtn.show();
                        } else if (type == ExerciseRecordsFragment.TYPE_ALREADY) {
                            tipBtn.getTvTitle().setText("该试题已交卷，是否重新做题");
                            tipBtn.getSureText().setTextColor(ContextCompat.getColor(context, R.color.white));
                            tipBtn.getCancelText().setText("查看解析");
                            tipBtn.getSureText().setText("重新开始");
                            tipBtn.getCancelText().setTextColor(ContextCompat.getColor(context, R.color.c3));
                            tipBtn.setNoLisenter((View view13) -> { //查看解析
                                startExamExercise(1, 1, "SIMULATION", childBean.getBankId(),
                                        childBean.getId(), childBean.getViewers(), childBean.getYear(), childBean.getTitle(), childBean.getEasyType(), childBean.getScore(), childBean.getTopicBankType(), childBean.getDuration());
                            });
                            tipBtn.setActionLisenter((view14) -> {     //再考一次
                                startExamExercise(2, 1, "SIMULATION", childBean.getBankId(),
                                        childBean.getId(), childBean.getViewers(), childBean.getYear(), childBean.getTitle(), childBean.getEasyType(), childBean.getScore(), childBean.getTopicBankType(), childBean.getDuration());
                            });
                            tipBtn.show();
                        }
                        break;
                    case 4:  //每日一练
                        // Daily practice does nothing while unfinished; a finished row opens the
                        // daily screen directly, with no dialog.
                        if (type == ExerciseRecordsFragment.TYPE_ALREADY) {
                            Intent iot = new Intent(context, ExerciseEveryDayActivity.class);
                            List beans = new ArrayList<>();
                            // The list holds a single entry, taken from the hosting
                            // ExerciseRecordsActivity, and is passed as "scrollList".
                            beans.add(((ExerciseRecordsActivity) context).getTempTabLayoutTitleBean());
                            iot.putExtra("scrollList", (Serializable) beans);
                            iot.putExtra("everyDayType", 2);
                            // The date comes from the outer group item, not from the clicked child
                            // row.
                            iot.putExtra("date", item.getCreateDate());
                            context.startActivity(iot);

                        }
                        break;
                }
            });
        } else {
            helper.setGone(R.id.lin_waiting, true);
            helper.setGone(R.id.card_view, false);
        }

        // Accuracy is right answers over answered ones, with integer truncation: 7 right of 9
        // gives 700 / 9 = 77, shown as 77%.
        int rate = 0;
        // With no answers the division is skipped and the rate stays 0, so zero never becomes a
        // divisor.
        if (item.getFinishNum() > 0) {  //正确率计算
            rate = (item.getRightNum() * 100) / item.getFinishNum();
        }
        // Produces text like "date(共答9题 正确率77%)", with the count and the rate coloured apart from
        // the rest.
        helper.setText(R.id.tv_date,
                getSpannable(item.getTempCreateDate() + "(共答", "" + item.getFinishNum(), "题 正确率",
                        rate + "%", ")")
        );

    }

    /**
     * Joins the five pieces in order, all at 12dp; the second and fourth take their own highlight
     * colours and the rest use c3.
     */
    public SpannableStringBuilder getSpannable(String one, String two, String three, String four, String five) {
        return new SpanUtils().append(one).setFontSize(ConvertUtils.dp2px(12))
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.c3))
                .append(two).setFontSize(ConvertUtils.dp2px(12))
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.c7e9dd3))
                .append(three).setFontSize(ConvertUtils.dp2px(12))
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.c3))
                .append(four).setFontSize(ConvertUtils.dp2px(12))
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.cf4893e))
                .append(five).setFontSize(ConvertUtils.dp2px(12))
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.c3))
                .create();
    }


    //子页面集合
    private class RecordsItemAdapter extends BaseQuickAdapter<ExerciseRecordBean.DatasBean.ChildBean, BaseViewHolder> {

        /**
         * Each row binds one child record of a group, using the outer adapter's type to choose its
         * text.
         */
        public RecordsItemAdapter(@Nullable List<ExerciseRecordBean.DatasBean.ChildBean> data) {
            super(R.layout.item_exercise_records_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExerciseRecordBean.DatasBean.ChildBean item) {
            // Kept out of reuse so the divider, which is only ever turned on, does not carry over
            // into a first row.
            helper.setIsRecyclable(false);
            // Every row except the first shows a split line above its content.
            if (helper.getLayoutPosition() > 0) {
                helper.setVisible(R.id.view_split, true);
            }
            ProgressBar progressBar = helper.getView(R.id.progress);
            // Picks the icon from the row's bank type; here the local name type means a drawable
            // id, not the list mode.
            int type = getImageType(item);
            helper.setImageResource(R.id.iv_icon, type);
            helper.setText(R.id.tv_title, item.getTitle());
            // Unfinished rows show "finished/total" plus right count and a progress bar scaled to
            // the topic count, e.g. 12/40 fills 30%.
            if (ExerciseRecordsAdapter.this.type == ExerciseRecordsFragment.TYPE_NO_YET) {
                progressBar.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_data, item.getFinishNum() + "/" + item.getTopicNum() + "  做对" + item.getRightNum() + "题");
                progressBar.setMax(item.getTopicNum());
                progressBar.setProgress(item.getFinishNum());
            } else {
                helper.setText(R.id.tv_data, "总共" + item.getTopicNum() + "题  做对" + item.getRightNum() + "题");
                progressBar.setVisibility(View.GONE);
            }
            // Click events are routed to the child-click listener set by the outer convert.
            helper.addOnClickListener(R.id.rel_card_content);
        }
    }

    /**
     * Maps bank type 1 to 4 to its icon and returns 0 for any other value.
     */
    public int getImageType(ExerciseRecordBean.DatasBean.ChildBean child) {
        int type = 0;
        switch (child.getTopicBankType()) {
            case 1:
                type = R.drawable.ic_chapter_study;
                break;
            case 2:
                type = R.drawable.ic_year_study;
                break;
            case 3:
                type = R.drawable.ic_simulation_study;
                break;
            case 4:
                type = R.drawable.ic_practice_day;
                break;
        }

        return type;
    }

    /**
     * 开始做题 章节试题
     */
    private void startDoExercise(int state, int topicId, int recordId, int finishNum, String exerciseName) {
        TopicDataBean topicDataBean = new TopicDataBean();
        topicDataBean.setState(state);
        topicDataBean.setTopicBankId(topicId);
        topicDataBean.setRecordId(recordId);
        topicDataBean.setTopicBankType("CHAPTER");
        topicDataBean.setChapterExercise(true);
        topicDataBean.setFinishNum(finishNum);

        Intent intent = new Intent(context, ChapterExerciseActivity.class);
        intent.putExtra("bean", topicDataBean);
        intent.putExtra("exerciseName", exerciseName);
        // Started for a result with request code 0.
        context.startActivityForResult(intent, 0);
    }


    /**
     * 开始做真题和模拟试题
     *
     * @param state      做题状态，为 1 时显示解析
     * @param type       0 为历年真题，其余为模拟试题
     * @param topicType  试题类型标识
     */
    private void startExamExercise(int state, int type, String topicType, int id, int recordId, int viewers, String time, String title, int easyType, int paperScore, int topicBankType, int duration) {
        OldSimulationBean bean = new OldSimulationBean();
        bean.setRecordId(recordId);
        bean.setState(state);
        bean.setType(topicType);
        bean.setId(id);
        bean.setViewers(viewers);
        // The year string is stored as the head line.
        bean.setHeadLine(time);
        bean.setTitle(title);
        bean.setEasyType(easyType);
        bean.setScore(paperScore);
        bean.setDuration(duration);
        Intent iot = new Intent(context, DoZhenTiActivity.class);
        iot.putExtra("bean", bean);
        // Exam kind 0 becomes extra type 2 and anything else becomes 3; a mock exam passing 1
        // therefore sends 3.
        iot.putExtra("type", type == 0 ? 2 : 3);
        // Bank type 2 or 3 gives the matching label and any other value gives an empty string.
        iot.putExtra("topicType", topicBankType == 2 ? "历年真题" : (topicBankType == 3 ? "模拟试题" : ""));
        // Only review mode (state 1) adds showAnalysis, so restart and continue launches have no
        // such extra.
        if (state == 1) {
            iot.putExtra("showAnalysis", true);
        }
        context.startActivityForResult(iot, 0);
    }
}
