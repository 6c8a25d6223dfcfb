/*
 * Id and title pair in which Gson fills title from the JSON key "subject_name".
 */
package com.ixraria.zhuchengjiaoyu.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TabLayoutTitleBean implements Serializable {
    private int id;
    /**
     * Changing this key string breaks the mapping; renaming the field does not.
     */
    @SerializedName("subject_name")
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
