/*
 * Shows a paged list of exam information for one intention id, with pull-to-refresh, load-more and
 * a retry screen. initStatusLayout shows the loading view, initData injects intentionId through
 * ARouter and creates examInfoList, and initView wires the refresh layout and recycler and then
 * requests page 1. Every request goes through the four-argument getExamInfos, which builds a JSON
 * body, posts it to "/online/exam_info/list" through MyHttpUtil and parses the reply with Gson.
 * The two-argument wrapper passes each page to ViewUtil.loadData together with the shared list,
 * adapter and status layout, and stores the flag it returns in isLoad. The retry, refresh and
 * load-more paths all read and write the fields pageNum and isLoad.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.home.examinfo;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Exceptional;
import com.google.gson.GsonBuilder;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.ExamInfoRecyclerAdapter;
import com.ixraria.zhuchengjiaoyu.bean.ExamInfoBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.activity.web.WebActivity;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;
import com.ixraria.zhuchengjiaoyu.util.RefreshLayout;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.util.ViewUtil;
import com.ixraria.zhuchengjiaoyu.view.SimpleItemDivider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@Route(path = "/examinfo/examinfoactivity")
public class ExamInfoActivity extends BaseActivity {
    /**
     * Same key the ARouter injector reads, so startSelf and an ARouter route both deliver the id.
     */
    private static final String INTENTION_ID = "intentionId";
    private static final int DEFAULT_PAGE_SIZE = 10;
    /**
     * Page number starting at 1: the first load, a retry and a refresh reset it to 1, and each
     * load-more adds one.
     */
    private int pageNum;
    private int pageSize = 10;
    /**
     * Gates load-more: after each successful page it is replaced by the value ViewUtil.loadData
     * returns, and a refresh sets it back to true.
     */
    private boolean isLoad = true;
    private List<ExamInfoBean.DataBean> examInfoList;
    private ExamInfoRecyclerAdapter recyclerAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    BGARefreshLayout refreshLayout;
    /**
     * Filled by ARouter.inject in initData and sent as "intention" in every request.
     */
    @Autowired
    long intentionId;

    public static void startSelf(@NonNull Context context, long intentionId) {
        context.startActivity(new Intent(context, ExamInfoActivity.class)
                .putExtra(INTENTION_ID, intentionId));
    }

    @Override
    protected void initStatusLayout() {
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.activity_exam_info)
                .emptyDataView(R.layout.empty_data_layout)
                .errorView(R.layout.error_layout)
                .loadingView(R.layout.loading_data_layout)
                .netWorkErrorView(R.layout.network_error_layout)
                .onRetryListener(() -> {
                    // A retry starts over from page 1 behind the loading view.
                    statusLayoutManager.showLoading();
                    pageNum = 1;
                    getExamInfos(1, intentionId);
                }).build();
        statusLayoutManager.showLoading();
    }

    @Override
    protected void initData() {
        super.initData();
        // getExamInfos reads intentionId, so it is injected here, and the list is created here
        // because initRecyclerView gives this same list object to the adapter.
        ARouter.getInstance().inject(this);
        examInfoList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        super.initView();
        initRefreshLayout();
        initRecyclerView();
        pageNum = 1;
        getExamInfos(1, intentionId);
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshViewHolder(new RefreshLayout().getRefreshLayout(this, true));
        refreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // A refresh turns load-more back on, even after an earlier page had turned it off.
                isLoad = true;
                pageNum = 1;
                getExamInfos(pageNum, intentionId);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning isLoad tells BGARefreshLayout whether to enter the loading-more state:
                // after page 1, a load-more requests page 2, and when isLoad is false no request
                // is made.
                if (isLoad) {
                    pageNum++;
                    getExamInfos(pageNum, intentionId);
                }
                return isLoad;
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setAdapter(recyclerAdapter = new ExamInfoRecyclerAdapter(this, examInfoList));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SimpleItemDivider(this, 1, 14, 0, 14, 0));
        // Tapping an item opens WebActivity with that item's title and content URL.
        recyclerAdapter.setOnItemClickListener((view, bean) ->
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("title", bean.getTitle())
                        .putExtra("url", bean.getContentUrl())));
    }

    private void getExamInfos(int pageNum, long intentionId) {
        getExamInfos(intentionId, pageNum, pageSize, new OnHttpCallBack<List<ExamInfoBean.DataBean>>() {
            @Override
            public void onSuccess(List<ExamInfoBean.DataBean> list) {
                // Inside this callback, pageNum is the method parameter, which hides the field, so
                // loadData gets the page that was actually requested.
                isLoad = ViewUtil.loadData(pageNum, examInfoList, list, statusLayoutManager, refreshLayout,
                        recyclerAdapter, 0, "暂无资讯", isLoad);
            }

            @Override
            public void onFail(String error) {
                // On failure the refresh or load-more indicator is stopped and the error is shown
                // through the status layout.
                Util.endRefreshOrLoadMore(refreshLayout);
                Util.showMsg(ExamInfoActivity.this, error, statusLayoutManager);
            }
        });
    }

    private void getExamInfos(long intentionId, int pageNum, int pageSize, OnHttpCallBack<List<ExamInfoBean.DataBean>> callBack) {
        JSONObject object = new JSONObject();
        // A JSONException thrown by put is caught by Exceptional and reported through onFail with
        // an empty message.
        Exceptional.of(() -> object.put("intention", intentionId)
                .put("pageNum", pageNum)
                .put("pageSize", pageSize))
                .ifException(e -> callBack.onFail(""));
        new MyHttpUtil().getHomeData(false, this, object, "/online/exam_info/list", new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // The response string is parsed into ExamInfoBean, and only its data list goes to
                // the caller.
                callBack.onSuccess(new GsonBuilder().create().fromJson(s, ExamInfoBean.class).getData());
            }

            @Override
            public void onFail(String error) {
                callBack.onFail(error);
            }
        });
    }

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_actionbar;
    }

    @Override
    protected String titleString() {
        return "考试资讯";
    }
}
