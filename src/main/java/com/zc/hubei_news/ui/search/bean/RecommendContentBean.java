/*
 * Gson model of a recommended content item, with each field bound to a JSON key through
 * @SerializedName. toContent builds a new Content from the ids, content and video types, style and
 * index modes, the external link settings and fromFlag. coverUrl, title and type are not carried
 * over. Two fields come from keys that differ only in letter case, and toContent reads only the
 * one with the capital F.
 */
package com.zc.hubei_news.ui.search.bean;

import com.google.gson.annotations.SerializedName;
import com.zc.hubei_news.bean.Content;

public class RecommendContentBean {

    @SerializedName("contentType")
    private int contentType;
    @SerializedName("detailShortStyle")
    private int detailShortStyle;
    @SerializedName("videoType")
    private int videoType;
    /**
     * Bound to the key "classFyStyleMode" with a capital F; Gson matches keys by exact case, so
     * this value is separate from the field below.
     */
    @SerializedName("classFyStyleMode")
    private int classFyStyleMode;
    @SerializedName("coverUrl")
    private String coverUrl;
    /**
     * Bound to "classfyStyleMode" in lower case; toContent does not read this value.
     */
    @SerializedName("classfyStyleMode")
    private int classfyStyleMode;
    @SerializedName("specialType")
    private int specialType;
    @SerializedName("contentId")
    private int contentId;
    @SerializedName("title")
    private String title;
    @SerializedName("indexMode")
    private int indexMode;
    @SerializedName("outerChain")
    private int outerChain;
    /**
     * Gson fills this from either "externalLinkURL" or "externalLinkUrl", whichever the JSON
     * contains.
     */
    @SerializedName(value = "externalLinkURL", alternate = {"externalLinkUrl"})
    private String externalLinkURL;
    /**
     * Left at 0 when the key is missing, and toContent then falls back to contentId for the id.
     */
    @SerializedName("originalContentId")
    private int originalContentId;
    @SerializedName("fromFlag")
    private int fromFlag;
    @SerializedName("type")
    private int type;

    /**
     * Gson uses this no-argument constructor, so any key missing from the JSON leaves its field at
     * 0 or null.
     */
    public RecommendContentBean() {}

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Returns the lower-case-f value, not the one that toContent copies.
     */
    public int getClassfyStyleMode() {
        return classfyStyleMode;
    }

    public void setClassfyStyleMode(int classfyStyleMode) {
        this.classfyStyleMode = classfyStyleMode;
    }

    public int getSpecialType() {
        return specialType;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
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

    public int getOuterChain() {
        return outerChain;
    }

    public void setOuterChain(int outerChain) {
        this.outerChain = outerChain;
    }

    public String getExternalLinkURL() {
        return externalLinkURL;
    }

    public void setExternalLinkURL(String externalLinkURL) {
        this.externalLinkURL = externalLinkURL;
    }

    /**
     * Returns the capital-F value, which is the one toContent copies into Content.
     */
    public int getClassFyStyleMode() {
        return classFyStyleMode;
    }

    public void setClassFyStyleMode(int classFyStyleMode) {
        this.classFyStyleMode = classFyStyleMode;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setFromFlag(int fromFlag) {
        this.fromFlag = fromFlag;
    }

    public Content toContent() {
        // Each call creates a new Content, so changes to the result do not affect this bean.
        Content relateContentBean = new Content();
        int contentId = getContentId();
        relateContentBean.setContentId(contentId);
        int originalContentId = getOriginalContentId();
        // The id uses the original content id when it is non-zero: with contentId 88 and
        // originalContentId 0 the id is 88, and with originalContentId 77 it is 77 while contentId
        // stays 88.
        relateContentBean.setId(originalContentId != 0 ? originalContentId : contentId);
        relateContentBean.setContentType(getContentType());
        relateContentBean.setSpecialType(getSpecialType());
        // Content's style mode is filled from the capital-F field.
        relateContentBean.setClassfyStyleMode(getClassFyStyleMode());
        relateContentBean.setIndexMode(getIndexMode());
        relateContentBean.setVideo_type(getVideoType());
        relateContentBean.setDetailShortStyle(getDetailShortStyle());
        // The link is copied as is and can be null.
        relateContentBean.setExternalLinkURL(getExternalLinkURL());
        relateContentBean.setOuterChain(getOuterChain());
        relateContentBean.setFromFlag(fromFlag);
        return relateContentBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFromFlag() {
        return fromFlag;
    }
}
