/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.utils.OrientationUtils: turns the
 * Activity to landscape or back to portrait for a player's fullscreen, by click and (while enabled)
 * by following the device's rotation sensor.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private static final int LAND_TYPE_NULL = 0;
    private static final int LAND_TYPE_NORMAL = 1;
    private static final int LAND_TYPE_REVERSE = 2;

    private Activity mActivity;
    private GSYBaseVideoPlayer mVideoPlayer;
    private OrientationEventListener mOrientationEventListener;

    private int mIsLand = LAND_TYPE_NULL;
    private boolean mClick;
    private boolean mEnable = true;
    private boolean mOnlyRotateLand;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        mActivity = activity;
        mVideoPlayer = videoPlayer;
        initGravity(activity);
        init();
    }

    private void initGravity(Activity activity) {
        if (mIsLand == LAND_TYPE_NULL) {
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
            if (rotation == android.view.Surface.ROTATION_90) {
                mIsLand = LAND_TYPE_NORMAL;
            } else if (rotation == android.view.Surface.ROTATION_270) {
                mIsLand = LAND_TYPE_REVERSE;
            }
        }
    }

    private void init() {
        mOrientationEventListener = new OrientationEventListener(mActivity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (!mEnable || rotation == ORIENTATION_UNKNOWN) {
                    return;
                }
                // The library checks the system auto-rotate setting here, when rotating with the
                // system is on; this stub asks the player's isRotateViewAuto instead, so the
                // system setting has no effect.
                boolean autoRotateOn = mVideoPlayer == null || mVideoPlayer.isRotateViewAuto();
                if (!autoRotateOn) {
                    return;
                }
                if (((rotation >= 0) && (rotation <= 30)) || (rotation >= 330)) {
                    // portrait: leave landscape unless the player locks it or it was set by click
                    if (mClick) {
                        if (mIsLand > LAND_TYPE_NULL && !(mVideoPlayer != null && mVideoPlayer.isLockLand())) {
                            return;
                        }
                        mClick = false;
                    }
                    if (mIsLand > LAND_TYPE_NULL) {
                        // The library also switches the player's fullscreen button image when the
                        // sensor turns the screen (enlarge for portrait, shrink for landscape);
                        // this stub only sets the Activity's orientation and mIsLand.
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        mIsLand = LAND_TYPE_NULL;
                    }
                } else if (mOnlyRotateLand && mVideoPlayer != null && mVideoPlayer.isIfCurrentIsFullscreen()
                        && mVideoPlayer.isVerticalFullByVideoSize()) {
                    // a portrait video in fullscreen stays upright
                    return;
                } else if (rotation >= 230 && rotation <= 310) {
                    if (mClick && mIsLand != LAND_TYPE_NORMAL) {
                        return;
                    }
                    mClick = false;
                    if (mIsLand != LAND_TYPE_NORMAL) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        mIsLand = LAND_TYPE_NORMAL;
                    }
                } else if (rotation > 30 && rotation < 95) {
                    if (mClick && mIsLand != LAND_TYPE_REVERSE) {
                        return;
                    }
                    mClick = false;
                    if (mIsLand != LAND_TYPE_REVERSE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        mIsLand = LAND_TYPE_REVERSE;
                    }
                }
            }
        };
        mOrientationEventListener.enable();
    }

    private void setRequestedOrientation(int orientation) {
        mActivity.setRequestedOrientation(orientation);
    }

    /** Click on the fullscreen button: portrait turns to landscape, landscape back to portrait. */
    public void resolveByClick() {
        if (mIsLand == LAND_TYPE_NULL && mVideoPlayer != null && mVideoPlayer.isVerticalFullByVideoSize()) {
            return;
        }
        mClick = true;
        if (mIsLand == LAND_TYPE_NULL) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mIsLand = LAND_TYPE_NORMAL;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIsLand = LAND_TYPE_NULL;
        }
    }

    /**
     * Back to portrait. Returns how long (ms) the caller should wait for the rotation before
     * restoring its layout: 300 when the screen was turned, else 0.
     */
    public int backToProtVideo() {
        if (mIsLand > LAND_TYPE_NULL) {
            mClick = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIsLand = LAND_TYPE_NULL;
            return 300;
        }
        return 0;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
        if (mOrientationEventListener == null) {
            return;
        }
        if (enable) {
            mOrientationEventListener.enable();
        } else {
            mOrientationEventListener.disable();
        }
    }

    public boolean isEnable() {
        return mEnable;
    }

    public void setOnlyRotateLand(boolean onlyRotateLand) {
        mOnlyRotateLand = onlyRotateLand;
    }

    public int getIsLand() {
        return mIsLand;
    }

    public void releaseListener() {
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
        }
    }
}
