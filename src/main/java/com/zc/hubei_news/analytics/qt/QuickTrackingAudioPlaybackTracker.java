/*
 * Singleton that turns StarrySky playback stage changes into at most one
 * QuickTrackingPlaybackTracker session, credited to the page the audio was started from. Callers
 * first record an origin page and content with prepare or prepareFallback. When a PLAYING stage
 * arrives for a song whose id matches that pending content, the pair is bound to the session and
 * the pending fields are cleared. A SWITCH stage ends the session and lets the next queued song be
 * tracked against the previous origin page, using an article built from the song itself. Every
 * public method is synchronized on the singleton, because all of them read and write the same
 * fields.
 */
package com.zc.hubei_news.analytics.qt;

import android.content.Context;
import android.text.TextUtils;

import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.manager.PlaybackStage;
import com.tj.tjbase.analytics.qt.QuickTrackingArticle;
import com.tj.tjbase.analytics.qt.QuickTrackingDiagnostics;
import com.tj.tjbase.analytics.qt.QuickTrackingPage;
import com.zc.hubei_news.bean.Content;

/** Maps song transitions into at most one QuickTracking playback session at a time. */
public final class QuickTrackingAudioPlaybackTracker {
    private static final QuickTrackingAudioPlaybackTracker INSTANCE =
            new QuickTrackingAudioPlaybackTracker();

    /**
     * The single underlying session. onPlaying rebinds it for each new song, and terminateActive
     * ends it.
     */
    private final QuickTrackingPlaybackTracker playbackTracker =
            new QuickTrackingPlaybackTracker();

    /**
     * Page of the most recently started session, reused for queue continuation. forceTerminate
     * clears it, and so does an ERROR or IDLE stage when nothing is pending and no switch preceded
     * it.
     */
    private QuickTrackingPage originPage;
    /**
     * Set together with pendingPage by prepare, and cleared together with it by clearPending.
     */
    private Content pendingContent;
    private QuickTrackingPage pendingPage;
    /**
     * Assigned only when playbackTracker.onPlaying returned true. While it is null, no song counts
     * as active for PAUSE, BUFFERING or repeated PLAYING stages.
     */
    private String activeSongId;
    /**
     * Set only by a SWITCH stage. The next PLAYING, ERROR or IDLE stage resets it, so it covers
     * exactly one following song.
     */
    private boolean allowQueueContinuation;

    private QuickTrackingAudioPlaybackTracker() {
    }

    public static QuickTrackingAudioPlaybackTracker getInstance() {
        return INSTANCE;
    }

    /** Prepare before StarrySky starts. This does not create a playback event. */
    public synchronized void prepare(QuickTrackingPage originPage, Content content) {
        // Replaces any earlier pending pair without ending the current session. Only a later
        // PLAYING stage for a matching song starts tracking.
        pendingPage = originPage;
        pendingContent = content;
        QuickTrackingDiagnostics.audioState("prepare", "",
                originPage == null ? "" : originPage.getPageCode(),
                content != null, playbackTracker.isStarted());
    }

    /**
     * Prepares the given source unless a source for the same song is already pending,
     * in which case the pending one is kept.
     */
    public synchronized void prepareFallback(QuickTrackingPage originPage, Content content,
                                             SongInfo fallbackSong) {
        // When the fallback song already matches the pending content, the earlier pending page is
        // kept rather than overwritten by the fallback's page.
        if (pendingContent != null && isSameForTracking(fallbackSong, pendingContent)) {
            QuickTrackingDiagnostics.audioState("prepare_fallback_skipped", "",
                    pendingPage == null ? "" : pendingPage.getPageCode(), true,
                    playbackTracker.isStarted());
            return;
        }
        prepare(originPage, content);
    }

    public synchronized void onPlaybackStageChanged(Context context, PlaybackStage stage) {
        if (context == null || stage == null || stage.getStage() == null) {
            return;
        }

        SongInfo songInfo = stage.getSongInfo();
        String stageName = stage.getStage();
        QuickTrackingDiagnostics.audioState("stage", stageName,
                originPage == null ? "" : originPage.getPageCode(),
                pendingContent != null, playbackTracker.isStarted());

        if ("SWITCH".equals(stageName)) {
            terminateActive();
            // Keep the origin page so the next queued song can be tracked against it.
            allowQueueContinuation = true;
            return;
        }

        if ("PLAYING".equals(stageName)) {
            onPlaying(context, songInfo);
            return;
        }

        if ("PAUSE".equals(stageName) || "BUFFERING".equals(stageName)) {
            // Stages for any song other than the active one are ignored, so pausing an untracked
            // song leaves the session alone.
            if (isActiveSong(songInfo)) {
                playbackTracker.onPaused();
            }
            return;
        }

        if ("ERROR".equals(stageName) || "IDLE".equals(stageName)) {
            // The pending pair is dropped only if it refers to the song that failed or went idle,
            // so a prepare for a different song survives.
            if (pendingContent != null && isSameForTracking(songInfo, pendingContent)) {
                clearPending();
            }
            terminateActive();
            // originPage survives when something is still pending or when a SWITCH came just
            // before. The continuation flag is cleared either way.
            if (!allowQueueContinuation && pendingContent == null) {
                originPage = null;
            }
            allowQueueContinuation = false;
        }
    }

    private void onPlaying(Context context, SongInfo songInfo) {
        if (songInfo == null) {
            return;
        }

        // A repeated PLAYING for the active song, for example after a pause, resumes the same
        // session instead of opening a new one.
        if (isActiveSong(songInfo)) {
            playbackTracker.onPlaying(context);
            return;
        }

        QuickTrackingPage startPage = null;
        QuickTrackingArticle article = null;

        // A matching pending prepare takes priority. Without one, a song reached after SWITCH is
        // tracked against the old origin page, with its fields taken from the SongInfo head data.
        if (pendingContent != null && isSameForTracking(songInfo, pendingContent)) {
            startPage = pendingPage;
            article = QuickTrackingContentMapper.from(pendingContent);
            clearPending();
        } else if (allowQueueContinuation && originPage != null) {
            startPage = originPage;
            article = QuickTrackingContentMapper.from(songInfo);
        }
        // Cleared even when no session starts, so a non-matching song consumes the continuation
        // allowance.
        allowQueueContinuation = false;

        if (article == null || startPage == null) {
            return;
        }

        // The previous song's session is ended before the new article is bound, keeping the limit
        // of one session.
        terminateActive();
        originPage = startPage;
        playbackTracker.bind(startPage, article);
        // If onPlaying reports false, activeSongId stays null, and later stages for this song are
        // not treated as belonging to an active session.
        if (playbackTracker.onPlaying(context)) {
            activeSongId = songInfo.getSongId();
        }
    }

    private boolean isActiveSong(SongInfo songInfo) {
        return songInfo != null && activeSongId != null
                && TextUtils.equals(activeSongId, songInfo.getSongId());
    }

    private boolean isSameForTracking(SongInfo songInfo, Content content) {
        if (songInfo == null || content == null) {
            return false;
        }
        // contentId is preferred when it is positive, otherwise id is used. For example, contentId
        // 0 and id 57 give 57, which is combined with realId and fromFlag into the id compared
        // against the song's.
        int id = content.getContentId() > 0 ? content.getContentId() : content.getId();
        String expected = SongInfo.Companion.buildSongId(
                content.getRealId(), id, content.getFromFlag());
        return TextUtils.equals(expected, songInfo.getSongId());
    }

    private void terminateActive() {
        playbackTracker.onTerminated();
        activeSongId = null;
    }

    /** Forces any active session closed and clears the pending and origin state. */
    public synchronized void forceTerminate(Context ignoredContext, SongInfo ignoredSongInfo) {
        QuickTrackingDiagnostics.audioState("force_terminate", "",
                originPage == null ? "" : originPage.getPageCode(),
                pendingContent != null, playbackTracker.isStarted());
        // The session is ended only when a song is recorded as active. The pending and origin
        // state is cleared unconditionally.
        if (activeSongId != null) {
            terminateActive();
        }
        clearPending();
        originPage = null;
        allowQueueContinuation = false;
    }

    private void clearPending() {
        pendingPage = null;
        pendingContent = null;
    }
}
