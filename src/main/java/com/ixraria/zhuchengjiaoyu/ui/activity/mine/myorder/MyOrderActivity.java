/*
 * Shows the signed-in user's orders in a paged RecyclerView with pull-to-refresh and load-more,
 * going through MyOrderPresenter, which reads page and byUser back from this activity before each
 * request. Replies return through getMyOrderInfoSuccess or showMsg. getMyOrderInfoSuccess hands
 * orderList (the list the adapter shows) to ViewUtil.loadData. Clicking a confirmed order opens
 * MyOrderDetailActivity. Clicking an unconfirmed one opens OrderInfoDialogFragment. sure marks the
 * last clicked order as confirmed. Both refresh handlers do nothing until initView has created the
 * presenter.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.myorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.annimon.stream.Exceptional;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.MyOrderAdapter;
import com.ixraria.zhuchengjiaoyu.bean.MyOrderBean;
import com.ixraria.zhuchengjiaoyu.calback.DialogBackListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.fragment.orderinfodialog.OrderInfoDialogFragment;
import com.ixraria.zhuchengjiaoyu.util.RefreshLayout;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity implements OnRetryListener, BGARefreshLayout.BGARefreshLayoutDelegate, MyOrderContract.IMyOrderView, DialogBackListener<String> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;

    /**
     * One-based page number that the presenter reads through getPage. Refresh resets it to 1 and
     * load-more adds one.
     */
    private int page = 1;
    private MyOrderPresenter myOrderPresenter;
    /**
     * Starts false, and both refresh handlers set it to true before each request. The presenter
     * passes it on to MyHttpUtil.getDataNotSame.
     */
    private boolean byUser = false;
    /**
     * The adapter is built on this same list instance, so changes made here, as in sure, show
     * after notifyDataSetChanged.
     */
    private List<MyOrderBean> orderList = new ArrayList<>();
    private MyOrderAdapter myOrderAdapter;

    /**
     * Index of the most recently clicked item, or -1 before any click. sure uses it to find the
     * order to mark.
     */
    private int position = -1;

    /**
     * Decides whether load-more may request another page. Refresh sets it to true, and after each
     * successful response it takes the value returned by ViewUtil.loadData.
     */
    private boolean isLoad = true;

    @Override
    protected void initStatusLayout() {

        statusLayoutManager = StatusLayoutManager.newBuilder(this).
                contentView(R.layout.my_order_content_layout).
                emptyDataView(R.layout.empty_data_layout).
                errorView(R.layout.error_layout).
                loadingView(R.layout.loading_data_layout).
                netWorkErrorView(R.layout.network_error_layout).
                onRetryListener(this).build();
        // The loading view stays up until the first response or error changes the status layout.
        statusLayoutManager.showLoading();
    }

    @Override
    public void onRetry() {
        // A retry before initView has created the presenter is ignored, and the loading view is
        // not shown again.
        if (myOrderPresenter != null) {
            statusLayoutManager.showLoading();
            onBGARefreshLayoutBeginRefreshing(refreshLayout);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        initRefresh();
        setAdapter();
        // The presenter must exist before the next call, because the refresh handler does nothing
        // while it is null.
        myOrderPresenter = new MyOrderPresenter(this);
        onBGARefreshLayoutBeginRefreshing(refreshLayout);
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public boolean getByUser() {
        return byUser;
    }

    @Override
    public void showMsg(String msg) {
        Util.endRefreshOrLoadMore(refreshLayout);
        Util.showMsg(this, msg, statusLayoutManager);
    }

    @Override
    public void getMyOrderInfoSuccess(List<MyOrderBean> list) {
        // Passes the current page, the shared list, the adapter and the empty-state image and text
        // to ViewUtil.loadData. Its return value gates the next load-more.
        isLoad = ViewUtil.loadData(page, orderList, list, statusLayoutManager, refreshLayout, myOrderAdapter, R.drawable.img_no_data_order, "暂无订单",isLoad);
    }

    private void setAdapter() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        myOrderAdapter = new MyOrderAdapter(orderList);
        recyclerView.setAdapter(myOrderAdapter);
        // The lambda's position parameter hides the field, and clickItem stores it into the field.
        myOrderAdapter.setOnItemClickListener((adapter, view, position) -> clickItem(myOrderAdapter.getItem(position), position));
    }

    public void clickItem(MyOrderBean bean, int position) {

        this.position = position;
        // Confirmed orders go to the detail screen with the bean as an extra; unconfirmed ones
        // open the info dialog with the bean in its arguments.
        if (bean.isSureOrNot()) {
            Intent intent = new Intent(MyOrderActivity.this, MyOrderDetailActivity.class);
            intent.putExtra("bean", bean);
            startActivity(intent);
        } else {
            OrderInfoDialogFragment orderInfoDialogFragment = new OrderInfoDialogFragment();
            Bundle args = new Bundle();
            args.putSerializable("bean", bean);
            orderInfoDialogFragment.setArguments(args);
            orderInfoDialogFragment.show(getSupportFragmentManager(), "OrderInfoDialogFragment");
        }

    }

    /**
     * DialogBackListener callback that flags the order at the stored position as confirmed and
     * redraws the list. After that, clicking the same row opens the detail screen instead of the
     * dialog.
     */
    @Override
    public void sure(String msg) {
        // Exceptional swallows an out-of-range index when no item was selected
        Exceptional.of(() -> {
            orderList.get(position).setSureOrNot(true);
            if (position != -1) {
                orderList.get(position).setSureOrNot(true);
                myOrderAdapter.notifyDataSetChanged();
            }
            return 0;
        });
    }

    private void initRefresh() {
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new RefreshLayout().getRefreshLayout(this, true));
    }

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_actionbar;
    }

    @Override
    protected String titleString() {
        return "我的订单";
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (myOrderPresenter != null) {
            // A full refresh restarts at page 1 and re-enables load-more, even if an earlier load
            // had turned it off.
            isLoad = true;
            page = 1;
            byUser = true;
            myOrderPresenter.getMyOrderInfo();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (myOrderPresenter != null) {
            // When isLoad is false, it returns false at once and leaves page as it is, so no
            // request is sent.
            if (!isLoad) {
                return isLoad;
            }
            // For example, page goes from 1 to 2 here, and the presenter reads 2 through getPage
            // when building the request.
            ++page;
            byUser = true;
            myOrderPresenter.getMyOrderInfo();
        }
        return true;
    }

    @Override
    public Context getcontext() {
        return this;
    }
}
