/*
 * Screen for entering a new phone number and an SMS code to replace the account's phone. Clicks
 * lead to three actions. Requesting a code validates the number, starts a 60-second countdown and
 * asks the presenter to send the SMS. Confirming validates both inputs before the presenter
 * submits the change. The third shows a tip for a lost phone. As the presenter's view, the
 * fragment supplies the context and a UserInfo built from the current input, and shows the loading
 * dialog, error toasts and the success dialog that leads to a new login.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.mine.myphone;

import android.app.Dialog;
import android.content.Context;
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

import com.blankj.utilcode.util.RegexUtils;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.UserInfo;
import com.ixraria.zhuchengjiaoyu.util.LoadDialog;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTip;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改新手机号的界面
 * */
public class MyNewPhoneFragment extends Fragment implements View.OnClickListener,MyPhoneContract.IMyPhoneView {
    private TextView phoneConfirm;
    private EditText newPhoneNum;
    private TextView get_code_text;
    private EditText sms_code_edit;
    private TextView losePhone;

    /**
     * Created in onActivityCreated right after the listeners are attached. Clicks arrive later on
     * the main thread, so it is set by the time onClick runs.
     */
    private MyPhonePresenter phonePresenter;
    /**
     * Built on the first showDialog and reused for later requests.
     */
    private Dialog loadDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_newphone_fragment_layout, container, false);
        findView(view);
        return view;
    }

    private void findView(View view) {
        phoneConfirm = view.findViewById(R.id.newphone_confirm_text);
        newPhoneNum = view.findViewById(R.id.my_new_phone_edit);
        get_code_text = view.findViewById(R.id.get_code_text);
        sms_code_edit = view.findViewById(R.id.sms_code_edit);
        losePhone = view.findViewById(R.id.lose_phone_text);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setListener();
        this.phonePresenter = new MyPhonePresenter(this);
    }

    private void setListener() {
        phoneConfirm.setOnClickListener(this);
        get_code_text.setOnClickListener(this);
        losePhone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.newphone_confirm_text:
                checkLegal();
                break;
            case R.id.get_code_text:
                getCode();
                break;
            case R.id.lose_phone_text:
                showDialog2();
                break;
        }
    }

    /**检查是否合法*/
    private void checkLegal() {
        // Both values are read as typed, with no trimming, so surrounding spaces reach the pattern
        // check and the request unchanged.
        String newPhone = newPhoneNum.getText().toString();
        String code = sms_code_edit.getText().toString();
        // The number is checked first, so the code check runs only for a number that passes the
        // mobile pattern. For example, an empty number shows the input-error toast even when a
        // code is filled in.
        if (TextUtils.isEmpty(newPhone)||!RegexUtils.isMobileSimple(newPhone)){
            Util.t(getContext(),"手机号输入有误");
        }else{
            if (TextUtils.isEmpty(code)){
                Util.t(getContext(),"请输入验证码");
            }else{
                // The presenter reads the phone and code back through getInfo, so nothing is
                // passed here.
                phonePresenter.changePhone();
            }
        }
    }

    /**获取验证码*/
    private void getCode() {
        String newPhone = newPhoneNum.getText().toString();
        // Relies on the mobile pattern check alone, with no separate empty check as in checkLegal.
        if (!RegexUtils.isMobileSimple(newPhone)){
            Util.t(getContext(),"新手机号输入有误");
        }else{
            //开始倒计时
            Observable.create(new Observable.OnSubscribe<Integer>() {
                @Override
                public void call(Subscriber<? super Integer> subscriber) {
                    // Emits 60, 59, down to 1, one value per second, then completes. Sleeping here
                    // would freeze the UI on the main thread, which is why subscribeOn moves it to
                    // an io thread. An interruption only prints, and the loop carries on.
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
                            super.onStart();
                            phoneConfirm.setTextColor(Color.WHITE);
                            phoneConfirm.setBackgroundResource(R.drawable.shape_orange_rectangle);
                            get_code_text.setClickable(false);
                            get_code_text.setBackgroundResource(R.drawable.gray_btn_bg);
                            // The SMS request goes out as the countdown begins, so the countdown
                            // runs whether or not the send succeeds. The model reports the outcome
                            // only as a toast.
                            phonePresenter.getCode();//发送短信
                        }

                        @Override
                        public void onCompleted() {
                            // After the last tick, which shows 1, the button is clickable again
                            // and gets its original label back.
                            get_code_text.setClickable(true);
                            get_code_text.setBackgroundResource(R.drawable.theme_btn_bg);
                            get_code_text.setText("短信验证码");
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Integer integer) {
                            // For example, the first tick shows 60 and the last shows 1.
                            get_code_text.setText("已发  (" + integer + "S)");
                        }
                    });
        }
    }

    @Override
    public Context getcontext() {
        return getContext();
    }

    @Override
    public UserInfo getInfo() {
        // Built fresh from the inputs on every call, so the presenter sees what is typed at the
        // moment of the request. The code type string is sent as it stands.
        UserInfo info = new UserInfo();
        info.setPhone(newPhoneNum.getText().toString());
        info.setCode(sms_code_edit.getText().toString());
        info.setCodeType("CHNAGE_PHONE");
        return info;
    }

    @Override
    public void showErrorMsg(String msg) {
        Util.t(getContext(),msg);
    }

    @Override
    public void showDialog() {
        // Created once, with the context of its first use.
        if (loadDialog==null){
            loadDialog = new LoadDialog().loadDialog(getContext(), "修改中");
        }
        loadDialog.show();
    }

    /**丢失手机提示*/
    private void showDialog2() {
        CustomDialogTip tip = new CustomDialogTip(getContext(), "若手机号丢失，请联系招生老师");
        tip.setCancelable(true);
        tip.setCanceledOnTouchOutside(true);
        tip.show();
    }

    @Override
    public void hideDialog() {
        // Hides the same dialog instance that showDialog created.
        Util.closeLoadingDialog(loadDialog);
    }

    @Override
    public void checkOldPhoneSuccess() {
    }

    @Override
    public void changePhoneSuccess() {
        CustomDialogTip tip = new CustomDialogTip(getContext(), "恭喜您，修改成功");
        // Back press and outside touches are turned off, so the dialog closes only through its own
        // handling. On dismiss, Util.reLogin runs with a success message.
        tip.setCancelable(false);
        tip.setCanceledOnTouchOutside(false);
        tip.setOnDismissListener(dialogInterface -> Util.reLogin(getContext(), "修改成功，请重新登录"));
        tip.show();
    }
}
