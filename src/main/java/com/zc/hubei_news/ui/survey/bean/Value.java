/*
 * Holds one answer string for a question, as a plain bean with a getter and setter.
 */
package com.zc.hubei_news.ui.survey.bean;

/**
 * 一道题答复的一个值（如填空题一个空里填写的答案）
 */
public class Value {
    private String answer;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
