/*
 * Builds the property maps for page views, clicks, detail results and the playback timer. Each
 * builder validates its inputs first and returns an empty immutable map on any failure, and
 * callers such as the page and playback sessions treat an empty map as a reason not to send.
 * Otherwise the builder fills an insertion-ordered map with event_code and event_type, then the
 * page fields, then the article fields, and returns it read-only.
 */
package com.tj.tjbase.analytics.qt;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Builds event payloads and returns an empty map when required fields are missing. */
public final class QuickTrackingPropertyFactory {
    private QuickTrackingPropertyFactory() { }

    public static Map<String, Object> listPage(@Nullable QuickTrackingPage page) {
        // List pages require a channel name and use the page's own code as event_code, unlike
        // detail pages, which use a fixed code.
        if (page == null || !page.isValid(true)) return Collections.emptyMap();
        Map<String, Object> properties = base(page.getPageCode(), "pageview");
        putPage(properties, page, true);
        return immutable(properties);
    }

    public static Map<String, Object> detailPage(@Nullable QuickTrackingPage page,
            @Nullable QuickTrackingArticle article) {
        // isValidArticleContext checks that article is non-null first, so short-circuiting keeps
        // hasCreateDate from being called on null.
        if (!isValidArticleContext(page, article) || !article.hasCreateDate()) return Collections.emptyMap();
        Map<String, Object> properties = base("article_details_pg", "pageview");
        putPage(properties, page, false);
        putArticle(properties, article, true);
        return immutable(properties);
    }

    public static Map<String, Object> listPlayClick(@Nullable QuickTrackingPage page,
            @Nullable QuickTrackingArticle article) {
        return listClick("home_clk", page, article);
    }

    public static Map<String, Object> specialClick(@Nullable QuickTrackingPage page,
            @Nullable QuickTrackingArticle article) {
        return listClick("home_clk", page, article);
    }

    /**
     * Shared by both public click builders, and like the detail page view it requires a create
     * date.
     */
    private static Map<String, Object> listClick(String eventCode,
            @Nullable QuickTrackingPage page, @Nullable QuickTrackingArticle article) {
        if (!isValidArticleContext(page, article) || !article.hasCreateDate()) return Collections.emptyMap();
        Map<String, Object> properties = base(eventCode, "click");
        putPage(properties, page, false);
        putArticle(properties, article, true);
        return immutable(properties);
    }

    public static Map<String, Object> detailClick(@Nullable QuickTrackingPage page,
            @Nullable QuickTrackingArticle article, @Nullable String buttonName) {
        // Detail clicks need no create date and leave it out of the payload.
        if (!isValidArticleContext(page, article) || !isAllowedButton(buttonName)) return Collections.emptyMap();
        Map<String, Object> properties = base("article_details_clk", "click");
        putPage(properties, page, false);
        putArticle(properties, article, false);
        properties.put("button_name", buttonName);
        return immutable(properties);
    }

    public static Map<String, Object> detailResult(@Nullable QuickTrackingPage page,
            @Nullable QuickTrackingArticle article, @Nullable String buttonName,
            @Nullable String buttonStatus, @Nullable String shareChannelName) {
        // The button and status are checked independently, so any allowed status passes with
        // either allowed button.
        if (!isValidArticleContext(page, article) || !isAllowedButton(buttonName)
                || !isAllowedStatus(buttonStatus)) return Collections.emptyMap();
        // A 转发 result needs a non-blank share channel, while for the other button the channel is
        // added only when non-blank.
        if ("转发".equals(buttonName) && normalize(shareChannelName).isEmpty()) return Collections.emptyMap();
        Map<String, Object> properties = base("article_details_result", "custom");
        putPage(properties, page, false);
        putArticle(properties, article, false);
        properties.put("button_name", buttonName);
        properties.put("button_status", buttonStatus);
        putOptional(properties, "share_channel_name", shareChannelName);
        return immutable(properties);
    }

    public static Map<String, Object> manuscriptPlay(@Nullable QuickTrackingPage page,
            @Nullable QuickTrackingArticle article) {
        if (!isValidArticleContext(page, article) || !article.hasCreateDate()) return Collections.emptyMap();
        Map<String, Object> properties = base("manuscript_play", "custom");
        putPage(properties, page, false);
        putArticle(properties, article, true);
        return immutable(properties);
    }

    private static Map<String, Object> base(String eventCode, String eventType) {
        Map<String, Object> properties = new LinkedHashMap<>();
        properties.put("event_code", eventCode);
        properties.put("event_type", eventType);
        return properties;
    }

    private static void putPage(Map<String, Object> properties, QuickTrackingPage page,
            boolean includeChannelName) {
        properties.put("current_page_name", page.getPageName());
        properties.put("current_page_id", page.getPageCode());
        // Only the list page view passes true here, so only that payload carries
        // current_channel_name.
        if (includeChannelName) properties.put("current_channel_name", page.getChannelName());
    }

    private static void putArticle(Map<String, Object> properties, QuickTrackingArticle article,
            boolean includeCreateDate) {
        // Name, type and id are stored as returned, not trimmed. The author is always present,
        // with "" for null, while originality and topic appear only when non-blank.
        properties.put("article_name", article.getName());
        properties.put("article_type", article.getType());
        properties.put("article_id", article.getId());
        putOptional(properties, "originality", article.getOriginality());
        if (includeCreateDate) {
            properties.put("current_create_date", createDateValue(article.getCreateDate()));
        }
        properties.put("article_author", normalize(article.getAuthor()));
        putOptional(properties, "special_topic_name", article.getSpecialTopicName());
    }

    /** Millisecond timestamps (13 digits) are sent as numbers, anything else as text. */
    private static Object createDateValue(String value) {
        // For example, " 1234567890123 " is trimmed and becomes the long 1234567890123, while the
        // 12-digit "123456789012" stays text.
        String date = normalize(value);
        if (date.matches("\\d{13}")) {
            try { return Long.parseLong(date); } catch (NumberFormatException ignored) { }
        }
        return date;
    }

    private static void putOptional(Map<String, Object> properties, String key, @Nullable String value) {
        String normalized = normalize(value);
        if (!normalized.isEmpty()) properties.put(key, normalized);
    }

    private static boolean isValidArticleContext(@Nullable QuickTrackingPage page,
            @Nullable QuickTrackingArticle article) {
        // Article payloads validate the page without requiring a channel name.
        return page != null && page.isValid(false) && article != null && article.hasCoreFields();
    }

    private static boolean isAllowedButton(@Nullable String value) {
        return "点赞".equals(value) || "转发".equals(value);
    }

    private static boolean isAllowedStatus(@Nullable String value) {
        return "点赞".equals(value) || "取消点赞".equals(value)
                || "转发".equals(value) || "转发失败".equals(value);
    }

    private static String normalize(@Nullable String value) {
        return value == null ? "" : value.trim();
    }

    private static Map<String, Object> immutable(Map<String, Object> properties) {
        // The builder keeps no other reference to the map, so the returned view cannot change
        // afterwards.
        return Collections.unmodifiableMap(properties);
    }
}
