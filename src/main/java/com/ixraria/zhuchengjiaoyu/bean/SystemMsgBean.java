/*
 * Mutable message record with type, title, url, time and content strings, an int id, and two
 * booleans, readOrNot and check, that start false and can be flipped in memory.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;

public class SystemMsgBean implements Serializable {
    private boolean readOrNot;
    /**
     * check is stored apart from readOrNot, so toggling one leaves the other unchanged.
     */
    private boolean check;
    /**
     * messageType is a String, so comparisons against it must use equals, not ==.
     */
    private String messageType;
    private String title;
    private String url;
    /**
     * id starts at 0 until it is set.
     */
    private int id;
    private String time;
    private String content;

    public boolean isReadOrNot() {
        return readOrNot;
    }

    public void setReadOrNot(boolean readOrNot) {
        this.readOrNot = readOrNot;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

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

    public void setContent(String content) {
        this.content = content;
    }

}
