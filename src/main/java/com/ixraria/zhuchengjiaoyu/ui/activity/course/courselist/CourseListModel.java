/*
 * Fetches a section's chapter tree from the server, turns it into the list model the course list
 * screen shows, and reports media downloads back to the server. getCourseData posts the sectionId
 * through MyHttpUtil and passes the raw response string to parseCourseJson. That method parses the
 * string on an RxJava io thread into one DataTree per chapter, whose children are the videos of
 * all the chapter's teachers. It then delivers the list on the Android main thread through the
 * caller's callback.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.course.courselist;

import android.content.Context;

import com.lzy.okserver.OkDownload;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.CourseVideoBean;
import com.ixraria.zhuchengjiaoyu.bean.DataTree;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.util.AESUtils;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;
import com.ixraria.zhuchengjiaoyu.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseListModel implements CourseListContract.ICourseListModel {

    /**
     * Builds the request body {"sectionId": n}; if building it fails, nothing is sent and the
     * callback is never called. The string result of getDataNotSame is parsed here rather than
     * passed on.
     */
    @Override
    public void getCourseData(Context context, int sectionId, OnHttpCallBack<List<DataTree<CourseVideoBean, CourseVideoBean>>> callBack) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("sectionId", sectionId);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        new MyHttpUtil().getDataNotSame(false, context, "/member/media/study", "/education/chapter/by_parent", jsonObject, new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String string) {
                parseCourseJson(context, string, callBack);
            }

            @Override
            public void onFail(String error) {
                callBack.onFail(error);
            }
        });

    }

    //解析课表
    private void parseCourseJson(Context context, String string, OnHttpCallBack<List<DataTree<CourseVideoBean, CourseVideoBean>>> callBack) {
        // The top-level response must be a JSON array; any other text is caught at the outer
        // handler and reported as a failure before any background work starts.
        final JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(string);
            // datas is filled on the io thread and read only in onCompleted, which runs after the
            // loop has finished, so the main thread receives the complete list.
            final List<DataTree<CourseVideoBean, CourseVideoBean>> datas = new ArrayList<>();
            Observable.create(new Observable.OnSubscribe<String>() {

                @Override
                public void call(Subscriber<? super String> subscriber) {
                    try {
                        // Each array element is a chapter, and its chapter_name and id become the
                        // tree parent. Every media entry under every teacher becomes one child,
                        // flattened across teachers in array order. For example, a chapter with
                        // two teachers holding 2 and 3 media yields one parent with 5 children.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            CourseVideoBean videoBean = new CourseVideoBean();
                            videoBean.setVideoTitle(jsonObject.optString("chapter_name"));
                            videoBean.setId(jsonObject.optInt("id"));
                            List<CourseVideoBean> childlist = new ArrayList<>();
                            // getJSONArray throws when teacher or media is missing, which aborts
                            // the whole parse, whereas the opt reads on single fields fall back to
                            // an empty string or zero.
                            JSONArray teacherArray = jsonObject.getJSONArray("teacher");
                            for (int j = 0; j < teacherArray.length(); j++) {
                                JSONObject teaObj = teacherArray.getJSONObject(j);

                                JSONArray mediaArray = teaObj.getJSONArray("media");
                                for (int k = 0; k < mediaArray.length(); k++) {
                                    JSONObject mediaObj = mediaArray.getJSONObject(k);
                                    //视频
                                    CourseVideoBean courseVideoBean4 = new CourseVideoBean();
                                    courseVideoBean4.setVideo(true);
                                    courseVideoBean4.setUserId(Util.getUserId(context));
                                    courseVideoBean4.setVideoTeacher(teaObj.optString("teacher_name"));
                                    courseVideoBean4.setVideoImgUrl(mediaObj.optString("media_image"));
                                    courseVideoBean4.setTime(mediaObj.optString("media_time"));
                                    courseVideoBean4.setVideoUrl(mediaObj.optString("media_url"));
                                    courseVideoBean4.setVideoTitle(mediaObj.optString("media_name"));
                                    courseVideoBean4.setId(mediaObj.optInt("id"));
                                    courseVideoBean4.setDuration(mediaObj.optLong("media_duration"));
                                    courseVideoBean4.setDownloadUrl(mediaObj.optString("media_download_url"));
                                    courseVideoBean4.setFatherName(videoBean.getVideoTitle());
                                    courseVideoBean4.setMedia_status(mediaObj.optInt("media_status"));
                                    courseVideoBean4.setDefaultMediaImage(mediaObj.optString("defaultMediaImage"));
                                    // Math.random() is in [0,1), so (x*9+1)*100000 lies in
                                    // [100000,1000000) and the int cast gives a six-digit number;
                                    // x = 0.5 gives 550000. Both the plain number and its
                                    // AESUtils.encrypt form are stored on the bean.
                                    int randomNumber = (int) ((Math.random() * 9 + 1) * 100000);
                                    courseVideoBean4.setRandom(randomNumber);
                                    String aesRandom = AESUtils.encrypt(context, randomNumber + "");
                                    courseVideoBean4.setAesRandom(aesRandom);
                                    // Integer.parseInt requires the offset string resource to hold
                                    // a decimal integer; it is read again for every video.
                                    courseVideoBean4.setOffset(Integer.parseInt(context.getResources().getString(R.string.offset)));
                                    //下载-预先设置下进度
                                    int p = (int) OkDownload.getInstance().getProgressByAll(courseVideoBean4.getDownloadUrl());
                                    courseVideoBean4.setProgress(p);
                                    childlist.add(courseVideoBean4);
                                }
                            }
                            datas.add(new DataTree<>(videoBean, childlist));
                        }
                        // Completion without any onNext is the only signal used, and it triggers
                        // onSuccess with the filled list on the main thread. A JSONException
                        // inside the loop skips onCompleted and calls onFail directly instead.
                        subscriber.onCompleted();
                    } catch (JSONException e) {
                        callBack.onFail("访问出错");
                    }

                }
            }).subscribeOn(Schedulers.io())//开启子线程来执行任务
                    .observeOn(AndroidSchedulers.mainThread())//回调主线程，并且在主线程处理结果
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            callBack.onSuccess(datas);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(String integer) {

                        }
                    });
        } catch (JSONException e) {
            callBack.onFail("访问出错");
        }

    }

    /**
     * Sends {"mediaIds": ...} to the download-record endpoint as fire and forget: both the success
     * and the failure result are ignored, and the string is sent exactly as the caller formatted
     * it.
     */
    @Override
    public void addDownloadRecord(Context context, String mediaIds) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("mediaIds", mediaIds);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        new MyHttpUtil().getDataNotSame(false, context, "/member/media/study", "/resources/media/add_media_download_record", jsonObject, new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String string) {

            }

            @Override
            public void onFail(String error) {

            }
        });
    }
}
