/*
 * Writes one-line verification logs under the QTVerify tag for SDK state, pages, events, timers,
 * identity and audio playback, but only after configure(true) has set the shared flag. Each entry
 * point builds a line of the form QT_VERIFY|domain|action|detail, and every free-text value passes
 * through sanitize so it cannot add separators or line breaks. Property maps are cut down to
 * allowlisted keys, identity data to key names plus a present or missing marker, and timer ids to
 * a hash token.
 */
package com.tj.tjbase.analytics.qt;

import android.util.Log;

import java.util.Map;

public final class QuickTrackingDiagnostics {
    public static final String TAG = "QTVerify";

    private static final int MAX_VALUE_LENGTH = 80;
    private static final String[] SAFE_PROPERTY_KEYS = {
            QuickTrackingContract.Property.EVENT_CODE,
            QuickTrackingContract.Property.EVENT_TYPE,
            QuickTrackingContract.Property.CURRENT_PAGE_NAME,
            QuickTrackingContract.Property.CURRENT_PAGE_ID,
            QuickTrackingContract.Property.CURRENT_CHANNEL_NAME,
            QuickTrackingContract.Property.ARTICLE_NAME,
            QuickTrackingContract.Property.ARTICLE_TYPE,
            QuickTrackingContract.Property.ARTICLE_ID,
            QuickTrackingContract.Property.ORIGINALITY,
            QuickTrackingContract.Property.CURRENT_CREATE_DATE,
            QuickTrackingContract.Property.ARTICLE_AUTHOR,
            QuickTrackingContract.Property.SPECIAL_TOPIC_NAME,
            QuickTrackingContract.Property.BUTTON_NAME,
            QuickTrackingContract.Property.BUTTON_STATUS,
            QuickTrackingContract.Property.SHARE_CHANNEL_NAME
    };

    /**
     * Volatile so that a value set by configure is seen by logging calls on other threads without
     * locking. It starts false, so nothing is logged before configure runs.
     */
    private static volatile boolean enabled;

    private QuickTrackingDiagnostics() {
    }

    static void configure(boolean enabled) {
        QuickTrackingDiagnostics.enabled = enabled;
    }

    static void sdkState(String action, String detail) {
        log("SDK", action, "result=" + sanitize(detail));
    }

    static void page(String action,
                     String result,
                     String pageId,
                     Map<String, Object> properties) {
        log("PAGE", action, "result=" + sanitize(result)
                + "|page=" + sanitize(pageId)
                + "|props=" + safeProperties(properties));
    }

    static void event(String action,
                      String result,
                      String eventCode,
                      String pageId,
                      Map<String, Object> properties) {
        log("EVENT", action, "result=" + sanitize(result)
                + "|event=" + sanitize(eventCode)
                + "|page=" + sanitize(pageId)
                + "|props=" + safeProperties(properties));
    }

    static void timer(String action,
                      String result,
                      String timerId,
                      String eventCode,
                      Map<String, Object> properties) {
        log("TIMER", action, "result=" + sanitize(result)
                + "|timer=" + timerToken(timerId)
                + "|event=" + sanitize(eventCode)
                + "|props=" + safeProperties(properties));
    }

    static void identity(String action,
                         String result,
                         Map<String, ?> properties) {
        // Only whether a user id is present is logged, never its value. A null map gives missing
        // and an empty key list.
        Object userId = properties == null ? null : properties.get(QuickTrackingContract.Property.USER_ID);
        log("IDENTITY", action, "result=" + sanitize(result)
                + "|user_id=" + presence(userId)
                + "|property_keys=" + safeIdentityKeys(properties));
    }

    public static void audioState(String action,
                                  String stage,
                                  String pageId,
                                  boolean pending,
                                  boolean active) {
        log("AUDIO", action, "stage=" + sanitize(stage)
                + "|page=" + sanitize(pageId)
                + "|pending=" + pending
                + "|active=" + active);
    }

    /**
     * Walks the allowlist rather than the map, so output follows SAFE_PROPERTY_KEYS order and
     * drops every other key. A listed key with a null value prints as key=. For example, a map
     * holding event_type=click and an unlisted key prints {event_type=click}.
     */
    static String safeProperties(Map<String, Object> properties) {
        if (properties == null || properties.isEmpty()) {
            return "{}";
        }
        StringBuilder builder = new StringBuilder();
        builder.append('{');
        boolean first = true;
        for (String key : SAFE_PROPERTY_KEYS) {
            if (!properties.containsKey(key)) {
                continue;
            }
            if (!first) {
                builder.append(',');
            }
            builder.append(key).append('=').append(sanitize(properties.get(key)));
            first = false;
        }
        builder.append('}');
        return builder.toString();
    }

    private static String safeIdentityKeys(Map<String, ?> properties) {
        if (properties == null || properties.isEmpty()) {
            return "[]";
        }
        StringBuilder builder = new StringBuilder();
        builder.append('[');
        boolean first = true;
        // Unlike safeProperties, this follows the map's own iteration order, and only key names
        // pass the filter, so identity values never reach the log.
        for (String key : properties.keySet()) {
            if (!isApprovedIdentityKey(key)) {
                continue;
            }
            if (!first) {
                builder.append(',');
            }
            builder.append(sanitize(key));
            first = false;
        }
        builder.append(']');
        return builder.toString();
    }

    private static boolean isApprovedIdentityKey(String key) {
        return QuickTrackingContract.Property.USER_ID.equals(key)
                || QuickTrackingContract.Property.REGISTRATION_SOURCE.equals(key)
                || QuickTrackingContract.Property.GENDER.equals(key)
                || QuickTrackingContract.Property.AGE.equals(key)
                || QuickTrackingContract.Property.FIRST_ACCOUNT_REGIST_DATE.equals(key);
    }

    private static String presence(Object value) {
        return value == null || value.toString().trim().isEmpty() ? "missing" : "present";
    }

    /**
     * Logs the hexadecimal hashCode of the id instead of the id itself, or a dash when the id is
     * null or blank, so lines for the same timer can be matched.
     */
    private static String timerToken(String timerId) {
        return timerId == null || timerId.trim().isEmpty()
                ? "-"
                : Integer.toHexString(timerId.hashCode());
    }

    private static String sanitize(Object value) {
        if (value == null) {
            return "";
        }
        // Newlines become spaces and pipes become slashes so a value cannot break the single-line,
        // pipe-delimited format. Text longer than 80 characters keeps its first 80 and gains an
        // ellipsis, so a 100-character value is logged as 81 characters.
        String text = value.toString()
                .replace('\n', ' ')
                .replace('\r', ' ')
                .replace('|', '/');
        if (text.length() <= MAX_VALUE_LENGTH) {
            return text;
        }
        return text.substring(0, MAX_VALUE_LENGTH) + "…";
    }

    private static void log(String domain,
                            String action,
                            String detail) {
        // The check happens here, so callers still build the detail string even when diagnostics
        // are off.
        if (!enabled) {
            return;
        }
        try {
            Log.i(TAG, "QT_VERIFY|" + domain + "|" + action + "|" + detail);
        } catch (Throwable ignored) {
            // Diagnostics must never change tracking control flow.
        }
    }
}
