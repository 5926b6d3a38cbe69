/*
 * Models a response for the points home screen. A top-level status code and message wrap a
 * DataBean, which holds sign-in counters, score totals, a list of score rules and a per-day
 * sign-in table. Every class here implements Serializable, so the whole object graph can go
 * through Java serialization, for example as a Bundle or Intent extra. The classes only hold
 * values and do no checking. Any int never set stays 0, and any String or List stays null.
 */
package com.tj.tjjifeng.bean;

import java.io.Serializable;
import java.util.List;

public class UserIntegralHomeBean implements Serializable {

    private DataBean data;
    private String message;
    /**
     * suc is a plain int that this class never interprets. Callers decide which value means
     * success.
     */
    private int suc;

    public int getSuc() {
        return suc;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * DataBean must stay Serializable. Otherwise serializing the outer bean throws
     * NotSerializableException whenever data is non-null.
     */
    public static class DataBean implements Serializable{

        private int signDays;
        private int signContinueDay;
        private int signContinueScore;
        private int signDayScore;
        /**
         * signToday is an int, not a boolean. The bean gives it no meaning, so its allowed values
         * come from whatever fills it.
         */
        private int signToday;
        private int totalScore;
        private int todayTotalScore;
        /**
         * The field is typed as List, so serialization succeeds only if the concrete list put here
         * is serializable, along with each of its elements. An ArrayList of these beans qualifies.
         */
        private List<ScoreRuleListBean> scoreRuleList;
        private List<DaySignScoreBean> daySignScore;
        /**
         * The spelling singEndDayScore is shared by the field, getter and setter. Keep all three
         * in step if any is renamed.
         */
        private int singEndDayScore;

        public int getSingEndDayScore() {
            return singEndDayScore;
        }

        public void setSingEndDayScore(int singEndDayScore) {
            this.singEndDayScore = singEndDayScore;
        }

        public int getSignDays() {
            return signDays;
        }

        public void setSignDays(int signDays) {
            this.signDays = signDays;
        }

        public int getSignContinueDay() {
            return signContinueDay;
        }

        public void setSignContinueDay(int signContinueDay) {
            this.signContinueDay = signContinueDay;
        }

        public int getSignContinueScore() {
            return signContinueScore;
        }

        public void setSignContinueScore(int signContinueScore) {
            this.signContinueScore = signContinueScore;
        }

        public int getSignDayScore() {
            return signDayScore;
        }

        public void setSignDayScore(int signDayScore) {
            this.signDayScore = signDayScore;
        }

        public int getSignToday() {
            return signToday;
        }

        public void setSignToday(int signToday) {
            this.signToday = signToday;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public int getTodayTotalScore() {
            return todayTotalScore;
        }

        public void setTodayTotalScore(int todayTotalScore) {
            this.todayTotalScore = todayTotalScore;
        }

        public List<ScoreRuleListBean> getScoreRuleList() {
            return scoreRuleList;
        }

        public void setScoreRuleList(List<ScoreRuleListBean> scoreRuleList) {
            this.scoreRuleList = scoreRuleList;
        }

        public List<DaySignScoreBean> getDaySignScore() {
            return daySignScore;
        }

        public void setDaySignScore(List<DaySignScoreBean> daySignScore) {
            this.daySignScore = daySignScore;
        }

        /**
         * One score rule entry, stored as given. Nothing checks that score, dayCount or
         * availableTimesPerDay is non-negative.
         */
        public static class ScoreRuleListBean implements Serializable {

            private int score;
            private int dayCount;
            private String description;
            private int availableTimesPerDay;

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getDayCount() {
                return dayCount;
            }

            public void setDayCount(int dayCount) {
                this.dayCount = dayCount;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getAvailableTimesPerDay() {
                return availableTimesPerDay;
            }

            public void setAvailableTimesPerDay(int availableTimesPerDay) {
                this.availableTimesPerDay = availableTimesPerDay;
            }
        }

        /**
         * One row of the per-day sign-in table, keyed by dayKey. The list enforces no order or
         * uniqueness on dayKey, so code that looks up a day must cope with gaps and duplicates.
         */
        public static class DaySignScoreBean implements Serializable {

            private int dayKey;
            private int dayExpPer;
            private int dayScorePer;

            public int getDayKey() {
                return dayKey;
            }

            public void setDayKey(int dayKey) {
                this.dayKey = dayKey;
            }

            public int getDayExpPer() {
                return dayExpPer;
            }

            public void setDayExpPer(int dayExpPer) {
                this.dayExpPer = dayExpPer;
            }

            public int getDayScorePer() {
                return dayScorePer;
            }

            public void setDayScorePer(int dayScorePer) {
                this.dayScorePer = dayScorePer;
            }
        }
    }
}
