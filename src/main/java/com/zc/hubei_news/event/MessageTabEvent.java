/*
 * Message carrying one public isEdit flag.
 */
package com.zc.hubei_news.event;

// 消息tab变化
public class MessageTabEvent {
    public boolean isEdit;

    public MessageTabEvent(boolean isEdit) {
        this.isEdit = isEdit;
    }
}
