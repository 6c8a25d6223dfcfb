/*
 * Shows unanswered questions (status 0) as a paged list with pull-to-refresh, with its views bound
 * through field annotations. initView builds the adapter, creates the presenter and loads page 1.
 * Results arrive through getDataSuccess or showMsg, which share pageNum and isLoad with refresh
 * and load-more. Tapping a row opens the detail screen without asking for a result, so rows are
 * not updated on return.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.answerquestion.answerornot;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.NotAnsweredAdapter;
import com.ixraria.zhuchengjiaoyu.bean.AnsweredBean;
import com.ixraria.zhuchengjiaoyu.statuslayout.InnerBaseFragment;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.activity.answerquestion.questiondetail.QuestionDetailActivity;
import com.ixraria.zhuchengjiaoyu.util.RefreshLayout;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *未答疑
 */
public class NotAnsweredFragment extends InnerBaseFragment implements AnsweredContract.IAnsweredView, BGARefreshLayout.BGARefreshLayoutDelegate, OnRetryListener {
    /**
     * Filled in by NotAnsweredFragment_ViewBinding; it must be bound before initView uses it.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    private AnsweredPresenter answeredPresenter;
    private NotAnsweredAdapter notAnsweredAdapter;
    /**
     * List given to the adapter; it is passed with each new page to ViewUtil.loadData.
     */
    private List<AnsweredBean> list = new ArrayList<>();
    private int pageNum = 1;
    /**
     * Whether load-more may request another page; set to true on refresh and replaced after each
     * success.
     */
    boolean isLoad = true;

    public NotAnsweredFragment() {
        // Required empty public constructor
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter is built before the presenter; onRefresh does nothing until the presenter
        // exists.
        setAdapter();
        answeredPresenter = new AnsweredPresenter(this);
        // Starts the first load, page 1 of status 0.
        onBGARefreshLayoutBeginRefreshing(refreshLayout);
    }

    @Override
    protected void initStatusLayout() {
        statusLayoutManager = StatusLayoutManager.newBuilder(getContext())
                .contentView(R.layout.answer_fragment_layout)
                .emptyDataView(R.layout.empty_data_layout)
                .errorView(R.layout.error_layout)
                .loadingView(R.layout.loading_data_layout)
                .netWorkErrorView(R.layout.network_error_layout)
                .onRetryListener(this)
                .build();
        // The loading view stays up until the first result or error arrives.
        statusLayoutManager.showLoading();
    }

    @Override
    protected void initRefreshLayout() {
        super.initRefreshLayout();
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new RefreshLayout().getRefreshLayout(getContext(),true));
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        onRefresh();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When no more pages are allowed, returning false tells the refresh layout that no
        // load-more was started.
        if (!isLoad){
            return isLoad;
        }
        // For example, after page 1 has loaded, pageNum becomes 2 and page 2 of status 0 is
        // requested.
        pageNum=pageNum+1;
        answeredPresenter.getAnsweredData(true,0,pageNum);
        return true;
    }

    private void setAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        notAnsweredAdapter = new NotAnsweredAdapter(list);
        recyclerView.setAdapter(notAnsweredAdapter);
        notAnsweredAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Plain launch with status 0; no request code is used, so no result comes back
                // here.
                QuestionDetailActivity.callActivity(getcontext(), (AnsweredBean) notAnsweredAdapter.getItem(position),0);
            }
        });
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
    public Context getcontext() {
        return getContext();
    }

    @Override
    public void showMsg(String msg) {
        Util.endRefreshOrLoadMore(refreshLayout);
        Util.showMsg(getContext(),msg,statusLayoutManager);
    }

    @Override
    public void getDataSuccess(List<AnsweredBean> datas) {
        // The returned flag becomes the new isLoad and decides whether later load-more calls go
        // ahead.
        isLoad = ViewUtil.loadData(pageNum,list,datas,statusLayoutManager,refreshLayout,notAnsweredAdapter,R.drawable.img_no_data_see,"暂无答疑",isLoad);
    }

    @Override
    public void onRetry() {
        // Shows the loading view again before reloading from page 1.
        statusLayoutManager.showLoading();
        onBGARefreshLayoutBeginRefreshing(refreshLayout);
    }

    public void onRefresh() {
        if (answeredPresenter != null){
            // Resets paging so the reply is treated as page 1 and load-more is allowed again.
            isLoad = true;
            pageNum = 1;
            answeredPresenter.getAnsweredData(true,0,pageNum);
        }
    }
    
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int flag);
    }
}
