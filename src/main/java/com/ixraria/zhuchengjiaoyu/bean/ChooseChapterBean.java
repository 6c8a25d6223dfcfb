/*
 * Chapter row in a DataTree group list, with id, title and three question counts: total, finished
 * and correct.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;

public class ChooseChapterBean extends DataTree.GroupItem {
    private int totalNum;
    /**
     * finishNum and correctNum are stored as given; nothing here checks them against totalNum.
     */
    private int finishNum;
    private int id;
    private String title;
    private int correctNum;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getFinishNum() {
        return finishNum;
    }

    public void setFinishNum(int finishNum) {
        this.finishNum = finishNum;
    }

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

    public int getCorrectNum() {
        return correctNum;
    }

    public void setCorrectNum(int correctNum) {
        this.correctNum = correctNum;
    }

}
