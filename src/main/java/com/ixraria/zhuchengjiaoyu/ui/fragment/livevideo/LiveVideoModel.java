/*
 * Network side of the live course screen. It loads the list of intentions, the courses under an
 * intention, the dates that have live sessions and the sessions within a time range, and it
 * records a user entering a room or checks the login state. Each method builds a JSON body, sends
 * it through MyHttpUtil with the application context, and passes the parsed result or the failure
 * text to the caller's callback. Replies are parsed with one shared Gson instance. Session lists
 * go through parseLiveVideos, which flattens date groups into one list with a header item before
 * each group's sessions.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.livevideo;

import android.content.Context;
import android.support.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.annimon.stream.Exceptional;
import com.annimon.stream.Stream;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ixraria.zhuchengjiaoyu.MyApp;
import com.ixraria.zhuchengjiaoyu.bean.HomePopupBean;
import com.ixraria.zhuchengjiaoyu.bean.LiveCourseBean;
import com.ixraria.zhuchengjiaoyu.bean.LiveDateBean;
import com.ixraria.zhuchengjiaoyu.bean.LiveVideoBean;
import com.ixraria.zhuchengjiaoyu.bean.LiveVideoRawBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;
import com.ixraria.zhuchengjiaoyu.util.SharedPreferencesUtils;
import com.ixraria.zhuchengjiaoyu.util.Util;

import java.util.List;

import org.json.JSONObject;

public class LiveVideoModel implements LiveVideoContract.ILiveVideoModel {

    /**
     * Shared by every parse in this class.
     */
    private Gson gson = new GsonBuilder().create();

    @Override
    public void getOccupations(OnHttpCallBack<List<HomePopupBean>> callBack) {
        // No request body is sent, and the whole reply is read as a JSON array of HomePopupBean.
        new MyHttpUtil().getHomeData(
                false,
                MyApp.getApplication(),
                null,
                "/education/intention/all_list",
                new OnHttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The anonymous TypeToken subclass carries the generic list type, which a
                        // plain class literal cannot express.
                        callBack.onSuccess(gson.fromJson(data, new TypeToken<List<HomePopupBean>>() {
                        }.getType()));
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.onFail(msg);
                    }
                }
        );
    }

    @Override
    public void getLiveCourses(String intention, OnHttpCallBack<List<LiveCourseBean>> callBack) {
        JSONObject jsonObject = new JSONObject();
        // Exceptional catches a JSONException from put and reports onFail, but the request below
        // is still sent, so in that case the callback can receive onFail and then the request's
        // own result.
        Exceptional.of(() -> jsonObject.put("intention", intention))
                .ifException(e -> callBack.onFail("获取数据失败"));
        new MyHttpUtil().getHomeData(
                false,
                MyApp.getApplication(),
                jsonObject,
                "/education/intention/subject_list",
                new OnHttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        callBack.onSuccess(gson.fromJson(data, new TypeToken<List<LiveCourseBean>>() {
                        }.getType()));
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.onFail(msg);
                    }
                }
        );
    }

    @Override
    public void getLiveVideos(String intention, String subject, long timeStart, long timeEnd, OnHttpCallBack<List<LiveVideoBean>> callBack) {
        // The user id depends on login and purchase. A logged-out user gives 0, a logged-in user
        // with isBuy 1 gives the stored id, and a logged-in user with any other isBuy value gives
        // -1.
        boolean isLogin = Util.isLoggedIn();
        int isBuy = SharedPreferencesUtils.UserInfo.newInstance().getBuyClass();//是否购买，1为购买，0为未购买
        int userId = 0;
        if (isLogin) {
            if (isBuy == 1) {
                userId = Util.getUserId(MyApp.getApplication());
            } else {
                userId = -1;
            }
        }
        JSONObject jsonObject = new JSONObject();
        // Copied into an effectively final local so that the lambda below can read it.
        int finalUserId = userId;
        Exceptional.of(() -> {
            // userId goes only into free-list requests from users who are logged out or have isBuy
            // 0. For example, a logged-in user with isBuy 0 sends userId -1, while the purchased
            // path sends no userId.
            if (!isLogin || isBuy == 0) {
                jsonObject.put("userId", finalUserId);
            }
            // pageNum 1 with pageSize 1024 asks for every session in the range in a single page,
            // up to 1024 of them.
            return jsonObject.put("intention", intention)
                    .put("subject", subject)
                    .put("source", "APP")
                    .put("startDate", timeStart)
                    .put("endDate", timeEnd)
                    .put("pageNum", 1)
                    .put("pageSize", 1024);
        }).ifException(e -> callBack.onFail("获取数据失败"));
        // Only logged-in buyers use the study endpoint pair; everyone else, including logged-in
        // users with isBuy other than 1, gets the free list. Both replies go through the same
        // parser.
        if (isLogin && isBuy == 1) {
            //登录 and 购买了该套餐
            new MyHttpUtil().getDataNotSame(
                    false,
                    MyApp.getApplication(),
                    "/member/media/study",
                    "/online_live/live/list",
                    jsonObject,
                    new OnHttpCallBack<String>() {
                        @Override
                        public void onSuccess(String data) {
                            parseLiveVideos(data, callBack);
                        }

                        @Override
                        public void onFail(String msg) {
                            callBack.onFail(msg);
                        }
                    }
            );
        } else {
            //未登录 or 未购买该套餐
            new MyHttpUtil().getHomeData(
                    false,
                    MyApp.getApplication(),
                    jsonObject,
                    "/online_live/live/free_list",
                    new OnHttpCallBack<String>() {
                        @Override
                        public void onSuccess(String data) {
                            parseLiveVideos(data, callBack);
                        }

                        @Override
                        public void onFail(String msg) {
                            callBack.onFail(msg);
                        }
                    }
            );
        }
    }

    @Override
    public void getLiveDates(String intention, String subject, OnHttpCallBack<List<LiveDateBean>> callBack) {
        JSONObject jsonObject = new JSONObject();
        // userId is the stored id when logged in and the string "0" otherwise, so its JSON type
        // differs between the two cases.
        Exceptional.of(() -> jsonObject.put("userId", Util.isLoggedIn() ? Util.getUserId(MyApp.getApplication()) : "0")
                .put("intention", intention)
                .put("subject", subject))
                .ifException(e -> callBack.onFail("获取数据失败"));
        new MyHttpUtil().getHomeData(
                false,
                MyApp.getApplication(),
                jsonObject,
                "/online_live/live/live_date",
                new OnHttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        callBack.onSuccess(gson.fromJson(data, new TypeToken<List<LiveDateBean>>() {
                        }.getType()));
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.onFail(msg);
                    }
                }
        );
    }

    @Override
    public void joinLiveRoom(LiveVideoBean liveVideoBean, OnHttpCallBack<String> callBack) {

        // A session in live state 2 is refused at once with a message, and no request is made.
        if (liveVideoBean.getLiveState() == 2) {
            callBack.onFail("直播已结束");
            return;
        }

        JSONObject jsonObject = new JSONObject();
        Exceptional.of(() -> jsonObject.put("roomId", liveVideoBean.getRoomId())
                .put("userId", Util.isLoggedIn() ? Util.getUserId(MyApp.getApplication()) : "0"))
                .ifException(e -> callBack.onFail("获取数据失败"));
        new MyHttpUtil().getHomeData(
                false,
                MyApp.getApplication(),
                jsonObject,
                "/online_live/live/record_user_info",
                new OnHttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Both outcomes are logged, and the raw reply string is passed on without
                        // parsing.
                        LogUtils.i("onSuccess" + data);
                        callBack.onSuccess(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        LogUtils.i("onFail:" + msg);
                        callBack.onFail(msg);
                    }
                }
        );
    }

    @Override
    public void checkLogin(Context context, LiveVideoBean liveVideoBean, OnHttpCallBack<String> callBack) {
        // Sends no body, and the reply text is forwarded unchanged.
        new MyHttpUtil().getDataNotSame(
                false,
                MyApp.getApplication(),
                "/member/media/study",
                "/online_live/live/check_user_login_state",
                null,
                new OnHttpCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        callBack.onSuccess(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        callBack.onFail(msg);
                    }
                }
        );
    }

    /**
     * The reply is an object whose data is a list of date groups; each group's room field is
     * converted back to JSON and reparsed as a LiveVideoBean list.
     */
    private void parseLiveVideos(String data, @NonNull OnHttpCallBack<List<LiveVideoBean>> callBack) {
        callBack.onSuccess(
                Stream.of(
                        gson.fromJson(data, LiveVideoRawBean.class).getData()
                )
                        .flatMap(
                                liveVideoRawBean -> {
                                    List<LiveVideoBean> liveVideoBeans = gson.fromJson(gson.toJson(liveVideoRawBean.getRoom()), new TypeToken<List<LiveVideoBean>>() {
                                    }.getType());
                                    // A non-empty group gets a type 2 bean holding the group's
                                    // date at index 0, ahead of its sessions; an empty group adds
                                    // nothing. For groups with 3 rooms and 0 rooms, the result has
                                    // 4 items: one date bean followed by 3 sessions.
                                    if (!liveVideoBeans.isEmpty()) {
                                        LiveVideoBean liveVideoBean = new LiveVideoBean();
                                        liveVideoBean.setType(2);
                                        liveVideoBean.setDate(liveVideoRawBean.getDate());
                                        liveVideoBeans.add(0, liveVideoBean);
                                    }
                                    // flatMap joins the per-group lists, in order, into the single
                                    // list that is passed to onSuccess.
                                    return Stream.of(liveVideoBeans);
                                })
                        .collect(Collectors.toList()));
    }

}
