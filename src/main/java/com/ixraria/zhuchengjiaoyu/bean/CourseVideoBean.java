/*
 * One course video node in a DataTree group list. It carries title, teacher, cover, URLs for
 * download, video and playback, duration, progress, status and download values, plus a parent
 * name. The five-argument constructor sets only cover, title, teacher, id and download. Every
 * other field keeps its Java default (null, 0 or false) until a setter fills it. The no-argument
 * constructor leaves every field at its default.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;

public class CourseVideoBean extends DataTree.GroupItem {

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }


    public CourseVideoBean() {
    }

    /**
     * Example: new CourseVideoBean(cover, title, teacher, 7, 1) gives getId() 7 and getDownload()
     * 1, while getPlayUrl() and getFatherName() stay null.
     */
    public CourseVideoBean(String videoImgUrl, String videoTitle, String videoTeacher, int id, int download) {
        this.videoImgUrl = videoImgUrl;
        this.videoTitle = videoTitle;
        this.videoTeacher = videoTeacher;
        this.id = id;
        this.download = download;
    }
    private String videoTitle;
    private String videoTeacher;
    private String downloadUrl;
    private String videoUrl;
    private String playUrl;
    private long duration;
    private int isPlaying;
    private int id;
    private String time;
    private String defaultMediaImage;
    private int media_status;
    private int progress;
    /**
     * Integer rather than int, so getUserId returns null while unset; unboxing that into an int
     * throws NullPointerException.
     */
    private Integer userId;
    private String videoImgUrl;
    private String videoPlayNum;
    private int download;
    private boolean video;
    private int random;
    private String aesRandom;
    private int offset;
    /**
     * Filled only through setFatherName; neither constructor sets it.
     */
    private String fatherName;

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoTeacher() {
        return videoTeacher;
    }

    public void setVideoTeacher(String videoTeacher) {
        this.videoTeacher = videoTeacher;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getIsPlaying() {
        return isPlaying;
    }

    public void setIsPlaying(int isPlaying) {
        this.isPlaying = isPlaying;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDefaultMediaImage() {
        return defaultMediaImage;
    }

    public void setDefaultMediaImage(String defaultMediaImage) {
        this.defaultMediaImage = defaultMediaImage;
    }

    public int getMedia_status() {
        return media_status;
    }

    public void setMedia_status(int media_status) {
        this.media_status = media_status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    public String getVideoPlayNum() {
        return videoPlayNum;
    }

    public void setVideoPlayNum(String videoPlayNum) {
        this.videoPlayNum = videoPlayNum;
    }

    public int getDownload() {
        return download;
    }

    public void setDownload(int download) {
        this.download = download;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public void setRandom(int random) {
        this.random = random;
    }

    public void setAesRandom(String aesRandom) {
        this.aesRandom = aesRandom;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getFatherName() {
        return fatherName;
    }

}
