/*
 * Performs the network and local-storage work for editing a user's profile, handing each result
 * back through an OnHttpCallBack. Text fields go to the server through saveUserInfo and are copied
 * into the "userinfo" SharedPreferences by saveInfoToSp. A new avatar takes three calls, each
 * started by the caller. getUpFileToken fetches an upload token, upFile sends the file to Qiniu
 * storage with that token and reports the storage key, and upFileNameToService sends a path and
 * size to the server. The "userinfo" preferences file is shared state: the "phone" key written
 * here is read by the SMS password-reset screen.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.personalcenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.qiniu.android.common.AutoZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.ixraria.zhuchengjiaoyu.bean.UserInfo;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalModel implements PersonalContract.IPersonalModel {

    public PersonalModel() {

    }


    /**
     * Sends birthday, sex and nickname as one JSON body and passes the server's success or failure
     * straight through to callBack. If building the JSON throws, the stack trace is printed and no
     * request is made.
     */
    @Override
    public void saveUserInfo(Context context, UserInfo userInfo,
                             OnHttpCallBack<String> callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("birthday", userInfo.getBirthday());
            jsonObject.put("sex", userInfo.getSex());
            jsonObject.put("nickname", userInfo.getNickName());
            new MyHttpUtil().getDataSame(context, "/auth/user/change_user_info", jsonObject, new OnHttpCallBack<String>() {
                @Override
                public void onSuccess(String json) {
                    callBack.onSuccess(json);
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
    public void getUpFileToken(Context context,
                               OnHttpCallBack<String> callBack) {

        // Requests an upload token by passing both the change_user_info and get_upload_token paths
        // to MyHttpUtil, with no request body.
        new MyHttpUtil().getDataNotSame(false, context, "/auth/user/change_user_info",
                "/auth/user/get_upload_token", null, new OnHttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject param = new JSONObject(data);
                            // Only the "token" field of the reply reaches the caller, so the rest
                            // of the response body is dropped here.
                            callBack.onSuccess(param.optString("token"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.onFail(msg);
                    }
                });
    }

    @Override
    public void upFile(Context context,  String data, File file, OnHttpCallBack<String> callBack) {
        // Files larger than the 1 MB threshold are uploaded in 512 KB chunks. For example, a 3 MB
        // file (3,145,728 bytes) goes up as 6 chunks of 524,288 bytes. The zone is picked
        // automatically from the token.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024) // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024) // 启用分片上传阀值
                .connectTimeout(10) // 链接超时，单位秒
                .useHttps(true) // 是否使用https上传域名
                .responseTimeout(60) // 服务器响应超时，单位秒
                .zone(AutoZone.autoZone) // 设置区域
                .build();

        // The storage key begins with the current local time formatted as a 14-digit string.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmmss",
                Locale.getDefault());
        Date d1 = new Date(System.currentTimeMillis());
        String f1 = sdf.format(d1);


        UploadManager uploadManager = new UploadManager(config);
        // The key becomes the timestamp, a slash, then the file name. For example, avatar.png is
        // stored as "<14 digits>/avatar.png", so files with the same name go under different
        // prefixes.
        f1 = f1.concat("/").concat(file.getName());
        // UploadManager.put takes data as the upload token, so data must be the value returned by
        // getUpFileToken. The key is reported on success so the caller can pass it on.
        uploadManager.put(file, f1, data, new UpCompletionHandler() {

            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    callBack.onSuccess(key);
                } else {
                    // The failure message is posted through a Handler bound to the thread that
                    // runs complete, while success calls callBack directly. The server's error
                    // detail in info is replaced by a fixed "avatar upload failed" text.
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFail( "上传头像失败");
                        }
                    });
                }
            }
        }, null);
    }

    @Override
    public void saveInfoToSp(Context context, UserInfo userInfo) {

        // Overwrites four keys in the private "userinfo" file. apply writes to disk
        // asynchronously, but readers in this process see the new values at once.
        SharedPreferences sp = context.getSharedPreferences(
                "userinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("birthday", userInfo.getBirthday());
        editor.putString("phone", userInfo.getPhone());
        editor.putInt("sex",userInfo.getSex());
        editor.putString("nickname", userInfo.getNickName());
        editor.apply();

    }

    @Override
    public void upFileNameToService(Context context, String imgPath, long fileSize,
                                    OnHttpCallBack<String> callBack) {
        try {
            JSONObject param = new JSONObject();
            param.put("url", imgPath);
            param.put("size", fileSize);
            // Reports the uploaded image path and its size in bytes to the head-portrait endpoint,
            // passing the change_user_info path as well.
            new MyHttpUtil().getDataNotSame(false, context, "/auth/user/change_user_info",
                    "/auth/user/change_user_head_portrait", param, new OnHttpCallBack<String>() {
                        @Override
                        public void onSuccess(String json) {
                            SharedPreferences userInfo = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                            // Caches the raw server reply under "head_portrait" in the same
                            // "userinfo" file that saveInfoToSp writes.
                            userInfo.edit().putString("head_portrait", json).apply();
                            // The caller receives a fixed success message rather than the server
                            // reply.
                            callBack.onSuccess("上传头像成功");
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
