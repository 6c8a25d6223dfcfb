/*
 * Read-only set of four int counts for the chapter, old exam, simulation and day categories; each
 * stays 0 unless reflection or deserialization sets it.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;

public class ErrorCollectionCountBean implements Serializable {
    private int chapterCount;
    private int oldExamCount;
    private int simulationCount;
    private int dayCount;

    public int getChapterCount() {
        return chapterCount;
    }

    public int getOldExamCount() {
        return oldExamCount;
    }

    public int getSimulationCount() {
        return simulationCount;
    }

    public int getDayCount() {
        return dayCount;
    }

}
