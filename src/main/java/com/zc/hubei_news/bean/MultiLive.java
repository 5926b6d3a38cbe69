/*
 * Holds one Gson-mapped video stream entry with a title, cover picture, remarks, flags, a play URL
 * and a replay URL, read and written through plain accessors. It implements Serializable so
 * instances can go through Java serialization; nothing here chooses between playUrl and replayUrl.
 */
package com.zc.hubei_news.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MultiLive implements Serializable{


    /**
     * creationTime is a boxed Long, so a missing key leaves null and unboxing getCreationTime()
     * into a long throws NullPointerException; the unit of the number is not stated here.
     */
    @SerializedName("creationTime")
    private Long creationTime;
    @SerializedName("coverPicUrl")
    private String coverPicUrl;
    /**
     * 视频是否为主要演播使用：1-是 0-否
     */
    @SerializedName("liveMain")
    private int liveMain;
    /**
     * Unlike creationTime, liveUsed, liveMain and the id fields are primitive ints, so a missing
     * key reads back as 0.
     */
    @SerializedName("liveUsed")
    private int liveUsed;
    @SerializedName("id")
    private int id;
    /**
     * 标题
     */
    @SerializedName("title")
    private String title;
    @SerializedName("coverPicId")
    private int coverPicId;
    /**
     * liveId is stored alongside id from its own key, not derived from it.
     */
    @SerializedName("liveId")
    private int liveId;
    /**
     * 视频备注
     */
    @SerializedName("remarks")
    private String remarks;
    /**
     * 视频播放URL
     */
    @SerializedName("playUrl")
    private String playUrl;
    /**
     * 视频回放URL
     */
    @SerializedName("replayUrl")
    private String replayUrl;

    public Long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(Long creationTime) {
        this.creationTime = creationTime;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }

    public int getLiveMain() {
        return liveMain;
    }

    public void setLiveMain(int liveMain) {
        this.liveMain = liveMain;
    }

    public int getLiveUsed() {
        return liveUsed;
    }

    public void setLiveUsed(int liveUsed) {
        this.liveUsed = liveUsed;
    }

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

    /**
     * coverPicId and coverPicUrl are independent; setting one leaves the other unchanged.
     */
    public int getCoverPicId() {
        return coverPicId;
    }

    public void setCoverPicId(int coverPicId) {
        this.coverPicId = coverPicId;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getReplayUrl() {
        return replayUrl;
    }

    public void setReplayUrl(String replayUrl) {
        this.replayUrl = replayUrl;
    }
}
