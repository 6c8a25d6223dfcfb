/*
 * Read-only pair of an int areaId and an areaName string, set only externally.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;

public class ProvinceBean implements Serializable {
    private int areaId;
    private String areaName;

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

}
