/*
 * Shows the signed-in user's purchased courses as a title drop-down of categories above a tab
 * strip of subjects, each tab backed by a CourseInnerFragment. initData looks up the title-bar
 * views and the pager, then initView creates the presenter and either shows the sign-in prompt or
 * asks the presenter for the category list. A successful category load picks the first entry,
 * keeps its id in intentId and requests that category's subjects, which then build the pager. The
 * status layout manager switches between loading, empty, error and content states throughout, and
 * intentId tells onRetry which request to repeat.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.course.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.annimon.stream.Exceptional;
import com.annimon.stream.Stream;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.ViewPageAdapter;
import com.ixraria.zhuchengjiaoyu.bean.HomePopupBean;
import com.ixraria.zhuchengjiaoyu.bean.TabLayoutTitleBean;
import com.ixraria.zhuchengjiaoyu.calback.IHomePopupChooseText;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseFragment;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.login.LoginActivity;
import com.ixraria.zhuchengjiaoyu.util.HomePopupUtil;
import com.ixraria.zhuchengjiaoyu.util.HookHelper;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.util.ViewUtil;
import com.ixraria.zhuchengjiaoyu.view.HomePopupWin;
import com.ixraria.zhuchengjiaoyu.view.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：自己的课程
 */

public class CourseFragment extends BaseFragment implements CourseContract.ICourseView, IHomePopupChooseText,OnRetryListener {

    /**
     * The bound fields from here to relativeLayout are set by CourseFragment_ViewBinding and set
     * back to null by its unbind.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tablayout;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.sign_in_text_view)
    TextView signInTextView;
    @BindView(R.id.sign_up_text_view)
    TextView signUpTextView;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    /**
     * Looked up by findView rather than bound, and holds one page per subject of the current
     * category.
     */
    private ViewPager viewPager;
    /**
     * Id of the selected category; 0 means none has been chosen yet, so onRetry restarts from the
     * category list.
     */
    private int intentId;
    /**
     * Created in initView; onRetry checks for null because a retry may come before that.
     */
    private CoursePresenter coursePresenter;
    /**
     * Built only once the category list loads with at least one group; until then clickTitle does
     * nothing.
     */
    private HomePopupWin coursePopupWin;
    private ConstraintLayout title_layout;
    private TextView title_text;
    private ImageView ivTextDown;

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_droppable_tablayout_actionbar;
    }

    @Override
    protected String titleString() {
        return "正在获取";
    }

    @Override
    protected void initStatusLayout() {
        // Retry taps on the error views come back to onRetry, and the fragment starts in the
        // loading state until a request finishes.
        statusLayoutManager = StatusLayoutManager.newBuilder(getContext())
                .contentView(R.layout.course_fragment_content_layout)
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
        if(coursePresenter!=null){
            statusLayoutManager.showLoading();
            // With no category chosen the whole chain reloads from the category list; otherwise
            // only the current category's subject tabs are fetched again.
            if(intentId==0){
                coursePresenter.getPopupData(false);
            }else{
                coursePresenter.getScorllTitleData(intentId);
            }
        }
    }
    @Override
    protected void initData() {
        super.initData();
        // These views must be found before initView, which writes to title_text and ivTextDown at
        // once.
        findView();
    }

    @Override
    protected void initView() {
        super.initView();
        title_text.setText("正在获取");
        ivTextDown.setImageResource(R.drawable.ic_drop_white);
        // The presenter must exist before loginOrNot, whose signed-in branch calls through it.
        coursePresenter=new CoursePresenter(this);
        loginOrNot(false);
    }

    /**
     * When signed out, shows the sign-in prompt instead of the pager; when signed in, passes
     * refresh on to the category request.
     */
    private void loginOrNot(boolean refresh) {
        if (!Util.isLoggedIn()) {
            title_text.setText("未登录");
            relativeLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            emptyImg.setImageResource(R.drawable.img_no_data_course);
            signInTextView.setOnClickListener(v -> startActivity(new Intent(getContext(), LoginActivity.class)));
            // Sign-up opens the same LoginActivity, but for a result with request code 0 and the
            // "register" extra set to true.
            signUpTextView.setOnClickListener(v -> startActivityForResult(new Intent(getContext(),LoginActivity.class)
                    .putExtra("register",true),0));
            // Each hook call is wrapped in Exceptional, so an exception from it is captured
            // instead of reaching this method.
            Stream.of(signInTextView,signUpTextView).forEach(view -> Exceptional.of(()->HookHelper.hookOnClickListener(view)));
            // Leaves the loading state so that the prompt becomes visible.
            statusLayoutManager.showContent();
        } else {
            if (coursePresenter != null) {
                coursePresenter.getPopupData(refresh);
            }
        }
    }

    @Override
    protected void clickTitle() {
        super.clickTitle();
        if (coursePopupWin != null) {
            coursePopupWin.showAsDropDown(title_layout);
            // The arrow is turned down here and back up by the dismiss listener set in
            // getPopupDataSuccess.
            ViewUtil.titleDown(ivTextDown);
        }
    }

    @Override
    public Context getcontext() {
        return getContext();
    }

    @Override
    public void showMsg(String message) {
        Util.showMsg(getContext(), message, statusLayoutManager);
    }

    @Override
    public void getScrollDataSuccess(List<TabLayoutTitleBean> list) {
        // INVISIBLE keeps the strip's space in the layout while hiding it when there are no
        // subjects.
        tablayout.setVisibility(list.isEmpty()?View.INVISIBLE:View.VISIBLE);
        if (list == null || list.size() == 0) {
            // An empty subject list shows the empty state; otherwise the pager is rebuilt for
            // these subjects.
            statusLayoutManager.showEmptyData(R.drawable.no_course, "你尚未购买该科目课程");
        } else {
            initScrollTitle(list);
        }
    }

    @Override
    public void getPopupDataSuccess(List<HomePopupBean> list) {
        // With no groups the popup is never built, so tapping the title stays inert.
        if (list.size() == 0) {
            statusLayoutManager.showEmptyData(R.drawable.no_course, "你没有购买相关课程");
        } else {
            // The first entry of the first group is the default choice, the same entry CourseModel
            // marks as clicked.
            title_text.setText(((HomePopupBean.HomeInnerBean) list.get(0).getDataList().get(0)).getName());
            intentId =((HomePopupBean.HomeInnerBean) list.get(0).getDataList().get(0)).getId();
            coursePresenter.getScorllTitleData(intentId);
            // Choosing an entry in the popup calls back into onTextChosen on this fragment.
            coursePopupWin = new HomePopupUtil().initPopup(getContext(), list, this);
            coursePopupWin.setOnDismissListener(() -> ViewUtil.titleUp(ivTextDown));
        }
    }

    /**
     * 初始化ViewPager
     *
     * @param list TabLayoutTitleBean
     */
    private void initScrollTitle(List<TabLayoutTitleBean> list) {
        // Clears the previous category's page views before a new adapter replaces them.
        viewPager.removeAllViewsInLayout();
        List<String> titleList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        // Each subject gives one tab title and one page; the page reads "id" for its request and
        // "title" as the prefix of its preference keys.
        for (TabLayoutTitleBean bean : list) {
            titleList.add(bean.getTitle());
            CourseInnerFragment innerFragment = new CourseInnerFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("id", bean.getId());
            bundle.putString("title",bean.getTitle());
            innerFragment.setArguments(bundle);
            fragmentList.add(innerFragment);
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        ViewPageAdapter adapter = new ViewPageAdapter(getChildFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(adapter);
        // Four or fewer tabs are spaced equally; with five or more this setting is not changed
        // here.
        if (list.size() <= 4) {
            tablayout.setTabSpaceEqual(true);
        }
        tablayout.setViewPager(viewPager);
        statusLayoutManager.showContent();
    }

    @Override
    public void onTextChosen(int intentId, String title, String subtitle) {
        // Storing the id makes a later onRetry repeat this category's subject request.
        this.intentId=intentId;
        title_text.setText(title);
        statusLayoutManager.showLoading();
        coursePresenter.getScorllTitleData(intentId);
    }

    private void findView() {
        title_layout = (ConstraintLayout) findViewById(R.id.title_constraint_layout);
        title_text = (TextView) findViewById(R.id.title_text_view);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        ivTextDown=(ImageView) findViewById(R.id.title_image_view);
    }
}
