/*
 * Adapts the QuickTrackingSdk interface onto the static QtConfigure and QtTrackAgent calls of the
 * tracking library, with one forwarding call per method, so callers depend on the interface rather
 * than on the static API. The class holds no fields. All state, such as the enabled flag, global
 * properties, open pages, event timers and the signed-in profile, lives inside the library. Setup
 * runs through configure for process-wide options, then preInit and init, each using the app key
 * and channel from the same QuickTrackingConfig.
 */
package com.tj.tjbase.analytics.qt;

import android.content.Context;

import com.quick.qt.analytics.QtTrackAgent;
import com.quick.qt.analytics.timeevent.BGDurationMode;
import com.quick.qt.commonsdk.QtConfigure;

import java.util.Map;

final class DefaultQuickTrackingSdk implements QuickTrackingSdk {

    @Override
    public void configure(QuickTrackingConfig config) {
        QtConfigure.resetStorePath();
        // These options are static and apply to the whole process. The standby domain goes through
        // emptyToNull because QuickTrackingConfig turns a missing value into an empty string, and
        // this turns it back into null.
        QtConfigure.setCustomDomain(config.getPrimaryDomain(), emptyToNull(config.getStandbyDomain()));
        QtConfigure.setLogEnabled(config.isLogEnabled());
        QtConfigure.setEventTimeBgMode(BGDurationMode.Automatic);
    }

    @Override
    public void preInit(Context context, QuickTrackingConfig config) throws Exception {
        QtConfigure.preInit(context, config.getAppKey(), config.getChannel());
        QtTrackAgent.enableFragmentPageCollection(true);
    }

    @Override
    public void init(Context context, QuickTrackingConfig config) {
        QtConfigure.init(context, config.getAppKey(), config.getChannel(), 1, "");
    }

    @Override
    public void enableActivityPageCollection() {
        QtTrackAgent.enableActivityPageCollection();
    }

    @Override
    public void enableSdk() {
        QtTrackAgent.enableSDK();
    }

    @Override
    public void disableSdk() {
        QtTrackAgent.disableSDK();
    }

    @Override
    public void onPageStart(String pageId) {
        QtTrackAgent.onPageStart(pageId);
    }

    @Override
    public void setPageProperty(Context context,
                                String pageId,
                                Map<String, Object> properties) {
        QtTrackAgent.setPageProperty(context, pageId, properties);
    }

    @Override
    public void onPageEnd(String pageId) {
        QtTrackAgent.onPageEnd(pageId);
    }

    @Override
    public void onEvent(Context context,
                        String eventCode,
                        Map<String, Object> properties,
                        String pageId) {
        QtTrackAgent.onEventObject(context, eventCode, properties, pageId);
    }

    @Override
    public void registerGlobalProperties(Context context,
                                         Map<String, Object> properties) {
        QtTrackAgent.registerGlobalProperties(context, properties);
    }

    @Override
    public void unregisterGlobalProperty(Context context, String key) {
        QtTrackAgent.unregisterGlobalProperty(context, key);
    }

    @Override
    public String timerStart(Context context, String eventCode) {
        return QtTrackAgent.eventTimerStart(context, eventCode);
    }

    @Override
    public void setTimerProperties(String timerId, Map<String, Object> properties) {
        QtTrackAgent.setTimerProperties(timerId, properties);
    }

    @Override
    public void timerPause(String timerId) {
        QtTrackAgent.eventTimerPause(timerId);
    }

    @Override
    public void timerResume(String timerId) {
        QtTrackAgent.eventTimerResume(timerId);
    }

    @Override
    public void timerEnd(String timerId) {
        QtTrackAgent.eventTimerEnd(timerId);
    }

    @Override
    public void profileSignIn(String userId) {
        QtTrackAgent.onProfileSignIn(userId);
    }

    @Override
    public void profileSignOff() {
        QtTrackAgent.onProfileSignOff();
    }

    @Override
    public void killProcess(Context context) {
        QtTrackAgent.onKillProcess(context);
    }

    /**
     * Maps null and the empty string to null and returns any other value unchanged. Config values
     * arrive already trimmed, so a blank domain has become empty by this point.
     */
    private static String emptyToNull(String value) {
        return value == null || value.isEmpty() ? null : value;
    }
}
