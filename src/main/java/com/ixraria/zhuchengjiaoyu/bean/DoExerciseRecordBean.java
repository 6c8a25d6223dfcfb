/*
 * Mutable record that ties a question id to a bank id and type, along with an answer string, an
 * int result, a double score and a state.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;

public class DoExerciseRecordBean implements Serializable {

    /**
     * This setter sits ahead of the fields; Java allows members in any order, so its placement has
     * no effect.
     */
    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    private int topicBankId;
    private int topicId;
    private String answer;
    private int result;
    /**
     * score is a double, so a value such as 2.5 keeps its fraction, unlike the int fields.
     */
    private double score;
    private int topicBankType;
    private int state;

    public int getTopicBankId() {
        return topicBankId;
    }

    public void setTopicBankId(int topicBankId) {
        this.topicBankId = topicBankId;
    }

    public int getTopicId() {
        return topicId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getTopicBankType() {
        return topicBankType;
    }

    public void setTopicBankType(int topicBankType) {
        this.topicBankType = topicBankType;
    }

    public void setState(int state) {
        this.state = state;
    }

}
