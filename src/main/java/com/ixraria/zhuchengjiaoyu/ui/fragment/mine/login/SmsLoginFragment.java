/*
 * Runs SMS-code login: the user enters a phone number, requests a code, then submits phone and
 * code to a LoginPresenter created around this view. ButterKnife binds the views, strings and
 * click handler in onCreateView. onActivityCreated creates the presenter and registers this
 * fragment with LoginActivity, so the activity can prefill the phone through toSmsLogin. Input is
 * validated locally before any presenter call, outcomes appear as custom short toasts, and
 * getTokenSuccess opens HomeActivity.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.mine.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.UserInfo;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.login.LoginActivity;
import com.ixraria.zhuchengjiaoyu.util.LoadDialog;
import com.ixraria.zhuchengjiaoyu.util.Util;

import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** 短信登录*/
public class SmsLoginFragment extends Fragment implements LoginActivity.IToSmsLogin, LoginContract.ILoginView {
    /**
     * Assigned by the generated binding during ButterKnife.bind; null before onCreateView and
     * again after onDestroyView unbinds.
     */
    @BindView(R.id.user_phone_edit)
    EditText userPhoneEdit;
    @BindView(R.id.clear_input_img)
    ImageView clearInputImg;
    @BindView(R.id.tv_cod)
    TextView getCodeText;
    @BindView(R.id.user_code_edit)
    EditText userCodeEdit;
    @BindView(R.id.sms_login_text)
    TextView smsLoginText;

    @BindString(R.string.phone_empty)
    String phoneEmpty;

    @BindString(R.string.phone_wrong)
    String phoneWrong;

    @BindString(R.string.phone_unregistered)
    String phoneUnregistered;

    @BindString(R.string.verification_empty)
    String verificationEmpty;

    @BindString(R.string.verification_wrong)
    String verificationWrong;

    private Unbinder unbinder;
    private LoginPresenter loginPresenter;
    private Dialog loadDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.sms_login_fragment_layout,container,false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created before registering with LoginActivity; the cast that follows
        // throws ClassCastException if the host is not LoginActivity.
        loginPresenter = new LoginPresenter(this);
        ((LoginActivity) getActivity()).setiToSmsLogin(this);
    }

    /**
     * Wired by the generated binding with debounced listeners on the three ids.
     */
    @OnClick({R.id.sms_login_text, R.id.tv_cod, R.id.clear_input_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sms_login_text:
                smsLogin();
                break;
            case R.id.tv_cod:
                getCode();
                break;
            case R.id.clear_input_img:
                userPhoneEdit.setText("");
                break;
        }
    }

    @Override
    public void toSmsLogin(String phone) {
        userPhoneEdit.setText(phone);
    }

    /**
     * Checks phone empty, phone format, then code empty, stopping at the first failure with a
     * toast. Only the code's emptiness is checked locally before login is called.
     */
    private void smsLogin(){
        String phone = userPhoneEdit.getText().toString();
        String code = userCodeEdit.getText().toString();
        if (TextUtils.isEmpty(phone)){
            showClosingDialog(phoneEmpty);
        }else if (!RegexUtils.isMobileSimple(phone)){
            showClosingDialog(phoneWrong);
        }else if (TextUtils.isEmpty(code)){
            showClosingDialog(verificationEmpty);
        } else {
           loginPresenter.login();
        }
    }

    @Override
    public Context getcontext() {
        return getContext();
    }


    /**
     * Marks the request as SMS login through setPwdOrSmsLogin(false) with code type "LOGIN"; no
     * password is set.
     */
    @Override
    public UserInfo getInfo() {
        UserInfo info = new UserInfo();
        info.setPhone(userPhoneEdit.getText().toString());
        info.setCode(userCodeEdit.getText().toString());
        info.setPwdOrSmsLogin(false);
        info.setCodeType("LOGIN");
        return info;
    }

    /**
     * Lazily creates the loading dialog once and reuses it.
     */
    @Override
    public void showDialog() {
        if (loadDialog == null) {
            loadDialog = new LoadDialog().loadDialog(getContext(), "登录中");
        }
        loadDialog.show();
    }

    @Override
    public void hideDialog() {
        Util.closeLoadingDialog(loadDialog);
    }

    /**
     * Token success is the point where SMS login navigates to HomeActivity.
     */
    @Override
    public void getTokenSuccess() {
        startActivity(new Intent(getContext(), HomeActivity.class));
    }

    @Override
    public void loginFail(String message) {
        showClosingDialog(message);
    }

    @Override
    public void getCodeSuccess(String message) {
        showClosingDialog(message);
    }

    @Override
    public void getCodeFail(String message) {
        showClosingDialog(message);
    }

    /**
     * Shows the message in the custom tip toast with any drawable on its TextView removed.
     */
    public void showClosingDialog(String message){
        View view = ToastUtils.showCustomShort(R.layout.custom_tip);
        TextView textView = view.findViewById(R.id.text_view);
        textView.setText(message);
        textView.setCompoundDrawables(null,null,null,null);
    }


    /**
     * The login-state, login, register and reset callbacks have empty bodies on this screen.
     */
    @Override
    public void getLoginStateSuccess(int loginState) {

    }

    @Override
    public void loginSuccess() {

    }

    @Override
    public void registerSuccess(String message) {

    }

    @Override
    public void registerFail(String message) {

    }

    @Override
    public void resetPwdSuccess(String message) {

    }

    /**
     * Same flow as the register screen: validate the phone, then run a 60-tick countdown on an io
     * thread observed on the main thread. onStart disables the button and requests the code once.
     */
    private void getCode() {
        String phone = userPhoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)){
            showClosingDialog(phoneEmpty);
        }else if (!RegexUtils.isMobileSimple(phone)){
            showClosingDialog(phoneWrong);
        }else{
            Observable.create(new Observable.OnSubscribe<Integer>() {
                @Override
                public void call(Subscriber<? super Integer> subscriber) {
                    for (int i = 60; i > 0; i--) {
                        subscriber.onNext(i);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    subscriber.onCompleted();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Integer>() {
                        // Runs on subscribe, before the first tick.
                        @Override
                        public void onStart() {
                            super.onStart();
                            getCodeText.setClickable(false);
                            loginPresenter.getCode();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onCompleted() {
                            getCodeText.setText("短信验证码");
                            getCodeText.setClickable(true);
                        }

                        @Override
                        public void onNext(Integer integer) {
                            getCodeText.setText(String.format(Locale.getDefault(), "重新获取(%d)", integer));
                        }
                    });
        }
    }

    /**
     * Unbinding clears the view fields and click listeners set by the generated binding.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
