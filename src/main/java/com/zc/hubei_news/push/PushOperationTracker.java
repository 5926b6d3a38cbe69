/*
 * Holds at most one outstanding push operation and turns its asynchronous result into one finish
 * call on a SerialPushSync.Completion. record stores the operation under its sequence and
 * schedules a 30-second deadline. Whichever of complete() and the deadline first clears the stored
 * entry finishes it, and the other does nothing.
 */
package com.zc.hubei_news.push;

import java.util.concurrent.atomic.AtomicReference;

/** Tracks the single outstanding push operation and converts callbacks to explicit completions. */
public final class PushOperationTracker {
    /** Schedules callback deadlines. */
    public interface Scheduler {
        void schedule(Runnable task, long delayMillis);
    }

    /** Records operation progress. */
    public interface Logger {
        void log(String message);
    }

    private static final class Pending {
        final int sequence;
        final SerialPushSync.Completion completion;

        Pending(int sequence, SerialPushSync.Completion completion) {
            this.sequence = sequence;
            this.completion = completion;
        }
    }

    private final AtomicReference<Pending> pending = new AtomicReference<>();
    private final String operation;
    private final Scheduler scheduler;
    private final Logger logger;

    public PushOperationTracker(String operation, Scheduler scheduler, Logger logger) {
        this.operation = operation;
        this.scheduler = scheduler;
        this.logger = logger;
    }

    public void record(int sequence, SerialPushSync.Completion completion) {
        Pending next = new Pending(sequence, completion);
        // Overwrites any earlier entry, after which an older sequence's complete() returns early
        // and its deadline's compareAndSet fails.
        pending.set(next);
        logger.log(operation + " start sequence=" + sequence + " attempt=" + completion.attempt());
        scheduler.schedule(() -> {
            if (pending.compareAndSet(next, null)) {
                logger.log(operation + " callback_timeout sequence=" + sequence);
                // A callback that never arrives counts as a retryable failure.
                completion.finish(false, true);
            }
        }, 30_000L);
    }

    public void complete(int sequence, int code) {
        Pending current = pending.get();
        // Example: after record(7, c), complete(6, 0) returns at the sequence check, while
        // complete(7, 0) clears the entry and calls c.finish(true, false), since 0 is not a
        // retryable code.
        if (current == null || current.sequence != sequence || !pending.compareAndSet(current, null)) {
            return;
        }
        boolean retryable = PushRetryPolicy.jpush(code);
        logger.log(operation + " result sequence=" + sequence + " code=" + code + " retryable=" + retryable);
        current.completion.finish(code == 0, retryable);
    }
}
