/*
 * Each constructor fills one field, either an id or a tab string, and the other stays 0 or null.
 */
package com.zc.hubei_news.event;

// 视频tab变化
public class VideoTabEvent {
    public int id;
    public String tab;

    public VideoTabEvent(String tab) {
        this.tab = tab;
    }
    public VideoTabEvent(int id) {
        this.id = id;
    }
}
