package com.ixraria.zhuchengjiaoyu.ui.activity.watchlocalvideo;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.thread.DefaultThreadFactory;
import com.lzy.okserver.CodeUtils;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.WatchLocalVideoAdapter;
import com.ixraria.zhuchengjiaoyu.bean.CourseVideoBean;
import com.ixraria.zhuchengjiaoyu.calback.DialogBackListener;
import com.ixraria.zhuchengjiaoyu.service.NIOHttpServer;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.fragment.watchvideo.LocalVideoListDialogFragment;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.videoplayer.LocalPlayerController;
import com.ixraria.zhuchengjiaoyu.videoplayer.NiceUtil;
import com.ixraria.zhuchengjiaoyu.videoplayer.NiceVideoPlayer;
import com.ixraria.zhuchengjiaoyu.videoplayer.NiceVideoPlayerManager;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class WatchLocalVideoActivity extends BaseActivity implements
        NIOHttpServer.MyListener, LocalPlayerController.ILocalControllerListener, DialogBackListener<CourseVideoBean> {

    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.play_title_text)
    TextView playTitleText;
    @BindView(R.id.play_teacher_text)
    TextView playTeacherText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<CourseVideoBean> dataList;
    private CourseVideoBean bean;
    private ThreadPoolExecutor singleThreadPool;
    /**
     * Row targeted by the last moveToPosition call; the scroll listener reads it to finish
     * aligning that row after a scrollToPosition.
     */
    private int mIndex;
    /**
     * Set only when the target row was below the visible range; the next scroll-state change
     * consumes it and resets it to false.
     */
    private boolean move = false;
    private LinearLayoutManager manager;

    private LocalPlayerController controller;
    private WatchLocalVideoAdapter watchVideoAdapter;

    private LocalVideoListDialogFragment videoListDialogFragment;

    /**
     * List position of the current video, -1 when the intent omits it; while it stays -1, playNext
     * does nothing.
     */
    private int subItemIndex = -1;

    @Override
    protected String titleString() {
        return "本地视频";
    }

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_actionbar;
    }

    @Override
    protected void initStatusLayout() {
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.watch_video_content_layout)
                .emptyDataView(R.layout.empty_data_layout)
                .errorView(R.layout.error_layout)
                .loadingView(R.layout.loading_data_layout)
                .netWorkErrorView(R.layout.network_error_layout)
                .build();
        statusLayoutManager.showContent();
    }

    @Override
    protected void clickBack() {
        back();
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run first, because startLocalService and initPlayer both read bean, which is set
        // here.
        getLocalVideoList();

        startLocalService();

        initPlayer();
    }

    private void getLocalVideoList() {
        // The bean extra must be present, since its title is read right after; the list extra may
        // be null.
        dataList= (List<CourseVideoBean>) getIntent().getSerializableExtra("list");
        bean= (CourseVideoBean) getIntent().getSerializableExtra("bean");
        playTitleText.setText("正在播放："+bean.getVideoTitle());
        subItemIndex = getIntent().getIntExtra("subItemIndex",-1);

        setAdapter();
    }

    /**
     * 联动
     */
    private void setAdapter(){
        // With no list, no layout manager, adapter or scroll listener is created.
        if (dataList!=null){
            manager= new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);

            watchVideoAdapter = new WatchLocalVideoAdapter(dataList);
            recyclerView.setAdapter(watchVideoAdapter);
            watchVideoAdapter.setOnItemClickListener((adapter, view, position) ->
                    clickItem(watchVideoAdapter.getItem(position),position));

            // The starting row is located by title, not by the subItemIndex extra.
            int positionByName = watchVideoAdapter.getPositionByName(bean.getVideoTitle());
            moveToPosition(positionByName);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Finishes the third case of moveToPosition. n is the target's offset among
                    // visible children, e.g. mIndex 12 with first visible 9 gives child 3, and
                    // scrolling by that child's top brings it to the top edge.
                    if (move) {
                        move = false;
                        int n = mIndex - manager.findFirstVisibleItemPosition();
                        if (0 <= n && n < recyclerView.getChildCount()) {
                            int top = recyclerView.getChildAt(n).getTop();
                            recyclerView.scrollBy(0, top);
                        }
                    }
                }
            });
        }
    }

    /**
     * item点击事件
     * @param bean
     */
    public void clickItem(CourseVideoBean bean,int subItemIndex) {
        // 判断是否正在播放该视频和是否是另外一个视频
        for (CourseVideoBean courseVideoBean : watchVideoAdapter.getData()) {
            // All isPlaying flags are cleared on every call, even when the tapped video is already
            // playing.
            courseVideoBean.setIsPlaying(0);
        }

        // Same video is detected by title equality; then only a toast is shown and nothing
        // restarts.
        if (this.bean.getVideoTitle().equals(bean.getVideoTitle())){
            Util.t(this,"该视频正在播放");
        }else {
            this.bean=bean;
            this.subItemIndex = subItemIndex;
            playTitleText.setText("正在播放："+new File(this.bean.getVideoUrl()).getName());

            // Marks the new row by title, starts the bean through the controller, then scrolls the
            // list to the new index.
            watchVideoAdapter.setPlayVideo(this.bean.getVideoTitle());

            controller.startVideoListitem(this.bean);
            moveToPosition(subItemIndex);
        }
    }

    /**
     * 移动到指定位置
     */
    private void moveToPosition(int n) {
        // Three cases. A target at or above the first visible row is scrolled straight into view.
        // A visible target is scrolled by its child's top, e.g. first 4 and n 7 uses child 3. A
        // target below the last visible row is scrolled into view and then aligned by the listener
        // through move.
        mIndex = n;
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            recyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            recyclerView.scrollToPosition(n);
            move = true;
        }
    }

    private void startLocalService(){

        // One worker thread with a queue of 1024; AbortPolicy makes any submission past that throw
        // RejectedExecutionException.
        singleThreadPool=new ThreadPoolExecutor(1, 1, 0,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(1024),
                new DefaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());

        // The server gets the resource port, the name of the video file's parent directory, the
        // user id and this activity as its listener.
        singleThreadPool.execute(()->NIOHttpServer.getInstance().startServer(Integer.parseInt(getResources().getString(R.string.k4)),
                new File(new File(bean.getVideoUrl()).getParent()).getName(),Util.getUserId(this),WatchLocalVideoActivity.this));
    }

    private void initPlayer(){
        String fileName = new File(bean.getVideoUrl()).getName();
        // The URL path carries this encoded form, not the raw file name.
        String name = CodeUtils.string2Unicode(fileName);

        videoPlayer.setPlayerType(222);

        controller = new LocalPlayerController(this);
        controller.setTitle(new File(bean.getVideoUrl()).getName());
        controller.setSpeed();
        controller.setLenght("");

        // Uses the same resource port as startLocalService, so the server and the player address
        // must stay in step.
        videoPlayer.setUp("http://127.0.0.1:"+getResources().getString(R.string.k4)+"/"+name,null);
        videoPlayer.setController(controller);

        controller.setLocalControllerListener(this);

        // Null when no list was passed.
        if (watchVideoAdapter != null) {
            // 标记
            watchVideoAdapter.setPlayVideo(bean.getVideoTitle());
        }
    }

    @Override
    public void startPlay() {
        // Existence is checked at every start; a missing file goes to fail, which puts the
        // controller into its error state.
        if (!new File(bean.getVideoUrl()).exists()){
            fail("文件不存在");
        }else {

            controller.startPaly();
        }
    }

    @Override
    public void openVideoListDialog() {
        // 弹出剧集列表
        if (dataList!=null&&dataList.size()>0){
            videoListDialogFragment = new LocalVideoListDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("name",bean.getVideoTitle());
            bundle.putSerializable("data", (Serializable) dataList);
            videoListDialogFragment.setArguments(bundle);
            videoListDialogFragment.show(getSupportFragmentManager(),"LocalVideoListDialogFragment");
        }else {
            Util.t(this,"暂无该类型播放列表");
        }
    }

    @Override
    public void replay() {
        // 本地 重播
        try {
            // Any exception from the replay is caught and dropped, leaving the player as it was.
            controller.replayVideo(bean);
        }catch (Exception e){}
    }

    @Override
    public void playNext() {
        // 播放下一集，其实就是将这个bean替换成下一个集合元素
        try {
            if (dataList!=null){
                // Example: with 5 items, index 4 only shows the last-episode toast, while index 2
                // plays item 3 through clickItem, which sets subItemIndex to 3.
                if (subItemIndex!=-1){
                    if (subItemIndex==dataList.size()-1) {
                        Util.t(this,"已经是最后一集了");
                    }
                    else {
                        CourseVideoBean bean = dataList.get(subItemIndex + 1);
                        clickItem(bean, subItemIndex + 1);
                    }
                }
            }
        }catch (Exception e){}
    }

    @Override
    public void LocalPlayPause() {
        // 暂停，在recyclerView中设置选中变色
        int positionByName = watchVideoAdapter.getPositionByName(bean.getVideoTitle());
        for (CourseVideoBean bean : dataList) {
            bean.setIsPlaying(0);
        }
        dataList.get(positionByName).setIsPlaying(3);
        watchVideoAdapter.notifyItemChanged(positionByName);
    }

    @Override
    public void localPlayStart() {
        int positionByName = watchVideoAdapter.getPositionByName(bean.getVideoTitle());
        for (CourseVideoBean courseVideoBean : dataList) {
            courseVideoBean.setIsPlaying(0);
        }
        dataList.get(positionByName).setIsPlaying(4);
        watchVideoAdapter.notifyItemChanged(positionByName);
    }

    @Override
    public void sure(CourseVideoBean bean) {
        // The video picked in the dialog is mapped back to its list row by title.
        clickItem(bean,watchVideoAdapter.getPositionByName(bean.getVideoTitle()));
    }

    @Override
    public void success() {

    }

    @Override
    public void fail(String msg) {
        // 播放失败，起动播放器错误
        controller.playError();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When the player reports 0, the previously saved duration is read and written back, so a
        // stored value is not replaced by 0.
        NiceUtil.saveVideoDuration(this,
                bean.getVideoTitle(),videoPlayer.getDuration()==0?
                        NiceUtil.getVideoDuration(this,bean.getVideoTitle()):videoPlayer.getDuration());
        super.onStop();
    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        NiceUtil.saveVideoDuration(this,
                bean.getVideoTitle(),
                videoPlayer.getDuration()==0?
                NiceUtil.getVideoDuration(this,bean.getVideoTitle()):videoPlayer.getDuration());

        // The player is released before the swipe-back closes the activity.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onSwipeBackLayoutExecuted();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (videoPlayer.isPaused()) {
            NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
        }
    }

    @Override
    public void onBackPressed() {
        // The player manager gets the first chance to consume back; only otherwise is the duration
        // saved, the player released and the activity finished.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        back();
        super.onBackPressed();
    }

    private void back(){
        NiceUtil.saveVideoDuration(this,
                bean.getVideoTitle(),videoPlayer.getDuration()==0?
                        NiceUtil.getVideoDuration(this,bean.getVideoTitle()):videoPlayer.getDuration());
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Returning to portrait closes an open episode dialog; the navigation bar is white in
        // portrait and black otherwise, and swipe-back works only in portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (videoListDialogFragment!=null&&videoListDialogFragment.getDialog()!=null){
                if (videoListDialogFragment.getDialog().isShowing()){
                    videoListDialogFragment.dismiss();
                }
            }
        }

        mImmersionBar.navigationBarColor(newConfig.orientation ==
                Configuration.ORIENTATION_PORTRAIT ? android.R.color.white : android.R.color.black)
                .init();

        mSwipeBackHelper.setSwipeBackEnable(newConfig.orientation ==
                Configuration.ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown stops new tasks but does not interrupt the thread already running startServer.
        if (singleThreadPool!=null)
            singleThreadPool.shutdown();
    }
}
