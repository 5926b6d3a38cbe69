/*
 * Each constructor fills one field, either an index or a column string, and the other stays 0 or
 * null.
 */
package com.zc.hubei_news.event;

public class VideoEvent {

    public int index;
    public String column;

    public VideoEvent(int index) {
        this.index = index;
    }

    public VideoEvent(String column) {
        this.column = column;
    }
}
