/*
 * Wraps an analytics SDK in a process-wide singleton that lets tracking calls through only when
 * the SDK is initialized, the SDK is enabled and consent is recorded. Startup runs preInit and
 * then grantConsentAndInit, which also runs preInit if that has not yet succeeded. revokeConsent
 * disables the SDK, and a later grant turns it back on without running init again. The lifecycle
 * flags are guarded by stateLock. The page, event, timer and identity methods check isReady,
 * reject null or blank inputs, call the SDK with the application context, and report each outcome
 * to QuickTrackingDiagnostics. SDK failures are caught as Throwable and logged by class name
 * rather than propagated.
 */
package com.tj.tjbase.analytics.qt;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

/** Null-safe QuickTracking facade that only forwards to the SDK once consent is granted. */
public final class QuickTrackingManager {
    private static final String TAG = "QuickTracking";
    /**
     * Created eagerly with the default SDK binding, while the package-private constructor lets
     * code in this package supply another QuickTrackingSdk.
     */
    private static final QuickTrackingManager INSTANCE =
            new QuickTrackingManager(new DefaultQuickTrackingSdk());
    private final QuickTrackingSdk sdk;
    /**
     * Guards the four flags and configuredConfig, and the tracking methods take it only briefly
     * through isReady, so their SDK calls run outside it.
     */
    private final Object stateLock = new Object();
    private boolean preInitialized;
    private boolean initialized;
    private boolean sdkEnabled;
    private boolean consentGranted;
    /**
     * Holds the config that preInit succeeded with, and grantConsentAndInit prefers it over its
     * own argument.
     */
    private QuickTrackingConfig configuredConfig;

    QuickTrackingManager(QuickTrackingSdk sdk) {
        this.sdk = sdk;
    }

    public static QuickTrackingManager getInstance() {
        return INSTANCE;
    }

    /** Configures diagnostics and pre-initializes the SDK unless that already succeeded. */
    public boolean preInit(Context context, QuickTrackingConfig config) {
        synchronized (stateLock) {
            // Runs before the already-initialized check, so every call reapplies the log setting,
            // and a null config turns logging off.
            QuickTrackingDiagnostics.configure(config != null && config.isLogEnabled());
            if (preInitialized) {
                QuickTrackingDiagnostics.sdkState("pre_init", "already_initialized");
                return true;
            }
            if (context == null || config == null || !config.isValid()) {
                QuickTrackingDiagnostics.sdkState("pre_init", "blocked_invalid_config");
                logInvalidConfig(config);
                return false;
            }
            try {
                // configure must come before preInit, and the flags are set only after both
                // return, so a throw leaves preInitialized false and the next call retries.
                sdk.configure(config);
                sdk.preInit(context.getApplicationContext(), config);
                configuredConfig = config;
                preInitialized = true;
                QuickTrackingDiagnostics.sdkState("pre_init", "success");
                return true;
            } catch (Throwable throwable) {
                QuickTrackingDiagnostics.sdkState("pre_init", "failed_" + throwable.getClass().getSimpleName());
                logFailure("preInit", throwable);
                return false;
            }
        }
    }

    /** Records consent and initializes the SDK, or re-enables it if it was already initialized. */
    public boolean grantConsentAndInit(Context context, QuickTrackingConfig config) {
        synchronized (stateLock) {
            // Consent is recorded before any check, so it stays granted even if initialization
            // below fails, though isReady remains false until init succeeds.
            consentGranted = true;
            // After revokeConsent the SDK is initialized but disabled, and this branch re-enables
            // it without calling init again.
            if (initialized) {
                if (sdkEnabled) {
                    QuickTrackingDiagnostics.sdkState("init", "already_ready");
                    return true;
                }
                try {
                    sdk.enableSdk();
                    sdkEnabled = true;
                    QuickTrackingDiagnostics.sdkState("init", "re_enabled");
                    return true;
                } catch (Throwable throwable) {
                    QuickTrackingDiagnostics.sdkState("init", "failed_" + throwable.getClass().getSimpleName());
                    logFailure("enableSdk", throwable);
                    return false;
                }
            }
            // Java monitors are reentrant, so calling preInit while already holding stateLock does
            // not block.
            if (!preInitialized && !preInit(context, config)) {
                QuickTrackingDiagnostics.sdkState("init", "blocked_pre_init_failed");
                return false;
            }
            // For example, if preInit succeeded with config A and this call passes config B, init
            // still uses A.
            final QuickTrackingConfig effectiveConfig =
                    configuredConfig != null ? configuredConfig : config;
            // This check is still needed when preInit was skipped, because that path never
            // validated this call's context.
            if (context == null || effectiveConfig == null || !effectiveConfig.isValid()) {
                QuickTrackingDiagnostics.sdkState("init", "blocked_invalid_config");
                logInvalidConfig(effectiveConfig);
                return false;
            }
            try {
                // init, page collection and enable run in that order, and the flags are set only
                // after all three succeed, so any throw makes the next grant run init again.
                sdk.init(context.getApplicationContext(), effectiveConfig);
                sdk.enableActivityPageCollection();
                sdk.enableSdk();
                initialized = true;
                sdkEnabled = true;
                QuickTrackingDiagnostics.sdkState("init", "success");
                return true;
            } catch (Throwable throwable) {
                QuickTrackingDiagnostics.sdkState("init", "failed_" + throwable.getClass().getSimpleName());
                logFailure("init", throwable);
                return false;
            }
        }
    }

    /**
     * Clears consent before disabling, so isReady turns false even if disableSdk throws; in that
     * case sdkEnabled stays true and the next grant reports already_ready.
     */
    public void revokeConsent() {
        synchronized (stateLock) {
            consentGranted = false;
            QuickTrackingDiagnostics.sdkState("consent", "revoked");
            if (!initialized || !sdkEnabled) {
                return;
            }
            try {
                sdk.disableSdk();
                sdkEnabled = false;
            } catch (Throwable throwable) {
                logFailure("disableSdk", throwable);
            }
        }
    }

    public boolean isReady() {
        synchronized (stateLock) {
            // All three flags must hold: initialization alone does not count, and neither does
            // consent without an enabled SDK.
            return initialized && sdkEnabled && consentGranted;
        }
    }

    public void startPage(@Nullable Context context, @Nullable final String pageCode,
            @Nullable final Map<String, Object> properties) {
        // A context is required because setPageProperty takes the application context, and
        // onPageStart runs before the properties are attached.
        if (!isReady() || context == null || isBlank(pageCode)) {
            QuickTrackingDiagnostics.page("start", rejectionReason(context, pageCode), pageCode, properties);
            return;
        }
        runSafely("startPage", new Operation() {
            @Override public void run() {
                sdk.onPageStart(pageCode);
                sdk.setPageProperty(context.getApplicationContext(), pageCode, properties);
                QuickTrackingDiagnostics.page("start", "sent", pageCode, properties);
            }
        });
    }

    public void endPage(@Nullable final String pageCode) {
        if (!isReady() || isBlank(pageCode)) {
            // isReady is read a second time here only to choose which rejection reason to report.
            QuickTrackingDiagnostics.page("end", isReady() ? "blocked_blank_page" : "blocked_not_ready", pageCode, null);
            return;
        }
        runSafely("endPage", new Operation() {
            @Override public void run() {
                sdk.onPageEnd(pageCode);
                QuickTrackingDiagnostics.page("end", "sent", pageCode, null);
            }
        });
    }

    public void trackEvent(@Nullable Context context, @Nullable final String eventCode,
            @Nullable final Map<String, Object> properties, @Nullable final String pageCode) {
        if (!isReady() || context == null || isBlank(eventCode)) {
            QuickTrackingDiagnostics.event("send", rejectionReason(context, eventCode), eventCode, pageCode, properties);
            return;
        }
        runSafely("trackEvent", new Operation() {
            @Override public void run() {
                sdk.onEvent(context.getApplicationContext(), eventCode, properties, pageCode);
                QuickTrackingDiagnostics.event("send", "sent", eventCode, pageCode, properties);
            }
        });
    }

    public String startTimer(@Nullable Context context, @Nullable String timerCode,
            @Nullable Map<String, Object> properties) {
        if (!isReady() || context == null || isBlank(timerCode)) {
            QuickTrackingDiagnostics.timer("start", rejectionReason(context, timerCode), null, timerCode, properties);
            return null;
        }
        // This does not go through runSafely, because it returns the timer id. A null or blank id
        // from the SDK skips setTimerProperties, is reported as sdk_rejected, and is still
        // returned as given.
        try {
            String timerId = sdk.timerStart(context.getApplicationContext(), timerCode);
            if (!isBlank(timerId) && properties != null) {
                sdk.setTimerProperties(timerId, properties);
            }
            QuickTrackingDiagnostics.timer("start", isBlank(timerId) ? "sdk_rejected" : "sent",
                    timerId, timerCode, properties);
            return timerId;
        } catch (Throwable throwable) {
            QuickTrackingDiagnostics.timer("start", "failed_" + throwable.getClass().getSimpleName(), null, timerCode, properties);
            logFailure("startTimer", throwable);
            return null;
        }
    }

    /**
     * Pause, resume and end share the same readiness and blank-id checks through
     * runTimerOperation.
     */
    public void pauseTimer(@Nullable final String timerId) {
        runTimerOperation("pauseTimer", timerId, new TimerOperation() {
            @Override public void run(String value) { sdk.timerPause(value); }
        });
    }

    public void resumeTimer(@Nullable final String timerId) {
        runTimerOperation("resumeTimer", timerId, new TimerOperation() {
            @Override public void run(String value) { sdk.timerResume(value); }
        });
    }

    public void endTimer(@Nullable final String timerId) {
        runTimerOperation("endTimer", timerId, new TimerOperation() {
            @Override public void run(String value) { sdk.timerEnd(value); }
        });
    }

    public void signIn(@Nullable final String userId) {
        if (!isReady() || isBlank(userId)) {
            QuickTrackingDiagnostics.identity("sign_in", isReady() ? "blocked_missing_user_id" : "blocked_not_ready", identityPresence(userId));
            return;
        }
        runSafely("signIn", new Operation() {
            @Override public void run() {
                sdk.profileSignIn(userId);
                QuickTrackingDiagnostics.identity("sign_in", "sent", identityPresence(userId));
            }
        });
    }

    public void signOff() {
        if (!isReady()) {
            QuickTrackingDiagnostics.identity("sign_off", "blocked_not_ready", null);
            return;
        }
        runSafely("signOff", new Operation() {
            @Override public void run() {
                sdk.profileSignOff();
                QuickTrackingDiagnostics.identity("sign_off", "sent", null);
            }
        });
    }

    public boolean registerUserProperties(@Nullable Context context, @Nullable String userId,
            @Nullable Map<String, String> properties) {
        if (!isReady() || context == null || isBlank(userId)) {
            QuickTrackingDiagnostics.identity("register_properties", rejectionReason(context, userId), identityPresence(userId));
            return false;
        }
        // Insertion order puts _user_id first, entries with a null key or value are dropped, and
        // an entry keyed _user_id would replace the passed userId.
        final Map<String, Object> globalProperties = new LinkedHashMap<>();
        globalProperties.put("_user_id", userId);
        if (properties != null) {
            for (Map.Entry<String, String> entry : properties.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    globalProperties.put(entry.getKey(), entry.getValue());
                }
            }
        }
        // Sign-in and registration each run in their own runSafely, so registration runs even if
        // sign-in throws. The method returns true once validation passes, whatever the SDK does.
        signIn(userId);
        runSafely("registerGlobalProperties", new Operation() {
            @Override public void run() {
                sdk.registerGlobalProperties(context.getApplicationContext(), globalProperties);
                QuickTrackingDiagnostics.identity("register_properties", "sent", globalProperties);
            }
        });
        return true;
    }

    public void signOff(@Nullable final Context context) {
        if (!isReady() || context == null) {
            return;
        }
        signOff();
        // The five names are unregistered separately, so a failure on one name does not skip the
        // rest.
        final String[] names = {"_user_id", "registration_source", "gender", "age", "first_account_regist_date"};
        for (final String name : names) {
            runSafely("unregisterGlobalProperty", new Operation() {
                @Override public void run() { sdk.unregisterGlobalProperty(context.getApplicationContext(), name); }
            });
        }
    }

    public void onKillProcess(@Nullable final Context context) {
        if (!isReady() || context == null) {
            QuickTrackingDiagnostics.sdkState("kill_process", isReady() ? "blocked_null_context" : "blocked_not_ready");
            return;
        }
        runSafely("onKillProcess", new Operation() {
            @Override public void run() {
                sdk.killProcess(context.getApplicationContext());
                QuickTrackingDiagnostics.sdkState("kill_process", "sent");
            }
        });
    }

    /**
     * Package-private read of the pre-init flag for tests, taken under the same lock as the
     * writers.
     */
    boolean isPreInitializedForTest() {
        synchronized (stateLock) {
            return preInitialized;
        }
    }

    private void runTimerOperation(final String operation, @Nullable final String timerId,
            final TimerOperation timerOperation) {
        if (!isReady() || isBlank(timerId)) {
            // Diagnostics always label the timer code as manuscript_play, whichever timer id is
            // passed in.
            QuickTrackingDiagnostics.timer(operation, isReady() ? "blocked_missing_timer" : "blocked_not_ready", timerId, "manuscript_play", null);
            return;
        }
        runSafely(operation, new Operation() {
            @Override public void run() {
                timerOperation.run(timerId);
                QuickTrackingDiagnostics.timer(operation, "sent", timerId, "manuscript_play", null);
            }
        });
    }

    /**
     * For example, when the manager is ready, the context is non-null and the value is whitespace
     * only, this returns blocked_missing_required_value.
     */
    private String rejectionReason(@Nullable Context context, @Nullable String requiredValue) {
        if (!isReady()) return "blocked_not_ready";
        if (context == null) return "blocked_null_context";
        return isBlank(requiredValue) ? "blocked_missing_required_value" : "blocked";
    }

    private static Map<String, Object> identityPresence(@Nullable String userId) {
        Map<String, Object> presence = new LinkedHashMap<>();
        // Records only whether a user id is present, never the id itself, and a blank id yields an
        // empty map.
        if (!isBlank(userId)) presence.put("_user_id", "present");
        return presence;
    }

    /**
     * Catching Throwable also swallows Errors, and the diagnostics call inside each operation runs
     * only if the SDK call before it returned.
     */
    private void runSafely(String operationName, Operation operation) {
        try {
            operation.run();
        } catch (Throwable throwable) {
            logFailure(operationName, throwable);
        }
    }

    private static boolean isBlank(@Nullable String value) {
        // trim drops leading and trailing characters at or below space, so a value like "  "
        // counts as blank.
        return value == null || value.trim().isEmpty();
    }

    private static void logInvalidConfig(@Nullable QuickTrackingConfig config) {
        // Warns only when the config enables logging, so a null config fails without a log line.
        if (config != null && config.isLogEnabled()) {
            Log.w(TAG, "QuickTracking is disabled because its configuration is invalid");
        }
    }

    private static void logFailure(String operationName, Throwable throwable) {
        Log.w(TAG, "QuickTracking " + operationName + " failed: " + throwable.getClass().getSimpleName());
    }

    /**
     * These interfaces let the anonymous classes above be passed to runSafely and
     * runTimerOperation.
     */
    private interface Operation { void run(); }
    private interface TimerOperation { void run(String timerId); }
}
