/*
 * Read-only holder of a single int flowerNumber, 0 until set externally.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;

public class FlowerNumberBean implements Serializable {
    private int flowerNumber;

    public int getFlowerNumber() {
        return flowerNumber;
    }

}
