/*
 * Mutable, cloneable record of one question with text, correct and user answers, analysis, image
 * domain, score, result and state, plus a nested CaseAnalysisItemBean list and a parentPosition
 * index. clone() makes a field-by-field copy, so scalars can diverge between copies while
 * topicList stays shared.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;
import java.util.List;

public class DoZhenTiBean implements Serializable, Cloneable {
    private int id;
    private String title;
    private String rightAnswer;
    private int subjectType;
    private String answer;
    private int state;
    private String analysisAnswer;
    private String userAnswer;
    private String imageDomain;
    private int needExplain;
    private double score;
    private int result;
    /**
     * This list is shared by reference after clone(): adding or removing items through one copy
     * shows in the other. Pass a new list to setTopicList to separate the two copies.
     */
    private List<CaseAnalysisItemBean> topicList;
    private int parentPosition;
    private String describe;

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

    public String getRightAnswer() {
        return rightAnswer;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAnalysisAnswer() {
        return analysisAnswer;
    }

    public void setAnalysisAnswer(String analysisAnswer) {
        this.analysisAnswer = analysisAnswer;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public String getImageDomain() {
        return imageDomain;
    }

    public void setImageDomain(String imageDomain) {
        this.imageDomain = imageDomain;
    }

    public int getNeedExplain() {
        return needExplain;
    }

    public void setNeedExplain(int needExplain) {
        this.needExplain = needExplain;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<CaseAnalysisItemBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<CaseAnalysisItemBean> topicList) {
        this.topicList = topicList;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public String getDescribe() {
        return describe;
    }


    /**
     * Overrides Object.clone with a public, covariant signature, so callers get a DoZhenTiBean
     * without casting.
     */
    @Override
    public DoZhenTiBean clone() {
        try {
            // super.clone() copies each field as it is: numbers by value, and Strings and
            // topicList by reference. Strings are immutable, so in practice only the list is
            // shared.
            return (DoZhenTiBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen, because the class implements Cloneable. AssertionError marks the
            // path as unreachable instead of making callers catch a checked exception.
            throw new AssertionError(e);
        }
    }
}
