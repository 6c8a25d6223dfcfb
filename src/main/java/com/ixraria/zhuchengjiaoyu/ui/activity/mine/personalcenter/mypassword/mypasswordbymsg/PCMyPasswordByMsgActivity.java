/*
 * Provides a screen for resetting the password with an SMS code sent to the phone number cached in
 * "userinfo" preferences. Requesting a code sends the SMS and starts a 60-step countdown that
 * keeps the button disabled. Confirming validates the code and both password fields, then posts
 * the reset. When the server accepts the reset, a tip dialog is shown and dismissing it forces a
 * new login. Eye icons toggle whether each password field is masked.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.personalcenter.mypassword.mypasswordbymsg;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.OnClick;

import com.annimon.stream.Objects;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.util.LoadDialog;
import com.ixraria.zhuchengjiaoyu.util.MD5Utils;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;
import com.ixraria.zhuchengjiaoyu.util.NoDoubleClick;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTip;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 通过短信验证码修改密码
 */

public class PCMyPasswordByMsgActivity extends BaseActivity implements View.OnClickListener {


    private EditText newPsd;
    private EditText againNewPsd;

    private TextView confirmBtn;
    private TextView get_code_text;

    private EditText sms_code_edit;
    private String phone;

    @Override
    protected void initStatusLayout() {
        statusLayoutManager= StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.activity_pcmy_password_by_msg)
                .build();
        statusLayoutManager.showContent();
    }

    @Override
    protected void initData() {
        super.initData();
        findView();
        SharedPreferences sp = getSharedPreferences("userinfo", MODE_PRIVATE);
        // An empty string here means no phone was saved, which getCode treats as an expired login.
        phone = sp.getString("phone", "");
    }

    @Override
    protected void setListener() {
        super.setListener();
        get_code_text.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }

    private void findView() {
        confirmBtn=findViewById(R.id.newphone_confirm_text);
        newPsd=findViewById(R.id.new_psd_edit);
        againNewPsd=findViewById(R.id.new_psd_again_edit);
        get_code_text=findViewById(R.id.get_code_text);
        sms_code_edit=findViewById(R.id.sms_code_edit);
    }

    @Override
    protected String titleString() {
        return "修改密码";
    }

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_actionbar;
    }

    @Override
    public void onClick(View v) {
        if (NoDoubleClick.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()){
            case R.id.newphone_confirm_text:
                checkLegal();
                break;
            case R.id.get_code_text:
                getCode();
                break;
        }

    }

    /**
     * These fields are filled by PCMyPasswordByMsgActivity_ViewBinding, so they must stay
     * non-private, and they are empty until that binding runs.
     */
    @BindString(R.string.password_empty)
    String passwordEmpty;
    @BindString(R.string.password_wrong)
    String passwordWrong;
    @BindString(R.string.password_atypism)
    String passwordAtypism;
    @BindString(R.string.phone_empty)
    String phoneEmpty;
    @BindString(R.string.phone_wrong)
    String phoneWrong;
    @BindString(R.string.verification_empty)
    String verificationEmpty;
    @BindString(R.string.verification_wrong)
    String verificationWrong;

    /**
     * The view's tag records whether the text is currently shown, and no tag counts as masked.
     * Trace: the first tap finds no tag, shows plain text and sets the tag to true. The second tap
     * masks the text and sets it to false. The third tap shows the text again.
     */
    @OnClick({R.id.new_pwd_img, R.id.new_again_pwd_img})
    void showEyes(View view) {
        ImageView img = (ImageView) view;
        EditText editText = view.getId() ==  R.id.new_pwd_img ? newPsd : againNewPsd;
        if (!Objects.isNull(view.getTag()) && (boolean) view.getTag()) {
            img.setImageResource(R.drawable.ic_eye_close_gray);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            img.setImageResource(R.drawable.ic_eye_open_orange);
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        view.setTag(Objects.isNull(view.getTag()) || !(boolean) view.getTag());
    }

    /**
     * Checks run in a fixed order and only the first failure is shown: the SMS code, then empty
     * passwords, then the pattern, then whether the two entries match.
     */
    private void checkLegal (){
        String psd = newPsd.getText().toString();
        String againPsd = againNewPsd.getText().toString();
        String code = sms_code_edit.getText().toString();

        if (TextUtils.isEmpty(code)){
            Util.t(this,verificationEmpty);

        }
        else if (TextUtils.isEmpty(psd)||TextUtils.isEmpty(againPsd)){
            Util.t(this,passwordEmpty);

        }
        else if (!psd.matches("(?!([a-zA-Z]+|\\d+)$)[a-zA-Z\\d]{6,18}")||!againPsd.matches("(?!([a-zA-Z]+|\\d+)$)[a-zA-Z\\d]{6,18}")){
            // Reached when either entry fails the pattern: 6 to 18 ASCII letters or digits, with a
            // lookahead rejecting strings that are all letters or all digits. For example,
            // "abc123" passes, "abcdef" and "123456" fail, and "ab12" fails on length.
            Util.t(this,"新密码必须包含6-18位的字母和数字");

        }

        else if (!TextUtils.equals(psd,againPsd)){
            Util.t(this,passwordAtypism);
        }else {
            // Only the first entry is sent, which is sound because the two entries have just been
            // compared as equal.
            resetPwd(psd, code);

        }

    }


    /**
     * Created once by showLoading and reused on later attempts.
     */
    Dialog loadDialog;

    /**
     * Shows the loading dialog, then posts the phone, the SMS code, the password passed through
     * MD5Utils.encode, and the fixed source "APP". The plain password is never put in the body.
     */
    private void resetPwd(String psd,String code) {
        try {
            showLoading();
            JSONObject param = new JSONObject();
            param.put("phone", phone);
            param.put("code", code);
            param.put("newPassword", MD5Utils.encode(psd));
            param.put("dataSource", "APP");
            new MyHttpUtil().getHomeData(true, this, param, "/auth/user/resetPassword", new OnHttpCallBack<String>() {
                @Override
                public void onSuccess(String json) {
                    Util.closeLoadingDialog(loadDialog);
                    // The tip cannot be dismissed by back or by touching outside, so closing it
                    // through its own control is the only path to re-login.
                    CustomDialogTip tips = new CustomDialogTip(PCMyPasswordByMsgActivity.this, json);
                    tips.setCancelable(false);
                    tips.setCanceledOnTouchOutside(false);
                    tips.setOnDismissListener(dialog -> {
                        Util.reLogin(PCMyPasswordByMsgActivity.this, "修改成功，请重新登录");
                    });
                        tips.show();
                }

                @Override
                public void onFail(String msg) {
                    Util.t(PCMyPasswordByMsgActivity.this, msg);
                    Util.closeLoadingDialog(loadDialog);

                }
            });

        } catch (JSONException e) {
        }
    }

    private void showLoading() {
        if (loadDialog == null) {
            loadDialog = new LoadDialog().loadDialog(this, "修改中");

        }
        loadDialog.show();
    }
    /**
     * Requires a cached phone number and otherwise sends the user to log in again. The countdown
     * starts right after the SMS request is sent, whether or not that request succeeds.
     */
    private void getCode() {

        if (TextUtils.isEmpty(phone)) {
            Util.reLogin(this, "登录失效，请重新登录");
            return;
        }
        new MyHttpUtil().getSmsCode(this, phone, "RESET_PASSWORD", "/system/sms/send", new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                Util.t(PCMyPasswordByMsgActivity.this, json);
            }

            @Override
            public void onFail(String msg) {
                Util.t(PCMyPasswordByMsgActivity.this, msg);
            }
        });
        // Emits 60 down to 1 on an io thread, sleeping one second after each value, so the button
        // stays locked for about 60 seconds. The values are observed on the main thread because
        // they update the view.
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                for (int i = 60; i > 0; i--) {
                    subscriber.onNext(i);
                    if (i <= 0) {
                        break;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs before any value is emitted, which stops a second tap
                        // during the same countdown.
                        get_code_text.setClickable(false);
                        get_code_text.setBackgroundResource(R.drawable.gray_btn_bg);
                    }


                    @Override
                    public void onCompleted() {
                        // Restores the button and its original label once the last value, 1, has
                        // been shown.
                        get_code_text.setClickable(true);
                        get_code_text.setBackgroundResource(R.drawable.theme_btn_bg);
                        get_code_text.setText("短信验证码");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        get_code_text.setText("重新获取(" + integer + ")");
                    }
                });

    }
}
