/*
 * Read-only study summary: an exam season name, media total and studied counts, and study, right
 * and total counts for the chapter, old exam and simulation categories. Nothing here derives
 * progress. A caller computing mediaStudyNum / mediaTotalNum must guard against a zero total, and
 * int division turns 3/10 into 0.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;

public class MyStudyBean implements Serializable {
    private String examSeasonName;
    private int mediaTotalNum;
    private int mediaStudyNum;
    private int chapterStudy;
    private int chapterRight;
    private int chapterTotal;
    private int oldExamStudy;
    private int oldExamTotal;
    private int simulationStudy;
    private int simulationTotal;

    public String getExamSeasonName() {
        return examSeasonName;
    }

    public int getMediaTotalNum() {
        return mediaTotalNum;
    }

    public int getMediaStudyNum() {
        return mediaStudyNum;
    }

    public int getChapterStudy() {
        return chapterStudy;
    }

    public int getChapterRight() {
        return chapterRight;
    }

    public int getChapterTotal() {
        return chapterTotal;
    }

    public int getOldExamStudy() {
        return oldExamStudy;
    }

    public int getOldExamTotal() {
        return oldExamTotal;
    }

    public int getSimulationStudy() {
        return simulationStudy;
    }

    public int getSimulationTotal() {
        return simulationTotal;
    }

}
