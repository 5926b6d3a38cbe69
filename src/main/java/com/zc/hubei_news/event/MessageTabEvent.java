package com.zc.hubei_news.event;

// 消息tab变化
public class MessageTabEvent {
    public boolean i;

    /**
     * Wraps one boolean passed at construction; the field stays public and writable.
     */
    public MessageTabEvent(boolean i) {
        this.i = i;
    }
}
