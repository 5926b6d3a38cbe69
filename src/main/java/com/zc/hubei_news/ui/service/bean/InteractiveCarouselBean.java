/*
 * Carries one carousel entry: content ids, link and service ids, a title, a cover, and the type
 * and style codes. toContent turns the entry into a Content, copying the ids and style codes but
 * not the link, service, title, cover, topic or activity values. Only externalLinkURL carries a
 * Gson SerializedName mapping.
 */
package com.zc.hubei_news.ui.service.bean;

import com.google.gson.annotations.SerializedName;
import com.zc.hubei_news.bean.Content;

public class InteractiveCarouselBean {

    /**
     * toContent sends cid to Content.setContentId and also uses it as the fallback id when
     * contentId is 0.
     */
    private int cid;
    private int contentId;
    private int contentType;
    private int classfyStyleMode;
    private int linkId;
    private String linkUrl;
    private int serviceId;
    private int type;
    private String title;
    private String coverUrl;
    private int topicId;

    private int activityId;
    private int specialType;
    private int indexMode;
    private int videoType;
    private int detailShortStyle;
    private int fromFlag;

    private int outerChain;
    /**
     * Gson fills this field from either the externalLinkURL key or the externalLinkUrl key.
     */
    @SerializedName(value = "externalLinkURL", alternate = {"externalLinkUrl"})
    private String externalLinkURL;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public void setFromFlag(int fromFlag) {
        this.fromFlag = fromFlag;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getClassfyStyleMode() {
        return classfyStyleMode;
    }

    public void setClassfyStyleMode(int classfyStyleMode) {
        this.classfyStyleMode = classfyStyleMode;
    }

    public String getExternalLinkURL() {
        return externalLinkURL;
    }

    /**
     * activityId is kept for callers of getActivityId, but toContent does not copy it.
     */
    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }
    public int getActivityId() {
        return activityId;
    }

    public int getOuterChain() {
        return outerChain;
    }

    public void setOuterChain(int outerChain) {
        this.outerChain = outerChain;
    }

    public void setExternalLinkURL(String externalLinkURL) {
        this.externalLinkURL = externalLinkURL;
    }

    public int getSpecialType() {
        return specialType;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }

    public int getIndexMode() {
        return indexMode;
    }

    public void setIndexMode(int indexMode) {
        this.indexMode = indexMode;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getDetailShortStyle() {
        return detailShortStyle;
    }

    public void setDetailShortStyle(int detailShortStyle) {
        this.detailShortStyle = detailShortStyle;
    }

    public int getLinkId() {
        return linkId;
    }

    public void setLinkId(int linkId) {
        this.linkId = linkId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }


    /**
     * Builds a fresh Content on each call. Nothing is cached, and this bean is left unchanged.
     */
    public Content toContent() {
        Content content = new Content();
        content.setContentId(getCid());
        // contentId wins when it is non-zero; otherwise cid is reused. Example: cid 12 with
        // contentId 0 gives id 12, and cid 12 with contentId 34 gives id 34. Content.contentId
        // stays 12 in both cases.
        content.setId(getContentId() != 0 ? getContentId() : getCid());
        content.setContentType(getContentType());
        content.setSpecialType(getSpecialType());
        content.setClassfyStyleMode(getClassfyStyleMode());
        content.setIndexMode(getIndexMode());
        content.setVideo_type(getVideoType());
        content.setDetailShortStyle(getDetailShortStyle());
        content.setExternalLinkURL(getExternalLinkURL());
        content.setOuterChain(getOuterChain());
        // Reads the field directly. getFromFlag returns the same value, so the two are
        // interchangeable here.
        content.setFromFlag(fromFlag);
        return content;
    }
}
