/*
 * Declares the MVP contract for the live video screen. The presenter's six requests map to six
 * model methods: occupations, courses, dates, videos, joining a room and the login check. Each
 * model callback feeds a success or failure hook on the view. The view also offers tryToShowDialog
 * and hideDialog for a loading message.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.livevideo;

import android.content.Context;
import com.ixraria.zhuchengjiaoyu.bean.HomePopupBean;
import com.ixraria.zhuchengjiaoyu.bean.LiveCourseBean;
import com.ixraria.zhuchengjiaoyu.bean.LiveDateBean;
import com.ixraria.zhuchengjiaoyu.bean.LiveVideoBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import java.util.List;

/**
 * MVP：View、Model、Presenter 的接口
 */
public interface LiveVideoContract {

    interface ILiveVideoModel {
        void getOccupations(OnHttpCallBack<List<HomePopupBean>> callBack);
        void getLiveCourses(String intention, OnHttpCallBack<List<LiveCourseBean>> callBack);
        /**
         * timeStart and timeEnd are longs bounding the requested videos; this interface does not
         * fix their unit.
         */
        void getLiveVideos(String intention, String subject, long timeStart, long timeEnd, OnHttpCallBack<List<LiveVideoBean>> callBack);
        void getLiveDates(String intention, String subject, OnHttpCallBack<List<LiveDateBean>> callBack);
        /**
         * joinLiveRoom and checkLogin both return a String through the callback; the view's
         * matching hooks receive that message together with a LiveVideoBean, so each result stays
         * tied to its video.
         */
        void joinLiveRoom(LiveVideoBean liveVideoBean, OnHttpCallBack<String> callBack);
        void checkLogin(Context context, LiveVideoBean liveVideoBean, OnHttpCallBack<String> callBack);
    }

    interface ILiveVideoPresenter {
        void getOccupations();
        void getLiveCourses(String occupationId);
        void getLiveVideos(String courseId, String date, long startTime, long endTime);
        void getLiveDates(String courseId, String month);
        void joinLiveRoom(LiveVideoBean videoBean);
        /**
         * This is the only presenter method here that takes a Context, because the model's
         * checkLogin needs one.
         */
        void checkLoginLive(Context ctx, LiveVideoBean videoBean);
    }

    interface ILiveVideoView {
        void tryToShowDialog(String message);
        void hideDialog();
        void getOccupationsSuccess(List<HomePopupBean> occupations);
        void getOccupationsFailure(String message);
        void getLiveCoursesSuccess(List<LiveCourseBean> liveCourses);
        void getLiveCoursesFailure(String message);
        void getLiveVideosSuccess(List<LiveVideoBean> liveVideos);
        void getLiveVideosFailure(String message);
        void getLiveDatesSuccess(List<LiveDateBean> liveDates);
        void getLiveDatesFailure(String message);
        void joinLiveRoomSuccess(String message, LiveVideoBean liveVideoBean);
        void joinLiveRoomFailure(String message);
        /**
         * Unlike the other failure hooks, checkLoginLiveFail also carries the selected video, so
         * the view knows which video the check was for on either outcome.
         */
        void checkLoginLiveSuccess(String message, LiveVideoBean selectedLiveVideo);
        void checkLoginLiveFail(String message, LiveVideoBean selectedLiveVideo);
    }
}
