/*
 * Groups a survey's id and title with its list of Vote questions. The class has only setters, so
 * no value can be read back through this class.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 问卷：由若干投票题组成
 */
public class Survey implements Serializable {
    private int id;
    private String title;
    private List<Vote> votes;

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVotes(List<Vote> votes) {
        this.votes = votes;
    }
}
