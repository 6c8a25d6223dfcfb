/*
 * Shows a two-level list of course videos (group rows with child video rows) through
 * SecondaryListAdapter, with a normal mode and a download mode. In normal mode each child row
 * shows a download status, and a tap either watches the video or starts, pauses or restarts its
 * download. In download mode, rows show checkboxes: group picks are kept as index strings, child
 * picks as bean references, and each click keeps the two in step before a full rebind. Binding a
 * child attaches a listener to the OkDownload task that matches the bean and the current user, and
 * that listener writes progress back into the bean. Callers get events through IClickAllState and
 * should fill data via setDataList or setDataTaskList.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.ixraria.zhuchengjiaoyu.MyApp;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.CourseVideoBean;
import com.ixraria.zhuchengjiaoyu.bean.DataTree;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.util.glide.GlideUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Group and child types are both CourseVideoBean; the group bean carries the title and expanding
 * flag, the children carry the per-video fields.
 */
public class CourseListAdapter extends SecondaryListAdapter<CourseVideoBean, CourseVideoBean, CourseListAdapter.GroupItemViewHolder, CourseListAdapter.SubItemViewHolder> {
    /**
     * Group positions in this list are the keys stored in chooseFatherList, so reordering or
     * replacing it changes which groups appear checked.
     */
    private List<DataTree<CourseVideoBean, CourseVideoBean>> dataList = new ArrayList<>();
    private Context context;
    /**
     * Starts with the tasks OkDownload restores from the downloading records; setTaskList or
     * setDataTaskList replaces it.
     */
    private List<DownloadTask> taskList = new ArrayList<>();
    private Drawable upDrawable, downDrawable;
    /**
     * Compared with the size of chooseChildList after each child click; it stays 0 until setAllNum
     * is called.
     */
    private int allNum = 0;
    private boolean isDownload = false;//是否是下载界面
    /**
     * Group indexes are stored as decimal strings, e.g. group 2 is "2", so contains and remove
     * match by string equality.
     */
    private List<String> chooseFatherList = new ArrayList<>();//选择的父item
    /**
     * Holds the titles of expanded groups, so two groups with the same title share one open or
     * closed look.
     */
    private List<String> fatherOpenList = new ArrayList<>();
    /**
     * Holds bean references; contains and remove rely on CourseVideoBean.equals.
     */
    private List<CourseVideoBean> chooseChildList = new ArrayList<>();

    public CourseListAdapter(Context context) {
        this.context = context;
        taskList = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        // Falls back to the application context when the given one is null, so the arrow drawables
        // still load.
        upDrawable = ContextCompat.getDrawable(Optional.ofNullable(context).orElse(MyApp.getApplication()), R.drawable.icon_course_up_orange);
        downDrawable = ContextCompat.getDrawable(Optional.ofNullable(context).orElse(MyApp.getApplication()), R.drawable.icon_course_down_orange);

        // The down arrow is mutated and wrapped before tinting so the gray tint does not change
        // the shared drawable state, while the up arrow keeps its own colour.
        Optional.ofNullable(downDrawable)
                .map(Drawable::mutate)
                .map(DrawableCompat::wrap)
                .ifPresent(x -> {
                    DrawableCompat.setTint(x, Color.parseColor("#666666"));
                });
    }

    public List<DataTree<CourseVideoBean, CourseVideoBean>> getDataList() {
        return dataList;
    }

    /**
     * 设置数据列表
     *
     * @param dataList
     */
    public void setDataList(List<DataTree<CourseVideoBean, CourseVideoBean>> dataList) {
        // Selections are not cleared here, so chooseChildList may still hold beans from the
        // earlier list.
        this.dataList = dataList;
        notifyNewData(this.dataList);
    }

    public void setTaskList(List<DownloadTask> taskList) {
        this.taskList = taskList;
        notifyDataSetChanged();
    }


    /**
     * 设置数据列表和下载任务列表
     *
     * @param dataList 数据列表
     * @param taskList 下载任务
     */
    public void setDataTaskList(List<DataTree<CourseVideoBean, CourseVideoBean>> dataList, List<DownloadTask> taskList) {
        // The task list is set before notifyNewData so the rebind that follows matches children
        // against the new tasks.
        this.taskList = taskList;
        this.dataList = dataList;
        notifyNewData(this.dataList);
    }

    /**
     * 是否是下载页面
     *
     * @param isDownload
     */
    public void setDownload(boolean isDownload) {
        this.isDownload = isDownload;
        notifyDataSetChanged();
    }

    /**
     * 功能：设置全选，全不选
     *
     * @param isAll
     */
    public void setChooseAll(boolean isAll) {
        // Both lists are cleared first, so calling with false leaves nothing selected.
        chooseChildList.clear();
        chooseFatherList.clear();
        if (isAll) {
            for (int i = 0; i < dataList.size(); i++) {
                List<CourseVideoBean> subItems = dataList.get(i).getSubItems();
                for (CourseVideoBean bean : subItems) {
                    // Finished videos (progress 100) are skipped, so a select-all never queues a
                    // download that is already complete.
                    if (bean.getProgress() != 100) {
                        chooseChildList.add(bean);
                    }
                }
            }
            // Every group index is marked, even a group whose children are all finished and so
            // none of them were added.
            for (int i = 0; i < dataList.size(); i++) {
                chooseFatherList.add(i + "");
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 功能：得到选中的内容数据
     */
    public List<CourseVideoBean> getChooseList() {
        // Returns the live list, not a copy; changes made by the caller change the adapter's
        // selection.
        return chooseChildList;
    }

    /**
     * 功能：设置视频总数
     *
     * @param num
     */
    public void setAllNum(int num) {
        this.allNum = num;
    }

    @Override
    public GroupItemViewHolder groupItemViewHolder(ViewGroup parent) {
        return new GroupItemViewHolder(LayoutInflater.from(context).inflate(R.layout.course_list_father_item_layout, parent, false));
    }

    @Override
    public SubItemViewHolder subItemViewHolder(ViewGroup parent) {
        return new SubItemViewHolder(LayoutInflater.from(context).inflate(R.layout.course_list_child_item_layout, parent, false));
    }

    @Override
    public void onGroupItemBindViewHolder(RecyclerView.ViewHolder holder, final int groupItemIndex) {
        final GroupItemViewHolder viewHolder = (GroupItemViewHolder) holder;
        String title = dataList.get(groupItemIndex).getGroupItem().getVideoTitle();
        viewHolder.father_title_text.setText(title);
        // Holders are recycled, so the arrow and title colour are set again from fatherOpenList on
        // every bind.
        if (fatherOpenList.contains(title)) {
            viewHolder.father_top_down_img.setImageDrawable(upDrawable);
            viewHolder.father_title_text.setTextColor(ContextCompat.getColor(context, R.color.cf58f46));
        } else {
            viewHolder.father_top_down_img.setImageDrawable(downDrawable);
            viewHolder.father_title_text.setTextColor(ContextCompat.getColor(context, R.color.textColor));
        }
        // The group checkbox shows only in download mode, but its checked image is set either way.
        if (isDownload) {
            viewHolder.father_choose_img.setVisibility(View.VISIBLE);
        } else {
            viewHolder.father_choose_img.setVisibility(View.GONE);
        }
        if (chooseFatherList.contains(groupItemIndex + "")) {
            viewHolder.father_choose_img.setImageResource(R.drawable.ic_box_orange);
        } else {
            viewHolder.father_choose_img.setImageResource(R.drawable.ic_box_gray);
        }
        // A new listener is set on each bind, capturing this bind's group index.
        viewHolder.father_choose_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // Toggles the group key, then adds or removes all of that group's children to match.
            if (chooseFatherList.contains(groupItemIndex + "")) {
                chooseFatherList.remove(groupItemIndex + "");
                viewHolder.father_choose_img.setImageResource(R.drawable.ic_box_gray);
                addOrDeleteUrl(groupItemIndex, false);
            } else {
                chooseFatherList.add(groupItemIndex + "");
                viewHolder.father_choose_img.setImageResource(R.drawable.ic_box_orange);
                addOrDeleteUrl(groupItemIndex, true);
            }
            }
        });
    }

    //增加或减少选中父item中的网址
    private void addOrDeleteUrl(int fatherIndex, boolean isAdd) {
        // Unlike setChooseAll, this adds every child of the group, including finished ones.
        List<CourseVideoBean> subItems = dataList.get(fatherIndex).getSubItems();
        for (CourseVideoBean bean : subItems) {
            // The contains checks keep the list free of duplicates and make removal a no-op for
            // beans not chosen.
            if (isAdd && !chooseChildList.contains(bean)) {
                chooseChildList.add(bean);
            }
            if (!isAdd && chooseChildList.contains(bean)) {
                chooseChildList.remove(bean);
            }
        }
        if (iClickAllState != null) {
            // All is reported only when every group index is chosen; e.g. 3 groups with "0" and
            // "2" chosen gives 2 != 3, so false.
            if (chooseFatherList.size() == dataList.size()) {
                iClickAllState.chooseAllState(true);
            } else {
                iClickAllState.chooseAllState(false);
            }
        }
        // A full rebind redraws the child checkboxes of the group that was just toggled.
        notifyDataSetChanged();
    }

    @Override
    public void onSubItemBindViewHolder(RecyclerView.ViewHolder holder, int groupItemIndex, int subItemIndex) {
        SubItemViewHolder viewHolder = (SubItemViewHolder) holder;
        CourseVideoBean bean = dataList.get(groupItemIndex).getSubItems().get(subItemIndex);
        viewHolder.setBean(bean);
        int pro = bean.getProgress();
        // Progress 100 shows the downloaded label and 0 the not-downloaded label; any other value
        // leaves the label as it was, and the task loop below may set it.
        if (pro == 100) {
            viewHolder.setDownloadText(R.drawable.itemdownloaded_icon, "#ed9b38", context.getString(R.string.down_ed));
        } else if (pro == 0) {
            viewHolder.setDownloadText(R.drawable.itembank_download_icon, "#999999", context.getString(R.string.down));
        }
        viewHolder.setPro(pro);
        viewHolder.title_text.setText(bean.getVideoTitle());
        viewHolder.teacher_text.setText("主讲人：" + bean.getVideoTeacher());
        // A media_status of 0 uses the normal item colour; any other value greys out the title and
        // speaker.
        if (bean.getMedia_status() == 0) {
            viewHolder.title_text.setTextColor(context.getResources().getColor(R.color.itemTextColor));
            viewHolder.teacher_text.setTextColor(context.getResources().getColor(R.color.itemTextColor));
        } else {
            viewHolder.title_text.setTextColor(context.getResources().getColor(R.color.color999));
            viewHolder.teacher_text.setTextColor(context.getResources().getColor(R.color.color999));
        }
        if (!TextUtils.isEmpty(bean.getVideoImgUrl())) {
            // The corner radius of 5 dp is converted to pixels for the device density.
            RoundedCorners roundedCorners = new RoundedCorners(ConvertUtils.dp2px(5));
            Glide.with(context).load(bean.getVideoImgUrl())
                    .apply(GlideUtil.optionsM.transform(roundedCorners)).into(viewHolder.title_img);
        }
        // Download mode swaps the download button for a checkbox; the checkbox image is reset to
        // gray and then set orange if the bean is chosen.
        if (isDownload) {
            viewHolder.child_choose_img.setVisibility(View.VISIBLE);
            viewHolder.child_choose_img.setImageResource(R.drawable.ic_box_gray);
            viewHolder.download_layout.setVisibility(View.GONE);
            if (chooseChildList.contains(dataList.get(groupItemIndex).getSubItems().get(subItemIndex))) {
                viewHolder.child_choose_img.setImageResource(R.drawable.ic_box_orange);
            } else {
                viewHolder.child_choose_img.setImageResource(R.drawable.ic_box_gray);
            }
        } else {
            viewHolder.child_choose_img.setVisibility(View.GONE);
            viewHolder.download_layout.setVisibility(View.VISIBLE);
        }
        //进行下载绑定
        for (DownloadTask task : taskList) {
            CourseVideoBean taskBean = (CourseVideoBean) task.progress.extra2;
            if (taskBean != null) {
                // The task bean's user id must be non-null here, since equals is called on it.
                if (taskBean.getId() == bean.getId() && taskBean.getUserId().equals(Util.getUserId(context))) {
                    // The listener is tagged with the download URL and tied to this holder and
                    // bean, so progress updates redraw this row.
                    task.register(new ListDownloadListener(bean.getDownloadUrl(), viewHolder, bean));
                    viewHolder.setTask(task);
                    // The label is reset to the not-downloaded look first; refresh then overrides
                    // it for the statuses it handles.
                    viewHolder.setDownloadText(R.drawable.itembank_download_icon, "#999999", context.getString(R.string.down));
                    viewHolder.refresh(task.progress);
                }
            }
        }
    }

    @Override
    public void onGroupItemClick(final boolean isExpanding, GroupItemViewHolder groupItemView, final int fatherIndex) {
        String title = dataList.get(fatherIndex).getGroupItem().getVideoTitle();
        // isExpanding is the state before the click, so true means the group is being collapsed.
        if (isExpanding) {
            groupItemView.father_top_down_img.setImageDrawable(downDrawable);
            groupItemView.father_title_text.setTextColor(ContextCompat.getColor(context, R.color.textColor));
            if (fatherOpenList.contains(title)) {
                fatherOpenList.remove(title);
            }
            // The flag is also stored on the group bean so initGroupItemStatus can carry it over
            // when new data arrives.
            dataList.get(fatherIndex).getGroupItem().setExpanding(false);
        } else {
            groupItemView.father_top_down_img.setImageDrawable(upDrawable);
            groupItemView.father_title_text.setTextColor(ContextCompat.getColor(context, R.color.cf58f46));
            if (!fatherOpenList.contains(title)) {
                fatherOpenList.add(title);
            }
            dataList.get(fatherIndex).getGroupItem().setExpanding(true);
        }
    }

    @Override
    public void onSubItemClick(SubItemViewHolder holder, final int fatherIndex, final int childIndex) {
        final CourseVideoBean bean = dataList.get(fatherIndex).getSubItems().get(childIndex);
        if (isDownload) {
            // Finished videos cannot be toggled; the click does nothing in download mode for them.
            if (bean.getProgress() != 100) {
                if (chooseChildList.contains(bean)) {
                    chooseChildList.remove(bean);
                    holder.child_choose_img.setImageResource(R.drawable.ic_box_gray);
                } else {
                    chooseChildList.add(bean);
                    holder.child_choose_img.setImageResource(R.drawable.ic_box_orange);
                }
                if (iClickAllState != null) {
                    // The all-selected state is judged by count against allNum, not by checking
                    // each bean.
                    if (chooseChildList.size() == allNum) {
                        iClickAllState.chooseAllState(true);
                    } else {
                        iClickAllState.chooseAllState(false);
                    }
                }
                // Keeps the group checkbox in step; e.g. a group with 3 children and 2 chosen gets
                // its index added once the third is clicked.
                if (countChildChooseAll(fatherIndex)) {
                    if (!chooseFatherList.contains(fatherIndex + "")) {
                        chooseFatherList.add(fatherIndex + "");
                    }
                    notifyDataSetChanged();
                } else {
                    if (chooseFatherList.contains(fatherIndex + "")) {
                        chooseFatherList.remove(fatherIndex + "");
                    }
                    notifyDataSetChanged();
                }
            }

        } else {
            // In normal mode a click hands the group bean, the clicked child, the group's child
            // list and both indexes to the callback.
            if (iClickAllState != null) {
                iClickAllState.watchVideo(dataList.get(fatherIndex).getGroupItem(), dataList.get(fatherIndex).getSubItems().get(childIndex), dataList.get(fatherIndex).getSubItems(), fatherIndex, childIndex);
            }
        }
    }

    /**
     * 功能：计算某个父item的子item是否全部被选中了
     */
    private boolean countChildChooseAll(int fatherIndex) {
        List<CourseVideoBean> list = dataList.get(fatherIndex).getSubItems();
        // If fewer beans are chosen in total than the group has, it cannot be fully chosen; e.g. 4
        // children and 3 chosen returns false at once. A group with no children returns true.
        if (chooseChildList.size() >= list.size()) {
            for (CourseVideoBean bean : list) {
                if (!chooseChildList.contains(bean)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Public and also set through setiClickAllState; every use checks it for null first.
     */
    public IClickAllState iClickAllState;

    /**
     * 自定义点击事件的接口
     */
    public interface IClickAllState {
        /**
         * 全选
         *
         * @param isAll
         */
        void chooseAllState(boolean isAll);

        /**
         * 在线观看
         */
        void watchVideo(CourseVideoBean parentBean, CourseVideoBean childBean, List<CourseVideoBean> list, int fatherIndex, int childIndex);

        /**
         * 下载视频
         */
        void downloadVideo(List<CourseVideoBean> bean);
    }

    public void setiClickAllState(IClickAllState iClickAllState) {
        this.iClickAllState = iClickAllState;
    }

    /**
     * Makes the first group open automatically only once for the adapter's lifetime, not on every
     * data change.
     */
    private boolean init;

    /**
     * 功能：重写初始化状态，使第一个父item根据判断打开，其余全部关闭
     */
    @Override
    protected void initGroupItemStatus(List<Boolean> groupItemExpandingStarus) {
        // Starts with one collapsed entry per tree in dataTrees.
        int dataSize = dataTrees.size();
        for (int i = 0; i < dataSize; i++) {
            groupItemExpandingStarus.add(false);
        }

        // On the first non-empty data the first group is opened in all three places:
        // fatherOpenList, the bean flag and the status list.
        if (!dataList.isEmpty() && !init) {
            init = true;
            fatherOpenList.add(dataList.get(0).getGroupItem().getVideoTitle());
            dataList.get(0).getGroupItem().setExpanding(true);
            groupItemExpandingStarus.set(0, true);
        }

        // Groups whose group bean equals one in prevDataTrees take its expanding flag, which can
        // override the first-group default above.
        for (int i = 0; i < dataTrees.size(); i++) {
            DataTree<CourseVideoBean, CourseVideoBean> dataTree = dataTrees.get(i);
            for (DataTree<CourseVideoBean, CourseVideoBean> preDataTree : prevDataTrees) {
                if (dataTree.getGroupItem().equals(preDataTree.getGroupItem())) {
                    boolean isExpanding = preDataTree.getGroupItem().isExpanding();
                    dataTree.getGroupItem().setExpanding(isExpanding);
                    groupItemExpandingStarus.set(i, isExpanding);
                    break;
                }
            }
        }
    }

    public class GroupItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView father_choose_img;//选择
        private ImageView father_top_down_img;//向上或向下图标
        private TextView father_title_text;//题目

        public GroupItemViewHolder(View itemView) {
            super(itemView);
            father_choose_img = itemView.findViewById(R.id.father_choose_img);
            father_top_down_img = itemView.findViewById(R.id.father_top_down_img);
            father_title_text = itemView.findViewById(R.id.father_title_text);
        }
    }

    /**
     * setBean, setPro and setTask are called during bind, and the click handler reads those values
     * to decide what to do.
     */
    public class SubItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView child_choose_img;
        private ImageView title_img;
        private ImageView download_img;
        private TextView title_text;
        private TextView teacher_text;
        private TextView download_text;
        private LinearLayout download_layout;
        private DownloadTask task;
        private CourseVideoBean bean;
        private int pro;

        public SubItemViewHolder(View itemView) {
            super(itemView);
            child_choose_img = itemView.findViewById(R.id.child_choose_img);
            title_img = itemView.findViewById(R.id.title_img);
            title_text = itemView.findViewById(R.id.title_text);
            teacher_text = itemView.findViewById(R.id.teacher_text);
            download_layout = itemView.findViewById(R.id.download_layout);
            download_text = itemView.findViewById(R.id.download_text);
            download_img = itemView.findViewById(R.id.download_img);
            download_layout.setOnClickListener(this);
        }

        /**
         * Maps a task status to icon, colour and label; statuses not listed leave the row
         * unchanged.
         */
        public void refresh(Progress progress) {
            switch (progress.status) {
                case Progress.PAUSE:
                    setDownloadText(R.drawable.stop_icon, "#ed9b38", context.getString(R.string.down_pause));
                    break;
                case Progress.ERROR:
                    setDownloadText(R.drawable.stop_icon, "#ed9b38", context.getString(R.string.down_error));
                    break;
                // NONE and WAITING share the waiting look.
                case Progress.NONE:
                case Progress.WAITING:
                    setDownloadText(R.drawable.download_icon, "#ffbdaa", context.getString(R.string.down_waiting));
                    break;
                case Progress.FINISH:
                    setDownloadText(R.drawable.itemdownloaded_icon, "#ed9b38", context.getString(R.string.down_ed));
                    break;
                case Progress.LOADING:
                    setDownloadText(R.drawable.download_icon, "#ffbdaa", context.getString(R.string.down_ing));
                    break;
            }
        }

        public void setTask(DownloadTask task) {
            this.task = task;
        }

        public void setBean(CourseVideoBean bean) {
            this.bean = bean;
        }

        public void setPro(int pro) {
            this.pro = pro;
        }

        /**
         * color must be a string Color.parseColor accepts, or it throws IllegalArgumentException.
         */
        public void setDownloadText(int resId, String color, String text) {
            download_img.setImageResource(resId);
            download_text.setTextColor(Color.parseColor(color));
            download_text.setText(text);
        }

        /**
         * 功能：进行开启或停止的操作
         */
        public void startOrPause() {
            // With a task: FINISH asks to restart, ERROR or PAUSE starts, LOADING pauses, NONE
            // starts; WAITING takes no action.
            if (task != null) {
                Progress progress = task.progress;
                if (progress.status != Progress.NONE) {
                    switch (progress.status) {
                        case Progress.FINISH:
                            showRestartDialog(bean);
                            break;
                        case Progress.ERROR:
                        case Progress.PAUSE:
                            task.start();
                            break;
                        case Progress.LOADING:
                            task.pause();
                            break;
                    }
                } else {
                    task.start();
                }
                // The row label is then refreshed from the task's progress object.
                refresh(progress);
            } else {
                // Without a task, progress 0 asks the callback to download this one bean and 100
                // asks to restart; other values do nothing.
                if (pro == 0) {
                    List<CourseVideoBean> dataList = new ArrayList<>();
                    dataList.add(bean);
                    if (iClickAllState != null) {
                        iClickAllState.downloadVideo(dataList);
                    }
                } else if (pro == 100) {
                    showRestartDialog(bean);
                }
            }
        }

        @Override
        public void onClick(View view) {
            // Any exception from startOrPause is caught and a failure message is passed to Util.t,
            // so a failed download action does not crash the list.
            try {
                startOrPause();
            } catch (Exception e) {
                Util.t(context, "下载失败");
            }
        }
    }

    /**
     * 功能：重新下载提示框
     */
    private void showRestartDialog(final CourseVideoBean bean) {
        //下载完成
        new AlertDialog.Builder(context)
                .setMessage("该视频已下载，是否重新下载？")
                .setPositiveButton("取消", null)
                .setNegativeButton("重新下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Restores the finished download records and removes, with remove(true),
                        // the first one whose tag equals this bean's download URL, then asks the
                        // callback to download the bean again.
                        List<DownloadTask> taskList = OkDownload.restore(DownloadManager.getInstance().getFinished());
                        for (DownloadTask task : taskList) {
                            CourseVideoBean taskBean = (CourseVideoBean) task.progress.extra2;
                            // Tasks without a stored bean are skipped even if their tag would
                            // match.
                            if (taskBean != null) {
                                if (bean.getDownloadUrl().equals(task.progress.tag)) {
                                    task.remove(true);
                                    break;
                                }
                            }
                        }
                        List<CourseVideoBean> dataList = new ArrayList<>();
                        dataList.add(bean);
                        if (iClickAllState != null) {
                            iClickAllState.downloadVideo(dataList);
                        }
                    }
                }).show();
    }

    /**
     * Bound to one holder and one bean when a child row is bound; its tag is the bean's download
     * URL.
     */
    private class ListDownloadListener extends DownloadListener {
        private CourseVideoBean bean;

        private SubItemViewHolder viewHolder;

        public ListDownloadListener(Object tag, SubItemViewHolder viewHolder, CourseVideoBean bean) {
            super(tag);
            this.viewHolder = viewHolder;
            this.bean = bean;
        }

        @Override
        public void onStart(Progress progress) {

        }

        @Override
        public void onProgress(Progress progress) {
            // The fraction is turned into a whole percent by truncating; e.g. 0.456 becomes 45.6
            // and then 45.
            if (tag == bean.getDownloadUrl()) {
                bean.setProgress(new Double(progress.fraction * 100).intValue());
                viewHolder.refresh(progress);
            }
        }

        @Override
        public void onError(Progress progress) {

        }

        @Override
        public void onFinish(File file, Progress progress) {
            // On finish a fraction of 1.0 becomes 100, so the next bind shows the downloaded label
            // and download mode no longer lets the video be selected.
            if (tag == bean.getDownloadUrl()) {
                bean.setProgress(new Double(progress.fraction * 100).intValue());
                viewHolder.refresh(progress);
            }
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }
}
