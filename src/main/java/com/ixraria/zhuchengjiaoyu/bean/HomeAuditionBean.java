/*
 * Gson-mapped list of DataBean entries. Each entry holds a name, a viewer count, a teacher name,
 * image and media urls, a time string, an int media id and a default image.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeAuditionBean implements Serializable {
    @SerializedName("datas")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String name;
        private int viewers;
        @SerializedName("teacher_name")
        private String teacherName;
        @SerializedName("image_url")
        private String imageUrl;
        @SerializedName("media_url")
        private String mediaUrl;
        private String time;
        /**
         * The JSON key "media_id" fills medIdId, and the getter keeps the field's spelling.
         */
        @SerializedName("media_id")
        private int medIdId;
        private String defaultMediaImage;

        public String getName() {
            return name;
        }

        public int getViewers() {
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
