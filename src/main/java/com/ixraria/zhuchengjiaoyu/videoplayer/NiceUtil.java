/*
 * Static helpers for the player. They format millisecond times as clock text and keep per-video
 * values in private shared preferences: playback positions keyed by URL, durations keyed by title,
 * and cover image addresses written elsewhere.
 */
package com.ixraria.zhuchengjiaoyu.videoplayer;

import android.content.Context;

import java.util.Locale;

/**
 * 播放器工具：时间格式化，记录播放位置、视频时长，读取课程截图地址
 */
public class NiceUtil {

    /**
     * 毫秒转为 "mm:ss"，一小时以上为 "HH:mm:ss"
     */
    public static String formatTime(long milliseconds) {
        // Zero and negative times both give "00:00".
        if (milliseconds <= 0) {
            return "00:00";
        }
        // Partial seconds are dropped. 3725000 ms is 3725 s, which gives hours 1, minutes 2 and
        // seconds 5, so "01:02:05"; 65000 ms gives "01:05".
        long totalSeconds = milliseconds / 1000;
        long seconds = totalSeconds % 60;
        long minutes = totalSeconds / 60 % 60;
        long hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    public static void savePlayPosition(Context context, String url, long position) {
        context.getSharedPreferences("NICE_VIDEO_PALYER_PLAY_POSITION", Context.MODE_PRIVATE).edit().putLong(url, position).apply();
    }

    public static long getSavedPlayPosition(Context context, String url) {
        // A URL with no saved entry reads as 0, which the player treats as starting from the
        // beginning.
        return context.getSharedPreferences("NICE_VIDEO_PALYER_PLAY_POSITION", Context.MODE_PRIVATE).getLong(url, 0);
    }

    public static void saveVideoDuration(Context context, String title, long duration) {
        context.getSharedPreferences("NICE_VIDEO_DURATION", Context.MODE_PRIVATE).edit().putLong(title, duration).apply();
    }

    public static long getVideoDuration(Context context, String title) {
        return context.getSharedPreferences("NICE_VIDEO_DURATION", Context.MODE_PRIVATE).getLong(title, 0);
    }

    /**
     * 课程列表记下的视频截图地址（键为分类标题加视频标题）
     */
    public static String getVideoImgUrl(Context context, String key) {
        // Returns an empty string when no address was stored under the key.
        return context.getSharedPreferences("video_img", Context.MODE_PRIVATE).getString(key, "");
    }
}
