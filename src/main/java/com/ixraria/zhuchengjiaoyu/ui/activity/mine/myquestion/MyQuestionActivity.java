/*
 * Shows the user's questions in two tabs, answered and not answered, with each tab's fragment held
 * in a ViewPager that is linked to a SlidingTabLayout. The ask-question text starts
 * AskQuestionActivity for a result. When any result comes back, both fragments reload their lists.
 * initData finds the views and clears the "showAnswer" flag in the "userinfo" preferences.
 * setAdapter needs the views that findView sets, so initData must run before initView builds the
 * pager.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.myquestion;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.annimon.stream.Stream;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.ViewPageAdapter;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.activity.answerquestion.askquestion.AskQuestionActivity;
import com.ixraria.zhuchengjiaoyu.ui.fragment.answerquestion.answerornot.AlreadyAnsweredFragment;
import com.ixraria.zhuchengjiaoyu.ui.fragment.answerquestion.answerornot.NotAnsweredFragment;
import com.ixraria.zhuchengjiaoyu.util.NoDoubleClick;
import com.ixraria.zhuchengjiaoyu.view.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionActivity extends BaseActivity implements View.OnClickListener {
    private SlidingTabLayout answerTabLayout;
    private ViewPager answerViewPager;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    /**
     * Both fragments refresh whatever the requestCode or resultCode, so returning from
     * AskQuestionActivity by back or by a finished submit reloads both lists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Stream.of(fragmentList).forEach(fragment -> {
            if (fragment instanceof NotAnsweredFragment) {
                ((NotAnsweredFragment) fragment).onRefresh();
            } else if (fragment instanceof AlreadyAnsweredFragment) {
                ((AlreadyAnsweredFragment) fragment).onRefresh();
            }
        });
    }

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_actionbar;
    }

    @Override
    protected String titleString() {
        return "我的答疑";
    }

    @Override
    protected void initStatusLayout() {
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.activity_my_question)
                .build();
        statusLayoutManager.showContent();
    }

    @Override
    protected void initData() {
        super.initData();
        findView();
        // Writes "showAnswer" as false into the private "userinfo" file each time this screen
        // initialises. apply() saves in the background without blocking the UI thread.
        SharedPreferences sp = getSharedPreferences("userinfo", MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();//获取编辑器对象
        ed.putBoolean("showAnswer", false);//保存 布尔值

        ed.apply();//提交
    }

    @Override
    protected void initView() {
        super.initView();
        initFragment();
        setAdapter();
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    private void findView() {
        answerTabLayout = findViewById(R.id.tablayout);
        answerViewPager = findViewById(R.id.view_pager);
        findViewById(R.id.ask_question_text).setOnClickListener(this);
    }

    /**
     * fragmentList and titleList are paired by index, so tab 0 is titled with the first title and
     * shows the already-answered fragment. Adding to one list without the other would give tabs
     * the wrong titles.
     */
    private void initFragment() {
        AlreadyAnsweredFragment alreadyAnsweredFragment = new AlreadyAnsweredFragment();
        fragmentList.add(alreadyAnsweredFragment);
        NotAnsweredFragment notAnsweredFragment = new NotAnsweredFragment();
        fragmentList.add(notAnsweredFragment);
        titleList.add("已回答");
        titleList.add("未回答");
    }

    /**
     * The tab layout takes its tabs from the pager's adapter, so the adapter must be set before
     * setViewPager is called.
     */
    private void setAdapter() {
        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager(), fragmentList, titleList);
        answerViewPager.setAdapter(adapter);
        answerTabLayout.setViewPager(answerViewPager);
    }

    @Override
    public void onClick(View view) {
        // Returns at once when NoDoubleClick reports a fast repeat on the same view id, so a
        // double tap does not open two ask screens.
        if (NoDoubleClick.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ask_question_text:
                // Request code 0 is not checked on return, because onActivityResult refreshes for
                // any result.
                startActivityForResult(new Intent(this, AskQuestionActivity.class), 0);
                break;
        }
    }
}
