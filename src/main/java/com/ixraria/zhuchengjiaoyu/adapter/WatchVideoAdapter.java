/*
 * Shows a list of course videos as rows with a title, a presenter, a play-state icon and a
 * download button, and links each row to a matching OkDownload task when one exists.
 * onBindViewHolder picks the row's colour and icon from the bean's isPlaying value, its
 * media_status and the adapter's selected id. It then scans taskList for a task whose extra2 bean
 * has the same id and the current user id, and registers a listener on it that updates the row
 * while it downloads. Taps go to the IClickItem callback, and the download button first goes
 * through the holder's startOrPause. setPosition and setTaskList both rebind every row.
 */
package com.ixraria.zhuchengjiaoyu.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.CourseVideoBean;
import com.ixraria.zhuchengjiaoyu.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WatchVideoAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CourseVideoBean> list;
    /**
     * Tasks checked against each row during binding. The constructor and setTaskList replace this
     * list, so callers must pass a non-null list because onBindViewHolder iterates it.
     */
    private List<DownloadTask> taskList = new ArrayList<>();
    /**
     * Optional callback for taps. Every use checks it for null, so taps do nothing until
     * setiClickItem is called.
     */
    public WatchVideoAdapter.IClickItem iClickItem;
    /**
     * Holds a video id compared with bean.getId(), not a list index. With the default 0, no row is
     * treated as selected unless some bean has id 0.
     */
    private int id = 0;


    public WatchVideoAdapter(Context context, List<CourseVideoBean> list, List<DownloadTask> taskList) {
        this.context = context;
        this.list = list;
        this.taskList = taskList;
    }

    /**
     * Rebinding every row makes each row scan the new list again for its task.
     */
    public void setTaskList(List<DownloadTask> taskList) {
        this.taskList = taskList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyView(LayoutInflater.from(context).inflate(R.layout.item_wacth_video, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final MyView view = (MyView) viewHolder;
        final CourseVideoBean bean = list.get(i);
        view.setBean(bean);
        // Only 100 and 0 set the download views here. Any other value keeps what this recycled
        // holder showed last, unless a matched task below refreshes it.
        int itemPro = bean.getProgress();
        if (itemPro == 100) {
            view.setDownloadText(R.drawable.itemdownloaded_icon, "#ed9b38", context.getString(R.string.down_ed));
        } else if (itemPro == 0) {
            view.setDownloadText(R.drawable.itembank_download_icon, "#999999", context.getString(R.string.down));
        }
        view.setPro(itemPro);
        view.title_text.setText(bean.getVideoTitle());
        view.teacher_text.setText("主讲人：" + bean.getVideoTeacher());
        // Example: selected id 7 and a bean with id 7, isPlaying 0 and media_status 1. This takes
        // the else branch, which sets state 1 (played) and then overrides it with 2 (highlighted
        // text, pause icon). A bean with id 7 and isPlaying 4 gets state 4 directly.
        if (bean.getIsPlaying() > 0 && id == bean.getId()) {
            setItemState(bean.getIsPlaying(), view);
        } else {
            if (bean.getMedia_status() == 0) {
                setItemState(bean.getMedia_status(), view);
            } else {
                setItemState(1, view);
            }
            if (id == bean.getId()) {
                setItemState(2, view);
            }
        }


        // If several tasks match, each one is registered and refreshed in turn, and the last one
        // stays as the holder's task. Text is reset to the plain download label before refresh so
        // a status that refresh ignores still shows something.
        for (DownloadTask task : taskList) {
            CourseVideoBean courseVideoBean = (CourseVideoBean) task.progress.extra2;
            if (courseVideoBean != null && courseVideoBean.getId() == bean.getId() && courseVideoBean.getUserId().equals(Util.getUserId(context))) {
                task.register(new ListDownloadListener(bean.getDownloadUrl(), view, bean));
                view.setTask(task);
                view.setDownloadText(R.drawable.itembank_download_icon, "#999999", context.getString(R.string.down));
                view.refresh(task.progress);
            }
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public int getId() {
        return id;
    }

    /**
     * Takes a video id, not a position. getPositionById turns that id into a list index.
     */
    public void setPosition(int id) {
        this.id = id;
        notifyDataSetChanged();
    }

    /**
     * Linear scan that returns the first index whose bean has this id, or -1 when there is none.
     */
    public int getPositionById(int id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                return i;
            }
        }
        return -1;

    }

    /**
     * Colour: 0 gives the default text colour, 1 gives grey, and any other value gives the
     * highlight colour. Icon: 2 and 3 share the pause icon. A value such as 5 gets the highlight
     * colour but keeps the previous icon.
     */
    public void setItemState(int viewItemState, MyView view) {
        int colorId;
        if (viewItemState == 0) {
            colorId = R.color.itemTextColor;
        } else if (viewItemState == 1) {
            colorId = R.color.color999;
        } else {
            colorId = R.color.cf48a3f;
        }

        view.title_text.setTextColor(context.getResources().getColor(colorId));
        view.teacher_text.setTextColor(context.getResources().getColor(colorId));

        switch (viewItemState) {
            case 0:
                view.title_img.setImageResource(R.drawable.ic_video_play_no);
                break;
            case 1:
                view.title_img.setImageResource(R.drawable.ic_video_played);
                break;
            case 2:
                view.title_img.setImageResource(R.drawable.ic_pause);
                break;
            case 3:
                view.title_img.setImageResource(R.drawable.ic_pause);
                break;
            case 4:
                view.title_img.setImageResource(R.drawable.ic_playing);
                break;
            default:
                break;
        }
    }

    private class MyView extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView title_img;
        private TextView title_text, teacher_text;
        private LinearLayout download_layout, item_layout;
        private ImageView download_img;
        private TextView download_text;
        private DownloadTask task;
        private CourseVideoBean bean;
        /**
         * Bean progress copied at bind time. startOrPause uses it only when no task is attached.
         */
        private int pro;


        public MyView(@NonNull View itemView) {
            super(itemView);
            title_img = itemView.findViewById(R.id.title_img);
            title_text = itemView.findViewById(R.id.title_text);
            teacher_text = itemView.findViewById(R.id.teacher_text);
            download_layout = itemView.findViewById(R.id.download_layout);
            item_layout = itemView.findViewById(R.id.item_layout);
            download_img = itemView.findViewById(R.id.download_img);
            download_text = itemView.findViewById(R.id.download_text);
            download_layout.setOnClickListener(this);
            item_layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.download_layout:
                    // Catching here keeps a failing start or pause inside onClick. The failure
                    // string is passed to Util.t instead.
                    try {
                        //下载
                        startOrPause();
                    } catch (Exception e) {
                        Util.t(context, context.getString(R.string.down_fail));
                    }
                    break;
                case R.id.item_layout:
                    if (iClickItem != null) {
                        // getLayoutPosition is read at click time, so the callback gets the row's
                        // current index. false marks a plain row tap rather than a download
                        // request.
                        iClickItem.clickItem(list.get(getLayoutPosition()), false, getLayoutPosition());
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * NONE and WAITING share the waiting look. Any status not listed leaves the icon, colour
         * and text unchanged.
         */
        public void refresh(Progress progress) {
            switch (progress.status) {
                case Progress.NONE:
                case Progress.WAITING:
                    setDownloadText(R.drawable.download_icon, "#ffbdaa", context.getString(R.string.down_waiting));
                    break;
                case Progress.PAUSE:
                    //下载暂停
                    setDownloadText(R.drawable.stop_icon, "#ed9b38", context.getString(R.string.down_pause));
                    break;
                case Progress.ERROR:
                    //下载失败
                    setDownloadText(R.drawable.stop_icon, "#ed9b38", context.getString(R.string.down_error));
                    break;
                case Progress.FINISH:
                    //下载完毕
                    setDownloadText(R.drawable.itemdownloaded_icon, "#ed9b38", context.getString(R.string.down_ed));
                    break;
                case Progress.LOADING:
                    //下载中
                    setDownloadText(R.drawable.download_icon, "#ffbdaa", context.getString(R.string.down_ing));
                    break;
                default:
            }
        }


        /**
         * Called from binding only when a matching task is found. Nothing in this adapter clears
         * the field.
         */
        public void setTask(DownloadTask task) {
            this.task = task;
        }


        public void setBean(CourseVideoBean bean) {
            this.bean = bean;
        }

        public void setPro(int pro) {
            this.pro = pro;
        }

        public void setDownloadText(int drawableId, String color, String text) {
            download_img.setImageResource(drawableId);
            download_text.setTextColor(Color.parseColor(color));
            download_text.setText(text);
        }

        /**
         * 开始或暂停下载
         */
        public void startOrPause() {
            // With a task, NONE, PAUSE and ERROR start it, LOADING pauses it, FINISH offers a
            // re-download and WAITING does nothing; afterwards the row is redrawn from the same
            // Progress object. Without a task, pro 0 asks the callback to download (isDownload
            // true), pro 100 offers a re-download, and values in between do nothing.
            if (task != null) {
                Progress progress = task.progress;
                switch (progress.status) {
                    case Progress.NONE:
                        task.start();
                        break;
                    case Progress.PAUSE:
                        task.start();
                        break;
                    case Progress.LOADING:
                        task.pause();
                        break;
                    case Progress.ERROR:
                        task.start();
                        break;
                    case Progress.FINISH:
                        showRestartDialog(bean);
                        break;
                    default:
                }
                refresh(progress);
            } else {
                if (pro == 0) {
                    //下载
                    if (iClickItem != null) {
                        iClickItem.clickItem(list.get(getLayoutPosition()), true, getLayoutPosition());
                    }
                } else if (pro == 100) {
                    //已下载，询问是否重新下载
                    showRestartDialog(bean);
                }
            }
        }

        /**
         * 删除后重新下载
         * @param bean
         */
        private void showRestartDialog(CourseVideoBean bean) {
            // The button labelled cancel is the positive one and only closes the dialog. The
            // negative button restores finished tasks, removes the first one tagged with this
            // bean's download URL that has an extra2 bean, and then asks the callback to download
            // again.
            new AlertDialog.Builder(context)
                    .setMessage("该视频已下载，是否重新下载？")
                    .setPositiveButton("取消", null)
                    .setNegativeButton("重新下载", (dialog, which) -> {

                        Iterator<DownloadTask> iterator = OkDownload.restore(DownloadManager.getInstance().getFinished()).iterator();
                        while (iterator.hasNext()) {
                            DownloadTask task = iterator.next();
                            CourseVideoBean data = (CourseVideoBean) task.progress.extra2;
                            if (data != null && bean.getDownloadUrl().equals(task.progress.tag)) {
                                task.remove(true);
                                break;
                            }
                        }
                        if (iClickItem != null) {
                            iClickItem.clickItem(list.get(getLayoutPosition()), true, getLayoutPosition());
                        }
                    }).show();
        }
    }

    public void setiClickItem(IClickItem iClickItem) {
        this.iClickItem = iClickItem;
    }

    /**
     * isDownload is true when the request comes from the download button or the re-download
     * dialog, and false for a row tap. position is the row's layout position at tap time.
     */
    public interface IClickItem {
        void clickItem(CourseVideoBean bean, boolean isDownload, int position);
    }

    /**
     * Tied to one holder and one bean, so updates land on the row that was bound when the listener
     * was registered.
     */
    private class ListDownloadListener extends DownloadListener {
        private MyView myView;
        private CourseVideoBean bean;

        public ListDownloadListener(Object tag, MyView myView, CourseVideoBean bean) {
            super(tag);
            this.myView = myView;
            this.bean = bean;
        }

        @Override
        public void onStart(Progress progress) {
        }

        @Override
        public void onProgress(Progress progress) {
            // Compares references. The tag is the string returned by this bean's getDownloadUrl at
            // registration, so the check passes only while the getter returns that same String
            // object.
            if (tag == bean.getDownloadUrl()) {
                // fraction runs from 0 to 1. For example, 0.456 becomes 45.6 and is truncated to
                // 45. Storing it on the bean lets a later rebind without a task still see the
                // progress.
                bean.setProgress((int) (progress.fraction * 100f));
                myView.refresh(progress);
            }
        }

        @Override
        public void onError(Progress progress) {
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Refreshes the row to its finished look. The bean's progress keeps whatever the last
            // onProgress call stored.
            myView.refresh(progress);
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }
}
