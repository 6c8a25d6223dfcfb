/*
 * Shows the subjects of a question bank as tabs over a ViewPager, with one fragment per subject.
 * initData reads the TopicDataBean from the intent extra "bean". initView then creates the
 * presenter and asks for tabs, while the status layout shows loading. A non-empty result switches
 * to content and builds the pager; an empty one shows the empty-data view; errors go through
 * Util.showMsg, and retry repeats the tab request.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.errorcollectionfallible.basicinfo;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.ViewPageAdapter;
import com.ixraria.zhuchengjiaoyu.bean.CollectionFolderDataBean;
import com.ixraria.zhuchengjiaoyu.bean.TabLayoutTitleBean;
import com.ixraria.zhuchengjiaoyu.bean.TopicDataBean;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.errorcollectionfallible.CollectionContract;
import com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.errorcollectionfallible.CollectionPresenter;
import com.ixraria.zhuchengjiaoyu.ui.fragment.doexercise.errorcollectefallible.ErrorCollecteFallibleFragment;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.view.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ErrorCollecteFallibleActivity extends BaseActivity implements CollectionContract.CollectionFolderView, OnRetryListener {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;

    private CollectionPresenter folderPresenter;
    private TopicDataBean topicDataBean;
    private List<TabLayoutTitleBean> tabList = new ArrayList<>();

    @Override
    protected void initStatusLayout() {
        // Five state views are set up, and loading stays visible until the tab request reports
        // back.
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.error_collect_fallibale_content_layout)
                .emptyDataView(R.layout.empty_data_layout)
                .errorView(R.layout.error_layout)
                .loadingView(R.layout.loading_data_layout)
                .netWorkErrorView(R.layout.network_error_layout)
                .onRetryListener(this).build();
        statusLayoutManager.showLoading();
    }

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_tablayout_actionbar;
    }

    @Override
    protected String titleString() {
        // The title comes from the intent bean and is also built into the empty-data message
        // below.
        return topicDataBean.getTitle();
    }

    @Override
    protected void initData() {
        super.initData();
        // titleString and initView both read this field, so they rely on initData having run
        // first.
        topicDataBean = (TopicDataBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    protected void initView() {
        super.initView();
        folderPresenter = new CollectionPresenter(this);
        folderPresenter.getTabLayoutData(topicDataBean.getType(), topicDataBean.getIntentId());
    }

    @Override
    public void showMsg(String msg) {
        Util.showMsg(this, msg, statusLayoutManager);
    }

    @Override
    public void getTabLayoutDataSuccess(List<TabLayoutTitleBean> list) {
        // Content is shown only when there is at least one tab; null and empty lists both lead to
        // the empty-data view.
        if (list != null && list.size() > 0) {
            statusLayoutManager.showContent();
            // Clearing first means a retry replaces the earlier tabs instead of adding duplicates.
            tabList.clear();
            tabList.addAll(list);
            setTabLayout(list);
        } else {
            statusLayoutManager.showEmptyData(0, "暂无" + titleString() + "相关数据");
        }
    }

    /**
     * Titles and fragments are built in the same loop, so index i in both lists refers to the same
     * subject. Each fragment receives the shared TopicDataBean under "bean" and its own tab id
     * under "id".
     */
    private void setTabLayout(List<TabLayoutTitleBean> list) {
        List<String> tabLayoutTitle = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        for (TabLayoutTitleBean bean : list) {
            tabLayoutTitle.add(bean.getTitle());

            ErrorCollecteFallibleFragment fragment = new ErrorCollecteFallibleFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", topicDataBean);
            bundle.putInt("id", bean.getId());
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }

        ViewPageAdapter pageAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragmentList, tabLayoutTitle);
        viewPager.setAdapter(pageAdapter);

        // With up to four subjects, e.g. three, the tabs are given equal width; with five or more
        // the layout keeps its default tab sizing.
        if (list.size() <= 4) {
            tabLayout.setTabSpaceEqual(true);
        }
        // The adapter is set before this call, so the tab strip is linked to a pager that already
        // has its pages and titles.
        tabLayout.setViewPager(viewPager);

    }

    @Override
    public void onRetry() {
        // Retries the same request initView makes, using the intent bean's type and intent id.
        folderPresenter.getTabLayoutData(topicDataBean.getType(), topicDataBean.getIntentId());
    }

    /**
     * The list, delete and dialog callbacks of the contract have empty bodies on this screen,
     * which only asks the presenter for tabs.
     */
    @Override
    public void getListDataSuccess(List<CollectionFolderDataBean> list) {

    }

    @Override
    public void deleteItemSuccess() {

    }

    @Override
    public TopicDataBean getTopicBean() {
        return null;
    }

    @Override
    public Context getcontext() {
        // The activity itself is the Context the model uses for its HTTP calls.
        return this;
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }
}
