/*
 * Holds one service's detail record. It covers a URL, large and logo pictures with their ids, an
 * applet id and path, a classification id and name, channel data, publish and sort values,
 * timestamps and a thumbnail. It also carries the content type and style codes found in
 * ActivityInnerContentBean and InteractiveCarouselBean. Each field has a getter and setter, and
 * the class has no other logic.
 */
package com.zc.hubei_news.ui.service.bean;

/**
 * No field is annotated, so any name-based mapping must use these exact field names as keys.
 */
public class ServiceDetailBean {
    private String url;
    private String largePictureUrl;
    private String logoPictureUrl;
    /**
     * wechatAppletGhid and wechatPath are stored as given, and nothing here joins or checks them.
     */
    private String wechatAppletGhid;
    private int detailShortStyle;
    private String wechatPath;
    /**
     * serviceClassifyId and serviceClassifyName are independent values, so changing one does not
     * update the other.
     */
    private int serviceClassifyId;
    private String serviceClassifyName;
    private int id;
    private String name;
    private String contentName;
    /**
     * sort is a plain int, and no ordering is applied inside this class.
     */
    private int sort;
    private int largePictureId;
    private int logoPictureId;
    /**
     * publish is an int code with no named constants here, and 0 is also what an unset value reads
     * as.
     */
    private int publish;
    /**
     * channelIds is held as one String, and this class never splits it.
     */
    private String channelIds;
    private String enctype;
    /**
     * createdTime and modifiedTime are raw strings, with no parsing or ordering here.
     */
    private String createdTime;
    private String modifiedTime;
    private String channelName;
    private String listThumbnail;

    /**
     * These codes match those in InteractiveCarouselBean, but this class has no conversion method
     * of its own.
     */
    private int specialType;
    private int videoType;

    private int contentType;
    private int originalContentId;
    /**
     * Spelled with a lowercase f, matching InteractiveCarouselBean and not
     * ActivityInnerContentBean.
     */
    private int classfyStyleMode;

    private int indexMode;
    /**
     * contentId is kept apart from id and originalContentId. Nothing here falls back from one to
     * another, as InteractiveCarouselBean.toContent does.
     */
    private int contentId;


    public int getDetailShortStyle() {
        return detailShortStyle;
    }

    public void setDetailShortStyle(int detailShortStyle) {
        this.detailShortStyle = detailShortStyle;
    }

    public String getWechatAppletGhid() {
        return wechatAppletGhid;
    }

    public void setWechatAppletGhid(String wechatAppletGhid) {
        this.wechatAppletGhid = wechatAppletGhid;
    }

    public String getWechatPath() {
        return wechatPath;
    }

    public void setWechatPath(String wechatPath) {
        this.wechatPath = wechatPath;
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

    public int getOriginalContentId() {
        return originalContentId;
    }

    public void setOriginalContentId(int originalContentId) {
        this.originalContentId = originalContentId;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getChannelIds() {
        return channelIds;
    }

    public void setChannelIds(String channelIds) {
        this.channelIds = channelIds;
    }

    public String getEnctype() {
        return enctype;
    }

    public void setEnctype(String enctype) {
        this.enctype = enctype;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getLargePictureUrl() {
        return largePictureUrl;
    }

    public void setLargePictureUrl(String largePictureUrl) {
        this.largePictureUrl = largePictureUrl;
    }

    public int getLogoPictureId() {
        return logoPictureId;
    }

    public void setLogoPictureId(int logoPictureId) {
        this.logoPictureId = logoPictureId;
    }

    public String getListThumbnail() {
        return listThumbnail;
    }

    public void setListThumbnail(String listThumbnail) {
        this.listThumbnail = listThumbnail;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public int getLargePictureId() {
        return largePictureId;
    }

    public void setLargePictureId(int largePictureId) {
        this.largePictureId = largePictureId;
    }

    public String getLogoPictureUrl() {
        return logoPictureUrl;
    }

    public void setLogoPictureUrl(String logoPictureUrl) {
        this.logoPictureUrl = logoPictureUrl;
    }

    public int getServiceClassifyId() {
        return serviceClassifyId;
    }

    public void setServiceClassifyId(int serviceClassifyId) {
        this.serviceClassifyId = serviceClassifyId;
    }

    public String getServiceClassifyName() {
        return serviceClassifyName;
    }

    public void setServiceClassifyName(String serviceClassifyName) {
        this.serviceClassifyName = serviceClassifyName;
    }

    public int getPublish() {
        return publish;
    }

    public void setPublish(int publish) {
        this.publish = publish;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * Returns 0 when never set, the default for an int field.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClassfyStyleMode() {
        return classfyStyleMode;
    }

    public void setClassfyStyleMode(int classfyStyleMode) {
        this.classfyStyleMode = classfyStyleMode;
    }

    /**
     * Like every int here, indexMode reads 0 when unset, so callers cannot tell a missing value
     * from a real 0.
     */
    public int getIndexMode() {
        return indexMode;
    }

    public void setIndexMode(int indexMode) {
        this.indexMode = indexMode;
    }
}
