/*
 * Read-only pair of a date string and an int state, set only from outside.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;

public class DateBean implements Serializable {
    private String date;
    private int state;

    public String getDate() {
        return date;
    }

    public int getState() {
        return state;
    }

}
