// Stand-in for JPush's cn.jpush.android.api.JPushInterface (Jiguang push: registration, alias,
// tags). A small local push service: nothing contacts the internet. init registers this device
// under a registration id made and kept on the device; alias and tags are kept in the app's
// private preferences "jpush_stand_in". Every result reaches the app's JPushMessageReceiver the way
// the SDK delivers it: a broadcast (JPushMessageReceiver.ACTION, category = package name) to this
// package, which the receiver declared in the manifest gets. A test can deliver a notification or
// message the same way (see JPushMessageReceiver).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_stand_in";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        String registrationId = prefs.getString("registration_id", null);
        if (registrationId == null) {
            // The id is 19 hex characters taken from a random UUID and made on the device. JPush
            // instead gets its registration id from the Jiguang server once the device connects.
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", registrationId).apply();
        }
        log("init, registration id " + registrationId);
        if (prefs.getBoolean("stopped", false)) {
            return;
        }
        deliver(context, message(context, JPushMessageReceiver.OP_REGISTER)
                .putExtra(JPushMessageReceiver.EXTRA_REGISTRATION_ID, registrationId));
        deliver(context, message(context, JPushMessageReceiver.OP_CONNECTED)
                .putExtra(JPushMessageReceiver.EXTRA_CONNECTED, true));
    }

    /** The id init gave this device, or "" before that. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registration_id", "");
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
        deliver(context, message(context, JPushMessageReceiver.OP_CONNECTED)
                .putExtra(JPushMessageReceiver.EXTRA_CONNECTED, false));
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
        deliver(context, message(context, JPushMessageReceiver.OP_CONNECTED)
                .putExtra(JPushMessageReceiver.EXTRA_CONNECTED, true));
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        aliasResult(context, sequence, alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
        aliasResult(context, sequence, null);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        storeTags(context, sequence, new HashSet<>(tags));
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        Set<String> all = tags(context);
        all.addAll(tags);
        storeTags(context, sequence, all);
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        Set<String> all = tags(context);
        all.removeAll(tags);
        storeTags(context, sequence, all);
    }

    public static void cleanTags(Context context, int sequence) {
        storeTags(context, sequence, new HashSet<String>());
    }

    /** Removes the notifications this app has shown. */
    public static void clearAllNotifications(Context context) {
        NotificationManagerCompat.from(context).cancelAll();
    }

    /**
     * The number is only stored in preferences and no launcher badge changes, unlike JPush, which
     * sets the badge on launchers that support it.
     */
    public static void setBadgeNumber(Context context, int number) {
        prefs(context).edit().putInt("badge", number).apply();
    }

    /**
     * This is only logged, and only in debug mode. JPush sends this report to its server for
     * statistics.
     */
    public static void reportNotificationOpened(Context context, String msgId) {
        log("notification opened: " + msgId);
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSdk) {
        log("notification opened: " + msgId + " (push channel " + whichPushSdk + ")");
    }

    private static Set<String> tags(Context context) {
        return new HashSet<>(prefs(context).getStringSet("tags", new HashSet<String>()));
    }

    /**
     * The error code is always 0 here, so every tag change succeeds at once with no check of tag
     * count or length. JPush can answer an invalid tag or a timeout with an error code.
     */
    private static void storeTags(Context context, int sequence, Set<String> tags) {
        prefs(context).edit().putStringSet("tags", tags).apply();
        deliver(context, message(context, JPushMessageReceiver.OP_TAGS)
                .putExtra(JPushMessageReceiver.EXTRA_SEQUENCE, sequence)
                .putExtra(JPushMessageReceiver.EXTRA_ERROR_CODE, 0)
                .putStringArrayListExtra(JPushMessageReceiver.EXTRA_TAGS, new ArrayList<>(tags)));
    }

    /**
     * The error code is always 0 here, so every alias change succeeds at once. JPush can return an
     * error code, for example for an invalid alias or a timeout.
     */
    private static void aliasResult(Context context, int sequence, String alias) {
        deliver(context, message(context, JPushMessageReceiver.OP_ALIAS)
                .putExtra(JPushMessageReceiver.EXTRA_SEQUENCE, sequence)
                .putExtra(JPushMessageReceiver.EXTRA_ERROR_CODE, 0)
                .putExtra(JPushMessageReceiver.EXTRA_ALIAS, alias));
    }

    private static Intent message(Context context, String op) {
        return new Intent(JPushMessageReceiver.ACTION)
                .addCategory(context.getPackageName())
                .setPackage(context.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_OP, op);
    }

    private static void deliver(Context context, Intent intent) {
        log("deliver " + intent.getStringExtra(JPushMessageReceiver.EXTRA_OP));
        context.sendBroadcast(intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void log(String msg) {
        if (debugMode) {
            Log.d(TAG, msg);
        }
    }
}
