/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.GSYADVideoPlayer: the ad player. It
 * uses GSYVideoADManager (so an ad and the video can both be loaded) and has a skip button
 * ("jump_ad" in the layout) that ends the ad as if it had played to the end.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class GSYADVideoPlayer extends StandardGSYVideoPlayer {

    protected View mJumpAd;

    public GSYADVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYADVideoPlayer(Context context) {
        super(context);
    }

    public GSYADVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mJumpAd = findByName("jump_ad");
        if (mJumpAd != null) {
            mJumpAd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isInPlayingState()) {
                        getGSYVideoManager().pause();
                        onAutoCompletion();
                    }
                }
            });
        }
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        GSYVideoADManager.instance().initContext(getContext().getApplicationContext());
        return GSYVideoADManager.instance();
    }

    @Override
    protected boolean backFromFull(Context context) {
        return GSYVideoADManager.backFromWindowFull(context);
    }

    @Override
    protected void releaseVideos() {
        GSYVideoADManager.releaseAllVideos();
    }

    @Override
    protected int getFullId() {
        return GSYVideoADManager.FULLSCREEN_ID;
    }

    @Override
    protected int getSmallId() {
        return GSYVideoADManager.SMALL_ID;
    }
}
