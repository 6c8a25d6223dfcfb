package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;

public class LiveVideoRawBean implements Serializable {
    private String data;

    public String getData() {
        return data;
    }

}
