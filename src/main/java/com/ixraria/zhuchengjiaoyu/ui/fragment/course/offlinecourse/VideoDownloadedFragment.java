/*
 * Lists the current user's downloaded course videos, grouped by folder, and lets the user pick and
 * delete them. getFileList first sets the video root on the main thread through DirectoryExists.
 * startScanFile then runs on an io thread: it moves folders without "sign" into per-user
 * "sign<userId>" folders and builds one DataTree per folder from its ".zc" files that are not
 * still downloading. scanFileComplet then sorts the children on the main thread and hands them to
 * the adapter. deleteChoose removes chosen files and their finished download tasks in the
 * background, then rescans. The parent activity switches selection mode through deleteDownloaded,
 * and the adapter reports select-all changes back through chooseAllState.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.course.offlinecourse;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.annimon.stream.Optional;
import com.blankj.utilcode.util.FileUtils;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.CodeUtils;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.ixraria.zhuchengjiaoyu.MyApp;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.OfflineCourseLoadedAdapter;
import com.ixraria.zhuchengjiaoyu.bean.CourseVideoBean;
import com.ixraria.zhuchengjiaoyu.bean.DataTree;
import com.ixraria.zhuchengjiaoyu.livedata.EventFactory;
import com.ixraria.zhuchengjiaoyu.livedata.LiveDataBus;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseFragment;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.activity.course.offlinecourse.OffLineCourseActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.watchlocalvideo.WatchLocalVideoActivity;
import com.ixraria.zhuchengjiaoyu.util.LoadDialog;
import com.ixraria.zhuchengjiaoyu.util.RefreshLayout;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.videoplayer.NiceUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoDownloadedFragment extends BaseFragment
        implements OnRetryListener, OffLineCourseActivity.IDeleteDownloaded, View.OnClickListener,
        OfflineCourseLoadedAdapter.IClickAllState, BGARefreshLayout.BGARefreshLayoutDelegate {


    /**
     * Video root directory; it stays empty until DirectoryExists runs in a scan's onStart, before
     * the background scan reads it.
     */
    private String filePath = "";

    /**
     * Synchronized because startScanFile fills it on an io thread while scanFileComplet reads it
     * on the main thread; the same list instance is passed to the adapter.
     */
    List<DataTree<CourseVideoBean, CourseVideoBean>> downloadedList = Collections.synchronizedList(new ArrayList<>());

    private RecyclerView content_rv;
    private OfflineCourseLoadedAdapter courseAdapter;
    private BGARefreshLayout refreshLayout;
    private Dialog loadDialog;
    /**
     * Records whether selection mode was last switched on by the parent activity through
     * deleteDownloaded.
     */
    public boolean bottomShow = false;

    private RelativeLayout bottom_layout;
    private LinearLayout all_choose_layout;
    private ImageView select_img;
    private TextView choose_all_text, load_choosed_text;
    /**
     * Tinted unchecked-box image shared by every "select all" reset; the checked state uses the
     * ic_box_orange resource instead.
     */
    private Drawable drawable;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any "refreshCachedCourses" event triggers a full rescan; observing with this fragment
        // ties the subscription to its lifecycle.
        LiveDataBus.get()
                .with("refreshCachedCourses", EventFactory.SimpleEvent.class)
                .observe(this, simpleEvent -> getFileList());
    }

    @Override
    protected void initStatusLayout() {
        statusLayoutManager = StatusLayoutManager.newBuilder(getContext())
                .contentView(R.layout.offline_course_fragment_content_layout)//这里设置原始布局
                .emptyDataView(R.layout.empty_data_layout)//空数据的布局
                .errorView(R.layout.error_layout)//错误的布局
                .loadingView(R.layout.loading_data_layout)//加载中的布局
                .onRetryListener(this)//点击重试或空布局事件
                .build();
        statusLayoutManager.showLoading();//默认显示加载中

    }

    @Override
    public void onRetry() {
        // Retry from the error or empty view simply rescans the video directory.
        getFileList();
    }

    @Override
    protected void initData() {
        super.initData();
        // findView must run before setAdapter, initRefresh and setListener, since they use the
        // views it looks up.
        findView();
        initRefresh();
        // Falls back to the application context when the fragment is detached, so a drawable is
        // still loaded.
        drawable = ContextCompat.getDrawable(Optional.ofNullable(getContext()).orElse(MyApp.getApplication()), R.drawable.ic_box_gray);
        // mutate gives this drawable its own state, so tinting it orange does not recolour other
        // users of the same resource.
        Optional.ofNullable(drawable)
                .map(Drawable::mutate)
                .map(DrawableCompat::wrap)
                .ifPresent(drawable -> DrawableCompat.setTint(drawable, Color.parseColor("#f58f46")));
        select_img.setImageDrawable(drawable);
    }

    @Override
    protected void initView() {
        super.initView();
        setAdapter();
        getFileList();

        ((OffLineCourseActivity) getActivity()).setiDeleteDownloaded(this);
    }

    @Override
    protected void setListener() {
        super.setListener();
        all_choose_layout.setOnClickListener(this);
        load_choosed_text.setOnClickListener(this);
    }

    @Override
    protected int titleLayoutId() {
        return 0;
    }

    @Override
    protected String titleString() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_choose_layout://选择全部
                // The label text doubles as the selection state: "全选" means nothing is fully
                // selected yet, so a click selects all and relabels the button "取消".
                if (choose_all_text.getText().toString().equals("全选")) {
                    setAllChoose(R.drawable.ic_box_orange, "取消");
                    courseAdapter.setChooseAll(true);
                } else {
                    setAllChoose(drawable, "全选");
                    courseAdapter.setChooseAll(false);
                }
                break;
            case R.id.load_choosed_text:
                //删除已勾选
                if (courseAdapter.getChooseUrlList().isEmpty()) {
                    Util.t(getContext(), "请勾选需要删除的视频");
                } else {
                    deleteChoose();
                }
                break;
        }

    }

    /**
     * Overload for the checked state, which uses a plain drawable resource.
     */
    private void setAllChoose(@DrawableRes int rid, String text) {
        select_img.setImageResource(rid);
        choose_all_text.setText(text);
    }

    /**
     * Overload for the unchecked state, which reuses the tinted drawable from initData.
     */
    private void setAllChoose(Drawable drawable, String text) {
        select_img.setImageDrawable(drawable);
        choose_all_text.setText(text);
    }

    //删除已勾选
    private void deleteChoose() {
        // File and task removal runs on an io thread; the results come back on the main thread.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // 恢复下载任务
                List<DownloadTask> downloadTasks = OkDownload.restore(DownloadManager.getInstance().getFinished());
                List<String> chooseUrlList = courseAdapter.getChooseUrlList();
                for (String url : chooseUrlList) {
                    File file = new File(url);
                    // Paths that no longer exist or are directories are skipped entirely.
                    if (file.exists() && file.isFile()) {
                        for (DownloadTask downloadTask : downloadTasks) {
                            // Only the first task with extra data whose file path equals the
                            // chosen path is removed; remove(true) is passed before the file
                            // itself is deleted.
                            if ((CourseVideoBean) downloadTask.progress.extra2 != null && url.equals(downloadTask.progress.filePath)) {
                                //存在任务删除任务
                                downloadTask.remove(true);
                                break;
                            }
                        }
                        //删除视频文件
                        if (file.exists() && file.isFile()) {
                            try {
                                file.delete();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }


                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                // On success the selection is cleared before rescanning, so stale paths are not
                // kept for the rebuilt list.
                Util.closeLoadingDialog(loadDialog);
                courseAdapter.clearChooseList();
                getFileList();
            }

            @Override
            public void onError(Throwable e) {
                Util.closeLoadingDialog(loadDialog);
                Util.t(getContext(), "删除课程失败");
            }

            @Override
            public void onNext(String s) {
            }

            @Override
            public void onStart() {
                super.onStart();
                // onStart runs on the subscribing main thread before the background work, so the
                // dialog is visible for the whole deletion.
                showLoadingDialog();
            }
        });
    }

    private void showLoadingDialog() {
        // The dialog is created once and reused for later deletions.
        if (loadDialog == null)
            loadDialog = new LoadDialog().loadDialog(getContext(), "删除中");
        loadDialog.show();
    }

    //父activity传递需要显示删除还是关闭删除
    @Override
    public void deleteDownloaded(boolean show) {
        // Entering delete mode always resets the selection to none and shows the unchecked "全选"
        // state.
        if (show) {//显示
            bottom_layout.setVisibility(View.VISIBLE);
            setAllChoose(drawable, "全选");
            courseAdapter.setChooseAll(false);
        } else {
            bottom_layout.setVisibility(View.GONE);
        }

        bottomShow = show;

        courseAdapter.setShowChooseImg(show);
    }

    private void getFileList() {

        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {

                // startScanFile signals completion itself; onCompleted therefore only arrives if
                // the scan reaches its end.
                startScanFile(subscriber);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                scanFileComplet();
            }

            @Override
            public void onError(Throwable e) {
                // Any exception thrown inside the scan lands here and replaces the list with the
                // error view.
                statusLayoutManager.showError(0, "获取已缓存课程出错");
            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onStart() {
                super.onStart();
                // onStart runs synchronously on the main thread before the io work starts, so
                // filePath is set before startScanFile reads it.
                DirectoryExists();
            }
        });
    }

    private void startScanFile(Subscriber<? super String> subscriber) {
        CourseVideoBean fatherBean;
        List<CourseVideoBean> childList;
        // Locks on the fragment, the same monitor as DirectoryExists, so filePath cannot change
        // during a scan.
        synchronized (this) {//synchronize检查文件的状态（存在，创建，被删除）
            File path = new File(filePath);
            if (path.exists() && path.isDirectory()) {
                File[] files = path.listFiles();
                //先对不是以sign区分开的文件夹做处理
                if (files == null) {
                    // Returning here, or when the root is not a directory, skips onCompleted, so
                    // scanFileComplet is not run and the refresh indicator is not ended.
                    return;
                }
                downloadedList.clear();
                for (File file1 : files) {//将需要处理的文件夹先做处理
                    if (file1.isDirectory()) {
                        File[] files_2 = file1.listFiles();
                        String filepath = file1.getName();
                        // Migration pass: a folder such as "Math" becomes "Mathsign7" for user 7,
                        // and its files are moved into it.
                        if (!filepath.contains("sign")) {   //说明不是以sign区分
                            FileUtils.createOrExistsDir(filePath + "/" + filepath + "sign" + Util.getUserId(getContext()));
                            for (File file2 : files_2) {//将子文件进行转移
                                FileUtils.moveFile(file2.getAbsolutePath(), filePath + "/" + filepath + "sign" + Util.getUserId(getContext()) + "/" + file2.getName());
                            }
                        }
                    }

                }
                // The directory is listed again so that folders created by the migration above are
                // included.
                File[] fileArr = path.listFiles();
                //统计所有的子item
                for (File file1 : fileArr) {
                    if (file1.isDirectory()) {
                        File[] files_2 = file1.listFiles();
                        String folder_name = file1.getName();
                        String child_name = Util.getUserId(getContext()) + "";

                        // Any folder still without "sign" is migrated again and skipped for this
                        // scan.
                        if (!file1.getName().contains("sign")) {   //说明不是以sign区分
                            boolean f_1 = FileUtils.createOrExistsDir(filePath + "/" + file1.getName() + "sign" + Util.getUserId(getContext()));
                            if (f_1) {
                                for (File file2 : files_2) {//将子文件进行转移
                                    FileUtils.moveFile(file2.getAbsolutePath(), filePath + "/" + file1.getName() + "sign" + Util.getUserId(getContext()) + "/" + file2.getName());
                                }
                            }
                            continue;
                        }
                        //只处理当前用户的文件夹
                        if (!file1.getName().contains("sign" + Util.getUserId(getContext()))) {
                            continue;
                        }
                        //没有子文件则跳过
                        if (files_2 == null || files_2.length == 0) {
                            continue;
                        }

                        fatherBean = new CourseVideoBean();
                        // The group title is the folder name with the user marker removed, e.g.
                        // "Mathsign7" becomes "Math".
                        String f_replace = folder_name.replace("sign" + Util.getUserId(getContext()), "");

                        fatherBean.setVideoTitle(f_replace);
                        childList = new ArrayList<>();


                        // Tasks still downloading are restored for each folder so their partial
                        // files can be left out.
                        List<DownloadTask> downloadingList = OkDownload.restore(DownloadManager.getInstance().getDownloading());
                        boolean isDownloading;//是否要跳过此条子文件
                        CourseVideoBean beanx = new CourseVideoBean();

                        for (File file2 : files_2) {
                            isDownloading = false;
                            if (file2.isFile() && (file2.getName().endsWith(".zc"))) {
                                //如果是正在下载的就不添加进列表了
                                if (downloadingList != null && downloadingList.size() != 0) {
                                    for (DownloadTask dtx : downloadingList) {
                                        if (file2.getPath().equals(dtx.progress.filePath)) {
                                            //跳过
                                            isDownloading = true;
                                            break;
                                        }
                                    }
                                }
                                if (isDownloading) {
                                    continue;
                                }

                                CourseVideoBean bean_3 = new CourseVideoBean();

                                // Splitting on ".zc" separates title and speaker, e.g.
                                // "Intro.zcLee.zc" gives title "Intro" and speaker "Lee", while
                                // "Intro.zc" yields one part and keeps the whole name as title.
                                String[] split = file2.getName().split(".zc");
                                //视频标题
                                bean_3.setVideoTitle(split.length > 1 ? split[0] : file2.getName());
                                //视频播放地址
                                bean_3.setVideoUrl(file2.toString());
                                //记录播放进度
                                long videoDuration, lastPlayPosition;
                                lastPlayPosition = NiceUtil.getSavedPlayPosition(getContext(), "http://127.0.0.1:" + getResources().getString(R.string.k4) + "/" + CodeUtils.string2Unicode(file2.getName()));
                                videoDuration = NiceUtil.getVideoDuration(getContext(), bean_3.getVideoTitle());
                                bean_3.setFatherName(beanx.getVideoTeacher());
                                // Without a speaker part the subtitle shows watched percent
                                // instead, e.g. position 30000 of duration 120000 gives ceil(25.0)
                                // = 25%.
                                bean_3.setVideoTeacher(split.length > 1 ? "主讲人：" + split[1] : "已观看至" + (long) Math.ceil(lastPlayPosition * 100D / videoDuration) + "%");
                                // A zero duration yields progress 0 rather than dividing by zero.
                                bean_3.setProgress(videoDuration == 0 ? 0 : (int) Math.ceil(lastPlayPosition * 100D / videoDuration));
                                // Thumbnail lookup uses the folder name with the first "sign" and
                                // following digits removed.
                                bean_3.setVideoImgUrl(NiceUtil.getVideoImgUrl(getContext(), file1.getName().replaceFirst("sign\\d*", "")));
                                childList.add(bean_3);
                            }
                        }


                        //对子文件进行判空
                        if (childList.size() == 0) {
                            continue;
                        }
                        downloadedList.add(new DataTree<>(fatherBean, childList));
                    }

                }
                subscriber.onCompleted();

            }

        }
    }

    private void scanFileComplet() {
        // An empty result shows the empty view; refreshing is still ended below in both branches.
        if (downloadedList.size() == 0) {
            statusLayoutManager.showEmptyData(R.drawable.img_no_data_box, "暂无缓存视频");
        } else {
            //子item的数量
            int allNumber = 0;
            //将子item按名称进行排序
            for (int i = 0; i < downloadedList.size(); i++) {
                // The total count of videos across all groups is passed to the adapter together
                // with the data.
                allNumber += downloadedList.get(i).getSubItems().size();
                List<CourseVideoBean> subItems = downloadedList.get(i).getSubItems();
                Collections.sort(subItems, new Comparator<CourseVideoBean>() {
                    @Override
                    public int compare(CourseVideoBean d1, CourseVideoBean d2) {
                        // Children are ordered by title with String.compareTo, so the order is by
                        // character code, not by locale.
                        return d1.getVideoTitle().compareTo(d2.getVideoTitle());//升序
                    }

                });
                downloadedList.get(i).setSubItems(subItems);
            }
            courseAdapter.setAllNum(allNumber);
            courseAdapter.setDataList(downloadedList, 0);
            statusLayoutManager.showContent();
        }
        // Ends the pull-to-refresh animation whether or not videos were found.
        refreshLayout.endRefreshing();
    }

    private void setAdapter() {
        LinearLayoutManager firstlinearLayoutManager = new LinearLayoutManager(getContext());
        firstlinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        content_rv.setLayoutManager(firstlinearLayoutManager);
        courseAdapter = new OfflineCourseLoadedAdapter(getContext());
        content_rv.setAdapter(courseAdapter);
        // The adapter reports select-all changes and item clicks back to this fragment.
        courseAdapter.setiClickAllState(this);
    }

    @Override
    public void chooseAllState(boolean flag) {
        // Called by the adapter when the selection becomes full or stops being full, keeping the
        // bottom button in step.
        if (flag) {
            setAllChoose(R.drawable.ic_box_orange, "取消");
        } else {
            setAllChoose(drawable, "全选");
        }
    }

    @Override
    public void clickItem(CourseVideoBean bean, List<CourseVideoBean> videoList, int index) {
        // The file may have been removed since the last scan, so existence is checked before
        // opening the player.
        if (new File(bean.getVideoUrl()).exists()) {//存在才跳转
            Intent intent = new Intent(getContext(), WatchLocalVideoActivity.class);
            intent.putExtra("bean", bean);
            // The group's sibling list and the index let the player move between videos; the list
            // must be serializable to fit in the intent.
            intent.putExtra("list", ((Serializable) videoList));
            intent.putExtra("subItemIndex", index);
            startActivityForResult(intent, 0);
        } else {
            Util.t(getContext(), "该视频不存在");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the player triggers a rescan, whatever the request or result code, so
        // watched percentages are refreshed.
        getFileList();
    }

    /**
     * Synchronized with the scan block; creates the "video" folder under the app root if missing
     * and stores its path.
     */
    private synchronized void DirectoryExists() {//获取文件路径
        File file = new File(Util.getRootPath(getContext()) + "/video");
        if (!file.exists()) {
            file.mkdirs();
        }
        filePath = file.toString();

    }

    private void initRefresh() {
        RefreshLayout refreshLayout1 = new RefreshLayout();
        refreshLayout.setRefreshViewHolder(refreshLayout1.getRefreshLayout(getContext(), true));//设置刷新样式
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Only errors thrown while subscribing reach this catch; failures inside the scan arrive
        // through onError instead.
        try {
            getFileList();
        } catch (Exception e) {
            statusLayoutManager.showError(0, "获取已缓存课程出错");
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false turns off load-more, since the whole directory is read in each scan.
        return false;
    }


    private void findView() {
        content_rv = (RecyclerView) findViewById(R.id.content_rv);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshLayout);

        bottom_layout = (RelativeLayout) findViewById(R.id.bottom_layout);
        all_choose_layout = (LinearLayout) findViewById(R.id.all_choose_layout);
        select_img = (ImageView) findViewById(R.id.select_img);
        choose_all_text = (TextView) findViewById(R.id.choose_all_text);
        load_choosed_text = (TextView) findViewById(R.id.load_choosed_text);
        // The bottom action text is set here, so every use of this layout shows the delete label.
        load_choosed_text.setText("删除已勾选");
    }

}
