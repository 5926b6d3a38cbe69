/*
 * Keeps the JPush alias and tags in step with the login state and the server's tag profile. Alias
 * and tag changes go through two SerialPushSync queues, which call writeAlias or writeTags with a
 * completion. Each write takes a fresh sequence number, and the completion is recorded under that
 * number in a PushOperationTracker. The JPush result callbacks then hand the sequence and code
 * back through onAliasOperationResult or onTagOperationResult. TAG_PROFILES fetches the profile
 * tags and feeds them into setTags. All retries and delays are posted on a main-looper handler,
 * mostly 30000 ms later.
 */
package com.zc.hubei_news.hepler;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.push.ConfirmedPushTags;
import com.zc.hubei_news.push.PushOperationTracker;
import com.zc.hubei_news.push.PushRecoveryMonitor;
import com.zc.hubei_news.push.PushSwitchGate;
import com.zc.hubei_news.push.PushTagParser;
import com.zc.hubei_news.push.PushTagProfileSync;
import com.zc.hubei_news.push.PushTagRequestGuard;
import com.zc.hubei_news.push.SerialPushSync;
import com.zc.hubei_news.utils.DeviceUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.xutils.common.Callback;

public class JPushHelper {
    private static final Handler RETRY_HANDLER = new Handler(Looper.getMainLooper());
    private static final PushOperationTracker ALIAS_RESULTS = tracker("alias");
    private static final PushOperationTracker TAG_RESULTS = tracker("tags");
    private static final SerialPushSync<String> ALIAS_WRITES = new SerialPushSync<>(JPushHelper::writeAlias,
            runnable -> RETRY_HANDLER.postDelayed(runnable, 30000));
    private static final SerialPushSync<Set<String>> TAG_WRITES = new SerialPushSync<>(JPushHelper::writeTags,
            runnable -> RETRY_HANDLER.postDelayed(runnable, 30000));
    private static final PushRecoveryMonitor RECOVERY = new PushRecoveryMonitor();
    /**
     * The identity key is "user:" plus the user ID when a logged-in user has an ID above 0, and
     * "device" otherwise.
     */
    private static final PushTagProfileSync TAG_PROFILES = new PushTagProfileSync((PushTagRequestGuard.IdentityProvider) () -> {
        User user = User.getInstance();
        return user != null && user.isLogined() && user.getUserId() > 0 ? "user:" + user.getUserId()
                : "device";
    }, response -> Api.getPushUserProfileTags(new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            response.onSuccess(result);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            response.onError(ex);
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            response.onError(cex);
        }

        @Override
        public void onFinished() {
        }
    }), JPushHelper::setTags, TAG_WRITES::invalidate, PushTagParser.Provider.JPUSH,
            runnable -> RETRY_HANDLER.postDelayed(runnable, 30000),
            message -> Log.w("JPushSync", message)
    ).withSources(JPushHelper::setTags, PushTagParser.Provider.JPUSH);
    /**
     * The seed is the current time masked to 31 bits, so the first value is never negative.
     */
    private static final AtomicInteger SEQUENCE = new AtomicInteger((int) (System.currentTimeMillis() & 0x7fffffff));
    private static final ConfirmedPushTags CONFIRMED_TAGS = new ConfirmedPushTags();

    private static PushOperationTracker tracker(String kind) {
        return new PushOperationTracker(kind, (runnable, delay) -> RETRY_HANDLER.postDelayed(runnable, delay),
                message -> Log.d("JPushSync", message));
    }


    public static void startRecovery(Application application) {
        RECOVERY.start(application, JPushHelper::recoverPending);
    }

    /**
     * A pending alias is resubmitted from the login state. Pending tags trigger a full syncTags,
     * but only when PushSwitchGate allows syncing. Otherwise, if syncing is allowed, TAG_PROFILES
     * only recovers.
     */
    public static void recoverPending() {
        if (ALIAS_WRITES.needsRecovery()) {
            setAliasByLoginState();
        }
        if (TAG_WRITES.needsRecovery() && PushSwitchGate.allowSync()) {
            syncTags();
        } else if (PushSwitchGate.allowSync()) {
            TAG_PROFILES.recover();
        }
    }

    private static int nextSequence() {
        // The counter wraps from Integer.MAX_VALUE to 1 rather than overflowing, so sequences stay
        // positive; for example, 2147483647 becomes 1.
        return SEQUENCE.updateAndGet(value -> value == Integer.MAX_VALUE ? 1 : value + 1);
    }

    public static void setAlias(String alias) {
        // A null or empty alias becomes a clear, which writeAlias turns into deleteAlias.
        if (StringUtil.isEmpty(alias)) {
            clearAlias();
            return;
        }
        ALIAS_WRITES.submit(alias);
    }

    public static void clearAlias() {
        ALIAS_WRITES.submit("");
    }

    public static void addTags(Set<String> tags) {
        // The device's tags change here, so the confirmed set is forgotten and the next setTags
        // writes again.
        CONFIRMED_TAGS.forget();
        JPushInterface.addTags(App.getInstance(), nextSequence(), tags);
    }

    public static void deleteTags(Set<String> tags) {
        // As in addTags, the device's tags change, so the confirmed set is forgotten.
        CONFIRMED_TAGS.forget();
        JPushInterface.deleteTags(App.getInstance(), nextSequence(), tags);
    }

    public static void cleanTags() {
        setTags(null);
    }

    public static void setTags(Set<String> tags) {
        // The caller's set is copied, so later changes to it don't touch the queued write. Null
        // becomes an empty set, which writeTags sends as cleanTags.
        TAG_WRITES.submit(tags == null ? new HashSet<>() : new HashSet<>(tags));
    }

    private static void writeAlias(String alias, SerialPushSync.Completion completion) {
        int sequence = nextSequence();
        ALIAS_RESULTS.record(sequence, completion);
        if (StringUtil.isEmpty(alias)) {
            JPushInterface.deleteAlias(App.getInstance(), sequence);
        } else {
            JPushInterface.setAlias(App.getInstance(), sequence, alias);
        }
    }

    private static void writeTags(Set<String> tags, SerialPushSync.Completion completion) {
        // When the gate refuses these tags, the write is finished as if it succeeded and nothing
        // is sent to JPush.
        if (!PushSwitchGate.allowWrite(tags)) {
            completion.finish(true);
            return;
        }
        String registrationId = JPushInterface.getRegistrationID(App.getInstance());
        // If these exact tags were already confirmed for this registration ID, the write is
        // skipped. addTags and deleteTags forget that confirmation to force a rewrite.
        if (CONFIRMED_TAGS.matches(registrationId, tags)) {
            completion.finish(true);
            return;
        }
        int sequence = nextSequence();
        // The completion goes through CONFIRMED_TAGS.track along with the registration ID and
        // tags. The result is stored under the sequence, so the later onTagOperationResult call
        // resolves it.
        TAG_RESULTS.record(sequence, CONFIRMED_TAGS.track(registrationId, tags, completion));
        if (tags.isEmpty()) {
            JPushInterface.cleanTags(App.getInstance(), sequence);
        } else {
            JPushInterface.setTags(App.getInstance(), sequence, tags);
        }
    }

    public static void onTagOperationResult(int sequence, int code) {
        TAG_RESULTS.complete(sequence, code);
    }

    public static void onAliasOperationResult(int sequence, int code) {
        ALIAS_RESULTS.complete(sequence, code);
    }

    public static void refreshColumnTags() {
        if (!PushSwitchGate.allowSync()) return;
        TAG_PROFILES.refreshColumnTags();
    }


    public static void refreshCityTags() {
        if (!PushSwitchGate.allowSync()) return;
        TAG_PROFILES.refreshCityTags();
    }


    public static void refreshFanwenTags() {
        if (!PushSwitchGate.allowSync()) return;
        TAG_PROFILES.refreshFanwenTags();
    }

    public static void syncTags() {
        if (!PushSwitchGate.allowSync()) return;
        TAG_PROFILES.sync();
    }

    public static void syncTagsOnResume() {
        if (!PushSwitchGate.allowSync()) return;
        TAG_PROFILES.syncOnResume();
    }


    public static void syncUserProfile() {
        // The alias is set from the login state before the tags are synced.
        setAliasByLoginState();
        syncTags();
    }

    private static void setAliasByLoginState() {
        User user = User.getInstance();
        // A logged-in user with an ID above 0 gets their ID as the alias; anyone else gets the
        // device's Android ID.
        setAlias(user != null && user.isLogined() && user.getUserId() > 0
                ? String.valueOf(user.getUserId()) : DeviceUtils.getAndroidID());
    }

    public static void clearAllNotifications() {
        JPushInterface.clearAllNotifications(App.getInstance());
        // The launcher badge is reset to 0 together with the notifications.
        JPushInterface.setBadgeNumber(App.getInstance(), 0);
    }
}
