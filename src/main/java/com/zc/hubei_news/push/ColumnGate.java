package com.zc.hubei_news.push;

/**
 * While open, publishes are held back and remembered as pending; release() reports whether one was
 * held, so the caller can publish once after the gate closes.
 */
final class ColumnGate {
    static final long TIMEOUT_MS = 2_000L;

    /** Scheduler surface used by {@link ColumnGate}. */
    interface Scheduler {
        void post(Runnable task, long delayMillis);

        void cancel(Runnable task);
    }

    private final Scheduler scheduler;
    private final Runnable republish;
    private boolean open;
    private boolean pending;
    private final Runnable timeoutTask = this::releaseOnTimeout;

    ColumnGate(Scheduler scheduler, Runnable republish) {
        this.scheduler = scheduler;
        this.republish = republish;
    }

    void begin() {
        open = true;
        // Restart the timeout so the gate releases itself if nobody calls release().
        scheduler.cancel(timeoutTask);
        scheduler.post(timeoutTask, TIMEOUT_MS);
    }

    boolean tryPublish() {
        if (!open) return true;
        pending = true;
        return false;
    }

    /**
     * This also runs from the timeout task. It returns false when the gate is already closed, so a
     * timeout that fires after an explicit release does nothing.
     */
    boolean release() {
        if (!open) return false;
        open = false;
        scheduler.cancel(timeoutTask);
        boolean shouldRepublish = pending;
        pending = false;
        return shouldRepublish;
    }

    /** A publish held when the timeout closes the gate is made through republish. */
    private void releaseOnTimeout() {
        if (release()) republish.run();
    }

    void reset() {
        open = false;
        pending = false;
        scheduler.cancel(timeoutTask);
    }

    boolean isOpen() {
        return open;
    }

    boolean hasPending() {
        return pending;
    }
}
