/*
 * Mutable record that combines a bank entry's descriptive fields (title, headLine, type,
 * difficulty, score, duration, topic count, viewers) with progress fields (recordId, state,
 * finishNum, rightNum, userScore) and a homeTest flag.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;

public class OldSimulationBean implements Serializable {
    private int recordId;
    private int state;
    /**
     * type is a String while topicBankType is an int; they are separate fields, not two forms of
     * one value.
     */
    private String type;
    private int id;
    private int viewers;
    private String headLine;
    private String title;
    private int easyType;
    /**
     * score is an int while userScore is a double, so a comparison promotes score to double; a
     * userScore of 72.5 against a score of 100 keeps its fraction.
     */
    private int score;
    /**
     * duration is a plain int, and this class fixes no unit for it.
     */
    private int duration;
    private int topicBankState;
    private int finishNum;
    /**
     * finishNum and topicNum are independent ints. Nothing here keeps finishNum at or below
     * topicNum, and a ratio between them needs a zero check on topicNum.
     */
    private int topicNum;
    private double userScore;
    private int rightNum;
    /**
     * homeTest starts false, and isHomeTest follows the boolean getter naming convention that bean
     * tools rely on.
     */
    private boolean homeTest;
    private int topicBankType;

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getViewers() {
        return viewers;
    }

    public void setViewers(int viewers) {
        this.viewers = viewers;
    }

    public String getHeadLine() {
        return headLine;
    }

    public void setHeadLine(String headLine) {
        this.headLine = headLine;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getEasyType() {
        return easyType;
    }

    public void setEasyType(int easyType) {
        this.easyType = easyType;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getTopicBankState() {
        return topicBankState;
    }

    public void setTopicBankState(int topicBankState) {
        this.topicBankState = topicBankState;
    }

    public int getFinishNum() {
        return finishNum;
    }

    public void setFinishNum(int finishNum) {
        this.finishNum = finishNum;
    }

    public int getTopicNum() {
        return topicNum;
    }

    public void setTopicNum(int topicNum) {
        this.topicNum = topicNum;
    }

    public double getUserScore() {
        return userScore;
    }

    public void setUserScore(double userScore) {
        this.userScore = userScore;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public boolean isHomeTest() {
        return homeTest;
    }

    public void setHomeTest(boolean homeTest) {
        this.homeTest = homeTest;
    }

    public int getTopicBankType() {
        return topicBankType;
    }

    public void setTopicBankType(int topicBankType) {
        this.topicBankType = topicBankType;
    }

}
