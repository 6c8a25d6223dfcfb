/*
 * Plays a bundled MP3 asset on a birthday screen that shows the stored birthday text, with
 * play/pause, a seek bar and elapsed and total times. init prepares the player but playback waits
 * for the first tap. Each start creates a one-thread scheduler that copies the player position
 * into the seek bar every 50 ms, and each pause shuts that scheduler down. back() clears
 * "showBirthday", releases player and scheduler and finishes, for both the close button and the
 * Back key.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.birthday;

import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.thread.DefaultThreadFactory;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.videoplayer.NiceUtil;

import java.io.IOException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BirthdayActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private MediaPlayer mediaPlayer;
    private ImageView play_pause_img, cacle_img;
    /**
     * startTrackingTouch is true while the user drags the seek bar. playing starts true and is set
     * false only in back(), which stops the scheduled updates before the player is released.
     */
    private boolean startTrackingTouch = false, playing = true;
    private SeekBar seek_bar;
    private ScheduledExecutorService executorService;
    private TextView seek_bar_time_text, total_time_text, birthday_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday);
        findView();
        init();
        play_pause_img.setOnClickListener(this);
        cacle_img.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play_pause_img:
                playOrPause();
                break;
            case R.id.cacle_img:
                back();
                break;
        }
    }

    private void back() {
        playing = false;
        // commit writes synchronously, so the flag is stored before finish.
        getSharedPreferences("userinfo", MODE_PRIVATE).edit().putBoolean("showBirthday", false).commit();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (executorService != null) {
            executorService.shutdown();
            executorService = null;
        }
        finish();
    }

    private void playOrPause() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    play_pause_img.setImageResource(R.drawable.music_pause);
                    mediaPlayer.pause();
                    if (executorService != null)
                        executorService.shutdown();
                } else {
                    play_pause_img.setImageResource(R.drawable.music_play);
                    mediaPlayer.start();
                    mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
                    // A new executor is built on every start, since a shut-down executor accepts
                    // no tasks; it runs with no initial delay and a 50 ms period.
                    executorService = new ScheduledThreadPoolExecutor(1, new DefaultThreadFactory());
                    executorService.scheduleAtFixedRate(new Runnable() {
                        @Override
                        public void run() {
                            // 如果不写，则由拖动SeekBar改变进度的同时，也会改变自己，自己反过来又去改变进度
                            if (!startTrackingTouch && playing) {
                                seek_bar.setProgress(mediaPlayer.getCurrentPosition());

                            }
                        }
                    }, 0, 50, TimeUnit.MILLISECONDS);
                    // The listener is attached only once playback has started, so dragging before
                    // the first start neither seeks the player nor updates the elapsed text.
                    seek_bar.setOnSeekBarChangeListener(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!startTrackingTouch) {
            // The "/" suffix makes this read as elapsed/total beside total_time_text; the text
            // stays frozen while the user drags.
            seek_bar_time_text.setText(NiceUtil.formatTime(seekBar.getProgress()) + "/");
        }
        // Reaching the maximum, which is the track duration, switches the button to the paused
        // icon; the player is not restarted.
        if (seekBar.getProgress() == seekBar.getMax()) {
            play_pause_img.setImageResource(R.drawable.music_pause);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        startTrackingTouch = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        startTrackingTouch = false;
        // Progress and position share milliseconds because setMax used getDuration, so dragging to
        // half of a 60000 ms track seeks to 30000.
        mediaPlayer.seekTo(seekBar.getProgress());
        if (seekBar.getProgress() == seekBar.getMax()) {
            play_pause_img.setImageResource(R.drawable.music_pause);
        }
    }

    private void init() {
        birthday_text.setText(getSharedPreferences("userinfo", MODE_PRIVATE).getString("birthday", ""));
        seek_bar.getThumb().setColorFilter(Color.parseColor("#f78f6b"), PorterDuff.Mode.SRC_ATOP);
        mediaPlayer = new MediaPlayer();
        AudioManager mAudioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        // Reads the current ring-stream volume and writes that same value back; flag 0 shows no
        // volume UI.
        int maxVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
        mAudioManager.setStreamVolume(AudioManager.STREAM_RING, maxVolume, 0);
        try {
            AssetFileDescriptor assetFileDescriptor = getAssets().openFd("123.mp3");
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            // An asset is a region of the package file, so it is opened through a descriptor with
            // a start offset and a length.
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            mediaPlayer.prepare();
            // If loading throws, neither the seek bar range nor the total time is set.
            seek_bar.setMax(mediaPlayer.getDuration());
            total_time_text.setText(NiceUtil.formatTime(seek_bar.getMax()));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void findView() {
        play_pause_img = (ImageView) findViewById(R.id.play_pause_img);
        seek_bar = (SeekBar) findViewById(R.id.seek_bar);
        seek_bar_time_text = (TextView) findViewById(R.id.seek_bar_time_text);
        total_time_text = (TextView) findViewById(R.id.total_time_text);
        cacle_img = (ImageView) findViewById(R.id.cacle_img);
        birthday_text = (TextView) findViewById(R.id.birthday_text);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (mediaPlayer != null) {
                // Going to the background pauses playback and its updates; playback resumes only
                // through the button, which builds a new scheduler.
                play_pause_img.setImageResource(R.drawable.music_pause);
                mediaPlayer.pause();
                if (executorService != null)
                    executorService.shutdown();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back goes through back(), so the preference is cleared and the player released just
            // as with the close button. Other keys return false without reaching the default
            // handling.
            case KeyEvent.KEYCODE_BACK:
                back();
                return true;
        }
        return false;
    }
}
