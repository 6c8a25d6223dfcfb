package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;

public class LiveNoticeBean implements Serializable {
    private String room;
    private String date;

    public String getRoom() {
        return room;
    }

    public String getDate() {
        return date;
    }

}
