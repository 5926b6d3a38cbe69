/*
 * Holds one scheduled broadcast entry of a channel and answers time questions about it. startTime
 * is a time of day with no date. isUnplayProgram and isPlaying compare it with
 * Utils.getCurrentSeconds after Utils.timeToSeconds converts startTime and duration.
 * getStartTimeFormatMS pins startTime to today's date and returns epoch milliseconds. The
 * remaining members are plain fields with getters and setters. The class is Serializable with no
 * declared serialVersionUID, so adding or removing a field changes the computed version of
 * serialized instances.
 */
package com.zc.hubei_news.bean;

import com.zc.hubei_news.utils.Utils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Program implements Serializable {
    private int index;
    private Channel channel;                               //所属频道
    private String programid;                              //节目ID
    private String localProgramID;                          //本地节目ID
    /**
     * Must read as HH:mm:ss for getStartTimeFormatMS to parse it; any other shape makes that
     * method return 0.
     */
    private String startTime;                              //开始时间
    private String duration;                              //时长；
    private String name;                                   //节目名称
    private String playUrl;                                //播放地址
    private String mobileParams;
    private String terminalType;
    private String videoId;                              //点播短视频
    private String countParams;                          //统计上传参数
    private String videType;                              //视频横竖类型
    private List<Stream> streamList;                       //视频流列表
    private String params;

    public String getLocalProgramID() {
        return localProgramID;
    }

    public void setLocalProgramID(String localProgramID) {
        this.localProgramID = localProgramID;
    }

    public String getProgramid() {
        return programid;
    }

    public void setProgramid(String programid) {
        this.programid = programid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    /**
     * True only when the current second count is strictly below the start's count; at the exact
     * start second it is already false.
     */
    public boolean isUnplayProgram() {
        int time = Utils.timeToSeconds(getStartTime());
        if (Utils.getCurrentSeconds() < time) {
            return true;
        }
        return false;
    }

    /**
     * The window is half-open, [start, start + duration). For a start of 3600 s and a duration of
     * 1800 s, current values 3600 to 5399 give true and 5400 gives false. A program with zero
     * duration is never playing.
     */
    public boolean isPlaying() {
        int time = Utils.timeToSeconds(getStartTime());
        int current = Utils.getCurrentSeconds();
        int endTime = time + Utils.timeToSeconds(getDuration());
        if (current >= time && current < endTime) {
            return true;
        }
        return false;
    }

    public long getStartTimeFormatMS() {
        // The trailing space in this pattern joins the date to startTime so the result matches the
        // second pattern: today's date, a space, then for example 20:30:00. Parsing uses the
        // device's default time zone. On a ParseException the trace is printed and 0 is returned
        // instead of a time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd ", Locale.CHINA);
        String dateStr = sdf.format(new Date()) + getStartTime();
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            return sdf1.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public String getMobileParams() {
        return mobileParams;
    }

    public void setMobileParams(String mobileParams) {
        this.mobileParams = mobileParams;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getCountParams() {
        return countParams;
    }

    public void setCountParams(String countParams) {
        this.countParams = countParams;
    }

    public String getVideType() {
        return videType;
    }

    public void setVideType(String videType) {
        this.videType = videType;
    }

    public List<Stream> getStreamList() {
        return streamList;
    }

    public void setStreamList(List<Stream> streamList) {
        this.streamList = streamList;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
