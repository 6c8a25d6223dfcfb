// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live), which no registry serves. There is no live
// service here: a login with a room and a user id enters the room as the given viewer; the stream never
// starts (the status stays PREPARING); a public chat message comes back to the sender's listener.
package com.bokecc.sdk.mobile.live;

import android.content.Context;
import android.text.TextUtils;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.LiveInfo;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.widget.DocView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DWLive {
    public enum PlayStatus { PLAYING, PREPARING }

    private static final DWLive INSTANCE = new DWLive();
    private DWLiveLoginListener loginListener;
    private LoginInfo loginInfo;
    private DWLiveListener listener;
    private Viewer viewer;
    private TemplateInfo templateInfo;
    private LiveInfo liveInfo;
    private long enteredAt;

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo info) {
        loginListener = listener;
        loginInfo = info;
    }

    public void startLogin() {
        if (loginListener == null || loginInfo == null) return;
        if (TextUtils.isEmpty(loginInfo.getRoomId()) || TextUtils.isEmpty(loginInfo.getUserId())) {
            loginListener.onException(new DWLiveException(DWLiveException.INVALID_PARAMETER, "直播间参数错误"));
            return;
        }
        enteredAt = System.currentTimeMillis();
        viewer = new Viewer(loginInfo.getViewerName(), loginInfo.getViewerName());
        templateInfo = new TemplateInfo("1");
        liveInfo = new LiveInfo(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(enteredAt)));
        // The listener runs at once on the caller's thread, before startLogin returns. The SDK
        // reports the login later, once its server has answered.
        loginListener.onLogin(templateInfo, viewer, new RoomInfo(loginInfo.getRoomId()), new PublishInfo());
    }

    public void setDWLivePlayParams(DWLiveListener listener, Context context, DocView docView, DWLivePlayer player) {
        this.listener = listener;
    }

    public void start(Surface surface) {
        if (listener != null) listener.onLiveStatus(PlayStatus.PREPARING);
    }

    public void restartVideo(Surface surface) throws IOException, DWLiveException {
        if (surface == null) throw new DWLiveException(DWLiveException.INVALID_PARAMETER, "no surface");
        start(surface);
    }

    public void stop() {
    }

    public void onDestroy() {
        listener = null;
    }

    public Viewer getViewer() {
        return viewer;
    }

    public TemplateInfo getTemplateInfo() {
        return templateInfo;
    }

    public LiveInfo getLiveInfo() {
        return liveInfo;
    }

    public void sendPublicChatMsg(String msg) {
        if (listener == null || viewer == null) return;
        String seconds = String.valueOf((System.currentTimeMillis() - enteredAt) / 1000);
        listener.onPublicChatMessage(new ChatMessage(viewer.getId(), viewer.getName(), msg, seconds, true));
    }
}
