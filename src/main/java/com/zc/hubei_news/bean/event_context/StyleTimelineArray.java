/*
 * Serializable, so an instance can travel in an Intent or Bundle. No setter or constructor here
 * fills the six fields, so each keeps its default until deserialised.
 */
package com.zc.hubei_news.bean.event_context;

import java.io.Serializable;

/**
 * 内容卡片上的时间线条目
 */
public class StyleTimelineArray implements Serializable {
    private String title;
    private String url;
    private String pubTime;
    private String articleSource;
    private String picUrl;
    /**
     * Reads false unless a value for it was deserialised.
     */
    private boolean newest;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getPubTime() {
        return pubTime;
    }

    public String getArticleSource() {
        return articleSource;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public boolean isNewest() {
        return newest;
    }
}
