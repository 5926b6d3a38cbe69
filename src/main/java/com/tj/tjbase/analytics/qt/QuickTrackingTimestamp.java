package com.tj.tjbase.analytics.qt;

import androidx.annotation.Nullable;

/**
 * Picks the time sent as an article's create date from several candidate fields.
 */
public final class QuickTrackingTimestamp {

    private QuickTrackingTimestamp() {
    }

    /**
     * Returns the first candidate that is not blank, "null" or "0", trimmed; "" when none is.
     */
    public static String firstValid(@Nullable String... values) {
        if (values == null) {
            return "";
        }
        for (String value : values) {
            if (value == null) {
                continue;
            }
            String trimmed = value.trim();
            if (!trimmed.isEmpty() && !"null".equalsIgnoreCase(trimmed) && !"0".equals(trimmed)) {
                return trimmed;
            }
        }
        return "";
    }
}
