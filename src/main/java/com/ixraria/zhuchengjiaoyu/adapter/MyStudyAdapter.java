/*
 * Shows a two-level "my study" list in which each group header is an exam season and each child
 * row shows progress for videos, chapter practice, past exam sets and mock exams. setDataList
 * stores the tree, marks the first season open on the first non-empty load, and passes the tree to
 * the base adapter through notifyNewData. fatherOpenList holds the names of open seasons and is
 * shared by header binding and onGroupItemClick, so a header's arrow and title colour always
 * follow it. initGroupItemStatus expands only the first group at the start, which matches the
 * single name that setDataList adds.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.ixraria.zhuchengjiaoyu.MyApp;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.DataTree;
import com.ixraria.zhuchengjiaoyu.bean.MyStudyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe : 我的学习adapter
 */
public class MyStudyAdapter extends SecondaryListAdapter<MyStudyBean,
        MyStudyBean,
        MyStudyAdapter.GroupItemViewHolder,
        MyStudyAdapter.SubItemViewHolder> {
    /**
     * Replaced by reference in setDataList; the bind and click methods index it by group and child
     * position, so it must be the same tree that was passed to notifyNewData.
     */
    private List<DataTree<MyStudyBean, MyStudyBean>> dataList = new ArrayList<>();
    /**
     * Season names whose headers are drawn open; because it is keyed by name, two groups with the
     * same season name share one open state.
     */
    private List<String> fatherOpenList = new ArrayList<>();
    private Context context;
    //下拉框的箭头
    private Drawable upDrawable, downDrawable;
    //初始化第一次自动添加需要展开的 fatherOpenList
    private boolean isReInitialized;

    public MyStudyAdapter(Context context) {
        this.context = context;
        // A null context falls back to the application so that the arrow drawables can still be
        // loaded.
        upDrawable = ContextCompat.getDrawable(Optional.ofNullable(context)
                .orElse(MyApp.getApplication()),
                R.drawable.icon_course_up_orange);
        downDrawable = ContextCompat.getDrawable(Optional.ofNullable(context)
                        .orElse(MyApp.getApplication()),
                R.drawable.icon_course_down_orange);
        // mutate gives this drawable its own state, so tinting it grey does not recolour other
        // users of the same resource; only the down arrow is tinted, and the up arrow keeps its
        // own colour.
        Optional.ofNullable(downDrawable)
                .map(Drawable::mutate)
                .map(DrawableCompat::wrap)
                .ifPresent(drawable -> DrawableCompat.setTint(drawable, Color.parseColor("#666666")));
    }

    /**
     * @param dataList 设置更新数据
     */
    public void setDataList(List<DataTree<MyStudyBean, MyStudyBean>> dataList) {
        // Stored without copying, so the caller's list becomes the adapter's data.
        this.dataList = dataList;
        // Only the first non-empty load opens the first season; later loads keep whatever the user
        // opened or closed. An empty list leaves the flag unset, so a later non-empty load still
        // gets this step.
        if (!dataList.isEmpty() && !isReInitialized) {
            isReInitialized = true;
            fatherOpenList.add(dataList.get(0).getGroupItem().getExamSeasonName());
        }
        notifyNewData(this.dataList);
    }

    @Override
    public GroupItemViewHolder groupItemViewHolder(ViewGroup parent) {
        return new GroupItemViewHolder(LayoutInflater
                .from(context)
                .inflate(R.layout.course_father_item_layout, parent, false));
    }

    @Override
    public SubItemViewHolder subItemViewHolder(ViewGroup parent) {
        return new SubItemViewHolder(LayoutInflater
                .from(context)
                .inflate(R.layout.my_study_item_content_layout, parent, false));
    }

    @Override
    public void onGroupItemBindViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        GroupItemViewHolder fatherHolder = ((GroupItemViewHolder) holder);
        String title = dataList.get(groupPosition).getGroupItem().getExamSeasonName();
        fatherHolder.father_title_text.setText(title);
        // The open state is read from fatherOpenList on every bind, so a recycled header is
        // restyled from its season name rather than from whatever it showed before.
        if (fatherOpenList.contains(title)) {
            fatherHolder.father_top_down_img.setImageDrawable(upDrawable);
            fatherHolder.father_title_text.setTextColor(context.getResources().getColor(R.color.themeColor));
        } else {
            fatherHolder.father_top_down_img.setImageDrawable(downDrawable);
            fatherHolder.father_title_text.setTextColor(context.getResources().getColor(R.color.textColor));

        }
    }

    @Override
    public void onSubItemBindViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        SubItemViewHolder item_holder = (SubItemViewHolder) holder;
        //取值
        MyStudyBean myStudyBean = dataList.get(groupPosition).getSubItems().get(childPosition);
        int media_total_num = myStudyBean.getMediaTotalNum();
        int media_study_num = myStudyBean.getMediaStudyNum();

        //视频课程
        item_holder.video_progress.setMax(media_total_num);
        item_holder.video_progress.setProgress(media_study_num);
        // Integer percentage rounded down: 5 of 12 gives 500 / 12 = 41%, and a zero total shows 0%
        // instead of dividing by zero.
        item_holder.video_progress_text.setText(new StringBuilder().append(media_total_num == 0 ? 0 : media_study_num * 100 / media_total_num)
                .append("%").toString());
        String item_title_video = "共" + media_total_num + "节" + "  已看" + media_study_num + "节";
        // For the text "共12节  已看5节" the spans colour "12", between 共 and the first 节, and "5",
        // between 看 and the last 节.
        item_holder.video_text.setText(getColorText(item_title_video, "共", "节", "看", "节"));


        //章节练习
        int chapter_study_num = myStudyBean.getChapterStudy();
        int chapter_right_num = myStudyBean.getChapterRight();
        int chapter_total_num = myStudyBean.getChapterTotal();
        item_holder.chapter_progress.setMax(chapter_total_num);
        item_holder.chapter_progress.setProgress(chapter_study_num);
        item_holder.chapter_progress_text.setText(new StringBuilder().append(chapter_total_num == 0 ? 0 : chapter_study_num * 100 / chapter_total_num).append("%").toString());
        String item_title_chapter = "共" + chapter_total_num + "题" + "  已做" + chapter_study_num + "题";
        item_holder.chapter_all_text.setText(getColorText(item_title_chapter, "共", "题", "做", "题"));
        // Accuracy is right answers over answered questions, not over the total: 8 right out of 10
        // done gives 80%, and nothing done shows 0%.
        String chapter_right_txt = new StringBuilder().append("正确率")
                .append(chapter_study_num == 0 ? 0 : chapter_right_num * 100 / chapter_study_num).append("%").toString();
        SpannableStringBuilder chapter_right_Builder = new SpannableStringBuilder(chapter_right_txt);
        ForegroundColorSpan temChapterColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.c3));
        chapter_right_Builder.setSpan(temChapterColorSpan, chapter_right_txt.indexOf("：") + 1, chapter_right_txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        item_holder.chapter_rate_text.setText(chapter_right_Builder);


        //历年真题
        int old_exam_study_num = myStudyBean.getOldExamStudy();
        int old_exam_total_num = myStudyBean.getOldExamTotal();
        item_holder.old_exam_progress.setMax(old_exam_total_num);
        item_holder.old_exam_progress.setProgress(old_exam_study_num);
        item_holder.old_exam_progress_text.setText(new StringBuilder().append(old_exam_total_num == 0 ? 0 : old_exam_study_num * 100 / old_exam_total_num).append("%").toString());
        // Same layout as the chapter line, counting sets instead of questions.
        String item_title_old_exam_txt = "共" + old_exam_total_num + "套" + "  已做" + old_exam_study_num + "套";
        item_holder.old_exam_text.setText(getColorText(item_title_old_exam_txt, "共", "套", "做", "套"));

        //模拟考试
        int simulation_exam_study_num = myStudyBean.getSimulationStudy();
        int simulation_exam_total_num = myStudyBean.getSimulationTotal();
        item_holder.simulation_exam_progress.setMax(simulation_exam_total_num);
        item_holder.simulation_exam_progress.setProgress(simulation_exam_study_num);

        item_holder.simulation_exam_progress_text.setText(new StringBuilder().append(simulation_exam_total_num == 0 ? 0 : simulation_exam_study_num * 100 / simulation_exam_total_num)
                .append("%")
                .toString());

        // Same pattern as past exams, with 做 and 套 marking the two coloured numbers.
        String item_title_simulation_exam_txt = "共" + simulation_exam_total_num + "套" + "  已做" + simulation_exam_study_num + "套";
        item_holder.simulation_exam_text.setText(getColorText(item_title_simulation_exam_txt, "共", "套", "做", "套"));


    }

    @Override
    public void onSubItemClick(SubItemViewHolder holder, int groupPosition, int childPosition) {

    }


    @Override
    public void onGroupItemClick(boolean isExpand, GroupItemViewHolder holder, int groupPosition) {
        // The season name is looked up by position so that the open list stays keyed by name, like
        // the header binding.
        String title = dataList.get(groupPosition).getGroupItem().getExamSeasonName();
        // A true isExpand is handled as the group closing and false as it opening; the styling
        // here must match onGroupItemBindViewHolder, or a rebind would flip the header back.
        if (isExpand) {
            //收起
            holder.father_top_down_img.setImageDrawable(downDrawable);
            holder.father_title_text.setTextColor(context.getResources().getColor(R.color.textColor));
            if (fatherOpenList.contains(title)) {
                fatherOpenList.remove(title);
            }
        } else {
            //展开
            holder.father_top_down_img.setImageDrawable(upDrawable);
            holder.father_title_text.setTextColor(context.getResources().getColor(R.color.themeColor));
            // Checking before adding keeps each name in the list at most once, so the single
            // remove above clears it.
            if (!fatherOpenList.contains(title)) {
                fatherOpenList.add(title);
            }
        }
    }

    /**
     * @param txt    用于设置颜色的文本
     * @param left   一对标签的左标签
     * @param right  一对标签的右标签
     * @param left1  另一对标签的左标签
     * @param right1 另一对标签的右标签
     * @return 返回不同颜色的文本
     */
    private SpannableStringBuilder getColorText(String txt, String left, String right, String left1, String right1) {
        ForegroundColorSpan color1 = new ForegroundColorSpan(context.getResources().getColor(R.color.c3));
        ForegroundColorSpan color2 = new ForegroundColorSpan(context.getResources().getColor(R.color.c3));
        SpannableStringBuilder builder = new SpannableStringBuilder(txt);
        // The first span starts just after the first left tag and ends before the first right tag,
        // so the tags must appear in that order in txt for the span bounds to be valid.
        builder.setSpan(color1, txt.indexOf(left) + 1, txt.indexOf(right), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // lastIndexOf lets the second pair reuse the same closing character as the first, since
        // callers pass the same tag (节, 题 or 套) for both right tags.
        builder.setSpan(color2, txt.indexOf(left1) + 1, txt.lastIndexOf(right1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @Override
    protected void initGroupItemStatus(List<Boolean> groupItemStatus) {
        // dataTrees comes from the base class; it gets one status per group, true only at index 0,
        // so only the first group starts expanded.
        int size = dataTrees.size();
        for (int i = 0; i < size; i++) {
            groupItemStatus.add(i == 0);
        }
    }

    /**
     * Header row holding the arrow image and season title, which are restyled both on bind and on
     * click.
     */
    public class GroupItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView father_top_down_img;
        private TextView father_title_text;

        public GroupItemViewHolder(View itemView) {
            super(itemView);
            father_top_down_img = itemView.findViewById(R.id.father_top_down_img);
            father_title_text = itemView.findViewById(R.id.father_title_text);

        }
    }

    /**
     * Holds the views of the four progress sections; they are looked up once per inflated row, so
     * each rebind only sets values.
     */
    public class SubItemViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar video_progress, chapter_progress, old_exam_progress, simulation_exam_progress;
        private TextView video_progress_text, video_text, chapter_progress_text, chapter_all_text, chapter_rate_text, old_exam_progress_text, old_exam_text, simulation_exam_progress_text, simulation_exam_text;

        public SubItemViewHolder(View itemView) {
            super(itemView);
            video_progress = itemView.findViewById(R.id.video_progress);
            chapter_progress = itemView.findViewById(R.id.chapter_progress);
            old_exam_progress = itemView.findViewById(R.id.old_exam_progress);
            simulation_exam_progress = itemView.findViewById(R.id.simulation_exam_progress);
            video_progress_text = itemView.findViewById(R.id.video_progress_text);
            video_text = itemView.findViewById(R.id.video_text);
            chapter_progress_text = itemView.findViewById(R.id.chapter_progress_text);
            chapter_all_text = itemView.findViewById(R.id.chapter_all_text);
            chapter_rate_text = itemView.findViewById(R.id.chapter_rate_text);
            old_exam_progress_text = itemView.findViewById(R.id.old_exam_progress_text);
            old_exam_text = itemView.findViewById(R.id.old_exam_text);
            simulation_exam_progress_text = itemView.findViewById(R.id.simulation_exam_progress_text);
            simulation_exam_text = itemView.findViewById(R.id.simulation_exam_text);
        }
    }
}
