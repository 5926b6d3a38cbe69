/*
 * Binds a play/pause control inside a list row to an audio Content item and keeps it in step with
 * the shared StarrySky playback state. setAudioContent stores the item and container, decides
 * whether the control is shown, wires click handling and then syncs the icon once. After that,
 * each playback-state change reaches updatePlayIcon through an observer that is registered only
 * while the row's view is attached. The static image shows when the item is not playing, and the
 * looping Lottie animation shows while it plays.
 */
package com.zc.hubei_news.base;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.manager.PlaybackStage;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.utils.TouchDelegateUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.AudioPlayerHelper;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ScreenUtils;

/**
 * The binding code must call setAudioContent on every bind, because the play views are looked up
 * only there.
 */
public class BaseAudioPlayBindingViewHolder extends BaseViewHolder {

    /**
     * The last bound item and its container; isSupportPlay reads both, and every setAudioContent
     * call replaces them, so a recycled holder follows its newest item.
     */
    private Content mAudioContent;
    /**
     * Both views are found inside the container on each bind. Which one is visible decides what a
     * container click does.
     */
    private ImageView mIVAudioPlay;
    private LottieAnimationView mLAVAudioPlay;
    private View mContainerAudioPlay;

    /**
     * Resolves the hosting Activity from the view's context. When it is not a LifecycleOwner, no
     * observer is set up and the icon changes only on the next setAudioContent call.
     */
    public BaseAudioPlayBindingViewHolder(View itemView) {
        super(itemView);
        Activity activity = AudioPlayerHelper.getActivityByContext(itemView.getContext());
        Observer<PlaybackStage> observer;
        if (activity instanceof LifecycleOwner) {
            // This anonymous observer holds the holder strongly, so it stays registered only while
            // the row's view is attached to a window.
            observer = new Observer<PlaybackStage>() {
                @Override
                public void onChanged(PlaybackStage playbackStage) {
                    updatePlayIcon(playbackStage);
                }
            };
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Observation is also tied to the Activity lifecycle. LiveData sends the
                    // current value on registration, which resyncs a row that comes back on
                    // screen.
                    StarrySky.with()
                            .playbackState()
                            .observe((LifecycleOwner) activity,
                                    observer);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Removing the observer on detach drops the LiveData link to this holder, so a
                    // scrolled-off row stops reacting to playback.
                    StarrySky.with()
                            .playbackState()
                            .removeObserver(observer);
                }
            });
        }

    }

    /**
     * Runs on every bind. It replaces the item, widens the container's touch area by 10 dp
     * (converted to pixels) or cancels it, shows or hides the container, rewires clicks and ends
     * with an icon sync.
     */
    public void setAudioContent(final Content audioContent,
                                final View containerAudioPlay) {
        mAudioContent = audioContent;
        mContainerAudioPlay = containerAudioPlay;

        // Visibility is skipped here because the container still has the previous item's
        // visibility; the next lines set it from this same check.
        boolean isSettingExpandTouchArea = containerAudioPlay != null &&
                isSupportPlay(false);
        if (isSettingExpandTouchArea){
            int touchMargin = ScreenUtils.dp2px(itemView.getContext(),10);
            TouchDelegateUtils.expandTouchAreaSafely(itemView,
                    containerAudioPlay,
                    touchMargin);
        }else {
            TouchDelegateUtils.cancelExpandTouchArea(itemView);
        }

        if (containerAudioPlay!=null){
            containerAudioPlay.setVisibility(isSupportPlay(false)?View.VISIBLE:View.GONE);
        }

        if(containerAudioPlay != null) {
            mIVAudioPlay = containerAudioPlay.findViewById(R.id.iv_audio_play);
            mLAVAudioPlay = containerAudioPlay.findViewById(R.id.lav_audio_play);

            // Only a visible container gets a listener. A hidden one has its touch delegate and
            // listener cleared, so a recycled row cannot start playback for an item it no longer
            // shows.
            if(containerAudioPlay.getVisibility() == View.VISIBLE){
                containerAudioPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The visible view picks the action: the idle image reports the click and
                        // requests this item through getAudioOne, while the animation pauses. The
                        // return keeps trackViewOnClick from running twice.
                        if(mIVAudioPlay != null && mIVAudioPlay.getVisibility() == View.VISIBLE) {
                            QianChuanBPHelper.playButtonClick(audioContent.getContentType(), audioContent.getPublishTime(), audioContent.getSource());
                            AudioPlayerHelper.getAudioOne(v.getContext(), audioContent.getContentId(),
                                    audioContent.getFromFlag(),true);
                            ClickTracker.trackViewOnClick(v);
                            return;
                        } else if(mLAVAudioPlay != null && mLAVAudioPlay.getVisibility() == View.VISIBLE){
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

        if(mIVAudioPlay != null){
            GrayUitls.setGray(mIVAudioPlay);
        }

        if(mLAVAudioPlay != null){
            GrayUitls.setGray(mLAVAudioPlay);
            // A tap on the animation view pauses directly, the same action the container click
            // takes while the animation is visible.
            mLAVAudioPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StarrySky.with().pauseMusic();
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }

        // The observer does not fire again when a still-attached holder is rebound, so the icon is
        // synced here with the current state for the new item.
        updatePlayIcon(StarrySky.with().playbackState().getValue());
    }

    /**
     * Idle look: the image is shown and the animation is hidden and cancelled, so a hidden
     * animation does not keep running.
     */
    private void showPauseUI() {
        if (!isSupportPlay()){
            return;
        }
        if(mIVAudioPlay != null) {
            mIVAudioPlay.setVisibility(View.VISIBLE);
        }

        if(mLAVAudioPlay != null){
            mLAVAudioPlay.setVisibility(View.GONE);
            mLAVAudioPlay.cancelAnimation();
        }
    }

    /**
     * Playing look: the image is hidden and the animation is shown, looping forever and restarting
     * from its first frame each cycle.
     */
    private void showPlayUI() {
        if (!isSupportPlay()){
            return;
        }
        if(mIVAudioPlay != null) {
            mIVAudioPlay.setVisibility(View.GONE);
        }

        if(mLAVAudioPlay != null){
            mLAVAudioPlay.setVisibility(View.VISIBLE);
            mLAVAudioPlay.setRepeatCount(ValueAnimator.INFINITE);
            mLAVAudioPlay.setRepeatMode(ValueAnimator.RESTART);
            mLAVAudioPlay.playAnimation();
        }
    }

    /**
     * Any case that does not prove this row's item is playing falls back to the idle look: no
     * state, a different song, or no stage name.
     */
    private void updatePlayIcon(PlaybackStage playbackStage) {
        if (!isSupportPlay()){
            return;
        }

        if (playbackStage == null) {
            showPauseUI();
            return;
        }

        // Only when AudioPlayerHelper.isSameWithoutUrl matches the playing song to the bound item
        // can the stage name below switch this row to the playing look.
        if (!AudioPlayerHelper.isSameWithoutUrl(playbackStage.getSongInfo(), mAudioContent)) {
            showPauseUI();
            return;
        }

        String playStage = playbackStage.getStage();
        if (playStage == null) {
            showPauseUI();
            return;
        }

        switch (playStage){
            // An error stops the player and then falls through to the idle look, so the row offers
            // play again.
            case "ERROR":
                StarrySky.with().stopMusic();
            case "IDLE":
            case "PAUSE":
                showPauseUI();
                break;
            case "PLAYING":
                showPlayUI();
                break;
            // Any other stage name leaves the current icon unchanged.
            default:
                break;
        }
    }

    private boolean isSupportPlay(){
        return isSupportPlay(true);
    }

    /**
     * True only for a bound NEWS item that lacks the MEDIA source flag and has a container. With
     * checkVisibility, the container must also be visible, which keeps the UI helpers from
     * redrawing a hidden control.
     */
    private boolean isSupportPlay(boolean checkVisibility){
        if (mAudioContent == null) {
            return false;
        }
        //只支持新闻
        if (mAudioContent.getType() != Content.Type.NEWS) {
           return false;
        }

        //媒体暂时无需支持音频
        if (mAudioContent.getFromFlag() == TypeFlag.MEDIA.getmFromFlag()) {
            return false;
        }

        if (mContainerAudioPlay==null){
            return false;
        }

        if (!checkVisibility){
            return true;
        }

        return mContainerAudioPlay.getVisibility() == View.VISIBLE;
    }
}
