/*
 * Read-only holder of one liveTime string, null until set externally.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;

public class LiveDateBean implements Serializable {
    private String liveTime;

    public String getLiveTime() {
        return liveTime;
    }

}
