/*
 * Shows a paged list of study materials for one subject and lets the user select entries and
 * download them as PDF files, or open or delete a downloaded one. The presenter fetches each page
 * and answers through getDataBaseSuccess. A download goes from the adapter's selection to
 * download, which asks for storage permissions; onAllGranted then sends the chosen URLs to the
 * presenter, and getLoadUrlSuccess runs a network check before startDownload queues OkDownload
 * tasks. downloadList carries the selection between those steps, while page, refresh and isLoad
 * carry paging state between pull-to-refresh, load-more and retry. Files are kept in a folder
 * built from the "title" argument, and that path is rebuilt the same way for saving, opening and
 * deleting.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.home.database;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.annimon.stream.Optional;
import com.artifex.mupdf.viewer.DocumentActivity;
import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.ixraria.zhuchengjiaoyu.MyApp;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.DataBaseAdapter;
import com.ixraria.zhuchengjiaoyu.bean.DataBaseBean;
import com.ixraria.zhuchengjiaoyu.statuslayout.InnerBaseFragment;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.util.LoadDialog;
import com.ixraria.zhuchengjiaoyu.util.NetWorkUtil;
import com.ixraria.zhuchengjiaoyu.util.RefreshLayout;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.util.ViewUtil;
import com.ixraria.zhuchengjiaoyu.view.CustomDialog;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTipBtn;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DataBaseFragment extends InnerBaseFragment implements DataBaseContract.IDataBaseView,
        View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, DataBaseAdapter.ChooseAllOrDownload,
        OnRetryListener,OnPermissionResultListener{

    /**
     * Backing list shared with the adapter; ViewUtil.loadData fills it page by page, and
     * sureDelete and the adapter index it by position.
     */
    private List<DataBaseBean> dataBaseBeanList=new ArrayList<>();//资料列表
    /**
     * Copy of the current selection made in download; onAllGranted drops entries without a URL,
     * and the completion toast reports its size.
     */
    private List<DataBaseBean> downloadList=new ArrayList<>();//资料列表
    private RecyclerView recyclerView;
    private DataBasePresenter dataBasePresenter;
    /**
     * One-based page number: reset to 1 by retry and pull-to-refresh, increased by one on each
     * load-more.
     */
    private int page=1;//页码
    /**
     * Passed on to the model's getDataNotSame; it stays false for the first request from initView
     * and becomes true once the user refreshes or loads more.
     */
    private boolean refresh=false;//是否加载
    /**
     * Return value of ViewUtil.loadData; while false, load-more sends no request.
     */
    private boolean isLoad=true;
    private BGARefreshLayout refreshLayout;
    private DataBaseAdapter dataBaseAdapter;
    private LinearLayout all_choose_layout;
    private TextView load_choosed_text;
    private TextView choose_all_text;
    private CustomDialog deleteDialog;
    private ImageView select_img;
    private Dialog dialog;
    /**
     * Tinted empty-checkbox image, reused whenever "select all" is turned off.
     */
    private Drawable drawable;
    private RelativeLayout bottomLayout;
    /**
     * Selection mode flag; setSelecting also shows or hides the bottom bar and the row checkboxes.
     */
    private boolean isSelecting;

    @Override
    protected int titleLayoutId() {
        return 0;
    }

    @Override
    protected String titleString() {
        return null;
    }

    @Override
    protected void initStatusLayout() {
        // Each state (content, empty, error, loading, network error) gets its own layout, and the
        // retry button in the error views calls onRetry.
        statusLayoutManager= StatusLayoutManager.newBuilder(getContext())
                .contentView(R.layout.data_base_fragment_layout)
                .emptyDataView(R.layout.empty_data_layout)
                .errorView(R.layout.error_layout)
                .loadingView(R.layout.loading_data_layout)
                .netWorkErrorView(R.layout.network_error_layout)
                .onRetryListener(this).build();
        // The loading view stays up until the first page or an error arrives.
        statusLayoutManager.showLoading();
    }

    @Override
    public void onRetry() {
        // The presenter exists only after initView, so a retry before that does nothing.
        if (dataBasePresenter!=null){
            page=1;
            dataBasePresenter.getDataBase(refresh,page);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        findView();
        // At most three downloads run at once on OkDownload's core threads.
        OkDownload.getInstance().getThreadPool().setCorePoolSize(3);
        // Falls back to the application context when the fragment has no context yet, so the
        // drawable can still be loaded.
        drawable = ContextCompat.getDrawable(Optional.ofNullable(getContext()).orElse(MyApp.getApplication()), R.drawable.ic_box_gray);
        // mutate gives this drawable its own state, so tinting it orange does not tint other users
        // of the same resource.
        Optional.ofNullable(drawable)
                .map(Drawable::mutate)
                .map(DrawableCompat::wrap)
                .ifPresent(drawable -> DrawableCompat.setTint(drawable
                        , Color.parseColor("#f58f46")));
        select_img.setImageDrawable(drawable);
    }

    @Override
    protected void initRefreshLayout() {
        super.initRefreshLayout();
        refreshLayout.setRefreshViewHolder(new RefreshLayout().getRefreshLayout(getContext(),true));
        refreshLayout.setDelegate(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter must be attached before the first request so the result has a list to fill.
        setAdapter();
        dataBasePresenter=new DataBasePresenter(this);
        // First request: page 1 with refresh still false.
        dataBasePresenter.getDataBase(refresh,page);
    }

    @Override
    protected void setListener() {
        super.setListener();
        all_choose_layout.setOnClickListener(this);
        load_choosed_text.setOnClickListener(this);
    }

    @Override
    public Context getcontext() {
        return this.getContext();
    }

    @Override
    public void showDialog() {
        // The loading dialog is created once and then reused for every later show.
        if (dialog == null)
            dialog = new LoadDialog().loadDialog(getContext(), "加载中");
        dialog.show();
    }

    @Override
    public void hideDialog() {
        Util.closeLoadingDialog(dialog);
    }

    /**
     * 判断是否免费
     * @return
     */
    @Override
    public boolean freeOrNot() {
        // Chooses between the free and member endpoints in the model and whether the id is sent as
        // categoryId or subjectId.
        return getArguments().getBoolean("free",false);
    }

    /**
     * 科目id
     * @return
     */
    @Override
    public int getSubjectId() {
        // Sent as categoryId or subjectId depending on freeOrNot; defaults to 0 if the argument is
        // absent.
        return getArguments().getInt("id",0);
    }

    @Override
    public void showMsg(String msg) {
        // Stops any running refresh or load-more spinner before the message is shown.
        Util.endRefreshOrLoadMore(refreshLayout);
        Util.showMsg(getContext(),msg,statusLayoutManager);
    }

    @Override
    public void getDataBaseSuccess(List<DataBaseBean> dataBaseBeans) {
        // ViewUtil.loadData gets the page number, list, new items, adapter and the empty-state
        // image and text; its result decides whether further load-more is allowed.
        isLoad=ViewUtil.loadData(page,dataBaseBeanList,dataBaseBeans,
                statusLayoutManager,refreshLayout,dataBaseAdapter, R.drawable.img_no_data_data,"暂无资料",isLoad);
    }

    @Override
    public void getLoadUrlSuccess(List<DataBaseBean> dataBaseBeans) {
        // A null or empty link list counts as a failed download and only shows a toast.
        if (dataBaseBeans!=null&&dataBaseBeans.size()!=0){
            downloadData(dataBaseBeans);
        }else {
            Util.t(getContext(), "下载失败");
        }
    }

    private void downloadData(final List<DataBaseBean> downloadBeans) {
        // Without any network, nothing is queued.
        if (!NetWorkUtil.isNetworkAvailable(getContext())) {
            Util.t(getContext(), "网络异常，请检查网络");
            return;
        }
        // When the network status is anything other than 1, the "load" flag in the "setting"
        // preferences decides: true downloads at once, and false asks first with a dialog.
        if (NetWorkUtil.getNetWorkStatus(getContext()) != 1) {
            SharedPreferences preferences = getContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
            boolean aBoolean = preferences.getBoolean("load", false);
            if (aBoolean) {
                //可在4g、5g下下载
                startDownload(downloadBeans);
            } else {
                //下载提示
                CustomDialogTipBtn customDialogTipBtn = new CustomDialogTipBtn(getActivity());
                customDialogTipBtn.getTvTitle().setText(getResources().getString(R.string.tip_video_down_wifi));
                customDialogTipBtn.getSureText().setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                customDialogTipBtn.getCancelText().setTextColor(ContextCompat.getColor(getActivity(), R.color.c3));
                customDialogTipBtn.getCancelText().setText("取消");
                customDialogTipBtn.getSureText().setText("确定");
                // Only the confirm action starts the download; dismissing the dialog queues
                // nothing.
                customDialogTipBtn.setActionLisenter(view -> startDownload(downloadBeans));
                customDialogTipBtn.show();
            }
        } else {
            startDownload(downloadBeans);
        }
    }

    /**
     * Runs the queueing on an io thread and reports back on the main thread, with the loading
     * dialog shown meanwhile.
     */
    private void startDownload(final List<DataBaseBean> downloadBeans) {
        Observable
                .create(new Observable.OnSubscribe<String >() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        for (DataBaseBean dataBaseBean : downloadBeans){
                            // Restores all saved tasks again on every pass, so each item sees the
                            // removals made for earlier items.
                            List<DownloadTask> infos = OkDownload.restore(DownloadManager.getInstance().getAll());
                            for (DownloadTask task : infos){
                                DataBaseBean student= (DataBaseBean)task.progress.extra1;
                                // The tag is the material title, so an existing task for the same
                                // title is removed first, and its file is deleted when it exists
                                // on disk.
                                if (student!=null&&task.progress.tag.equals(dataBaseBean.getTitle())){
                                    task.remove(new File(task.progress.filePath).exists());
                                }
                            }
                            // Items without a URL are skipped silently.
                            if (!TextUtils.isEmpty(dataBaseBean.getUrl())){
                                GetRequest<String> request = OkGo.<String>get(dataBaseBean.getUrl());
                                // The title is both the task tag and the file name, e.g. title
                                // "Unit1" gives Unit1.pdf in getDownloadPath(); two materials with
                                // the same title share one task and one file.
                                OkDownload.request(dataBaseBean.getTitle(), request)
                                        .folder(getDownloadPath())
                                        .fileName(dataBaseBean.getTitle()+".pdf")
                                        .extra1(dataBaseBean)
                                        .save()
                                        .start();
                            }
                        }
                      // No items are emitted; only completion matters, and it fires after every
                      // item has been queued.
                      subscriber.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showDialog();
                    }

                    @Override
                    public void onCompleted() {
                        // The count comes from downloadList, which is the selection after entries
                        // without a URL were removed.
                        Util.t(getContext(),downloadList.size()+"个资料任务已添加");
                        hideDialog();
                        // The adapter receives the current unfinished tasks so the new rows can
                        // show progress, and then the selection is cleared.
                        dataBaseAdapter.setTaskList(OkDownload
                                .restore(DownloadManager.getInstance().getDownloading()));
                        dataBaseAdapter.clearChooseList();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String dataBaseBean) {

                    }
                });

    }

    private String getDownloadPath() {
        // The folder is the app root plus /database/ plus the "title" argument, e.g. title "Math"
        // gives <root>/database/Math; it is created when missing.
        String downloadPath = Util.getRootPath(getContext())+"/database/"+getArguments().getString("title");

        File file1 = new File(downloadPath);
        if (!file1.exists()){
            file1.mkdirs();
        }
        return downloadPath;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_choose_layout:
                chooseAllOrNot();
                break;
            case R.id.load_choosed_text:
                List<DataBaseBean> dataBaseBeans = dataBaseAdapter.getChooseList();
                // An empty selection shows a hint instead of starting the permission request.
                if (dataBaseBeans!=null&&dataBaseBeans.size()!=0){
                    //下载所选资料
                    download(dataBaseBeans);
                }else{
                    Util.t(getContext(),"请选择要下载的资料");
                }
                break;
        }
    }

    /**
     * 选择全选还是全不选
     */
    private void chooseAllOrNot() {
        // The label text itself holds the state: "全选" means not everything is selected, and "取消"
        // means everything is.
        if (choose_all_text.getText().equals("全选")){
            dataBaseAdapter.setChooseAll(true);
            choose_all_text.setText("取消");
            select_img.setImageResource(R.drawable.ic_box_orange);
        } else if (choose_all_text.getText().equals("取消")){
            dataBaseAdapter.setChooseAll(false);
            choose_all_text.setText("全选");
            select_img.setImageDrawable(drawable);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-to-refresh restarts at page 1 and turns load-more back on.
        isLoad=true;
        page=1;
        refresh=true;
        dataBasePresenter.getDataBase(refresh,page);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // While isLoad is false, returns false and sends no request.
        if (!isLoad){
            return isLoad;
        }
        // Moves to the next page, e.g. after page 1 the request asks for page 2.
        page++;
        refresh=true;
        dataBasePresenter.getDataBase(refresh,page);
        return isLoad;
    }

    private void setAdapter(){
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        // The adapter starts with the restored unfinished tasks so rows already downloading show
        // their state.
        dataBaseAdapter=new DataBaseAdapter(getContext(),dataBaseBeanList,OkDownload
                .restore(DownloadManager.getInstance().getDownloading()));
        recyclerView.setAdapter(dataBaseAdapter);
        dataBaseAdapter.setChooseAllOrDownload(this);
    }

    /**
     * Called by the adapter when its selection becomes all or not all; keeps the label and icon in
     * step the same way chooseAllOrNot does.
     */
    @Override
    public void chooseAll(boolean ischecked) {
        if (ischecked){
            choose_all_text.setText("取消");
            select_img.setImageResource(R.drawable.ic_box_orange);
        }else {
            choose_all_text.setText("全选");
            select_img.setImageDrawable(drawable);
        }
    }

    @Override
    public void download(List<DataBaseBean> dataBaseBeans) {
        // Replaces any earlier selection; the result of the permission request arrives in
        // onAllGranted or onDeined.
        downloadList.clear();
        downloadList.addAll(dataBaseBeans);
        new RTPermission.Builder()
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .start(getActivity(),this);
    }

    @Override
    public void onAllGranted(String[] permissions) {
        // Joins URLs and titles, each followed by a comma, e.g. items A and B give "urlA,urlB,"
        // and "A,B,"; items with an empty URL are removed from downloadList instead.
        StringBuffer urlBuffer=new StringBuffer();
        StringBuffer nameBuffer=new StringBuffer();
        Iterator<DataBaseBean> iterator=downloadList.iterator();
        while (iterator.hasNext()){
            DataBaseBean downloadBean=iterator.next();
            if (TextUtils.isEmpty(downloadBean.getUrl())){
                iterator.remove();
            }else {
                urlBuffer.append(downloadBean.getUrl()+",");
                nameBuffer.append(downloadBean.getTitle()+",");
            }
        }
        dataBasePresenter.getLoadUrl(urlBuffer.toString(),nameBuffer.toString());
    }

    @Override
    public void onDeined(String[] permissions) {
        Util.t2(getContext(),"申请权限失败，无法下载");
    }

    @Override
    public void openDataBase(String title) {
        // Rebuilds the same path startDownload saved to: download folder, title, ".pdf".
        String downloadName = getDownloadPath()+"/"+title+".pdf";
        if (new File(downloadName).exists()){
            Intent intent = new Intent(getContext(), DocumentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            intent.setAction(Intent.ACTION_VIEW);
            // The local file URI and the title are handed to the PDF viewer activity.
            Uri uri = Uri.fromFile(new File(downloadName));
            intent.setData(uri);
            intent.putExtra("title", title);
            startActivity(intent);
        } else{
            // A missing file gives a toast asking the user to download again.
            Util.t(getContext(),"该资料不存在，请重新下载！");
        }
    }

    @Override
    public void showDeleteDialog(int position) {
        // The dialog's cancel text view carries "确认" and its sure text view "取消", and the
        // no-listener on that cancel view is what triggers the delete.
        CustomDialogTipBtn customDialogTipBtn = new CustomDialogTipBtn(getActivity());
        customDialogTipBtn.getTvTitle().setText("确认删除该资料？");
        customDialogTipBtn.getCancelText().setText("确认");
        customDialogTipBtn.getSureText().setText("取消");
        customDialogTipBtn.setNoLisenter(view -> sureDelete(position));
        customDialogTipBtn.show();

    }

    /**
     * Searches the finished tasks on an io thread, then resets the row and the adapter on the main
     * thread.
     */
    private void sureDelete(int position) {
        Observable
                .create(new Observable.OnSubscribe<String >() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        List<DownloadTask> infos = OkDownload.restore(DownloadManager.getInstance().getFinished());
                        // position indexes dataBaseBeanList, so it must be a list index from the
                        // adapter; the path matches the one used by startDownload and
                        // openDataBase.
                        String path = getDownloadPath()+"/"+dataBaseBeanList.get(position).getTitle()+".pdf";
                        File file=new File(path);
                        for (DownloadTask task : infos){
                            DataBaseBean student= (DataBaseBean)task.progress.extra1;
                            // A task matches when its saved file path equals the expected path;
                            // only the first match is removed, and its file is deleted if it
                            // exists.
                            if (student!=null&&file.getPath().equals(task.progress.filePath)){
                                task.remove(file.exists());
                                break;
                            }
                        }
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showDialog();
                    }

                    @Override
                    public void onCompleted() {
                        hideDialog();
                        try {
                            // Progress 0 makes the row show as not downloaded, and the adapter
                            // gets the remaining finished tasks.
                            dataBaseBeanList.get(position).setProgress(0);
                            dataBaseAdapter.setTaskList(OkDownload
                                    .restore(DownloadManager.getInstance().getFinished()));
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String dataBaseBean) {
                    }
                });

    }

    private void findView() {
        // Must run before any code that touches these views, which is why initData calls it first.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        all_choose_layout = (LinearLayout) findViewById(R.id.all_choose_layout);
        load_choosed_text = (TextView)findViewById( R.id.load_choosed_text);
        choose_all_text = (TextView) findViewById(R.id.choose_all_text);
        select_img = (ImageView) findViewById(R.id.select_img);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshLayout);
        bottomLayout = (RelativeLayout)findViewById( R.id.bottom_layout );
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            //一个Fragment中使用 dialog 后，一定要注意解除所有的listener，因为OkGo 缓存所有的正在下载的监听，这会导致内存泄露
            Collection<DownloadTask> taskList = OkDownload.getInstance().getTaskMap().values();
            for (DownloadTask task : taskList){
                task.unRegister(task.progress.tag);
            }
        } catch (Exception e) {
        }
    }

    public boolean isSelecting() {
        return isSelecting;
    }

    /**
     * Entering selection shows the bottom bar and checkboxes; leaving hides them, clears the
     * selection, redraws the list and resets the select-all label and icon.
     */
    public void setSelecting(boolean isSelecting) {
        this.isSelecting = isSelecting;
        if (isSelecting){
            bottomLayout.setVisibility( View.VISIBLE );
            if (dataBaseAdapter!=null){
                dataBaseAdapter.showOrHideChooseImg(true);
            }
        } else{
            bottomLayout.setVisibility( View.GONE );
            if (dataBaseAdapter!=null){
                dataBaseAdapter.showOrHideChooseImg(false);
                dataBaseAdapter.clearChooseList();
                dataBaseAdapter.notifyDataSetChanged();
                chooseAll(false);
            }
        }
    }
}
