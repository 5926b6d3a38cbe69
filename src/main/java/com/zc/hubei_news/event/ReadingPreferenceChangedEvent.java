/*
 * Immutable message carrying one flag, read through hasSubscribedTag().
 */
package com.zc.hubei_news.event;

/**
 * 阅读偏好变化通知
 */
public class ReadingPreferenceChangedEvent {
    private final boolean hasSubscribedTag;

    public ReadingPreferenceChangedEvent(boolean hasSubscribedTag) {
        this.hasSubscribedTag = hasSubscribedTag;
    }

    public boolean hasSubscribedTag() {
        return hasSubscribedTag;
    }
}
