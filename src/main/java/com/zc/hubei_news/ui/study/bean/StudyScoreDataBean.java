/*
 * The response for the score history: a suc code and message, two summary values for the whole
 * history, and the list of StudyScoreBean rows.
 */
package com.zc.hubei_news.ui.study.bean;

import java.util.List;

/**
 * 学习积分列表的返回
 */
public class StudyScoreDataBean {
    private int suc;
    private String message;
    /**
     * studyScore is an int while totalTime is a string, so no arithmetic is done on the time here.
     */
    private int studyScore;//学习总积分
    private String totalTime;//总学习时长
    /**
     * Null until setData is called.
     */
    private List<StudyScoreBean> data;

    public int getSuc() {
        return suc;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStudyScore() {
        return studyScore;
    }

    public void setStudyScore(int studyScore) {
        this.studyScore = studyScore;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public List<StudyScoreBean> getData() {
        return data;
    }

    public void setData(List<StudyScoreBean> data) {
        this.data = data;
    }
}
