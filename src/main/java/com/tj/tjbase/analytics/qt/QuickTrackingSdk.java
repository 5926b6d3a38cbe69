/*
 * Declares the SDK operations that QuickTrackingManager calls, so the manager can run on
 * DefaultQuickTrackingSdk or another implementation in this package. Only configure, preInit and
 * init declare checked exceptions, although the manager wraps every call in a Throwable catch.
 */
package com.tj.tjbase.analytics.qt;

import android.content.Context;

import java.util.Map;

interface QuickTrackingSdk {
    void configure(QuickTrackingConfig config) throws Exception;
    void preInit(Context context, QuickTrackingConfig config) throws Exception;
    void init(Context context, QuickTrackingConfig config) throws Exception;
    void enableActivityPageCollection();
    void enableSdk();
    void disableSdk();
    void onPageStart(String pageCode);
    void onPageEnd(String pageCode);
    void setPageProperty(Context context, String pageCode, Map<String, Object> properties);
    void onEvent(Context context, String eventCode, Map<String, Object> properties, String pageCode);
    /**
     * Returns the id that the pause, resume, end and property calls take, and the manager treats a
     * null or blank id as a rejected timer.
     */
    String timerStart(Context context, String timerCode);
    void setTimerProperties(String timerId, Map<String, Object> properties);
    void timerPause(String timerId);
    void timerResume(String timerId);
    void timerEnd(String timerId);
    void profileSignIn(String userId);
    void profileSignOff();
    void registerGlobalProperties(Context context, Map<String, Object> properties);
    void unregisterGlobalProperty(Context context, String propertyName);
    void killProcess(Context context);
}
