/*
 * Shows the user's sign-in records as a paged list with pull-to-refresh and load-more. The paging
 * fields, the isLoad flag and the record list are shared by the first load in initView, the
 * refresh and load-more delegate and the retry listener. Each of these calls getSignRecordList.
 * Each successful response drops the trailing placeholder entry, lets ViewUtil.loadData merge the
 * page and decide whether more pages exist, then appends a fresh placeholder. initData must run
 * before initView, because the adapter is built around the list it creates.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.signinrecord;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Exceptional;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.SignRecordRecyclerAdapter;
import com.ixraria.zhuchengjiaoyu.bean.SignRecordBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;
import com.ixraria.zhuchengjiaoyu.util.RefreshLayout;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.util.ViewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**

 * Description : 签到记录页面

 */
@Route(path = "/signinrecord/signinrecordactivity")
public class SignInRecordActivity extends BaseActivity {

    /**
     * Whether another page may be requested; load-more returns it to the refresh layout, and each
     * loadData call replaces it.
     */
    private boolean isLoad = true;
    /**
     * Stays 10 for every request; the constant is a compile-time value, so using it before its
     * declaration is allowed.
     */
    private int pageSize = DEFAULT_PAGE_SIZE;
    /**
     * One-based; set to 1 before the first request and on refresh or retry.
     */
    private int pageNum;
    /**
     * The same instance is handed to the adapter, so it is never reassigned, and every change to
     * it must be followed by an adapter notification.
     */
    private List<SignRecordBean> signRecordList;
    private static final int DEFAULT_PAGE_SIZE = 10;

    /*  Sign In  */
    @BindView(R.id.sign_refresh_layout)
    BGARefreshLayout signRefreshLayout;
    @BindView(R.id.sign_recycler_view)
    RecyclerView signRecyclerView;

    /**
     * 该Activity的启动入口
     */
    public static void startSelf(@NonNull Context context) {
        context.startActivity(new Intent(context, SignInRecordActivity.class));
    }

    /**
     * 初始化StatusLayout
     */
    @Override
    protected void initStatusLayout() {
        SignInRecordActivity activity = this;
        // Registers the empty, error, loading and network-error views that ViewUtil.loadData and
        // the failure path can switch to.
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.activity_sign_in_record)
                .emptyDataView(R.layout.empty_data_layout)
                .errorView(R.layout.error_layout)
                .loadingView(R.layout.loading_data_layout)
                .netWorkErrorView(R.layout.network_error_layout)
                .onRetryListener(
                        () -> {
                            // Retry shows the loading view and restarts from page 1, leaving
                            // isLoad as it was.
                            activity.statusLayoutManager.showLoading();
                            activity.pageNum = 1;
                            activity.getSignRecordList(1, activity.pageSize);
                        }
                )
                .build();
        // Loading stays visible until the first response switches the state.
        statusLayoutManager.showLoading();
    }

    /**
     * 初始化实体类、数据等
     */
    @Override
    protected void initData() {
        super.initData();
        ARouter.getInstance().inject(this);
        // Created here because initRecyclerView passes this exact list to the adapter.
        signRecordList = new ArrayList<>();
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        super.initView();
        // Both widgets are prepared before the first request so its callbacks find the refresh
        // layout and the adapter.
        initRefreshLayout();
        initRecyclerView();
        pageNum = 1;
        getSignRecordList(1, pageSize);
    }

    /**
     * 设置点击事件等各种监听
     */
    @Override
    protected void setListener() {
        // No listeners beyond those BaseActivity sets; refresh and load-more are wired in
        // initRefreshLayout.
        super.setListener();
    }

    /**
     * 初始化RefreshLayout
     */
    private void initRefreshLayout() {
        signRefreshLayout.setRefreshViewHolder(
                new RefreshLayout().getRefreshLayout(this, true)
        );
        signRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
                // Refresh turns loading more back on, since a new first page may be followed by
                // more.
                isLoad = true;
                pageNum = 1;
                getSignRecordList(pageNum, pageSize);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
                // After page 1, load-more asks for page 2; once isLoad is false the page number
                // stays put and false tells the layout not to show loading more.
                if (isLoad) {
                    pageNum += 1;
                    getSignRecordList(pageNum, pageSize);
                }
                return isLoad;
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // The adapter renders signRecordList directly, including the empty placeholder entry kept
        // at its end.
        signRecyclerView.setAdapter(new SignRecordRecyclerAdapter(signRecordList));
        signRecyclerView.setItemAnimator(new DefaultItemAnimator());
        signRecyclerView.setLayoutManager(new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false));
    }


    /**
     * The response callbacks read these parameters, not the fields, so a later change to pageNum
     * does not alter how this response is merged.
     */
    private void getSignRecordList(int pageNum, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put declares JSONException; Exceptional.of captures it so the call fits in a
        // lambda, and the result is discarded.
        Exceptional.of(() ->
                jsonObject.put("pageNum", pageNum)
                        .put("pageSize", pageSize)
        );
        new MyHttpUtil().getDataNotSame(
                false,
                this,
                "/auth/user/current",
                "/auth/user/sign_record",
                jsonObject,
                new OnHttpCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The body is parsed as a JSON array of SignRecordBean.
                        List<SignRecordBean> newList = new Gson().fromJson(result, new TypeToken<List<SignRecordBean>>() {
                        }.getType());
                        //移除末尾的占位条目
                        if (!signRecordList.isEmpty()) {
                            // A success always leaves one empty entry at the end; removing it
                            // before merging keeps exactly one after the next add.
                            signRecordList.remove(signRecordList.size() - 1);
                        }
                        // loadData gets the page number, current list, new items, status manager,
                        // refresh layout and adapter, and returns the new isLoad.
                        isLoad = ViewUtil.loadData(
                                pageNum, signRecordList, newList,
                                statusLayoutManager, signRefreshLayout, signRecyclerView.getAdapter(),
                                0, "暂无签到记录", isLoad);
                        // If the merged list holds 20 records, the placeholder goes to index 20,
                        // which is the position reported below.
                        signRecordList.add(new SignRecordBean());
                        //通知新条目的插入
                        signRecyclerView.getAdapter().notifyItemInserted(signRecordList.size() - 1);
                    }

                    @Override
                    public void onFail(String message) {
                        // Stops any refresh or load-more indicator, whichever started this
                        // request.
                        Util.endRefreshOrLoadMore(signRefreshLayout);
                        String msg = Util.showMsgWithoutEmpty(SignInRecordActivity.this, message, statusLayoutManager);
                        // Only a non-empty message leads to a loadData call with an empty page,
                        // letting it update the status view and isLoad as if nothing arrived.
                        if (!msg.isEmpty()) {
                            isLoad = ViewUtil.loadData(
                                    pageNum, signRecordList, Collections.emptyList(),
                                    statusLayoutManager, signRefreshLayout, signRecyclerView.getAdapter(),
                                    0, "暂无签到记录", isLoad);
                        }
                    }
                }
        );
    }

    /**
     * 获取TitleActionBar的布局文件，用于替换TitleActionBar
     */
    @Override
    protected int titleLayoutId() {
        // Same action bar layout as the sign-in page; here the record entry is not shown.
        return R.layout.layout_actionbar;
    }

    /**
     * 获取TitleActionBar上的标题
     */
    @Override
    protected String titleString() {
        // Title shown in the action bar.
        return "签到记录";
    }
}
