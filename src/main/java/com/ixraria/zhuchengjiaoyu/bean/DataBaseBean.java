/*
 * Mutable serializable record of a title, url, progress, size and id; every field keeps its Java
 * default (null or zero) until its setter runs.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;

public class DataBaseBean implements Serializable {
    private String title;
    private String url;
    private int progress;
    /**
     * size is a long, so values past the int limit of about 2.1 billion fit without overflow.
     */
    private long size;
    private int id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setId(int id) {
        this.id = id;
    }

}
