package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;
import java.util.List;

public class HomeAuditionBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String name;
        private String viewers;
        private String teacherName;
        private String imageUrl;
        private String mediaUrl;
        private String time;
        private int medIdId;
        private String defaultMediaImage;

        public String getName() {
            return name;
        }

        public String getViewers() {
            return viewers;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        public String getTime() {
            return time;
        }

        public int getMedIdId() {
            return medIdId;
        }

        public String getDefaultMediaImage() {
            return defaultMediaImage;
        }

    }
}
