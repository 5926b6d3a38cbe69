/*
 * Feed item for an activity that adds start time, end time and a state string to RainbowBean. Both
 * constructors pass their four ints on by position, so srcId is stored as the content id,
 * channelId as the content type and isList as the top flag. The five-argument form keeps a
 * requested style only when it is an activity style.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

public class RainbowActivityBean extends RainbowBean {

    public RainbowActivityBean(int id, int srcId, int channelId, int isList) {
        // Without a style argument the default activity style is always used.
        super(id, srcId, channelId, isList, RainbowContentTypeFactory.ACTIVITY_DEFAULT_STYLE);
    }

    /**
     * Only activity codes ("1_1_0", "1_1_1") are kept; anything else falls back to ACTIVITY_DEFAULT_STYLE.
     */
    public RainbowActivityBean(int id, int srcId, int channelId, int isList, String style) {
        // A null or empty style counts as unknown and gets the default.
        super(id, srcId, channelId, isList, TextUtils.isEmpty(style) ||
                !RainbowItemType.isContainsActivityItemType(style) ? RainbowContentTypeFactory.ACTIVITY_DEFAULT_STYLE : style);
    }

    /**
     * Times are kept as text, exactly as received; nothing here parses them.
     */
    private String startTime;
    private String endTime;
    private String state; //活动状态 1 未开始 2 进行中 3 已结束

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
}
