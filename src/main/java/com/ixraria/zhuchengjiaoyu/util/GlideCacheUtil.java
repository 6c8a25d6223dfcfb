/*
 * Reports and clears Glide's image cache through one shared instance. getCacheSize sums file
 * lengths recursively under Glide's default internal disk cache folder and formats the total.
 * clearImageAllCache clears memory on the main thread and the disk cache off it.
 */
package com.ixraria.zhuchengjiaoyu.util;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import java.io.File;
import java.math.BigDecimal;

/**
 * Glide 图片缓存的大小和清除
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 磁盘缓存大小，如 "1.25MB"
     */
    public String getCacheSize(Context context) {
        // Only the folder that InternalCacheDiskCacheFactory uses by default inside getCacheDir is
        // measured; a cache placed elsewhere is not counted.
        return formatSize(folderSize(new File(context.getCacheDir(), InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR)));
    }

    /**
     * 清除内存缓存（主线程）和磁盘缓存（子线程）
     */
    public void clearImageAllCache(Context context) {
        // The application context is used so the background thread does not hold an Activity.
        Context app = context.getApplicationContext();
        // Glide requires clearMemory on the main thread and clearDiskCache off it, so a call from
        // a worker thread clears only the disk.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(app).clearMemory();
            new Thread(() -> Glide.get(app).clearDiskCache()).start();
        } else {
            Glide.get(app).clearDiskCache();
        }
    }

    private long folderSize(File file) {
        // A missing folder counts as 0 bytes, so an unused cache reports "0B".
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for an unreadable directory or on an I/O error; such a folder
        // adds nothing.
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static String formatSize(long size) {
        // Each step divides by 1024 and keeps the first unit whose value is below 1 in the next
        // unit; e.g. 1310720 bytes is 1280 KB, then 1.25 MB, giving "1.25MB".
        double kb = size / 1024.0;
        if (kb < 1) {
            // Below 1024 bytes the raw count is shown without decimals, e.g. 512 gives "512B".
            return size + "B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            // setScale(2, ROUND_HALF_UP) keeps two decimals, e.g. 1536 bytes gives "1.50KB".
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
