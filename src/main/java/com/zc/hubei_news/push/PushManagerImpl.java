/*
 * Implements the push facade on the JPush SDK. Tag, alias, sync and notification-clearing calls
 * pass straight to JPushHelper, notification settings go through NotificationsUtils, and start,
 * stop and the registration id come from JPushInterface. The notification-open path holds the
 * logic: getPushData picks a payload string out of an Intent, and reportNotificationOpened parses
 * that string as JSON to choose which JPush report call to make.
 */
package com.zc.hubei_news.push;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.zc.hubei_news.base.App;
import com.zc.hubei_news.hepler.JPushHelper;
import com.zc.hubei_news.utils.NotificationsUtils;

import java.util.Set;

import org.json.JSONObject;

/**
 * 基于 JPush 的推送能力实现。
 */
public class PushManagerImpl implements IPushManager {

    private static final String TAG = "PushManagerImpl";
    /**
     * 厂商通道消息的扩展字段名。
     */
    private static final String VENDOR_MESSAGE = "JMessageExtra";

    /**
     * JSON keys read in reportNotificationOpened; the presence of n_extras selects the branch that
     * also reports rom_type.
     */
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_EXTRAS = "n_extras";

    @Override
    public void init(Application application) {
        // JPush 在 registerPush 内初始化
    }

    @Override
    public void registerPush(Application application) {
        // The SDK is initialised before JPushHelper.startRecovery runs, in that order, within this
        // one call.
        JPushInterface.setDebugMode(false);
        JPushInterface.init(application);

        JPushHelper.startRecovery(application);
    }

    @Override
    public void setAlias(String alias) {
        JPushHelper.setAlias(alias);
    }

    @Override
    public void clearAlias() {
        JPushHelper.clearAlias();
    }

    @Override
    public void addTags(Set<String> tags) {
        JPushHelper.addTags(tags);
    }

    @Override
    public void deleteTags(Set<String> tags) {
        JPushHelper.deleteTags(tags);
    }

    @Override
    public void cleanTags() {
        JPushHelper.cleanTags();
    }

    @Override
    public void setTags(Set<String> tags) {
        JPushHelper.setTags(tags);
    }

    @Override
    public void refreshColumnTags() {
        JPushHelper.refreshColumnTags();
    }

    @Override
    public void refreshCityTags() {
        JPushHelper.refreshCityTags();
    }

    @Override
    public void refreshFanwenTags() {
        JPushHelper.refreshFanwenTags();
    }

    @Override
    public void syncTags() {
        JPushHelper.syncTags();
    }

    @Override
    public void syncTagsOnResume() {
        JPushHelper.syncTagsOnResume();
    }

    @Override
    public void syncUserProfile() {
        JPushHelper.syncUserProfile();
    }

    @Override
    public void clearAllNotifications() {
        JPushHelper.clearAllNotifications();
    }

    @Override
    public boolean checkNotificationsPushEnabled(Context context) {
        return NotificationsUtils.isNotificationEnabled(context);
    }

    @Override
    public void toNotificationSetting(Context context) {
        NotificationsUtils.toNotificationSetting(context);
    }

    @Override
    public void resumePush(Context context) {
        // Resume and stop both pass the application context, so a short-lived Activity is never
        // handed to the SDK.
        JPushInterface.resumePush(context.getApplicationContext());
    }

    @Override
    public void stopPush(Context context) {
        JPushInterface.stopPush(context.getApplicationContext());
    }

    @Override
    public boolean isPushIntent(Intent intent) {
        // A null Intent gives false; otherwise either of the two extra keys is enough.
        return intent != null
                && (intent.hasExtra(VENDOR_MESSAGE)
                || intent.hasExtra("cn.jpush.android.EXTRA"));
    }

    @Override
    public String getPushData(Intent intent) {
        // Sources are tried in order: the data URI, the vendor-channel extra, then the JPush
        // extra. A later source is read only when the earlier result is null or empty, so a data
        // URI wins even when extras exist.
        if (intent == null) return null;
        String data = null;
        if (intent.getData() != null) {
            data = intent.getData().toString();
        }
        if (TextUtils.isEmpty(data) && intent.getExtras() != null) {
            data = intent.getExtras().getString(VENDOR_MESSAGE);
        }
        if (TextUtils.isEmpty(data) && intent.getExtras() != null) {
            data = intent.getExtras().getString("cn.jpush.android.EXTRA");
        }
        return data;
    }

    /**
     * 上报通知点击（统计接口，非往 Intent 里加 Extras）。
     */
    @Override
    public void reportNotificationOpened(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String msg = getPushData(intent);
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        try {
            // A data-URI string that is not JSON throws here and ends at the log call below, so
            // nothing is reported.
            JSONObject json = new JSONObject(msg);
            if (json.has(KEY_EXTRAS)) {
                String msgId = json.optString(KEY_MSGID);
                // optInt gives 0 when rom_type is absent; the value is narrowed to byte for the
                // three-argument report call.
                byte rpromType = (byte) json.optInt(KEY_WHICH_PUSH_SDK);
                if (!TextUtils.isEmpty(msgId)) {
                    JPushInterface.reportNotificationOpened(context, msgId, rpromType);
                }
            } else if (intent.getExtras() != null) {
                // Without n_extras the id comes from the JPush MSG_ID extra, falling back to a
                // msg_id extra, and is reported without an SDK type.
                String msgId = intent.getExtras().getString("cn.jpush.android.MSG_ID");
                if (TextUtils.isEmpty(msgId)) {
                    msgId = intent.getStringExtra(KEY_MSGID);
                }
                if (!TextUtils.isEmpty(msgId)) {
                    JPushInterface.reportNotificationOpened(context, msgId);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "reportNotificationOpened error", e);
        }
    }

    @Override
    public String getDeviceId() {
        return JPushInterface.getRegistrationID(App.getInstance());
    }
}
