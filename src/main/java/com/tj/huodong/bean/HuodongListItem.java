/*
 * Holds one activity as it appears in a list, as plain fields with getters and setters. It shares
 * id, name, times, picture, status, address, participant count and share link with HuodongDetail,
 * and adds a highlighted title, a big picture URL, a check status, link flags and channel data. No
 * method derives anything: flags are raw ints with no boolean helpers, so callers compare their
 * values themselves, and unset Strings and lists are null.
 */
package com.tj.huodong.bean;

import java.util.List;

/**
 * One activity as shown in the activity lists (hot list, search, user centre).
 */
public class HuodongListItem {
    private int id;
    private String activityName;
    /**
     * hlTitle is kept beside activityName, not in its place, and nothing here falls back from one
     * to the other.
     */
    private String hlTitle;
    /**
     * activityTime is separate from startTime and endTime and is not built from them here.
     */
    private String activityTime;
    private String startTime;
    private String endTime;
    private String subject;
    private String form;
    private String pictureUrl;
    /**
     * bigPicUrl and pictureUrl are independent, and neither defaults to the other.
     */
    private String bigPicUrl;
    private String status;
    /**
     * checkStatus is an int kept alongside the String status, and nothing maps one to the other.
     */
    private int checkStatus;
    private String description;
    private String address;
    private String city;
    /**
     * participantsNumber is a plain int that defaults to 0, the same field HuodongDetail carries,
     * and nothing keeps the two copies in step.
     */
    private int participantsNumber;
    private String shareUrl;
    /**
     * whetherToLink, externalLinkURL, isLinkShare and outerChain are set separately. The bean
     * neither requires a URL when a flag is set nor clears it when a flag is not.
     */
    private int whetherToLink;
    private String externalLinkURL;
    private int isLinkShare;
    private int outerChain;
    /**
     * channelId and channelName are Strings set separately, and no lookup ties them together.
     */
    private String channelId;
    private String channelName;
    /**
     * contentCreationTime is another raw time String that nothing here parses.
     */
    private String contentCreationTime;
    private String editor;
    private String editorId;
    /**
     * Has the same element type as HuodongDetail's sponsorUrlList, and is null until set, not
     * empty.
     */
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

    public String getHlTitle() {
        return hlTitle;
    }

    public void setHlTitle(String hlTitle) {
        this.hlTitle = hlTitle;
    }

    public String getActivityTime() {
        return activityTime;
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

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getForm() {
        return form;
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

    public int getCheckStatus() {
        return checkStatus;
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

    public String getCity() {
        return city;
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

    public String getContentCreationTime() {
        return contentCreationTime;
    }

    public void setContentCreationTime(String contentCreationTime) {
        this.contentCreationTime = contentCreationTime;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getEditorId() {
        return editorId;
    }

    public void setEditorId(String editorId) {
        this.editorId = editorId;
    }

    public List<SponsorUrlListItem> getSponsorUrlList() {
        return sponsorUrlList;
    }

    public void setSponsorUrlList(List<SponsorUrlListItem> sponsorUrlList) {
        this.sponsorUrlList = sponsorUrlList;
    }
}
