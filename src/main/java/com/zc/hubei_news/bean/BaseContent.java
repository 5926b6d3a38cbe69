/*
 * Serializable base for content items: id, content type, titles, summary, image, publish and
 * creation times, share data, channel and sponsor details. Most fields have a getter and a setter,
 * but the sponsor fields are set-only here. getCountID supplies the id used for counting and
 * builds it on getId.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 内容基础信息：各类内容共有的id、类型、标题、图片、发布时间、分享和所属栏目
 */
public class BaseContent implements Serializable {
    private int id;
    private int contentType;
    private String title;
    private String subtitle;
    private String summary;
    private String imgUrl;
    /**
     * publishTime and contentCreationTime are kept as raw strings; nothing here parses them or
     * checks their format.
     */
    private String publishTime;
    private String contentCreationTime;
    private String shareUrl;
    private String sharePageThumbnail;
    /**
     * channelId is a String, unlike Column's int id, so comparing the two needs a conversion.
     */
    private String channelId;
    private String channelName;
    /* 赞助商 */
    private String backerName;
    private String backerURL;
    private String backerThumbnail;
    /**
     * backerResourceId defaults to 0 when never set, while the other sponsor fields stay null.
     */
    private int backerResourceId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    /**
     * 统计用id，默认为内容id
     */
    public int getCountID() {
        // Calls getId() rather than reading the field, so a subclass that overrides getId also
        // changes the counting id; by default it equals id, e.g. 42 for content 42.
        return getId();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getContentCreationTime() {
        return contentCreationTime;
    }

    public void setContentCreationTime(String contentCreationTime) {
        this.contentCreationTime = contentCreationTime;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSharePageThumbnail() {
        return sharePageThumbnail;
    }

    public void setSharePageThumbnail(String sharePageThumbnail) {
        this.sharePageThumbnail = sharePageThumbnail;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setBackerName(String backerName) {
        this.backerName = backerName;
    }

    public void setBackerURL(String backerURL) {
        this.backerURL = backerURL;
    }

    public void setBackerThumbnail(String backerThumbnail) {
        this.backerThumbnail = backerThumbnail;
    }

    public void setBackerResourceId(int backerResourceId) {
        this.backerResourceId = backerResourceId;
    }
}
