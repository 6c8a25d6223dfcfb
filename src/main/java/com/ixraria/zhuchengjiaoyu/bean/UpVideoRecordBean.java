/*
 * Serializable record of one media item's duration, chapter, status and media id, set and read
 * through plain accessors.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;

public class UpVideoRecordBean implements Serializable {

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    /**
     * duration is a long while the others are ints; every field reads 0 until its setter runs.
     */
    private long duration;
    private int chapterId;
    private int status;
    private int mediaId;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMediaId() {
        return mediaId;
    }

}
