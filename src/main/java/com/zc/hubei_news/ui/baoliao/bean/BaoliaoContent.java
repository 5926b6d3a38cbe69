/*
 * Stores one report item with its text, author, media, counters and coordinates. It is
 * Serializable, so it can be written whole, including its list of BaoLVideo entries. hasImgList is
 * its only logic, and every other member reads or writes a single field.
 */
package com.zc.hubei_news.ui.baoliao.bean;

import java.util.List;

/**
 * 爆料内容（分类信息：房产/招聘/二手等）
 */
public class BaoliaoContent implements java.io.Serializable {
    private int id;
    private String title;
    private String message;
    /**
     * tags is one String, and nothing here splits it into parts.
     */
    private String tags;
    private String address;
    private String username;
    private String usernickname;
    private String userPhoto;
    /**
     * time and timeInssue are kept as raw Strings without parsing.
     */
    private String time;
    private String timeInssue;
    /**
     * imgUrl and imgUrlList are independent: setting one leaves the other untouched, and
     * hasImgList looks only at the list.
     */
    private String imgUrl;
    private List<String> imgUrlList;
    /**
     * The video is described twice, by videoId and videoUrl and again by videoList, and nothing
     * here keeps the two in step.
     */
    private String videoId;
    private String videoUrl;
    /**
     * audioId is an int while videoId and picFileId are Strings, so these ids can't be compared
     * without converting.
     */
    private int audioId;
    private String picFileId;
    /**
     * status is a raw int with no mapping in this class.
     */
    private int status;
    /**
     * zanNums and commentTotal are counters that start at 0, and this class never changes them
     * itself.
     */
    private int zanNums;
    private String reply;
    private String shareUrl;
    private String videoScreenshot;
    private int commentTotal;
    /**
     * Doubles start at 0.0, so an unset position reads 0.0, 0.0 and can't be told apart from a
     * real point at those coordinates.
     */
    private double longitude;
    private double latitude;
    /**
     * Elements are BaoLVideo, which is Serializable, so serializing this object also writes each
     * video entry.
     */
    private List<BaoLVideo> videoList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsernickname() {
        return usernickname;
    }

    public void setUsernickname(String usernickname) {
        this.usernickname = usernickname;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimeInssue() {
        return timeInssue;
    }

    public void setTimeInssue(String timeInssue) {
        this.timeInssue = timeInssue;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getAudioId() {
        return audioId;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public String getPicFileId() {
        return picFileId;
    }

    public void setPicFileId(String picFileId) {
        this.picFileId = picFileId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getZanNums() {
        return zanNums;
    }

    public void setZanNums(int zanNums) {
        this.zanNums = zanNums;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getVideoScreenshot() {
        return videoScreenshot;
    }

    public void setVideoScreenshot(String videoScreenshot) {
        this.videoScreenshot = videoScreenshot;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public List<BaoLVideo> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<BaoLVideo> videoList) {
        this.videoList = videoList;
    }

    /**
     * 是否有图片列表
     */
    public boolean hasImgList() {
        // Returns true only for a non-null, non-empty list: null gives false, an empty list gives
        // false, and a list with one URL gives true. The null check comes first, so an unset list
        // does not throw.
        return imgUrlList != null && !imgUrlList.isEmpty();
    }
}
