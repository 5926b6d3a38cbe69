/*
 * Ties one QuickTrackingPlaybackSession to the page and article most recently bound. onPlaying
 * resumes a running session or starts one for that pair, and the other calls pass straight
 * through. Every method synchronizes on the tracker, so player callbacks from different threads
 * cannot interleave.
 */
package com.zc.hubei_news.analytics.qt;

import android.content.Context;

import com.tj.tjbase.analytics.qt.QuickTrackingArticle;
import com.tj.tjbase.analytics.qt.QuickTrackingPage;
import com.tj.tjbase.analytics.qt.QuickTrackingPlaybackSession;

public final class QuickTrackingPlaybackTracker {

    private final QuickTrackingPlaybackSession session = new QuickTrackingPlaybackSession();

    private QuickTrackingPage page;

    private QuickTrackingArticle article;

    /**
     * Ending first keeps a running session from carrying on under the new page and article.
     */
    public synchronized void bind(QuickTrackingPage page, QuickTrackingArticle article) {
        if (session.isStarted()) {
            session.end();
        }
        this.page = page;
        this.article = article;
    }

    public synchronized boolean onPlaying(Context context) {
        if (session.isStarted()) {
            session.resume();
            return true;
        }
        // Uses whatever pair was last bound, which is null if bind was never called, and returns
        // start's own result.
        return session.start(context, page, article);
    }

    public synchronized void onPaused() {
        session.pause();
    }

    public synchronized void onTerminated() {
        session.end();
    }

    public synchronized boolean isStarted() {
        return session.isStarted();
    }
}
