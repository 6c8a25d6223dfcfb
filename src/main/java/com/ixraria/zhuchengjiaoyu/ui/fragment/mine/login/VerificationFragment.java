package com.ixraria.zhuchengjiaoyu.ui.fragment.mine.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;

import com.annimon.stream.Optional;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.UserInfo;
import com.ixraria.zhuchengjiaoyu.ui.activity.basemain.BaseDialogFragment;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeActivity;
import com.ixraria.zhuchengjiaoyu.util.LoadDialog;
import com.ixraria.zhuchengjiaoyu.util.Util;

import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VerificationFragment extends BaseDialogFragment implements View.OnClickListener, LoginContract.ILoginView {

    @BindString(R.string.verification_empty)
    String verificationEmpty;
    @BindString(R.string.verification_wrong)
    String verificationWrong;

    private Dialog loadDialog;
    private TextView get_code_text,sure_text;
    private TextView user_phone_text;
    private EditText user_code_edit;

    private Toolbar toolbar;
    private TextView titleTextView;

    private LoginPresenter loginPresenter;
    private Subscription subscription;

    @Override
    protected int setLayoutId() {
        return R.layout.verification_fragment_layout;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT < 21) {
            mWidth = -1;
            mHeight = -1;
        }
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.BottomDialog);
        mWindow.setLayout(mWidth, mHeight);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.navigationBarColor(R.color.black).init();
        mImmersionBar.keyboardEnable(true).init();
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        super.initData();
        findView();
    }

    @Override
    protected void initView() {
        super.initView();
        loginPresenter = new LoginPresenter(this);
        user_phone_text.setText(String.format(Locale.getDefault(), "当前绑定手机号码：%s", getInfo().getPhone()));

        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_white);
        titleTextView.setText("身份验证");
    }

    @Override
    protected void setListener() {
        super.setListener();
        get_code_text.setOnClickListener(this);
        sure_text.setOnClickListener(this);
        toolbar.setNavigationOnClickListener(view -> dismiss());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cod://获取验证码
                getCode();
                break;
            case R.id.sure_text://登录
                login();
                break;
        }
    }

    private void login() {
        if (TextUtils.isEmpty(user_code_edit.getText().toString())) {
            showClosingDialog(verificationEmpty);
            return;
        }
        loginPresenter.login(getClass().getSimpleName());
    }

    @Override
    public Context getcontext() {
        return getContext();
    }

    @Override
    public UserInfo getInfo() {
        UserInfo userInfo = (UserInfo) getArguments().getSerializable("bean");
        if (userInfo == null) {
            dismiss();
        }
        userInfo.setCodeType("LOGIN");
        userInfo.setLoginType(1);
        userInfo.setCode(user_code_edit.getText().toString());
        userInfo.setPwdOrSmsLogin(false);
        return userInfo;
    }

    @Override
    public void showDialog() {
        if (loadDialog == null)
            loadDialog = new LoadDialog().loadDialog(getContext(), "登录中");
        loadDialog.show();
    }

    @Override
    public void hideDialog() {
        Util.closeLoadingDialog(loadDialog);
    }

    @Override
    public void loginSuccess() {

    }

    @Override
    public void getLoginStateSuccess(int state) {

    }

    @Override
    public void getTokenSuccess() {
        dismiss();
        startActivity(new Intent(getContext(), HomeActivity.class));
    }

    @Override
    public void loginFail(String msg) {
        showClosingDialog(msg);
    }

    @Override
    public void getCodeSuccess(String code) {
        showClosingDialog(code);
    }

    @Override
    public void getCodeFail(String msg) {
        showClosingDialog(msg);
    }

    @Override
    public void registerSuccess(String msg) {

    }

    @Override
    public void registerFail(String msg) {

    }

    @Override
    public void resetPwdSuccess(String msg) {

    }

    private void getCode() {
        subscription = Observable.create((Observable.OnSubscribe<Integer>) subscriber -> {
            for (int i = 60; i > 0; i--) {
                subscriber.onNext(i);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        get_code_text.setClickable(false);
                        loginPresenter.getCode(getClass().getSimpleName());
                    }

                    @Override
                    public void onCompleted() {
                        get_code_text.setText("短信验证码");
                        get_code_text.setClickable(true);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer s) {
                        get_code_text.setText(String.format(Locale.getDefault(), "重新获取(%d)", s));
                    }
                });
    }

    /**
     * 登录提示
     *
     * @param msg
     */
    public void showClosingDialog(String msg) {
        TextView name = (TextView) ToastUtils.showCustomShort(R.layout.custom_tip).findViewById(R.id.text_view);
        name.setText(msg);
        name.setCompoundDrawables(null, null, null, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(getClass().getSimpleName());
        Optional.ofNullable(subscription).ifPresent(Subscription::unsubscribe);
    }

    private void findView() {
        get_code_text = (TextView) findActivityViewById(R.id.tv_cod);
        sure_text = (TextView) findActivityViewById(R.id.sure_text);
        user_phone_text = (TextView) findActivityViewById(R.id.user_phone_text);
        user_code_edit = (EditText) findActivityViewById(R.id.user_code_edit);
        toolbar = (Toolbar) findActivityViewById(R.id.toolbar);
        titleTextView = (TextView) findActivityViewById(R.id.title_text_view);
    }
}
