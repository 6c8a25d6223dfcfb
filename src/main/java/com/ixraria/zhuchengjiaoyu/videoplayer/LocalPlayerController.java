/*
 * Connects the base controller's click and playback hooks to a host listener for a downloaded
 * video. The host registers with setLocalControllerListener, and until then every hook does
 * nothing. The start click does not touch the player itself, so the host decides when playback
 * begins.
 */
package com.ixraria.zhuchengjiaoyu.videoplayer;

import android.content.Context;

/**
 * 本地（已下载）视频的控制器：开始播放前先交给宿主检查文件
 */
public class LocalPlayerController extends NiceVideoPlayerController {

    public interface ILocalControllerListener {
        void startPlay();

        void openVideoListDialog();

        void replay();

        void playNext();

        void LocalPlayPause();

        void localPlayStart();
    }

    private ILocalControllerListener listener;

    public LocalPlayerController(Context context) {
        super(context);
    }

    public void setLocalControllerListener(ILocalControllerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onStartClick() {
        if (listener != null) listener.startPlay();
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
        if (listener != null) listener.playNext();
    }

    @Override
    protected void onPlaying(boolean first) {
        if (listener != null) listener.localPlayStart();
    }

    @Override
    protected void onPaused() {
        if (listener != null) listener.LocalPlayPause();
    }

    /**
     * Left empty, so completion and errors only show the base controller's message text.
     */
    @Override
    protected void onCompleted() {
    }

    @Override
    protected void onError() {
    }
}
