/*
 * Serializable holder for a detail-page template: a style string, boolean flags for which parts
 * the page shows or supports, and a content count. Each field has one getter and one setter that
 * read or write it directly with no checks. Until set, the booleans are false, the count is 0 and
 * the style is null.
 */
package com.zc.hubei_news.styletype;

import java.io.Serializable;

/**
 * Every field is a String, boolean or int, so default Java serialization covers the whole object,
 * for example when it is put into an Intent extra.
 */
public class TemplateStyle implements Serializable {
    private String style;
    // 详情页要显示内容的控制，是否支持显示以下内容
    private boolean isDisplayTitle;
    private boolean isDisplayMore;
    private boolean isSupportDescription;
    private boolean isSupportComment;
    private boolean isDisplayShare;
    private boolean isDisplayCollection;
    private boolean isSupportRelatedVideo;
    private boolean isSupportThumbup;
    /**
     * Number of content items; stays 0 until setContentCount is called.
     */
    private int contentCount;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public boolean isSupportDescription() {
        return isSupportDescription;
    }

    /**
     * Setters are named setIsX while the getters are isX, so any code that binds these properties
     * by name must use these exact names.
     */
    public void setIsSupportDescription(boolean isSupportDescription) {
        this.isSupportDescription = isSupportDescription;
    }

    public boolean isSupportComment() {
        return isSupportComment;
    }

    public void setIsSupportComment(boolean isSupportComment) {
        this.isSupportComment = isSupportComment;
    }

    public boolean isDisplayShare() {
        return isDisplayShare;
    }

    public void setIsDisplayShare(boolean isDisplayShare) {
        this.isDisplayShare = isDisplayShare;
    }

    public boolean isDisplayCollection() {
        return isDisplayCollection;
    }

    public void setIsDisplayCollection(boolean isDisplayCollection) {
        this.isDisplayCollection = isDisplayCollection;
    }

    public boolean isSupportRelatedVideo() {
        return isSupportRelatedVideo;
    }

    public void setIsSupportRelatedVideo(boolean isSupportRelatedVideo) {
        this.isSupportRelatedVideo = isSupportRelatedVideo;
    }

    public boolean isSupportThumbup() {
        return isSupportThumbup;
    }

    public void setIsSupportThumbup(boolean isSupportThumbup) {
        this.isSupportThumbup = isSupportThumbup;
    }

    public int getContentCount() {
        return contentCount;
    }

    /**
     * No range check: a negative or zero count is stored as given.
     */
    public void setContentCount(int contentCount) {
        this.contentCount = contentCount;
    }

    public boolean isDisplayTitle() {
        return isDisplayTitle;
    }

    public void setIsDisplayTitle(boolean isDisplayTitle) {
        this.isDisplayTitle = isDisplayTitle;
    }

    public boolean isDisplayMore() {
        return isDisplayMore;
    }

    public void setIsDisplayMore(boolean isDisplayMore) {
        this.isDisplayMore = isDisplayMore;
    }
}
