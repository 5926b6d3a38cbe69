/*
 * Live-broadcast feed item that restricts its style to a live-group code and carries schedule,
 * status, participation and link fields on top of the shared RainbowBean data. The four-argument
 * constructor always uses the factory's live default style. The five-argument one keeps a
 * caller-supplied style only if it is a live code. The remaining members are plain getters and
 * setters with no validation.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

public class RainbowLiveBean extends RainbowBean {

    public RainbowLiveBean(int id, int srcId, int channelId, int isList) {
        super(id, srcId, channelId, isList, RainbowContentTypeFactory.LIVE_DEFAULT_STYLE);
    }

    /**
     * An empty or null style short-circuits to the default before isContainsLiveItemType runs, so
     * the switch never sees null. A non-live code such as "1_5_1" is replaced in the same way.
     */
    public RainbowLiveBean(int id, int srcId, int channelId, int isList, String style) {
        super(id, srcId, channelId, isList, TextUtils.isEmpty(style) ||
                !RainbowItemType.isContainsLiveItemType(style) ? RainbowContentTypeFactory.LIVE_DEFAULT_STYLE : style);
    }

    /**
     * Times and counts are kept as raw strings; nothing here parses or checks them.
     */
    private String startTime;
    private String endTime;
    private String state;//直播状态
    private String joinNum;//参与人数
    private String videoPcLink;//webLink
    /**
     * Starts false until setPartyMediaSystem is called.
     */
    private boolean isPartyMediaSystem = false;

    private String publishDate;

    private String videoPictureUrl;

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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(String joinNum) {
        this.joinNum = joinNum;
    }

    public String getVideoPcLink() {
        return videoPcLink;
    }

    public void setVideoPcLink(String videoPcLink) {
        this.videoPcLink = videoPcLink;
    }

    public boolean isPartyMediaSystem() {
        return isPartyMediaSystem;
    }

    public void setPartyMediaSystem(boolean partyMediaSystem) {
        isPartyMediaSystem = partyMediaSystem;
    }

    public String getVideoPictureUrl() {
        return videoPictureUrl;
    }

    public void setVideoPictureUrl(String videoPictureUrl) {
        this.videoPictureUrl = videoPictureUrl;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }
}
