/*
 * Declares the push operations the app relies on: SDK start-up and registration, alias and tag
 * edits, tag refresh and sync, notification settings and clearing, stopping and resuming push,
 * reading and reporting notification-open intents, and the device id. PushManager reaches it
 * through one shared PushManagerImpl.
 */
package com.zc.hubei_news.push;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.Set;

/** 厂商推送能力门面。 */
public interface IPushManager {
    void init(Application application);

    void registerPush(Application application);

    void setAlias(String alias);

    void clearAlias();

    void addTags(Set<String> tags);

    void deleteTags(Set<String> tags);

    void cleanTags();

    void setTags(Set<String> tags);

    void refreshColumnTags();

    void refreshCityTags();

    void refreshFanwenTags();

    void syncTags();

    void syncTagsOnResume();

    void syncUserProfile();

    void clearAllNotifications();

    boolean checkNotificationsPushEnabled(Context context);

    void toNotificationSetting(Context context);

    void resumePush(Context context);

    void stopPush(Context context);

    boolean isPushIntent(Intent intent);

    String getPushData(Intent intent);

    void reportNotificationOpened(Context context, Intent intent);

    String getDeviceId();
}
