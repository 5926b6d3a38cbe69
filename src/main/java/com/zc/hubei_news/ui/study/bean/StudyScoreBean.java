/*
 * One row of the study score history: a title, a date and a duration kept as ready-made strings,
 * plus an integer score.
 */
package com.zc.hubei_news.ui.study.bean;

/**
 * 学习积分记录
 */
public class StudyScoreBean {
    private String title;
    private String date;
    private int score;
    /**
     * Stored as text, unlike the int duration in MineStudyBean, so no unit conversion or
     * arithmetic happens here.
     */
    private String duration;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
