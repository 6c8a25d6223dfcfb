/*
 * Read-only snapshot of practice statistics: study, right and total counts for the chapter, old
 * exam and simulation categories, plus overall totals and sign-in, day and correct-rate values.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;

public class ExerciseStatisticsBean implements Serializable {
    private int chapterStudy;
    private int chapterRight;
    private int chapterTotal;
    private int oldExamTotal;
    private int oldExamStudy;
    private int simulationTotal;
    private int simulationStudy;
    /**
     * isExistDayTopic is an int rather than a boolean, so callers compare it against numeric
     * codes.
     */
    private int isExistDayTopic;
    private int total;
    private int finishNum;
    private int right;
    private int signInType;
    private int day;
    /**
     * correctRate is an int, so it arrives as a whole number; nothing here computes it from right
     * and total.
     */
    private int correctRate;

    public int getChapterStudy() {
        return chapterStudy;
    }

    public int getChapterRight() {
        return chapterRight;
    }

    public int getChapterTotal() {
        return chapterTotal;
    }

    public int getOldExamTotal() {
        return oldExamTotal;
    }

    public int getOldExamStudy() {
        return oldExamStudy;
    }

    public int getSimulationTotal() {
        return simulationTotal;
    }

    public int getSimulationStudy() {
        return simulationStudy;
    }

    public int getIsExistDayTopic() {
        return isExistDayTopic;
    }

    public int getTotal() {
        return total;
    }

    public int getFinishNum() {
        return finishNum;
    }

    public int getRight() {
        return right;
    }

    public int getSignInType() {
        return signInType;
    }

    public int getDay() {
        return day;
    }

    public int getCorrectRate() {
        return correctRate;
    }

}
