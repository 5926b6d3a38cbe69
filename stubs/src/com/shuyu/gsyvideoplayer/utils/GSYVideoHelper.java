/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.utils.GSYVideoHelper: one player moved
 * between the items of a list. The item at the playing position and tag gets the player in its
 * container (addVideoPlayer); startPlay sets the builder's source up on it and plays; the player
 * can go to fullscreen (its fullscreen button) or to a small window over the Activity, and back.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoHelper {

    private final Context mContext;
    private final StandardGSYVideoPlayer mGsyVideoPlayer;
    private GSYVideoHelperBuilder mVideoOptionBuilder;
    private OrientationUtils mOrientationUtils;

    /** The list container the player sits in while neither full nor small. */
    private ViewGroup mItemContainer;
    private FrameLayout mWindowLayout;

    private int mPlayPosition = -1;
    private String mPlayTAG = "NULL";
    private boolean isFull;
    private boolean isSmall;

    public GSYVideoHelper(Context context, StandardGSYVideoPlayer player) {
        mContext = context;
        mGsyVideoPlayer = player;
    }

    public void setGsyVideoOptionBuilder(GSYVideoHelperBuilder videoOptionBuilder) {
        mVideoOptionBuilder = videoOptionBuilder;
    }

    /**
     * Binds a list item: the item that is playing gets the player in its container, every other
     * item its cover image and play button.
     */
    public void addVideoPlayer(int position, View imgView, String tag, ViewGroup container, View playBtn) {
        container.removeAllViews();
        if (isCurrentViewPlaying(position, tag)) {
            if (!isFull && !isSmall) {
                detachPlayer();
                container.addView(mGsyVideoPlayer);
                mItemContainer = container;
                playBtn.setVisibility(View.INVISIBLE);
            }
        } else {
            playBtn.setVisibility(View.VISIBLE);
            if (imgView.getParent() instanceof ViewGroup) {
                ((ViewGroup) imgView.getParent()).removeView(imgView);
            }
            container.addView(imgView);
        }
    }

    public void setPlayPositionAndTag(int playPosition, String playTag) {
        mPlayPosition = playPosition;
        mPlayTAG = playTag;
    }

    /** Sets the builder's source up on the player and plays it. */
    public void startPlay() {
        if (isSmall()) {
            smallVideoToNormal();
        }
        mGsyVideoPlayer.release();
        if (mVideoOptionBuilder == null) {
            throw new NullPointerException("mVideoOptionBuilder can't be null");
        }
        mVideoOptionBuilder.build(mGsyVideoPlayer);
        if (mGsyVideoPlayer.getTitleTextView() != null) {
            mGsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        }
        if (mGsyVideoPlayer.getBackButton() != null) {
            mGsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        }
        if (mGsyVideoPlayer.getFullscreenButton() != null) {
            mGsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doFullBtnLogic();
                }
            });
        }
        mGsyVideoPlayer.startPlayLogic();
    }

    private void doFullBtnLogic() {
        if (isFull) {
            resolveToNormal();
        } else {
            resolveToFull();
        }
    }

    private ViewGroup getContent() {
        Activity activity = CommonUtil.scanForActivity(mContext);
        return activity == null ? null : (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
    }

    private void detachPlayer() {
        if (mGsyVideoPlayer.getParent() instanceof ViewGroup) {
            ((ViewGroup) mGsyVideoPlayer.getParent()).removeView(mGsyVideoPlayer);
        }
    }

    private void removeWindow() {
        if (mWindowLayout != null && mWindowLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) mWindowLayout.getParent()).removeView(mWindowLayout);
        }
        mWindowLayout = null;
    }

    private void resolveToFull() {
        ViewGroup content = getContent();
        if (content == null) {
            return;
        }
        Activity activity = CommonUtil.scanForActivity(mContext);
        if (mVideoOptionBuilder != null && mVideoOptionBuilder.isHideStatusBar()) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        detachPlayer();
        mWindowLayout = new FrameLayout(mContext);
        mWindowLayout.setBackgroundColor(Color.BLACK);
        mWindowLayout.addView(mGsyVideoPlayer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(mWindowLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        isFull = true;
        mGsyVideoPlayer.setIfCurrentIsFullscreen(true);
        if (mGsyVideoPlayer.getFullscreenButton() != null) {
            mGsyVideoPlayer.getFullscreenButton().setImageResource(mGsyVideoPlayer.getShrinkImageRes());
        }
        mOrientationUtils = new OrientationUtils(activity, mGsyVideoPlayer);
        mOrientationUtils.setEnable(mGsyVideoPlayer.isRotateViewAuto());
        if (mGsyVideoPlayer.isLockLand() || mGsyVideoPlayer.isAutoFullWithSize()) {
            mOrientationUtils.resolveByClick();
        }
    }

    private void resolveToNormal() {
        if (mOrientationUtils != null) {
            mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
            mOrientationUtils.releaseListener();
            mOrientationUtils = null;
        }
        Activity activity = CommonUtil.scanForActivity(mContext);
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        detachPlayer();
        removeWindow();
        isFull = false;
        mGsyVideoPlayer.setIfCurrentIsFullscreen(false);
        if (mGsyVideoPlayer.getFullscreenButton() != null) {
            mGsyVideoPlayer.getFullscreenButton().setImageResource(mGsyVideoPlayer.getEnlargeImageRes());
        }
        if (mItemContainer != null) {
            mItemContainer.removeAllViews();
            mItemContainer.addView(mGsyVideoPlayer);
        }
    }

    /** Shows the player in a small window of the given size at the bottom right. */
    public void showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        ViewGroup content = getContent();
        if (content == null || isFull) {
            return;
        }
        detachPlayer();
        mWindowLayout = new FrameLayout(mContext);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size.x, size.y);
        int marginLeft = CommonUtil.getScreenWidth(mContext) - size.x;
        int marginTop = CommonUtil.getScreenHeight(mContext) - size.y;
        Activity activity = CommonUtil.scanForActivity(mContext);
        if (actionBar && activity != null) {
            marginTop = marginTop - CommonUtil.getActionBarHeight(activity);
        }
        if (statusBar) {
            marginTop = marginTop - CommonUtil.getStatusBarHeight(mContext);
        }
        lp.setMargins(marginLeft, marginTop, 0, 0);
        mWindowLayout.addView(mGsyVideoPlayer, lp);
        content.addView(mWindowLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        isSmall = true;
        if (mVideoOptionBuilder != null && mVideoOptionBuilder.callBack() != null) {
            mVideoOptionBuilder.callBack().onEnterSmallWidget(mVideoOptionBuilder.url(),
                    mVideoOptionBuilder.title(), mGsyVideoPlayer);
        }
    }

    /** Back from the small window into the list item. */
    public void smallVideoToNormal() {
        detachPlayer();
        removeWindow();
        isSmall = false;
        if (mItemContainer != null) {
            mItemContainer.removeAllViews();
            mItemContainer.addView(mGsyVideoPlayer);
        }
        if (mVideoOptionBuilder != null && mVideoOptionBuilder.callBack() != null) {
            mVideoOptionBuilder.callBack().onQuitSmallWidget(mVideoOptionBuilder.url(),
                    mVideoOptionBuilder.title(), mGsyVideoPlayer);
        }
    }

    /** Stops the playback and takes the player out of the list. */
    public void releaseVideoPlayer() {
        if (isFull) {
            resolveToNormal();
        }
        detachPlayer();
        removeWindow();
        isSmall = false;
        mItemContainer = null;
        mPlayPosition = -1;
        mPlayTAG = "NULL";
        if (mOrientationUtils != null) {
            mOrientationUtils.releaseListener();
            mOrientationUtils = null;
        }
        GSYVideoManager.releaseAllVideos();
    }

    /** Back key: leaves fullscreen if the player is in it; true when it did. */
    public boolean backFromFull() {
        if (isFull) {
            resolveToNormal();
            return true;
        }
        return false;
    }

    public boolean isCurrentViewPlaying(int position, String tag) {
        return mPlayPosition == position && mPlayTAG.equals(tag);
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public String getPlayTAG() {
        return mPlayTAG;
    }

    public boolean isFull() {
        return isFull;
    }

    public boolean isSmall() {
        return isSmall;
    }

    /**
     * The builder of a helper's player, with whether fullscreen hides the status bar. The action-bar
     * setting is taken and has no effect here.
     */
    public static class GSYVideoHelperBuilder extends GSYVideoOptionBuilder {

        protected boolean mHideStatusBar;

        VideoAllCallBack callBack() {
            return mVideoAllCallBack;
        }

        String url() {
            return mUrl;
        }

        String title() {
            return mVideoTitle;
        }

        public GSYVideoHelperBuilder setHideActionBar(boolean hideActionBar) {
            // The library's helper builder keeps this flag and hides the support action bar on
            // entering fullscreen, while this stub drops the argument.
            return this;
        }

        public boolean isHideStatusBar() {
            return mHideStatusBar;
        }

        public GSYVideoHelperBuilder setHideStatusBar(boolean hideStatusBar) {
            this.mHideStatusBar = hideStatusBar;
            return this;
        }
    }
}
