/*
 * Binds a list row's play/pause control to an audio Content item, or to a ContentBean converted
 * into one, and mirrors the shared StarrySky playback state on it. setAudioContent stores the item
 * and container, sets visibility, touch area and click handling, then syncs the icon. Later state
 * changes arrive through an observer registered for the Activity's lifecycle, which reaches the
 * holder only through a weak reference. A play click records analytics events, passes the current
 * page to the playback tracker and requests a playlist for this item; a click while the animation
 * shows pauses.
 */
package com.zc.hubei_news.base;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.manager.PlaybackStage;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.analytics.qt.QuickTrackingEvents;
import com.tj.tjbase.analytics.qt.QuickTrackingPage;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.utils.TouchDelegateUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.analytics.qt.QuickTrackingAudioPlaybackTracker;
import com.zc.hubei_news.analytics.qt.QuickTrackingContentMapper;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.AudioPlayerHelper;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ScreenUtils;

import java.lang.ref.WeakReference;

/**
 * A plain RecyclerView holder. The tracking page and event code are set from outside and read only
 * when the play control is clicked.
 */
public class BaseAudioPlayViewHolder extends RecyclerView.ViewHolder {

    private Content mAudioContent;
    private ImageView mIVAudioPlay;
    private LottieAnimationView mLAVAudioPlay;
    private View mContainerAudioPlay;

    /**
     * Null until setQuickTrackingPage is called; it is passed as is to the list-play event and to
     * the playback tracker.
     */
    private QuickTrackingPage quickTrackingPage;
    private String quickTrackingListClickEventCode = "home_clk";

    /**
     * Registers once per holder for the whole Activity lifecycle, with no removal on detach. The
     * observer therefore outlives recycling, and only its weak reference lets the holder itself be
     * collected.
     */
    public BaseAudioPlayViewHolder(View itemView) {
        super(itemView);
        Activity activity = AudioPlayerHelper.getActivityByContext(itemView.getContext());
        if (activity instanceof LifecycleOwner) {
            StarrySky.with()
                    .playbackState()
                    .observe((LifecycleOwner) activity,
                            new PlaybackStageObserver(this));
        }

    }

    /**
     * Copies the bean's ids, content type, publish time string and source into a new Content
     * marked with the MEDIA source flag. A null bean gives a null item, which hides the container
     * and leaves the icon untouched.
     */
    public <T extends ContentBean> void setAudioContentBean(T audioContent, View containerAudioPlay) {
        Content content = null;
        if (audioContent != null) {
            content = new Content();
            content.setId(audioContent.getId());
            content.setContentId(audioContent.getContentId());
            content.setContentType(audioContent.getContentType());
            content.setPublishTime(audioContent.getPublishTimeStr());
            content.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
            content.setSource(audioContent.getSource());
        }
        setAudioContent(content, containerAudioPlay);
    }

    public void setAudioContent(final Content audioContent,
                                final View containerAudioPlay) {
        mAudioContent = audioContent;
        mContainerAudioPlay = containerAudioPlay;

        // Visibility is left out of this check because the container still has the previous item's
        // visibility; the next lines decide it from this same result.
        boolean isSettingExpandTouchArea = containerAudioPlay != null && isSupportPlay(false);
        if (isSettingExpandTouchArea) {
            int touchMargin = ScreenUtils.dp2px(itemView.getContext(), 10);
            TouchDelegateUtils.expandTouchAreaSafely(itemView,
                    containerAudioPlay,
                    touchMargin);
        } else {
            TouchDelegateUtils.cancelExpandTouchArea(itemView);
        }

        if (containerAudioPlay != null) {
            containerAudioPlay.setVisibility(isSupportPlay(false) ? View.VISIBLE : View.GONE);
        }

        if (containerAudioPlay != null) {
            mIVAudioPlay = containerAudioPlay.findViewById(R.id.iv_audio_play);
            mLAVAudioPlay = containerAudioPlay.findViewById(R.id.lav_audio_play);

            // A hidden container loses its touch delegate and listener, so a recycled row cannot
            // trigger playback for an item it no longer shows.
            if (containerAudioPlay.getVisibility() == View.VISIBLE) {
                containerAudioPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A visible idle image means start playback. The list-play event is sent
                        // with the page, event code and mapped item, and the playback tracker gets
                        // the page and item before a playlist for this item is requested with its
                        // source flag and audio type.
                        if (mIVAudioPlay != null && mIVAudioPlay.getVisibility() == View.VISIBLE) {
                            // 埋点
                            QuickTrackingEvents.trackListPlay(
                                    itemView.getContext(), quickTrackingListClickEventCode, quickTrackingPage,
                                    QuickTrackingContentMapper.from(audioContent));
                            QuickTrackingAudioPlaybackTracker.getInstance().prepare(quickTrackingPage, audioContent);
                            QianChuanBPHelper.playButtonClick(audioContent.getContentType(), audioContent.getPublishTime(), audioContent.getSource());
                            AudioPlayerHelper.getAudioPlayList(v.getContext(), audioContent.getContentId(),
                                    audioContent.getFromFlag(), audioContent.getAudioType());
                            ClickTracker.trackViewOnClick(v);
                            return;
                        } else if (mLAVAudioPlay != null && mLAVAudioPlay.getVisibility() == View.VISIBLE) {
                            StarrySky.with().pauseMusic();
                        }
                        ClickTracker.trackViewOnClick(v);
                    }
                });
            } else {
                itemView.setTouchDelegate(null);
                containerAudioPlay.setOnClickListener(null);
            }
        }

        if (mIVAudioPlay != null) {
            GrayUitls.setGray(mIVAudioPlay);
        }

        if (mLAVAudioPlay != null) {
            GrayUitls.setGray(mLAVAudioPlay);
        }

        // Syncs the icon now, because a rebind while the state value is unchanged brings no
        // observer callback.
        updatePlayIcon(StarrySky.with().playbackState().getValue());
    }

    /**
     * Idle look: image shown, animation hidden and cancelled.
     */
    private void showPauseUI() {
        if (!isSupportPlay()) {
            return;
        }
        if (mIVAudioPlay != null) {
            mIVAudioPlay.setVisibility(View.VISIBLE);
        }

        if (mLAVAudioPlay != null) {
            mLAVAudioPlay.setVisibility(View.GONE);
            mLAVAudioPlay.cancelAnimation();
        }
    }

    /**
     * Playing look: image hidden, animation shown and looped forever from its first frame.
     */
    private void showPlayUI() {
        if (!isSupportPlay()) {
            return;
        }
        if (mIVAudioPlay != null) {
            mIVAudioPlay.setVisibility(View.GONE);
        }

        if (mLAVAudioPlay != null) {
            mLAVAudioPlay.setVisibility(View.VISIBLE);
            mLAVAudioPlay.setRepeatCount(ValueAnimator.INFINITE);
            mLAVAudioPlay.setRepeatMode(ValueAnimator.RESTART);
            mLAVAudioPlay.playAnimation();
        }
    }

    /**
     * Each path that cannot show this item as playing falls back to the idle look; only a matching
     * song in the PLAYING stage starts the animation.
     */
    private void updatePlayIcon(PlaybackStage playbackStage) {
        if (!isSupportPlay()) {
            return;
        }

        if (playbackStage == null) {
            showPauseUI();
            return;
        }

        if (!AudioPlayerHelper.isSameWithoutUrl(playbackStage.getSongInfo(), mAudioContent)) {
            showPauseUI();
            return;
        }

        String playStage = playbackStage.getStage();
        if (playStage == null) {
            showPauseUI();
            return;
        }

        // ERROR stops the player and falls through to the idle look; unlisted stage names keep the
        // current icon.
        switch (playStage) {
            case "ERROR":
                StarrySky.with().stopMusic();
            case "IDLE":
            case "PAUSE":
                showPauseUI();
                break;
            case "PLAYING":
                showPlayUI();
                break;
            default:
                break;
        }
    }

    private boolean isSupportPlay() {
        return isSupportPlay(true);
    }

    /**
     * No source-flag check is made, so MEDIA-flagged items from setAudioContentBean pass when
     * their type is NEWS. With checkVisibility, the container must also be visible.
     */
    private boolean isSupportPlay(boolean checkVisibility) {
        if (mAudioContent == null) {
            return false;
        }
        //只支持新闻
        if (mAudioContent.getType() != Content.Type.NEWS) {
            return false;
        }

        if (mContainerAudioPlay == null) {
            return false;
        }

        if (!checkVisibility) {
            return true;
        }

        return mContainerAudioPlay.getVisibility() == View.VISIBLE;
    }

    /**
     * Set this before the row can be clicked; a null page is passed to tracking unchanged.
     */
    public void setQuickTrackingPage(QuickTrackingPage quickTrackingPage) {
        this.quickTrackingPage = quickTrackingPage;
    }

    public void setQuickTrackingListClickEventCode(String quickTrackingListClickEventCode) {
        if (!"home_clk".equals(quickTrackingListClickEventCode)) {
        }
        // The argument is ignored; list clicks always use "home_clk".
        this.quickTrackingListClickEventCode = "home_clk";
    }

    /**
     * Static, so it holds no implicit reference to the holder. The weak reference lets a recycled
     * holder be collected even though the Activity-scoped LiveData keeps this observer.
     */
    private static class PlaybackStageObserver implements Observer<PlaybackStage> {

        private final WeakReference<com.zc.hubei_news.base.BaseAudioPlayViewHolder> weakReference;

        private PlaybackStageObserver(com.zc.hubei_news.base.BaseAudioPlayViewHolder holder) {
            weakReference = new WeakReference<>(holder);
        }

        @Override
        public void onChanged(PlaybackStage playbackStage) {
            // Once the holder has been collected, the callback does nothing.
            final com.zc.hubei_news.base.BaseAudioPlayViewHolder holder = weakReference.get();
            if (holder != null) {
                holder.updatePlayIcon(playbackStage);
            }
        }
    }
}
