/*
 * Gson-mapped popup payload: a type string and a list of HomeInnerBean entries, each with an id, a
 * name, a shortName and a click flag. Every field can be changed through its setter.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomePopupBean implements Serializable {
    /**
     * The JSON key "datas" fills dataList; if the key is missing, the list stays null.
     */
    @SerializedName("datas")
    private List<HomeInnerBean> dataList;
    private String type;

    public List<HomeInnerBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<HomeInnerBean> dataList) {
        this.dataList = dataList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class HomeInnerBean implements Serializable {
        /**
         * click starts false, and setClick changes it in memory only, leaving the other fields
         * alone.
         */
        private boolean click;
        private int id;
        private String name;
        private String shortName;

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

    }
}
