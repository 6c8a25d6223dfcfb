/*
 * Hosts the login screens as four pages of a view pager at fixed indices: 0 the login fragment, 1
 * a RegisterOrResetPwdFragment in register mode, 2 the same class in reset mode, 3 the SMS login
 * fragment. Fragments talk to the activity through ILoginFragmentListener: toFragment and
 * registerSuccess switch the page and pass the phone number on to whichever callback a fragment
 * has registered through the setters. The back key and the toolbar arrow both go through back(),
 * which returns to page 0 or closes the activity. Activity results are forwarded to the Umeng
 * share SDK.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.socialize.UMShareAPI;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.PhoneViewPageAdapter;
import com.ixraria.zhuchengjiaoyu.calback.ILoginFragmentListener;
import com.ixraria.zhuchengjiaoyu.ui.activity.basemain.BaseActivity;
import com.ixraria.zhuchengjiaoyu.ui.fragment.mine.login.LoginFragment;
import com.ixraria.zhuchengjiaoyu.ui.fragment.mine.login.RegisterOrResetPwdFragment;
import com.ixraria.zhuchengjiaoyu.ui.fragment.mine.login.SmsLoginFragment;
import com.ixraria.zhuchengjiaoyu.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity implements ILoginFragmentListener {

    @BindView(R.id.view_pager)
    MyViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The order in which initFragment fills this list fixes the page indices that toFragment,
     * getIntentData and back rely on.
     */
    private List<Fragment> fragmentList;
    /**
     * Read from the "register" intent extra. When it is true, back() finishes from any page
     * instead of first returning to the login page.
     */
    private boolean register;
    /**
     * These four callbacks are set by fragments through the setters and may still be null when a
     * page is switched to, so every use checks for null first.
     */
    public IToResetPwd iToResetPwd;
    public IToRegister iToRegister;
    public IRegisterSuccess iRegisterSuccess;
    public IToSmsLogin iToSmsLogin;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this).transparentBar().statusBarDarkFont(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                .setOnKeyboardListener((isPopup, keyboardHeight) -> {
                    // INVISIBLE rather than GONE hides the toolbar while the soft keyboard is up
                    // but keeps its space, so the layout below does not jump.
                    toolbar.setVisibility(isPopup ? View.INVISIBLE : View.VISIBLE);
                });
        mImmersionBar.init();
    }

    @Override
    protected void initView() {
        super.initView();
        // The fragments must exist before the adapter is built, and the adapter must be set before
        // getIntentData, so that setCurrentItem(1) has a page to move to.
        initFragment();
        setAdapter();
        getIntentData();
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_gray);
        setSupportActionBar(toolbar);
    }

    private void setAdapter() {
        PhoneViewPageAdapter viewPageAdapter =
                new PhoneViewPageAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(viewPageAdapter);
        ImmersionBar.with(this).transparentBar().init();
    }

    private void getIntentData() {
        register = getIntent().getBooleanExtra("register", false);
        if (register) {
            // Index 1 is the register-mode fragment.
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        toolbar.setNavigationOnClickListener(view -> back());
    }

    private void initFragment() {
        fragmentList = new ArrayList<>();
        LoginFragment loginFragment = new LoginFragment();
        RegisterOrResetPwdFragment registerFragment = new RegisterOrResetPwdFragment();
        // Two instances of one class, told apart only by the "register" argument (true for page 1,
        // false for page 2).
        RegisterOrResetPwdFragment resetPwdFragment = new RegisterOrResetPwdFragment();
        SmsLoginFragment smsLoginFragment = new SmsLoginFragment();
        Bundle registerBundle = new Bundle();
        registerBundle.putBoolean("register", true);
        registerFragment.setArguments(registerBundle);
        Bundle resetPwdBundle = new Bundle();
        resetPwdBundle.putBoolean("register", false);
        resetPwdFragment.setArguments(resetPwdBundle);
        fragmentList.add(loginFragment);
        fragmentList.add(registerFragment);
        fragmentList.add(resetPwdFragment);
        fragmentList.add(smsLoginFragment);
    }

    @Override
    public void toFragment(int index, String phone) {
        // The page switches first and then the target fragment receives the phone. For example,
        // toFragment(2, phone) shows the reset page and calls toResetPwd(phone). Index 0, or any
        // other index, only switches the page.
        viewPager.setCurrentItem(index);
        if (index == 1) {
            if (iToRegister != null) {
                iToRegister.toRegister(phone);
            }
        }
        if (index == 2) {
            if (iToResetPwd != null) {
                iToResetPwd.toResetPwd(phone);
            }
        }
        if (index == 3) {
            if (iToSmsLogin != null) {
                iToSmsLogin.toSmsLogin(phone);
            }
        }
    }

    public void setiToResetPwd(IToResetPwd iToResetPwd) {
        this.iToResetPwd = iToResetPwd;
    }

    public void setiToRegister(IToRegister iToRegister) {
        this.iToRegister = iToRegister;
    }

    public void setiToSmsLogin(IToSmsLogin iToSmsLogin) {
        this.iToSmsLogin = iToSmsLogin;
    }

    @Override
    public void registerSuccess(String phone, String nickname) {
        // After a successful registration the pager returns to the login page and hands the phone
        // and nickname to the login fragment's callback.
        viewPager.setCurrentItem(0);
        if (iRegisterSuccess != null) {
            iRegisterSuccess.registerSuccess(phone, nickname);
        }
    }

    public void setiRegisterSuccess(IRegisterSuccess iRegisterSuccess) {
        this.iRegisterSuccess = iRegisterSuccess;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            // Returning true consumes the back key, so the default finish does not run and back()
            // decides instead.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * For example, when the activity was not opened for registration and page 3 is showing, back
     * goes to page 0; pressing back again on page 0 finishes.
     */
    private void back() {
        if (register) {
            finish();
        } else {
            if (viewPager.getCurrentItem() == 0)
                finish();
            else {
                viewPager.setCurrentItem(0);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Umeng SDK gets the results of activities it started and sees them only if they are
        // forwarded here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public interface IToResetPwd {
        void toResetPwd(String phone);
    }

    public interface IToRegister {
        void toRegister(String phone);
    }

    public interface IToSmsLogin {
        void toSmsLogin(String phone);
    }

    public interface IRegisterSuccess {
        void registerSuccess(String phone, String nickname);
    }
}
