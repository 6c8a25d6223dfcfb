/*
 * Connects the watch-video view to WatchVideoModel. For each call it pulls the context from the
 * view and, for playback, also the video bean and home flag, then hands them to the model. Results
 * come back to the view as a playback bean or a message. The presenter creates and owns its model.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.watchvideo;

import com.ixraria.zhuchengjiaoyu.bean.CourseVideoBean;
import com.ixraria.zhuchengjiaoyu.bean.UpVideoRecordBean;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;

public class WatchVideoPresenter implements WatchVideoContract.WatchVideoPresenter {
    private WatchVideoContract.IWatchVideoView videoView;
    private WatchVideoContract.WatchVideoModel videoModel;

    public WatchVideoPresenter(WatchVideoContract.IWatchVideoView videoView) {
        this.videoView = videoView;
        this.videoModel = new WatchVideoModel();
    }

    @Override
    public void getVideoAddress(boolean showDialog) {
        // Any exception thrown while the request is being built, such as one caused by a null
        // video bean, is caught here and shown as the fixed error message instead of crashing.
        try {
            videoModel.getVideoAddress(showDialog, videoView.getcontext(), videoView.getVideoBean(),
                    videoView.homeVideo(), new OnHttpCallBack<CourseVideoBean>() {
                        @Override
                        public void onSuccess(CourseVideoBean videoBean) {
                            videoView.getVideoUrlSuccess(videoBean);
                        }

                        @Override
                        public void onFail(String json) {
                            videoView.showMsg(json);
                        }
                    });
        } catch (Exception e) {
            videoView.showMsg("访问出错");
        }
    }

    @Override
    public void upVideoRecord(UpVideoRecordBean videoRecordBean) {
        // Upload results are ignored on both paths.
        videoModel.upVideoRecord(videoView.getcontext(), videoRecordBean, new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String json) {

            }

            @Override
            public void onFail(String json) {

            }
        });
    }

    @Override
    public void addDownloadRecord(int mediaId) {
        videoModel.addDownloadRecord(videoView.getcontext(), mediaId);
    }
}
