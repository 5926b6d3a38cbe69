/*
 * Exposes every IPushManager operation as a static method that hands its arguments to one shared
 * PushManagerImpl and returns its result unchanged, so callers never need an instance. None of
 * these methods adds checks, threading or state of its own. Any needed call order, such as
 * registerPush being the call that actually starts the SDK, comes from the implementation.
 */
package com.zc.hubei_news.push;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.Set;

/**
 * 推送门面。
 */
public final class PushManager {
    /**
     * Created once when the class initialises; because the field is static and final, every caller
     * in the process shares this instance.
     */
    private static final IPushManager IMPL = new PushManagerImpl();

    /**
     * The private constructor keeps the class static-only.
     */
    private PushManager() {
    }

    /**
     * The implementation's init does nothing, so callers that need the SDK running must also call
     * registerPush.
     */
    public static void init(Application application) {
        IMPL.init(application);
    }

    public static void registerPush(Application application) {
        IMPL.registerPush(application);
    }

    public static void setAlias(String alias) {
        IMPL.setAlias(alias);
    }

    public static void clearAlias() {
        IMPL.clearAlias();
    }

    public static void addTags(Set<String> tags) {
        IMPL.addTags(tags);
    }

    public static void deleteTags(Set<String> tags) {
        IMPL.deleteTags(tags);
    }

    public static void cleanTags() {
        IMPL.cleanTags();
    }

    public static void setTags(Set<String> tags) {
        IMPL.setTags(tags);
    }

    public static void refreshColumnTags() {
        IMPL.refreshColumnTags();
    }

    public static void refreshCityTags() {
        IMPL.refreshCityTags();
    }

    public static void refreshFanwenTags() {
        IMPL.refreshFanwenTags();
    }

    public static void syncTags() {
        IMPL.syncTags();
    }

    public static void syncTagsOnResume() {
        IMPL.syncTagsOnResume();
    }

    public static void syncUserProfile() {
        IMPL.syncUserProfile();
    }

    public static void clearAllNotifications() {
        IMPL.clearAllNotifications();
    }

    public static boolean checkNotificationsPushEnabled(Context context) {
        return IMPL.checkNotificationsPushEnabled(context);
    }

    public static void toNotificationSetting(Context context) {
        IMPL.toNotificationSetting(context);
    }

    public static void resumePush(Context context) {
        IMPL.resumePush(context);
    }

    public static void stopPush(Context context) {
        IMPL.stopPush(context);
    }

    /**
     * The result depends only on which extras the Intent carries, not on their content.
     */
    public static boolean isPushIntent(Intent intent) {
        return IMPL.isPushIntent(intent);
    }

    public static String getPushData(Intent intent) {
        return IMPL.getPushData(intent);
    }

    public static void reportNotificationOpened(Context context, Intent intent) {
        IMPL.reportNotificationOpened(context, intent);
    }

    public static String getDeviceId() {
        return IMPL.getDeviceId();
    }
}
