/*
 * Shows free study materials as tabs, one DataBaseFragment per subject returned by the server,
 * inside a SlidingTabLayout and ViewPager. Logged-out users get a sign-in and sign-up prompt and
 * no request is made; logged-in users trigger a fetch keyed by the "id" intent extra. A
 * one-argument wrapper turns the Gson-parsed subject list into fragments and titles, then rebuilds
 * the pager. The action button in the title bar switches the current page's fragment between
 * selecting and normal, and a page listener keeps its label in step with each fragment's state.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.home.database;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.annimon.stream.Exceptional;
import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.ViewPageAdapter;
import com.ixraria.zhuchengjiaoyu.bean.TabLayoutTitleBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.login.LoginActivity;
import com.ixraria.zhuchengjiaoyu.ui.fragment.home.database.DataBaseFragment;
import com.ixraria.zhuchengjiaoyu.util.HookHelper;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.view.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DataBaseActivity extends BaseActivity implements OnRetryListener {
    @BindView(R.id.sign_in_text_view)
    TextView signInTextView;
    @BindView(R.id.sign_up_text_view)
    TextView signUpTextView;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    private TextView actionTextView;
    ConstraintLayout actionConstraintLayout;

    private SlidingTabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Parallel lists: index i holds the fragment and the tab title for the i-th subject. Both are
     * cleared and refilled together on every successful load.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    List<String> titleList = new ArrayList<>();

    @Override
    protected void initStatusLayout() {
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.data_base_content_layout)
                .emptyDataView(R.layout.empty_data_layout)
                .errorView(R.layout.error_layout)
                .loadingView(R.layout.loading_data_layout)
                .netWorkErrorView(R.layout.network_error_layout)
                .onRetryListener(this)
                .build();
        // The loading state stays on screen until either the fetch finishes or initView shows the
        // content for a logged-out user.
        statusLayoutManager.showLoading();
    }

    @Override
    public void onRetry() {
        statusLayoutManager.showLoading();
        // Refetches with the same "id" extra used by initView, defaulting to 0 when absent.
        getSubjectData(this, getIntent().getLongExtra("id", 0));
    }

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_tablayout_actionbar;
    }

    @Override
    protected String titleString() {
        return "免费资料";
    }

    @Override
    protected void initData() {
        super.initData();
        // findView must run before initView, because initView and setAdapter use actionTextView,
        // actionConstraintLayout, viewPager and tabLayout.
        findView();
    }

    @Override
    protected void initView() {
        super.initView();
        actionTextView.setText("选择");
        actionConstraintLayout.setOnClickListener(view -> {
            // The label text acts as the state. "选择" switches the current fragment into selecting
            // mode and the label to "取消", and pressing again reverses both.
            DataBaseFragment fragment = (DataBaseFragment) fragmentList.get(viewPager.getCurrentItem());
            if (actionTextView.getText().equals("选择")) {
                actionTextView.setText("取消");
                fragment.setSelecting(true);
            } else {
                actionTextView.setText("选择");
                fragment.setSelecting(false);
            }
        });
        // Logged-out users see the prompt overlay and the content state, and no subject request is
        // sent.
        if (!Util.isLoggedIn()) {
            relativeLayout.setVisibility(View.VISIBLE);
            signInTextView.setOnClickListener(v -> startActivity(new Intent(this, LoginActivity.class)));
            // The sign-up path opens the same LoginActivity with the "register" extra set, and
            // expects a result under request code 0.
            signUpTextView.setOnClickListener(v -> startActivityForResult(new Intent(this, LoginActivity.class)
                    .putExtra("register", true), 0));
            // Exceptional.of captures any exception thrown by the hook call, so a failed hook does
            // not stop the screen from loading.
            Stream.of(signInTextView, signUpTextView).forEach(view -> Exceptional.of(() -> HookHelper.hookOnClickListener(view)));
            statusLayoutManager.showContent();
        } else
            getSubjectData(this, getIntent().getLongExtra("id", 0));
    }

    private void getSubjectData(Context context, long id) {
        getSubjectData(context, id, new OnHttpCallBack<List<TabLayoutTitleBean>>() {
            @Override
            public void onSuccess(List<TabLayoutTitleBean> list) {
                // A null or empty result shows the empty-data state instead of an empty pager.
                if (null != list && !list.isEmpty()) {
                    fragmentList.clear();
                    titleList.clear();
                    // The old pages are cleared before new fragments are built, so a retry does
                    // not stack tabs on top of the previous ones.
                    viewPager.removeAllViews();
                    Stream.of(list).forEach(bean -> {
                        DataBaseFragment fragment = new DataBaseFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", bean.getId());
                        // Each fragment gets its own subject id but the same "title" extra from
                        // the activity's intent, with "free" set to true.
                        bundle.putString("title", getIntent().getStringExtra("title"));
                        bundle.putBoolean("free", true);
                        fragment.setArguments(bundle);
                        fragmentList.add(fragment);
                        titleList.add(bean.getTitle());
                    });
                    setAdapter();
                    actionConstraintLayout.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                    statusLayoutManager.showContent();
                } else statusLayoutManager.showEmptyData(R.drawable.img_no_data_data, "暂无资料");
            }

            @Override
            public void onFail(String msg) {
                Util.showMsg(DataBaseActivity.this, msg, statusLayoutManager);
            }
        });
    }

    private void getSubjectData(Context context, long id, OnHttpCallBack<List<TabLayoutTitleBean>> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("categoryId", id);
            // Request body: the category from the intent plus a fixed type value of 2. The two
            // paths are both handed to getDataNotSame.
            jsonObject.put("type", 2);
            new MyHttpUtil().getDataNotSame(false, context, "/member/media/study", "/education/subject/user_subject",
                    jsonObject, new OnHttpCallBack<String>() {
                        @Override
                        public void onSuccess(String t) {
                            // The success string is parsed as a JSON array of TabLayoutTitleBean;
                            // the result goes to the one-argument wrapper above.
                            callBack.onSuccess(new Gson().fromJson(t, new TypeToken<List<TabLayoutTitleBean>>() {
                            }.getType()));
                        }

                        @Override
                        public void onFail(String msg) {
                            callBack.onFail(msg);
                        }
                    });
        } catch (JSONException e) {
            // Only the put calls can throw here; in that case no request is sent and the callback
            // is never called.
            e.printStackTrace();
        }
    }

    /**
     * Builds a new adapter over the current fragment and title lists, and must be called after
     * both lists are filled.
     */
    final void setAdapter() {
        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On each page change the action label is reset from that page's fragment, so it
                // shows "取消" only for a page that is still selecting.
                if (((DataBaseFragment) fragmentList.get(position)).isSelecting()) {
                    actionTextView.setText("取消");
                } else {
                    actionTextView.setText("选择");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(adapter);
        // With four or fewer tabs they share the width equally (for example 3 tabs); with 5 or
        // more the tab layout keeps its own spacing.
        if (fragmentList.size() <= 4) {
            tabLayout.setTabSpaceEqual(true);
        }
        // Attached after setAdapter so the tab strip reads the titles from the adapter that is
        // already set.
        tabLayout.setViewPager(viewPager);
    }

    private void findView() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        actionConstraintLayout = findViewById(R.id.action_constraint_layout);
        actionTextView = findViewById(R.id.action_text_view);
    }
}
