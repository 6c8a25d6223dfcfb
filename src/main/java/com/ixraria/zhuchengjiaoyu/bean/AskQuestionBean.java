/*
 * Mutable form for a new question: type, title, description, tag, category, picture entries and
 * file strings, all set through setters. Because it is Serializable, the whole form can be passed
 * between components as one object.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AskQuestionBean implements Serializable {
    private int problemsType;
    private String title;
    private String describe;
    private String tag;
    private int category;
    /**
     * Each Pic pairs a key string with a long size.
     */
    private List<Pic> picList;
    private ArrayList<String> file;

    public int getProblemsType() {
        return problemsType;
    }

    public void setProblemsType(int problemsType) {
        this.problemsType = problemsType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public List<Pic> getPicList() {
        return picList;
    }

    public void setPicList(List<Pic> picList) {
        this.picList = picList;
    }

    public ArrayList<String> getFile() {
        return file;
    }

    public void setFile(ArrayList<String> file) {
        this.file = file;
    }

    /**
     * Static nested, so it serializes without holding a reference to an AskQuestionBean instance.
     */
    public static class Pic implements Serializable {
        private String key;
        private long size;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

    }
}
