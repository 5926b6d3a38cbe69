/*
 * Stand-in for ijkplayer's tv.danmaku.ijk.media.player.AbstractMediaPlayer: the common base of the
 * players below. It decodes nothing. It keeps the playback state of one source: prepared, playing,
 * paused, completed, the position (advanced by the clock while playing, at the set speed) and a
 * duration. A source has no readable length here, so every source is taken to last
 * DEFAULT_DURATION_MS; an empty source fails to prepare.
 */
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

/**
 * While started, the position is the value saved at the last start, seek or speed change, plus the
 * clock time since then times the speed, capped at the duration. A main-thread runnable is posted
 * for the moment the position reaches the end; at speed 2 from 20000 ms of 60000, it runs after
 * 20000 ms. That runnable completes the source, or with looping restarts it from 0. Prepared,
 * completion and seek-complete callbacks all arrive on the main thread a message later, and
 * release clears every listener.
 */
public abstract class AbstractMediaPlayer implements IMediaPlayer {

    /** Length given to every source, as nothing is decoded to read the real one. */
    public static final long DEFAULT_DURATION_MS = 60_000L;

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_STARTED = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;
    private static final int STATE_STOPPED = 6;
    private static final int STATE_RELEASED = 7;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private String mDataSource;
    private int mState = STATE_IDLE;
    private long mDuration;
    private long mPosition;
    private long mStartedAt;
    private float mSpeed = 1f;
    private boolean mLooping;

    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnErrorListener mOnErrorListener;

    private final Runnable mPreparedRunnable = new Runnable() {
        @Override
        public void run() {
            if (mState != STATE_PREPARING) {
                return;
            }
            if (TextUtils.isEmpty(mDataSource)) {
                mState = STATE_IDLE;
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(AbstractMediaPlayer.this, 1, -1004);
                }
                return;
            }
            mState = STATE_PREPARED;
            mDuration = DEFAULT_DURATION_MS;
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(AbstractMediaPlayer.this);
            }
        }
    };

    private final Runnable mEndRunnable = new Runnable() {
        @Override
        public void run() {
            if (mState != STATE_STARTED) {
                return;
            }
            if (mLooping) {
                mPosition = 0;
                mStartedAt = SystemClock.uptimeMillis();
                scheduleEnd();
                return;
            }
            mPosition = mDuration;
            mState = STATE_COMPLETED;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(AbstractMediaPlayer.this);
            }
        }
    };

    @Override
    public void setDataSource(String path) {
        mDataSource = path;
        mState = STATE_IDLE;
        mPosition = 0;
        mDuration = 0;
    }

    @Override
    public void prepareAsync() {
        if (mState == STATE_RELEASED) {
            return;
        }
        mState = STATE_PREPARING;
        mHandler.post(mPreparedRunnable);
    }

    @Override
    public void start() {
        if (mState == STATE_PREPARED || mState == STATE_PAUSED || mState == STATE_COMPLETED) {
            if (mState == STATE_COMPLETED) {
                mPosition = 0;
            }
            mState = STATE_STARTED;
            mStartedAt = SystemClock.uptimeMillis();
            scheduleEnd();
        }
    }

    @Override
    public void pause() {
        if (mState == STATE_STARTED) {
            mPosition = getCurrentPosition();
            mState = STATE_PAUSED;
            mHandler.removeCallbacks(mEndRunnable);
        }
    }

    @Override
    public void stop() {
        if (mState == STATE_STARTED) {
            mPosition = getCurrentPosition();
        }
        mHandler.removeCallbacks(mEndRunnable);
        mHandler.removeCallbacks(mPreparedRunnable);
        if (mState != STATE_RELEASED) {
            mState = STATE_STOPPED;
        }
    }

    @Override
    public void release() {
        stop();
        mState = STATE_RELEASED;
        mOnPreparedListener = null;
        mOnCompletionListener = null;
        mOnSeekCompleteListener = null;
        mOnErrorListener = null;
    }

    @Override
    public void seekTo(long msec) {
        if (mState < STATE_PREPARED || mState >= STATE_STOPPED) {
            return;
        }
        long target = Math.max(0, Math.min(msec, mDuration));
        mPosition = target;
        if (mState == STATE_STARTED) {
            mStartedAt = SystemClock.uptimeMillis();
            scheduleEnd();
        } else if (mState == STATE_COMPLETED) {
            mState = STATE_PAUSED;
        }
        if (mOnSeekCompleteListener != null) {
            final OnSeekCompleteListener listener = mOnSeekCompleteListener;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSeekComplete(AbstractMediaPlayer.this);
                }
            });
        }
    }

    @Override
    public long getCurrentPosition() {
        if (mState == STATE_STARTED) {
            long played = (long) ((SystemClock.uptimeMillis() - mStartedAt) * mSpeed);
            return Math.min(mPosition + played, mDuration);
        }
        return mPosition;
    }

    @Override
    public long getDuration() {
        return mState >= STATE_PREPARED ? mDuration : 0;
    }

    @Override
    public boolean isPlaying() {
        return mState == STATE_STARTED;
    }

    @Override
    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    @Override
    public boolean isLooping() {
        return mLooping;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // nothing is decoded, so there is no sound to turn up or down
    }

    /** Playback speed: the position advances this many times faster than the clock. */
    public void setSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        if (mState == STATE_STARTED) {
            mPosition = getCurrentPosition();
            mStartedAt = SystemClock.uptimeMillis();
        }
        mSpeed = speed;
        if (mState == STATE_STARTED) {
            scheduleEnd();
        }
    }

    public float getSpeed() {
        return mSpeed;
    }

    private void scheduleEnd() {
        mHandler.removeCallbacks(mEndRunnable);
        long left = (long) ((mDuration - mPosition) / mSpeed);
        mHandler.postDelayed(mEndRunnable, Math.max(0, left));
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }
}
