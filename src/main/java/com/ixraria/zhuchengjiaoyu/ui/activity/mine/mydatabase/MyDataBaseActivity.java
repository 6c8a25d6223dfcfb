/*
 * Shows the study materials for the user's purchased subjects. The presenter first loads the
 * subject popup data; the first item of the first group becomes the default subject, and its id is
 * used to load the tab titles. Each tab becomes a DataBaseFragment that receives the tab id, the
 * subject name and free=false. StatusLayoutManager switches the content between loading, empty,
 * error and content views. Choosing a subject in the title popup reloads the tabs, and the action
 * button toggles selecting mode on the current page, with its label following the page that is
 * showing.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.mydatabase;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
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
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.mystudy.MyStudyContract;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.mystudy.MyStudyPresenter;
import com.ixraria.zhuchengjiaoyu.ui.fragment.home.database.DataBaseFragment;
import com.ixraria.zhuchengjiaoyu.util.HomePopupUtil;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.util.ViewUtil;
import com.ixraria.zhuchengjiaoyu.view.HomePopupWin;
import com.ixraria.zhuchengjiaoyu.view.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyDataBaseActivity extends BaseActivity implements MyStudyContract.IMyStudyView, IHomePopupChooseText, OnRetryListener {
    private HomePopupWin homePopupWin;
    private List<HomePopupBean> popupList = new ArrayList<>();  //弹窗列表数据
    private ConstraintLayout title_layout;
    private TextView title_text, actionTextView;
    private ImageView ivTextDown;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Created in initView, so it is null until then; onRetry checks it for that reason.
     */
    private MyStudyPresenter myDataBasePresenter;
    private List<TabLayoutTitleBean> tablayoutList = new ArrayList<>();    //tablayout标题列表数据
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * The full name of the current subject, passed to every fragment. popupId is the id of the
     * same subject.
     */
    private String title;
    private int popupId;
    private ConstraintLayout actionConstraintLayout;

    @Override
    protected void initStatusLayout() {
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.data_base_content_layout)        //必传,用于确定要在哪个View上包裹Loading布局,一般都是当前页面显示内容的那个view
                .emptyDataView(R.layout.empty_data_layout)     //空数据
                .loadingView(R.layout.loading_data_layout)              //加载中
                .errorView(R.layout.error_layout)                       //错误
                .netWorkErrorView(R.layout.network_error_layout)        //网络异常
                .onRetryListener(this).build();
        statusLayoutManager.showLoading();      //初始化后先显示加载中视图
    }

    @Override
    public void onRetry() {
        // A retry restarts the whole chain from the popup data, not only the tab request.
        if (myDataBasePresenter != null) {
            statusLayoutManager.showLoading();
            myDataBasePresenter.getPopupData();
        }
    }

    @Override
    protected void clickTitle() {
        // The popup exists only after popup data has arrived with at least one entry, so the title
        // does nothing before then.
        if (homePopupWin != null) {
            homePopupWin.showAsDropDown(title_layout);
            ViewUtil.titleDown(ivTextDown);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // initView and the presenter callbacks dereference these views, so they must be found
        // before either runs.
        findView();
    }

    @Override
    protected void initView() {
        super.initView();
        ivTextDown.setImageResource(R.drawable.ic_drop_white);
        actionTextView.setText("选择");
        actionConstraintLayout.setOnClickListener(view -> {
            // The cast holds because initFragment fills every page with a DataBaseFragment. The
            // label decides the toggle: "选择" switches the page to selecting and shows "取消", and
            // "取消" switches it back.
            DataBaseFragment fragment = (DataBaseFragment) fragmentList.get(viewPager.getCurrentItem());
            if (actionTextView.getText().equals("选择")) {
                actionTextView.setText("取消");
                fragment.setSelecting(true);
            } else {
                actionTextView.setText("选择");
                fragment.setSelecting(false);
            }
        });
        myDataBasePresenter = new MyStudyPresenter(this);
        myDataBasePresenter.getPopupData();
    }

    @Override
    public void showMsg(String msg) {
        Util.showMsg(this, msg, statusLayoutManager);
    }

    @Override
    public void getPopupDataSuccess(List<HomePopupBean> homePopupBeans) {
        // With no subjects, the empty view is shown and no tab request is made, so the popup stays
        // null.
        if (homePopupBeans == null || homePopupBeans.size() == 0) {
            statusLayoutManager.showEmptyData(R.drawable.no_course, "你没有购买相关课程");
        } else {
            popupList.clear();       //先清空数据,防止重复添加数据
            popupList.addAll(homePopupBeans);
            // The default subject is the first inner item of the first group. Its short name forms
            // the title, so a short name S gives "S • 我的资料".
            title_text.setText(((HomePopupBean.HomeInnerBean) homePopupBeans.get(0).getDataList().get(0)).getShortName() + " • 我的资料");
            title = ((HomePopupBean.HomeInnerBean) homePopupBeans.get(0).getDataList().get(0)).getName();
            popupId = ((HomePopupBean.HomeInnerBean) homePopupBeans.get(0).getDataList().get(0)).getId();
            myDataBasePresenter.getSubjectData(popupId);        //通过返回的科目id获取tablayout的标题列表
            // The popup is rebuilt on each successful load, and this activity is passed as the
            // chooser, so a pick arrives in onTextChosen.
            homePopupWin = new HomePopupUtil().initPopup(this, homePopupBeans, this);
            // Flips the arrow back when the popup closes, matching the titleDown call in
            // clickTitle.
            homePopupWin.setOnDismissListener(() -> ViewUtil.titleUp(ivTextDown));
        }
    }

    //传过来的tablayout的标题栏列表数据
    @Override
    public void getTablayoutSuccess(List<TabLayoutTitleBean> tabLayoutTitleBeans) {
        // An empty tab list shows the "暂无资料" empty view and leaves the old pages and adapter
        // unchanged.
        if (tabLayoutTitleBeans == null || tabLayoutTitleBeans.size() == 0) {
            statusLayoutManager.showEmptyData(R.drawable.img_no_data_data, "暂无资料");
        } else {
            tablayoutList.clear();
            tablayoutList.addAll(tabLayoutTitleBeans);
            // The fragment and title lists are rebuilt before the new adapter reads them.
            initFragment();
            setAdapter();
        }
    }

    private void setAdapter() {
        ViewPageAdapter viewPageAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(viewPageAdapter);
        // With four tabs or fewer they share the width equally. With more, the default spacing is
        // kept.
        if (titleList.size() <= 4) {
            tabLayout.setTabSpaceEqual(true);
        }
        tabLayout.setViewPager(viewPager);
        // Content is shown only once the pager and tabs have their adapter.
        statusLayoutManager.showContent();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The label mirrors the selecting state of the page just shown. For example,
                // switching back to a page left in selecting mode shows "取消" again.
                if (((DataBaseFragment) fragmentList.get(i)).isSelecting()) {
                    actionTextView.setText("取消");
                } else {
                    actionTextView.setText("选择");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    //初始化fragment,如果是新科目重新加载fragment,防止fragment混乱
    private void initFragment() {
        // Removes the old pages' views before the new fragments are handed to a fresh adapter.
        viewPager.removeAllViewsInLayout();
        titleList.clear();            //tablayout的Title()
        fragmentList.clear();
        for (TabLayoutTitleBean bean : tablayoutList) {
            titleList.add(bean.getTitle());
            DataBaseFragment dataBaseFragment = new DataBaseFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("id", bean.getId());
            bundle.putString("title", title);
            // Every page built here gets free=false.
            bundle.putBoolean("free", false);
            dataBaseFragment.setArguments(bundle);
            fragmentList.add(dataBaseFragment);
        }
        // When called from getTablayoutSuccess the list is never empty, so the action button is
        // shown.
        actionConstraintLayout.setVisibility(tablayoutList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * 弹窗点击选中事件
     *
     * @param subjectId 科目Id
     * @param subject   科目
     * @param school    标题显示的简称
     */
    @Override
    public void onTextChosen(int subjectId, String subject, String school) {
        title_text.setText(school + " • 我的资料");
        title = subject;
        popupId = subjectId;
        // Shows loading until getTablayoutSuccess or showMsg replaces the view.
        statusLayoutManager.showLoading();
        myDataBasePresenter.getSubjectData(this.popupId);        //通过返回的科目id获取tablayout的标题列表
        // Resets the label for the reloaded pages, so it does not carry over a selecting state
        // from the previous subject.
        actionTextView.setText("选择");
    }

    private void findView() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        title_text = findViewById(R.id.title_text_view);
        title_layout = findViewById(R.id.title_constraint_layout);
        ivTextDown = findViewById(R.id.title_image_view);
        actionConstraintLayout = findViewById(R.id.action_constraint_layout);
        actionTextView = findViewById(R.id.action_text_view);
    }

    @Override
    public Context getcontext() {
        // The presenter uses this activity as its context.
        return this;
    }

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_droppable_tablayout_actionbar;
    }

    @Override
    protected String titleString() {
        return "我的资料";
    }
}
