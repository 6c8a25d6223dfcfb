/*
 * Network side of asking a question. getSortData flattens grouped category data, submit posts a
 * new question as JSON, and getUpToken fetches an upload token. upFile sends each local picture to
 * Qiniu storage with that token and reports the keys once every file has succeeded. Each method
 * reports through the OnHttpCallBack it is given, and submit uses the same key-and-size pics shape
 * as the activity's posting step.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.answerquestion.askquestion;

import android.content.Context;

import com.qiniu.android.common.AutoZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.ixraria.zhuchengjiaoyu.bean.AskQuestionBean;
import com.ixraria.zhuchengjiaoyu.bean.AskSortDataBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AskQuestionModel implements AskQuestionContract.IAskQuestionModel {

    @Override
    public void getSortData(Context context, final OnHttpCallBack<List<AskSortDataBean>> callBack) {
        new MyHttpUtil()
                .getDataNotSame(
                        false,
                        context,
                        "/member/problems/add",
                        "/education/intention/user_course_intention", null,
                        new OnHttpCallBack<String>() {
                            @Override
                            public void onSuccess(String result) {
                                try {
                                    List<AskSortDataBean> sortList = new ArrayList<>();
                                    // The response is an array of groups, each with a datas array,
                                    // and all items are flattened into one list in group order.
                                    // optString and optInt give an empty name or id 0 when a field
                                    // is missing, and any structural JSON error fails the whole
                                    // call with 访问出错.
                                    JSONArray jsonArray = new JSONArray(result);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject group = jsonArray.getJSONObject(i);
                                        JSONArray datas = group.getJSONArray("datas");
                                        for (int j = 0; j < datas.length(); j++) {
                                            AskSortDataBean sortBean = new AskSortDataBean();
                                            JSONObject item = datas.getJSONObject(j);
                                            sortBean.setName(item.optString("name"));
                                            sortBean.setId(item.optInt("id"));
                                            sortList.add(sortBean);
                                        }
                                    }
                                    callBack.onSuccess(sortList);
                                } catch (JSONException e) {
                                    callBack.onFail("访问出错");
                                }
                            }

                            @Override
                            public void onFail(String errMag) {
                                callBack.onFail(errMag);
                            }
                        });
    }

    @Override
    public void submit(Context context, AskQuestionBean bean, final OnHttpCallBack<String> callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Same body as the activity's follow-up post, plus type, title, tag and category from
            // the bean; an empty picList leaves pics out, because putting null removes the key.
            jsonObject.put("problemsType", bean.getProblemsType());
            jsonObject.put("title", bean.getTitle());
            jsonObject.put("describe", bean.getDescribe());
            jsonObject.put("tag", bean.getTag());
            jsonObject.put("category", bean.getCategory());
            JSONArray jsonArray = new JSONArray();
            if (bean.getPicList().size() != 0) {
                for (int i = 0; i < bean.getPicList().size(); i++) {
                    JSONObject json = new JSONObject();
                    json.put("key", bean.getPicList().get(i).getKey());
                    json.put("size", bean.getPicList().get(i).getSize());
                    jsonArray.put(json);
                }
                jsonObject.put("pics", jsonArray);
            } else {
                jsonObject.put("pics", null);
            }
        } catch (JSONException e) {
            // A JSON error is only printed, and the request goes out with the fields added so far.
            e.printStackTrace();
        }

        new MyHttpUtil().getDataNotSame(
                true,
                context,
                "/member/problems/add",
                "/user/problems/add",
                jsonObject,
                new OnHttpCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        callBack.onSuccess(response);
                    }

                    @Override
                    public void onFail(String errMag) {
                        callBack.onFail(errMag);
                    }
                });
    }

    @Override
    public void getUpToken(Context context, final OnHttpCallBack<String> callBack) {
        new MyHttpUtil().getDataNotSame(
                true,
                context,
                "/auth/user/change_user_info",
                "/auth/user/get_upload_token",
                null,
                new OnHttpCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject jsonObject = null;
                        try {
                            // optString returns an empty string when the response has no token
                            // field. If result is not valid JSON, the exception is printed and
                            // neither callback runs.
                            jsonObject = new JSONObject(result);
                            callBack.onSuccess(jsonObject.optString("token"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(String errMag) {
                        callBack.onFail(errMag);
                    }
                });
    }

    @Override
    public void upFile(Context context, String token, AskQuestionBean bean, final OnHttpCallBack<List<String>> callBack) {
        // Files above 1 MiB (1048576 bytes) are sent in 512 KiB chunks; both timeouts are in
        // seconds.
        Configuration config = new Configuration.Builder()
                // 分块上传时，每块的大小
                .chunkSize(512 * 1024)
                // 启用分块上传阀值
                .putThreshhold(1024 * 1024)
                // 链接超时
                .connectTimeout(10)
                // 使用https请求
                .useHttps(true)
                // 响应超时
                .responseTimeout(60)
                // 自动选择上传区域
                .zone(AutoZone.autoZone)
                .build();

        // key collects the stored keys of finished uploads in the order their completions arrive,
        // not in the order of file.
        final List<String> key = new ArrayList<>();
        final List<String> file = bean.getFile();
        // With no files the loop never runs and no callback is made.
        for (int i = 0; i < file.size(); i++) {
            final File getFile = new File(file.get(i));
            // A missing file stops the loop with 文件不存在, but uploads for earlier files have already
            // been started.
            if (!getFile.exists()) {
                callBack.onFail("文件不存在");
                return;
            }
            // The key is a 14-digit timestamp, then a slash and the file name; hh is the 12-hour
            // hour, so 2 PM and 2 AM both give 02.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddhhmmss");
            Date date = new Date(System.currentTimeMillis());
            String mKey = simpleDateFormat.format(date) + "/" + getFile.getName();

            UploadManager uploadManager = new UploadManager(config);
            uploadManager.put(getFile, mKey, token, new UpCompletionHandler() {
                @Override
                public void complete(String key1, ResponseInfo info, JSONObject res) {
                    if (info.isOK()) {
                        key.add(key1);
                        // Success is reported only when the number of keys reaches the number of
                        // files, so with three files the third completion triggers it. A failed
                        // upload adds an empty key so the count still grows, and it reports
                        // 上传文件失败, which the activity turns into a dialog.
                        if (key.size() == file.size()) {
                            callBack.onSuccess(key);
                        }
                    } else {
                        key.add("");
                        callBack.onFail("上传文件失败");
                    }
                }
            }, null);
        }
    }
}
