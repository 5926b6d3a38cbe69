/*
 * Shows a special's header either as a still cover image or as an embedded video player, in a box
 * whose height is set to 9/16 of its measured width. bind chooses the mode. In video mode it
 * creates one player on first use and tags it with a per-instance play tag, and it touches the
 * shared GSYVideoManager only while that tag is the manager's current one. Scroll and layout
 * listeners, onViewportChanged and setPageActive all lead to pauseIfInvisible or pause, which stop
 * playback when the header scrolls off screen or its page goes inactive. pauseRequested remembers
 * an explicit pause until the user starts or resumes playback, and dispose ends this view's
 * control.
 */
package com.zc.hubei_news.ui.special;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.zc.hubei_news.bean.Special;
import com.zc.hubei_news.utils.GlideUtils;

public class SpecialHeaderMediaView extends FrameLayout {
    private final ImageView image;
    /**
     * Unique to each view instance, so ownsPlayback can tell whether the singleton manager is
     * playing this header's video rather than another player's.
     */
    private final String playTag = "special-header-" + System.identityHashCode(this);
    /**
     * Reused by pauseIfInvisible so no Rect is allocated on every scroll event.
     */
    private final Rect visibleRect = new Rect();
    private StandardGSYVideoPlayer player;
    private String playUrl;
    private boolean videoMode;
    /**
     * Set by pause and cleared by the player's start and resume callbacks; while it is set,
     * onPrepared and setPageActive keep the video paused.
     */
    private boolean pauseRequested;
    private boolean active = true;
    /**
     * Once dispose sets this, the posted onPrepared handler returns without touching playback.
     */
    private boolean disposed;
    /**
     * Kept in fields so that onDetachedFromWindow can remove the same listener instances.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollListener =
            this::pauseIfInvisible;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener =
            this::pauseIfInvisible;

    public SpecialHeaderMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        addView(image, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is forced to 9/16 of the width. For example, a width of 1080 gives an exact
        // height of 607, because integer division drops the .5 of 607.5.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width * 9 / 16, MeasureSpec.EXACTLY));
    }

    public void bind(Special special, boolean fixedCoverLayout) {
        boolean hasVideo = special.hasHeaderVideo();
        String coverUrl = special.getHeaderCoverUrl();

        // In cover-only mode the player is kept but hidden, and any playback this view owns is
        // released. The whole view is hidden when the cover URL is empty.
        if (!hasVideo) {
            releaseOwnedPlayer();
            playUrl = null;
            videoMode = false;
            if (player != null) {
                player.setVisibility(GONE);
            }
            image.setVisibility(VISIBLE);
            // Fixed layouts crop the cover to fill the box; otherwise the image is stretched to
            // fit and may be loaded as a GIF.
            image.setScaleType(fixedCoverLayout
                    ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_XY);
            if (fixedCoverLayout) {
                GlideUtils.loaderImage(getContext(), coverUrl, image);
            } else {
                GlideUtils.loaderGifORImage(getContext(), coverUrl, image);
            }
            setVisibility(TextUtils.isEmpty(coverUrl) ? GONE : VISIBLE);
            return;
        }

        videoMode = true;
        setVisibility(VISIBLE);
        image.setVisibility(GONE);
        // The player is created once and then reused across later binds.
        if (player == null) {
            createPlayer();
        }
        player.setVisibility(VISIBLE);

        // The player is set up again only when the URL changes, so rebinding the same special does
        // not restart its video; releasing first stops this view's previous stream.
        if (!special.getHeaderVideoUrl().equals(playUrl)) {
            releaseOwnedPlayer();
            playUrl = special.getHeaderVideoUrl();
            player.setUp(playUrl, false, special.getTitle());
        }
        // A new thumbnail view is built and handed to the player on every bind.
        ImageView thumb = new ImageView(getContext());
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loaderImage(getContext(), coverUrl, thumb);
        player.setThumbImageView(thumb);
    }

    private void createPlayer() {
        player = new SpecialHeaderVideoPlayer(getContext());
        player.setPlayTag(playTag);
        player.setPlayPosition(-1);
        player.setThumbPlay(true);
        player.setAutoFullWithSize(true);
        player.setShowFullAnimation(false);
        player.setIsTouchWiget(false);
        player.getBackButton().setVisibility(GONE);
        player.getTitleTextView().setVisibility(GONE);
        // Replacing the button's listener means fullscreen has to be opened explicitly here, and
        // the click is also reported to ClickTracker.
        player.getFullscreenButton().setOnClickListener(v -> {
            player.startWindowFullscreen(getContext(), true, true);
            ClickTracker.trackViewOnClick(v);
        });
        player.setVideoAllCallBack(new GSYSampleCallBack() {
            // Every user-initiated start, resume or retry clears pauseRequested, so a later
            // prepare does not pause the video again.
            @Override
            public void onClickStartIcon(String url, Object... objects) {
                pauseRequested = false;
            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {
                pauseRequested = false;
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                pauseRequested = false;
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                pauseRequested = false;
            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {
                pauseRequested = false;
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                // Returning from fullscreen re-checks visibility, because pauseIfInvisible skips
                // its check while the player is in fullscreen.
                onViewportChanged();
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                // The check is posted, so it runs later on the UI thread. By then the view may be
                // disposed, or another player may hold the manager.
                post(() -> {
                    if (disposed || !ownsPlayback()) {
                        return;
                    }
                    GSYVideoManager.instance().setNeedMute(false);
                    // When the page is active and no pause was asked for, playback continues
                    // unless the header is off screen; otherwise the newly prepared video is
                    // paused at once.
                    if (active && !pauseRequested) {
                        pauseIfInvisible();
                    } else {
                        pause();
                    }
                });
            }
        });
        addView(player, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The observer may already be dead at detach, so removal is attempted only on a live one.
        if (getViewTreeObserver().isAlive()) {
            getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        // A player in fullscreen is left running, so detaching the header while in fullscreen does
        // not stop the video.
        if (player == null || !player.getCurrentPlayer().isIfCurrentIsFullscreen()) {
            pause();
        }
        super.onDetachedFromWindow();
    }

    public void onViewportChanged() {
        // Posted so the visibility check sees the layout after the host's change has been applied.
        post(this::pauseIfInvisible);
    }

    private void pauseIfInvisible() {
        if (!videoMode || player == null
                || player.getCurrentPlayer().isIfCurrentIsFullscreen()) {
            return;
        }
        // The header counts as visible only when it is shown in the hierarchy and has at least one
        // on-screen row. A header scrolled fully out of view either fails getGlobalVisibleRect or
        // has a height of 0.
        boolean visible = isShown() && getGlobalVisibleRect(visibleRect)
                && visibleRect.height() > 0;
        if (!visible) {
            pause();
        }
    }

    public void setPageActive(boolean active) {
        this.active = active;
        // Reactivating the page never resumes playback; if a pause was requested earlier, the
        // player is paused again.
        if (!active || pauseRequested) {
            pause();
        }
    }

    public void pause() {
        if (player == null || !ownsPlayback()) {
            return;
        }
        // The flag is set even when nothing is playing, so a video that finishes preparing later
        // still stays paused.
        pauseRequested = true;
        // The pause is sent to whichever player instance getCurrentPlayer reports as active.
        GSYBaseVideoPlayer basePlayer = player.getCurrentPlayer();
        int state = basePlayer.getCurrentState();
        // playing or buffering
        if (state == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING || state == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING_BUFFERING_START) {
            basePlayer.onVideoPause();
        }
    }

    private boolean ownsPlayback() {
        // True only while the shared manager's play tag equals this view's tag.
        return player != null && playTag.equals(GSYVideoManager.instance().getPlayTag());
    }

    private void releaseOwnedPlayer() {
        if (ownsPlayback()) {
            // releaseAllVideos acts on the whole manager, so it is called only while this view
            // holds playback and other players are left alone.
            GSYVideoManager.releaseAllVideos();
        }
    }

    /**
     * After this call, the posted prepare handler does nothing and the player's callbacks no
     * longer reach this view.
     */
    public void dispose() {
        disposed = true;
        releaseOwnedPlayer();
        if (player != null) {
            player.setVideoAllCallBack(null);
        }
    }
}
