/*
 * Keeps one QuickTrackingPageSession for the article detail page. The session starts only once
 * content is known and the page is visible, and it ends on pause, on reset, or when a different
 * article arrives. onContentReady and onResume may come in either order, because each checks both
 * conditions.
 */
package com.zc.hubei_news.analytics.qt;

import android.content.Context;

import com.tj.tjbase.analytics.qt.QuickTrackingPage;
import com.tj.tjbase.analytics.qt.QuickTrackingPageSession;
import com.zc.hubei_news.bean.Content;

/** Tracks detail page presence for one article at a time. */
public final class QuickTrackingDetailPageTracker {
    private static final QuickTrackingPage DETAIL_PAGE =
            new QuickTrackingPage("article_details_pg", "稿件详情页", "");

    private final QuickTrackingPageSession pageSession =
            new QuickTrackingPageSession(DETAIL_PAGE);
    private Content content;
    private boolean visible;

    public void onContentReady(Context context, Content content) {
        if (content == null) {
            return;
        }
        // The same article arriving again does not end the session. startDetailPage is simply
        // called again.
        if (isDifferentArticle(content)) {
            pageSession.end();
        }
        this.content = content;
        startIfReady(context);
    }

    public void onResume(Context context) {
        visible = true;
        startIfReady(context);
    }

    public void onPause() {
        // The content is kept, so the next onResume restarts the session for the same article.
        visible = false;
        pageSession.end();
    }

    public void reset() {
        // visible is left unchanged, so a later onContentReady while the page is visible starts a
        // session at once.
        pageSession.end();
        content = null;
    }

    private void startIfReady(Context context) {
        if (visible && content != null) {
            pageSession.startDetailPage(context,
                    QuickTrackingContentMapper.fromDetail(content));
        }
    }

    private boolean isDifferentArticle(Content newContent) {
        // An article differs when its id or content type changes. The first content, when none is
        // stored yet, never counts as different.
        return content != null && (content.getId() != newContent.getId()
                || content.getContentType() != newContent.getContentType());
    }
}
