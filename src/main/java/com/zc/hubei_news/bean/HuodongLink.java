/*
 * Read-only holder with no setters, so values come only from deserialisation; activityId is boxed
 * and stays null when the field is absent.
 */
package com.zc.hubei_news.bean;

/**
 * 图文详情关联的活动入口（Gson：activityContentJson）
 */
public class HuodongLink {
    private Integer activityId;
    private String lconUrl;
    private String linkUrl;

    public Integer getActivityId() {
        return activityId;
    }

    public String getLconUrl() {
        return lconUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
