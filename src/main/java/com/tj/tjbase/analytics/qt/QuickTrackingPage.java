/*
 * Holds a page's code, name and channel, each trimmed, with null stored as an empty string so the
 * getters never return null.
 */
package com.tj.tjbase.analytics.qt;

import androidx.annotation.Nullable;

public final class QuickTrackingPage {
    private final String pageCode;
    private final String pageName;
    private final String channelName;

    public QuickTrackingPage(@Nullable String pageCode, @Nullable String pageName,
            @Nullable String channelName) {
        this.pageCode = normalize(pageCode);
        this.pageName = normalize(pageName);
        this.channelName = normalize(channelName);
    }

    public String getPageCode() { return pageCode; }
    public String getPageName() { return pageName; }
    public String getChannelName() { return channelName; }

    /**
     * Code and name must be non-empty, and the channel is checked only when requiresChannelName is
     * true, as listPage passes.
     */
    public boolean isValid(boolean requiresChannelName) {
        return !pageCode.isEmpty() && !pageName.isEmpty()
                && (!requiresChannelName || !channelName.isEmpty());
    }

    private static String normalize(@Nullable String value) {
        return value == null ? "" : value.trim();
    }
}
