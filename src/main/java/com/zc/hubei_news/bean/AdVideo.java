/*
 * Serializable video ad: clip URL and cover, two duration ints, a type, share flag, trigger type,
 * full-screen flag, and a link or in-app Content to open. Each field is set and read through its
 * own plain accessor; nothing here derives one field from another or validates any of them.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 视频广告（启动页等）
 */
public class AdVideo implements Serializable {
    private String title;
    private String desc;
    private String videoUrl;
    private String videoPicUrl;
    /**
     * duration and videoDuration are separate values; neither getter falls back to the other, so a
     * caller that reads both must set both.
     */
    private int duration;
    private int videoDuration;
    private int type;
    private int isLinkShare;
    private int triggerType;
    /**
     * Defaults to false when never set, just as the int fields default to 0.
     */
    private boolean fullScreen;
    private String linkUrl;
    /**
     * May be null; nothing here requires content when linkUrl is set, or the reverse.
     */
    private Content content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoPicUrl(String videoPicUrl) {
        this.videoPicUrl = videoPicUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }
}
