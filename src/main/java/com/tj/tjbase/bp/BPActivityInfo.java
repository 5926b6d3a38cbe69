/*
 * Carries one activity's tracking data between screens as a mutable Serializable object, with a
 * getter and setter for each field, so it can travel as an Intent extra. ActivitySource is an
 * enum, and Java serializes enums by name, so the source survives the round trip along with the
 * plain fields.
 */
package com.tj.tjbase.bp;

import java.io.Serializable;

/**
 * 活动详情页埋点所需的活动信息，通过 Intent 以 KEY_BPActivityInfo 传递
 */
public class BPActivityInfo implements Serializable {
    /**
     * Key for putting the object into an Intent and reading it back; the sender and the receiver
     * must both use this constant.
     */
    public static final String KEY_BPActivityInfo = "BPActivityInfo";

    private int activityId;
    private String activityName;
    /**
     * The start and end times are kept as plain strings; nothing here parses or compares them.
     */
    private String startTime;
    private String endTime;
    private int activityStatus;
    private int activityType;
    private int supportApply;
    private int playCount;
    /**
     * Null until setActivitySource is called; no default source is assigned.
     */
    private ActivitySource activitySource;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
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

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    /**
     * 是否支持报名：1 支持
     */
    public int isSupportApply() {
        // Returns the raw int, so callers test for 1 themselves.
        return supportApply;
    }

    public void setSupportApply(int supportApply) {
        this.supportApply = supportApply;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public ActivitySource getActivitySource() {
        return activitySource;
    }

    public void setActivitySource(ActivitySource activitySource) {
        this.activitySource = activitySource;
    }
}
