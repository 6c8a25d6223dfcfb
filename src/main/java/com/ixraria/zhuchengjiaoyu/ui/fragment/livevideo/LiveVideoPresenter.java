/*
 * Connects the live-video screen to its data model and to the DWLive SDK login, holding only the
 * view and model references. Each query method passes its arguments to the model and sends the
 * model's onSuccess or onFail result to the matching success or failure method on the view.
 * checkLoginLive first registers login parameters and a listener on the DWLive singleton and only
 * then starts the SDK login. For rooms whose nature is not 0, a server-side login check through
 * the model must succeed before that login starts.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.livevideo;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.ixraria.zhuchengjiaoyu.bean.HomePopupBean;
import com.ixraria.zhuchengjiaoyu.bean.LiveCourseBean;
import com.ixraria.zhuchengjiaoyu.bean.LiveDateBean;
import com.ixraria.zhuchengjiaoyu.bean.LiveVideoBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.util.Util;

import java.util.List;

public class LiveVideoPresenter implements LiveVideoContract.ILiveVideoPresenter {

    private LiveVideoContract.ILiveVideoView liveVideoView;
    private LiveVideoContract.ILiveVideoModel liveVideoModel;

    /**
     * Package-private, so only classes in this package can create it; each presenter builds its
     * own LiveVideoModel rather than receiving one.
     */
    LiveVideoPresenter(final LiveVideoContract.ILiveVideoView liveVideoView) {
        this.liveVideoView = liveVideoView;
        this.liveVideoModel = new LiveVideoModel();
    }

    @Override
    public void getOccupations() {
        // Works as a pure pass-through: the model's result list goes unchanged to the view, and a
        // failure message goes to getOccupationsFailure.
        liveVideoModel.getOccupations(new OnHttpCallBack<List<HomePopupBean>>() {
            @Override
            public void onSuccess(List<HomePopupBean> occupationList) {
                liveVideoView.getOccupationsSuccess(occupationList);
            }

            @Override
            public void onFail(String msg) {
                liveVideoView.getOccupationsFailure(msg);
            }
        });
    }

    @Override
    public void getLiveCourses(String occupationId) {
        // The occupationId is passed to the model unchanged; the list of courses it returns, or
        // its failure message, goes straight to the view.
        liveVideoModel.getLiveCourses(occupationId, new OnHttpCallBack<List<LiveCourseBean>>() {
            @Override
            public void onSuccess(List<LiveCourseBean> liveCourseList) {
                liveVideoView.getLiveCoursesSuccess(liveCourseList);
            }

            @Override
            public void onFail(String msg) {
                liveVideoView.getLiveCoursesFailure(msg);
            }
        });
    }

    @Override
    public void getLiveVideos(String courseId, String date, long startTime, long endTime) {
        // All four filters (course, date string, start and end time) go to the model unchanged,
        // and the presenter does no range checking of startTime against endTime.
        liveVideoModel.getLiveVideos(courseId, date, startTime, endTime, new OnHttpCallBack<List<LiveVideoBean>>() {
            @Override
            public void onSuccess(List<LiveVideoBean> liveVideoList) {
                liveVideoView.getLiveVideosSuccess(liveVideoList);
            }

            @Override
            public void onFail(String msg) {
                liveVideoView.getLiveVideosFailure(msg);
            }
        });
    }

    @Override
    public void getLiveDates(String courseId, String month) {
        // The month string is forwarded unchanged to the model along with the course id; the
        // presenter does not parse or validate it.
        liveVideoModel.getLiveDates(courseId, month, new OnHttpCallBack<List<LiveDateBean>>() {
            @Override
            public void onSuccess(List<LiveDateBean> liveDateList) {
                liveVideoView.getLiveDatesSuccess(liveDateList);
            }

            @Override
            public void onFail(String msg) {
                liveVideoView.getLiveDatesFailure(msg);
            }
        });
    }

    @Override
    public void joinLiveRoom(final LiveVideoBean videoBean) {
        // The progress dialog opens before the request, and the presenter never closes it itself,
        // so closing it is left to the view's success and failure callbacks.
        liveVideoView.tryToShowDialog("正在进入直播间...");
        liveVideoModel.joinLiveRoom(videoBean, new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String ccUserId) {
                // The user id string from the model is paired with the same videoBean that was
                // passed in, so the view can act on the room it asked for.
                liveVideoView.joinLiveRoomSuccess(ccUserId, videoBean);
            }

            @Override
            public void onFail(String msg) {
                liveVideoView.joinLiveRoomFailure(msg);
            }
        });
    }

    @Override
    public void checkLoginLive(final Context ctx, final LiveVideoBean videoBean) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(videoBean.getCcRoomId());
        loginInfo.setUserId(videoBean.getCcId());
        // 用户昵称：已登录用用户id，否则用"ZC"加时间戳后6位
        String time = System.currentTimeMillis() / 1000 + "";
        // Logged-in users are named by their user id. Otherwise the last six digits of the seconds
        // timestamp are used, so a seconds value of 1234567890 gives "ZC567890".
        loginInfo.setViewerName(Util.isLoggedIn() ? "" + Util.getUserId(ctx) : ("ZC" + time.substring(time.length() - 6)));
        // The fixed token string is used only for nature-0 rooms when no user is logged in; in
        // every other case the stored phone number is the token.
        loginInfo.setViewerToken((videoBean.getNature() == 0 && !Util.isLoggedIn()) ? "YOUR_VIEWER_TOKEN" : Util.getPhone(ctx));
        // 设置登录凭证
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {

            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                // 登录成功回调
                LogUtils.i("登录成功了，跳转到直播播放页面");
                // Both SDK outcomes report back with the original videoBean, so the view knows
                // which room the result belongs to.
                liveVideoView.checkLoginLiveSuccess("登录成功", videoBean);
            }

            @Override
            public void onException(final DWLiveException e) {
                // 登录失败回调
                LogUtils.i("登录失败:" + e.getMessage());
                liveVideoView.checkLoginLiveFail(e.getMessage(), videoBean);
            }
        }, loginInfo);
        // 执行登录动作，将会回调以上对象中相应的方法
        if (videoBean.getNature() == 0) {//不验证登陆状态,直接进去
            DWLive.getInstance().startLogin();
        } else {
            // Rooms whose nature is not 0 need the model's server check first, and startLogin runs
            // only if that check succeeds, so the listener registered above never fires when the
            // check fails.
            liveVideoModel.checkLogin(ctx, videoBean, new OnHttpCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    DWLive.getInstance().startLogin();
                }

                @Override
                public void onFail(String msg) {
                    // A failed server check reports through the same checkLoginLiveFail method as
                    // an SDK exception, so the view handles both failures the same way.
                    liveVideoView.checkLoginLiveFail(msg, videoBean);
                }
            });
        }

    }
}
