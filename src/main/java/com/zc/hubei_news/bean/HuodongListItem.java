package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 活动列表项
 */
public class HuodongListItem implements Serializable {
    private int id;
    private String activityName;
    private String activityTime;
    private String startTime;
    private String endTime;
    private String subject;
    private String form;
    private String pictureUrl;
    private String bigPicUrl;
    private String status;
    private int checkStatus;
    private String description;
    private String address;
    private String city;
    private int participantsNumber;
    private String shareUrl;
    private int whetherToLink;
    private String externalLinkURL;
    private int isLinkShare;
    private int outerChain;
    private String channelId;
    private String channelName;
    private String contentCreationTime;
    private String editor;
    private String editorId;
    private List<SponsorUrlListItem> sponsorUrlList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getBigPicUrl() {
        return bigPicUrl;
    }

    public void setBigPicUrl(String bigPicUrl) {
        this.bigPicUrl = bigPicUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getParticipantsNumber() {
        return participantsNumber;
    }

    public void setParticipantsNumber(int participantsNumber) {
        this.participantsNumber = participantsNumber;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getWhetherToLink() {
        return whetherToLink;
    }

    public void setWhetherToLink(int whetherToLink) {
        this.whetherToLink = whetherToLink;
    }

    public String getExternalLinkURL() {
        return externalLinkURL;
    }

    public void setExternalLinkURL(String externalLinkURL) {
        this.externalLinkURL = externalLinkURL;
    }

    public int getIsLinkShare() {
        return isLinkShare;
    }

    public void setIsLinkShare(int isLinkShare) {
        this.isLinkShare = isLinkShare;
    }

    public int getOuterChain() {
        return outerChain;
    }

    public void setOuterChain(int outerChain) {
        this.outerChain = outerChain;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setContentCreationTime(String contentCreationTime) {
        this.contentCreationTime = contentCreationTime;
    }

    public String getEditor() {
        return editor;
    }

    public String getEditorId() {
        return editorId;
    }

    public void setSponsorUrlList(List<SponsorUrlListItem> sponsorUrlList) {
        this.sponsorUrlList = sponsorUrlList;
    }
}
