/*
 * Screen for confirming the stored phone number with an SMS code, as the first step of changing
 * it. When the activity is created, the number is read from the "userinfo" shared preferences and
 * shown as text; an empty value sends the user to log in again. Clicks request a code with a
 * 60-second countdown, submit the typed code to the presenter, or show the lost-phone tip. As the
 * presenter's view, the fragment supplies the stored phone and the typed code. On a successful
 * check it notifies the host activity through the listener taken in onAttach.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.mine.myphone;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.UserInfo;
import com.ixraria.zhuchengjiaoyu.calback.FragToAvtiListener;
import com.ixraria.zhuchengjiaoyu.util.LoadDialog;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTip;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 验证原手机号的界面
 * */
public class MyPhoneValidateFragment extends Fragment implements View.OnClickListener,MyPhoneContract.IMyPhoneView {

    private TextView nextStep;
    private TextView get_code_text;
    private EditText sms_code_edit;
    private TextView user_phone_text;
    private TextView losePhone;

    /**
     * Loaded from preferences in getUserPhone; an empty string when nothing is stored.
     */
    private String phone;
    private Dialog loadDialog;

    /**
     * The host activity itself. onAttach casts the context, so attaching to an activity that does
     * not implement this interface throws ClassCastException.
     */
    private FragToAvtiListener<String> toAvtiListener;

    private MyPhonePresenter phonePresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        toAvtiListener = (FragToAvtiListener<String>) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.myphone_validate_fragment_layout, container, false);
        findView(view);
        return view;
    }

    private void findView(View view) {
        nextStep = view.findViewById(R.id.next_step_text);
        losePhone = view.findViewById(R.id.lose_phone_text);
        get_code_text = view.findViewById(R.id.get_code_text);
        user_phone_text = view.findViewById(R.id.user_phone_text);
        sms_code_edit = view.findViewById(R.id.sms_code_edit);
    }

    private void setListener() {
        nextStep.setOnClickListener(this);
        losePhone.setOnClickListener(this);
        get_code_text.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The phone is read before the listeners and presenter exist, so getInfo has it on every
        // click. When it is empty, reLogin is called, yet the listeners and presenter are still
        // set up afterwards.
        getUserPhone();
        setListener();
        phonePresenter = new MyPhonePresenter(this);
    }

    private void getUserPhone() {
        SharedPreferences sp = getContext().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // A missing key gives an empty string, which the next check treats as a lapsed login.
        phone = sp.getString("phone", "");
        if (TextUtils.isEmpty(phone)) {
            Util.reLogin(getContext(), "登录失效，请重新登录");
        }else{
            user_phone_text.setText(phone);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_step_text:
                next();
                break;
            case R.id.lose_phone_text:
                showdialog();
                break;
            case R.id.get_code_text:
                getCode();
                break;
        }
    }


    private void next() {
        // Only emptiness is checked here; the code's format is left to the server.
        if (TextUtils.isEmpty(sms_code_edit.getText().toString())) {
            Util.t(getContext(), "请输入验证码");
        } else {
            phonePresenter.checkOldPhone();
        }
    }

    private void showdialog() {
        CustomDialogTip tip = new CustomDialogTip(getContext(), "若手机号丢失，请联系招生老师");
        tip.setCancelable(true);
        tip.setCanceledOnTouchOutside(true);
        tip.show();
    }

    /**
     * Unlike the new-phone screen, there is no number check here; the stored phone is sent.
     */
    private void getCode() {
        //开始倒计时
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // Counts down from 60 to 1, one value per second, on an io thread, then completes.
                // An interruption only prints, and the loop carries on.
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
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onStart() {
                        // Runs on the main thread at subscribe time, before the first value. It
                        // disables the button so no second request or countdown starts while one
                        // is running.
                        super.onStart();
                        nextStep.setTextColor(Color.WHITE);
                        nextStep.setBackgroundResource(R.drawable.shape_orange_rectangle);
                        get_code_text.setClickable(false);
                        get_code_text.setBackgroundResource(R.drawable.gray_btn_bg);
                        // The code request goes out as the countdown begins. Its result is shown
                        // only as a toast by the model.
                        phonePresenter.getCode();//发送短信
                    }

                    @Override
                    public void onCompleted() {
                        // After the last tick, at 1, the button is enabled again with its original
                        // label.
                        get_code_text.setClickable(true);
                        get_code_text.setBackgroundResource(R.drawable.theme_btn_bg);
                        get_code_text.setText("短信验证码");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Shows the remaining seconds, from 60 down to 1.
                        get_code_text.setText("已发  (" + integer + "S)");
                    }
                });
    }

    @Override
    public Context getcontext() {
        return getContext();
    }

    @Override
    public UserInfo getInfo() {
        // Uses the stored phone rather than user input, with the same code type as the new-phone
        // screen.
        UserInfo info = new UserInfo();
        info.setPhone(phone);
        info.setCodeType("CHNAGE_PHONE");
        info.setCode(sms_code_edit.getText().toString());
        return info;
    }

    @Override
    public void showErrorMsg(String msg) {
        Util.t(getContext(), msg);
    }

    @Override
    public void showDialog() {
        // Created on first use with its own message, then reused.
        if (loadDialog == null) {
            loadDialog = new LoadDialog().loadDialog(getContext(), "验证中");
        }
        loadDialog.show();
    }

    @Override
    public void hideDialog() {
        Util.closeLoadingDialog(loadDialog);
    }

    @Override
    public void checkOldPhoneSuccess() {
        // The host activity receives an empty string; the next step is left to it.
        toAvtiListener.backListener("");
    }

    @Override
    public void changePhoneSuccess() {
    }
}
