/*
 * Serialises one asynchronous operation. Each submission records a target and bumps a version, and
 * drain starts the operation only when none is running, handing it a Completion to report through.
 * A newer submit or invalidate makes the running operation's completion stale, and when it
 * finishes the latest pending target starts. A failed run stays pending, and a retryable failure
 * is rescheduled through the RetryScheduler.
 */
package com.zc.hubei_news.push;

/** Runs one operation at a time, coalescing submissions and retrying retryable failures up to three times. */
public final class SerialPushSync<T> {
    public interface Completion {
        boolean runIfCurrent(Runnable action);
        void finish(boolean success);
        void finish(boolean success, boolean retryable);
        int attempt();
    }

    public interface Operation<T> {
        void start(T target, Completion completion);
    }

    public interface RetryScheduler {
        void schedule(Runnable retry);
    }

    private final Operation<T> operation;
    private final RetryScheduler retries;
    private boolean running;
    private boolean pending;
    private boolean retryScheduled;
    private boolean retryablePending;
    private int failures;
    private long version;
    private T target;

    public SerialPushSync(Operation<T> operation, RetryScheduler retries) {
        this.operation = operation;
        this.retries = retries;
    }

    public synchronized void submit(T nextTarget) {
        // A target equal to the running one is not resubmitted.
        if (running && nextTarget != null && nextTarget.equals(target)) return;
        target = nextTarget;
        version++;
        // A new target starts with a fresh retry budget, and the version bump turns any scheduled
        // retry into a no-op.
        failures = 0;
        retryScheduled = false;
        retryablePending = false;
        pending = true;
        drain();
    }

    /**
     * Does not stop a running operation; it only makes its completion stale, so finishing it
     * starts nothing unless a later submit arrives.
     */
    public synchronized void invalidate() {
        version++;
        pending = false;
        target = null;
        failures = 0;
        retryScheduled = false;
        retryablePending = false;
    }

    /**
     * True once a retryable failure is left pending with retries used up: on the fourth such
     * failure, failures reaches 4 and no retry is scheduled.
     */
    public synchronized boolean needsRecovery() {
        return pending && retryablePending && !running && !retryScheduled;
    }

    private void drain() {
        if (running || !pending) return;
        running = true;
        pending = false;
        long startedVersion = version;
        int attempt = failures + 1;
        operation.start(target, new Completion() {
            // Makes finish idempotent and disables runIfCurrent once this attempt has reported.
            private boolean finished;

            @Override
            public boolean runIfCurrent(Runnable action) {
                synchronized (SerialPushSync.this) {
                    if (finished || startedVersion != version) return false;
                    action.run();
                    return true;
                }
            }

            @Override
            public int attempt() {
                return attempt;
            }

            @Override
            public void finish(boolean success) {
                finish(success, true);
            }

            @Override
            public void finish(boolean success, boolean retryable) {
                synchronized (SerialPushSync.this) {
                    if (finished) return;
                    finished = true;
                    running = false;
                    // A stale run's outcome is ignored, and draining starts the newer pending
                    // target if there is one.
                    if (success || startedVersion != version) { drain(); return; }
                    // The same target stays pending so a retry reruns it with attempt equal to
                    // failures + 1.
                    pending = true;
                    retryablePending = retryable;
                    // Non-retryable failures wait for the next submit. Retryable ones are retried
                    // while failures is 1 to 3, which gives four attempts in all.
                    if (!retryable || ++failures > 3) return;
                    retryScheduled = true;
                    retries.schedule(() -> {
                        synchronized (SerialPushSync.this) {
                            // A submit or invalidate since this run started makes the retry a
                            // no-op.
                            if (startedVersion != version) return;
                            retryScheduled = false;
                            drain();
                        }
                    });
                }
            }
        });
    }
}
