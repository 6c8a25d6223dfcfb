/*
 * Feeds a two-level course list to a RecyclerView through SecondaryListAdapter: each DataTree's
 * group item is a header row and its sub items are video rows. setDataList stores the trees and
 * passes them to notifyNewData. initGroupItemStatus then seeds one expanded flag per group from
 * the base adapter's dataTrees and prevDataTrees. Which headers are open is tracked by title in
 * fatherOpenList, which the header binder reads and the click handler updates, so header styling
 * survives view recycling. Video taps go to an optional IClickItem listener.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.ixraria.zhuchengjiaoyu.MyApp;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.CourseVideoBean;
import com.ixraria.zhuchengjiaoyu.bean.DataTree;
import com.ixraria.zhuchengjiaoyu.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CourseAdapter extends SecondaryListAdapter<CourseVideoBean,CourseVideoBean, CourseAdapter.GroupItemViewHolder, CourseAdapter.SubItemViewHolder> {

    private Context context;
    private List<DataTree<CourseVideoBean,CourseVideoBean>> dataList = new ArrayList();
    /**
     * Titles of headers drawn as open. Entries are matched by title string, so groups sharing a
     * title share one entry. Nothing here clears this list, so a title that is open keeps its open
     * styling after setDataList.
     */
    private List<String> fatherOpenList = new ArrayList<>();
    public CourseAdapter.IClickItem iClickItem;
    /**
     * Both arrows are loaded once and shared by every header row instead of being fetched on each
     * bind.
     */
    private Drawable upDrawable;
    private Drawable downDrawable;
    /**
     * Becomes true once group 0 has been auto-expanded and never resets, so later data sets do not
     * force the first group open again.
     */
    private boolean isReInitialized;
    public CourseAdapter(Context context) {
        this.context = context;
        // Falls back to the application context when none was given, so the arrows can still be
        // loaded.
        this.upDrawable = ContextCompat.getDrawable(Optional.ofNullable(this.context).orElse(MyApp.getApplication()), R.drawable.icon_course_up_orange);
        this.downDrawable = ContextCompat.getDrawable(Optional.ofNullable(this.context).orElse(MyApp.getApplication()), R.drawable.icon_course_down_orange);
        // mutate() gives this drawable its own state, so the gray tint does not spread to other
        // drawables loaded from the same resource; the up arrow keeps its own orange.
        Optional.ofNullable(this.downDrawable).map(Drawable::mutate).map(DrawableCompat::wrap).ifPresent(v -> DrawableCompat.setTint(v, Color.parseColor("#666666")));
    }

    /**
     * Keeps the caller's list itself, so the binders, which index dataList by group and child
     * position, see later changes the caller makes to it.
     */
    public void setDataList(List<DataTree<CourseVideoBean,CourseVideoBean>> dataList) {
        this.dataList = dataList;
        notifyNewData(this.dataList);
    }

    public List<DataTree<CourseVideoBean,CourseVideoBean>> getDataList() {
        return this.dataList;
    }

    @Override
    public CourseAdapter.GroupItemViewHolder groupItemViewHolder(ViewGroup parent) {
        return new CourseAdapter.GroupItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.course_father_item_layout, parent, false));
    }

    @Override
    public CourseAdapter.SubItemViewHolder subItemViewHolder(ViewGroup parent) {
        return new CourseAdapter.SubItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.course_child_item_layout, parent, false));
    }
    @Override
    protected void initGroupItemStatus(List<Boolean> list) {
        // One flag per group, all starting collapsed.
        int size = dataTrees.size();
        for (int i = 0; i < size; i++) {
            list.add(false);
        }
        // Expand the first group only on the first initialization
        if (!dataList.isEmpty()&&!isReInitialized) {
            isReInitialized = true;
            this.fatherOpenList.add(dataList.get(0).getGroupItem().getVideoTitle());
            dataList.get(0).getGroupItem().setExpanding(true);
            list.set(0,true);
        }

        // Keep the expanded state of groups that were already present
        for (int i = 0; i < dataTrees.size(); i++) {
            for (DataTree<CourseVideoBean, CourseVideoBean> prevList : prevDataTrees) {
                if (dataTrees.get(i).getGroupItem().equals(prevList.getGroupItem())) {
                    boolean isExpand = prevList.getGroupItem().isExpanding();
                    dataTrees.get(i).getGroupItem().setExpanding(isExpand);
                    list.set(i, isExpand);
                    break;
                }
            }
        }
    }

    @Override
    public void onGroupItemBindViewHolder(RecyclerView.ViewHolder holder, int groupIndex) {
        CourseAdapter.GroupItemViewHolder groupHolder = (CourseAdapter.GroupItemViewHolder) holder;
        // Styling comes from fatherOpenList rather than from the expanded flags, so a recycled
        // header shows the right arrow and color.
        String vTitle = dataList.get(groupIndex).getGroupItem().getVideoTitle();
        groupHolder.father_title_text.setText(vTitle);
        if (fatherOpenList.contains(vTitle)) {
            groupHolder.father_top_down_img.setImageDrawable(upDrawable);
            groupHolder.father_title_text.setTextColor(ContextCompat.getColor(context, R.color.themeColor));
        } else {
            groupHolder.father_top_down_img.setImageDrawable(downDrawable);
            groupHolder.father_title_text.setTextColor(ContextCompat.getColor(context, R.color.textColor));
        }
    }

    @Override
    public void onSubItemBindViewHolder(RecyclerView.ViewHolder holder, int groupIndex, int childIndex) {
        CourseAdapter.SubItemViewHolder subItemViewHolder = (CourseAdapter.SubItemViewHolder) holder;
        CourseVideoBean bean = dataList.get(groupIndex).getSubItems().get(childIndex);
        subItemViewHolder.title_text.setText(bean.getVideoTitle());
        // Prefixes the teacher's name with a fixed label.
        subItemViewHolder.teacher_text.setText("主讲人：" + bean.getVideoTeacher());

        // 5 dp is converted to pixels for the screen density, e.g. 10 px at density 2.
        RoundedCorners roundedCorners = new RoundedCorners(ConvertUtils.dp2px(5));
        Glide.with(context).load(bean.getVideoImgUrl()).apply(GlideUtil.optionsM.transform(roundedCorners)).into(subItemViewHolder.imageView);
    }

    @Override
    public void onGroupItemClick(boolean isExpand, CourseAdapter.GroupItemViewHolder groupItemViewHolder, int groupIndex) {
        String vTitle = dataList.get(groupIndex).getGroupItem().getVideoTitle();
        // isExpand is the state before the tap: true means the group is closing, so the down arrow
        // and normal color are shown and the title is dropped. False adds the title, guarded so it
        // is not added twice.
        if (isExpand) {
            groupItemViewHolder.father_top_down_img.setImageDrawable(downDrawable);
            groupItemViewHolder.father_title_text.setTextColor(ContextCompat.getColor(context, R.color.textColor));
            if (fatherOpenList.contains(vTitle)) {
                fatherOpenList.remove(vTitle);
            }
        } else {
            groupItemViewHolder.father_top_down_img.setImageDrawable(upDrawable);
            groupItemViewHolder.father_title_text.setTextColor(ContextCompat.getColor(context, R.color.themeColor));
            if (!fatherOpenList.contains(vTitle)) {
                fatherOpenList.add(vTitle);
            }
        }
    }
    @Override
    public void onSubItemClick(CourseAdapter.SubItemViewHolder subItemViewHolder, int groupIndex, int childIndex) {
        // With no listener set, a video tap does nothing.
        if (Objects.nonNull(iClickItem)){
            iClickItem.clickItem(dataList.get(groupIndex).getSubItems().get(childIndex));
        }
    }

    public void setiClickItem(IClickItem iClickItem) {
        this.iClickItem = iClickItem;
    }

    /**
     * Views of a video row, looked up once when the holder is created so binding does not search
     * the layout again.
     */
    public class SubItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView title_text;
        private TextView teacher_text;

        public SubItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            title_text = itemView.findViewById(R.id.title_text);
            teacher_text = itemView.findViewById(R.id.teacher_text);
        }
    }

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
     * Receives the bean of the tapped video row.
     */
    public interface IClickItem {
        void clickItem(CourseVideoBean bean);
    }


}
