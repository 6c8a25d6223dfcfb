/*
 * Read-only record of one question, holding its text fields, the stored and user answers, and int
 * codes for type, state and result. Nothing in this class assigns the fields, so only reflection
 * or Java deserialization can give them values. Until then they keep their defaults of null or 0.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;

public class DaySubjectBean implements Serializable {
    private int id;
    private String title;
    private String answer;
    private int topicType;
    private String topicResolve;
    private String describe;
    private int state;
    private int result;
    private String userAnswer;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAnswer() {
        return answer;
    }

    public int getTopicType() {
        return topicType;
    }

    public String getTopicResolve() {
        return topicResolve;
    }

    public String getDescribe() {
        return describe;
    }

    public int getState() {
        return state;
    }

    public int getResult() {
        return result;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

}
