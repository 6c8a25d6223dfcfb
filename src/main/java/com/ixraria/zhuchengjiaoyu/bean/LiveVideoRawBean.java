/*
 * Parsed list of DataBean entries whose rooms are kept untyped.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 按日期分组的直播列表：每组一个日期和当天的直播间
 */
public class LiveVideoRawBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String date;
        /**
         * room holds plain Objects, so callers must check or convert each element before treating
         * it as a specific type such as LiveVideoBean.
         */
        private List<Object> room;

        public String getDate() {
            return date;
        }

        public List<Object> getRoom() {
            return room;
        }
    }
}
