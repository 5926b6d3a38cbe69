/*
 * Immutable message holding a media id, its subscribe state as an int and a change in subscriber
 * count.
 */
package com.zc.hubei_news.event;

/**
 * 号订阅状态变化事件
 */

public class MediaSubscribeStateEvent {
    public final int mediaId;
    public final int isSubscribe;
    public final int subscribeDelta;

    public MediaSubscribeStateEvent(int mediaId, int isSubscribe) {
        // The two-argument form sets subscribeDelta to 0.
        this(mediaId, isSubscribe, 0);
    }

    public MediaSubscribeStateEvent(int mediaId, int isSubscribe, int subscribeDelta) {
        this.mediaId = mediaId;
        this.isSubscribe = isSubscribe;
        this.subscribeDelta = subscribeDelta;
    }
}
