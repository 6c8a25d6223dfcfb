/*
 * Presenter that binds an account, identified by unionId and type, to a phone number. getHttpCode
 * asks the server to send an SMS code. bind validates the phone and code, posts them together with
 * the device's JPush registration id, and on success stores the returned token and profile in the
 * "userinfo" preferences before opening HomeActivity. In both requests the view's loading dialog
 * is hidden in onFinish, which runs after both success and error.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.login.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.ixraria.zhuchengjiaoyu.api.BaseCallModel;
import com.ixraria.zhuchengjiaoyu.api.MyStringCallback;
import com.ixraria.zhuchengjiaoyu.api.RequestUtil;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.login.contract.BindContract;
import com.ixraria.zhuchengjiaoyu.util.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPresenter implements BindContract.Presenter {
    /**
     * Supplies the context for requests, toasts and preferences, and shows or hides the loading
     * dialog. Every method here depends on it.
     */
    private BindContract.View view;

    public BindPresenter(BindContract.View view) {
        this.view = view;
    }

    @Override
    public void getHttpCode(String phone, String smsType) {
        view.showDialog();
        JSONObject data = new JSONObject();
        // A JSONException is only logged, and the request is still sent with whatever fields were
        // added.
        try {
            data.put("phone", phone);
            data.put("smsType", smsType);
            data.put("dataSource", "APP");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest request = RequestUtil.postRequest(view.getContext(), "", "/system/sms/send", data, false);
        request.execute(new MyStringCallback<BaseCallModel<String>>(view.getContext()) {
            @Override
            public void onFinish() {
                super.onFinish();
                view.hideDialog();
            }

            @Override
            public void onResponseSuccess(Response<BaseCallModel<String>> response) {
                super.onResponseSuccess(response);
                // The server's own message is shown, whatever it says.
                ToastUtils.showLong(response.body().getMsg());
            }

            @Override
            public void onResponseError(int code, String msg) {
                super.onResponseError(code, msg);
                ToastUtils.showLong(msg);
            }
        });
    }

    /**
     * The checks run in order: empty phone, phone format by RegexUtils.isMobileSimple, then empty
     * code. The first one that fails shows a toast and returns before any dialog or request.
     */
    public void bind(CharSequence phoneNumber, CharSequence code, String unionId, int type) {
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showLong("输入手机号为空");
            return;
        }
        if (!RegexUtils.isMobileSimple(phoneNumber)) {
            ToastUtils.showLong("输入手机号不合法");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showLong("输入验证码为空");
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("unionId", unionId);
            data.put("type", type);
            data.put("phone", phoneNumber);
            data.put("code", code);
            data.put("dataSource", "APP");
            data.put("regId", JPushInterface.getRegistrationID(view.getContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest request = RequestUtil.postRequest(view.getContext(), "", "/auth/user/bind", data, false);
        // Unlike in getHttpCode, the dialog is shown only after validation has passed, so rejected
        // input never shows a dialog.
        view.showDialog();
        request.execute(new MyStringCallback<BaseCallModel<JsonObject>>(view.getContext()) {
            @Override
            public void onFinish() {
                super.onFinish();
                view.hideDialog();
            }

            @Override
            public void onResponseSuccess(Response<BaseCallModel<JsonObject>> response) {
                super.onResponseSuccess(response);
                ToastUtils.showLong(response.body().getMsg());
                JsonObject object = response.body().getData();
                String token = object.get("token").getAsString();
                // The token is expected to have three dot-separated parts, and the middle part is
                // Base64-decoded as JSON. For example, "a.b.c" splits into 3 parts and is stored,
                // while "a.b" gives 2, so nothing is stored and the login-failed toast is shown.
                String[] strs = token.split("\\.");
                if (strs.length == 3) {
                    byte[] name1 = Base64.decode(strs[1].getBytes(), Base64.DEFAULT);
                    String realName1 = new String(name1);
                    JSONObject jsonObject;
                    SharedPreferences.Editor editor = view.getContext()
                            .getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit();
                    // The token, and the id below, are saved encrypted through AESUtils. The other
                    // profile fields are saved as plain text.
                    editor.putString("token", AESUtils.encrypt(view.getContext(), token));
                    try {
                        jsonObject = new JSONObject(realName1);
                        // optString stores "" when randomKey is missing. apply() here persists the
                        // edits made so far, and the rest are added and committed below.
                        editor.putString("randomKey", jsonObject.optString("randomKey")).apply();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Each of these fields must be present in data, because JsonObject.get returns
                    // null for a missing key and the getAs call on that null throws.
                    editor.putString("birthday", object.get("birthday").getAsString());
                    editor.putString("phone", object.get("phone").getAsString());
                    editor.putInt("sex", object.get("sex").getAsInt());
                    editor.putString("nickname", object.get("nickname").getAsString());
                    editor.putString("head_portrait", object.get("head_portrait").getAsString());
                    editor.putString("id", AESUtils.encrypt(view.getContext(), "" + object.get("id").getAsInt()));
                    editor.putInt("buyClass", object.get("buyClass").getAsInt());
                    // commit writes synchronously, so the stored values are already in place when
                    // HomeActivity starts.
                    editor.commit();
                    view.getContext().startActivity(
                            new Intent(view.getContext(), HomeActivity.class));
                } else {
                    ToastUtils.showLong("登陆失败");
                }
            }

            @Override
            public void onResponseError(int code, String msg) {
                super.onResponseError(code, msg);
                ToastUtils.showLong(msg);
            }
        });
    }
}
