// Stand-in for Umeng QuickTracking's com.quick.qt.analytics.QtTrackAgent (event and page tracking).
// Pages, timers and global properties are kept in memory; each finished event is only logged
// (when logging is on): nothing is uploaded and no host is contacted.
package com.quick.qt.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.quick.qt.commonsdk.QtConfigure;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class QtTrackAgent {
    private static final String TAG = "QtTrackAgent";

    private static boolean enabled = true;
    private static boolean activityPageCollection;
    private static boolean fragmentPageCollection;
    private static String userId;
    private static final Map<String, Object> globalProperties = new LinkedHashMap<>();
    private static final Map<String, Map<String, Object>> pageProperties = new HashMap<>();
    private static final Map<String, Long> pageStarts = new HashMap<>();
    private static final Map<String, Timer> timers = new HashMap<>();
    private static int timerSeq;

    private static class Timer {
        String eventCode;
        Context context;
        Map<String, Object> properties;
        long elapsed;
        long resumedAt;
    }

    public static synchronized void enableSDK() {
        enabled = true;
    }

    public static synchronized void disableSDK() {
        enabled = false;
    }

    /**
     * The two page-collection flags are only stored and never read, so this stub records no
     * Activity or Fragment pages on its own, unlike the SDK's automatic page collection. Only
     * explicit onPageStart and onPageEnd calls record pages here.
     */
    public static synchronized void enableActivityPageCollection() {
        activityPageCollection = true;
    }

    public static synchronized void enableFragmentPageCollection(boolean enable) {
        fragmentPageCollection = enable;
    }

    public static synchronized void onPageStart(String pageId) {
        pageStarts.put(pageId, SystemClock.elapsedRealtime());
    }

    public static synchronized void setPageProperty(Context context, String pageId, Map<String, Object> properties) {
        pageProperties.put(pageId, properties == null ? null : new HashMap<>(properties));
    }

    public static synchronized void onPageEnd(String pageId) {
        Long start = pageStarts.remove(pageId);
        Map<String, Object> props = pageProperties.remove(pageId);
        record("$$_page_end", pageId, props,
                start == null ? 0 : SystemClock.elapsedRealtime() - start);
    }

    public static synchronized void onEventObject(Context context, String eventCode, Map<String, Object> properties, String pageId) {
        record(eventCode, pageId, properties, 0);
    }

    public static synchronized void registerGlobalProperties(Context context, Map<String, Object> properties) {
        if (properties != null) {
            globalProperties.putAll(properties);
        }
    }

    public static synchronized void unregisterGlobalProperty(Context context, String key) {
        globalProperties.remove(key);
    }

    public static synchronized String eventTimerStart(Context context, String eventCode) {
        Timer timer = new Timer();
        timer.eventCode = eventCode;
        timer.context = context;
        timer.resumedAt = SystemClock.elapsedRealtime();
        String id = eventCode + "_" + (++timerSeq);
        timers.put(id, timer);
        return id;
    }

    public static synchronized void setTimerProperties(String timerId, Map<String, Object> properties) {
        Timer timer = timers.get(timerId);
        if (timer != null) {
            timer.properties = properties == null ? null : new HashMap<>(properties);
        }
    }

    public static synchronized void eventTimerPause(String timerId) {
        Timer timer = timers.get(timerId);
        if (timer != null && timer.resumedAt > 0) {
            timer.elapsed += SystemClock.elapsedRealtime() - timer.resumedAt;
            timer.resumedAt = 0;
        }
    }

    public static synchronized void eventTimerResume(String timerId) {
        Timer timer = timers.get(timerId);
        if (timer != null && timer.resumedAt == 0) {
            timer.resumedAt = SystemClock.elapsedRealtime();
        }
    }

    public static synchronized void eventTimerEnd(String timerId) {
        eventTimerPause(timerId);
        Timer timer = timers.remove(timerId);
        if (timer != null) {
            record(timer.eventCode, null, timer.properties, timer.elapsed);
        }
    }

    public static synchronized void onProfileSignIn(String id) {
        userId = id;
    }

    public static synchronized void onProfileSignOff() {
        userId = null;
    }

    public static synchronized void onKillProcess(Context context) {
        timers.clear();
        pageStarts.clear();
    }

    private static void record(String eventCode, String pageId, Map<String, Object> properties, long duration) {
        if (!enabled || !QtConfigure.isInit()) {
            return;
        }
        Map<String, Object> all = new LinkedHashMap<>(globalProperties);
        if (properties != null) {
            all.putAll(properties);
        }
        if (QtConfigure.isLogEnabled()) {
            Log.d(TAG, eventCode + " page=" + pageId + " user=" + userId + " " + all + " duration=" + duration);
        }
    }
}
