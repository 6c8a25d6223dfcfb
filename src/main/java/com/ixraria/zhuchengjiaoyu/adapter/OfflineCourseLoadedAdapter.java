/*
 * Drives a two-level RecyclerView list of downloaded course videos, where each group row is a
 * course entry and each sub row is one of its videos, with an optional selection mode. Data
 * arrives through setDataList and is handed to the base adapter with notifyNewData, while
 * initGroupItemStatus decides which groups start expanded. Selection is shared state across the
 * bind and click methods: chooseUrlList holds chosen video URLs, chooseFatherList holds chosen
 * group indexes as strings, and fatherOpenList holds titles of expanded groups. Group checkbox
 * clicks add or remove all of a group's URLs, sub-item clicks toggle one URL and then recheck the
 * group, and every change reports the overall all-chosen state through IClickAllState.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixraria.zhuchengjiaoyu.MyApp;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.CourseVideoBean;
import com.ixraria.zhuchengjiaoyu.bean.DataTree;
import com.ixraria.zhuchengjiaoyu.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OfflineCourseLoadedAdapter extends SecondaryListAdapter<CourseVideoBean, CourseVideoBean, OfflineCourseLoadedAdapter.GroupItemViewHolder, OfflineCourseLoadedAdapter.SubItemViewHolder> {

    private Context context;
    /**
     * Total number of selectable videos, set by the caller; onSubItemClick compares the chosen URL
     * count to it, so it stays 0 and the all-chosen check is unreliable until setAllNum is called.
     */
    private int allNum = 0;
    private List<DataTree<CourseVideoBean, CourseVideoBean>> dataList = new ArrayList<>();
    /**
     * Chosen groups, stored as their index turned into a string, e.g. group 2 is "2", so these
     * entries match only while the list order stays the same.
     */
    private List<String> chooseFatherList = new ArrayList<>();
    /**
     * Expanded groups, keyed by title, so two groups with the same title share one expanded state.
     */
    private List<String> fatherOpenList = new ArrayList<>();
    /**
     * Chosen sub-items, keyed by video URL; the add paths check contains first so each URL appears
     * at most once.
     */
    private List<String> chooseUrlList = new ArrayList<>();
    private Drawable upDrawable, downDrawable;
    private boolean showChooseImg = false;
    /**
     * Set the first time a non-empty list is laid out and never cleared, so the default expansion
     * of the first group happens once per adapter.
     */
    private boolean isReInitialized;
    /**
     * Display mode passed to setDataList; 0 hides each sub row's progress and download layouts,
     * any other value shows them.
     */
    private int type;

    public OfflineCourseLoadedAdapter(Context context) {
        this.context = context;
        // A null context falls back to the application so the drawables can still be loaded.
        upDrawable = ContextCompat.getDrawable(Optional.ofNullable(context).orElse(MyApp.getApplication()), R.drawable.icon_course_up_orange);
        downDrawable = ContextCompat.getDrawable(Optional.ofNullable(context).orElse(MyApp.getApplication()), R.drawable.icon_course_down_orange);
        // mutate gives this drawable its own state, so the grey tint does not change other places
        // that use the same resource; the up arrow keeps its own colour.
        Optional.ofNullable(downDrawable)
                .map(Drawable::mutate)
                .map(DrawableCompat::wrap)
                .ifPresent(drawable -> DrawableCompat.setTint(drawable, Color.parseColor("#666666")));
    }

    /**
     * Copies the given list into the adapter's own list rather than keeping the caller's
     * reference, then passes the copy to the base adapter.
     */
    public void setDataList(List<DataTree<CourseVideoBean, CourseVideoBean>> dataList, int i) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        type = i;
        notifyNewData(this.dataList);
    }


    public void setShowChooseImg(boolean showChooseImg) {
        this.showChooseImg = showChooseImg;
        notifyDataSetChanged();
    }

    /**
     * Clears both selections and, when isChoose is true, selects every sub-item URL with
     * duplicates skipped and every group index; it does not call IClickAllState.
     */
    public void setChooseAll(boolean isChoose) {
        chooseUrlList.clear();
        chooseFatherList.clear();
        if (isChoose) {
            for (int i = 0; i < dataList.size(); i++) {
                List<CourseVideoBean> subItems = dataList.get(i).getSubItems();
                for (CourseVideoBean child : subItems) {
                    if (!chooseUrlList.contains(child.getVideoUrl()))
                        chooseUrlList.add(child.getVideoUrl());
                }
            }
            for (int i = 0; i < dataList.size(); i++) {
                chooseFatherList.add(i + "");
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so callers see later selection changes and any change they
     * make affects the adapter.
     */
    public List<String> getChooseUrlList() {
        return chooseUrlList;
    }

    /**
     * Does not notify the list, so checkboxes already on screen keep their look until they are
     * bound again.
     */
    public void clearChooseList() {
        chooseUrlList.clear();
        chooseFatherList.clear();
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public List<DataTree<CourseVideoBean, CourseVideoBean>> getDataList() {
        return dataList;
    }


    @Override
    public GroupItemViewHolder groupItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.offline_video_father_item_layout, parent, false);
        return new OfflineCourseLoadedAdapter.GroupItemViewHolder(view);
    }

    @Override
    public SubItemViewHolder subItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.offline_course_child_item_layout, parent, false);
        return new SubItemViewHolder(view);
    }

    /**
     * Sets the group title, checkbox and arrow from the shared lists; the checkbox shows orange
     * when the index string is in chooseFatherList and the arrow points up when the title is in
     * fatherOpenList.
     */
    @Override
    public void onGroupItemBindViewHolder(RecyclerView.ViewHolder holder, int groupItemIndex) {
        GroupItemViewHolder groupItemViewHolder = (GroupItemViewHolder) holder;
        String videoTitle = dataList.get(groupItemIndex).getGroupItem().getVideoTitle();
        groupItemViewHolder.father_title_text.setText(videoTitle);
        if (showChooseImg) {
            groupItemViewHolder.father_choose_img.setVisibility(View.VISIBLE);
        } else {
            groupItemViewHolder.father_choose_img.setVisibility(View.GONE);
        }
        if (chooseFatherList.contains(groupItemIndex + ""))
            groupItemViewHolder.father_choose_img.setImageResource(R.drawable.ic_box_orange);
        else
            groupItemViewHolder.father_choose_img.setImageResource(R.drawable.ic_box_gray);
        if (fatherOpenList.contains(videoTitle)) {
            groupItemViewHolder.father_top_down_img.setImageDrawable(upDrawable);
            groupItemViewHolder.father_title_text.setTextColor(ContextCompat.getColor(context, R.color.cf58f46));
        } else {
            groupItemViewHolder.father_top_down_img.setImageDrawable(downDrawable);
            groupItemViewHolder.father_title_text.setTextColor(ContextCompat.getColor(context, R.color.textColor));
        }
        // A new listener is set on every bind, capturing this bind's groupItemIndex.
        groupItemViewHolder.father_choose_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chooseFatherList.contains(groupItemIndex + "")) {
                    chooseFatherList.remove(groupItemIndex + "");
                    addOrDeleteUrl(groupItemIndex, false);
                } else {
                    chooseFatherList.add(groupItemIndex + "");
                    addOrDeleteUrl(groupItemIndex, true);
                }
            }
        });

    }

    /**
     * Adds or removes every URL of one group, then reports all-chosen only when the number of
     * chosen groups equals the number of groups, e.g. 3 of 3 is true. Removing also drops a URL
     * that another group shares.
     */
    private void addOrDeleteUrl(int groupItemIndex, boolean isAdd) {
        List<CourseVideoBean> subItems = dataList.get(groupItemIndex).getSubItems();
        for (CourseVideoBean child : subItems) {
            if (isAdd) {
                if (!chooseUrlList.contains(child.getVideoUrl()))
                    chooseUrlList.add(child.getVideoUrl());
            }
            if (!isAdd) {
                if (chooseUrlList.contains(child.getVideoUrl()))
                    chooseUrlList.remove(child.getVideoUrl());
            }
        }
        if (iClickAllState != null) {
            if (chooseFatherList.size() == dataList.size()) {
                iClickAllState.chooseAllState(true);
            } else {
                iClickAllState.chooseAllState(false);
            }
        }
        // A full refresh is needed because the group's sub rows and its own checkbox must all
        // redraw.
        notifyDataSetChanged();
    }

    @Override
    public void onSubItemBindViewHolder(RecyclerView.ViewHolder holder, int groupItemIndex, int subItemIndex) {
        SubItemViewHolder subItemViewHolder = (SubItemViewHolder) holder;
        CourseVideoBean courseVideoBean = dataList.get(groupItemIndex).getSubItems().get(subItemIndex);
        subItemViewHolder.title_text.setText(courseVideoBean.getVideoTitle());
        // Shows the watch progress as a whole percentage; %% prints a literal percent sign, so a
        // progress of 45 ends in "45%".
        subItemViewHolder.teacher_text.setText(String.format(Locale.getDefault(), "已观看至%d%%", courseVideoBean.getProgress()));
        if (courseVideoBean.getProgress() > 99) {
            subItemViewHolder.title_text.setTextColor(ContextCompat.getColor(context, R.color.color999));
            subItemViewHolder.teacher_text.setTextColor(ContextCompat.getColor(context, R.color.color999));
        }
        // A load starts only for a non-empty cover URL; the 5dp corner radius is converted to
        // pixels for the current screen density.
        if (!TextUtils.isEmpty(courseVideoBean.getVideoImgUrl())) {
            // 圆角大小
            RoundedCorners roundedCorners = new RoundedCorners(ConvertUtils.dp2px(5));
            // 显示参数
            RequestOptions myRoundOptions = new RequestOptions()
                    .placeholder(R.drawable.video_icon2)/*占位符*/
                    .error(R.drawable.video_icon2)/*显示图片失败或加载失败时显示*/
                    .apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565))
                    .priority(Priority.LOW)/*优先级*/
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(roundedCorners);
            GlideUtil.load(context, courseVideoBean.getVideoImgUrl(), subItemViewHolder.title_img, myRoundOptions);
        }
        if (showChooseImg) {
            subItemViewHolder.child_choose_img.setVisibility(View.VISIBLE);
            // The grey box is set first and then replaced when this video's URL is in
            // chooseUrlList, so sub-items that share a URL are chosen together.
            subItemViewHolder.child_choose_img.setImageResource(R.drawable.ic_box_gray);
            if (chooseUrlList.contains(dataList.get(groupItemIndex).getSubItems().get(subItemIndex).getVideoUrl()))
                subItemViewHolder.child_choose_img.setImageResource(R.drawable.ic_box_orange);
            else
                subItemViewHolder.child_choose_img.setImageResource(R.drawable.ic_box_gray);
        } else
            subItemViewHolder.child_choose_img.setVisibility(View.GONE);
        if (type == 0) {
            subItemViewHolder.progress_layout.setVisibility(View.GONE);
            subItemViewHolder.download_layout.setVisibility(View.GONE);
        } else {
            subItemViewHolder.progress_layout.setVisibility(View.VISIBLE);
            subItemViewHolder.download_layout.setVisibility(View.VISIBLE);
        }
        // Only the first sub row of a group has its margins set to zero.
        if (subItemIndex == 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) subItemViewHolder.itemLayout.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
        }
    }

    @Override
    public void onGroupItemClick(boolean isExpand, GroupItemViewHolder holder, int groupItemIndex) {
        String videoTitle = dataList.get(groupItemIndex).getGroupItem().getVideoTitle();
        if (isExpand) {
            holder.father_top_down_img.setImageDrawable(downDrawable);
            holder.father_title_text.setTextColor(ContextCompat.getColor(context, R.color.textColor));
            if (fatherOpenList.contains(videoTitle)) fatherOpenList.remove(videoTitle);
            dataList.get(groupItemIndex).getGroupItem().setExpanding(false);
        } else {
            holder.father_top_down_img.setImageDrawable(upDrawable);
            holder.father_title_text.setTextColor(ContextCompat.getColor(context, R.color.cf58f46));
            if (!fatherOpenList.contains(videoTitle)) fatherOpenList.add(videoTitle);
            dataList.get(groupItemIndex).getGroupItem().setExpanding(true);
        }
    }

    /**
     * In selection mode a click toggles one URL, updates the box at once, reports all-chosen by
     * comparing the chosen count to allNum, then adds or removes the group index depending on
     * whether all its videos are chosen. Outside selection mode the click is forwarded to the
     * listener with the video, its sibling list and its position.
     */
    @Override
    public void onSubItemClick(SubItemViewHolder holder, int groupItemIndex, int subItemIndex) {

        String videoUrl = dataList.get(groupItemIndex).getSubItems().get(subItemIndex).getVideoUrl();
        if (showChooseImg) {
            if (chooseUrlList.contains(videoUrl)) {
                chooseUrlList.remove(videoUrl);
                holder.child_choose_img.setImageResource(R.drawable.ic_box_gray);
            } else {
                chooseUrlList.add(videoUrl);
                holder.child_choose_img.setImageResource(R.drawable.ic_box_orange);
            }
            if (iClickAllState != null) {
                if (chooseUrlList.size() == allNum)
                    iClickAllState.chooseAllState(true);
                else iClickAllState.chooseAllState(false);
            }
            if (countChildChooseAll(groupItemIndex)) {
                if (!chooseFatherList.contains(groupItemIndex + ""))
                    chooseFatherList.add(groupItemIndex + "");
                notifyDataSetChanged();
            } else {
                if (chooseFatherList.contains(groupItemIndex + ""))
                    chooseFatherList.remove(groupItemIndex + "");
                notifyDataSetChanged();
            }
        } else {
            if (iClickAllState != null)
                iClickAllState.clickItem(dataList.get(groupItemIndex).getSubItems().get(subItemIndex), dataList.get(groupItemIndex).getSubItems(), subItemIndex);
        }
    }

    /**
     * The size check is a shortcut: a group of 3 videos with only 2 URLs chosen returns false
     * without scanning. A group with no videos returns true, since 0 chosen is enough and the loop
     * finds nothing missing.
     */
    private boolean countChildChooseAll(int i) {
        List<CourseVideoBean> subItems = dataList.get(i).getSubItems();
        if (chooseUrlList.size() >= subItems.size()) {
            for (CourseVideoBean child : subItems) {
                if (!chooseUrlList.contains(child.getVideoUrl())) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }


    public IClickAllState iClickAllState;

    public void setiClickAllState(IClickAllState iClickAllState) {
        this.iClickAllState = iClickAllState;
    }

    public interface IClickAllState {
        void chooseAllState(boolean is);

        void clickItem(CourseVideoBean courseVideoBean, List<CourseVideoBean> childList, int position);
    }

    /**
     * Adds one collapsed entry per group in dataTrees, expands the first group once on the first
     * non-empty load, then copies each group's expanded flag from any previous group whose group
     * item is equal, so a reload keeps what the user had open.
     */
    @Override
    protected void initGroupItemStatus(List<Boolean> isExpandList) {
        int dataLength = dataTrees.size();
        for (int i = 0; i < dataLength; i++) {
            isExpandList.add(false);
        }
        if (!dataList.isEmpty() && !isReInitialized) {
            isReInitialized = true;
            fatherOpenList.add(dataList.get(0).getGroupItem().getVideoTitle());
            dataList.get(0).getGroupItem().setExpanding(true);
            isExpandList.set(0, true);
        }
        for (int i = 0; i < dataTrees.size(); i++) {
            // The first equal previous group wins, and its flag overrides the first-group default
            // set above.
            for (DataTree<CourseVideoBean, CourseVideoBean> prevDataTree : prevDataTrees) {
                if (dataTrees.get(i).getGroupItem().equals(prevDataTree.getGroupItem())) {
                    boolean isExpanding = prevDataTree.getGroupItem().isExpanding();
                    dataTrees.get(i).getGroupItem().setExpanding(isExpanding);
                    isExpandList.set(i, isExpanding);
                    break;
                }
            }

        }
    }


    /**
     * Holds the checkbox, arrow and title views of a group row.
     */
    public static class GroupItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView father_choose_img;
        private ImageView father_top_down_img;
        private TextView father_title_text;

        public GroupItemViewHolder(View itemView) {
            super(itemView);
            father_choose_img = itemView.findViewById(R.id.father_choose_img);
            father_top_down_img = itemView.findViewById(R.id.father_top_down_img);
            father_title_text = itemView.findViewById(R.id.father_title_text);
        }
    }

    /**
     * Holds the views of one video row; progress_layout and download_layout are shown or hidden by
     * the type field.
     */
    public static class SubItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView child_choose_img;
        private ImageView title_img;
        private TextView title_text;
        private TextView teacher_text;
        private LinearLayout progress_layout;
        private LinearLayout download_layout;
        private LinearLayout itemLayout;

        public SubItemViewHolder(View itemView) {
            super(itemView);
            child_choose_img = itemView.findViewById(R.id.child_choose_img);
            title_img = itemView.findViewById(R.id.title_img);
            title_text = itemView.findViewById(R.id.title_text);
            teacher_text = itemView.findViewById(R.id.teacher_text);
            progress_layout = itemView.findViewById(R.id.progress_layout);
            download_layout = itemView.findViewById(R.id.download_layout);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }

}
