/*
 * Serializable holder for a single word string, read through getWord.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;

public class WordBean implements Serializable {
    private String word;

    public String getWord() {
        return word;
    }

}
