/*
 * Immutable message carrying one scrolling flag, read through isScrolling().
 */
package com.zc.hubei_news.event;

public class NewsListScrollEvent {

    private final boolean isScrolling;
    public NewsListScrollEvent(boolean isScrolling) {
        this.isScrolling = isScrolling;
    }

    public boolean isScrolling() {
        return isScrolling;
    }

}
