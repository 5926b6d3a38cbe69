/*
 * Maps the points history response as an outer data object holding a list of entries, one per
 * change to the user's points. Each entry keeps only score, description and creationTime; other
 * keys in the response have no field to land in and are dropped.
 */
package com.tj.tjjifeng.bean;

import java.util.List;

/**
 * 积分明细, read with Gson from the whole response.
 */
public class ScoreListByMemberIdBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null if the list key is absent, so check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One change of the user's points: the score (negative when spent), what it was for and when
         * (epoch milliseconds).
         */
        public static class ListBean {
            private int score;
            private String description;
            /**
             * Kept as a long because millisecond timestamps exceed the int limit of 2147483647.
             */
            private long creationTime;

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public long getCreationTime() {
                return creationTime;
            }

            public void setCreationTime(long creationTime) {
                this.creationTime = creationTime;
            }
        }
    }
}
