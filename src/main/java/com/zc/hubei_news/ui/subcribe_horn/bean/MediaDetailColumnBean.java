/*
 * Describes one content column on a media account's detail page by its int id, display name and
 * int sort value, through plain getters and setters.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

/**
 * 自媒体号详情页的内容栏目
 */
public class MediaDetailColumnBean {
    private int id;
    private String name;
    private int sort;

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

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
