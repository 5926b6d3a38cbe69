/*
 * Event payload for subscription changes, posted under one of two string keys built by prefixing
 * BASE. subState is set at construction; subId and position are set afterwards.
 */
package com.tj.tjbase.bean;

/**
 * 自媒体号订阅状态变化（LiveEventBus）
 */
public class MediaSubMessageEvent {
    private static String BASE = "tjmediasub";
    public static String REFRESH_MEDIA_SUB_STATE = BASE + "sub_state";
    public static String REFRESH_MEDIA_SUB_FOLLOW = BASE + "sub_follow";

    /** 1 已订阅，0 未订阅 */
    private int subState;
    private int subId;
    private int position;

    public MediaSubMessageEvent(int subState) {
        this.subState = subState;
    }

    public int getSubState() {
        return subState;
    }

    public int getSubId() {
        return subId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
