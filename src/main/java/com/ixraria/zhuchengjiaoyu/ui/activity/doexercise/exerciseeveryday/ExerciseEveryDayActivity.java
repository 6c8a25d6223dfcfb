/*
 * Shows a daily-practice screen with one ChapterExerciseFragment tab per subject passed in the
 * intent, and lets the user toggle a favorite on the current question. initData reads the subject
 * list, query type, timestamp and starting subject id from the intent, then setTabLayout builds
 * one fragment per subject and selects the tab whose id matches. When the page changes, the
 * favorite icon and the date title are refreshed from the selected fragment's bean and date.
 * Tapping the action area posts a toggle request and, on success, flips the bean's state and
 * redraws the icon; clickTitle opens the current fragment's calendar dialog.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.doexercise.exerciseeveryday;

import android.app.Dialog;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.NoDestoryViewAdapter;
import com.ixraria.zhuchengjiaoyu.api.BaseCallModel;
import com.ixraria.zhuchengjiaoyu.api.MyStringCallback;
import com.ixraria.zhuchengjiaoyu.api.RequestUtil;
import com.ixraria.zhuchengjiaoyu.bean.ChapterExerciseBean;
import com.ixraria.zhuchengjiaoyu.bean.TabLayoutTitleBean;
import com.ixraria.zhuchengjiaoyu.calback.IUpDoExerciseListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.fragment.doexercise.chapterexercise.ChapterExerciseFragment;
import com.ixraria.zhuchengjiaoyu.util.LoadDialog;
import com.ixraria.zhuchengjiaoyu.util.NoDoubleClick;
import com.ixraria.zhuchengjiaoyu.view.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每日一练
 */

public class ExerciseEveryDayActivity extends BaseActivity implements IUpDoExerciseListener {

    @BindView(R.id.background_image_view)
    AppCompatImageView backgroundImageView;
    @BindView(R.id.title_text_view)
    AppCompatTextView titleTextView;
    @BindView(R.id.title_image_view)
    AppCompatImageView titleImageView;
    @BindView(R.id.image_constraint_layout)
    ConstraintLayout imageConstraintLayout;
    @BindView(R.id.title_constraint_layout)
    ConstraintLayout titleConstraintLayout;
    @BindView(R.id.action_image_view)
    AppCompatImageView actionImageView;
    @BindView(R.id.action_text_view)
    AppCompatTextView actionTextView;
    @BindView(R.id.action_constraint_layout)
    ConstraintLayout actionConstraintLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    public static final String type = "TYPE";
    public static final String answer = "ANSWER_BEAN";
    /**
     * Subject tabs read from the intent; entry i gives tab i's title and the subject id of
     * fragment i.
     */
    private List<TabLayoutTitleBean> scrollList;
    /**
     * Filled in setTabLayout in the same order as the tabs, so every lookup by viewPager position
     * relies on that order.
     */
    private List<Fragment> fragmentList;

    private int everyDayType; //每日一练查询类型
    private long date; //时间戳


    private int subjectId; //科目id
    /**
     * Stays 0 when no subject matches subjectId, so the first tab is selected.
     */
    private int subjectPosition; //初始选中的科目位置


    @Override
    protected void initStatusLayout() {
        // The content view is shown right away; this screen never switches to the loading, empty
        // or error views itself.
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.activity_exercise_every_day)
                .emptyDataView(R.layout.empty_data_layout)
                .errorView(R.layout.error_layout)
                .loadingView(R.layout.loading_data_layout)
                .netWorkErrorView(R.layout.network_error_layout)
                .build();
        statusLayoutManager.showContent();
    }

    @Override
    protected void initData() {
        super.initData();
        titleImageView.setImageResource(R.drawable.ic_drop_white);
        actionConstraintLayout.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_white);
        actionImageView.setImageResource(R.drawable.ic_collection_null);

        // Callers must put a list under "scrollList", because setTabLayout reads its size without
        // a null check.
        scrollList = (List<TabLayoutTitleBean>) getIntent().getSerializableExtra("scrollList");
        // Defaults when extras are absent: type 1, the current time, and subject id 0.
        everyDayType = getIntent().getIntExtra("everyDayType", 1);
        date = getIntent().getLongExtra("date", System.currentTimeMillis());
        subjectId = getIntent().getIntExtra("id", 0);

        // Must run after the extras are read, because their values are copied into each fragment's
        // arguments.
        setTabLayout();
    }

    /**
     * 设置tablayout
     */
    private void setTabLayout() {
        List<String> titleList = new ArrayList<>();
        //Fragment集合
        fragmentList = new ArrayList<>();

        // Example: for subjects with ids 5, 8 and 9 and subjectId 8, three fragments are built and
        // subjectPosition becomes 1.
        for (int i = 0; i < scrollList.size(); i++) {
            TabLayoutTitleBean bean = scrollList.get(i);
            titleList.add(bean.getTitle());

            //设置Fragment
            ChapterExerciseFragment fragment = new ChapterExerciseFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("everyDayType", everyDayType);
            // Each fragment gets its own subject id and index, but the same query type and date.
            bundle.putInt("subjectId", bean.getId());
            bundle.putInt("position", i);
            bundle.putLong("date", date);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);

            //获取点击哪个科目进来的
            if (subjectId == scrollList.get(i).getId()) {
                subjectPosition = i;
            }
        }

        //给ViewPager设置适配器
        NoDestoryViewAdapter adapter = new NoDestoryViewAdapter(
                getSupportFragmentManager(),
                fragmentList,
                titleList);

        viewPager.setAdapter(adapter);
        //设置tablayout分割线间距相等
        tabLayout.setTabSpaceEqual(true);
        //将TabLayout和ViewPager关联起来
        tabLayout.setViewPager(viewPager);
        // Posted to the UI thread's queue so the starting tab is selected after the adapter and
        // tab bindings above are in place.
        viewPager.post(() -> viewPager.setCurrentItem(subjectPosition));
    }

    @Override
    protected void setListener() {
        super.setListener();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The cast holds because setTabLayout only adds ChapterExerciseFragment instances.
                ChapterExerciseFragment fragment = (ChapterExerciseFragment) fragmentList.get(position);
                ChapterExerciseBean bean = fragment.getBean();
                // A null bean resets the icon to the empty one inside setCollection.
                setCollection(bean, position);

                // Uses the fragment's own date, so the title follows whichever day that tab is
                // showing.
                setTvTitle(fragment.getDate());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.action_constraint_layout})
    public void onViewClicked(View view) {
        // Returns early when NoDoubleClick.isFastClick reports a rapid repeat for this view id.
        if (NoDoubleClick.isFastClick(view.getId())) return;
        switch (view.getId()) {
            //收藏
            case R.id.action_constraint_layout:
                joinCollection();
                break;
        }
    }

    @Override
    protected void clickTitle() {
        super.clickTitle();
        ChapterExerciseFragment fragment = (ChapterExerciseFragment) fragmentList.get(viewPager.getCurrentItem());
        // Opens the date picker on the page that is visible now.
        fragment.initCalendarDialog();
    }

    public void joinCollection() {
        ChapterExerciseFragment fragment = (ChapterExerciseFragment) fragmentList.get(viewPager.getCurrentItem());
        ChapterExerciseBean chapterExerciseBean = fragment.getBean();
        // Nothing to toggle until the current fragment has a question loaded.
        if (chapterExerciseBean == null) return;

        Dialog loadDialog = new LoadDialog().loadDialog(this, "执行中");
        loadDialog.show();

        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("topicBank", 0);
            paramsJson.put("topicId", chapterExerciseBean.getId());
            // Sends the opposite state: a current state of 1 sends 0, and any other value sends 1.
            paramsJson.put("state", chapterExerciseBean.getState() == 1 ? 0 : 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PostRequest request = RequestUtil.postRequest(this, "/member/topic/study", "/resources/topic/add_user_collection", paramsJson, true);
        if (request == null) return;
        request.execute(new MyStringCallback<BaseCallModel<String>>(this) {
            @Override
            public void onFinish() {
                super.onFinish();
                // The loading dialog is closed here, whether the request succeeded or failed.
                loadDialog.cancel();
            }

            @Override
            public void onResponseSuccess(Response<BaseCallModel<String>> response) {
                super.onResponseSuccess(response);
                View view = ToastUtils.showCustomShort(R.layout.custom_tip_gray);
                TextView tv = (TextView) view.findViewById(R.id.text_view);
                // The server's data string is shown as the toast text.
                tv.setText(response.body().getData());

                //更改当前收藏状态
                chapterExerciseBean.setState(chapterExerciseBean.getState() == 1 ? 0 : 1);

                //更新当前Fragment的数据
                ((ChapterExerciseFragment) fragmentList.get(viewPager.getCurrentItem())).setBean(chapterExerciseBean);
                // Redraws the icon for the page that is visible now.
                setCollection(chapterExerciseBean, viewPager.getCurrentItem());
            }

            @Override
            public void onResponseError(int code, String message) {
                super.onResponseError(code, message);
                // On failure only a toast is shown; the bean and the icon keep their old values.
                ToastUtils.showShort("操作失败");
            }
        });
    }

    @Override
    public void upDoExerciseListener(int position) {

    }

    @Override
    protected int titleLayoutId() {
        // Layout for the title bar, which holds the title text, the drop-down arrow and the
        // favorite action.
        return R.layout.layout_droppable_tablayout_actionbar;
    }

    @Override
    protected String titleString() {
        // Initial title, shown before any page change calls setTvTitle.
        return "今天";
    }

    /**
     * Exposes the drop-down arrow next to the title.
     */
    public View getTitleImage() {
        return titleImageView;
    }

    /**
     * 设置收藏
     */
    public void setCollection(ChapterExerciseBean collection, int position) {
        //切换到别的Fragment，直接返回
        if (position != viewPager.getCurrentItem()) return;

        // No loaded question means the empty icon.
        if (collection == null) {
            actionImageView.setImageResource(R.drawable.ic_collection_null);
            return;
        }
        //判断是否收藏
        boolean state = collection.getState() != 0;
        // Any non-zero state counts as favorited, so 1 or 2 show the white icon, while 0 shows the
        // empty one.
        actionImageView.setImageResource(state ? R.drawable.ic_collection_white : R.drawable.ic_collection_null);
    }

    /**
     * 设置title
     */
    public void setTvTitle(long date) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(date);

        // The check covers the whole calendar day, not just the exact timestamp.
        if (TimeUtils.isToday(date)) {
            titleTextView.setText("今天");
        } else {
            int year = ca.get(Calendar.YEAR);
            // Calendar.MONTH starts at 0, so month index 2 becomes 3.
            int month = ca.get(Calendar.MONTH) + 1;
            int day = ca.get(Calendar.DAY_OF_MONTH);
            // Parts are not zero-padded, so the third month's fifth day is shown as year-3-5.
            titleTextView.setText(year + "-" + month + "-" + day);
        }
    }
}
