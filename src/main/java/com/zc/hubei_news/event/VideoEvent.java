package com.zc.hubei_news.event;

public class VideoEvent {

    public int i;
    public String column;

    /**
     * Each constructor sets one field; the other stays 0 or null.
     */
    public VideoEvent(int i) {
        this.i = i;
    }

    public VideoEvent(String column) {
        this.column = column;
    }
}
