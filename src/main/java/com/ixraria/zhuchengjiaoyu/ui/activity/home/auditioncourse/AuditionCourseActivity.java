/*
 * Shows a paged list of free trial course videos for one intention, with pull-to-refresh,
 * load-more and a drop-down title popup for switching intention. Each load posts the current page
 * and intentionId to the server, parses the "datas" array into CourseVideoBean objects and hands
 * them to ViewUtil.loadData together with the shared courseList, adapter and status layout. The
 * fields page and isLoad are shared by refresh, load-more, retry and the popup callback: refresh
 * and retry reset page to 1, and load-more advances it only while isLoad is true. Tapping a row
 * opens WatchVideoActivity with that row's bean.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.home.auditioncourse;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.annimon.stream.Optional;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.VideoCourseAdapter;
import com.ixraria.zhuchengjiaoyu.bean.CourseVideoBean;
import com.ixraria.zhuchengjiaoyu.bean.HomePopupBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.activity.watchvideo.WatchVideoActivity;
import com.ixraria.zhuchengjiaoyu.util.HomePopupUtil;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;
import com.ixraria.zhuchengjiaoyu.util.RefreshLayout;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.util.ViewUtil;
import com.ixraria.zhuchengjiaoyu.view.HomePopupWin;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuditionCourseActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, OnRetryListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.title_text_view)
    TextView titleTextView;
    @BindView(R.id.title_image_view)
    ImageView titleImageView;
    @BindView(R.id.title_constraint_layout)
    ConstraintLayout titleConstraintLayout;

    private HomePopupWin popupWindow;
    private VideoCourseAdapter videoCourseAdapter;
    /**
     * Handed to the adapter in setAdapter and to ViewUtil.loadData on every response, so both work
     * on this same list instance.
     */
    List<CourseVideoBean> courseList = new ArrayList<>();
    /**
     * One-based page number sent as pageNum. It is reset to 1 on refresh and retry, and
     * incremented before each load-more request.
     */
    private int page = 1;
    /**
     * Set from the result of ViewUtil.loadData after each parsed page. When false, load-more
     * returns at once without sending a request; pull-to-refresh sets it back to true.
     */
    private boolean isLoad = true;
    /**
     * Read from the "intentionId" extra (0 when absent) and replaced when an item is picked in the
     * title popup; sent with every request.
     */
    private long intentionId;
    private String intentionName;

    @Override
    protected void initStatusLayout() {
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.recyclerview_content_layout)
                .emptyDataView(R.layout.empty_data_layout)
                .errorView(R.layout.error_layout)
                .loadingView(R.layout.loading_data_layout)
                .netWorkErrorView(R.layout.network_error_layout)
                .onRetryListener(this)
                .build();
        // Starts in the loading state, so the first request's result decides what replaces the
        // spinner.
        statusLayoutManager.showLoading();
    }

    @Override
    public void onRetry() {
        // Only the page is reset before refetching; isLoad keeps its last value.
        page = 1;
        statusLayoutManager.showLoading();
        getAuditionCourseData();
    }

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_droppable_actionbar;
    }

    @Override
    protected String titleString() {
        return "限时免费";
    }

    @Override
    protected void initView() {
        super.initView();
        initRefreshLayout();
        setAdapter();
        Intent intent = getIntent();
        // Defaults to 0 when the launching intent carries no "intentionId" extra. It must be
        // assigned before the first request below, because getAuditionCourseData reads it.
        intentionId = intent.getLongExtra("intentionId", 0);
        getAuditionCourseData();
        titleImageView.setImageResource(R.drawable.ic_drop_white);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        intentionName = intent.getStringExtra("intentionName");
        List<HomePopupBean> intentionList = (List<HomePopupBean>) intent.getSerializableExtra("intentionList");
        // These calls run after super.onCreate returns, so the title views must already be bound
        // by then. A missing extra leaves the title text and the popup unset.
        Optional.ofNullable(intentionName).ifPresent(s -> titleTextView.setText(s));
        // Without an "intentionList" extra, popupWindow stays null and clickTitle does nothing.
        Optional.ofNullable(intentionList).ifPresent(this::initPopupWindow);
    }

    @Override
    protected void clickTitle() {
        super.clickTitle();
        // Shows the popup under the title bar and points the arrow down; the popup's dismiss
        // listener points it back up.
        Optional.ofNullable(popupWindow).ifPresent(homePopupWin -> {
            homePopupWin.showAsDropDown(titleConstraintLayout);
            ViewUtil.titleDown(titleImageView);
        });
    }

    private void getAuditionCourseData() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Fixed page size of 10; pageNum 3, for example, asks for items 21 to 30.
            jsonObject.put("pageSize", 10);
            jsonObject.put("pageNum", page);
            jsonObject.put("intentionId", intentionId);
            new MyHttpUtil().getHomeData(true, this, jsonObject, "/resources/media/get_media_auditions", new OnHttpCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    parseAuditionJson(t);
                }

                @Override
                public void onFail(String msg) {
                    // On failure the refresh or load-more indicator is stopped before the error is
                    // shown through the status layout.
                    Util.endRefreshOrLoadMore(refreshLayout);
                    Util.showMsg(AuditionCourseActivity.this, msg, statusLayoutManager);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parseAuditionJson(String t) {
        List<CourseVideoBean> list = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(t);
            // getJSONArray throws when "datas" is missing. The catch below then only logs, so
            // courseList and isLoad stay unchanged.
            JSONArray datas = object.getJSONArray("datas");
            for (int i = 0; i < datas.length(); i++) {
                CourseVideoBean videoBean = new CourseVideoBean();
                JSONObject data = datas.getJSONObject(i);
                // optString and optInt give "" or 0 for missing keys, so a sparse entry still
                // produces a bean with empty fields instead of failing the whole page.
                videoBean.setVideoUrl(data.optString("media_url"));
                videoBean.setVideoTeacher(data.optString("teacher_name"));
                videoBean.setVideoImgUrl(data.optString("image_url"));
                videoBean.setVideoTitle(data.optString("name"));
                // The raw viewer count gets the "次" suffix without scaling, for example 1234
                // becomes "1234次".
                videoBean.setVideoPlayNum(String.format(Locale.getDefault(), "%d次", data.optInt("viewers")));
                videoBean.setTime(data.optString("time"));
                videoBean.setId(data.optInt("media_id"));
                videoBean.setDefaultMediaImage(data.optString("defaultMediaImage"));
                list.add(videoBean);
            }
            // The empty-data message passed here applies when loadData decides the list is empty.
            // Its return value decides whether further load-more calls fetch anything.
            isLoad = ViewUtil.loadData(page, courseList, list, statusLayoutManager, refreshLayout, videoCourseAdapter, 0, "该分类暂无试听课程", isLoad);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String getPlayNum(int liveNum) {
        if (liveNum >= 10000) {
            return new DecimalFormat("0.0").format(liveNum / 10000.0f) + "万";
        }
        return liveNum + "";
    }

    private void initRefreshLayout() {
        RefreshLayout refreshLayout1 = new RefreshLayout();
        // The boolean passed to the RefreshLayout helper is part of the setup of the
        // pull-to-refresh header.
        refreshLayout.setRefreshViewHolder(refreshLayout1.getRefreshLayout(this, true));
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A full refresh restarts from page 1 and re-enables load-more, even if an earlier page
        // had turned it off.
        isLoad = true;
        page = 1;
        getAuditionCourseData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returns false without a request once paging has stopped. Otherwise it advances the page
        // (for example from 2 to 3), fetches, and returns true.
        if (!isLoad) {
            return isLoad;
        }
        page++;
        getAuditionCourseData();
        return isLoad;
    }

    private void setAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        videoCourseAdapter = new VideoCourseAdapter(courseList);
        recyclerView.setAdapter(videoCourseAdapter);
        videoCourseAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, WatchVideoActivity.class);
            intent.putExtra("isHome", true);
            // Passes the clicked bean itself. requireNonNull on the next line throws if the
            // adapter returns no item for that position.
            intent.putExtra("bean", videoCourseAdapter.getItem(position));
            intent.putExtra("title", Objects.requireNonNull(videoCourseAdapter.getItem(position)).getVideoTitle());
            startActivity(intent);
        });
    }

    private void initPopupWindow(@NonNull List<HomePopupBean> list) {
        // Picking an item stores the new id and name, shows the name in the title and reloads with
        // the current page value.
        popupWindow = new HomePopupUtil().initPopup(this, list, (id, name, parentName) -> {
            this.intentionId = id;
            titleTextView.setText(this.intentionName = name);
            getAuditionCourseData();
        });
        popupWindow.setOnDismissListener(() -> ViewUtil.titleUp(titleImageView));
    }
}
