package com.ixraria.zhuchengjiaoyu.ui.activity.course.courselist;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import butterknife.BindView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Exceptional;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.blankj.utilcode.util.ToastUtils;
import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.ixraria.zhuchengjiaoyu.MyApp;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.CourseListAdapter;
import com.ixraria.zhuchengjiaoyu.bean.CourseVideoBean;
import com.ixraria.zhuchengjiaoyu.bean.DataTree;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.activity.watchvideo.WatchVideoActivity;
import com.ixraria.zhuchengjiaoyu.util.AESUtils;
import com.ixraria.zhuchengjiaoyu.util.LoadDialog;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;
import com.ixraria.zhuchengjiaoyu.util.NetWorkUtil;
import com.ixraria.zhuchengjiaoyu.util.StringUtil;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTipBtn;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//课程视频列表界面
public class CourseListActivity extends BaseActivity implements CourseListContract.ICourseListView,
        View.OnClickListener, CourseListAdapter.IClickAllState, OnRetryListener, OnPermissionResultListener {
    /**
     * Intent extra keys read by initData and onNewIntent; KEY_BEAN is read only when the subject
     * or the section id is zero.
     */
    public static final String KEY_BEAN = "bean";
    public static final String KEY_SUBJECT = "subject";
    public static final String KEY_SECTION = "section";
    public static final String KEY_SUBJECT_NAME = "subjectName";
    public static final String KEY_SECTION_NAME = "sectionName";
    @BindView(R.id.action_text_view)
    TextView          choose_course_text;
    @BindView(R.id.recyclerView)
    RecyclerView      recyclerView;//显示视频条目
    @BindView(R.id.cache_layout)
    RelativeLayout    cache_layout;
    @BindView(R.id.choose_layout)
    LinearLayout      choose_layout;//选择布局
    @BindView(R.id.choose_img)
    ImageView         choose_img;//选择小icon
    @BindView(R.id.cache_text)
    TextView          cache_text;//缓存文字图标
    @BindView(R.id.choose_all_cancle_text)
    TextView          choose_all_cancle_text;//全选和取消文本
    private CourseListPresenter courseListPresenter;
    /**
     * Groups currently shown, each holding its child videos; refilled by getCourseDataSuccess and
     * patched in place by onActivityResult at groupItemIndex.
     */
    List<DataTree<CourseVideoBean, CourseVideoBean>> datas = new ArrayList<>();
    private CourseListAdapter courseListAdapter;
    /**
     * Set by watchVideo so that onActivityResult knows which group's children to replace.
     */
    private int               groupItemIndex;//视频组别下标
    /**
     * The course whose videos are listed, taken from the intent or from getSubjectData; getId,
     * onClick, watchVideo and downloadVideo dereference it, so it must be set before they run.
     */
    private CourseVideoBean   courseVideoBean;
    /**
     * Tinted unchecked-box drawable built in initView and reused each time the select-all state is
     * cleared.
     */
    private Drawable          drawable;

    private Dialog            loadDialog;
    /**
     * Keeps the selection across the permission request, because onAllGranted only receives
     * permission names.
     */
    private List<CourseVideoBean> downloadList = new ArrayList<>();
    private int               subject;
    private int               section;
    private String            subjectName;
    private String            sectionName;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        choose_course_text.setText("选择");
        subject = intent.getIntExtra(KEY_SUBJECT, 0);
        section = intent.getIntExtra(KEY_SECTION, 0);
        subjectName = intent.getStringExtra(KEY_SUBJECT_NAME);
        sectionName = intent.getStringExtra(KEY_SECTION_NAME);
        statusLayoutManager.showLoading();
        getSubjectData(subject);
    }

    @Override
    protected void initStatusLayout() {
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.course_list_content_layout)
                .emptyDataView(R.layout.empty_data_layout)
                .errorView(R.layout.error_layout)
                .loadingView(R.layout.loading_data_layout)
                .netWorkErrorView(R.layout.network_error_layout)
                .onRetryListener(this)
                .build();
        // Loading stays visible until getCourseDataSuccess, showMsg or an empty result switches
        // the view.
        statusLayoutManager.showLoading();
    }

    @Override
    public void onRetry() {
        if (courseListPresenter != null) {
            statusLayoutManager.showLoading();
            courseListPresenter.getCourseData();
        }
    }

    @Override
    protected String titleString() {
        // An empty bean title falls back to a fixed label, and a null bean, as on the
        // subject/section path before getSubjectData succeeds, falls back to sectionName.
        return Optional.ofNullable(courseVideoBean)
                .map(videoBean -> TextUtils.isEmpty(videoBean.getVideoTitle())
                        ? "课程视频"
                        : videoBean.getVideoTitle())
                .orElse(sectionName);
    }

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_actionbar;
    }

    @Override
    protected void initData() {
        super.initData();
        choose_course_text.setText("选择");
        subject = getIntent().getIntExtra(KEY_SUBJECT, 0);
        section = getIntent().getIntExtra(KEY_SECTION, 0);
        subjectName = getIntent().getStringExtra(KEY_SUBJECT_NAME);
        sectionName = getIntent().getStringExtra(KEY_SECTION_NAME);
        // A zero id means the caller passed a bean directly instead of a subject and section pair.
        if (subject == 0 || section == 0){
            courseVideoBean = (CourseVideoBean) getIntent().getSerializableExtra(KEY_BEAN);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setAdapter();
        courseListPresenter = new CourseListPresenter(this);
        // With both ids non-zero, the presenter fetch happens inside getSubjectData's success
        // callback once the bean is resolved; otherwise it uses the bean from the intent.
        if (subject != 0 && section != 0){
            getSubjectData(subject);
        }else {
            courseListPresenter.getCourseData();
        }
        drawable = ContextCompat.getDrawable(this, R.drawable.ic_box_gray);
        // mutate keeps the tint from changing other uses of the same drawable resource.
        Optional.ofNullable(drawable)
                .map(Drawable::mutate)
                .map(DrawableCompat::wrap)
                .ifPresent(drawable -> DrawableCompat.setTint(drawable, Color.parseColor("#f58f46")));
        choose_img.setImageDrawable(drawable);
    }

    /**
     * 设置监听
     */
    @Override
    protected void setListener() {
        super.setListener();
        View actionConstraintLayout = findViewById(R.id.action_constraint_layout);
        actionConstraintLayout.setVisibility(View.VISIBLE);
        actionConstraintLayout.setOnClickListener(this);
        choose_layout.setOnClickListener(this);
        cache_text.setOnClickListener(this);
        // Must come after setOnClickListener, which makes the view clickable again; the button
        // stays inert until getCourseDataSuccess enables it for non-empty data.
        actionConstraintLayout.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_constraint_layout://选择
                // Selection mode opens only when Util.getDownloadOrNot accepts the course's
                // download flag.
                if (Util.getDownloadOrNot(this, courseVideoBean.getDownload())) {
                    chooseCourse();
                }
                break;
            case R.id.choose_layout:
                chooseAllOrCancle();
                break;
            case R.id.cache_text:
                List<CourseVideoBean> chooseList = courseListAdapter.getChooseList();
                // A null or empty selection shows a prompt instead of starting the download flow.
                if (chooseList == null || chooseList.isEmpty()) {
                    Util.t(this, "请选择要下载的视频");
                } else {
                    downloadVideo(chooseList);
                }
                break;
        }
    }

    @Override
    public int getId() {
        // Course id used by the presenter's request; needs a non-null courseVideoBean.
        return courseVideoBean.getId();
    }

    @Override
    public void showMsg(String msg) {
        Util.showMsg(this, msg, statusLayoutManager);
    }

    @Override
    public void getCourseDataSuccess(List<DataTree<CourseVideoBean, CourseVideoBean>> dataTrees) {
        // Empty data shows the empty view and hides the select button, which therefore stays
        // unusable.
        if (dataTrees.isEmpty()) {
            statusLayoutManager.showEmptyData(R.drawable.img_no_data_update, "课程更新中");
            findViewById(R.id.action_constraint_layout).setVisibility(View.GONE);
        } else {
            // datas is refilled rather than reassigned; onActivityResult later indexes into it.
            datas.clear();
            datas.addAll(dataTrees);
            // Totals the children of all groups for setAllNum; groups with 3, 0 and 2 children
            // give 5. Because the list is non-empty here, reduce always has a value and orElse(0)
            // is only a fallback.
            int childrenCount = Stream.range(0, dataTrees.size())
                    .map(integer -> dataTrees.get(integer).getSubItems().size())
                    .reduce((count1, count2) -> count1 + count2)
                    .orElse(0);
            courseListAdapter.setAllNum(childrenCount);
            courseListAdapter.setDataList(dataTrees);
            statusLayoutManager.showContent();
            findViewById(R.id.action_constraint_layout).setClickable(true);
        }
    }

    private void setAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // With no item cache and a pool size of 0 for view types 0 and 1, rows of those types that
        // scroll off are not reused, so each one is bound from a newly created holder.
        recyclerView.setItemViewCacheSize(0);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1, 0);
        courseListAdapter = new CourseListAdapter(this);
        recyclerView.setAdapter(courseListAdapter);
        courseListAdapter.setiClickAllState(this);
    }

    @Override
    public void watchVideo(CourseVideoBean parentItem, CourseVideoBean subCourseVideoBean, List<CourseVideoBean> dataList, int groupItemIndex, int subItemIndex) {
        // Stores the group index for onActivityResult, then starts the player with request code 0,
        // passing the child, the parent's id and title, the group's children, the course download
        // flag and the incoming "path" extra.
        this.groupItemIndex = groupItemIndex;
        Intent intent = new Intent(this, WatchVideoActivity.class);
        intent.putExtra("bean",subCourseVideoBean);
        intent.putExtra("id", parentItem.getId());
        intent.putExtra("title", parentItem.getVideoTitle());
        intent.putExtra("data", (Serializable) dataList);
        intent.putExtra("isAudition",courseVideoBean.getDownload());
        intent.putExtra("path",getIntent().getStringExtra("path"));
        intent.putExtra("subItemIndex",subItemIndex);
        startActivityForResult(intent,0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the player's result that carries data; the returned "list" replaces the
        // group's children only when the sizes match, and any exception, such as a failed cast or
        // index, is swallowed and leaves the list unchanged.
        if (requestCode==0 && data != null) {
            try {
                List<CourseVideoBean> result = (List<CourseVideoBean>) data.getSerializableExtra("list");
                if (result != null) {
                    List<CourseVideoBean> treeList = datas.get(groupItemIndex).getSubItems();
                    if (treeList.size() == result.size()) {
                        treeList.clear();
                        treeList.addAll(result);
                        // Refreshes the adapter with the restored downloading tasks so that their
                        // state shows against the updated items.
                        courseListAdapter.setDataTaskList(datas, OkDownload.restore(DownloadManager.getInstance().getDownloading()));
                    }
                }
            } catch (Exception ignore) {
            }
        }
    }

    //下载 准备数据
    @Override
    public void downloadVideo(List<CourseVideoBean> dataList) {
        // Same download-flag gate as the select button, checked again because the cache button
        // bypasses it.
        if (!Util.getDownloadOrNot(this, courseVideoBean.getDownload())) {
            return;
        }
        downloadList.clear();
        downloadList.addAll(dataList);
        if (!NetWorkUtil.isNetworkAvailable(this)) {
            Util.t(MyApp.getApplication(), "网络异常，请检查网络");
        } else {
            int netWorkStatus = NetWorkUtil.getNetWorkStatus(this);
            if (netWorkStatus != 1) {
                boolean load = getSharedPreferences("setting", Context.MODE_PRIVATE)
                        .getBoolean("load", false);
                if (load) {
                    toDownLoad();
                } else {
                    CustomDialogTipBtn btn = new CustomDialogTipBtn(this);
                    btn.getTvTitle().setText(getString(R.string.tip_video_down_wifi));
                    btn.getSureText().setTextColor(ContextCompat.getColor(this, R.color.white));
                    btn.getCancelText().setTextColor(ContextCompat.getColor(this, R.color.c3));
                    btn.getCancelText().setText("取消");
                    btn.getSureText().setText("确定");
                    btn.setActionLisenter(view -> toDownLoad());
                    btn.show();
                }
            } else {
                toDownLoad();
            }
        }
    }

    private void toDownLoad() {
        // Requests storage read and write with this activity as listener; onAllGranted starts the
        // download and onDeined shows a failure toast.
        new RTPermission.Builder()
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .start(this, this);
    }

    @Override
    public void onAllGranted(String[] strings) {
        startDownload(downloadList);
    }

    @Override
    public void onDeined(String[] strings) {
        Util.t(this,"申请权限失败，无法下载");
    }

    private void startDownload(final List<CourseVideoBean> downloadList) {
        // Runs on an io thread. It appends "id," for every bean, including beans with no URL,
        // which get no task, so ids 7 and 9 give "7,9,". It starts one OkDownload task per URL,
        // then reports the id list to the presenter and completes.
        Observable observable = Observable.create((Observable.OnSubscribe<String>) subscriber -> {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0;i<downloadList.size();i++){
                CourseVideoBean bean = downloadList.get(i);
                buffer.append(bean.getId()+",");
                if (TextUtils.isEmpty(bean.getDownloadUrl())){
                    continue;
                }
                GetRequest getRequest = OkGo.get(bean.getDownloadUrl())
                        .headers("Authorization","Bearer "+ Util.replaceBlank(Util.getToken(this)))
                        .headers("Permission", Util.replaceBlank(AESUtils.encrypt(this, "/member/media/study")));
                // The download URL is the task tag, saved into the per-user folder under a name
                // derived from the bean, with the bean kept as extra2.
                OkDownload.request(downloadList.get(i).getDownloadUrl(), getRequest)
                        .folder(getDownloadPath())
                        .fileName(StringUtil.getVideoFileName(downloadList.get(i)))
                        .extra2(bean)
                        .save()
                        .start();
            }
            courseListPresenter.addDownloadRecord(buffer.toString());
            subscriber.onCompleted();
        });
        // onStart runs on the subscribing UI thread and shows the dialog; completion is delivered
        // on the main thread, where it closes the dialog and refreshes the adapter's task list.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog();
                    }

                    @Override
                    public void onCompleted() {
                        // ToastUtils returns the inflated custom view so that its text can be set.
                        View view = ToastUtils.showCustomShort(R.layout.custom_tip_gray);
                        TextView tipTextView = view.findViewById(R.id.text_view);
                        tipTextView.setText("添加任务成功");
                        Util.closeLoadingDialog(loadDialog);
                        courseListAdapter.setTaskList(OkDownload.restore(DownloadManager.getInstance().getDownloading()));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    private void showLoadingDialog() {
        // The dialog is built once and reused for later downloads.
        if (loadDialog == null) {
            loadDialog = new LoadDialog().loadDialog(this, "添加中");
        }
        loadDialog.show();
    }

    private String getDownloadPath() {
        // Builds root + "/video/" + the "path" extra + "sign" + user id, and creates the
        // directories when they are missing; for example, path "math/" and user 42 give root +
        // "/video/math/sign42".
        String path = Util.getRootPath(this) + "/video/" + getIntent().getStringExtra("path") + "sign" + Util.getUserId(this);
        if (!new File(path).exists()) {
            new File(path).mkdirs();
        }
        return path;
    }

    //子视频全选状态改变回调
    @Override
    public void chooseAllState(boolean isAllChoose) {
        if (isAllChoose) {
            choose_img.setImageResource(R.drawable.ic_box_orange);
            choose_all_cancle_text.setText("取消");
        } else {
            choose_img.setImageDrawable(drawable);
            choose_all_cancle_text.setText("全选");
        }
    }

    private void chooseAllOrCancle() {
        //全选
        String chooseText = choose_all_cancle_text.getText().toString();
        // The label text is the toggle state: "全选" means not all are chosen, so a tap selects all,
        // and any other text clears; it must match the labels set by chooseAllState.
        if (chooseText.equals("全选")) {
            choose_img.setImageResource(R.drawable.ic_box_orange);
            choose_all_cancle_text.setText("取消");
            courseListAdapter.setChooseAll(true);
        } else {//取消
            choose_img.setImageDrawable(drawable);
            choose_all_cancle_text.setText("全选");
            courseListAdapter.setChooseAll(false);
        }
    }

    //选择课程
    private void chooseCourse() {
        // Uses the label as the toggle state as well, showing the cache bar only while selection
        // mode is on.
        if (courseListAdapter != null) {
            String chooseCourseText = choose_course_text.getText().toString();
            if (chooseCourseText.equals("选择")) {
                courseListAdapter.setDownload(true);
                choose_course_text.setText("取消");
                cache_layout.setVisibility(View.VISIBLE);
            } else {
                courseListAdapter.setDownload(false);
                choose_course_text.setText("选择");
                cache_layout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener registered under each OkDownload task's tag, so tasks that keep
        // running stop calling back into this activity.
        Stream.of(OkDownload.getInstance().getTaskMap().values())
                .forEach(task -> task.unRegister(task.progress.tag));
    }

    @Override
    public Context getcontext() {
        return this;
    }

    private void getSubjectData(int subjectId){
        // Posts subjectId and, on success, flattens the sections of every returned subject.
        // Stream.single requires exactly one section in total, and it becomes courseVideoBean
        // before the presenter fetch.
        JSONObject data = new JSONObject();
        // The exception from put is ignored because the key is a non-null literal.
        Exceptional
                .of(()-> data.put("subjectId", subjectId))
                .ifException(ignore -> {});
        new MyHttpUtil().getDataNotSame(true, this, "/member/media/study",
                "/education/exam_season/user_exam_season", data, new OnHttpCallBack<String>() {
                    @Override
                    public void onSuccess(String jsonData) {
                        List<CourseVideoBean> courseVideoBeans = parseSubjectJson(jsonData);
                        if (courseVideoBeans.isEmpty()){
                            statusLayoutManager.showEmptyData(R.drawable.img_no_data_update, "课程更新中");
                        } else {
                            courseVideoBean = Stream.of(courseVideoBeans).single();
                            courseListPresenter.getCourseData();
                        }
                    }
                    @Override
                    public void onFail(String jsonData) {
                        Util.showMsg(CourseListActivity.this, jsonData, statusLayoutManager);
                    }
                });
    }
    //解析考试信息json数据
    private List<CourseVideoBean> parseSubjectJson(String jsonData){
        // Parses a JSON array of subjects, each with a "section" array, and maps every section to
        // a bean; class_id becomes the id, and missing fields get optString's empty string or
        // optInt's 0.
        return Exceptional.of(()-> new JSONArray(jsonData))
                .map(jsonArray -> Stream.range(0, jsonArray.length())
                        .map(integer-> Exceptional.of(()-> jsonArray.getJSONObject(integer)).get())
                        .map(jsonObject-> Exceptional.of(()-> jsonObject.getJSONArray("section")).get())
                        .flatMap(jsonArray1 -> Stream.range(0, jsonArray1.length())
                                .map(integer -> Exceptional.of(()-> jsonArray1.getJSONObject(integer)).get()))
                        .map(jsonObject-> new CourseVideoBean(jsonObject.optString("image_url"),
                                jsonObject.optString("class_name"), jsonObject.optString("teacher_name"),
                                jsonObject.optInt("class_id"), jsonObject.optInt("download")))
                        .collect(Collectors.toList())).get();
    }
}
