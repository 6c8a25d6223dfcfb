/*
 * Shows the user's exercise records for one course as two swipeable tabs, "未完成" (not completed)
 * and "已完成" (completed), each holding an ExerciseRecordsFragment. initData reads the topic bean
 * and the subject list from the intent. An empty subject list shows the empty-data view; otherwise
 * the subjects become a single-group dropdown popup and the tabs are built. Picking a subject in
 * the popup rewrites the title, the bean's subject id and the current selection, then rebuilds the
 * tabs so both fragments are recreated for that subject. Tapping the title opens the popup and
 * turns the arrow down, and dismissing the popup turns it back up.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.exerciserecords;

import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;

import butterknife.BindView;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.ViewPageAdapter;
import com.ixraria.zhuchengjiaoyu.bean.HomePopupBean;
import com.ixraria.zhuchengjiaoyu.bean.TabLayoutTitleBean;
import com.ixraria.zhuchengjiaoyu.bean.TopicDataBean;
import com.ixraria.zhuchengjiaoyu.calback.IHomePopupChooseText;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.util.HomePopupUtil;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.util.ViewUtil;
import com.ixraria.zhuchengjiaoyu.view.HomePopupWin;
import com.ixraria.zhuchengjiaoyu.view.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：---做题记录---
 */

public class ExerciseRecordsActivity extends BaseActivity implements OnRetryListener, IHomePopupChooseText {
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.title_constraint_layout)
    ConstraintLayout title_layout;
    @BindView(R.id.title_image_view)
    AppCompatImageView ivTextDown;
    @BindView(R.id.title_text_view)
    AppCompatTextView title_text;
    /**
     * Passed to every fragment built in setTabLayout; onTextChosen overwrites its subject id
     * before the tabs are rebuilt.
     */
    private TopicDataBean topicDataBean;//上页传递的model
    /**
     * 科目数据
     */
    private List<TabLayoutTitleBean> scrollList;
    /**
     * 当前被选择的科目
     */
    private TabLayoutTitleBean tempTabLayoutTitleBean;
    /**
     * 科目弹窗
     */
    private HomePopupWin homePopoup;

    @Override
    protected void initStatusLayout() {
        // The content view is shown at once, because all data needed for the tabs arrives through
        // the intent rather than from a request.
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.exercise_records_content_layout)
                .emptyDataView(R.layout.empty_data_layout)
                .errorView(R.layout.error_layout)
                .loadingView(R.layout.loading_data_layout)
                .netWorkErrorView(R.layout.network_error_layout)
                .onRetryListener(this)
                .build();
        statusLayoutManager.showContent();
    }

    @Override
    public void onRetry() {

    }

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_droppable_actionbar;
    }

    @Override
    protected String titleString() {
        // Reads topicDataBean, so it only works once initData has set that field.
        return topicDataBean.getTitle() + " • 做题记录";
    }

    @Override
    protected void initData() {
        super.initData();
        ivTextDown.setImageResource(R.drawable.ic_drop_white);
        // The caller must supply both the "bean" and "scrollList" extras; the isEmpty check below
        // dereferences scrollList directly.
        topicDataBean = (TopicDataBean) getIntent().getSerializableExtra("bean");
        scrollList = (List<TabLayoutTitleBean>) getIntent().getSerializableExtra("scrollList");
        if (scrollList.isEmpty()) {
            statusLayoutManager.showEmptyData(R.drawable.no_data, "你没有购买相关课程");
        } else {
            // The first subject starts as the selection; this is the list element itself, so the
            // edits in onTextChosen also change that entry in scrollList.
            tempTabLayoutTitleBean = scrollList.get(0);
            HomePopupBean homePopupBean = new HomePopupBean();
            List<HomePopupBean.HomeInnerBean> beanList = new ArrayList<>();
            // Each subject becomes one popup item, with its id and its title reused as both the
            // short name and the full name.
            for (TabLayoutTitleBean tabLayoutTitleBean : scrollList) {
                HomePopupBean.HomeInnerBean homeInnerBean = new HomePopupBean.HomeInnerBean();
                homeInnerBean.setId(tabLayoutTitleBean.getId());
                homeInnerBean.setShortName(tabLayoutTitleBean.getTitle());
                homeInnerBean.setName(tabLayoutTitleBean.getTitle());
                beanList.add(homeInnerBean);
            }
            // All subjects go into a single group, so the popup list holds exactly one
            // HomePopupBean.
            homePopupBean.setType("科目");
            homePopupBean.setDataList(beanList);
            List<HomePopupBean> homePopupBeanList = new ArrayList<>();
            homePopupBeanList.add(homePopupBean);
            homePopoup = new HomePopupUtil().initPopup(this, homePopupBeanList, this);
            // Undoes the ViewUtil.titleDown call made in clickTitle whenever the popup closes,
            // however it is closed.
            homePopoup.setOnDismissListener(() -> ViewUtil.titleUp(ivTextDown));
            setTabLayout();
        }
    }

    /**
     * 设置滑动的TabLayout
     */
    private void setTabLayout() {
        List<String> strings = new ArrayList<>();//滑动栏标题
        List<Fragment> fragments = new ArrayList<>();//滑动的子Fragment
        strings.add("未完成");
        strings.add("已完成");
        // Titles and fragments are matched by index, so page 0 is the not-completed list and page
        // 1 is the completed list; adding to one list without the other misaligns the tabs.
        fragments.add(ExerciseRecordsFragment.newInstance(topicDataBean, ExerciseRecordsFragment.TYPE_NO_YET));
        fragments.add(ExerciseRecordsFragment.newInstance(topicDataBean, ExerciseRecordsFragment.TYPE_ALREADY));
        // A new adapter and new fragments are created on each call, which is how a subject change
        // replaces both pages.
        ViewPageAdapter viewPageAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragments, strings);
        viewPager.setAdapter(viewPageAdapter);
        // Gives each tab the same width instead of sizing it to its text.
        tablayout.setTabSpaceEqual(true);//设置是否是等分模式
        tablayout.setViewPager(viewPager);
    }

    public void showMsg(String message) {
        Util.showMsg(this, message, statusLayoutManager);
    }

    public void showContent() {
        statusLayoutManager.showContent();
    }

    @Override
    public void onTextChosen(int id, String name, String type) {
        // Rewrites the title view directly with the chosen subject name plus the suffix, replacing
        // the topic title set by titleString.
        title_text.setText(name + " • 做题记录");
        // The bean's subject id must change before setTabLayout, because the fragments send it as
        // "subjectId" in their request.
        topicDataBean.setSubjectId(id);
        tempTabLayoutTitleBean.setId(id);
        tempTabLayoutTitleBean.setTitle(name);
        setTabLayout();
    }

    /**
     * Returns the subject currently selected in the popup, or null when the subject list was
     * empty.
     */
    public TabLayoutTitleBean getTempTabLayoutTitleBean() {
        return tempTabLayoutTitleBean;
    }

    /**
     * 科目弹窗
     */
    @Override
    protected void clickTitle() {
        super.clickTitle();
        // homePopoup stays null when the subject list was empty, so the title click then does
        // nothing.
        if (homePopoup != null) {
            homePopoup.showAsDropDown(title_layout);
            ViewUtil.titleDown(ivTextDown);
        }
    }

}
