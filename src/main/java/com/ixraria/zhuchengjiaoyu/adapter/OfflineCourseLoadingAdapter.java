/*
 * Builds a two-level expandable list of download tasks: each group is a fatherName taken from the
 * CourseVideoBean stored in a task's progress.extra2, and each child is one DownloadTask.
 * getLoadingList rebuilds the groups from the tasks restored out of
 * DownloadManager.getDownloading() and hands them to notifyNewData. Each child bind registers a
 * ListDownloadListener so that progress callbacks repaint the row. In selection mode
 * (showChooseImg), chooseChildList holds the selected tasks and chooseFatherList holds the
 * selected group indexes; group clicks and child clicks keep the two in step and report select-all
 * through IClickAllState. Expanded groups are tracked by title in fatherOpenList, so the arrow and
 * title colour are restored on every rebind.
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
import com.ixraria.zhuchengjiaoyu.livedata.EventFactory;
import com.ixraria.zhuchengjiaoyu.livedata.LiveDataBus;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.util.glide.GlideUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

/**
 * 缓存中的课程
 */

public class OfflineCourseLoadingAdapter extends SecondaryListAdapter<DataTree.SimpleGroupItem, DownloadTask, OfflineCourseLoadingAdapter.GroupItemViewHolder, OfflineCourseLoadingAdapter.SubItemViewHolder> {

    /**
     * Optional callback that the hosting screen sets; every call site checks it for null before
     * use.
     */
    public IClickAllState iClickAllState;
    /**
     * One DataTree per group, in first-seen order; the group and child indexes passed to the bind
     * and click callbacks are positions in this list.
     */
    private List<DataTree<DataTree.SimpleGroupItem, DownloadTask>> dataList = new ArrayList<>();

    private Context context;
    /**
     * Sum of the child counts across all groups; onSubItemClick compares it with
     * chooseChildList.size() to decide select-all.
     */
    private int allNum = 0;//所有下载的数量，算二级，二级数量全选才全部选中

    private boolean showChooseImg = false;//是否显示选择按钮
    /**
     * Group indexes are stored as decimal strings such as "0" or "2", so every lookup builds the
     * same string with "" + index and relies on String equality.
     */
    private List<String> chooseFatherList = new ArrayList<>(); //被选中的，一级集合，用来显示被选中的标识
    /**
     * Keyed by group title, not index, so a group's open state is looked up by its name.
     */
    private List<String> fatherOpenList = new ArrayList<>();//记录已经打开的fatherName
    /**
     * Selection is matched through DownloadTask equality in contains and remove.
     */
    private List<DownloadTask> chooseChildList = new ArrayList<>(); //被选中的，根据这个计算是否全选，继续点击二级也在这里面存入或者去除
    /**
     * Becomes true after the first non-empty load expands group 0 and never resets, so later
     * reloads do not force that group open again.
     */
    private boolean isReInitialized;

    /**
     * Shared by every group row; upDrawable keeps its resource colour while downDrawable is tinted
     * grey in the constructor.
     */
    private Drawable upDrawable;
    private Drawable downDrawable;

    public OfflineCourseLoadingAdapter(Context context) {
        this.context = context;

        // A null context falls back to the application context, so the drawables still load.
        upDrawable = ContextCompat.getDrawable(Optional.ofNullable(context).orElse(MyApp.getApplication()), R.drawable.icon_course_up_orange);
        downDrawable = ContextCompat.getDrawable(Optional.ofNullable(context).orElse(MyApp.getApplication()), R.drawable.icon_course_down_orange);
        // mutate() is called before tinting so the grey tint is not applied to other drawables
        // loaded from the same resource that share its state.
        Optional.ofNullable(downDrawable)
                .map(Drawable::mutate)
                .map(DrawableCompat::wrap)
                .ifPresent(dr -> DrawableCompat.setTint(dr, Color.parseColor("#666666")));
    }

    /**
     * 获取正在下载的集合
     */
    public void getLoadingList() {
        // Cleared first so that repeated calls, such as the one from onFinish, rebuild the list
        // rather than append to it.
        dataList.clear();
        //获取所有下载任务
        List<DownloadTask> taskList = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        //重构数据
        //遍历所有下载信息，获取当前用户的所有组信息
        List<String> fatherNameList = new ArrayList<>();
        // First pass: collects each distinct fatherName once, in first-seen order, and only from
        // tasks whose userId equals the current user id; tasks without a bean are skipped.
        for (DownloadTask task : taskList) {
            CourseVideoBean courseVideoBean = (CourseVideoBean) task.progress.extra2;
            if (courseVideoBean == null) continue;
            //如果获取到父布局在List里面，则跳过，如果没有则添加
            if (!fatherNameList.contains(courseVideoBean.getFatherName()) &&
                    courseVideoBean.getUserId().equals(Util.getUserId(context)))
                fatherNameList.add(courseVideoBean.getFatherName());
        }
        // Second pass: gathers every task carrying that fatherName, in restore order. Example:
        // tasks A(X), B(Y), C(X) produce the groups X:[A, C] and Y:[B].
        for (String fatherName : fatherNameList) {
            //用来存储每一组的子布局内容
            List<DownloadTask> tempTaskList = new ArrayList<>();
            //遍历下载信息，获取当前组的子布局信息
            for (DownloadTask task : taskList) {
                CourseVideoBean courseVideoBean = (CourseVideoBean) task.progress.extra2;
                if (courseVideoBean == null) continue;
                if (fatherName.equals(courseVideoBean.getFatherName())) {
                    tempTaskList.add(task);
                }
            }
            dataList.add(new DataTree<>(new DataTree.SimpleGroupItem(fatherName), tempTaskList));
        }
        // With no groups, only noLoading is reported, and notifyNewData is not called on this
        // path.
        if (dataList.size() == 0) {
            if (iClickAllState != null) {
                iClickAllState.noLoading();
            }
        } else {
            // allNum is recomputed before notifying, so later select-all checks compare against
            // the new total.
            setAllNum();//计算二级数据的长度
            notifyNewData(dataList);
        }
    }

    /**
     * Rebinds every row so that each choose box is shown or hidden at once.
     */
    public void setShowChooseImg(boolean showChooseImg) {
        this.showChooseImg = showChooseImg;
        notifyDataSetChanged();
    }

    /**
     * Both lists are cleared first. true selects every task and every group index "0" to "n-1",
     * and false leaves nothing selected. IClickAllState is not called here.
     */
    public void setChooseAll(boolean isChooseed) {
        chooseChildList.clear();
        chooseFatherList.clear();
        if (isChooseed) {
            for (int i = 0; i < dataList.size(); i++) {
                List<DownloadTask> list = dataList.get(i).getSubItems();
                chooseChildList.addAll(list);
            }
            for (int i = 0; i < dataList.size(); i++) {
                chooseFatherList.add(i + "");
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so changes made by the caller alter the selection state
     * directly.
     */
    public List<DownloadTask> getChooseList() {
        return chooseChildList;
    }

    /**
     * Example: groups holding 3 and 2 tasks give allNum = 5.
     */
    public void setAllNum() {
        int num = 0;
        for (int i = 0; i < dataList.size(); i++) {
            List<DownloadTask> list = dataList.get(i).getSubItems();
            num = num + list.size();
        }
        allNum = num;
    }

    public List<DataTree<DataTree.SimpleGroupItem, DownloadTask>> getDataList() {
        return dataList;
    }

    @Override
    public GroupItemViewHolder groupItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.offline_video_father_item_layout, parent, false);
        return new GroupItemViewHolder(view);
    }

    @Override
    public SubItemViewHolder subItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.offline_course_child_item_layout, parent, false);
        return new SubItemViewHolder(view);
    }

    @Override
    public void onGroupItemBindViewHolder(RecyclerView.ViewHolder viewHolder, final int groupItemIndex) {
        // Box visibility follows showChooseImg, the box image follows chooseFatherList, and the
        // arrow and title colour follow fatherOpenList.
        GroupItemViewHolder groupViewHolder = (GroupItemViewHolder) viewHolder;
        String title = dataList.get(groupItemIndex).getGroupItem().getTitle();
        groupViewHolder.father_title_text.setText(title);

        if (showChooseImg) {
            groupViewHolder.father_choose_img.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.father_choose_img.setVisibility(View.GONE);
        }
        if (chooseFatherList.contains("" + groupItemIndex)) {
            //绑定数据start
            groupViewHolder.father_choose_img.setImageResource(R.drawable.ic_box_orange);
        } else {
            groupViewHolder.father_choose_img.setImageResource(R.drawable.ic_box_gray);
        }
        if (fatherOpenList.contains(title)) {
            groupViewHolder.father_top_down_img.setImageDrawable(upDrawable);
            groupViewHolder.father_title_text.setTextColor(ContextCompat.getColor(context, R.color.cf58f46));

        } else {
            groupViewHolder.father_top_down_img.setImageDrawable(downDrawable);
            groupViewHolder.father_title_text.setTextColor(ContextCompat.getColor(context, R.color.textColor));
        }

        // A new listener is created on each bind and captures this group's index. It toggles the
        // group's entry, and addOrDeleteUrl then updates the group's tasks and rebinds.
        groupViewHolder.father_choose_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseFatherList.contains("" + groupItemIndex)) {
                    chooseFatherList.remove("" + groupItemIndex);
                    addOrDeleteUrl(groupItemIndex, false);//删除所有二级布局的全部数据

                } else {
                    chooseFatherList.add("" + groupItemIndex);
                    addOrDeleteUrl(groupItemIndex, true);
                }
            }
        });
    }

    /**
     * 增加或者删除所有二级布局数据
     * @param groupItemIndex
     * @param isAdd
     */
    private void addOrDeleteUrl(int groupItemIndex, boolean isAdd) {
        // Adding skips tasks that are already selected so that no task appears twice; removing
        // only touches tasks that are present.
        List<DownloadTask> list = dataList.get(groupItemIndex).getSubItems();
        for (DownloadTask task : list) {
            if (isAdd) {//增加
                if (!chooseChildList.contains(task)) {
                    chooseChildList.add(task);
                }
            }
            if (!isAdd) {//移除
                if (chooseChildList.contains(task)) {
                    chooseChildList.remove(task);
                }
            }
        }
        if (iClickAllState != null) {
            // Here select-all is judged by group count, not by allNum. Example: with 3 groups and
            // 2 selected, false is reported.
            if (chooseFatherList.size() == dataList.size()) {
                iClickAllState.chooseAllState(true);
            } else {
                iClickAllState.chooseAllState(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onSubItemBindViewHolder(RecyclerView.ViewHolder viewHolder, int groupItemIndex, final int childItemIndex) {
        SubItemViewHolder holder = (SubItemViewHolder) viewHolder;

        // Each bind registers a new listener under the tag "2_" + progress.tag. The holder keeps
        // the same String instance, and refresh paints the current progress before any callback
        // arrives.
        DownloadTask task = dataList.get(groupItemIndex).getSubItems().get(childItemIndex);

        final String tag = createTag(task);
        task.register(new ListDownloadListener(tag, holder));
        holder.setTag(tag);
        holder.setTask(task);
        holder.bind();
        holder.refresh(task.progress);
        if (showChooseImg) {
            //绑定数据start
            holder.child_choose_img.setVisibility(View.VISIBLE);
            holder.child_choose_img.setImageResource(R.drawable.ic_box_gray);
            if (chooseChildList.contains(task)) {
                holder.child_choose_img.setImageResource(R.drawable.ic_box_orange);
            } else {
                holder.child_choose_img.setImageResource(R.drawable.ic_box_gray);
            }
        } else {
            holder.child_choose_img.setVisibility(View.GONE);
        }

        // Only the first child of a group has its margins set, and they are set to 0. The cast
        // requires item_layout's parent to be a RelativeLayout.
        if (childItemIndex == 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.itemLayout.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
        }
    }

    /**
     * Detaches the listeners registered in onSubItemBindViewHolder by rebuilding the same tag for
     * every task in OkDownload's task map.
     */
    public void unRegister() {
        Map<String, DownloadTask> taskMap = OkDownload.getInstance().getTaskMap();
        for (DownloadTask task : taskMap.values()) {
            String tag = createTag(task);
            task.unRegister(tag);
        }
    }

    private String createTag(DownloadTask task) {
        // Example: a progress tag of "abc" gives the listener tag "2_abc".
        return 2 + "_" + task.progress.tag;
    }

    @Override
    public void onGroupItemClick(boolean isExpanded, GroupItemViewHolder holder, int groupItem) {
        //当有group item被点击并需要展开或收起时，会回调此方法。
        String title = this.dataList.get(groupItem).getGroupItem().getTitle();
        // isExpanded is the state before the click, so true means the group is collapsing: down
        // arrow, default colour and title removed from fatherOpenList. false does the reverse.
        if (isExpanded) {
            holder.father_top_down_img.setImageDrawable(downDrawable);
            holder.father_title_text.setTextColor(ContextCompat.getColor(context, R.color.textColor));

            if (fatherOpenList.contains(title))//如果被展开则需要移除
                fatherOpenList.remove(title);
            dataList.get(groupItem).getGroupItem().setExpanding(false);
        } else {
            holder.father_top_down_img.setImageDrawable(upDrawable);
            holder.father_title_text.setTextColor(ContextCompat.getColor(context, R.color.cf58f46));


            if (!fatherOpenList.contains(title))//如果被收起需要添加
                fatherOpenList.add(title);
            dataList.get(groupItem).getGroupItem().setExpanding(true);
        }
    }

    /**
     * 二级点击事件
     *
     * @param holder
     * @param groupItemIndex
     * @param subItemIndex
     */
    @Override
    public void onSubItemClick(SubItemViewHolder holder, int groupItemIndex, int subItemIndex) {
        //  当child item被点击时，会回调此方法。

        DownloadTask task = dataList.get(groupItemIndex).getSubItems().get(subItemIndex);

        //判断是否展示选择按钮，展示则是处于选择状态，否则就是开始或暂停下载
        if (showChooseImg) {
            // Selection mode toggles this task and repaints its box directly before the full
            // rebind below.
            if (chooseChildList.contains(task)) {
                chooseChildList.remove(task);
                holder.child_choose_img.setImageResource(R.drawable.ic_box_gray);
            } else {
                chooseChildList.add(task);
                holder.child_choose_img.setImageResource(R.drawable.ic_box_orange);
            }
            if (iClickAllState != null) {
                // Example: with allNum 5 and 5 tasks selected, select-all is reported as true, and
                // with 4 selected it is false.
                if (chooseChildList.size() == allNum) {
                    iClickAllState.chooseAllState(true);
                } else {
                    iClickAllState.chooseAllState(false);
                }
            }
            //二级点击的时候校检一级布局是否需要变化方法写在这里
            if (countChildChooseAll(groupItemIndex)) {
                // The contains check keeps the index from being added twice to the string list.
                if (!chooseFatherList.contains("" + groupItemIndex)) {
                    chooseFatherList.add("" + groupItemIndex);
                }
                notifyDataSetChanged();
            } else {
                if (chooseFatherList.contains("" + groupItemIndex)) {
                    chooseFatherList.remove("" + groupItemIndex);
                }
                notifyDataSetChanged();
            }
        } else {
            // Outside selection mode a tap starts, resumes or pauses the download, depending on
            // its status.
            holder.start();
        }
    }

    /**
     * 二级集合如果全都点击完了，则将一级标识勾选
     *
     * @param groupPosition
     * @return
     */
    private boolean countChildChooseAll(int groupPosition) {
        // The size check is a shortcut: if fewer tasks are selected in total than the group holds,
        // the group cannot be complete. Example: a group of 3 with 2 selected gives false without
        // scanning. An empty group gives true.
        boolean isAll = true;
        List<DownloadTask> list = dataList.get(groupPosition).getSubItems();
        if (chooseChildList.size() >= list.size()) {
            for (DownloadTask task : list) {
                if (!chooseChildList.contains(task)) {
                    isAll = false;
                    break;
                }
            }
        } else {
            isAll = false;
        }
        return isAll;
    }

    /**
     * The same field is also public and can be assigned directly.
     */
    public void setiClickAllState(IClickAllState iClickAllState) {
        this.iClickAllState = iClickAllState;
    }

    @Override
    protected void initGroupItemStatus(List<Boolean> isExpandings) {
        //当数据刚装载完的时候，会回调此方法。通过此方法可以自定义group item展开状态的存储和初始化。
        super.initGroupItemStatus(isExpandings);
        // On the first non-empty load, group 0 is expanded in three places that must agree:
        // fatherOpenList, the group item's expanding flag, and the isExpandings entry passed in by
        // the base class.
        if (!dataList.isEmpty()) {
            // 首次装载时展开第一组
            if (!isReInitialized) {
                isReInitialized = true;
                fatherOpenList.add(dataList.get(0).getGroupItem().getTitle());
                dataList.get(0).getGroupItem().setExpanding(true);
                isExpandings.set(0, true);
            }
        }

    }

    /**
     * 下载的监听
     */
    private class ListDownloadListener extends DownloadListener {

        /**
         * The holder can be rebound to other tasks while this listener is still registered.
         */
        private SubItemViewHolder holder;

        ListDownloadListener(Object tag, SubItemViewHolder holder) {
            super(tag);
            this.holder = holder;
        }

        @Override
        public void onStart(Progress progress) {
        }

        @Override
        public void onProgress(Progress progress) {
            // Reference comparison: createTag builds a new String on every bind, so after the
            // holder is rebound, older listeners no longer match and stop repainting it.
            if (tag == holder.getTag()) {
                holder.refresh(progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            // Errors are only printed; the row is not repainted here.
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // A finished task triggers a full reload of the list, and the downloaded file is
            // posted on the "refreshCachedCourses" bus channel.
            getLoadingList();
            LiveDataBus.get().with("refreshCachedCourses", EventFactory.Event.class)
                .setValue(EventFactory.create(() -> new EventFactory.SimpleEvent<>(file)));
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }

    /**
     * Keeps the tag and task from its latest bind: bind fills in the course details, refresh
     * paints the status, and start toggles the download.
     */
    public class SubItemViewHolder extends RecyclerView.ViewHolder {
        private String tag;
        private DownloadTask task;

        private ImageView child_choose_img;
        private ImageView title_img;
        private TextView title_text;
        private TextView teacher_text;
        private TextView progress_text;
        private ZzHorizontalProgressBar progress_bar;
        private ImageView download_img;
        private TextView download_text;
        private LinearLayout itemLayout;

        public SubItemViewHolder(View itemView) {
            super(itemView);
            child_choose_img = itemView.findViewById(R.id.child_choose_img);
            title_img = itemView.findViewById(R.id.title_img);
            title_text = itemView.findViewById(R.id.title_text);
            teacher_text = itemView.findViewById(R.id.teacher_text);
            progress_text = itemView.findViewById(R.id.progress_text);
            progress_bar = itemView.findViewById(R.id.progress_bar);
            download_img = itemView.findViewById(R.id.download_img);
            download_text = itemView.findViewById(R.id.download_text);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }

        public void setTask(DownloadTask task) {
            this.task = task;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void bind() {
            Progress progress = task.progress;
            // With a bean, the cover loads with 5dp rounded corners when its URL is non-empty, and
            // title and speaker are set; without a bean, the title falls back to the file name.
            CourseVideoBean courseVideoBean = (CourseVideoBean) progress.extra2;
            if (courseVideoBean != null) {
                if (!TextUtils.isEmpty(courseVideoBean.getVideoImgUrl())) {
                    int size = ConvertUtils.dp2px(5);
                    RoundedCorners roundedCorners = new RoundedCorners(size);
                    GlideUtil.load(context, courseVideoBean.getVideoImgUrl(), title_img, GlideUtil.optionsM.transform(roundedCorners));
                }
                title_text.setText(courseVideoBean.getVideoTitle());
                teacher_text.setText(String.format("主讲人：%s",courseVideoBean.getVideoTeacher()));
            } else {

                title_text.setText(progress.fileName);
            }
        }

        public void refresh(Progress progress) {
            // Percent is fraction * 100 truncated to an int. Example: fraction 0.456 shows 45 and
            // "45%".
            switch (progress.status) {
                case Progress.PAUSE:
                    progress_bar.setProgress((int) (progress.fraction * 100));
                    progress_text.setText((int) (progress.fraction * 100) + "%");
                    download_img.setImageResource(R.drawable.stop_icon);
                    download_text.setText(context.getString(R.string.down_pause));
                    download_text.setTextColor(context.getResources().getColor(R.color.themeColor));
                    break;

                // ERROR resets the bar and text to 0 rather than keeping the last fraction.
                case Progress.ERROR:
                    progress_bar.setProgress(0);
                    progress_text.setText("0%");
                    download_img.setImageResource(R.drawable.stop_icon);
                    download_text.setText(context.getString(R.string.down_error));
                    download_text.setTextColor(context.getResources().getColor(R.color.themeColor));
                    break;

                case Progress.LOADING:
                    progress_bar.setProgress((int) (progress.fraction * 100));
                    progress_text.setText((int) (progress.fraction * 100) + "%");
                    download_img.setImageResource(R.drawable.download_icon);
                    download_text.setText(context.getString(R.string.down_ing));
                    download_text.setTextColor(context.getResources().getColor(R.color.downloadedColor));

                    break;

                case Progress.NONE:
                case Progress.WAITING:
                    progress_bar.setProgress(0);
                    progress_text.setText("0%");
                    download_img.setImageResource(R.drawable.download_icon);
                    download_text.setText(context.getString(R.string.down_waiting));
                    download_text.setTextColor(context.getResources().getColor(R.color.downloadedColor));
                    break;

                // FINISH sets only the bar and text; the icon and status text keep whatever an
                // earlier state set.
                case Progress.FINISH:
                    progress_bar.setProgress(100);
                    progress_text.setText("100%");
                    break;

                default:
                    break;
            }
        }

        public void start() {
            Progress progress = task.progress;
            // NONE, PAUSE and ERROR start the task, LOADING pauses it, and WAITING or FINISH do
            // nothing.
            switch (progress.status) {
                case Progress.NONE:
                case Progress.PAUSE:
                    task.start();
                    break;
                case Progress.LOADING:
                    task.pause();
                    break;
                case Progress.ERROR:
                    task.start();

                    break;

                default:
                    break;

            }
            // Repaints right away from the same Progress object; later changes arrive through
            // ListDownloadListener.
            refresh(progress);
        }
    }

    /**
     * Holds the group row's choose box, expand arrow and title views.
     */
    public class GroupItemViewHolder extends RecyclerView.ViewHolder {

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
     * chooseAllState is reported after group and child selection clicks, and noLoading is reported
     * when getLoadingList finds no groups.
     */
    public interface IClickAllState {
        void chooseAllState(boolean isAll);

        void clickItem(String item);

        void noLoading();
    }
}
