/*
 * Holds eight int values identifying a piece of content and how it is displayed, with a getter and
 * setter for each and no other logic.
 */
package com.zc.hubei_news.ui.service.bean;

public class ActivityInnerContentBean {
    private int contentId;
    /**
     * contentId and originalContentId are separate values, and this class never derives one from
     * the other.
     */
    private int originalContentId;
    private int contentType;
    private int specialType;
    private int videoType;
    /**
     * This field is spelled with a capital F, so its accessors are getClassFyStyleMode and
     * setClassFyStyleMode. That differs from the classfyStyleMode accessors in
     * InteractiveCarouselBean and ServiceDetailBean.
     */
    private int classFyStyleMode;
    private int indexMode;
    private int detailShortStyle;

    /**
     * Like every field here, this returns 0 if never set. Nothing in this class tells an unset
     * value from a real 0.
     */
    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getOriginalContentId() {
        return originalContentId;
    }

    public void setOriginalContentId(int originalContentId) {
        this.originalContentId = originalContentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getSpecialType() {
        return specialType;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getClassFyStyleMode() {
        return classFyStyleMode;
    }

    public void setClassFyStyleMode(int classFyStyleMode) {
        this.classFyStyleMode = classFyStyleMode;
    }

    public int getIndexMode() {
        return indexMode;
    }

    public void setIndexMode(int indexMode) {
        this.indexMode = indexMode;
    }

    public int getDetailShortStyle() {
        return detailShortStyle;
    }

    public void setDetailShortStyle(int detailShortStyle) {
        this.detailShortStyle = detailShortStyle;
    }
}
