/*
 * Guards a page against double start or end by sending startPage and endPage through the shared
 * manager. Both start methods build their payload with QuickTrackingPropertyFactory and give up,
 * leaving the session unstarted, if the payload is empty or the manager is not ready.
 */
package com.tj.tjbase.analytics.qt;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.Map;

/** Provides exactly-once start/end semantics for a tracked page. */
public final class QuickTrackingPageSession {
    private final QuickTrackingPage page;
    private boolean started;

    public QuickTrackingPageSession(QuickTrackingPage page) {
        this.page = page;
    }

    public synchronized boolean startListPage(@Nullable Context context) {
        if (started) return false;
        Map<String, Object> payload = QuickTrackingPropertyFactory.listPage(page);
        if (payload.isEmpty() || !QuickTrackingManager.getInstance().isReady()) return false;
        QuickTrackingManager.getInstance().startPage(context, page.getPageCode(), payload);
        // The flag is set after startPage returns, even though startPage only logs, rather than
        // reports, a null context.
        started = true;
        return true;
    }

    public synchronized boolean startDetailPage(@Nullable Context context,
            @Nullable QuickTrackingArticle article) {
        if (started) return false;
        Map<String, Object> payload = QuickTrackingPropertyFactory.detailPage(page, article);
        if (payload.isEmpty() || !QuickTrackingManager.getInstance().isReady()) return false;
        QuickTrackingManager.getInstance().startPage(context, page.getPageCode(), payload);
        started = true;
        return true;
    }

    /**
     * end returns the session to unstarted, so either start method can be called again afterwards.
     */
    public synchronized boolean end() {
        if (!started) return false;
        QuickTrackingManager.getInstance().endPage(page.getPageCode());
        started = false;
        return true;
    }

    public synchronized boolean isStarted() {
        return started;
    }
}
