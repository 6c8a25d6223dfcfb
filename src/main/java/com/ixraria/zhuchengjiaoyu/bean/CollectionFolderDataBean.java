/*
 * Question-set entry in a collection list, with id, title, headline, easyType, topicBankType,
 * viewer count, type, question count and finished count. Each field is readable and writable.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;

public class CollectionFolderDataBean implements Serializable {

    public void setType(int type) {
        this.type = type;
    }

    private int id;
    private String title;
    private int finishNum;
    private String headLine;
    private int easyType;
    private int topicBankType;
    private int viewers;
    private int type;
    private int topicNum;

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

    public int getFinishNum() {
        return finishNum;
    }

    public void setFinishNum(int finishNum) {
        this.finishNum = finishNum;
    }

    public String getHeadLine() {
        return headLine;
    }

    public void setHeadLine(String headLine) {
        this.headLine = headLine;
    }

    public int getEasyType() {
        return easyType;
    }

    public void setEasyType(int easyType) {
        this.easyType = easyType;
    }

    public int getTopicBankType() {
        return topicBankType;
    }

    public void setTopicBankType(int topicBankType) {
        this.topicBankType = topicBankType;
    }

    public int getViewers() {
        return viewers;
    }

    public void setViewers(int viewers) {
        this.viewers = viewers;
    }

    public int getType() {
        return type;
    }

    /**
     * topicNum and finishNum are independent fields; a ratio such as 3 of 10 done is left for
     * callers to compute.
     */
    public int getTopicNum() {
        return topicNum;
    }

    public void setTopicNum(int topicNum) {
        this.topicNum = topicNum;
    }

}
