/*
 * Plain holder for one points history entry; score and creation_time are strings, so callers must
 * parse them before any arithmetic, sorting or date handling.
 */
package com.zc.hubei_news.bean;

/**
 * 积分明细
 */
public class Integral {
    private String content;
    private String score;
    private String creation_time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }
}
