/*
 * Drives one form that either registers a new account or resets a password, chosen once by the
 * boolean "register" argument. onCreateView looks up the views and binds the string resources.
 * onActivityCreated then reads the mode, wires the clicks, hooks this fragment into LoginActivity
 * so that activity can prefill the phone, and creates a LoginPresenter around this view. Clicks
 * validate the input locally before handing off to the presenter, and the ILoginView callbacks
 * show outcomes as custom short toasts, forwarding success to the host's ILoginFragmentListener.
 * The mode flag also selects the button text, whether the agreement row is visible, the loading
 * label and the code type returned by getInfo.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.mine.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.UserInfo;
import com.ixraria.zhuchengjiaoyu.calback.ILoginFragmentListener;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.login.LoginActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.web.WebActivity;
import com.ixraria.zhuchengjiaoyu.util.LoadDialog;
import com.ixraria.zhuchengjiaoyu.util.Util;

import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** 注册或者重置密码的界面*/
public class RegisterOrResetPwdFragment extends Fragment implements View.OnClickListener,
        LoginContract.ILoginView, LoginActivity.IToRegister, LoginActivity.IToResetPwd{
    private EditText user_phone_edit;
    private EditText user_code_edit;
    private EditText user_pwd_edit;
    private TextView get_code_text;
    private TextView register_text;
    private TextView look_agreement_text;
    private ImageView clear_input_img;
    private ImageView show_hide_pwd_img;
    private LinearLayout look_agreement_layout;

    private ILoginFragmentListener loginListener;
    private LoginPresenter loginPresenter;
    private boolean register;// true为注册，false为重置密码
    private boolean showPwd = false;//密码是否显示
    /**
     * Created lazily on the first showDialog and reused afterwards, so its label reflects the mode
     * at that moment.
     */
    private Dialog loadDialog;
    private Unbinder unbinder;

    /**
     * These strings are filled by the generated binding when ButterKnife.bind runs in
     * onCreateView; they stay null until then.
     */
    @BindString(R.string.phone_empty)
    String phoneEmpty;

    @BindString(R.string.phone_wrong)
    String phoneWrong;

    @BindString(R.string.phone_unregistered)
    String phoneUnregistered;

    @BindString(R.string.password_empty)
    String passwordEmpty;

    @BindString(R.string.password_wrong)
    String passwordWrong;

    @BindString(R.string.verification_empty)
    String verificationEmpty;

    @BindString(R.string.verification_wrong)
    String verificationWrong;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.register_resetpwd_fragment_layout,container,false);
        // findView must run before onActivityCreated, because getBundleData and setListener use
        // the fields it assigns.
        findView(view);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // ILoginFragmentListener.
        loginListener = (ILoginFragmentListener)activity;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getBundleData must come before setListener: setListener picks which LoginActivity hook
        // to register from the register flag, which stays false until the arguments are read.
        getBundleData();
        setListener();
        loginPresenter = new LoginPresenter(RegisterOrResetPwdFragment.this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView.
        unbinder.unbind();
    }

    private void setListener(){
        // Throws ClassCastException if the fragment is hosted by anything other than
        // LoginActivity.
        LoginActivity loginActivity = (LoginActivity) getActivity();
        // Registers only the hook matching the mode, so the activity's toRegister or toResetPwd
        // call reaches this instance.
        if (register){
            loginActivity.setiToRegister(this);
        }else{
            loginActivity.setiToResetPwd(this);
        }
        clear_input_img.setOnClickListener(this);
        show_hide_pwd_img.setOnClickListener(this);
        get_code_text.setOnClickListener(this);
        register_text.setOnClickListener(this);
        look_agreement_text.setOnClickListener(this);
    }

    /**
     * Both hooks only prefill the phone field.
     */
    @Override
    public void toResetPwd(String phone) {
        user_phone_edit.setText(phone);
    }

    @Override
    public void toRegister(String phone) {
        user_phone_edit.setText(phone);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The get-code button has the id tv_cod; register_text submits the form in both modes.
            case R.id.clear_input_img:
                user_phone_edit.setText("");
                break;
            case R.id.tv_cod:
                getCode();
                break;
            case R.id.show_hide_pwd_img:
                showHidePwd();
                break;
            case R.id.look_agreement_text:
                // Opens the agreement page bundled in the app assets in WebActivity, passing its
                // title and URL as extras.
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "file:///android_asset/xieyi.html");
                startActivity(intent);
                break;
            case R.id.register_text:
                registerOrResetPwd();
                break;
        }
    }

    private void getBundleData(){
        // Requires getArguments() to be non-null; a missing "register" key defaults to false,
        // which is reset-password mode.
        register = getArguments().getBoolean("register",false);
        if (register){
            register_text.setText("注册");
            look_agreement_layout.setVisibility(View.VISIBLE);
        }else{
            register_text.setText("重置");
            look_agreement_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Checks in order: phone empty, phone format via RegexUtils.isMobileSimple, code empty, then
     * the password pattern. It stops at the first failure with a toast, and only when all checks
     * pass does it call the presenter's register or resetPwd.
     */
    private void registerOrResetPwd(){
        String phone = user_phone_edit.getText().toString();
        String code = user_code_edit.getText().toString();
        String pwd = user_pwd_edit.getText().toString();
        if (TextUtils.isEmpty(phone)){
            showClosingDialog(phoneEmpty);
        }else if (!RegexUtils.isMobileSimple(phone)){
            showClosingDialog(phoneWrong);
        }else if (TextUtils.isEmpty(code)){
            showClosingDialog(verificationEmpty);
        }else if (!pwd.matches("(?!([a-zA-Z]+|\\d+)$)[a-zA-Z\\d]{6,18}")){
            showClosingDialog("密码必须包含6-18位的字母和数字");
        } else {
            if (register){
                loginPresenter.register();
            }else{
                loginPresenter.resetPwd();
            }
        }
    }

    /**
     * Validates the phone, then starts a 60-second countdown built on an io thread and observed on
     * the main thread. The code request itself is sent from onStart, so one request goes out per
     * countdown.
     */
    private void getCode() {
        String phone = user_phone_edit.getText().toString();
        if (TextUtils.isEmpty(phone)){
            showClosingDialog(phoneEmpty);
        }else if (!RegexUtils.isMobileSimple(phone)){
            showClosingDialog(phoneWrong);
        }else{
            Observable.create(new Observable.OnSubscribe<Integer>() {
                @Override
                public void call(Subscriber<? super Integer> subscriber) {
                    // Emits 60 down to 1, sleeping one second after each, then completes, so a
                    // full run takes about 60 seconds.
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
                        // onStart runs synchronously on subscribe, before any tick. It disables
                        // the button so further taps cannot start another countdown, then asks the
                        // presenter to send the code.
                        @Override
                        public void onStart() {
                            super.onStart();
                            get_code_text.setClickable(false);
                            loginPresenter.getCode();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        // Restores the original label and re-enables the button after the last
                        // tick.
                        @Override
                        public void onCompleted() {
                            get_code_text.setText("短信验证码");
                            get_code_text.setClickable(true);
                        }

                        @Override
                        public void onNext(Integer integer) {
                            // Shows the remaining seconds, e.g. "重新获取(45)" fifteen seconds after
                            // the start.
                            get_code_text.setText(String.format(Locale.getDefault(), "重新获取(%d)", integer));
                        }
                    });
        }
    }

    /**
     * Toggles between masked and plain password display; the icon and transformation are set from
     * the current state before the flag flips.
     */
    private void showHidePwd(){
        if (showPwd){
            show_hide_pwd_img.setImageResource(R.drawable.ic_eye_close_gray);
            user_pwd_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }else{
            show_hide_pwd_img.setImageResource(R.drawable.ic_eye_open_orange);
            user_pwd_edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end of the text after the transformation is swapped.
        user_pwd_edit.setSelection(user_pwd_edit.getText().toString().length());
        showPwd = !showPwd;
    }

    private void findView(View view){
        user_phone_edit = view.findViewById(R.id.user_phone_edit);
        user_code_edit = view.findViewById(R.id.user_code_edit);
        user_pwd_edit = view.findViewById(R.id.user_pwd_edit);
        get_code_text = view.findViewById(R.id.tv_cod);
        register_text = view.findViewById(R.id.register_text);
        look_agreement_text = view.findViewById(R.id.look_agreement_text);
        clear_input_img = view.findViewById(R.id.clear_input_img);
        show_hide_pwd_img = view.findViewById(R.id.show_hide_pwd_img);
        look_agreement_layout = view.findViewById(R.id.look_agreement_layout);
    }



    @Override
    public Context getcontext() {
        return getContext();
    }

    @Override
    public void getLoginStateSuccess(int loginState) {
    }

    @Override
    public void getTokenSuccess() {

    }

    @Override
    public void loginSuccess() {

    }

    @Override
    public void loginFail(String message) {

    }


    @Override
    public UserInfo getInfo() {
        // Builds the request data from the current form text; the code type is "REGISTER" or
        // "RESET_PASSWORD" depending on the mode.
        UserInfo info = new UserInfo();
        info.setPhone(user_phone_edit.getText().toString());
        info.setPwd(user_pwd_edit.getText().toString());
        info.setCode(user_code_edit.getText().toString());
        info.setCodeType(register? "REGISTER" : "RESET_PASSWORD");
        return info;
    }


    @Override
    public void showDialog() {
        if (loadDialog == null) {
            // The label is fixed at first creation from the mode.
            loadDialog = new LoadDialog().loadDialog(getContext(), register? "注册中" : "重置中");
        }
        loadDialog.show();
    }

    @Override
    public void hideDialog() {
        Util.closeLoadingDialog(loadDialog);
    }

    @Override
    public void registerSuccess(String message) {
        // Shows the success toast, then hands the entered phone and password to the host listener.
        showRegisterSuccessDialog(message);
        loginListener.registerSuccess(user_phone_edit.getText().toString(),user_pwd_edit.getText().toString());
    }

    @Override
    public void registerFail(String message) {
        showClosingDialog(message);
    }

    /**
     * Shows the toast, and two seconds later passes the phone with an empty password to the
     * listener's registerSuccess and clears all three fields.
     */
    @Override
    public void resetPwdSuccess(String message) {
        showResetPwdSuccessDialog(message);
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
     * Shows a fixed success text in the custom tip layout via ToastUtils.showCustomShort.
     */
    private void showRegisterSuccessDialog(String message){

        View view = ToastUtils.showCustomShort(R.layout.custom_tip);
        TextView textView = view.findViewById(R.id.text_view);
        textView.setText("恭喜您，注册成功");
    }

    private void showResetPwdSuccessDialog(String message) {
        View view = ToastUtils.showCustomShort(R.layout.custom_tip);
        TextView textView = view.findViewById(R.id.text_view);
        textView.setText("密码重置成功");
        new Handler().postDelayed(() -> {
            loginListener.registerSuccess(user_phone_edit.getText().toString(),"");
            user_phone_edit.setText("");
            user_code_edit.setText("");
            user_pwd_edit.setText("");
        },2000);
    }

    /**
     * Shows the message in the custom tip toast and removes any compound drawables from its
     * TextView, which the two success tips leave in place.
     */
    public void showClosingDialog(String message){
        View view = ToastUtils.showCustomShort(R.layout.custom_tip);
        TextView textView = view.findViewById(R.id.text_view);
        textView.setText(message);
        textView.setCompoundDrawables(null,null,null,null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
