/*
 * Shows answered questions (status 1) as a paged list with pull-to-refresh, inside a status layout
 * that has loading, empty, error and network-error views. Views are looked up in initData and the
 * adapter is built in initView, which then starts the first page load through the presenter.
 * Results come back through getDataSuccess or showMsg. pageNum and isLoad are shared by refresh,
 * load-more and the result handler: a refresh resets them to page 1, and each success stores
 * ViewUtil.loadData's answer on whether more pages may load. Rows open the detail screen for a
 * result, so a row can be marked read when the user returns.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.answerquestion.answerornot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.AlreadyAnsweredAdapter;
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
 *  已答疑
 */

public class AlreadyAnsweredFragment extends InnerBaseFragment implements AnsweredContract.IAnsweredView, BGARefreshLayout.BGARefreshLayoutDelegate, OnRetryListener {
    private AlreadyAnsweredAdapter mAdapter;
    private RecyclerView alreadyAnsweredListView;
    /**
     * Request code passed to the detail screen and checked again in onActivityResult.
     */
    public static final int REQUEST_CODE_CHECK = 10;
    private BGARefreshLayout refreshLayout;
    private AnsweredPresenter answeredPresenter;
    /**
     * List given to the adapter; it is passed with each new page to ViewUtil.loadData.
     */
    private List<AnsweredBean> mList = new ArrayList<>();
    /**
     * 1-based number of the page last requested.
     */
    private int pageNum = 1;
    /**
     * Whether load-more may request another page; set to true on refresh and replaced by
     * ViewUtil.loadData's result after each success.
     */
    private boolean isLoad = true;

    public AlreadyAnsweredFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The detail screen returns the viewed bean under "ANSWER_BEAN". Each row whose id matches
        // it is set to read (1) and only that row is redrawn, so the list is not reloaded. For
        // example, returning the bean with id 7 re-renders just the row or rows with id 7.
        if (requestCode == REQUEST_CODE_CHECK && resultCode == Activity.RESULT_OK) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getId() == ((AnsweredBean)data.getSerializableExtra("ANSWER_BEAN")).getId()) {
                    mAdapter.getData().get(i).setRead(1);
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // setAdapter uses the views found in initData, so initData must run before this.
        setAdapter();
        // The presenter is created after the adapter; until it exists onRefresh does nothing.
        answeredPresenter = new AnsweredPresenter(this);
        // Starts the first load, page 1 of status 1.
        onBGARefreshLayoutBeginRefreshing(refreshLayout);
    }

    @Override
    protected void initStatusLayout() {

        statusLayoutManager = StatusLayoutManager.newBuilder(getContext())
                .contentView(R.layout.already_answered_fragment_layout)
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
    protected void initData() {
        super.initData();
        findView();
    }

    @Override
    protected void initRefreshLayout() {
        super.initRefreshLayout();
        // refreshLayout comes from findView, so this also depends on initData having run.
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new RefreshLayout().getRefreshLayout(getContext(),true));
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Launches for a result with REQUEST_CODE_CHECK so onActivityResult can mark the row read,
        // and passes 1, the same status this fragment requests.
        mAdapter.setOnItemClickListener((adapter, view, position) -> QuestionDetailActivity.callActivityForResult(getActivity(),REQUEST_CODE_CHECK, mAdapter.getData().get(position), 1));
    }

    @Override
    protected int titleLayoutId() {
        return 0;
    }

    @Override
    protected String titleString() {
        return null;
    }

    private void setAdapter() {
        mAdapter = new AlreadyAnsweredAdapter(mList);
        LinearLayoutManager manager = new LinearLayoutManager(getcontext());
        manager.setSmoothScrollbarEnabled(true);
        alreadyAnsweredListView.setLayoutManager(manager);
        alreadyAnsweredListView.setHasFixedSize(true);
        alreadyAnsweredListView.setNestedScrollingEnabled(false);
        alreadyAnsweredListView.setAdapter(mAdapter);
        refreshLayout.setIsShowLoadingMoreView(true);
    }

    private void findView() {
        alreadyAnsweredListView = (RecyclerView) findViewById(R.id.already_answered_listview);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshLayout);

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
        isLoad = ViewUtil.loadData(pageNum,mList,datas,statusLayoutManager,refreshLayout,mAdapter,R.drawable.img_no_data_see,"暂无答疑",isLoad);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        onRefresh();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        //没有加载更多按钮时候
        if (!isLoad){
            // Returning false tells the refresh layout that no load-more was started.
            return isLoad;
        }
        // For example, after page 1 has loaded, pageNum becomes 2 and page 2 of status 1 is
        // requested.
        pageNum=pageNum+1;
        answeredPresenter.getAnsweredData(true,1,pageNum);
        return true;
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
            answeredPresenter.getAnsweredData(true,1,pageNum);
        }
    }
}
