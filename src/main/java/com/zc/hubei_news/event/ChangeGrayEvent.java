/*
 * Immutable message carrying one boolean, read through isGray().
 */
package com.zc.hubei_news.event;

public class ChangeGrayEvent {
    private final boolean isGray;
    public ChangeGrayEvent(boolean isGray) {
        this.isGray = isGray;
    }

    public boolean isGray() {
        return isGray;
    }
}
