/*
 * Fetches the home screen's data over HTTP and turns each JSON response into typed beans for the
 * caller. Each method builds a request body, or passes none, and hands it with an endpoint path to
 * MyHttpUtil.getHomeData. On success it parses the returned string with one shared Gson, and on
 * failure it passes the error text straight through to the caller's callback. Results arrive only
 * through callbacks, never as return values. getLiveNotices also flattens per-day groups into one
 * list, with a date entry ahead of each day's rooms.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.home.home;

import com.annimon.stream.Collectors;
import com.annimon.stream.Exceptional;
import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ixraria.zhuchengjiaoyu.MyApp;
import com.ixraria.zhuchengjiaoyu.bean.ExamInfoBean;
import com.ixraria.zhuchengjiaoyu.bean.HomeAuditionBean;
import com.ixraria.zhuchengjiaoyu.bean.HomeBannerBean;
import com.ixraria.zhuchengjiaoyu.bean.HomePopupBean;
import com.ixraria.zhuchengjiaoyu.bean.LiveNoticeBean;
import com.ixraria.zhuchengjiaoyu.bean.LiveVideoBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;

import java.util.List;

import org.json.JSONObject;

public class HomeModel implements HomeContract.IHomeModel {

    /**
     * One HTTP helper per model instance, used by every request below.
     */
    private MyHttpUtil myHttpUtil = new MyHttpUtil();
    /**
     * A default-configured Gson shared by all parsing in this class.
     */
    Gson gson = new GsonBuilder()
            .create();

    @Override
    public void getIntentions(OnHttpCallBack<List<HomePopupBean>> callBack) {
        // Intentions take no request body, so null is passed where the other methods pass their
        // JSONObject.
        myHttpUtil.getHomeData(false, MyApp.getApplication(), null, "/education/intention/all_list", new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // The anonymous TypeToken subclass keeps the List<HomePopupBean> element type that
                // erasure would lose. Parsing against a raw List would yield Gson's generic maps
                // instead of beans.
                callBack.onSuccess(gson.fromJson(s, new TypeToken<List<HomePopupBean>>() {
                }.getType()));
            }

            @Override
            public void onFail(String error) {
                callBack.onFail(error);
            }
        });
    }

    @Override
    public void getBanners(long categoryId, OnHttpCallBack<List<HomeBannerBean>> callBack) {
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put declares JSONException; Exceptional catches it and reports a failure to
        // the callback with an empty message.
        Exceptional.of(() -> jsonObject.put("categoryId", categoryId)).ifException(e -> callBack.onFail(""));

        myHttpUtil.getHomeData(false, MyApp.getApplication(), jsonObject, "/app/image/banner", new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                callBack.onSuccess(gson.fromJson(s, new TypeToken<List<HomeBannerBean>>() {
                }.getType()));
            }

            @Override
            public void onFail(String error) {
                callBack.onFail(error);
            }
        });
    }

    @Override
    public void getAuditions(long intentionId, int pageNum, int pageSize, OnHttpCallBack<List<HomeAuditionBean.DataBean>> callBack) {
        JSONObject jsonObject = new JSONObject();
        // The puts are chained because each put returns the same JSONObject. pageNum and pageSize
        // are sent as given, with no range check here.
        Exceptional.of(() -> jsonObject.put("intentionId", intentionId).put("pageNum", pageNum).put("pageSize", pageSize)).ifException(e -> callBack.onFail(""));

        myHttpUtil.getHomeData(false, MyApp.getApplication(), jsonObject, "/resources/media/get_media_auditions", new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // This response is an object wrapping the list rather than a bare array. It is
                // parsed into HomeAuditionBean, and only its data list reaches the caller.
                callBack.onSuccess(gson.fromJson(s, HomeAuditionBean.class).getData());
            }

            @Override
            public void onFail(String error) {
                callBack.onFail(error);
            }
        });
    }

    @Override
    public void getExamInfos(long intention, int pageNum, int pageSize, OnHttpCallBack<List<ExamInfoBean.DataBean>> callBack) {
        JSONObject jsonObject = new JSONObject();
        // The key here is intention, not intentionId as in getAuditions; each endpoint gets the
        // key name this method writes.
        Exceptional.of(() -> jsonObject.put("intention", intention).put("pageNum", pageNum).put("pageSize", pageSize)).ifException(e -> callBack.onFail(""));

        myHttpUtil.getHomeData(false, MyApp.getApplication(), jsonObject, "/online/exam_info/list", new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // This uses the same wrapper-then-data unwrapping as getAuditions, but with
                // ExamInfoBean.
                callBack.onSuccess(gson.fromJson(s, ExamInfoBean.class).getData());
            }

            @Override
            public void onFail(String error) {
                callBack.onFail(error);
            }
        });
    }

    @Override
    public void getLiveNotices(long userId, long intention, int buyClass, OnHttpCallBack<List<LiveVideoBean>> back) {
        JSONObject jsonObject = new JSONObject();
        Exceptional.of(() -> jsonObject.put("userId", userId).put("intention", intention).put("buyClass", buyClass)).ifException(e -> back.onFail(""));

        myHttpUtil.getHomeData(false, MyApp.getApplication(), jsonObject, "/online_live/live/trail_notice", new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                List<LiveNoticeBean> liveList = gson.fromJson(s, new TypeToken<List<LiveNoticeBean>>() {
                }.getType());
                // flatMap replaces each day with that day's entries and keeps the order of days
                // and of rooms. For example, day A with rooms r1 and r2 and day B with no rooms
                // give [dateA, r1, r2].
                back.onSuccess(Stream.of(liveList).flatMap(liveNoticeBean -> {
                    // getRoom's value is serialized back to JSON and parsed again, converting it
                    // into a mutable list of LiveVideoBean so that the date entry can be inserted
                    // at index 0.
                    List<LiveVideoBean> liveVideos = gson.fromJson(gson.toJson(liveNoticeBean.getRoom()), new TypeToken<List<LiveVideoBean>>() {
                    }.getType());
                    if (!liveVideos.isEmpty()) {
                        // date entry placed before that day's rooms
                        LiveVideoBean bean = new LiveVideoBean();
                        // Type 2 marks the inserted date entry. Room entries keep whatever type
                        // they had in the response.
                        bean.setType(2);
                        bean.setDate(liveNoticeBean.getDate());
                        liveVideos.add(0, bean);
                    }
                    // A day whose room list is empty gets no date entry, so it contributes nothing
                    // to the result.
                    return Stream.of(liveVideos);
                }).collect(Collectors.toList()));
            }

            @Override
            public void onFail(String error) {
                back.onFail(error);
            }
        });
    }
}
