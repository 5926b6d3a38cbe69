package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 图片：列表图、大图、长图，以及作为启动图/广告图时的展示信息
 */
public class Image implements Serializable {
    /**
     * imgUrl, imgUrlBig and longPicUrl are stored independently, and no getter falls back from one
     * to another, so a missing variant reads as null.
     */
    private String imgUrl;
    private String imgUrlBig;
    private String longPicUrl;
    private String desc;
    private String title;
    private String linkUrl;
    private int type;
    private int duration;
    private int isLinkShare;
    private int triggerType;
    /**
     * Defaults to false when it is neither set nor present in the data.
     */
    private boolean fullScreen;
    /**
     * Java serialization of an Image also writes this object, so a non-null content must be of a
     * serializable class or writeObject throws NotSerializableException.
     */
    private Content content;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrlBig() {
        return imgUrlBig;
    }

    public void setImgUrlBig(String imgUrlBig) {
        this.imgUrlBig = imgUrlBig;
    }

    public String getLongPicUrl() {
        return longPicUrl;
    }

    public void setLongPicUrl(String longPicUrl) {
        this.longPicUrl = longPicUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getIsLinkShare() {
        return isLinkShare;
    }

    public void setIsLinkShare(int isLinkShare) {
        this.isLinkShare = isLinkShare;
    }

    public int getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(int triggerType) {
        this.triggerType = triggerType;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }
}
