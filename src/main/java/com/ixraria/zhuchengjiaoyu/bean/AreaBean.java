/*
 * Serializable id and name pair exposed through getters only.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;

public class AreaBean implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
