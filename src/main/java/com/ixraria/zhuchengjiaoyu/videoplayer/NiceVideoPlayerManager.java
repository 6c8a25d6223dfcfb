/*
 * Singleton that tracks the one current player. It releases the previous player when another
 * starts and offers resume, release and back-key handling for the current one.
 */
package com.ixraria.zhuchengjiaoyu.videoplayer;

/**
 * 当前播放器的管理：同一时间只有一个播放器在播放
 */
public class NiceVideoPlayerManager {

    private static final NiceVideoPlayerManager INSTANCE = new NiceVideoPlayerManager();
    private NiceVideoPlayer current;

    public static NiceVideoPlayerManager instance() {
        return INSTANCE;
    }

    void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        // Registering the same player again keeps it and does not release it.
        if (current != player) {
            releaseNiceVideoPlayer();
            current = player;
        }
    }

    public void resumeNiceVideoPlayer() {
        if (current != null && current.isPaused()) {
            current.restart();
        }
    }

    public void releaseNiceVideoPlayer() {
        if (current != null) {
            current.release();
            current = null;
        }
    }

    /**
     * 全屏时按返回键退出全屏
     *
     * @return 是否处理了返回键
     */
    public boolean onBackPressd() {
        // True only when a current player is in full screen and has been moved back; otherwise the
        // key is left to the caller.
        return current != null && current.isFullScreen() && current.exitFullScreen();
    }
}
