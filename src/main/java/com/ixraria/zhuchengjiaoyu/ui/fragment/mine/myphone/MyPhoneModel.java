/*
 * Sends the phone-change requests to the server through MyHttpUtil and reports the results.
 * getCode asks the SMS endpoint for a code of the given type and shows the response as a toast
 * itself. checkOldPhone and changePhone each build the same JSON body of data source, phone and
 * code, and post it with the same two paths. Each forwards success as an empty string, or
 * failure's message, to the presenter's callback.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.mine.myphone;

import android.content.Context;

import com.ixraria.zhuchengjiaoyu.bean.UserInfo;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;
import com.ixraria.zhuchengjiaoyu.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPhoneModel implements MyPhoneContract.IMyPhoneModel {

    @Override
    public void getCode(Context context, UserInfo info) {
        // Nothing is reported back to the caller. Both outcomes end only in a toast, so the view's
        // countdown is unaffected by a failed send.
        new MyHttpUtil().getSmsCode(context, info.getPhone(), info.getCodeType(), "/system/sms/send", new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                Util.t(context, data);
            }

            @Override
            public void onFail(String msg) {
                Util.t(context, msg);
            }
        });
    }

    @Override
    public void checkOldPhone(Context context, UserInfo info, OnHttpCallBack<String> callBack) {
        try {
            // Same body and paths as changePhone; the two calls differ only in which phone and
            // code the view supplies.
            JSONObject object = new JSONObject();
            object.put("dataSource", "APP");
            object.put("phone", info.getPhone());
            object.put("code", info.getCode());
            MyHttpUtil util = new MyHttpUtil();
            util.getDataNotSame(true, context, "/auth/user/change_user_info", "/auth/user/change_phone", object, new OnHttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    // The server's response body is dropped; the caller receives only an empty
                    // string.
                    callBack.onSuccess("");
                }

                @Override
                public void onFail(String msg) {
                    callBack.onFail(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void changePhone(Context context, UserInfo info, OnHttpCallBack<String> callBack) {
        try {
            // Built per call from the UserInfo the presenter just took from the view.
            JSONObject object = new JSONObject();
            object.put("dataSource", "APP");
            object.put("phone", info.getPhone());
            object.put("code", info.getCode());
            MyHttpUtil util = new MyHttpUtil();
            util.getDataNotSame(true, context, "/auth/user/change_user_info", "/auth/user/change_phone", object, new OnHttpCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess("");
                }

                @Override
                public void onFail(String msg) {
                    callBack.onFail(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
