/*
 * Shows the exercise home tab. It starts in a loading state and then either shows a sign-in panel
 * or loads the user's intentions through DoExercisePresenter. The first popup result picks a
 * default intention, sets the title and asks for tab titles. Each tab title becomes a
 * DoExerciseInnerFragment page in a ViewPager. Picking from the popup repeats the tab request for
 * the new intention. The shortcut buttons open other screens, using intentionId, and for records
 * the current tab from scrollList, so they depend on those loads having finished.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.doexercise.doexercise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Exceptional;
import com.annimon.stream.Stream;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.ViewPageAdapter;
import com.ixraria.zhuchengjiaoyu.bean.HomePopupBean;
import com.ixraria.zhuchengjiaoyu.bean.TabLayoutTitleBean;
import com.ixraria.zhuchengjiaoyu.bean.TopicDataBean;
import com.ixraria.zhuchengjiaoyu.calback.IHomePopupChooseText;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseFragment;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.errorcollectionfallible.basicinfo.ErrorCollecteFallibleActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.exerciserecords.ExerciseRecordsActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.login.LoginActivity;
import com.ixraria.zhuchengjiaoyu.util.HomePopupUtil;
import com.ixraria.zhuchengjiaoyu.util.HookHelper;
import com.ixraria.zhuchengjiaoyu.util.NoDoubleClick;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.util.ViewUtil;
import com.ixraria.zhuchengjiaoyu.view.HomePopupWin;
import com.ixraria.zhuchengjiaoyu.view.tablayout.SlidingTabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DoExerciseFragment extends BaseFragment implements DoExerciseContract.IDoView, IHomePopupChooseText, OnRetryListener {
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.sign_in_text_view)
    TextView signInTextView;
    @BindView(R.id.sign_up_text_view)
    TextView signUpTextView;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.content_relative_layout)
    RelativeLayout contentRelativeLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.title_constraint_layout)
    ConstraintLayout title_layout;
    @BindView(R.id.title_text_view)
    TextView title_text;
    @BindView(R.id.title_image_view)
    ImageView ivTextDown;


    private DoExercisePresenter doExercisePresenter;

    /**
     * Stays null until popup data arrives, so tapping the title before then does nothing.
     */
    private HomePopupWin homePopoup;
    /**
     * Set by initTabLayout; the records shortcut reads the entry at the ViewPager's current
     * position.
     */
    private List<TabLayoutTitleBean> scrollList;

    /**
     * Zero means no intention has been chosen yet. onRetry uses this to decide whether to reload
     * the popup data or only the tabs.
     */
    private int intentionId;

    @Override
    protected void initStatusLayout() {
        statusLayoutManager = StatusLayoutManager.newBuilder(getContext())
                .contentView(R.layout.do_exercise_content_layout)
                .emptyDataView(R.layout.empty_data_layout)
                .errorView(R.layout.error_layout)
                .loadingView(R.layout.loading_data_layout)
                .netWorkErrorView(R.layout.network_error_layout)
                .onRetryListener(this)
                .build();
        // Loading stays visible until the login check or a presenter callback switches to content
        // or empty.
        statusLayoutManager.showLoading();

    }

    @Override
    public void onRetry() {
        // The presenter is created in initView, so a retry before that does nothing.
        if (doExercisePresenter != null) {
            statusLayoutManager.showLoading();
            // For example, with intentionId 7 a retry fetches only the tabs for 7; with 0 it
            // starts over from the popup list.
            if (intentionId == 0) doExercisePresenter.getPopupData(false);
            else doExercisePresenter.getTabLayoutTitle(intentionId);
        }

    }

    @Override
    protected void initView() {
        super.initView();
        // Placeholder title until popup data names the selected intention; titleString returns the
        // same text.
        title_text.setText("正在获取");
        ivTextDown.setImageResource(R.drawable.ic_drop_white);
        doExercisePresenter = new DoExercisePresenter(this);
        loginOrNot(false);
    }

    /**
     * isRefresh is only passed on to getPopupData; how it is used is decided in the presenter.
     */
    private void loginOrNot(boolean isRefresh) {
        if (!Util.isLoggedIn()) {
            title_text.setText("未登录");
            relativeLayout.setVisibility(View.VISIBLE);
            contentRelativeLayout.setVisibility(View.GONE);
            emptyImg.setImageResource(R.drawable.img_no_data_course);
            signInTextView.setOnClickListener(view -> startActivity(new Intent(getContext(), LoginActivity.class)));
            // Sign-up opens the same login screen with register=true and asks for a result with
            // request code 0.
            signUpTextView.setOnClickListener(view -> startActivityForResult(new Intent(getContext(), LoginActivity.class)
                    .putExtra("register", true), 0));
            // Each button is handed to HookHelper.hookOnClickListener inside Exceptional.of, so a
            // throw from the hook is held in the Exceptional and does not leave this method.
            Stream.of(signInTextView, signUpTextView).forEach(view1 -> Exceptional.of(()-> HookHelper.hookOnClickListener(view1)));
            // Shows content so the sign-in panel replaces the loading view.
            statusLayoutManager.showContent();
        } else {
            if (doExercisePresenter != null)
                doExercisePresenter.getPopupData(isRefresh);
        }
    }

    @Override
    public Context getcontext() {
        return getContext();
    }

    @Override
    public void showMsg(String msg) {
        Util.showMsg(getContext(), msg, statusLayoutManager);

    }

    @Override
    public void getPopupDataSuccess(List<HomePopupBean> list) {
        if (list.size() != 0) {
            // The default is the first item of the first group. For example, groups [[A(id 7), B],
            // [C]] give title A, intentionId 7 and a tab request for 7.
            intentionId = list.get(0).getDataList().get(0).getId();
            title_text.setText(list.get(0).getDataList().get(0).getName());
            doExercisePresenter.getTabLayoutTitle(list.get(0).getDataList().get(0).getId());

            homePopoup = new HomePopupUtil().initPopup(getContext(), list, this);
            // When the popup closes, the arrow turns back to its up state, matching titleDown in
            // onViewClicked.
            homePopoup.setOnDismissListener(() -> ViewUtil.titleUp(ivTextDown));
        } else {
            statusLayoutManager.showEmptyData(R.drawable.no_course, "你没有购买相关课程");
        }
    }

    @Override
    public void getTabLayoutTitle(List<TabLayoutTitleBean> scrollList) {
        initTabLayout(scrollList);
    }

    @Override
    public void onTextChosen(int intention, String text, String value) {
        // The chosen intention replaces the title and intentionId, so later retries and shortcut
        // screens use it.
        title_text.setText(text);
        intentionId = intention;
        statusLayoutManager.showLoading();
        if (doExercisePresenter != null)
            doExercisePresenter.getTabLayoutTitle(intention);
    }

    private void initTabLayout(List<TabLayoutTitleBean> titleBeanList) {
        // INVISIBLE hides the tabs but keeps their space in the layout.
        tabLayout.setVisibility(titleBeanList.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        this.scrollList = titleBeanList;
        if (titleBeanList.size() == 0) {
            statusLayoutManager.showEmptyData(R.drawable.no_course, "你没有购买相关课程");
        } else {
            ArrayList<String> dataList = new ArrayList<>();
            List<Fragment> fragmentList = new ArrayList<>();
            for (TabLayoutTitleBean bean : titleBeanList) {
                dataList.add(bean.getTitle());
                DoExerciseInnerFragment fragment = new DoExerciseInnerFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", bean.getId());
                bundle.putString("title", bean.getTitle());
                // Every page receives the whole tab list as well as its own id and title.
                bundle.putSerializable("scrollList", (Serializable) titleBeanList);
                fragment.setArguments(bundle);
                fragmentList.add(fragment);
            }
            // Four or fewer tabs share the width equally; with five or more this setting is left
            // unchanged.
            if (titleBeanList.size() <= 4)
                tabLayout.setTabSpaceEqual(true);
            // Pages live inside this fragment, so the child fragment manager owns them.
            ViewPageAdapter adapter = new ViewPageAdapter(getChildFragmentManager(), fragmentList, dataList);
            viewPager.setAdapter(adapter);
            tabLayout.setViewPager(viewPager);
            statusLayoutManager.showContent();
        }
    }

    @OnClick({R.id.title_constraint_layout, R.id.tv_favorite, R.id.tv_records, R.id.tv_mistakes_questions})
    public void onViewClicked(View view) {
        // NoDoubleClick rejects a repeat tap on the same view id that comes too soon.
        if (NoDoubleClick.isFastClick(view.getId())) return;
        if (view.getId() == R.id.title_constraint_layout) {
            if (homePopoup != null) {
                homePopoup.showAsDropDown(title_layout);
                ViewUtil.titleDown(ivTextDown);
            }
        } else {
            Intent intent = new Intent(getContext(), ErrorCollecteFallibleActivity.class);
            // The bean goes into the intent before its type and title are set. Those later changes
            // still reach the activity because the Bundle keeps the object and writes it out only
            // when the intent is sent.
            TopicDataBean bean = new TopicDataBean();
            bean.setIntentId(intentionId);
            intent.putExtra("bean",bean);
            switch (view.getId()) {
                case R.id.tv_favorite:
                    // Favorites and mistakes open the same activity and differ only by type (2 or
                    // 1) and title.
                    bean.setType(2);
                    bean.setTitle("收藏夹");
                    startActivity(intent);
                    break;
                case R.id.tv_records:
                    // Records uses the current tab's id and title and a separate intent that also
                    // carries the full tab list; the shared intent is not used here.
                    bean.setSubjectId(scrollList.get(viewPager.getCurrentItem()).getId());
                    bean.setTitle(scrollList.get(viewPager.getCurrentItem()).getTitle());
                    Intent intent1 = new Intent(getContext(), ExerciseRecordsActivity.class);
                    intent1.putExtra("bean",bean);
                    intent1.putExtra("scrollList",(Serializable) scrollList);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                    break;
                case R.id.tv_mistakes_questions:
                    bean.setType(1);
                    bean.setTitle("错题集");
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Title text and action-bar layout that BaseFragment uses when it builds this screen.
     */
    @Override
    protected String titleString() {
        return "正在获取";
    }

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_droppable_tablayout_actionbar;
    }
}
