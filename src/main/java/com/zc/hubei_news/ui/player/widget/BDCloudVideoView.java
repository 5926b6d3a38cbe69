/*
 * Wraps a BDCloudMediaPlayer in a FrameLayout and tracks two states: mCurrentState is what the
 * player has reached, and mTargetState is what callers asked for. setVideoPath builds a fresh
 * player and prepares it asynchronously. start, pause and seekTo act at once only after
 * preparation; before that they record the request, and onPrepared replays a pending seek and
 * start. The view registers itself for each player callback, updates its own state, then forwards
 * the event to the caller's listener. Every state change goes through setCurrentState.
 */
package com.zc.hubei_news.ui.player.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.cloud.media.player.BDCloudMediaPlayer;
import com.baidu.cloud.media.player.IMediaPlayer;

/**
 * 百度云播放器视图：管理播放器的创建、状态和回调
 */
public class BDCloudVideoView extends FrameLayout implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnSeekCompleteListener {

    /**
     * 播放器状态
     */
    public enum PlayerState {
        STATE_ERROR,
        STATE_IDLE,
        STATE_PREPARING,
        STATE_PREPARED,
        STATE_PLAYING,
        STATE_PAUSED,
        STATE_PLAYBACK_COMPLETED
    }

    /**
     * 播放器状态改变监听
     */
    public interface OnPlayerStateListener {
        void onPlayerStateChanged(PlayerState state);
    }

    private IMediaPlayer mMediaPlayer;
    private String mVideoPath;
    /**
     * Only setCurrentState writes this field, so the state listener sees each transition exactly
     * once.
     */
    private PlayerState mCurrentState = PlayerState.STATE_IDLE;
    /**
     * 准备好后要进入的状态（start 在准备完成前调用时为 STATE_PLAYING）
     */
    private PlayerState mTargetState = PlayerState.STATE_IDLE;
    /**
     * Milliseconds to seek to once prepared, where 0 doubles as "nothing pending". setVideoPath
     * resets it, and a seekTo made before preparation overwrites any earlier value.
     */
    private long mSeekWhenPrepared;
    private int mVideoScalingMode;
    /**
     * 切到后台时是否在播放
     */
    private boolean mPlayingBeforeBackground;

    /**
     * Caller-supplied listeners. Each player callback updates state first and then forwards here
     * if a listener is set.
     */
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;
    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
    private IMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
    private OnPlayerStateListener mOnPlayerStateListener;

    public BDCloudVideoView(Context context) {
        super(context);
    }

    public BDCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BDCloudVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置播放地址并开始准备
     */
    public void setVideoPath(String path) {
        // Clears any pending seek so that a position meant for the old path is not applied to the
        // new one. An empty path leaves the old player untouched, because openVideo returns early.
        mVideoPath = path;
        mSeekWhenPrepared = 0;
        openVideo();
    }

    private void openVideo() {
        if (TextUtils.isEmpty(mVideoPath)) {
            return;
        }
        // Passing false keeps mTargetState, so a start requested before a reload still fires when
        // the new player prepares.
        releasePlayer(false);
        mMediaPlayer = new BDCloudMediaPlayer();
        // Listeners are attached before setDataSource and prepareAsync so that preparation
        // callbacks reach this view.
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnInfoListener(this);
        mMediaPlayer.setOnBufferingUpdateListener(this);
        mMediaPlayer.setOnSeekCompleteListener(this);
        mMediaPlayer.setDataSource(mVideoPath);
        mMediaPlayer.prepareAsync();
        setCurrentState(PlayerState.STATE_PREPARING);
    }

    /**
     * True only for PREPARED, PLAYING, PAUSED or PLAYBACK_COMPLETED with a live player. Every
     * direct call into the player is gated on this.
     */
    private boolean isInPlaybackState() {
        return mMediaPlayer != null && mCurrentState != PlayerState.STATE_ERROR
                && mCurrentState != PlayerState.STATE_IDLE && mCurrentState != PlayerState.STATE_PREPARING;
    }

    /**
     * The target is recorded even when the player is not ready, and onPrepared checks it. Example:
     * setVideoPath followed at once by start leaves state PREPARING and target PLAYING, and
     * playback begins inside onPrepared.
     */
    public void start() {
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            setCurrentState(PlayerState.STATE_PLAYING);
        }
        mTargetState = PlayerState.STATE_PLAYING;
    }

    /**
     * Pauses only a player that is actually playing, but always sets the target, so a start still
     * pending during preparation is cancelled.
     */
    public void pause() {
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            setCurrentState(PlayerState.STATE_PAUSED);
        }
        mTargetState = PlayerState.STATE_PAUSED;
    }

    /**
     * Before preparation the position is stored and replayed by onPrepared. After a direct seek
     * the stored value is zeroed so that onPrepared cannot seek a second time.
     */
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    /**
     * 停止播放，回到空闲状态
     */
    public void stopPlayback() {
        // The player is stopped before it is released. releasePlayer(true) then clears the target,
        // so a later setVideoPath does not start playing automatically.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
        releasePlayer(true);
    }

    /**
     * 释放播放器
     */
    public void release() {
        releasePlayer(true);
    }

    /**
     * openVideo passes false to carry a requested start across a reload, while stop and release
     * pass true to forget it. The state drops to IDLE only if a player existed.
     */
    private void releasePlayer(boolean clearTargetState) {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            setCurrentState(PlayerState.STATE_IDLE);
        }
        if (clearTargetState) {
            mTargetState = PlayerState.STATE_IDLE;
        }
    }

    /**
     * 重置渲染视图；不解码画面，这里只清掉视图
     */
    public void reSetRender() {
        // Removes every child view of this layout and leaves the player and both states unchanged.
        removeAllViews();
    }

    /**
     * 切到后台：暂停播放并记下状态
     */
    public void enterBackground() {
        // Only a view that is currently playing gets paused. pause also sets the target to PAUSED.
        mPlayingBeforeBackground = isPlaying();
        if (mPlayingBeforeBackground) {
            pause();
        }
    }

    /**
     * 回到前台：切后台前在播放则继续播放
     */
    public void enterForeground() {
        // The flag is cleared before start, so the resume happens at most once per background
        // cycle.
        if (mPlayingBeforeBackground) {
            mPlayingBeforeBackground = false;
            start();
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        // Returns 0 while not prepared or after release, and narrows the player's long position to
        // int.
        return isInPlaybackState() ? (int) mMediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        // Returns -1 while not prepared or after release, to signal that the duration is unknown.
        return isInPlaybackState() ? (int) mMediaPlayer.getDuration() : -1;
    }

    public IMediaPlayer getCurrentMediaPlayer() {
        // Null before setVideoPath or after stopPlayback or release.
        return mMediaPlayer;
    }

    public PlayerState getCurrentPlayerState() {
        return mCurrentState;
    }

    public void setVideoScalingMode(int mode) {
        mVideoScalingMode = mode;
    }

    /**
     * Setting the state it already has is ignored, so the listener fires only on transitions. For
     * example, start on a view that is already playing sends no second PLAYING event.
     */
    private void setCurrentState(PlayerState state) {
        if (mCurrentState != state) {
            mCurrentState = state;
            if (mOnPlayerStateListener != null) {
                mOnPlayerStateListener.onPlayerStateChanged(state);
            }
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // The state must be PREPARED before the pending seek and start, because both check
        // isInPlaybackState. The external listener runs first, so it can call start or seekTo
        // itself.
        setCurrentState(PlayerState.STATE_PREPARED);
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(mp);
        }
        if (mSeekWhenPrepared != 0) {
            // The player is ready at this point, so seekTo performs the seek and clears
            // mSeekWhenPrepared itself.
            seekTo((int) mSeekWhenPrepared);
        }
        if (mTargetState == PlayerState.STATE_PLAYING) {
            start();
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        setCurrentState(PlayerState.STATE_PLAYBACK_COMPLETED);
        // The target moves to PLAYBACK_COMPLETED as well, so no earlier start request survives the
        // end of playback.
        mTargetState = PlayerState.STATE_PLAYBACK_COMPLETED;
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(mp);
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // The external listener's return value is ignored, and this method always returns true.
        setCurrentState(PlayerState.STATE_ERROR);
        mTargetState = PlayerState.STATE_ERROR;
        if (mOnErrorListener != null) {
            mOnErrorListener.onError(mp, what, extra);
        }
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        // Reports false when no info listener is set; otherwise it returns that listener's answer.
        return mOnInfoListener != null && mOnInfoListener.onInfo(mp, what, extra);
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        if (mOnBufferingUpdateListener != null) {
            mOnBufferingUpdateListener.onBufferingUpdate(mp, percent);
        }
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        if (mOnSeekCompleteListener != null) {
            mOnSeekCompleteListener.onSeekComplete(mp);
        }
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    public void setOnPlayerStateListener(OnPlayerStateListener listener) {
        mOnPlayerStateListener = listener;
    }
}
