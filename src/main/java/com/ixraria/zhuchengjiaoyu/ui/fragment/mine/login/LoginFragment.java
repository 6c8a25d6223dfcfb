/*
 * Shows the phone-and-password login screen and also runs WeChat/QQ login. A password login goes
 * through validation in login(), then presenter.getLoginState(); the state comes back in
 * getLoginStateSuccess, and disposeLoginState then either logs in, opens a verification dialog or
 * reports failure. A third-party login first sets loginType, deletes any earlier OAuth grant, then
 * fetches platform info with re-authorization forced and posts the returned uid in threeLogin. A
 * successful quick login writes the token and profile fields into the "userinfo" preferences and
 * then opens HomeActivity through getTokenSuccess. The host activity must be a LoginActivity that
 * also implements ILoginFragmentListener.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.mine.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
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

import cn.jpush.android.api.JPushInterface;

import com.annimon.stream.Optional;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.api.BaseCallModel;
import com.ixraria.zhuchengjiaoyu.api.MyStringCallback;
import com.ixraria.zhuchengjiaoyu.api.RequestUtil;
import com.ixraria.zhuchengjiaoyu.bean.UserInfo;
import com.ixraria.zhuchengjiaoyu.calback.ILoginFragmentListener;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.login.LoginActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.login.ThreeBindActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.web.WebActivity;
import com.ixraria.zhuchengjiaoyu.util.AESUtils;
import com.ixraria.zhuchengjiaoyu.util.IsInstallWeChatOrAliPay;
import com.ixraria.zhuchengjiaoyu.util.LoadDialog;
import com.ixraria.zhuchengjiaoyu.util.SharedPreferencesUtils;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.videoplayer.LogUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends Fragment implements LoginActivity.IRegisterSuccess, LoginContract.ILoginView {
    public static final String SP_PRE_PHONE = "prePhone";
    /**
     * Name of the private SharedPreferences file that threeLogin writes the token, randomKey and
     * profile fields into.
     */
    public static final String SP_USER_INFO = "userinfo";

    @BindView(R.id.user_phone_edit)
    EditText userPhoneEdit;
    @BindView(R.id.user_pwd_edit)
    EditText userPwdEdit;
    @BindView(R.id.clear_input_img)
    ImageView clearInputImg;
    @BindView(R.id.show_hide_pwd_img)
    ImageView showHidePwdImg;
    @BindView(R.id.sms_login_text)
    TextView smsLoginText;
    @BindView(R.id.forget_pwd_text)
    TextView forgetPwdText;
    @BindView(R.id.login_text)
    TextView loginText;
    @BindView(R.id.register_text)
    TextView registerText;

    /**
     * These messages are shown by login() when a check fails, so the order of those checks sets
     * which message the user sees.
     */
    @BindString(R.string.phone_empty)
    String phoneEmpty;
    @BindString(R.string.phone_wrong)
    String phoneWrong;
    @BindString(R.string.password_empty)
    String passwordEmpty;
    @BindString(R.string.phone_unregistered)
    String phoneUnregistered;
    @BindString(R.string.password_wrong)
    String passwordWrong;

    private Unbinder unbinder;

    /**
     * Starts false, meaning the password is masked; showHidePwd reads it to choose which state to
     * switch to and then flips it.
     */
    private boolean showPwd = false;

    private ILoginFragmentListener loginListener;
    private LoginPresenter loginPresenter;
    private LoadDialog loadDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_fragment_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // ILoginFragmentListener, so this fragment can only live in such an activity.
        loginListener = (ILoginFragmentListener) activity;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created here, so login() and disposeLoginState must not run before the
        // activity exists. Registering with LoginActivity lets a successful registration fill in
        // the phone and password fields through registerSuccess.
        loginPresenter = new LoginPresenter(this);
        ((LoginActivity) getActivity()).setiRegisterSuccess(this);
    }

    @Override
    public void registerSuccess(String phone, String pwd) {
        userPhoneEdit.setText(phone);
        userPwdEdit.setText(pwd);
    }

    @OnClick({R.id.clear_input_img, R.id.show_hide_pwd_img, R.id.sms_login_text, R.id.forget_pwd_text, R.id.login_text
            , R.id.register_text, R.id.iv_wechat, R.id.iv_qq, R.id.tv_protocol})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.clear_input_img:
                userPhoneEdit.setText("");
                break;
            case R.id.show_hide_pwd_img:
                showHidePwd();
                break;
            case R.id.sms_login_text:
                // The number tells the listener which fragment to open, and the phone text typed
                // so far is passed along so the next screen can reuse it.
                loginListener.toFragment(3, userPhoneEdit.getText().toString());
                break;
            case R.id.forget_pwd_text:
                loginListener.toFragment(2, userPhoneEdit.getText().toString());
                break;
            case R.id.login_text:
                login();
                break;
            case R.id.register_text:
                loginListener.toFragment(1, userPhoneEdit.getText().toString());
                break;
            case R.id.iv_wechat://微信
                // loginType is set before the install check and before any callback, because
                // deleteOauthListen and threeLogin read this field later to pick the platform and
                // to fill in the request type.
                loginType = 0x01;
                if (!IsInstallWeChatOrAliPay.isWeixinAvilible(getActivity())) {
                    ToastUtils.showLong("尚未安装微信，请先安装");
                    return;
                }
                // The old grant is removed first; the actual platform login starts only from
                // deleteOauthListen.onComplete.
                UMShareAPI.get(getActivity()).deleteOauth(getActivity(), loginType == 0x01 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.QQ, deleteOauthListen);
                break;
            case R.id.iv_qq://qq
                loginType = 0x02;
                if (!IsInstallWeChatOrAliPay.isQQClientAvailable(getActivity())) {
                    ToastUtils.showLong("尚未安装QQ，请先安装");
                    return;
                }
                UMShareAPI.get(getActivity()).deleteOauth(getActivity(), loginType == 0x01 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.QQ, deleteOauthListen);
                break;
            case R.id.tv_protocol://用户服务协议
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "file:///android_asset/xieyi.html");
                startActivity(intent);
                break;
        }
    }

    @Override
    public Context getcontext() {
        return getContext();
    }

    /**
     * Builds a fresh UserInfo from the current text fields each time it is called, marked as a
     * password login with loginType 0 and carrying the JPush registration id.
     */
    @Override
    public UserInfo getInfo() {
        String regId = JPushInterface.getRegistrationID(getContext());
        UserInfo info = new UserInfo();
        info.setPhone(userPhoneEdit.getText().toString());
        info.setPwd(userPwdEdit.getText().toString());
        info.setPwdOrSmsLogin(true);
        info.setRegId(regId);
        info.setLoginType(0);
        return info;
    }

    @Override
    public void showDialog() {
        // Any dialog already open is closed before a new one is made, so repeated calls do not
        // stack dialogs.
        if (loadDialog != null) {
            Util.closeLoadingDialog(loadDialog.loadDialog(""));
        }
        // orElseThrow throws if the fragment has no context, for example after it has been
        // detached.
        loadDialog = LoadDialog.getInstance(Optional.ofNullable(getContext()).orElseThrow());
        loadDialog.newDialog(getContext());
        loadDialog.loadDialog("登录中").show();
    }

    @Override
    public void hideDialog() {
        // Relies on showDialog having run first, since loadDialog starts out null.
        Util.closeLoadingDialog(loadDialog.loadDialog(""));
    }

    @Override
    public void getLoginStateSuccess(int loginState) {
        disposeLoginState(loginState);
    }

    @Override
    public void getTokenSuccess() {
        // The Live preferences are cleared before HomeActivity starts, so the new session does not
        // see live data saved by an earlier login.
        SharedPreferencesUtils.Live.newInstance().clear();
        startActivity(new Intent(getContext(), HomeActivity.class));
    }

    @Override
    public void loginFail(String msg) {
        showClosingDialog(msg);
    }

    @Override
    public void loginSuccess() {

    }

    @Override
    public void getCodeSuccess(String msg) {
        showClosingDialog(msg);
    }

    @Override
    public void getCodeFail(String msg) {
        showClosingDialog(msg);
    }

    @Override
    public void registerFail(String msg) {

    }

    @Override
    public void registerSuccess(String msg) {

    }

    @Override
    public void resetPwdSuccess(String msg) {

    }



    /**
     * 处理手机号的登录状态
     * -1 登录失败
     * 0 直接登录
     * 1 需要验证
     *
     * @param loginState 登录状态码
     */
    private void disposeLoginState(int loginState) {
        // State 0 keeps the "登录中" dialog open because presenter.login() continues the same login.
        // Every other value, including codes not handled below, closes it.
        if (loginState != 0) {
            hideDialog();
        }
        switch (loginState) {
            case -1:
                showClosingDialog("登录失败");
                break;
            case 1:
                VerificationFragment verificationFragment = new VerificationFragment();
                Bundle bundle = new Bundle();
                // The verification dialog gets the same UserInfo snapshot that getInfo builds, so
                // it can go on with the phone and password entered here.
                bundle.putSerializable("bean", getInfo());
                verificationFragment.setArguments(bundle);
                verificationFragment.show(getChildFragmentManager(), "VerificationFragment");
                break;
            case 0:
                loginPresenter.login();
                break;
        }
    }

    /**
     * 显示关闭的对话框
     */
    public void showClosingDialog(String msg) {
        // Shown as a custom short toast rather than a dialog; removing the compound drawables
        // leaves only the text.
        View view = ToastUtils.showCustomShort(R.layout.custom_tip);
        TextView textView = view.findViewById(R.id.text_view);
        textView.setText(msg);
        textView.setCompoundDrawables(null, null, null, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound views must not be touched, so callbacks that arrive later
        // must not reach them.
        unbinder.unbind();
    }

    /**
     * 登录
     */
    private void login() {
        String phone = userPhoneEdit.getText().toString();
        String pwd = userPwdEdit.getText().toString();
        // The checks run in order and stop at the first failure: an empty phone, then a badly
        // formed phone, then an empty password. For example, phone "12345" shows phoneWrong even
        // when the password is empty.
        if (TextUtils.isEmpty(phone)) {
            showClosingDialog(phoneEmpty);
        } else if (!RegexUtils.isMobileSimple(phone)) {
            showClosingDialog(phoneWrong);
        } else if (TextUtils.isEmpty(pwd)) {
            showClosingDialog(passwordEmpty);
        } else {
            loginPresenter.getLoginState();
        }
    }

    /**
     * 显示/隐藏密码
     */
    private void showHidePwd() {

        if (showPwd) {
            showHidePwdImg.setImageResource(R.drawable.ic_eye_close_gray);
            userPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            showHidePwdImg.setImageResource(R.drawable.ic_eye_open_orange);
            userPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Changing the transformation method can move the cursor, so it is put back at the end of
        // the password text.
        userPwdEdit.setSelection(userPwdEdit.getText().toString().length());
        // Flipped last, so the branch above acts on the state from before this click.
        showPwd = !showPwd;
    }
    //==============================三 方 登 陆 ==========================================================================================================
    private int loginType;//1=微信登陆，2=qq登陆
    /**
     * Runs once the earlier OAuth grant is deleted. Only onComplete goes on to fetch platform
     * info; an error or a cancel here is logged and the login stops.
     */
    UMAuthListener deleteOauthListen = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtil.i("deleteOauthListen onStart");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            LogUtil.i("deleteOauthListen onComplete");
            /**
             * 获取用户信息时需要重新授权
             */
            UMShareConfig config = new UMShareConfig();
            // Forces a new authorization on getPlatformInfo, so the user picks an account again
            // instead of the old grant being reused.
            config.isNeedAuthOnGetUserInfo(true);
            UMShareAPI.get(getActivity()).setShareConfig(config);
            UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), (loginType == 0x01) ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.QQ, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                /**
                 * 获取授权平台数据完成的回调
                 * @param platform 平台名称
                 */
                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    StringBuilder sb = new StringBuilder();
                    for (String key : data.keySet()) {
                        sb.append(key).append(" : ").append(data.get(key)).append("\n");
                    }
                    // Only the "uid" value from the platform data is sent to the server, together
                    // with the loginType set on click.
                    threeLogin(data.get("uid"), loginType);//三方登陆
                }

                /**
                 * 获取授权失败的回调
                 * @param platform 平台名称
                 * @param action 行为序号
                 * @param t 错误原因
                 */
                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                }

                /**
                 * 获取授权取消的回调
                 * @param platform 平台名称
                 * @param action 行为序号
                 */
                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {

                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            LogUtil.i("deleteOauthListen onComplete");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            LogUtil.i("deleteOauthListen onCancel");
        }
    };
    // 三方登陆
    public void threeLogin(String unIonId, int loginType) {

        // The loading dialog opened here is closed in onFinish, which runs after either the
        // success or the error callback.
        showDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("unionId", unIonId);
            jsonObject.put("type", loginType);      // 1：微信，2：QQ
            jsonObject.put("source", "APP");
            jsonObject.put("regId", getInfo().getRegId());        //极光唯一Id
        } catch (JSONException e) {
            // A JSONException is only printed; the request is still built and sent with whatever
            // fields were added before the failure.
            e.printStackTrace();
        }

        // The request is sent only if RequestUtil returns a non-null PostRequest.
        PostRequest quickLoginPostRequest = RequestUtil.postRequest(getActivity(), "", "/auth/user/quick_login", jsonObject, false);
        if (quickLoginPostRequest != null) {
            quickLoginPostRequest.execute(new MyStringCallback<BaseCallModel<JsonObject>>(getActivity()) {
                @Override
                public void onFinish() {
                    super.onFinish();
                    hideDialog();
                }

                @Override
                public void onResponseSuccess(Response<BaseCallModel<JsonObject>> response) {
                    super.onResponseSuccess(response);
                    JsonObject jsonObject = response.body().getData();
                    String token = jsonObject.get("token").getAsString();
                    String[] split = token.split("\\.");
                    // The token must split into exactly three dot-separated parts; with any other
                    // count nothing is stored and a failure toast is shown.
                    if (split.length == 3) {
                        SharedPreferences.Editor edit = getActivity().getSharedPreferences(SP_USER_INFO, Context.MODE_PRIVATE).edit();
                        // The token is stored encrypted with AESUtils, as is the user id below,
                        // while the other profile fields are stored as plain values.
                        edit.putString("token", AESUtils.encrypt(getActivity(), token));
                        try {
                            // The middle part of the token is Base64-decoded and parsed as JSON to
                            // read randomKey, which becomes an empty string if the field is
                            // absent. A parse error skips only randomKey, and the profile fields
                            // are still saved.
                            String s = new String(Base64.decode(split[1].getBytes(), Base64.DEFAULT));
                            JSONObject jsonObject1 = new JSONObject(s);
                            edit.putString("randomKey", jsonObject1.optString("randomKey")).commit();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        edit.putString("birthday", jsonObject.get("birthday").getAsString());
                        edit.putString("phone", jsonObject.get("phone").getAsString());
                        edit.putInt("sex", jsonObject.get("sex").getAsInt());
                        edit.putString("nickname", jsonObject.get("nickname").getAsString());
                        edit.putString("head_portrait", jsonObject.get("head_portrait").getAsString());
                        edit.putString("id", AESUtils.encrypt(getActivity(), jsonObject.get("id").getAsInt() + ""));
                        edit.putInt("buyClass", jsonObject.get("buyClass").getAsInt());
                        // Every field is written before getTokenSuccess opens HomeActivity, so the
                        // home screen reads the new session.
                        edit.commit();
                        getTokenSuccess();
                    } else {
                        ToastUtils.showLong("登陆失败");
                    }


                }

                @Override
                public void onResponseError(int code, String message) {
                    // Error code 10044 opens ThreeBindActivity with the same loginType and uid so
                    // the account can be linked. Every other code falls back to the default error
                    // handling in MyStringCallback.
                    if (code == 10044) {//该账号没有关联账户，需要绑定
                        ToastUtils.showLong(message);
                        Intent intent = new Intent(getActivity(), ThreeBindActivity.class);
                        intent.putExtra("loginType", loginType);
                        intent.putExtra("uid", unIonId);
                        startActivity(intent);
                    } else {
                        super.onResponseError(code, message);
                    }

                }
            });
        }
    }

}
