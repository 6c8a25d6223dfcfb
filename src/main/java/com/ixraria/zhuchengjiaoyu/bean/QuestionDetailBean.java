/*
 * Read-only detail of one posted question: a number, type, creation date, poster name and portrait
 * url, title, description and a list of related image strings.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;
import java.util.List;

public class QuestionDetailBean implements Serializable {
    private int problemNumber;
    private int type;
    private String createDate;
    private String userName;
    private String title;
    private String describe;
    private String headPortraitUrl;
    /**
     * relatedImage may be null as well as empty, so callers should check both before iterating.
     */
    private List<String> relatedImage;

    public int getProblemNumber() {
        return problemNumber;
    }

    public int getType() {
        return type;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getUserName() {
        return userName;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public List<String> getRelatedImage() {
        return relatedImage;
    }

}
