/*
 * Details of one live room: names, ids, teacher info, time, tag, and int codes for state,
 * subscription, flowers and type. Most fields are read-only; date and type can be reassigned, and
 * allowSendFlower can only be written through this class.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;

public class LiveVideoBean implements Serializable {
    private String roomName;
    private int nature;
    private int speak;
    private String telephone;
    private int roomId;
    private int sendFlowers;
    private int allowSendFlower;
    private int liveState;
    private int subscribe;
    private String tag;
    private String liveTime;
    private String teacherName;
    private String teacherPhoto;
    private String date;
    /**
     * type is an int code with a setter, so a caller can reassign it after the object is built.
     */
    private int type;
    /**
     * ccRoomId and ccId are strings while roomId is an int, so the two kinds of id cannot be
     * swapped without conversion.
     */
    private String ccRoomId;
    private String ccId;

    public String getRoomName() {
        return roomName;
    }

    public int getNature() {
        return nature;
    }

    public int getSpeak() {
        return speak;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getSendFlowers() {
        return sendFlowers;
    }

    public void setAllowSendFlower(int allowSendFlower) {
        this.allowSendFlower = allowSendFlower;
    }

    public int getLiveState() {
        return liveState;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public String getTag() {
        return tag;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherPhoto() {
        return teacherPhoto;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCcRoomId() {
        return ccRoomId;
    }

    public String getCcId() {
        return ccId;
    }

}
