/*
 * Plays one video URL with MediaPlayer, drawing onto a TextureView that sits under a swappable
 * controller inside one inner container. Callers set the URL and the controller, then call start;
 * start tells the manager this player is current, which releases any other player. State changes
 * other than the reset to idle go through setState, so the controller redraws and forwards its
 * hooks. release saves the playback position by URL so a later start can seek back to it. Full
 * screen moves the whole container into the activity's content view and back.
 */
package com.ixraria.zhuchengjiaoyu.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixraria.zhuchengjiaoyu.util.Util;

import java.io.IOException;
import java.util.Map;

/**
 * 视频播放器：MediaPlayer 画到 TextureView 上，控制器盖在上面
 */
public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    public static final int TYPE_IJK = 111;
    public static final int TYPE_NATIVE = 222;

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 7;

    private int playerType = TYPE_NATIVE;
    /**
     * Changes only through setState, except in releasePlayer, which resets it to IDLE without
     * telling the controller.
     */
    private int state = STATE_IDLE;
    private String url;
    private Map<String, String> headers;
    /**
     * When true, start seeks to the position saved for the URL and skipToPosition is ignored.
     */
    private boolean continueFromLastPosition = true;
    private long skipToPosition;
    private boolean fullScreen;

    /**
     * Holds the texture view and the controller, so both move together when entering or leaving
     * full screen.
     */
    private final FrameLayout container;
    private TextureView textureView;
    /**
     * Kept from onSurfaceTextureAvailable so that a MediaPlayer created later can draw on it at
     * once.
     */
    private SurfaceTexture surfaceTexture;
    private MediaPlayer mediaPlayer;
    private NiceVideoPlayerController controller;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new FrameLayout(context);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public int getPlayerType() {
        return playerType;
    }

    public void setController(NiceVideoPlayerController controller) {
        if (this.controller != null) {
            container.removeView(this.controller);
        }
        this.controller = controller;
        controller.reset();
        controller.setNiceVideoPlayer(this);
        container.addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void continueFromLastPosition(boolean continueFromLastPosition) {
        this.continueFromLastPosition = continueFromLastPosition;
    }

    /**
     * 开始播放时跳到的位置（毫秒）
     */
    void setSkipToPosition(long position) {
        skipToPosition = position;
    }

    public String getUrl() {
        return url;
    }

    public void start() {
        // Only an idle player with a URL starts. A call while preparing or playing does nothing;
        // restart handles the other states.
        if (state != STATE_IDLE || url == null) {
            return;
        }
        // Registering first lets the manager release any other player before this one opens its
        // own MediaPlayer.
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        mediaPlayer = new MediaPlayer();
        if (textureView == null) {
            textureView = new TextureView(getContext());
            textureView.setSurfaceTextureListener(this);
            // Index 0 keeps the video below the controller added by setController. The view is
            // created once and reused by later starts.
            container.addView(textureView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        // If there is no surface yet, onSurfaceTextureAvailable attaches it later.
        if (surfaceTexture != null) {
            mediaPlayer.setSurface(new Surface(surfaceTexture));
        }
        mediaPlayer.setOnPreparedListener(mp -> {
            setState(STATE_PREPARED);
            // Example: with continueFromLastPosition false and skipToPosition 30000, the player
            // seeks to 30 s. With it true and nothing saved, position is 0 and no seek happens.
            long position = continueFromLastPosition ? NiceUtil.getSavedPlayPosition(getContext(), url) : skipToPosition;
            if (position > 0) {
                mp.seekTo((int) position);
            }
            mp.start();
            setState(STATE_PLAYING);
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            // Resetting the saved position means the next start of this URL begins at zero.
            NiceUtil.savePlayPosition(getContext(), url, 0);
            setState(STATE_COMPLETED);
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_ERROR);
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            return true;
        });
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url), headers);
            mediaPlayer.prepareAsync();
            setState(STATE_PREPARING);
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            // The MediaPlayer is kept after a failure; restart from ERROR releases it before
            // building a new one.
            setState(STATE_ERROR);
        }
    }

    /**
     * Resumes a paused player, rebuilds the MediaPlayer after completion or error, and starts an
     * idle one. Preparing, prepared and playing players are left alone.
     */
    public void restart() {
        if (state == STATE_PAUSED && mediaPlayer != null) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
        } else if (state == STATE_COMPLETED || state == STATE_ERROR) {
            releasePlayer();
            start();
        } else if (state == STATE_IDLE) {
            start();
        }
    }

    public void pause() {
        if (state == STATE_PLAYING && mediaPlayer != null) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    public void seekTo(long position) {
        if (mediaPlayer != null && (state == STATE_PLAYING || state == STATE_PAUSED || state == STATE_PREPARED)) {
            mediaPlayer.seekTo((int) position);
        }
    }

    public void setSpeed(float speed) {
        // Speed needs API 23 and applies only while playing or paused. In other states the
        // controller reapplies it on the next switch to playing.
        if (mediaPlayer != null && Build.VERSION.SDK_INT >= 23 && (state == STATE_PLAYING || state == STATE_PAUSED)) {
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
            // Setting playback parameters can resume playback, so a paused player is paused again
            // and its state stays PAUSED.
            if (state == STATE_PAUSED) {
                mediaPlayer.pause();
            }
        }
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    public int getState() {
        return state;
    }

    public long getDuration() {
        // STATE_PREPARED and the values above it cover prepared, playing, paused and completed.
        // Idle, preparing and error report 0.
        return mediaPlayer != null && state >= STATE_PREPARED ? mediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return mediaPlayer != null && state >= STATE_PREPARED ? mediaPlayer.getCurrentPosition() : 0;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void enterFullScreen() {
        Activity activity = Util.scanForActivity(getContext());
        // Does nothing when already in full screen or when no activity is found for the context.
        if (fullScreen || activity == null) {
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The container leaves this view and is added to the content view with full-size params,
        // taking the video and controller with it.
        removeView(container);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container,
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullScreen = true;
    }

    public boolean exitFullScreen() {
        Activity activity = Util.scanForActivity(getContext());
        // Returns false and changes nothing when not in full screen or when no activity is found.
        // It returns true only after the container is moved back.
        if (!fullScreen || activity == null) {
            return false;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(container);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullScreen = false;
        return true;
    }

    /**
     * 释放播放器，记下播放位置
     */
    public void release() {
        // The position is saved before releasePlayer because getCurrentPosition needs the
        // MediaPlayer. A completed video saves 0, and other states leave any saved value
        // unchanged.
        if (isPlaying() || isPaused()) {
            NiceUtil.savePlayPosition(getContext(), url, getCurrentPosition());
        } else if (state == STATE_COMPLETED) {
            NiceUtil.savePlayPosition(getContext(), url, 0);
        }
        // Leaving full screen first puts the container back in this view before the player goes
        // idle.
        if (fullScreen) {
            exitFullScreen();
        }
        releasePlayer();
        // releasePlayer sets the state without notifying the controller, so the controller is
        // reset here to show the cover and the play label again.
        if (controller != null) {
            controller.reset();
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        state = STATE_IDLE;
    }

    private void setState(int state) {
        this.state = state;
        // Each change made here is pushed to the controller, which updates its labels and calls
        // its subclass hooks.
        if (controller != null) {
            controller.onPlayStateChanged(state);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceTexture = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(new Surface(surface));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returns false once a texture has been stored, so TextureView does not release it.
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
