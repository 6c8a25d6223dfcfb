/*
 * Plays one course video, either online through a controller whose player sends a bearer-token
 * header, or from a downloaded file served by a local HTTP server on a loopback port. When a video
 * list arrives in the intent, it also shows that list in a RecyclerView, switches between items,
 * starts downloads after a storage-permission check and reports watch progress through the
 * presenter. The current video lives in bean, the list in dataList and its index in subItemIndex,
 * and most handlers read or replace these. getIntentData writes to views, so findView must have
 * run before initView.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.watchvideo;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.thread.DefaultThreadFactory;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.CodeUtils;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.WatchVideoAdapter;
import com.ixraria.zhuchengjiaoyu.api.BaseCallModel;
import com.ixraria.zhuchengjiaoyu.api.MyStringCallback;
import com.ixraria.zhuchengjiaoyu.api.RequestUtil;
import com.ixraria.zhuchengjiaoyu.bean.CourseVideoBean;
import com.ixraria.zhuchengjiaoyu.bean.LoginStateBean;
import com.ixraria.zhuchengjiaoyu.bean.UpVideoRecordBean;
import com.ixraria.zhuchengjiaoyu.calback.VideoDialogBackListener;
import com.ixraria.zhuchengjiaoyu.service.NIOHttpServer;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.activity.course.offlinecourse.OffLineCourseActivity;
import com.ixraria.zhuchengjiaoyu.ui.fragment.watchvideo.VideoListDialogFragment;
import com.ixraria.zhuchengjiaoyu.util.LoadDialog;
import com.ixraria.zhuchengjiaoyu.util.NetWorkUtil;
import com.ixraria.zhuchengjiaoyu.util.NoDoubleClick;
import com.ixraria.zhuchengjiaoyu.util.StringUtil;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.util.glide.GlideUtil;
import com.ixraria.zhuchengjiaoyu.videoplayer.LocalPlayerController;
import com.ixraria.zhuchengjiaoyu.videoplayer.NiceVideoPlayer;
import com.ixraria.zhuchengjiaoyu.videoplayer.NiceVideoPlayerManager;
import com.ixraria.zhuchengjiaoyu.videoplayer.TxVideoPlayerController;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTipBtn;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTitleBtn;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the listener interfaces for adapter clicks, the playlist dialog, the presenter's view
 * contract, both player controllers, status-layout retry and permission results, so every callback
 * lands in this activity.
 */
public class WatchVideoActivity extends BaseActivity implements WatchVideoAdapter.IClickItem,
        View.OnClickListener, VideoDialogBackListener, WatchVideoContract.IWatchVideoView,
        TxVideoPlayerController.IVideoControllerListener, OnRetryListener,
        OnPermissionResultListener, LocalPlayerController.ILocalControllerListener {
    /**
     * Entry to the offline-course screen; hidden when no list was passed in.
     */
    @BindView(R.id.action_constraint_layout)
    ConstraintLayout actionConstraintLayout;
    /**
     * When true, testCallLogin returns at once without checking the login state.
     */
    private boolean isHome;
    private NiceVideoPlayer video_player;
    private ImageView offline_cache_img;
    private TextView play_title_text,play_teacher_text;
    private ImageView contact_qq_img;
    private LinearLayoutManager manager;
    private RecyclerView recyclerView;
    /**
     * Holds the item picked for download across the asynchronous permission request, from
     * clickItem until startDownload reads it after the grant.
     */
    private CourseVideoBean downloadBean;
    private WatchVideoAdapter watchVideoAdapter;
    /**
     * Null means single-video mode: homeVideo returns true, and the list-based methods return
     * early or skip their list work.
     */
    private List<CourseVideoBean> dataList;
    /**
     * Set with mIndex by moveToPosition when the target row lies below the visible range; the
     * scroll listener clears it and finishes the scroll to the top.
     */
    private boolean move = false;
    private int mIndex;
    private WatchVideoPresenter watchVideoPresenter;
    private Dialog getAddressDialog;
    /**
     * The video now playing; backListener replaces it. Its duration field also carries the resume
     * position, because back stores the current position there and the controllers start from it.
     */
    private CourseVideoBean bean;
    /**
     * Index of the current item in dataList, or -1 when unknown, in which case playNext does
     * nothing.
     */
    private int subItemIndex = -1;
    private VideoListDialogFragment videoListDialogFragment;
    /**
     * Online and local controllers are each created once, then reattached to the player whenever
     * playback switches between the two modes.
     */
    private TxVideoPlayerController controller;
    private LocalPlayerController controllerLocal;
    /**
     * Each startLocalService call replaces this with a new pool; onDestroy shuts down whichever
     * pool is held at that moment.
     */
    private ThreadPoolExecutor singleThreadPool;

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_actionbar;
    }

    @Override
    protected void initStatusLayout() {
        // Builds the content, empty, error, loading and network-error views, and routes the retry
        // action to onRetry.
        statusLayoutManager = StatusLayoutManager
                .newBuilder(this)
                .contentView(R.layout.watch_video_content_layout)
                .emptyDataView(R.layout.empty_data_layout)
                .errorView(R.layout.error_layout)
                .loadingView(R.layout.loading_data_layout)
                .netWorkErrorView(R.layout.network_error_layout)
                .onRetryListener(this)
                .build();
        // Stays on the loading view until a local file starts playing or the online address
        // arrives.
        statusLayoutManager.showLoading();
    }

    @Override
    public void onRetry() {
        // The presenter is null until initView runs. This path passes false to getVideoAddress,
        // like the first load, while clickRetry passes true.
        if (watchVideoPresenter != null) {
            statusLayoutManager.showLoading();
            watchVideoPresenter.getVideoAddress(false);
        }
    }

    @Override
    protected String titleString() {
        String stringExtra = getIntent().getStringExtra("title");
        // A missing or empty "title" extra falls back to a fixed default title.
        if (TextUtils.isEmpty(stringExtra)) {
            return "限时免费";
        }
        return stringExtra;
    }

    @Override
    protected void clickBack() {
        back();
    }

    @Override
    protected void initData() {
        super.initData();
        // Binds the views that getIntentData and the player setup use next.
        findView();
    }

    @Override
    protected void initView() {
        super.initView();
        getIntentData();
        testCallLogin();
        setAdapter();
        watchVideoPresenter = new WatchVideoPresenter(this);
        String watchUrl = null;
        // A non-empty path from OkDownload for the download URL means the video was downloaded, so
        // it plays locally instead of fetching an online address.
        if (bean != null) {
            if(!TextUtils.isEmpty(bean.getDownloadUrl())) {
                watchUrl = OkDownload.getInstance().getTagPath(bean.getDownloadUrl());
            }
        }
        if (!TextUtils.isEmpty(watchUrl)) {
            bean.setVideoUrl(watchUrl);
            Progress tagProgress = OkDownload.getInstance().getTagProgress(bean.getDownloadUrl());
            // When the saved file is missing and its folder has no "sign"+userId suffix, the path
            // is rebuilt under the current root. For example, folder ".../video/c1", user 7 and
            // file "a.mp4": split("video")[1] gives "/c1", so the path becomes root +
            // "/video/c1sign7/a.mp4".
            if (!new File(bean.getVideoUrl()).exists()
                    && !tagProgress.folder.contains("sign" + Util.getUserId(this))) {
                bean.setVideoUrl(Util.getRootPath(this) + "/video" + tagProgress.folder.split("video")[1] +
                        "sign" + Util.getUserId(this) + "/" + tagProgress.fileName);
            }
            // The local server must be running before the player opens the loopback URL.
            startLocalService();
            Util.closeLoadingDialog(getAddressDialog);
            // initPlayer runs first to set up the view; initLocalPlayer then replaces the player
            // type, URL and controller with the local ones.
            if (controllerLocal == null) {
                initPlayer();
                initLocalPlayer(bean);
            } else {
                controllerLocal.startVideoListitem(bean);
            }
            statusLayoutManager.showContent();
        } else {
            // No local copy exists, so the presenter is asked for the online play address.
            watchVideoPresenter.getVideoAddress(false);
        }
        offline_cache_img.setImageResource(R.drawable.ic_download_white);
    }


    @Override
    protected void setListener() {
        super.setListener();
        actionConstraintLayout.setOnClickListener(this);
        contact_qq_img.setOnClickListener(this);
    }

    @Override
    public CourseVideoBean getVideoBean() {
        return bean;
    }

    @Override
    public boolean homeVideo() {
        return dataList == null;
    }

    @Override
    public void showMsg(String msg) {
        // Pauses playback so the message is not covered by a running video.
        if(video_player.isPlaying()) {
            video_player.pause();
        }
        Util.showMsg(this, msg, statusLayoutManager);
        Util.closeLoadingDialog(getAddressDialog);
    }

    @Override
    public void getVideoUrlSuccess(CourseVideoBean bean) {
        // Copies only the play URL and duration into the current bean, keeping its title, id and
        // other fields.
        this.bean.setPlayUrl(bean.getPlayUrl());
        this.bean.setDuration(bean.getDuration());
        Util.closeLoadingDialog(getAddressDialog);
        // When the controller already exists it is reattached, because local playback may have
        // swapped in controllerLocal; startVideoListitem then loads the new bean.
        if (controller == null) {
            initPlayer();
        } else {
            video_player.setController(controller);
            controller.startVideoListitem(this.bean);
        }
        statusLayoutManager.showContent();
    }

    @Override
    public Context getcontext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // Ignores repeated fast clicks on the same view id.
        if (NoDoubleClick.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.action_constraint_layout:
                if (video_player.isPlaying()) {
                    video_player.pause();
                }
                // Request code 0; on return, onActivityResult refreshes each row's download state.
                startActivityForResult(new Intent(this, OffLineCourseActivity.class), 0);
                break;
            case R.id.contact_qq_img:
                Random random = new Random();
                // Picks one of two contact ids at random. If the chat app's package is installed,
                // its chat URI opens; otherwise a dialog offers to dial.
                int anInt = random.nextInt(2);
                if (checkQQExist()) {
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin="+(anInt == 0 ? "123456789" :"987654321")+"&version=1")));
                } else {
                    CustomDialogTitleBtn customDialogTitleBtn = new CustomDialogTitleBtn(this);
                    customDialogTitleBtn.setTvTitle("是否拨打星河学院报名热线：");
                    customDialogTitleBtn.getCancelText().setVisibility(View.GONE);
                    customDialogTitleBtn.setActionListener(view -> {
                        // Dials the number shown in the dialog with its dashes removed.
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customDialogTitleBtn.getTvContent().getText().toString().replaceAll("-", ""))));
                        customDialogTitleBtn.dismiss();

                    });
                    customDialogTitleBtn.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取传递过来的数据
     */
    @SuppressWarnings("unchecked")
    private void getIntentData() {
        bean = (CourseVideoBean) (getIntent().getSerializableExtra("bean"));
        isHome = getIntent().getBooleanExtra("isHome", false);
        dataList = (List<CourseVideoBean>) getIntent().getSerializableExtra("data");
        if (dataList != null) {
            // Clears the playing flag on every list item so no row shows a stale playing state.
            for (CourseVideoBean c : dataList) {
                c.setIsPlaying(0);
            }
        }
        // Without a bean there is nothing to play, so a toast is shown and the activity finishes.
        if (bean == null) {
            Util.t(this, "视频出错");
            finish();
            return;
        }
        setPlayTitle();
        // Single-video mode hides the offline entry and shows the contact icon. List mode reads
        // the starting index, which defaults to -1.
        if (dataList == null) {
            actionConstraintLayout.setVisibility(View.GONE);
            contact_qq_img.setVisibility(View.VISIBLE);
        } else {
            subItemIndex = getIntent().getIntExtra("subItemIndex", -1);
            actionConstraintLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setPlayTitle() {
        play_title_text.setText("正在播放："+bean.getVideoTitle());
        play_teacher_text.setText("——"+bean.getVideoTeacher());
    }

    private void initLocalPlayer(CourseVideoBean bean) {
        // The file name is escaped with CodeUtils.string2Unicode and appended to a loopback URL
        // whose port comes from the same string resource that startLocalService passes to the
        // server, so both sides use one port.
        String unicode = CodeUtils.string2Unicode(new File(bean.getVideoUrl()).getName());
        video_player.setPlayerType(222);
        controllerLocal = new LocalPlayerController(this);
        controllerLocal.setTitle(new File(bean.getVideoUrl()).getName());
        controllerLocal.setSpeed();
        // The local controller gets an empty length, while initPlayer passes the bean's time.
        controllerLocal.setLenght("");
        video_player.setUp("http://127.0.0.1:" + getResources().getString(R.string.k4) + "/" + unicode, null);
        video_player.setController(controllerLocal);
        // Together with setPlayPositon, this makes local playback resume from the position kept in
        // the bean's duration field.
        video_player.continueFromLastPosition(true);
        controllerLocal.setPlayPositon(bean.getDuration());
        controllerLocal.setLocalControllerListener(this);
        setPlayTitle();
        if (watchVideoAdapter != null) {
            watchVideoAdapter.setPosition(bean.getId());
        }
    }

    //初始化播放模块
    private void initPlayer() {
        // Uses player type 111 here, against 222 for local playback.
        video_player.setPlayerType(111);
        controller = new TxVideoPlayerController(this);
        controller.setTitle(bean.getVideoTitle());
        controller.setSpeed();
        controller.setLenght(bean.getTime());
        controller.setPlayPositon(bean.getDuration());
        Map<String,String> header = new HashMap<>();
        // The token, with blanks removed, goes in an Authorization header so the stream request is
        // authenticated.
        header.put("Authorization","Bearer " + Util.replaceBlank(Util.getToken(this)));
        video_player.setUp(bean.getPlayUrl(),header);
        // Loads the cover image into the controller through the top activity.
        GlideUtil.load(ActivityUtils.getTopActivity(), bean.getDefaultMediaImage(),
                controller.imageView(), null);
        video_player.setController(controller);
        if(watchVideoAdapter != null) {
            watchVideoAdapter.setPosition(bean.getId());
        }
        controller.setiVideoControllerListener(this);
        controller.setContinuePlay(false);
    }

    @Override
    public void playCompleted() {
        //播放完成上传播放记录
        upMediaRecord(true);
    }

    @Override
    public void firstPlay() {
        // Marks the list item with the same id as started (media_status 1); only the first match
        // is changed.
        if (dataList != null) {
            for (CourseVideoBean c : dataList) {
                if (c.getId() == bean.getId()) {
                    c.setMedia_status(1);
                    break;
                }
            }
        }
    }

    @Override
    public void replay() {
        // Replays through the online controller.
        controller.replayVideo(bean);
    }

    @Override
    public void playNext() {
        try {
            // With 5 items and subItemIndex 4, the last item, a toast says there is no next
            // episode. Otherwise the next index is passed to clickItem as a play request.
            if (dataList != null && subItemIndex != -1) {
                if (subItemIndex == (dataList.size() - 1)) {
                    Util.t(this, "已经是最后一集了");
                } else {
                    clickItem(dataList.get(subItemIndex + 1), false, subItemIndex + 1);
                }
            }
        }catch (Exception e){

        }
    }

    @Override
    public void LocalPlayPause() {
        // The local controller's pause and start go to the same row-state updates as the online
        // ones.
        videoPause();
    }

    @Override
    public void localPlayStart() {
        videoStart();
    }

    @Override
    public void playPaused() {
        // Reports progress before updating the row to the paused state.
        upMediaRecord(false);
        videoPause();
    }

    @Override
    public void playStart() {
        videoStart();
    }

    @Override
    public void playError() {
        upMediaRecord(false);
    }

    @Override
    public void clickRetry() {
        if (watchVideoPresenter != null) {
            // The retry button passes true, as backListener does when it fetches an address.
            watchVideoPresenter.getVideoAddress(true);
        }
    }

    @Override
    public void startPlay() {
        // Checks that the downloaded file still exists before local playback starts.
        if (!new File(bean.getVideoUrl()).exists()) {
            Util.t(this, "文件不存在");
        } else {
            controllerLocal.startPaly();
        }
    }

    @Override
    public void openVideoListDialog() {
        // Passes the current id and the whole list to the dialog. The fragment is kept so
        // backListener can dismiss it after a choice.
        if(dataList != null && dataList.size() > 0) {
            videoListDialogFragment = new VideoListDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("id", bean.getId());
            bundle.putSerializable("data", (Serializable) this.dataList);
            videoListDialogFragment.setArguments(bundle);
            videoListDialogFragment.show(getSupportFragmentManager(), "VideoListDialogFragment");
        }else{
            Util.t(this, "暂无该类型播放列表");
        }
    }

    private void showDialog() {
        // Creates the loading dialog once and reuses it; Util.closeLoadingDialog hides it when an
        // address arrives or a message is shown.
        if (getAddressDialog == null) {
            getAddressDialog = new LoadDialog().loadDialog(this, "加载中");
        }
        getAddressDialog.show();
    }

    @Override
    public void backListener(CourseVideoBean item, CourseVideoBean localItem, int position) {
        try {
            if (bean.getId() == item.getId()) {
                Util.t(this, "该视频正在播放");
            } else {
                String watchUrl = OkDownload.getInstance().getTagPath(item.getDownloadUrl());
                if (TextUtils.isEmpty(watchUrl)) {
                    upMediaRecord(false);
                }
                bean = item;
                watchVideoAdapter.setPosition(item.getId());
                setPlayTitle();
                // A null localItem comes from a list click: a local download path means local
                // play, otherwise the loading dialog shows while the address is fetched for the
                // new bean.
                if (localItem == null) {
                    if (!TextUtils.isEmpty(watchUrl)) {
                        item.setVideoUrl(watchUrl);
                        Progress tagProgress = OkDownload.getInstance().getTagProgress(item.getDownloadUrl());
                        if (!new File(item.getVideoUrl()).exists()
                                && !tagProgress.folder.contains("sign" + Util.getUserId(this))) {
                            item.setVideoUrl(Util.getRootPath(this) + "/video" + tagProgress.folder.split("video")[1] +
                                    "sign" + Util.getUserId(this) + "/" + tagProgress.fileName);
                        }
                        startLocalService();
                        if (controllerLocal == null) {
                            initLocalPlayer(item);
                        } else {
                            video_player.setController(controllerLocal);
                        }
                        // Checks the login state before local playback, as initView does.
                        testCallLogin();
                        controllerLocal.startVideoListitem(item);
                    } else {
                        showDialog();
                        watchVideoPresenter.getVideoAddress(true);
                    }
                } else {
                    // A localItem with a video URL plays from disk. Otherwise getVideoUrlSuccess
                    // copies the localItem's play URL and duration into bean (which is now item)
                    // and plays online.
                    if (!TextUtils.isEmpty(localItem.getVideoUrl())) {
                        bean = localItem;
                        Progress tagProgress = OkDownload.getInstance().getTagProgress(localItem.getDownloadUrl());
                        if (!new File(localItem.getVideoUrl()).exists()
                                && !tagProgress.folder.contains("sign" + Util.getUserId(this))) {
                            localItem.setVideoUrl(Util.getRootPath(this) + "/video" + tagProgress.folder.split("video")[1] +
                                    "sign" + Util.getUserId(this) + "/" + tagProgress.fileName);
                        }
                        startLocalService();
                        if (controllerLocal == null) {
                            initLocalPlayer(localItem);
                        } else {
                            video_player.setController(controllerLocal);
                        }
                        testCallLogin();
                        controllerLocal.startVideoListitem(localItem);
                    }else{
                        getVideoUrlSuccess(localItem);
                    }
                    if(videoListDialogFragment != null) {
                        videoListDialogFragment.dismiss();
                    }
                    if(controllerLocal != null) {
                        // Leaves fullscreen in both controllers, so the player returns to normal
                        // size after a pick from the dialog.
                        controllerLocal.hideFullScreen(0);
                    }
                    if(controller != null) {
                        controller.hideFullScreen(0);
                    }
                }
                subItemIndex = position;
                moveToPosition(position);
                dataList.get(position).setMedia_status(1);
            }
        }catch (Exception e){

        }
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        if (dataList != null) {
            manager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(manager);
            // The adapter gets the restored in-progress download tasks so rows can show download
            // progress.
            watchVideoAdapter = new WatchVideoAdapter(this, dataList, OkDownload.restore(DownloadManager.getInstance().getDownloading()));
            recyclerView.setAdapter(watchVideoAdapter);
            watchVideoAdapter.setiClickItem(this);
            // Scrolls the current video's row to the top at start.
            moveToPosition(watchVideoAdapter.getPositionById(bean.getId()));
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Second phase of moveToPosition: after scrollToPosition has brought the
                    // target into view, usually as the bottom row, its top offset is scrolled away
                    // so the row sits at the top.
                    if (move) {
                        move = false;
                        //获取要置顶的项在当前屏幕的位置
                        int n = mIndex - manager.findFirstVisibleItemPosition();
                        // n is the target's child index among visible rows; the bounds check skips
                        // the adjustment when the target is still off screen.
                        if (0 <= n && n < recyclerView.getChildCount()) {
                            //获取要置顶的项顶部离RecyclerView顶部的距离
                            int top = recyclerView.getChildAt(n).getTop();
                            //最后的移动
                            recyclerView.scrollBy(0, top);
                        }
                    }
                }
            });
        }
    }

    /**
     * 使指定的项目滚动到列表顶部
     */
    private void moveToPosition(int n) {
        //记录要置顶项在RecyclerView中的位置，供滚动监听使用
        mIndex = n;
        //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        int firstItem = manager.findFirstVisibleItemPosition();
        // With rows 2 to 6 visible: n=1 uses scrollToPosition, n=4 scrolls by the top of child 2,
        // and n=9 uses scrollToPosition and sets move so the listener finishes the scroll.
        int lastItem = manager.findLastVisibleItemPosition();
        //然后区分情况
        if (n <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            recyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            recyclerView.scrollToPosition(n);
            //这里这个变量是用在RecyclerView滚动监听里面的
            move = true;
        }
    }

    @Override
    public void clickItem(CourseVideoBean item, boolean flag, final int position) {
        //flag == false ? 播放 ： 下载
        if (dataList == null) {
            // Rows exist only in list mode, so this is ignored without a list.
            return;
        }
        if (flag) {
            //下载
            if (!Util.getDownloadOrNot(this, getIntent().getIntExtra("isAudition", 3))) {
                return;
            }
            if (NetWorkUtil.isNetworkAvailable(this)) {
                downloadBean = item;
                // When getNetWorkStatus returns anything but 1, the download starts at once only
                // if the "load" setting is true; otherwise a confirmation dialog asks first.
                if (NetWorkUtil.getNetWorkStatus(this) != 1) {
                    SharedPreferences downloadClose = getSharedPreferences("setting", Context.MODE_PRIVATE);
                    boolean load = downloadClose.getBoolean("load", false);
                    if (load) {
                        toDownLoad();
                    } else {
                        CustomDialogTipBtn customDialogTipBtn = new CustomDialogTipBtn(this);
                        customDialogTipBtn.getTvTitle().setText(getString(R.string.tip_video_down_wifi));
                        customDialogTipBtn.getSureText().setTextColor(ContextCompat.getColor(this, R.color.white));
                        customDialogTipBtn.getCancelText().setTextColor(ContextCompat.getColor(this, R.color.c3));
                        customDialogTipBtn.getCancelText().setText("取消");
                        customDialogTipBtn.getSureText().setText("确定");
                        customDialogTipBtn.setActionLisenter(view -> toDownLoad());
                        customDialogTipBtn.show();
                    }
                } else {
                    toDownLoad();
                }
            } else {
                Util.t(WatchVideoActivity.this, "网络异常，请检查网络");
            }
        } else {
            if (bean.getId() == item.getId()) {
                Util.t(this, "该视频正在播放");
            } else {
                backListener(item, null, position);
            }
        }
    }

    /**
     * 判断权限，开始下载
     */
    private void toDownLoad() {
        // Requests storage write and read; the result arrives in onAllGranted or onDeined on this
        // activity.
        RTPermission.Builder builder =
                new RTPermission.Builder()
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE);
        builder
                .start(this, this);
    }

    @Override
    public void onAllGranted(String[] permissions) {
        startDownload();
    }

    @Override
    public void onDeined(String[] permissions) {
        Util.t(this, "申请权限失败，无法下载");
    }

    private void startDownload() {
        // The download URL is both the request and the OkDownload tag, so getTagPath and
        // getTagProgress later find the file by that same URL. The bean is stored in extra2, which
        // changeState checks.
        GetRequest request = OkGo.get(downloadBean.getDownloadUrl())
                .headers("Authorization", "Bearer " + Util.replaceBlank(Util.getToken(this)));

        OkDownload.request(downloadBean.getDownloadUrl(), request)
                .folder(getDownloadPath())
                .fileName(StringUtil.getVideoFileName(downloadBean))
                .extra2(downloadBean)
                .save()
                .start();
        Util.t(WatchVideoActivity.this, "1个下载任务已添加");
        // Records the download on the server, then gives the adapter the new task list so the row
        // shows progress.
        watchVideoPresenter.addDownloadRecord(downloadBean.getId());
        if (watchVideoAdapter != null) {
            watchVideoAdapter.setTaskList(OkDownload.restore(DownloadManager.getInstance().getDownloading()));
        }
    }

    private String getDownloadPath() {
        // The folder is root + "/video/" + the "path" extra + "sign" + userId; for path "c1" and
        // user 7 that is root/video/c1sign7. Missing directories are created.
        String downloadPath = Util.getRootPath(WatchVideoActivity.this)
                + "/video/" + getIntent().getStringExtra("path")
                + "sign" + Util.getUserId(this);
        if (!new File(downloadPath).exists()) {
            new File(downloadPath).mkdirs();
        }
        return downloadPath;
    }

    private void findView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        offline_cache_img = findViewById(R.id.action_image_view);
        video_player = (NiceVideoPlayer) findViewById(R.id.video_player);
        play_title_text = findViewById(R.id.play_title_text);
        play_teacher_text = findViewById(R.id.play_teacher_text);
        contact_qq_img = (ImageView) findViewById(R.id.contact_qq_img);
    }

    @Override
    protected void onStop() {
        LogUtils.i("watch:onStop");
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes through the player manager only if the video was paused.
        if (video_player.isPaused()) {
            NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
        }
        super.onRestart();
    }

    @Override
    public void onBackPressed() {
        try {
            // When the player manager handles the press, nothing else runs; otherwise back()
            // reports progress and finishes.
            if (NiceVideoPlayerManager.instance().onBackPressd()) return;
            back();
        }catch(Exception e){
            back();
        }
        super.onBackPressed();
    }

    /**
     * Reports progress only in list mode with a chapter "id" extra. Duration is 0 when complete;
     * otherwise it is the current position while playing or paused, or the saved bean duration.
     * Status is 2 when complete and 1 otherwise.
     */
    private void upMediaRecord(boolean isComplete) {
        if(dataList == null){
            return;
        }
        int intExtra = getIntent().getIntExtra("id", -1);
        if(intExtra == -1){
            return;
        }
        UpVideoRecordBean upVideoRecordBean = new UpVideoRecordBean();
        long obj = 0;
        if(!isComplete) {
            obj = video_player.isPlaying() || video_player.isPaused() ?  video_player.getCurrentPosition() : this.bean.getDuration();
        }
        upVideoRecordBean.setDuration(obj);
        upVideoRecordBean.setChapterId(intExtra);
        upVideoRecordBean.setMediaId(bean.getId());
        upVideoRecordBean.setStatus(isComplete ? 2 : 1);
        watchVideoPresenter.upVideoRecord(upVideoRecordBean);
    }

    private void back() {
        upMediaRecord(false);
        // Keeps the current position in the bean before the player is released, since the position
        // is no longer readable after release.
        this.bean.setDuration(video_player.getCurrentPosition());
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        Intent intent = new Intent();
        if (dataList != null) {
            // Returns the list, with its updated media and playing states, under "list" with
            // result code 0.
            intent.putExtra("list", (Serializable) dataList);
        }
        setResult(0, intent);
        finish();
    }

    /**
     * 校验QQ是否存在
     */
    public boolean checkQQExist(){
        PackageManager packageManager = getPackageManager();
        try {
            // getApplicationInfo throws NameNotFoundException when the package is absent, which
            // gives false. MATCH_UNINSTALLED_PACKAGES also matches packages uninstalled with their
            // data kept.
            packageManager.getApplicationInfo("com.tencent.mobileqq", PackageManager.MATCH_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Runs for any request code, so returning from the offline screen refreshes the
            // download state of each row.
            if (watchVideoAdapter != null && dataList != null) {
                changeState();
            }
        }catch (Exception e){
        }
    }

    private void changeState() {
        // On an io thread, resets the progress of each list item that has no stored task tagged
        // with its download URL and carrying a bean in extra2. Then, on the main thread, it passes
        // the current downloading tasks to the adapter.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                List<DownloadTask> restore = OkDownload.restore(DownloadManager.getInstance().getAll());
                for (CourseVideoBean c : dataList) {
                    boolean haveData = false;
                    for (DownloadTask d : restore) {
                        CourseVideoBean courseVideoBean = (CourseVideoBean) d.progress.extra2;
                        if (courseVideoBean != null) {
                            if (c.getDownloadUrl().equals(d.progress.tag)) {
                                haveData = true;
                                break;
                            }
                        }
                    }
                    if (!haveData) {
                        c.setProgress(0);
                    }
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                if (watchVideoAdapter != null) {
                    watchVideoAdapter.setTaskList(OkDownload.restore(DownloadManager.getInstance().getDownloading()));
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {

            }
        });
    }

    private void startLocalService(){
        // A single worker thread with a queue of 1024; further tasks are rejected by AbortPolicy.
        singleThreadPool = new ThreadPoolExecutor(1,1,0,TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(1024),new DefaultThreadFactory(),new ThreadPoolExecutor.AbortPolicy());
        // The server gets the port from resource k4, the name of the video file's parent folder
        // and the user id. For root/video/c1sign7/a.mp4 the folder name is "c1sign7".
        singleThreadPool.execute(() -> NIOHttpServer.getInstance().startServer(Integer.parseInt(getResources().getString(R.string.k4))
                , new File(new File(bean.getVideoUrl()).getParent()).getName(), Util.getUserId(this), new NIOHttpServer.MyListener() {
                    @Override
                    public void success() {

                    }

                    @Override
                    public void fail(String message) {

                    }
                }));
    }

    /**
     * 查看是否是登录状态
     */
    public void testCallLogin() {
        // Skipped when isHome is set. A saved phone number triggers a GET to /auth/user/current,
        // handled by MyStringCallback; with no phone number the user is sent to log in again.
        if (isHome) {
            return;
        }
        if (!TextUtils.isEmpty(getSharedPreferences("userinfo", MODE_PRIVATE).getString("phone", ""))) {
            GetRequest<BaseCallModel<LoginStateBean>> request = RequestUtil.getRequest(this, null, "/auth/user/current", true);
            if (request != null) {
                request.execute(new MyStringCallback<BaseCallModel<LoginStateBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseCallModel<LoginStateBean>> response) {
                        super.onSuccess(response);
                    }
                });
            }
        } else {
            Util.reLogin(this, "登录失效，请重新登录");
        }

    }

    @Override
    protected void onPause() {
        if (video_player != null) {
            // Reports progress whenever the activity pauses, once the player view exists.
            upMediaRecord(false);
        }
        super.onPause();
        LogUtils.i("watch:onPause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (singleThreadPool != null) {
            // shutdown lets the running server task go on and accepts no new ones.
            singleThreadPool.shutdown();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait uses a white navigation bar and allows swipe-back; landscape uses a black bar
        // and disables swipe-back.
        mImmersionBar.navigationBarColor(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? android.R.color.white : android.R.color.black).init();
        mSwipeBackHelper.setSwipeBackEnable(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    public void videoPause() {
        if(watchVideoAdapter == null){
            return;
        }
        // A negative index means the current video is not in the list, so no row changes.
        int positionById = watchVideoAdapter.getPositionById(this.bean.getId());
        if(positionById < 0){
            return;
        }
        for(CourseVideoBean b : dataList){
            b.setIsPlaying(0);
        }
        // Clears every row, then marks only the current one with 3, the value for the paused
        // state.
        dataList.get(positionById).setIsPlaying(3);
        watchVideoAdapter.setPosition(this.bean.getId());
    }

    public void videoStart() {
        if(watchVideoAdapter == null){
            return;
        }
        int positionById = watchVideoAdapter.getPositionById(this.bean.getId());
        if(positionById < 0){
            return;
        }
        for(CourseVideoBean b : dataList){
            b.setIsPlaying(0);
        }
        // Same steps as videoPause, but the current row gets 4, the value for the started state.
        dataList.get(positionById).setIsPlaying(4);
        watchVideoAdapter.setPosition(this.bean.getId());
    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        // Does the same reporting, position saving, player release and result setup as back(), but
        // lets the superclass finish the activity.
        upMediaRecord(false);
        this.bean.setDuration(video_player.getCurrentPosition());
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        Intent intent = new Intent();
        if (dataList != null) {
            intent.putExtra("list", (Serializable) dataList);
        }
        setResult(0, intent);
        super.onSwipeBackLayoutExecuted();
    }
}
