/*
 * Suppresses repeats of the same key within a time window, one second by default. Timestamps are
 * kept in a map guarded by the instance lock. The Clock interface lets the package-private
 * constructor supply a fixed time source.
 */
package com.tj.tjbase.analytics.qt;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class QuickTrackingDeduplicator {
    private static final long DEFAULT_WINDOW_MILLIS = 1000L;

    private final long windowMillis;
    private final Map<String, Long> timestamps = new HashMap<>();
    private final Clock clock;

    QuickTrackingDeduplicator(long windowMillis, Clock clock) {
        this.windowMillis = windowMillis;
        this.clock = clock;
    }

    public QuickTrackingDeduplicator() {
        this(DEFAULT_WINDOW_MILLIS, new Clock() {
            @Override
            public long now() {
                return System.currentTimeMillis();
            }
        });
    }

    public synchronized boolean shouldTrack(String key) {
        if (key == null || key.trim().isEmpty()) {
            return false;
        }

        long now = clock.now();
        Long last = timestamps.get(key);
        // The window counts from the last accepted call, because a rejected call leaves the
        // timestamp untouched. With a 1000 ms window, a key is accepted at 0, rejected at 500 and
        // accepted again at 1000.
        if (last != null && now - last < windowMillis) {
            return false;
        }
        timestamps.put(key, now);
        prune(now);
        return true;
    }

    private void prune(long now) {
        // Pruning starts only once the map holds 100 keys. It then drops every entry whose age has
        // reached the window, which keeps old keys from growing the map without limit.
        if (timestamps.size() < 100) {
            return;
        }
        Iterator<Map.Entry<String, Long>> iterator = timestamps.entrySet().iterator();
        while (iterator.hasNext()) {
            if (now - iterator.next().getValue() >= windowMillis) {
                iterator.remove();
            }
        }
    }

    public interface Clock {
        long now();
    }
}
