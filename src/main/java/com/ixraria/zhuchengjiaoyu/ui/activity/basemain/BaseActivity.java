/*
 * Base class for activities in the basemain package. onCreate sets the layout given by
 * setLayoutId, binds ButterKnife views, then calls initData, initView, setListener and
 * initImmersionBar in that order. Because of that order, bound fields are ready in all three
 * hooks. Each lifecycle step is logged, and resume and pause are reported to Umeng analytics.
 * finish also hides the soft keyboard.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.basemain;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.annimon.stream.Optional;
import com.gyf.barlibrary.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected ImmersionBar mImmersionBar;
    private InputMethodManager imm;

    protected abstract int setLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.v("%s: onCreate", getClass().getSimpleName());
        setContentView(setLayoutId());
        // Binding must follow setContentView, since the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        initData();
        initView();
        setListener();
        initImmersionBar();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.v("%s: onStart", getClass().getSimpleName());
    }


    @Override
    protected void onResume() {
        super.onResume();
        Logger.v("%s: onResume", getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.v("%s: onPause", getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.v("%s: onStop", getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.v("%s: onDestroy", getClass().getSimpleName());
        // The bar exists only when initImmersionBar ran and set it, so a null value is skipped.
        Optional.ofNullable(mImmersionBar).ifPresent(ImmersionBar::destroy);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.v("%s: onRestart", getClass().getSimpleName());
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void setListener() {
    }

    @Override
    public void finish() {
        super.finish();
        // Uses the view that currently has focus; when nothing has focus the keyboard is left
        // alone.
        hideSoftKeyBoard();
    }

    protected void initImmersionBar() {
        // Sets a white navigation bar and turns on the library's keyboard handling; subclasses can
        // override this to change the look.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.navigationBarColor(android.R.color.white)
                .navigationBarWithKitkatEnable(false)
                .keyboardEnable(true);
        mImmersionBar.init();
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        if (imm == null) {
            // The InputMethodManager is fetched on first use and then reused.
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        if (localView != null && imm != null)
            imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
