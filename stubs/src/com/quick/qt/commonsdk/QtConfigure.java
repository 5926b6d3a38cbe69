// Stand-in for Umeng QuickTracking's com.quick.qt.commonsdk.QtConfigure (SDK set-up).
// It keeps the settings in memory and sends nothing: no collection domain is ever contacted.
package com.quick.qt.commonsdk;

import android.content.Context;
import android.util.Log;

import com.quick.qt.analytics.timeevent.BGDurationMode;

public class QtConfigure {
    private static final String TAG = "QtConfigure";

    private static String primaryDomain;
    private static String standbyDomain;
    private static boolean logEnabled;
    private static BGDurationMode eventTimeBgMode;
    private static Context context;
    private static String appKey;
    private static String channel;
    private static boolean preInitialized;
    private static boolean initialized;

    /**
     * This stub's resetStorePath does nothing, unlike the real SDK, which moves where it stores
     * its local data.
     */
    public static void resetStorePath() {
    }

    public static void setCustomDomain(String primary, String standby) {
        primaryDomain = primary;
        standbyDomain = standby;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setEventTimeBgMode(BGDurationMode mode) {
        eventTimeBgMode = mode;
    }

    public static void preInit(Context ctx, String key, String channelName) {
        context = ctx == null ? null : ctx.getApplicationContext();
        appKey = key;
        channel = channelName;
        preInitialized = true;
        log("preInit appKey=" + key + " channel=" + channelName);
    }

    /** deviceType and pushSecret are kept by the real SDK for its own upload; unused here. */
    public static void init(Context ctx, String key, String channelName, int deviceType, String pushSecret) {
        if (!preInitialized) {
            preInit(ctx, key, channelName);
        }
        initialized = true;
        log("init appKey=" + key + " channel=" + channelName);
    }

    public static boolean isInit() {
        return initialized;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    static void log(String msg) {
        if (logEnabled) {
            Log.d(TAG, msg);
        }
    }
}
