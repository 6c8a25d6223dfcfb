/*
 * Shows one tab of exercise records as a paged list with pull-to-refresh and load-more. The
 * records are filtered by a type (1 completed, 2 not completed) and by the subject id in the topic
 * bean. newInstance packs the bean and type into the arguments, and initData reads them back,
 * wires the list and refresh layout, and starts the first refresh. A refresh resets page to 1 and
 * isLoad to true. Load-more increments page only while isLoad is true. getData posts one JSON page
 * request, and ViewUtil.loadData merges the result into the data list and returns the new isLoad.
 * A retry or a return from another activity also reloads from page 1.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.exerciserecords;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.ExerciseRecordsAdapter;
import com.ixraria.zhuchengjiaoyu.api.BaseCallModel;
import com.ixraria.zhuchengjiaoyu.api.MyStringCallback;
import com.ixraria.zhuchengjiaoyu.api.RequestUtil;
import com.ixraria.zhuchengjiaoyu.bean.ExerciseRecordBean;
import com.ixraria.zhuchengjiaoyu.bean.TopicDataBean;
import com.ixraria.zhuchengjiaoyu.statuslayout.InnerBaseFragment;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.util.RefreshLayout;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：---做题记录子页面---
 */

public class ExerciseRecordsFragment extends InnerBaseFragment implements OnRetryListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    /**
     * These values go into the request unchanged as the "type" field and are also passed to the
     * adapter.
     */
    static public int TYPE_ALREADY = 1;//已完成
    static public int TYPE_NO_YET = 2;//未完成
    /**
     * One-based; a refresh resets it to 1 and each accepted load-more increments it before the
     * request.
     */
    private int page = 1;//页数
    private int type;//类型  1:已完成  2:未完成
    /**
     * Reset to true on refresh and replaced by ViewUtil.loadData's result after each successful
     * page; once it is false, load-more requests are refused.
     */
    private boolean isLoad = true;//判断是否继续加载
    /**
     * This same list instance is given to the adapter, so the records are filled in place instead
     * of being passed to a new adapter.
     */
    private List<ExerciseRecordBean.DatasBean> data;//数据
    private TopicDataBean topicDataBean;//当前topicBean
    private ExerciseRecordsAdapter mAdapter;//适配器
    private BGAMeiTuanRefreshViewHolder holder;


    /**
     * 初始化StatusLayout
     */
    @Override
    protected void initStatusLayout() {
        //初始化
        statusLayoutManager = StatusLayoutManager.newBuilder(getContext())
                .contentView(R.layout.fragment_exercise_records_layout)//内容
                .emptyDataView(R.layout.empty_data_layout)//空
                .errorView(R.layout.error_layout)//错误
                .loadingView(R.layout.loading_data_layout)//加载中
                .netWorkErrorView(R.layout.network_error_layout)//网络错误
                .onRetryListener(this)
                .build();
        // The loading view stays up until the first response succeeds and calls showContent.
        statusLayoutManager.showLoading();
    }


    /**
     * 点击网络重试控件
     */
    @Override
    public void onRetry() {
        statusLayoutManager.showLoading();
        // A retry restarts from page 1 rather than repeating the page that failed.
        onBGARefreshLayoutBeginRefreshing(refreshLayout);
    }

    @Override
    protected int titleLayoutId() {
        return 0;
    }

    @Override
    protected String titleString() {
        return null;
    }

    /**
     * index should be TYPE_ALREADY or TYPE_NO_YET; it is stored as "type" and read back in
     * initData.
     */
    public static ExerciseRecordsFragment newInstance(TopicDataBean topicDataBean, int index) {
        ExerciseRecordsFragment fragment = new ExerciseRecordsFragment();//创建该fragment的实例
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", topicDataBean);
        bundle.putInt("type", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        data = new ArrayList<>();
        // These keys must match the ones written in newInstance.
        topicDataBean = (TopicDataBean) getArguments().getSerializable("bean");
        type = getArguments().getInt("type");
        mAdapter = new ExerciseRecordsAdapter(data, type, getActivity());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        refreshLayout.setDelegate(this);
        // Passing true presumably enables the load-more footer, in line with
        // setIsShowLoadingMoreView below; the helper's code is not shown here, so the meaning of
        // the flag is not certain.
        holder = new RefreshLayout().getRefreshLayout(getActivity(), true);
        refreshLayout.setRefreshViewHolder(holder);
        refreshLayout.setIsShowLoadingMoreView(true);
        // Starts the first load from page 1 through the same path a pull-to-refresh uses.
        onBGARefreshLayoutBeginRefreshing(refreshLayout);
    }


    public void getData() {
        JSONObject object = new JSONObject();
        try {
            object.put("subjectId", topicDataBean.getSubjectId());
            object.put("type", type);
            object.put("pageNum", page);
            // Each page asks for 10 records; for example, the third load-more request sends
            // pageNum 4.
            object.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest postRequest = RequestUtil.postRequest(getActivity(), "/member/topic/study", "/resources/topic/get_user_topic_record", object, true);
        // When RequestUtil returns null, no request is sent and the refresh indicators are left as
        // they are.
        if (postRequest != null) {
            postRequest.execute(
                    new MyStringCallback<BaseCallModel<ExerciseRecordBean>>(getActivity()) {
                        @Override
                        public void onResponseSuccess(Response<BaseCallModel<ExerciseRecordBean>> response) {
                            super.onResponseSuccess(response);
                            List<ExerciseRecordBean.DatasBean> list = response.body().getData().getDatas();
                            // The returned flag becomes isLoad, which decides whether the next
                            // load-more is accepted.
                            isLoad = ViewUtil.loadData(page, data, list, statusLayoutManager, refreshLayout, mAdapter, R.drawable.img_no_data_data, "您还没有做题记录", isLoad);
                            // Replaces the loading view, or the empty or error view, with the list
                            // after each successful page.
                            statusLayoutManager.showContent();
                        }

                        @Override
                        public void onResponseError(int code, String msg) {
                            super.onResponseError(code, msg);
                            // Shows the server message, then stops any running refresh or
                            // load-more animation so the list can be pulled again.
                            Util.showMsg(getActivity(), msg, statusLayoutManager);
                            Util.endRefreshOrLoadMore(refreshLayout);
                        }
                    }
            );
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        isLoad = true;
        page = 1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout that no load-more started, so no new request
        // goes out once the last page has been reached.
        if (!isLoad) {
            return isLoad;
        } else {
            // For example, after page 1 has loaded, this requests page 2.
            page++;
            getData();
        }
        return isLoad;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 for any result, whatever the request or result code.
        onBGARefreshLayoutBeginRefreshing(refreshLayout);
    }
}
