/*
 * One chat message for a multi-type list. itemType picks the row layout, and the message carries
 * sender id, name, avatar, text, time, and private and publisher flags.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ChatEntity implements Serializable, MultiItemEntity {
    private boolean isPrivate;
    private String userAvatar;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    private boolean publisher;
    private int itemType;
    private String userId;
    private String msg;
    private String time;
    private String userName;

    public void setPublisher(boolean publisher) {
        this.publisher = publisher;
    }

    /**
     * Required by MultiItemEntity; a multi-type adapter maps this value to a row layout.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getUserId() {
        return userId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserName() {
        return userName;
    }

}
