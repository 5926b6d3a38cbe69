/*
 * Read-only pair: a time string and its description.
 */
package com.zc.hubei_news.bean.event_context;

/**
 * 事件脉络中的一条时间线：时间和描述
 */
public class NewsTimeline {
    private String time;
    private String desc;

    public String getTime() {
        return time;
    }

    public String getDesc() {
        return desc;
    }
}
