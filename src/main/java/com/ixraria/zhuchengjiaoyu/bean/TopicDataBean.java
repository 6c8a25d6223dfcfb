/*
 * Serializable value object carrying a topic's title, topic bank details, chapter exercise flag
 * and several int ids and counters, written and read through plain getters and setters with no
 * checks or conversion.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;

public class TopicDataBean implements Serializable {

    /**
     * Sets the id returned by getTopicId; defining it above the field declarations is legal Java,
     * since a method may use any field of its class.
     */
    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    /**
     * String fields read null until their setters run.
     */
    private String title;
    private String topicBankString;
    /**
     * Boolean property read through isChapterExercise, the JavaBean form for booleans, so bean and
     * serialization tools look for that name rather than getChapterExercise.
     */
    private boolean chapterExercise;
    private String topicBankType;
    /**
     * type, state and every id and counter here are plain ints that read 0 until set, so an unset
     * id cannot be told apart from an id of 0.
     */
    private int type;
    private int subjectId;
    private int intentId;
    private int state;
    private int topicBankId;
    private int recordId;
    private int finishNum;
    private int topicId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopicBankString() {
        return topicBankString;
    }

    public void setTopicBankString(String topicBankString) {
        this.topicBankString = topicBankString;
    }

    public boolean isChapterExercise() {
        return chapterExercise;
    }

    public void setChapterExercise(boolean chapterExercise) {
        this.chapterExercise = chapterExercise;
    }

    public String getTopicBankType() {
        return topicBankType;
    }

    public void setTopicBankType(String topicBankType) {
        this.topicBankType = topicBankType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getIntentId() {
        return intentId;
    }

    public void setIntentId(int intentId) {
        this.intentId = intentId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getTopicBankId() {
        return topicBankId;
    }

    public void setTopicBankId(int topicBankId) {
        this.topicBankId = topicBankId;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getFinishNum() {
        return finishNum;
    }

    public void setFinishNum(int finishNum) {
        this.finishNum = finishNum;
    }

    public int getTopicId() {
        return topicId;
    }

}
