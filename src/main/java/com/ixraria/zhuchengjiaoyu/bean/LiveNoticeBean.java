/*
 * Read-only group of LiveVideoBean rooms under one date string; room may be null.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;
import java.util.List;

public class LiveNoticeBean implements Serializable {
    private List<LiveVideoBean> room;
    private String date;

    public List<LiveVideoBean> getRoom() {
        return room;
    }

    public String getDate() {
        return date;
    }

}
