/*
 * Holds the outcome of an answered question set: right and wrong answer counts, study duration and
 * accuracy, a portrait URL, the answer record id and score, and raffle fields. It is plain getters
 * and setters with no checks. Because it is Serializable, it can be passed whole between Android
 * components, for example as an Intent extra.
 */
package com.zc.hubei_news.ui.study.bean;

import java.io.Serializable;

public class AskSuccessData implements Serializable {

    private int rightNumber;
    private int wrongNumber;
    /**
     * Duration and accuracy are kept as strings, so their format is whatever the source supplied;
     * nothing here parses them.
     */
    private String studyDuration;
    private String accuracy;
    private String portraitUrl;
    private int questionAnswerId;
    private int score;
    private boolean isGrade;
    /**
     * The raffle flag, raffleId and raffleForm are stored independently; nothing here keeps them
     * consistent with one another.
     */
    private boolean isDrawRaffle;
    private int raffleId;
    private int raffleForm;

    public int getRightNumber() {
        return rightNumber;
    }

    public void setRightNumber(int rightNumber) {
        this.rightNumber = rightNumber;
    }

    public int getWrongNumber() {
        return wrongNumber;
    }

    public void setWrongNumber(int wrongNumber) {
        this.wrongNumber = wrongNumber;
    }

    public String getStudyDuration() {
        return studyDuration;
    }

    public void setStudyDuration(String studyDuration) {
        this.studyDuration = studyDuration;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public int getQuestionAnswerId() {
        return questionAnswerId;
    }

    public void setQuestionAnswerId(int questionAnswerId) {
        this.questionAnswerId = questionAnswerId;
    }



    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isGrade() {
        return isGrade;
    }

    public void setGrade(boolean grade) {
        isGrade = grade;
    }

    public boolean isDrawRaffle() {
        return isDrawRaffle;
    }

    public void setDrawRaffle(boolean drawRaffle) {
        isDrawRaffle = drawRaffle;
    }

    public int getRaffleId() {
        return raffleId;
    }

    public void setRaffleId(int raffleId) {
        this.raffleId = raffleId;
    }

    public int getRaffleForm() {
        return raffleForm;
    }

    public void setRaffleForm(int raffleForm) {
        this.raffleForm = raffleForm;
    }
}
