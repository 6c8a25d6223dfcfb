/*
 * One exercise question with its metadata and answers. For composite questions it also holds a
 * list of CaseAnalysisItemBean sub-questions. Every field has a getter and a setter, and clone
 * returns a shallow copy, so a copy and its original can differ in scalar fields but share nested
 * objects.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;
import java.util.List;

public class ChapterExerciseBean implements Serializable, Cloneable {
    private int parentPosition;
    private int needExplain;
    private int id;
    private int state;
    private int subjectType;
    /**
     * Not copied by clone; both copies point to the same list and the same sub-question objects.
     */
    private List<CaseAnalysisItemBean> topicList;
    private int result;
    private String subject;
    private String rightAnswer;
    private String analysisAnswer;
    private String answer;
    private String userAnswer;
    private String imageDomain;
    private String describe;
    private String title;

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public int getNeedExplain() {
        return needExplain;
    }

    public void setNeedExplain(int needExplain) {
        this.needExplain = needExplain;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    public List<CaseAnalysisItemBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<CaseAnalysisItemBean> topicList) {
        this.topicList = topicList;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public String getAnalysisAnswer() {
        return analysisAnswer;
    }

    public void setAnalysisAnswer(String analysisAnswer) {
        this.analysisAnswer = analysisAnswer;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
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

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Object.clone copies each field as it is. topicList and its items are therefore shared:
     * setting a sub-question's userAnswer through the copy also shows in the original. Strings and
     * ints need no deeper copy because strings are immutable.
     */
    @Override
    public ChapterExerciseBean clone() {
        try {
            return (ChapterExerciseBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since the class implements Cloneable. AssertionError keeps the
            // checked exception out of clone's signature.
            throw new AssertionError(e);
        }
    }
}
