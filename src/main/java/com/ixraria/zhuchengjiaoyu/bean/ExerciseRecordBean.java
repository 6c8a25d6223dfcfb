/*
 * Three-level read-only tree: an outer list of DatasBean groups, each with a creation date,
 * finishNum and rightNum totals, and a list of ChildBean entries that carry their own counts.
 * Nothing here assigns fields, so any list may be null and any count 0 until filled externally,
 * and callers walking datas and child must check for null.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;
import java.util.List;

public class ExerciseRecordBean implements Serializable {
    /**
     * This list is null, not empty, when it has never been set.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean implements Serializable {
        private List<ChildBean> child;
        private String createDate;
        private int finishNum;
        private int rightNum;
        /**
         * tempCreateDate is stored apart from createDate; the class does not derive one from the
         * other.
         */
        private String tempCreateDate;

        public List<ChildBean> getChild() {
            return child;
        }

        public String getCreateDate() {
            return createDate;
        }

        public int getFinishNum() {
            return finishNum;
        }

        public int getRightNum() {
            return rightNum;
        }

        public String getTempCreateDate() {
            return tempCreateDate;
        }

        public static class ChildBean implements Serializable {
            private int topicBankType;
            private int bankId;
            private int id;
            private int finishNum;
            private String title;
            private int viewers;
            private String year;
            private int easyType;
            private int score;
            private int duration;
            private int topicNum;
            /**
             * rightNum and finishNum exist both here and on DatasBean. The outer values are stored
             * rather than summed from the child entries, so nothing keeps the two in step.
             */
            private int rightNum;

            public int getTopicBankType() {
                return topicBankType;
            }

            public int getBankId() {
                return bankId;
            }

            public int getId() {
                return id;
            }

            public int getFinishNum() {
                return finishNum;
            }

            public String getTitle() {
                return title;
            }

            public int getViewers() {
                return viewers;
            }

            public String getYear() {
                return year;
            }

            public int getEasyType() {
                return easyType;
            }

            public int getScore() {
                return score;
            }

            public int getDuration() {
                return duration;
            }

            public int getTopicNum() {
                return topicNum;
            }

            public int getRightNum() {
                return rightNum;
            }

        }
    }
}
