/*
 * Sends POST requests built by RequestUtil.postRequest and unwraps the data field of the
 * BaseCallModel reply. The public methods differ in the permission path, the login flag and the
 * body they pass, and all of them funnel into send. send optionally tags the request and shows a
 * loading dialog. It converts data to a string for onSuccess, forwards the error code and message
 * to onFail, and closes the dialog in onFinish.
 */
package com.ixraria.zhuchengjiaoyu.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.google.gson.JsonElement;
import com.ixraria.zhuchengjiaoyu.api.BaseCallModel;
import com.ixraria.zhuchengjiaoyu.api.MyStringCallback;
import com.ixraria.zhuchengjiaoyu.api.RequestUtil;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口请求：成功时把返回的 data 交给 onSuccess（字符串原样，对象和数组为 JSON 文本），
 * 失败时把错误信息交给 onFail。showDialog 为 true 时请求期间显示加载框。
 */
public class MyHttpUtil {

    /**
     * 需要登录的接口，权限路径与请求路径不同
     */
    public void getDataNotSame(boolean showDialog, Context context, String permissionPath, String path, JSONObject body, OnHttpCallBack<String> callBack) {
        // Delegates with a null tag, so the request stays untagged.
        getDataNotSame(showDialog, context, permissionPath, path, body, callBack, null);
    }

    public void getDataNotSame(boolean showDialog, Context context, String permissionPath, String path, JSONObject body, OnHttpCallBack<String> callBack, String tag) {
        // If postRequest returns null, send reports the login-expired failure without any network
        // call.
        send(showDialog, context, RequestUtil.postRequest(context, permissionPath, path, body, true), callBack, tag);
    }

    /**
     * 需要登录的接口，权限路径就是请求路径
     */
    public void getDataSame(Context context, String path, JSONObject body, OnHttpCallBack<String> callBack) {
        getDataSame(context, path, body, callBack, null);
    }

    public void getDataSame(Context context, String path, JSONObject body, OnHttpCallBack<String> callBack, String tag) {
        // Passes path as both the permission path and the request path, and never shows a dialog.
        send(false, context, RequestUtil.postRequest(context, path, path, body, true), callBack, tag);
    }

    /**
     * 不需要登录的接口
     */
    public void getHomeData(boolean showDialog, Context context, JSONObject body, String path, OnHttpCallBack<String> callBack) {
        // Passes no permission path and false; here body comes before path, unlike the other
        // public methods.
        send(showDialog, context, RequestUtil.postRequest(context, null, path, body, false), callBack, null);
    }

    /**
     * 发送短信验证码
     */
    public void getSmsCode(Context context, String phone, String codeType, String path, OnHttpCallBack<String> callBack) {
        getSmsCode(context, phone, codeType, path, callBack, null);
    }

    public void getSmsCode(Context context, String phone, String codeType, String path, OnHttpCallBack<String> callBack, String tag) {
        // The body always carries phone, smsType and dataSource "APP"; a JSONException from put is
        // only printed, keeping the fields added so far.
        JSONObject body = new JSONObject();
        try {
            body.put("phone", phone);
            body.put("smsType", codeType);
            body.put("dataSource", "APP");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(false, context, RequestUtil.postRequest(context, null, path, body, false), callBack, tag);
    }

    private void send(boolean showDialog, Context context, PostRequest<BaseCallModel<JsonElement>> request, OnHttpCallBack<String> callBack, String tag) {
        // In this case nothing is sent and no dialog is created, so onFinish has nothing to close.
        if (request == null) {
            callBack.onFail("登录失效，请重新登录");
            return;
        }
        // A tag lets callers cancel the request through OkGo by that tag.
        if (tag != null) {
            request.tag(tag);
        }
        // The dialog needs an Activity window, so with any other context the request runs without
        // one even when showDialog is true.
        Dialog dialog = showDialog && context instanceof Activity ? new LoadDialog().loadDialog(context, "加载中") : null;
        if (dialog != null) {
            dialog.show();
        }
        request.execute(new MyStringCallback<BaseCallModel<JsonElement>>(context) {
            @Override
            public void onResponseSuccess(Response<BaseCallModel<JsonElement>> response) {
                // null or JSON null gives "", a primitive gives its plain text (the string abc
                // arrives without quotes, 5 as "5"), and an object or array gives its JSON text.
                JsonElement data = response.body().getData();
                if (data == null || data.isJsonNull()) {
                    callBack.onSuccess("");
                } else if (data.isJsonPrimitive()) {
                    callBack.onSuccess(data.getAsString());
                } else {
                    callBack.onSuccess(data.toString());
                }
            }

            @Override
            public void onResponseError(int code, String msg) {
                callBack.onFail(code, msg);
            }

            @Override
            public void onFinish() {
                // dialog is null when none was shown; the callback captures it, so the same
                // instance that was shown is closed.
                Util.closeLoadingDialog(dialog);
            }
        });
    }
}
