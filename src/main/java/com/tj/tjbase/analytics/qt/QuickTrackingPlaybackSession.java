/*
 * Tracks one manuscript_play timer through start, pause, resume and end, holding the SDK timer id
 * returned by the manager. A null timerId means the session is not started. The paused flag allows
 * only pause-then-resume transitions, and each rejected transition is reported to diagnostics
 * instead of reaching the manager.
 */
package com.tj.tjbase.analytics.qt;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.Map;

/** Owns one manuscript_play timer and rejects invalid pause/resume transitions. */
public final class QuickTrackingPlaybackSession {
    private String timerId;
    private boolean paused;

    public synchronized boolean start(@Nullable Context context, QuickTrackingPage page,
            QuickTrackingArticle article) {
        if (timerId != null) {
            QuickTrackingDiagnostics.timer("session_start", "blocked_already_started", timerId, "manuscript_play", null);
            return false;
        }
        Map<String, Object> properties = QuickTrackingPropertyFactory.manuscriptPlay(page, article);
        if (properties.isEmpty()) {
            QuickTrackingDiagnostics.timer("session_start", "blocked_invalid_payload", null, "manuscript_play", properties);
            return false;
        }
        // A null id from the manager leaves the session unstarted and returns false. A non-null
        // id, even one the SDK reported as rejected, counts as started.
        timerId = QuickTrackingManager.getInstance().startTimer(context, "manuscript_play", properties);
        paused = false;
        return timerId != null;
    }

    public synchronized boolean pause() {
        // For example, calling pause twice reports blocked_already_paused on the second call and
        // sends only one pause.
        if (timerId == null || paused) {
            QuickTrackingDiagnostics.timer("session_pause", timerId == null ? "blocked_not_started" : "blocked_already_paused", timerId, "manuscript_play", null);
            return false;
        }
        QuickTrackingManager.getInstance().pauseTimer(timerId);
        paused = true;
        return true;
    }

    public synchronized boolean resume() {
        if (timerId == null || !paused) {
            QuickTrackingDiagnostics.timer("session_resume", timerId == null ? "blocked_not_started" : "blocked_not_paused", timerId, "manuscript_play", null);
            return false;
        }
        QuickTrackingManager.getInstance().resumeTimer(timerId);
        paused = false;
        return true;
    }

    public synchronized boolean end() {
        if (timerId == null) {
            QuickTrackingDiagnostics.timer("session_end", "blocked_not_started", null, "manuscript_play", null);
            return false;
        }
        // Ending clears both the id and the paused flag, so a fresh start is allowed afterwards
        // even if endTimer failed inside the manager.
        QuickTrackingManager.getInstance().endTimer(timerId);
        timerId = null;
        paused = false;
        return true;
    }

    public synchronized boolean isStarted() {
        return timerId != null;
    }
}
