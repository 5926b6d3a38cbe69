/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer (with the
 * library's GSYVideoControlView folded in): the controls of a player view and its windows.
 *
 * Controls: the views of the app's layout with these id names are used when present (class in
 * brackets): start (View), title (TextView), back (ImageView), fullscreen (ImageView), progress
 * (SeekBar), current and total (TextView), layout_top and layout_bottom (ViewGroup),
 * bottom_progressbar (ProgressBar), thumb (RelativeLayout), lock_screen (ImageView), loading (View),
 * surface_container (ViewGroup). Taps, double taps, long presses and drags on the surface go to the
 * touch* hooks; a horizontal drag seeks. The seek bar seeks, and the progress and times follow the
 * playback while it plays.
 *
 * Windows: startWindowFullscreen opens a copy of the player (same class, made with its
 * (Context, Boolean) constructor) over the Activity's content with id getFullId(), hands it the
 * playback and turns the screen with OrientationUtils; back from it (onBackFullscreen /
 * clearFullscreenLayout) the copy is removed and its state copied back. showSmallVideo does the
 * same in a small window (id getSmallId()) at the bottom right.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Map;

public abstract class GSYBaseVideoPlayer extends GSYVideoView implements View.OnClickListener,
        View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    protected View mStartButton;
    protected View mThumbImageView;
    protected View mLoadingProgressBar;
    protected SeekBar mProgressBar;
    protected ImageView mFullscreenButton;
    protected ImageView mBackButton;
    protected ImageView mLockScreen;
    protected TextView mTitleTextView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected RelativeLayout mThumbImageViewLayout;
    protected ProgressBar mBottomProgressBar;

    protected OrientationUtils mOrientationUtils;
    protected GSYStateUiListener mGSYStateUiListener;
    protected GSYVideoProgressListener mGSYVideoProgressListener;

    protected int mDismissControlTime = 2500;
    protected int mEnlargeImageRes = -1;
    protected int mShrinkImageRes = -1;
    protected int mThreshold = 80;
    protected int mSeekEndOffset;
    protected int mSeekTimePosition;
    protected int mGestureDownVolume;
    protected float mDownX;
    protected float mDownY;
    protected float mSeekRatio = 1;
    protected long mDownPosition;

    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected boolean mFirstTouch;
    protected boolean mTouchingProgressBar;
    protected boolean mIsTouchWiget = true;
    protected boolean mIsTouchWigetFull = true;
    protected boolean mNeedLockFull;
    protected boolean mLockCurScreen;
    protected boolean mThumbPlay;
    protected boolean mShowFullAnimation = true;
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mAutoFullWithSize;
    protected boolean mNeedShowWifiTip = true;
    protected boolean mFullAnimEnd = true;
    protected boolean mActionBar;
    protected boolean mStatusBar;
    protected boolean mSetUpLazy;
    protected boolean mOnlyRotateLand;

    protected GestureDetector gestureDetector;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                setTextAndProgress(getGSYVideoManager().getBufferedPercentage());
                postDelayed(this, 300);
            }
        }
    };

    private final Runnable mDismissControlTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_ERROR
                    && mCurrentState != CURRENT_STATE_AUTO_COMPLETE && getActivityContext() != null) {
                hideAllWidget();
                setViewShowState(mLockScreen, GONE);
            }
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        if (!mDefaultLayout) {
            mStartButton = findByName("start");
            mTitleTextView = findByName("title");
            mBackButton = findByName("back");
            mFullscreenButton = findByName("fullscreen");
            mProgressBar = findByName("progress");
            mCurrentTimeTextView = findByName("current");
            mTotalTimeTextView = findByName("total");
            mBottomContainer = findByName("layout_bottom");
            mTopContainer = findByName("layout_top");
            mBottomProgressBar = findByName("bottom_progressbar");
            mThumbImageViewLayout = findByName("thumb");
            mLockScreen = findByName("lock_screen");
            mLoadingProgressBar = findByName("loading");
        }
        if (isInEditMode()) {
            return;
        }
        if (mStartButton != null) {
            mStartButton.setOnClickListener(this);
        }
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(this);
        }
        if (mBottomContainer != null) {
            mBottomContainer.setOnClickListener(this);
        }
        if (mTextureViewContainer != null) {
            mTextureViewContainer.setOnClickListener(this);
            mTextureViewContainer.setOnTouchListener(this);
        }
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setVisibility(GONE);
            mThumbImageViewLayout.setOnClickListener(this);
        }
        if (mThumbImageView != null && !mIfCurrentIsFullscreen && mThumbImageViewLayout != null) {
            mThumbImageViewLayout.removeAllViews();
            resolveThumbImage(mThumbImageView);
        }
        if (mLockScreen != null) {
            mLockScreen.setVisibility(GONE);
            mLockScreen.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE || mCurrentState == CURRENT_STATE_ERROR) {
                        return;
                    }
                    lockTouchLogic();
                }
            });
        }
        mSeekEndOffset = CommonUtil.dip2px(getContext(), 50);
        initGesture();
    }

    /** The built-in layout: surface, cover, a top bar (back, title), a start button in the
     * middle and a bottom bar (time, seek bar, total, fullscreen). */
    @Override
    protected void inflateDefaultLayout(Context context) {
        super.inflateDefaultLayout(context);
        mThumbImageViewLayout = new RelativeLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        top.addView(mBackButton);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        top.addView(mTitleTextView);
        mTopContainer = top;
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        ImageView start = new ImageView(context);
        start.setImageResource(android.R.drawable.ic_media_play);
        mStartButton = start;
        addView(start, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        ProgressBar loading = new ProgressBar(context);
        loading.setVisibility(INVISIBLE);
        mLoadingProgressBar = loading;
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        mCurrentTimeTextView = new TextView(context);
        mCurrentTimeTextView.setTextColor(Color.WHITE);
        mCurrentTimeTextView.setText(CommonUtil.stringForTime(0));
        bottom.addView(mCurrentTimeTextView);
        mProgressBar = new SeekBar(context);
        mProgressBar.setMax(100);
        bottom.addView(mProgressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mTotalTimeTextView = new TextView(context);
        mTotalTimeTextView.setTextColor(Color.WHITE);
        mTotalTimeTextView.setText(CommonUtil.stringForTime(0));
        bottom.addView(mTotalTimeTextView);
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(getEnlargeImageRes());
        bottom.addView(mFullscreenButton);
        mBottomContainer = bottom;
        bottom.setVisibility(INVISIBLE);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mBottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mBottomProgressBar.setMax(100);
        mBottomProgressBar.setVisibility(INVISIBLE);
        addView(mBottomProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private void initGesture() {
        gestureDetector = new GestureDetector(getContext().getApplicationContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        touchDoubleUp(e);
                        return super.onDoubleTap(e);
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        if (!mChangePosition && !mChangeVolume && !mBrightness) {
                            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                                if (mIfCurrentIsFullscreen) {
                                    mVideoAllCallBack.onClickBlankFullscreen(mOriginUrl, mTitle, GSYBaseVideoPlayer.this);
                                } else {
                                    mVideoAllCallBack.onClickBlank(mOriginUrl, mTitle, GSYBaseVideoPlayer.this);
                                }
                            }
                            onClickUiToggle(e);
                        }
                        return super.onSingleTapConfirmed(e);
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        super.onLongPress(e);
                        touchLongPress(e);
                    }
                });
    }

    /* ---------------------------------------------------------------- states and controls */

    protected abstract void changeUiToNormal();

    protected abstract void changeUiToPreparingShow();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPauseShow();

    protected abstract void changeUiToError();

    protected abstract void changeUiToCompleteShow();

    protected abstract void changeUiToPlayingBufferingShow();

    /** Hides the controls (top, bottom, start) while the video plays. */
    protected abstract void hideAllWidget();

    /** A tap on the surface: shows or hides the controls. */
    protected abstract void onClickUiToggle(MotionEvent e);

    protected abstract void updateStartImage();

    @Override
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if ((state == CURRENT_STATE_NORMAL && isCurrentMediaListener())
                || state == CURRENT_STATE_AUTO_COMPLETE || state == CURRENT_STATE_ERROR) {
            mHadPrepared = false;
        }
        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
                if (isCurrentMediaListener()) {
                    cancelProgressTimer();
                    getGSYVideoManager().releaseMediaPlayer();
                    mSaveChangeViewTIme = 0;
                    if (mAudioManager != null) {
                        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
                    }
                }
                changeUiToNormal();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_PREPAREING:
                resetProgressAndTime();
                changeUiToPreparingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING:
                if (isCurrentMediaListener()) {
                    startProgressTimer();
                }
                changeUiToPlayingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PAUSE:
                startProgressTimer();
                changeUiToPauseShow();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_ERROR:
                if (isCurrentMediaListener()) {
                    getGSYVideoManager().releaseMediaPlayer();
                }
                changeUiToError();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                cancelProgressTimer();
                if (mProgressBar != null) {
                    mProgressBar.setProgress(100);
                }
                if (mCurrentTimeTextView != null && mTotalTimeTextView != null) {
                    mCurrentTimeTextView.setText(mTotalTimeTextView.getText());
                }
                if (mBottomProgressBar != null) {
                    mBottomProgressBar.setProgress(100);
                }
                changeUiToCompleteShow();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            default:
                break;
        }
        if (mGSYStateUiListener != null) {
            mGSYStateUiListener.onStateChanged(state);
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        if (super.setUp(url, cacheWithPlay, cachePath, title)) {
            if (mTitleTextView != null) {
                mTitleTextView.setText(title);
            }
            if (mFullscreenButton != null) {
                mFullscreenButton.setImageResource(mIfCurrentIsFullscreen ? getShrinkImageRes() : getEnlargeImageRes());
            }
            return true;
        }
        return false;
    }

    /** Keeps the source to be set up only when playback starts. */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData,
                             String title) {
        mOriginUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mSetUpLazy = true;
        mTitle = title;
        if (mapHeadData != null) {
            mMapHeadData = mapHeadData;
        }
        if (isCurrentMediaListener() && (System.currentTimeMillis() - mSaveChangeViewTIme) < CHANGE_DELAY_TIME) {
            return false;
        }
        mUrl = "waiting";
        mCurrentState = CURRENT_STATE_NORMAL;
        return true;
    }

    @Override
    protected void prepareVideo() {
        if (mSetUpLazy) {
            super.setUp(mOriginUrl, mCache, mCachePath, mMapHeadData, mTitle);
        }
        super.prepareVideo();
    }

    @Override
    public void onClick(View v) {
        if (mLockCurScreen && mIfCurrentIsFullscreen && mNeedLockFull) {
            return;
        }
        if (v == mStartButton) {
            clickStartIcon();
        } else if (v == mThumbImageViewLayout) {
            if (!mThumbPlay) {
                return;
            }
            if (TextUtils.isEmpty(mUrl)) {
                Debuger.printfError("********No url");
                return;
            }
            if (mCurrentState == CURRENT_STATE_NORMAL) {
                if (isShowNetConfirm()) {
                    showWifiDialog();
                    return;
                }
                startPlayLogic();
            } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
                onClickUiToggle(null);
            }
        } else if (v == mTextureViewContainer && mCurrentState == CURRENT_STATE_ERROR) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartError(mOriginUrl, mTitle, this);
            }
            prepareVideo();
        }
    }

    /** The start button: play, pause, resume or replay, by state. */
    protected void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) {
            Debuger.printfError("********No url");
            return;
        }
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
            if (isShowNetConfirm()) {
                showWifiDialog();
                return;
            }
            startButtonLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            setStateAndUi(CURRENT_STATE_PAUSE);
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickStopFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                if (mIfCurrentIsFullscreen) {
                    mVideoAllCallBack.onClickResumeFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
                }
            }
            if (!mHadPlay && !mStartAfterPrepared) {
                startAfterPrepared();
            }
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButtonLogic();
        }
    }

    protected void startButtonLogic() {
        if (mVideoAllCallBack != null && (mCurrentState == CURRENT_STATE_NORMAL
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE)) {
            mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
        } else if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onClickStartError(mOriginUrl, mTitle, this);
        }
        prepareVideo();
    }

    /** Whether to ask before playing a network source off Wi-Fi. */
    protected boolean isShowNetConfirm() {
        // The library also skips the prompt when the manager's cachePreview finds the source
        // already cached; this stub asks for every non-file, non-resource source off Wi-Fi.
        return mOriginUrl != null && !mOriginUrl.startsWith("file") && !mOriginUrl.startsWith("android.resource")
                && !CommonUtil.isWifiConnected(getContext()) && mNeedShowWifiTip;
    }

    /** Asks before playing off Wi-Fi; StandardGSYVideoPlayer shows a dialog. */
    protected void showWifiDialog() {
        startPlayLogic();
    }

    protected void lockTouchLogic() {
        mLockCurScreen = !mLockCurScreen;
        if (mOrientationUtils != null) {
            mOrientationUtils.setEnable(!mLockCurScreen);
        }
        if (mLockCurScreen) {
            hideAllWidget();
        }
    }

    /* ---------------------------------------------------------------- touch */

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            onClickUiToggle(event);
            startDismissControlViewTimer();
            return true;
        }
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchSurfaceDown(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - mDownX;
                float deltaY = y - mDownY;
                float absDeltaX = Math.abs(deltaX);
                float absDeltaY = Math.abs(deltaY);
                if ((mIfCurrentIsFullscreen && mIsTouchWigetFull) || (mIsTouchWiget && !mIfCurrentIsFullscreen)) {
                    if (!mChangePosition && !mChangeVolume && !mBrightness) {
                        touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
                    }
                }
                touchSurfaceMove(deltaX, deltaY, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startDismissControlViewTimer();
                touchSurfaceUp();
                startProgressTimer();
                break;
            default:
                break;
        }
        return true;
    }

    protected void touchSurfaceDown(float x, float y) {
        mTouchingProgressBar = true;
        mDownX = x;
        mDownY = y;
        mChangeVolume = false;
        mChangePosition = false;
        mBrightness = false;
        mFirstTouch = true;
    }

    /** Decides from the first moves what a drag does: seek (horizontal), volume or brightness. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        int curWidth = getWidth() > 0 ? getWidth() : mScreenWidth;
        if (absDeltaX > mThreshold || absDeltaY > mThreshold) {
            cancelProgressTimer();
            if (absDeltaX >= mThreshold) {
                int screenWidth = CommonUtil.getScreenWidth(getContext());
                if (Math.abs(screenWidth - mDownX) > mSeekEndOffset) {
                    mChangePosition = true;
                    mDownPosition = getCurrentPositionWhenPlaying();
                }
            } else {
                int screenHeight = CommonUtil.getScreenHeight(getContext());
                boolean noEnd = Math.abs(screenHeight - mDownY) > mSeekEndOffset;
                if (mFirstTouch) {
                    mBrightness = (mDownX < curWidth * 0.5f) && noEnd;
                    mFirstTouch = false;
                }
                if (!mBrightness) {
                    mChangeVolume = noEnd;
                    if (mAudioManager != null) {
                        mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }
                }
            }
        }
    }

    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        int curWidth = getWidth() > 0 ? getWidth() : mScreenWidth;
        int curHeight = getHeight() > 0 ? getHeight() : mScreenHeight;
        if (mChangePosition) {
            int totalTimeDuration = getDuration();
            mSeekTimePosition = (int) (mDownPosition + (deltaX * totalTimeDuration / curWidth) / mSeekRatio);
            if (mSeekTimePosition > totalTimeDuration) {
                mSeekTimePosition = totalTimeDuration;
            }
            if (mSeekTimePosition < 0) {
                mSeekTimePosition = 0;
            }
            if (mCurrentTimeTextView != null) {
                // In the library a seek dialog with the target time shows during the drag and is
                // dismissed on release; this stub only writes the time into the current-time text.
                mCurrentTimeTextView.setText(CommonUtil.stringForTime(mSeekTimePosition));
            }
        } else if (mChangeVolume && mAudioManager != null) {
            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int deltaV = (int) (max * (-deltaY) * 3 / curHeight);
            // The library also shows a volume dialog with the new percentage here; this stub shows
            // nothing.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mGestureDownVolume + deltaV, 0);
        } else if (mBrightness) {
            Activity activity = CommonUtil.scanForActivity(getContext());
            if (activity != null && Math.abs(deltaY) > mThreshold) {
                WindowManager.LayoutParams lpa = activity.getWindow().getAttributes();
                float brightness = lpa.screenBrightness < 0 ? 0.5f : lpa.screenBrightness;
                brightness = Math.max(0.01f, Math.min(1f, brightness - deltaY / curHeight));
                lpa.screenBrightness = brightness;
                // The library also shows a brightness dialog here; this stub only changes the
                // window's brightness.
                activity.getWindow().setAttributes(lpa);
                mDownY = y;
            }
        }
    }

    /** The finger is lifted: a seek drag seeks to where it ended. */
    protected void touchSurfaceUp() {
        mTouchingProgressBar = false;
        if (mChangePosition && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            getGSYVideoManager().seekTo(mSeekTimePosition);
            int duration = getDuration();
            int progress = mSeekTimePosition * 100 / (duration == 0 ? 1 : duration);
            if (mProgressBar != null) {
                mProgressBar.setProgress(progress);
            }
            if (mBottomProgressBar != null) {
                mBottomProgressBar.setProgress(progress);
            }
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                mVideoAllCallBack.onTouchScreenSeekPosition(mOriginUrl, mTitle, this);
            }
        } else if (mBrightness) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                mVideoAllCallBack.onTouchScreenSeekLight(mOriginUrl, mTitle, this);
            }
        } else if (mChangeVolume) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                mVideoAllCallBack.onTouchScreenSeekVolume(mOriginUrl, mTitle, this);
            }
        }
    }

    /** A double tap: pause or resume once something played. */
    protected void touchDoubleUp(MotionEvent e) {
        if (!mHadPlay) {
            return;
        }
        clickStartIcon();
    }

    /** A long press on the surface; nothing by default. */
    protected void touchLongPress(MotionEvent e) {
    }

    /* ---------------------------------------------------------------- seek bar and progress */

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && mCurrentTimeTextView != null) {
            long duration = getDuration();
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(progress * duration / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
        cancelProgressTimer();
        cancelDismissControlViewTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            if (mIfCurrentIsFullscreen) {
                mVideoAllCallBack.onClickSeekbarFullscreen(mOriginUrl, mTitle, this);
            } else {
                mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, this);
            }
        }
        if (getGSYVideoManager() != null && mHadPlay) {
            long time = (long) seekBar.getProgress() * getDuration() / 100;
            getGSYVideoManager().seekTo(time);
        }
        mTouchingProgressBar = false;
        startProgressTimer();
        startDismissControlViewTimer();
    }

    protected void startProgressTimer() {
        cancelProgressTimer();
        post(mProgressTask);
    }

    protected void cancelProgressTimer() {
        removeCallbacks(mProgressTask);
    }

    protected void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        postDelayed(mDismissControlTask, mDismissControlTime);
    }

    protected void cancelDismissControlViewTimer() {
        removeCallbacks(mDismissControlTask);
    }

    protected void setTextAndProgress(int secProgress) {
        int position = getCurrentPositionWhenPlaying();
        int duration = getDuration();
        int progress = position * 100 / (duration == 0 ? 1 : duration);
        setProgressAndTime(progress, secProgress, position, duration);
    }

    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        if (mGSYVideoProgressListener != null && mCurrentState == CURRENT_STATE_PLAYING) {
            mGSYVideoProgressListener.onProgress(progress, secProgress, currentTime, totalTime);
        }
        if (mProgressBar == null || mTotalTimeTextView == null || mCurrentTimeTextView == null) {
            return;
        }
        if (!mTouchingProgressBar && progress != 0) {
            mProgressBar.setProgress(progress);
        }
        if (secProgress > 0) {
            mProgressBar.setSecondaryProgress(secProgress);
        }
        mTotalTimeTextView.setText(CommonUtil.stringForTime(totalTime));
        if (currentTime > 0) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(currentTime));
        }
        if (mBottomProgressBar != null) {
            if (progress != 0) {
                mBottomProgressBar.setProgress(progress);
            }
            if (secProgress > 0) {
                mBottomProgressBar.setSecondaryProgress(secProgress);
            }
        }
    }

    protected void resetProgressAndTime() {
        if (mProgressBar == null || mTotalTimeTextView == null || mCurrentTimeTextView == null) {
            return;
        }
        mProgressBar.setProgress(0);
        mProgressBar.setSecondaryProgress(0);
        mCurrentTimeTextView.setText(CommonUtil.stringForTime(0));
        mTotalTimeTextView.setText(CommonUtil.stringForTime(0));
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(0);
            mBottomProgressBar.setSecondaryProgress(0);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_PREPAREING && percent > 0) {
            setTextAndProgress(percent);
        }
    }

    /* ---------------------------------------------------------------- cover */

    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout != null) {
            mThumbImageView = view;
            resolveThumbImage(view);
        }
    }

    protected void resolveThumbImage(View thumb) {
        if (thumb.getParent() instanceof ViewGroup) {
            ((ViewGroup) thumb.getParent()).removeView(thumb);
        }
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(thumb, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    public RelativeLayout getThumbImageViewLayout() {
        return mThumbImageViewLayout;
    }

    @Override
    protected void initCover() {
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }

    /* ---------------------------------------------------------------- fullscreen */

    private ViewGroup getViewGroup() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        return activity == null ? null : (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
    }

    private void removeVideo(ViewGroup vp, int id) {
        View old = vp.findViewById(id);
        if (old != null && old.getParent() != null) {
            ViewGroup parent = (ViewGroup) old.getParent();
            if (parent == vp) {
                vp.removeView(old);
            } else {
                vp.removeView(parent);
            }
        }
    }

    /** A copy of this player of the same class, for the fullscreen or small window. */
    private GSYBaseVideoPlayer newCopy(boolean full) {
        for (Class<?> flagType : new Class<?>[]{Boolean.class, boolean.class}) {
            try {
                Constructor<? extends GSYBaseVideoPlayer> constructor =
                        getClass().getConstructor(Context.class, flagType);
                // The library looks only for the (Context, Boolean) constructor and its
                // startWindowFullscreen returns null when that fails; this stub also tries
                // (Context, boolean), then (Context), and throws IllegalStateException otherwise.
                return constructor.newInstance(mContext, full);
            } catch (NoSuchMethodException e) {
                // try the next form
            } catch (Exception e) {
                throw new IllegalStateException("cannot copy " + getClass().getName(), e);
            }
        }
        try {
            GSYBaseVideoPlayer copy = getClass().getConstructor(Context.class).newInstance(mContext);
            copy.mIfCurrentIsFullscreen = full;
            return copy;
        } catch (Exception e) {
            throw new IllegalStateException("cannot copy " + getClass().getName(), e);
        }
    }

    /**
     * Opens the fullscreen copy over the Activity's content and hands it the playback.
     *
     * @param actionBar hide the action bar
     * @param statusBar hide the status bar
     */
    public GSYBaseVideoPlayer startWindowFullscreen(final Context context, final boolean actionBar,
                                                    final boolean statusBar) {
        this.mActionBar = actionBar;
        this.mStatusBar = statusBar;
        Activity activity = CommonUtil.scanForActivity(context);
        // actionBar is only stored here: the library's startWindowFullscreen also hides the
        // support action bar when it is true.
        if (statusBar && activity != null) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        final ViewGroup vp = getViewGroup();
        removeVideo(vp, getFullId());
        cancelProgressTimer();
        cancelDismissControlViewTimer();

        final GSYBaseVideoPlayer gsyVideoPlayer = newCopy(true);
        gsyVideoPlayer.setId(getFullId());
        gsyVideoPlayer.setIfCurrentIsFullscreen(true);
        gsyVideoPlayer.setVideoAllCallBack(mVideoAllCallBack);
        cloneParams(this, gsyVideoPlayer);

        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(Color.BLACK);
        frameLayout.addView(gsyVideoPlayer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        vp.addView(frameLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (gsyVideoPlayer.getFullscreenButton() != null) {
            gsyVideoPlayer.getFullscreenButton().setImageResource(getShrinkImageRes());
            gsyVideoPlayer.getFullscreenButton().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearFullscreenLayout();
                }
            });
        }
        if (gsyVideoPlayer.getBackButton() != null) {
            gsyVideoPlayer.getBackButton().setVisibility(VISIBLE);
            gsyVideoPlayer.getBackButton().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearFullscreenLayout();
                }
            });
        }

        if (activity != null) {
            mOrientationUtils = new OrientationUtils(activity, gsyVideoPlayer);
            mOrientationUtils.setEnable(isRotateViewAuto());
            mOrientationUtils.setOnlyRotateLand(mOnlyRotateLand);
            gsyVideoPlayer.mOrientationUtils = mOrientationUtils;
            if (!isVerticalFullByVideoSize() && isLockLandByAutoFullSize() && mOrientationUtils.getIsLand() != 1) {
                mOrientationUtils.resolveByClick();
            }
        }
        // The library animates the copy into fullscreen when mShowFullAnimation is true and sets
        // mFullAnimEnd only after that; this stub adds the copy at once, so clearFullscreenLayout
        // is never held back by an animation.
        mFullAnimEnd = true;

        getGSYVideoManager().setLastListener(this);
        getGSYVideoManager().setListener(gsyVideoPlayer);
        if (gsyVideoPlayer.mCurrentState == CURRENT_STATE_PLAYING
                || gsyVideoPlayer.mCurrentState == CURRENT_STATE_PAUSE) {
            gsyVideoPlayer.startProgressTimer();
        }
        if (mVideoAllCallBack != null) {
            Debuger.printfLog("onEnterFullscreen");
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, gsyVideoPlayer);
        }
        mIfCurrentIsFullscreen = true;
        return gsyVideoPlayer;
    }

    /** Leaves fullscreen: turns back to portrait and then restores this player (backToNormal). */
    protected void clearFullscreenLayout() {
        if (!mFullAnimEnd) {
            return;
        }
        mIfCurrentIsFullscreen = false;
        int delay = 0;
        if (mOrientationUtils != null) {
            delay = mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
            mOrientationUtils.releaseListener();
            mOrientationUtils = null;
        }
        if (!mShowFullAnimation) {
            delay = 0;
        }
        final ViewGroup vp = getViewGroup();
        final View oldF = vp == null ? null : vp.findViewById(getFullId());
        if (oldF instanceof GSYVideoView) {
            ((GSYVideoView) oldF).mIfCurrentIsFullscreen = false;
        }
        if (delay == 0) {
            backToNormal();
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    backToNormal();
                }
            }, delay);
        }
    }

    /** Removes the fullscreen copy and takes its playback back. */
    protected void backToNormal() {
        final ViewGroup vp = getViewGroup();
        final View oldF = vp == null ? null : vp.findViewById(getFullId());
        if (oldF instanceof GSYVideoPlayer) {
            // The library animates the copy back to the player's place before removing it when
            // mShowFullAnimation is true; here only the rotation delay from clearFullscreenLayout
            // applies.
            resolveNormalVideoShow(oldF, vp, (GSYVideoPlayer) oldF);
        } else {
            resolveNormalVideoShow(null, vp, null);
        }
    }

    /**
     * @param oldF           the fullscreen copy's view, or null
     * @param vp             the Activity's content
     * @param gsyVideoPlayer the fullscreen copy being left, or null
     */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && oldF.getParent() != null && vp != null) {
            ViewGroup viewGroup = (ViewGroup) oldF.getParent();
            vp.removeView(viewGroup);
        }
        if (gsyVideoPlayer != null) {
            gsyVideoPlayer.cancelProgressTimer();
            gsyVideoPlayer.cancelDismissControlViewTimer();
            cloneParams(gsyVideoPlayer, this);
        }
        if (getGSYVideoManager().lastListener() != null) {
            getGSYVideoManager().setListener(getGSYVideoManager().lastListener());
        }
        getGSYVideoManager().setLastListener(null);
        setStateAndUi(mCurrentState);
        mSaveChangeViewTIme = System.currentTimeMillis();
        // Only the status bar flag is undone: the library also shows the support action bar again
        // when mActionBar is set.
        if (mStatusBar) {
            Activity activity = CommonUtil.scanForActivity(getContext());
            if (activity != null) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        mIfCurrentIsFullscreen = false;
        if (mVideoAllCallBack != null) {
            Debuger.printfLog("onQuitFullscreen");
            mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onBackFullscreen() {
        clearFullscreenLayout();
    }

    /** Copies the source and settings of one player to another (fullscreen / small window). */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mHadPlay = from.mHadPlay;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mNeedShowWifiTip = from.mNeedShowWifiTip;
        to.mShrinkImageRes = from.mShrinkImageRes;
        to.mEnlargeImageRes = from.mEnlargeImageRes;
        to.mShowPauseCover = from.mShowPauseCover;
        to.mDismissControlTime = from.mDismissControlTime;
        to.mSeekRatio = from.mSeekRatio;
        to.mBackUpPlayingBufferState = from.mBackUpPlayingBufferState;
        to.mGSYVideoProgressListener = from.mGSYVideoProgressListener;
        to.mGSYStateUiListener = from.mGSYStateUiListener;
        to.mHadPrepared = from.mHadPrepared;
        to.mStartAfterPrepared = from.mStartAfterPrepared;
        to.mPauseBeforePrepared = from.mPauseBeforePrepared;
        to.mReleaseWhenLossAudio = from.mReleaseWhenLossAudio;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mActionBar = from.mActionBar;
        to.mStatusBar = from.mStatusBar;
        to.mAutoFullWithSize = from.mAutoFullWithSize;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mLockLand = from.mLockLand;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mThumbPlay = from.mThumbPlay;
        to.mOnlyRotateLand = from.mOnlyRotateLand;
        to.mFullPauseBitmap = from.mFullPauseBitmap;
        to.mCurrentPosition = from.mCurrentPosition;
        if (from.mSetUpLazy) {
            to.setUpLazy(from.mOriginUrl, from.mCache, from.mCachePath, from.mMapHeadData, from.mTitle);
            to.mUrl = from.mUrl;
        } else {
            to.setUp(from.mOriginUrl, from.mCache, from.mCachePath, from.mMapHeadData, from.mTitle);
        }
        to.setLooping(from.isLooping());
        to.setIsTouchWigetFull(from.mIsTouchWigetFull);
        to.setIsTouchWiget(from.mIsTouchWiget);
        to.mSpeed = from.mSpeed;
        to.mSoundTouch = from.mSoundTouch;
        to.setStateAndUi(from.mCurrentState);
    }

    /** The fullscreen copy, if the Activity shows one. */
    public GSYVideoPlayer getFullWindowPlayer() {
        ViewGroup vp = getViewGroup();
        View full = vp == null ? null : vp.findViewById(getFullId());
        return full instanceof GSYVideoPlayer ? (GSYVideoPlayer) full : null;
    }

    /** The small-window copy, if the Activity shows one. */
    public GSYVideoPlayer getSmallWindowPlayer() {
        ViewGroup vp = getViewGroup();
        View small = vp == null ? null : vp.findViewById(getSmallId());
        return small instanceof GSYVideoPlayer ? (GSYVideoPlayer) small : null;
    }

    /** The player that shows the playback now: the fullscreen copy, the small window, or this. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        if (getFullWindowPlayer() != null) {
            return getFullWindowPlayer();
        }
        if (getSmallWindowPlayer() != null) {
            return getSmallWindowPlayer();
        }
        return this;
    }

    /* ---------------------------------------------------------------- small window */

    /** Opens a small window of the given size at the bottom right with the playback. */
    public GSYBaseVideoPlayer showSmallVideo(Point size, final boolean actionBar, final boolean statusBar) {
        final ViewGroup vp = getViewGroup();
        removeVideo(vp, getSmallId());
        cancelProgressTimer();
        final GSYBaseVideoPlayer gsyVideoPlayer = newCopy(false);
        gsyVideoPlayer.setId(getSmallId());
        FrameLayout.LayoutParams lpParent = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout frameLayout = new FrameLayout(mContext);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size.x, size.y);
        int marginLeft = CommonUtil.getScreenWidth(mContext) - size.x;
        int marginTop = CommonUtil.getScreenHeight(mContext) - size.y;
        if (actionBar && mContext instanceof Activity) {
            marginTop = marginTop - CommonUtil.getActionBarHeight((Activity) mContext);
        }
        if (statusBar) {
            marginTop = marginTop - CommonUtil.getStatusBarHeight(mContext);
        }
        lp.setMargins(marginLeft, marginTop, 0, 0);
        frameLayout.addView(gsyVideoPlayer, lp);
        vp.addView(frameLayout, lpParent);
        cloneParams(this, gsyVideoPlayer);
        gsyVideoPlayer.setIsTouchWiget(false);
        gsyVideoPlayer.setSmallVideoTextureView(new SmallVideoTouch(gsyVideoPlayer, marginLeft, marginTop));
        getGSYVideoManager().setLastListener(this);
        getGSYVideoManager().setListener(gsyVideoPlayer);
        if (mVideoAllCallBack != null) {
            Debuger.printfLog("onEnterSmallWidget");
            mVideoAllCallBack.onEnterSmallWidget(mOriginUrl, mTitle, gsyVideoPlayer);
        }
        return gsyVideoPlayer;
    }

    /** The touch handling of the small window's surface (dragging it by default). */
    public void setSmallVideoTextureView(View.OnTouchListener onTouchListener) {
        if (mTextureViewContainer != null) {
            mTextureViewContainer.setOnClickListener(null);
            mTextureViewContainer.setOnTouchListener(onTouchListener);
        }
        setSmallVideoTextureView();
    }

    /** Hides the controls that a small window has no room for. */
    protected void setSmallVideoTextureView() {
        setViewShowState(mProgressBar, INVISIBLE);
        setViewShowState(mFullscreenButton, INVISIBLE);
        setViewShowState(mCurrentTimeTextView, INVISIBLE);
        setViewShowState(mTitleTextView, INVISIBLE);
        setViewShowState(mBackButton, GONE);
    }

    /** Drags a small window within the screen. */
    public static class SmallVideoTouch implements View.OnTouchListener {
        private final GSYBaseVideoPlayer mGsyBaseVideoPlayer;
        private final int mMarginLeft;
        private final int mMarginTop;
        private int mDownX;
        private int mDownY;
        private int mDownLeft;
        private int mDownTop;

        public SmallVideoTouch(GSYBaseVideoPlayer gsyBaseVideoPlayer, int marginLeft, int marginTop) {
            mGsyBaseVideoPlayer = gsyBaseVideoPlayer;
            mMarginLeft = marginLeft;
            mMarginTop = marginTop;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mGsyBaseVideoPlayer.getLayoutParams();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = x;
                    mDownY = y;
                    mDownLeft = lp.leftMargin;
                    mDownTop = lp.topMargin;
                    break;
                case MotionEvent.ACTION_MOVE:
                    lp.leftMargin = Math.max(0, Math.min(mMarginLeft, mDownLeft + x - mDownX));
                    lp.topMargin = Math.max(0, Math.min(mMarginTop, mDownTop + y - mDownY));
                    mGsyBaseVideoPlayer.setLayoutParams(lp);
                    break;
                default:
                    break;
            }
            return false;
        }
    }

    /**
     * The Activity's configuration changed: landscape opens fullscreen, portrait leaves it.
     *
     * @param hideActionBar hide the action bar in fullscreen
     * @param hideStatusBar hide the status bar in fullscreen
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isIfCurrentIsFullscreen()) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else {
            if (isIfCurrentIsFullscreen() && !isVerticalFullByVideoSize()) {
                backFromFull(activity);
            }
            if (orientationUtils != null) {
                orientationUtils.setEnable(true);
            }
        }
    }

    /* ---------------------------------------------------------------- settings */

    /** The video is taller than wide (known only from a decoded size; none here). */
    protected boolean isVerticalVideo() {
        int height = getGSYVideoManager().getCurrentVideoHeight();
        int width = getGSYVideoManager().getCurrentVideoWidth();
        return height > 0 && width > 0 && height > width;
    }

    public boolean isVerticalFullByVideoSize() {
        return isVerticalVideo() && isAutoFullWithSize();
    }

    /** Whether fullscreen turns to landscape: locked landscape, or sized by the video. */
    protected boolean isLockLandByAutoFullSize() {
        boolean isLockLand = mLockLand;
        if (isAutoFullWithSize()) {
            isLockLand = true;
        }
        return isLockLand;
    }

    public int getEnlargeImageRes() {
        // With no image set, the library falls back to its own enlarge drawable; this stub uses a
        // platform icon.
        return mEnlargeImageRes == -1 ? android.R.drawable.ic_menu_zoom : mEnlargeImageRes;
    }

    public void setEnlargeImageRes(int res) {
        this.mEnlargeImageRes = res;
    }

    public int getShrinkImageRes() {
        // With no image set, the library falls back to its own shrink drawable; this stub uses a
        // platform icon.
        return mShrinkImageRes == -1 ? android.R.drawable.ic_menu_revert : mShrinkImageRes;
    }

    public void setShrinkImageRes(int res) {
        this.mShrinkImageRes = res;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public boolean isRotateViewAuto() {
        return mRotateViewAuto;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.mRotateViewAuto = rotateViewAuto;
        if (mOrientationUtils != null) {
            mOrientationUtils.setEnable(rotateViewAuto);
        }
    }

    /**
     * True: in fullscreen with a portrait video, turning the device does not turn the screen to
     * 90 or 270 degrees.
     */
    public void setOnlyRotateLand(boolean onlyRotateLand) {
        this.mOnlyRotateLand = onlyRotateLand;
        if (mOrientationUtils != null) {
            mOrientationUtils.setOnlyRotateLand(onlyRotateLand);
        }
    }

    public boolean isLockLand() {
        return mLockLand;
    }

    public void setLockLand(boolean lockLand) {
        this.mLockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        this.mShowFullAnimation = showFullAnimation;
    }

    public boolean isAutoFullWithSize() {
        return mAutoFullWithSize;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        this.mAutoFullWithSize = autoFullWithSize;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        this.mNeedShowWifiTip = needShowWifiTip;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        this.mIsTouchWiget = isTouchWiget;
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
        this.mIsTouchWigetFull = isTouchWigetFull;
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.mNeedLockFull = needLockFull;
    }

    public void setThumbPlay(boolean thumbPlay) {
        this.mThumbPlay = thumbPlay;
    }

    public void setDismissControlTime(int dismissControlTime) {
        this.mDismissControlTime = dismissControlTime;
    }

    public void setGSYStateUiListener(GSYStateUiListener listener) {
        this.mGSYStateUiListener = listener;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        this.mGSYVideoProgressListener = listener;
    }

    /** Drawables of the bottom progress bar (progress, thumb unused there). */
    public void setBottomShowProgressBarDrawable(Drawable drawable, Drawable thumb) {
        if (mProgressBar != null) {
            mProgressBar.setProgressDrawable(drawable);
            mProgressBar.setThumb(thumb);
        }
    }
}
