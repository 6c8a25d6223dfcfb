/*
 * Holds a subject name and an id with a mutable check flag. id has no setter, so only reflection
 * or deserialization sets it, and check starts false.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;

public class LiveCourseBean implements Serializable {
    private String subjectName;
    private boolean check;
    private int id;

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getId() {
        return id;
    }

}
