/*
 * Immutable value for one image, holding its path, time, name and remote flag; Serializable, so
 * lists of it can travel in Intent extras.
 */
package com.ixraria.zhuchengjiaoyu.imageselector.entry;

import java.io.Serializable;

/**
 * 一张图片：本地路径或网络地址
 */
public class Image implements Serializable {

    private final String path;
    private final long time;
    private final String name;
    private final boolean isNet;

    public Image(String path, long time, String name) {
        // Defaults isNet to false; PreviewActivity still treats paths that start with http as
        // remote.
        this(path, time, name, false);
    }

    public Image(String path, long time, String name, boolean isNet) {
        this.path = path;
        this.time = time;
        this.name = name;
        this.isNet = isNet;
    }

    public String getPath() {
        return path;
    }

    public long getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public boolean isNet() {
        return isNet;
    }
}
