/*
 * Declares the MVP roles for playing a course video. The model resolves a playable address for a
 * CourseVideoBean, uploads a watch record, and logs a download by media id. The view supplies the
 * bean, a homeVideo flag and getcontext(), and receives the resolved bean.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.watchvideo;

import android.content.Context;
import com.ixraria.zhuchengjiaoyu.bean.CourseVideoBean;
import com.ixraria.zhuchengjiaoyu.bean.UpVideoRecordBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;

/**
 * MVP：View、Model、Presenter 的接口
 */
public interface WatchVideoContract {

    interface IWatchVideoView {
        CourseVideoBean getVideoBean();
        boolean homeVideo();
        void showMsg(String msg);
        void getVideoUrlSuccess(CourseVideoBean bean);
        Context getcontext();
    }

    interface WatchVideoModel {
        /**
         * showDialog and isHomeVideo are passed as given; the presenter only takes showDialog, and
         * the view exposes homeVideo().
         */
        void getVideoAddress(boolean showDialog, Context context, CourseVideoBean videoBean, boolean isHomeVideo, OnHttpCallBack<CourseVideoBean> callBack);
        void upVideoRecord(Context context, UpVideoRecordBean videoRecordBean, OnHttpCallBack<String> callBack);
        void addDownloadRecord(Context context, int mediaId);
    }

    interface WatchVideoPresenter {
        void getVideoAddress(boolean showDialog);
        void upVideoRecord(UpVideoRecordBean videoRecordBean);
        void addDownloadRecord(int mediaId);
    }
}
