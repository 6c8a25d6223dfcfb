/*
 * Mutable pair of a title and an img string, both null until their setters run.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;

public class ImageTitleBean implements Serializable {
    private String title;
    private String img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

}
