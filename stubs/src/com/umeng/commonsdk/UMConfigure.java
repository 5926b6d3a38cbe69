// Stand-in for Umeng's common SDK com.umeng.commonsdk.UMConfigure (SDK set-up and privacy consent).
// It keeps the settings in memory; nothing is reported to any host.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static final String TAG = "UMConfigure";
    private static boolean logEnabled;
    private static boolean policyGranted;
    private static String appKey;
    private static String channel;
    private static boolean initialized;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
        log("preInit appKey=" + key + " channel=" + channelName);
    }

    /**
     * The device type and push secret are ignored; init only records whether consent was submitted
     * before it and starts no SDK.
     */
    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
        initialized = policyGranted;
        log("init appKey=" + key + " channel=" + channelName + " initialized=" + initialized);
    }

    private static void log(String msg) {
        if (logEnabled) {
            Log.d(TAG, msg);
        }
    }
}
