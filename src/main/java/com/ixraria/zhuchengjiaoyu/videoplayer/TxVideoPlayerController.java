/*
 * Online-video controller that turns the base hooks into calls on a host listener. A start click
 * restarts the player directly, while completion, errors, pauses and plays are reported to the
 * host. The center message either retries after an error or asks for the next video. Without a
 * listener, every hook except the start click does nothing.
 */
package com.ixraria.zhuchengjiaoyu.videoplayer;

import android.content.Context;
import android.view.View;


/**
 * 在线视频的控制器
 */
public class TxVideoPlayerController extends NiceVideoPlayerController {

    public interface IVideoControllerListener {
        void playCompleted();

        void firstPlay();

        void replay();

        void playNext();

        void playPaused();

        void playStart();

        void playError();

        void clickRetry();

        void openVideoListDialog();
    }

    private IVideoControllerListener listener;

    public TxVideoPlayerController(Context context) {
        super(context);
    }

    public void setiVideoControllerListener(IVideoControllerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onStartClick() {
        startPaly();
    }

    @Override
    protected void onReplayClick() {
        if (listener != null) listener.replay();
    }

    @Override
    protected void onListClick() {
        if (listener != null) listener.openVideoListDialog();
    }

    @Override
    protected void onMessageClick() {
        if (listener == null) return;
        // One message view shows both the error text and the completion text. The flag or the
        // player's ERROR state decides which action a click means.
        if (errorShown || (player != null && player.getState() == NiceVideoPlayer.STATE_ERROR)) {
            errorShown = false;
            messageText.setVisibility(View.GONE);
            listener.clickRetry();
        } else {
            listener.playNext();
        }
    }

    @Override
    protected void onPlaying(boolean first) {
        if (listener == null) return;
        // On the first play after a reset, firstPlay is called before playStart.
        if (first) listener.firstPlay();
        listener.playStart();
    }

    @Override
    protected void onPaused() {
        if (listener != null) listener.playPaused();
    }

    @Override
    protected void onCompleted() {
        if (listener != null) listener.playCompleted();
    }

    @Override
    protected void onError() {
        if (listener != null) listener.playError();
    }
}
