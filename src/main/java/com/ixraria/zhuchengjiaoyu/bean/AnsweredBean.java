/*
 * Record for one answered question. AlreadyAnsweredAdapter hides the unread dot when read is 0 and
 * reformats createDate and title, so both must be non-null there.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;

public class AnsweredBean implements Serializable {
    private int id;
    private int read;
    private String createDate;
    private String title;

    public int getId() {
        return id;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getTitle() {
        return title;
    }

}
