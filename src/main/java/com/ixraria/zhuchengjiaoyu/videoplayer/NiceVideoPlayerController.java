/*
 * Abstract overlay drawn over the player, built in code: a cover image, a title, a center message,
 * and a bottom bar with play, length, speed, episode list and full-screen buttons. The player
 * calls setNiceVideoPlayer and onPlayStateChanged; each state updates the labels and then calls an
 * abstract hook. Play, list and message clicks go to further hooks, so subclasses decide what
 * starting, replaying, retrying and moving to the next video mean. Methods that act on the player
 * do nothing until a player has been set.
 */
package com.ixraria.zhuchengjiaoyu.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixraria.zhuchengjiaoyu.bean.CourseVideoBean;

/**
 * 播放器控制器：封面、标题、时长、播放/暂停、倍速、全屏、选集、重试
 */
public abstract class NiceVideoPlayerController extends FrameLayout {

    /**
     * Speed steps cycled by the speed button, in this order.
     */
    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f};

    protected NiceVideoPlayer player;
    protected final ImageView cover;
    protected final TextView titleText;
    protected final TextView lengthText;
    protected final TextView playText;
    protected final TextView speedText;
    protected final TextView fullScreenText;
    protected final TextView listText;
    protected final TextView messageText;
    /**
     * Set only by playError and cleared by subclasses; showError, used for the ERROR state, does
     * not set it.
     */
    protected boolean errorShown;
    private int speedIndex;
    /**
     * Whether PLAYING has been seen since the last reset, so onPlaying reports a first play only
     * once.
     */
    private boolean played;

    public NiceVideoPlayerController(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleText = text(context);
        addView(titleText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        messageText = text(context);
        messageText.setVisibility(GONE);
        addView(messageText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0x80000000);
        playText = text(context);
        lengthText = text(context);
        speedText = text(context);
        listText = text(context);
        fullScreenText = text(context);
        listText.setText("选集");
        fullScreenText.setText("全屏");
        // Each bar button gets zero width and weight 1, so the five share the bar width equally.
        for (TextView t : new TextView[]{playText, lengthText, speedText, listText, fullScreenText}) {
            bar.addView(t, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        playText.setOnClickListener(v -> onPlayClick());
        speedText.setOnClickListener(v -> {
            // Wraps after the last step: index 3 (2.0X) plus one, modulo 4, returns to 0 (1.0X).
            speedIndex = (speedIndex + 1) % SPEEDS.length;
            setSpeed();
        });
        fullScreenText.setOnClickListener(v -> {
            if (player == null) return;
            if (player.isFullScreen()) player.exitFullScreen();
            else player.enterFullScreen();
        });
        listText.setOnClickListener(v -> onListClick());
        messageText.setOnClickListener(v -> onMessageClick());
        // No player is set during construction, so this only writes the "1.0X" label.
        setSpeed();
    }

    private static TextView text(Context context) {
        TextView t = new TextView(context);
        t.setTextColor(Color.WHITE);
        t.setGravity(Gravity.CENTER);
        // Padding is in pixels.
        t.setPadding(16, 16, 16, 16);
        return t;
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        this.player = player;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setLenght(String length) {
        lengthText.setText(length);
    }

    public ImageView imageView() {
        return cover;
    }

    /**
     * 应用当前倍速（默认 1.0X），点击倍速按钮切换
     */
    public void setSpeed() {
        // Uses the float's text form, so the labels read "1.0X", "1.25X", "1.5X" and "2.0X".
        speedText.setText(SPEEDS[speedIndex] + "X");
        if (player != null) {
            player.setSpeed(SPEEDS[speedIndex]);
        }
    }

    /**
     * 开始播放时跳到的位置（毫秒）
     */
    public void setPlayPositon(long position) {
        // Takes effect only after setController has attached a player. The next start uses the
        // position only when continuing from the last position is off.
        if (player != null) {
            player.setSkipToPosition(position);
        }
    }

    public void setContinuePlay(boolean continuePlay) {
        if (player != null) {
            player.continueFromLastPosition(continuePlay);
        }
    }

    /**
     * 全屏按钮的可见性（View.VISIBLE / GONE）
     */
    public void hideFullScreen(int visibility) {
        fullScreenText.setVisibility(visibility);
    }

    public void startPaly() {
        if (player != null) {
            player.restart();
        }
    }

    /**
     * 切换到列表里的另一个视频并开始播放
     */
    public void startVideoListitem(CourseVideoBean bean) {
        setTitle(bean.getVideoTitle());
        // Only the title changes; the player restarts with the URL it already has.
        startPaly();
    }

    /**
     * 重新播放同一个视频
     */
    public void replayVideo(CourseVideoBean bean) {
        setTitle(bean.getVideoTitle());
        if (player != null) {
            // Continuing from the last position stays off afterwards, so later starts also ignore
            // the saved position until setContinuePlay turns it back on.
            player.continueFromLastPosition(false);
            player.setSkipToPosition(0);
            player.restart();
        }
    }

    /**
     * 显示播放出错
     */
    public void playError() {
        errorShown = true;
        messageText.setText("播放出错，点击重试");
        messageText.setVisibility(View.VISIBLE);
    }

    /**
     * Called when the controller is attached and when the player is released.
     */
    void reset() {
        played = false;
        cover.setVisibility(VISIBLE);
        messageText.setVisibility(GONE);
        playText.setText("播放");
    }

    void onPlayStateChanged(int state) {
        switch (state) {
            case NiceVideoPlayer.STATE_PREPARING:
                messageText.setVisibility(GONE);
                break;
            case NiceVideoPlayer.STATE_PLAYING:
                cover.setVisibility(GONE);
                playText.setText("暂停");
                // Each new MediaPlayer starts at normal speed, so the chosen step is reapplied
                // whenever playback reaches PLAYING.
                setSpeed();
                // played is set after the hook, so first is true only on the first PLAYING after a
                // reset.
                onPlaying(!played);
                played = true;
                break;
            case NiceVideoPlayer.STATE_PAUSED:
                playText.setText("播放");
                onPaused();
                break;
            case NiceVideoPlayer.STATE_COMPLETED:
                playText.setText("重播");
                // Clicking this message goes to onMessageClick, the same hook the error message
                // uses.
                messageText.setText("播放完成，点击播放下一集");
                messageText.setVisibility(VISIBLE);
                onCompleted();
                break;
            case NiceVideoPlayer.STATE_ERROR:
                showError();
                onError();
                break;
            default:
                break;
        }
    }

    private void showError() {
        messageText.setText("播放出错，点击重试");
        messageText.setVisibility(VISIBLE);
    }

    private void onPlayClick() {
        if (player == null) return;
        // The order matters. PLAYING pauses, IDLE goes to the start hook and COMPLETED to the
        // replay hook. Paused, error, preparing and prepared fall through to restart, which acts
        // only on paused and error.
        if (player.isPlaying()) {
            player.pause();
        } else if (player.getState() == NiceVideoPlayer.STATE_IDLE) {
            onStartClick();
        } else if (player.getState() == NiceVideoPlayer.STATE_COMPLETED) {
            onReplayClick();
        } else {
            player.restart();
        }
    }

    protected abstract void onStartClick();

    protected abstract void onReplayClick();

    protected abstract void onListClick();

    protected abstract void onMessageClick();

    protected abstract void onPlaying(boolean first);

    protected abstract void onPaused();

    protected abstract void onCompleted();

    protected abstract void onError();
}
