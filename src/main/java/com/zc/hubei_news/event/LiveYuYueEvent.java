/*
 * Immutable message holding a live id and a boolean flag. Implementing LiveEvent lets it be posted
 * through LiveEventBus's typed event API.
 */
package com.zc.hubei_news.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class LiveYuYueEvent implements LiveEvent {

    private final int liveId;
    private final boolean isYuYue;

    public LiveYuYueEvent(int liveId, boolean isYuYue) {

        this.liveId = liveId;
        this.isYuYue = isYuYue;
    }

    public int getLiveId() {
        return liveId;
    }

    public boolean isYuYue() {
        return isYuYue;
    }
}
