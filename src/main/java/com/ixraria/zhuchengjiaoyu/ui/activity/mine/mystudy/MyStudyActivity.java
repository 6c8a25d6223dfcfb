/*
 * Shows a study report that has one tab per purchased subject inside a chosen category, and lets
 * the user switch category from a drop-down popup under the title. Loading runs in two steps
 * through MyStudyPresenter. The first step fetches the category groups, takes the first item of
 * the first group as the current category and builds the popup. The second step fetches that
 * category's subjects, and each subject becomes a MyStudyFragment that receives the subject's id.
 * statusLayoutManager shows loading until the tabs are built. It shows an empty view when either
 * list is empty, and its retry action starts again from the category request.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.mystudy;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.ViewPageAdapter;
import com.ixraria.zhuchengjiaoyu.bean.HomePopupBean;
import com.ixraria.zhuchengjiaoyu.bean.TabLayoutTitleBean;
import com.ixraria.zhuchengjiaoyu.calback.IHomePopupChooseText;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.fragment.mine.mystudy.MyStudyFragment;
import com.ixraria.zhuchengjiaoyu.util.HomePopupUtil;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.util.ViewUtil;
import com.ixraria.zhuchengjiaoyu.view.HomePopupWin;
import com.ixraria.zhuchengjiaoyu.view.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyStudyActivity extends BaseActivity implements MyStudyContract.IMyStudyView, IHomePopupChooseText, OnRetryListener {
    private MyStudyPresenter studyPresenter;
    /**
     * Id of the category whose subjects are shown. It is set from the first popup item and again
     * on each popup choice, and it is passed to getSubjectData.
     */
    private int popupId;
    private SlidingTabLayout myStudyTab;
    private ViewPager myStudyViewpager;
    private List<TabLayoutTitleBean> tablayoutList = new ArrayList<>();
    private List<HomePopupBean> popupList = new ArrayList<>();
    private TextView title_text;
    private ConstraintLayout title_layout;
    private ImageView ivTextDown;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Stays null until category data has arrived. Until then, title taps do nothing.
     */
    private HomePopupWin homePopupWin;

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_droppable_tablayout_actionbar;
    }

    @Override
    protected String titleString() {
        return "学习报告";
    }

    @Override
    protected void initStatusLayout() {
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.activity_my_study)
                .emptyDataView(R.layout.empty_data_layout)
                .errorView(R.layout.error_layout)
                .loadingView(R.layout.loading_data_layout)
                .netWorkErrorView(R.layout.network_error_layout)
                .onRetryListener(this)
                .build();
        statusLayoutManager.showLoading();
    }

    @Override
    public void onRetry() {
        // A retry before initView has created the presenter does nothing. Otherwise it shows
        // loading and reloads from the category step, not only the subjects.
        if (studyPresenter != null) {
            statusLayoutManager.showLoading();
            studyPresenter.getPopupData();
        }
    }

    @Override
    protected void clickTitle() {
        // Opens the popup below the title bar and turns the arrow down. The dismiss listener set
        // in getPopupDataSuccess turns it back up.
        if (homePopupWin != null) {
            homePopupWin.showAsDropDown(title_layout);
            ViewUtil.titleDown(ivTextDown);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        findView();
    }

    @Override
    protected void initView() {
        super.initView();
        // findView has already run in initData, so ivTextDown exists here.
        studyPresenter = new MyStudyPresenter(this);
        studyPresenter.getPopupData();
        ivTextDown.setImageResource(R.drawable.ic_drop_white);
    }

    @Override
    public void showMsg(String msg) {
        Util.showMsg(this, msg, statusLayoutManager);
    }

    @Override
    public void getPopupDataSuccess(List<HomePopupBean> data) {
        if (data == null || data.size() == 0) {
            statusLayoutManager.showEmptyData(R.drawable.img_no_data_report, "暂无学习报告");
            return;
        }
        popupList.clear();
        popupList.addAll(data);
        // Uses the first item of the first group, which is the same item the model marks as
        // clicked (i == 0 && j == 0), so the title and the popup's highlight agree.
        title_text.setText(data.get(0).getDataList().get(0).getShortName() + " • 学习报告");
        popupId = data.get(0).getDataList().get(0).getId();
        studyPresenter.getSubjectData(popupId);
        //学习报告弹窗数据
        homePopupWin = new HomePopupUtil().initPopup(this, data, this);
        homePopupWin.setOnDismissListener(() -> ViewUtil.titleUp(ivTextDown));//下拉布局消失时调用
    }

    @Override
    public void getTablayoutSuccess(List<TabLayoutTitleBean> data) {
        if (data == null || data.size() == 0) {
            // An empty subject list replaces the whole screen with the no-course view, so earlier
            // tabs stay hidden until another category returns subjects.
            statusLayoutManager.showEmptyData(R.drawable.no_course, "你没有购买相关课程");
            return;
        }
        tablayoutList.clear();
        tablayoutList.addAll(data);
        //tablayout和fragment的添加
        initFragment();
        //适配器的加载
        setAdapter();
    }

    /**
     * Called when the user picks an item in the popup. It updates the title and current id, then
     * shows loading until getTablayoutSuccess or showMsg responds.
     */
    @Override
    public void onTextChosen(int id, String name, String shortName) {
        title_text.setText(shortName + " • 学习报告");
        this.popupId = id;
        statusLayoutManager.showLoading();
        studyPresenter.getSubjectData(popupId);
    }

    /**
     * A new adapter is created for each subject load. Equal tab widths are used only for small
     * counts, for example 3 subjects give equal widths while 6 keep their natural widths.
     * showContent ends the loading state started in initStatusLayout, onRetry or onTextChosen.
     */
    private void setAdapter() {
        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager(), fragmentList, titleList);
        myStudyViewpager.setAdapter(adapter);
        if (titleList.size() <= 4) {
            myStudyTab.setTabSpaceEqual(true);
        }
        myStudyTab.setViewPager(myStudyViewpager);
        statusLayoutManager.showContent();
    }

    private void initFragment() {
        // Clears the pager's child views and both lists before rebuilding, so choosing a second
        // category replaces the tabs instead of appending them.
        myStudyViewpager.removeAllViewsInLayout();
        titleList.clear();
        fragmentList.clear();
        for (TabLayoutTitleBean bean : tablayoutList) {
            titleList.add(bean.getTitle());
            MyStudyFragment studyFragment = new MyStudyFragment();
            Bundle bundle = new Bundle();
            // Each fragment reads its subject through the "id" argument, so the key must match
            // what MyStudyFragment expects.
            bundle.putInt("id", bean.getId());
            studyFragment.setArguments(bundle);
            fragmentList.add(studyFragment);
        }
    }

    private void findView() {
        myStudyTab = findViewById(R.id.tab_layout);
        myStudyViewpager = findViewById(R.id.my_study_viewpager);
        title_text = findViewById(R.id.title_text_view);
        title_layout = findViewById(R.id.title_constraint_layout);
        ivTextDown = findViewById(R.id.title_image_view);
    }

    @Override
    public Context getcontext() {
        return this;
    }

}
