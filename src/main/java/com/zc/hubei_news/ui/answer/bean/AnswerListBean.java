/*
 * Holds one expert's id, name, description and image URL, each with a getter and setter. id reads
 * 0 and the strings null until set. ProfessorDataBean.ChannelJSONBean has the same four fields and
 * adds introduction.
 */
package com.zc.hubei_news.ui.answer.bean;

/**
 * 在线问答的专家（栏目）
 */
public class AnswerListBean {
    private int id;
    private String name;
    private String description;
    private String imgUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
