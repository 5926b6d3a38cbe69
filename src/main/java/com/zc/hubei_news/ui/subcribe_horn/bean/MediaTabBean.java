/*
 * Describes one tab on a media account's detail page: its own int id, an int freChannelId stored
 * alongside it, and a display name, all through plain getters and setters.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

/**
 * 自媒体号详情页的栏目（tab）
 */
public class MediaTabBean {
    private int id;
    private int freChannelId;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFreChannelId() {
        return freChannelId;
    }

    public void setFreChannelId(int freChannelId) {
        this.freChannelId = freChannelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
