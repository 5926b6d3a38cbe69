/*
 * Message carrying one public int type.
 */
package com.zc.hubei_news.event;

public class MediaSubEvent {
    public int type;

    public MediaSubEvent(int type) {
        this.type = type;
    }
}
