/*
 * Public entry points for business events. Each method builds its property map with
 * QuickTrackingPropertyFactory and then passes a shared gate. The gate checks the payload,
 * requires QuickTrackingManager to report ready, and drops repeats through one static
 * QuickTrackingDeduplicator before forwarding the event. Each method returns true only when the
 * event was handed to the manager, and every refusal is logged through QuickTrackingDiagnostics
 * with its reason.
 */
package com.tj.tjbase.analytics.qt;

import android.content.Context;

import java.util.Map;

public final class QuickTrackingEvents {
    /**
     * Shared by all event kinds for the whole process, so the one-second window applies across
     * every caller and thread.
     */
    private static final QuickTrackingDeduplicator DEDUPLICATOR = new QuickTrackingDeduplicator();

    private QuickTrackingEvents() {
    }

    public static boolean trackListPlay(Context context,
                                        QuickTrackingPage page,
                                        QuickTrackingArticle article) {
        Map<String, Object> properties = QuickTrackingPropertyFactory.listPlayClick(page, article);
        // The dedup action is the fixed text play, so two list-play taps on the same page and
        // article within the window produce one event.
        return track(context,
                QuickTrackingContract.Event.HOME_CLICK,
                page,
                article == null ? "" : article.getId(),
                "play",
                properties);
    }

    public static boolean trackListPlay(Context context,
                                        String sourceButtonName,
                                        QuickTrackingPage page,
                                        QuickTrackingArticle article) {
        return trackListPlay(context, page, article);
    }

    public static boolean trackDetailClick(Context context,
                                           QuickTrackingPage page,
                                           QuickTrackingArticle article,
                                           String buttonStatus) {
        return track(context,
                QuickTrackingContract.Event.ARTICLE_DETAILS_CLICK,
                page,
                article == null ? "" : article.getId(),
                buttonStatus,
                QuickTrackingPropertyFactory.detailClick(page, article, buttonStatus));
    }

    public static boolean trackDetailResult(Context context,
                                            QuickTrackingPage page,
                                            QuickTrackingArticle article,
                                            String action,
                                            String targetArticleId,
                                            String result) {
        // The action part of the key joins the action, the target id and the result, so results
        // that differ in any of these are not treated as repeats.
        return track(context,
                QuickTrackingContract.Event.ARTICLE_DETAILS_RESULT,
                page,
                article == null ? "" : article.getId(),
                action + ":" + targetArticleId + ":" + result,
                QuickTrackingPropertyFactory.detailResult(page, article, action, targetArticleId, result));
    }

    private static boolean track(Context context,
                                 String eventCode,
                                 QuickTrackingPage page,
                                 String articleId,
                                 String action,
                                 Map<String, Object> properties) {
        // A missing context or page, or an empty property map, is refused before any key is built.
        // The properties argument must be non-null here.
        if (context == null || page == null || properties.isEmpty()) {
            QuickTrackingDiagnostics.event("business_gate", "blocked_invalid_payload",
                    eventCode, page == null ? "" : page.getPageCode(), properties);
            return false;
        }
        // For example, event home_clk with page code home, article id 42 and action play gives the
        // key home_clk:home:42:play. A null article leaves the id segment empty.
        String key = eventCode + ':' + page.getPageCode() + ':' + articleId + ':' + action;
        // Readiness is checked before the deduplicator because shouldTrack records a timestamp
        // when it accepts. This way an event refused for not being ready does not use up its
        // window.
        if (!QuickTrackingManager.getInstance().isReady()) {
            QuickTrackingDiagnostics.event("business_gate", "blocked_not_ready",
                    eventCode, page.getPageCode(), properties);
            return false;
        }
        if (!DEDUPLICATOR.shouldTrack(key)) {
            QuickTrackingDiagnostics.event("business_gate", "blocked_deduplicated",
                    eventCode, page.getPageCode(), properties);
            return false;
        }
        QuickTrackingManager.getInstance().trackEvent(context, eventCode, properties, page.getPageCode());
        return true;
    }
}
