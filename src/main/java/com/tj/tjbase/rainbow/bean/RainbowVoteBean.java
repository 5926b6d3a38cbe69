/*
 * Feed item for a vote that adds start time, end time, a state string and a participant count to
 * RainbowBean. srcId, channelId and isList are stored as content id, content type and top flag.
 * The five-argument form keeps a requested style only when it is a vote style and otherwise uses
 * the vote default.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

public class RainbowVoteBean extends RainbowBean {

    public RainbowVoteBean(int id, int srcId, int channelId, int isList) {
        // Without a style argument the default vote style is always used.
        super(id, srcId, channelId, isList, RainbowContentTypeFactory.VOTE_DEFAULT_STYLE);
    }

    /**
     * Only vote codes ("1_3_0" to "1_3_2") are kept; anything else falls back to VOTE_DEFAULT_STYLE.
     */
    public RainbowVoteBean(int id, int srcId, int channelId, int isList, String style) {
        // A null or empty style counts as unknown and gets the default.
        super(id, srcId, channelId, isList, TextUtils.isEmpty(style) ||
                !RainbowItemType.isContainsVoteItemType(style) ? RainbowContentTypeFactory.VOTE_DEFAULT_STYLE : style);
    }

    private String startTime;
    private String endTime;
    private String state; //投票状态 1 未开始 2 进行中 3 已结束
    /**
     * Kept as text, so it is shown as received rather than computed.
     */
    private String joinNum; //参与人数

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
}
