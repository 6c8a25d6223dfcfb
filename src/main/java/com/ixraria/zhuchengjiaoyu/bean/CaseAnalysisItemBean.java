/*
 * One sub-question of a case-analysis item, usable as a BaseQuickAdapter multi-type row, because
 * getItemType returns the settable itemType. It carries question text, resolution, correct and
 * user answers, a result and scores. userAnswer, result and score are writable, so an answer and
 * its outcome can be recorded on the object itself.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class CaseAnalysisItemBean implements Serializable, MultiItemEntity {
    private int parentId;

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    private int topicType;
    private int itemType;
    private String describe;
    private String title;
    private String topicResolve;
    private String answer;
    private String userAnswer;
    private int id;
    private int result;
    private double topicScore;
    private double score;

    public int getTopicType() {
        return topicType;
    }

    /**
     * Required by MultiItemEntity; a multi-type adapter maps this value to a row layout.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getDescribe() {
        return describe;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicResolve() {
        return topicResolve;
    }

    public String getAnswer() {
        return answer;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public int getId() {
        return id;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Only topicScore has a getter; score is written through setScore.
     */
    public double getTopicScore() {
        return topicScore;
    }

    public void setScore(double score) {
        this.score = score;
    }

}
