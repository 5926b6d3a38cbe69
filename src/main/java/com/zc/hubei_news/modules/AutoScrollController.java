/*
 * Runs a scroll action repeatedly at a fixed interval, but only while it is enabled, attached,
 * visible, not being scrolled by the user, and the action reports ready. Each setter and restart
 * goes through scheduleIfNeeded, which cancels any pending task and posts a new one when all
 * conditions hold. The posted task checks the conditions again when it fires, scrolls, then posts
 * itself again. The scheduled flag tracks whether a post is outstanding.
 */
package com.zc.hubei_news.modules;

final class AutoScrollController {
    interface ScrollAction {
        boolean isReady();

        void scroll();
    }

    interface Scheduler {
        void postDelayed(Runnable task, long delayMillis);

        void removeCallbacks(Runnable task);
    }

    private final Scheduler scheduler;
    private final ScrollAction action;
    private final long intervalMillis;
    private boolean enabled;
    private boolean attached;
    private boolean visible;
    private boolean userScrolling;
    private boolean scheduled;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            // Cleared first because the post that ran this task is used up. If the conditions fail
            // now, nothing is posted and the loop stays stopped until a setter or restart runs.
            scheduled = false;
            if (!canRun()) {
                return;
            }
            action.scroll();
            scheduleIfNeeded();
        }
    };

    AutoScrollController(Scheduler scheduler, ScrollAction action, long intervalMillis) {
        if (intervalMillis <= 0) {
            throw new IllegalArgumentException("intervalMillis must be positive");
        }
        this.scheduler = scheduler;
        this.action = action;
        this.intervalMillis = intervalMillis;
    }

    void setEnabled(boolean enabled) {
        // An unchanged value returns early, so repeating the same call does not cancel and repost,
        // which would push the next scroll back by a full interval.
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        scheduleIfNeeded();
    }

    void setAttached(boolean attached) {
        if (this.attached == attached) {
            return;
        }
        this.attached = attached;
        scheduleIfNeeded();
    }

    void setVisible(boolean visible) {
        if (this.visible == visible) {
            return;
        }
        this.visible = visible;
        scheduleIfNeeded();
    }

    void setUserScrolling(boolean userScrolling) {
        if (this.userScrolling == userScrolling) {
            return;
        }
        this.userScrolling = userScrolling;
        scheduleIfNeeded();
    }

    boolean isScheduled() {
        return scheduled;
    }

    void restart() {
        scheduleIfNeeded();
    }

    private boolean canRun() {
        return enabled && attached && visible && !userScrolling && action.isReady();
    }

    private void scheduleIfNeeded() {
        // Removing before posting keeps at most one task pending and counts the interval from now.
        // With 3000 ms posted at 0 and a restart at 1000, the next scroll comes at 4000.
        scheduler.removeCallbacks(task);
        scheduled = false;
        if (canRun()) {
            scheduler.postDelayed(task, intervalMillis);
            scheduled = true;
        }
    }
}
