/*
 * Shows one subject's practice test sets in a two-column grid and opens a test when a cell is
 * tapped. initView builds the adapter first, then creates OnlineTestPresenter and asks it for
 * data. The presenter calls back into getTestDataSuccess on success or showMsg on failure. The
 * status layout starts on the loading view and switches to the grid or an empty-data view once
 * results arrive, and its retry action repeats the fetch.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.home.onlinetest;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.OnlineTestAdapter;
import com.ixraria.zhuchengjiaoyu.bean.OldSimulationBean;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseFragment;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.dozhenti.DoZhenTiActivity;
import com.ixraria.zhuchengjiaoyu.util.Util;

import java.util.ArrayList;
import java.util.List;

public class OnlineTestFragment extends BaseFragment implements OnlineTestContract.IOlineTestView, OnRetryListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private OnlineTestPresenter onlineTestPresenter;
    /**
     * Filled in place by getTestDataSuccess rather than replaced, because this list object is the
     * one setAdapter hands to the adapter.
     */
    private List<OldSimulationBean> testList = new ArrayList<>();
    private OnlineTestAdapter onlineTestAdapter;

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
        // Registers this fragment as the retry listener, so onRetry is what the status views call
        // to retry.
        statusLayoutManager = StatusLayoutManager.newBuilder(getContext())
                .contentView(R.layout.online_test_fragment_layout)
                .emptyDataView(R.layout.empty_data_layout)
                .errorView(R.layout.error_layout)
                .loadingView(R.layout.loading_data_layout)
                .netWorkErrorView(R.layout.network_error_layout)
                .onRetryListener(this)
                .build();
        // Loading stays visible until the presenter reports either data or a message.
        statusLayoutManager.showLoading();
    }

    @Override
    public void onRetry() {
        // The presenter exists only after initView, so a retry before that does nothing.
        if (onlineTestPresenter != null) {
            statusLayoutManager.showLoading();
            onlineTestPresenter.getTestData();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setAdapter();
        onlineTestPresenter = new OnlineTestPresenter(this);
        onlineTestPresenter.getTestData();
    }

    @Override
    public Context getcontext() {
        return getContext();
    }

    @Override
    public int getSubjectId() {
        // Requires arguments on the fragment; a missing "id" key yields subject 0, which is then
        // what the model sends.
        return getArguments().getInt("id", 0);
    }

    @Override
    public void showMsg(String msg) {
        Util.showMsg(getContext(), msg, statusLayoutManager);
    }

    @Override
    public void getTestDataSuccess(List<OldSimulationBean> list) {
        // Old items are dropped first, so a second load replaces the grid rather than appending to
        // it; an empty result leaves the list empty and shows the placeholder message instead of
        // the grid.
        testList.clear();
        testList.addAll(list);
        if (testList == null || testList.size() == 0) {
            statusLayoutManager.showEmptyData(R.drawable.img_no_data_update, "该项目题目更新中");
        } else {
            // The adapter must be told that its backing list changed before the content view is
            // shown.
            onlineTestAdapter.notifyDataSetChanged();
            statusLayoutManager.showContent();
        }
    }

    private void setAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        onlineTestAdapter = new OnlineTestAdapter(testList);
        recyclerView.setAdapter(onlineTestAdapter);
        // Each tap marks the chosen bean as a home test and passes it whole as the "bean" extra,
        // with the fixed topic type string, to DoZhenTiActivity.
        onlineTestAdapter.setOnItemClickListener((adapter, view, position) -> {
            //跳转到做题页面
            OldSimulationBean bean = (OldSimulationBean) onlineTestAdapter.getData().get(position);
            bean.setHomeTest(true);
            Intent intent = new Intent(getContext(), DoZhenTiActivity.class);
            intent.putExtra("bean", bean);
            intent.putExtra("topicType", "在线测试");
            startActivity(intent);
        });

    }

}
