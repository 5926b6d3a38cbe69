/*
 * Keeps the push-tag profile in step with the current identity. Each sync stamps a request with a
 * version and identity and queues it on a serial runner that fetches the profile, parses it into
 * tags, and writes them either directly or through the combined sources. Results are checked
 * against the latest request and identity before the fetch starts and again before the write.
 * Resume-triggered syncs are throttled per identity. withSources must be called before
 * refreshColumnTags or refreshCityTags, because those use sources directly.
 */
package com.zc.hubei_news.push;

import java.util.Set;

public final class PushTagProfileSync {
    public interface Response {
        void onSuccess(String body);
        void onError(Throwable t);
    }

    public interface Fetcher { void fetch(Response response); }
    public interface Writer { void write(Set<String> tags); }

    /**
     * 180 seconds in milliseconds.
     */
    static final long RESUME_INTERVAL = 180L * 1000L;
    interface Clock { long now(); }

    private final PushTagRequestGuard guard;
    private final Fetcher fetcher;
    private final Writer writer;
    private final Runnable invalidateWrites;
    private final PushTagParser.Provider provider;
    private final SerialPushSync<PushTagRequestGuard.Request> requests;
    private final PushOperationTracker.Logger logger;
    private final Clock clock;
    private PushTagSources sources;
    private long lastSyncAt;
    private String lastIdentity;

    public PushTagProfileSync(PushTagRequestGuard.IdentityProvider identities, Fetcher fetcher, Writer writer,
                              Runnable invalidateWrites, PushTagParser.Provider provider,
                              SerialPushSync.RetryScheduler retries, PushOperationTracker.Logger logger) {
        this(identities, fetcher, writer, invalidateWrites, provider, retries, logger, System::currentTimeMillis);
    }

    PushTagProfileSync(PushTagRequestGuard.IdentityProvider identities, Fetcher fetcher, Writer writer,
                       Runnable invalidateWrites, PushTagParser.Provider provider,
                       SerialPushSync.RetryScheduler retries, PushOperationTracker.Logger logger, Clock clock) {
        this.guard = new PushTagRequestGuard(identities);
        this.fetcher = fetcher;
        this.writer = writer;
        this.invalidateWrites = invalidateWrites;
        this.provider = provider;
        this.logger = logger;
        this.clock = clock;
        // fetch is the serial operation, so only one profile request is in flight at a time, and
        // failed ones are retried through the given scheduler.
        this.requests = new SerialPushSync<>(this::fetch, retries);
    }

    public PushTagProfileSync withSources(Writer columnWriter, PushTagParser.Provider columnProvider) {
        sources = new PushTagSources(columnWriter, columnProvider);
        return this;
    }

    public synchronized void sync() {
        // Beginning a request bumps the guard version, so any write from an older in-flight
        // request is refused by apply.
        PushTagRequestGuard.Request request = guard.begin(invalidateWrites);
        lastSyncAt = clock.now();
        lastIdentity = request.identity();
        if (sources != null) sources.refresh();
        requests.submit(request);
    }

    /**
     * Example: a resume 60,000 ms after a sync with the same identity returns early; at 180,000
     * ms, or once the identity differs, it syncs again.
     */
    public synchronized void syncOnResume() {
        // Skip a recent sync for the same identity unless a failed request awaits recovery.
        if (clock.now() - lastSyncAt < RESUME_INTERVAL && !requests.needsRecovery()) {
            if (lastIdentity != null && lastIdentity.equals(guard.currentIdentity())) return;
        }
        sync();
    }

    public void refreshColumnTags() { sources.refreshColumns(); }
    public void refreshCityTags() { sources.refreshCity(); }
    /**
     * Uses begin(null), so invalidateWrites is not run and lastSyncAt is unchanged, but older
     * requests are still superseded.
     */
    public synchronized void refreshFanwenTags() { requests.submit(guard.begin(null)); }
    /**
     * Resubmits only when failed work is left pending with no retry scheduled.
     */
    public synchronized void recover() { if (requests.needsRecovery()) refreshFanwenTags(); }

    private void fetch(PushTagRequestGuard.Request request, SerialPushSync.Completion completion) {
        // The fetcher is started only if the request is still the latest for the current identity,
        // and it is started while the guard holds its lock.
        boolean current = guard.apply(request, () -> fetcher.fetch(new Response() {
            public void onSuccess(String body) {
                // runIfCurrent skips the parse once the runner has moved to a newer submission.
                // The action runs under the runner's lock, and calling finish inside it works
                // because Java monitors are reentrant.
                boolean submitted = completion.runIfCurrent(() -> {
                    try {
                        Set<String> tags = PushTagParser.parse(body, provider);
                        // Rechecked because the identity may have changed during the fetch; a
                        // refused write still finishes as success.
                        guard.apply(request, () -> {
                            if (sources == null) writer.write(tags); else sources.updateProfile(tags);
                        });
                        completion.finish(true);
                    } catch (IllegalArgumentException invalid) {
                        logger.log("profile rejected: " + invalid.getMessage());
                        // Not retryable, so a malformed profile is not refetched and needsRecovery
                        // stays false.
                        completion.finish(false, false);
                    }
                });
                // A stale completion must still be finished so the runner can start any pending
                // submission.
                if (!submitted) completion.finish(true);
            }

            public void onError(Throwable error) {
                logger.log("profile request failed attempt=" + completion.attempt()
                        + " type=" + error.getClass().getSimpleName());
                // Retryable, so the runner schedules up to three retries before recover can step
                // in.
                completion.finish(false, true);
            }
        }));
        // A request superseded before its fetch finishes at once as success, which lets the runner
        // drain the newer target.
        if (!current) completion.finish(true);
    }
}
