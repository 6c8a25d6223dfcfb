/*
 * Detects screenshots by observing the external images table of MediaStore. startListen registers
 * one ContentObserver on a main-thread Handler. Each change queries the newest image by DATE_ADDED
 * and reports its path when the image is at most 10 seconds old, was not already reported, and its
 * lowercased path contains a keyword. stopListen unregisters the observer, so each startListen
 * needs a matching stopListen.
 */
package com.ixraria.zhuchengjiaoyu.util;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * 监听截屏：相册新增的图片路径或名字含 "screenshot" 且刚刚生成时，回调其路径
 */
public class ScreenShotListenManager {

    /**
     * Matched against the lowercased path, so mixed case such as "Screenshot_" also matches.
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot", "screencapture", "screen_capture", "截屏", "截图"};
    /**
     * Compared with DATE_ADDED in seconds, so a change notification for an older image is ignored.
     */
    private static final long MAX_AGE_SECONDS = 10;

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    private final Context context;
    /**
     * The observer is built with this main-looper handler, so checkLatest and the listener run on
     * the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnScreenShotListener listener;
    private ContentObserver observer;
    /**
     * The last reported path; MediaStore can notify several times for one new image, and this
     * field stops duplicate onShot calls.
     */
    private String lastPath;

    private ScreenShotListenManager(Context context) {
        // The application context is held so a long-lived observer does not keep an Activity.
        this.context = context.getApplicationContext();
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        // A second startListen keeps the first observer instead of registering another.
        if (observer != null) {
            return;
        }
        observer = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                checkLatest();
            }
        };
        // true also delivers changes for descendant URIs, such as a single image's row.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stopListen() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            // Clearing observer lets a later startListen register again.
            observer = null;
        }
    }

    private void checkLatest() {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // Rows are sorted newest first, so only the first row is examined.
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            long added = cursor.getLong(1);
            // e.g. an image added at 100 s and checked at 112 s is 12 s old, over the limit, and
            // ignored; checked at 105 s it passes.
            if (path == null || path.equals(lastPath) || System.currentTimeMillis() / 1000 - added > MAX_AGE_SECONDS) {
                return;
            }
            String lower = path.toLowerCase(Locale.ROOT);
            for (String keyword : KEYWORDS) {
                if (lower.contains(keyword)) {
                    // The path is recorded before notifying, so a repeated notification for the
                    // same file returns early at the path check.
                    lastPath = path;
                    if (listener != null) {
                        listener.onShot(path);
                    }
                    return;
                }
            }
        }
    }
}
