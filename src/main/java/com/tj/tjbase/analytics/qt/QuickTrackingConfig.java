/*
 * Immutable settings for the tracking SDK. Text fields are trimmed and null becomes an empty
 * string, and isValid decides whether the settings are complete enough to use.
 */
package com.tj.tjbase.analytics.qt;

public final class QuickTrackingConfig {
    private final boolean enabled;
    private final String primaryDomain;
    private final String standbyDomain;
    private final String appKey;
    private final String channel;
    private final boolean logEnabled;

    public QuickTrackingConfig(boolean enabled,
                               String primaryDomain,
                               String standbyDomain,
                               String appKey,
                               String channel,
                               boolean logEnabled) {
        this.enabled = enabled;
        this.primaryDomain = normalize(primaryDomain);
        this.standbyDomain = normalize(standbyDomain);
        this.appKey = normalize(appKey);
        this.channel = normalize(channel);
        this.logEnabled = logEnabled;
    }

    public boolean isEnabled() { return enabled; }
    public String getPrimaryDomain() { return primaryDomain; }
    public String getStandbyDomain() { return standbyDomain; }
    public String getAppKey() { return appKey; }
    public String getChannel() { return channel; }
    public boolean isLogEnabled() { return logEnabled; }

    public boolean isValid() {
        return enabled
                && primaryDomain.startsWith("https://")
                && !appKey.isEmpty()
                && !channel.isEmpty();
    }

    private static String normalize(String value) {
        return value == null ? "" : value.trim();
    }
}
