/*
 * Builds JSON requests for video playback and study records and sends them through MyHttpUtil.
 * getVideoAddress picks between two request paths depending on whether the video is a home video.
 * Both paths route the reply through parseVideoAddressJson, which turns the media_url and time
 * fields into a fresh CourseVideoBean for the caller's callback. upVideoRecord and
 * addDownloadRecord post their data and ignore the reply. No state is kept between calls, and each
 * method creates its own MyHttpUtil.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.watchvideo;

import android.content.Context;
import android.text.TextUtils;

import com.ixraria.zhuchengjiaoyu.bean.CourseVideoBean;
import com.ixraria.zhuchengjiaoyu.bean.UpVideoRecordBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WatchVideoModel implements WatchVideoContract.WatchVideoModel {

    @Override
    public void getVideoAddress(boolean showDialog, Context context, CourseVideoBean videoBean,
                                boolean isHomeVideo, OnHttpCallBack<CourseVideoBean> callBack) {
        try {
            JSONObject object = new JSONObject();
            object.put("url", videoBean.getVideoUrl());
            object.put("mediaId", videoBean.getId());
            // Home videos go to the auditions endpoint with the dialog flag fixed at false,
            // whatever showDialog holds; other videos add type 1 and use the two-path
            // getDataNotSame call.
            if (isHomeVideo) {
                new MyHttpUtil().getHomeData(false, context,
                        object, "/resources/media/get_media_auditions_url", new OnHttpCallBack<String>() {
                            @Override
                            public void onSuccess(String json) {
                                parseVideoAddressJson(json, callBack);
                            }

                            @Override
                            public void onFail(String json) {
                                callBack.onFail(json);
                            }
                        });
            } else {
                object.put("type", 1);
                new MyHttpUtil().getDataNotSame(showDialog, context, "/member/media/study",
                        "/resources/media/get_media_url", object, new OnHttpCallBack<String>() {
                            @Override
                            public void onSuccess(String json) {
                                parseVideoAddressJson(json, callBack);
                            }

                            @Override
                            public void onFail(String json) {
                                callBack.onFail(json);
                            }
                        });
            }
        } catch (JSONException e) {
            // If building the request JSON fails, only the stack trace is printed and callBack is
            // never called, so the caller gets neither success nor failure.
            e.printStackTrace();
        }
    }

    /**
     * Every outcome reaches callBack: a missing or empty media_url, or a reply that is not valid
     * JSON, yields onFail with the same fixed message.
     */
    private void parseVideoAddressJson(String json, OnHttpCallBack<CourseVideoBean> callBack) {
        try {
            JSONObject object = new JSONObject(json);
            String videoAddress = object.optString("media_url");
            if (TextUtils.isEmpty(videoAddress)) {
                callBack.onFail("访问出错");
                return;
            }
            CourseVideoBean videoBean = new CourseVideoBean();
            videoBean.setPlayUrl(videoAddress);
            // time is scaled by 1000, so 90 becomes 90000; optInt gives 0 when the field is
            // absent, which leaves a duration of 0. upVideoRecord divides by the same factor when
            // reporting.
            videoBean.setDuration(object.optInt("time") * 1000);
            callBack.onSuccess(videoBean);
        } catch (JSONException e) {
            callBack.onFail("访问出错");
        }
    }

    @Override
    public void upVideoRecord(Context context, UpVideoRecordBean videoRecordBean,
                              OnHttpCallBack<String> callBack) {
        try {
            JSONObject object = new JSONObject();
            // The duration is divided by 1000 before sending, the reverse of the scaling in
            // parseVideoAddressJson, so 90000 is sent as 90.
            object.put("duration", videoRecordBean.getDuration() / 1000);
            object.put("mediaId", videoRecordBean.getMediaId());
            object.put("chapterId", videoRecordBean.getChapterId());
            object.put("status", videoRecordBean.getStatus());
            object.put("type", "ANDROID");
            // The reply is discarded and the callBack argument is never invoked, so callers learn
            // nothing about success or failure.
            new MyHttpUtil().getDataNotSame(true, context, "/member/media/study",
                    "/resources/media/add_user_media_record", object, new OnHttpCallBack<String>() {
                        @Override
                        public void onSuccess(String json) {

                        }

                        @Override
                        public void onFail(String json) {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addDownloadRecord(Context context, int mediaId) {
        try {
            JSONObject object = new JSONObject();
            // A single id is stored under the plural key mediaIds; the request shows no dialog and
            // its reply is ignored.
            object.put("mediaIds", mediaId);
            new MyHttpUtil().getDataNotSame(false, context, "/member/media/study",
                    "/resources/media/add_media_download_record", object, new OnHttpCallBack<String>() {
                        @Override
                        public void onSuccess(String json) {

                        }

                        @Override
                        public void onFail(String json) {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
