package com.zc.hubei_news.push;

import java.util.HashSet;
import java.util.Set;

/** Tracks the last confirmed tag payload for a specific push device. */
public final class ConfirmedPushTags {
    private String device;
    private Set<String> tags;

    /**
     * A null or empty device never matches, so an unknown device always forces a fresh sync.
     * requestedTags must not be null once the device checks pass.
     */
    public boolean matches(String currentDevice, Set<String> requestedTags) {
        return currentDevice != null
                && !currentDevice.isEmpty()
                && currentDevice.equals(device)
                && requestedTags.equals(tags);
    }

    /** The device's tags changed some other way, so the next matches() is false. */
    public void forget() {
        tags = null;
    }

    /**
     * The snapshot is stored only when the wrapped completion succeeds. A failure passes retryable
     * through and leaves tags null, so matches() stays false.
     */
    public SerialPushSync.Completion track(
            String requestDevice,
            Set<String> requestedTags,
            SerialPushSync.Completion completion
    ) {
        // Forget the previous snapshot until this attempt succeeds.
        tags = null;
        return new SerialPushSync.Completion() {
            @Override
            public boolean runIfCurrent(Runnable action) {
                return completion.runIfCurrent(action);
            }

            @Override
            public int attempt() {
                return completion.attempt();
            }

            @Override
            public void finish(boolean success) {
                finish(success, true);
            }

            @Override
            public void finish(boolean success, boolean retryable) {
                if (!success) {
                    completion.finish(false, retryable);
                    return;
                }
                device = requestDevice;
                // The set is copied, so later changes to the caller's set cannot make a stale
                // payload compare equal.
                tags = new HashSet<>(requestedTags);
                completion.finish(true);
            }
        };
    }
}
