/*
 * Stand-in for the Baidu cloud media player SDK's com.baidu.cloud.media.player.BDCloudMediaPlayer.
 * It decodes nothing: it keeps the playback state of one source (prepared, playing, paused,
 * completed, and a position that the clock advances while playing). A source has no readable
 * length here, so each lasts DEFAULT_DURATION_MS; an empty source fails to prepare.
 */
package com.baidu.cloud.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

public class BDCloudMediaPlayer implements IMediaPlayer {

    public static final long DEFAULT_DURATION_MS = 60_000L;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean released;
    private long duration;
    private long position;
    private long startedAt;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;

    private final Runnable endTask = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            playing = false;
            position = duration;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(BDCloudMediaPlayer.this);
            }
        }
    };

    @Override
    public void setDataSource(String path) {
        dataSource = path;
        prepared = false;
        playing = false;
        position = 0;
        duration = 0;
    }

    @Override
    public void prepareAsync() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                if (TextUtils.isEmpty(dataSource)) {
                    if (onErrorListener != null) {
                        onErrorListener.onError(BDCloudMediaPlayer.this, 1, -1004);
                    }
                    return;
                }
                prepared = true;
                duration = DEFAULT_DURATION_MS;
                if (onBufferingUpdateListener != null) {
                    onBufferingUpdateListener.onBufferingUpdate(BDCloudMediaPlayer.this, 100);
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(BDCloudMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public void start() {
        if (!prepared || playing || released) {
            return;
        }
        if (position >= duration) {
            position = 0;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(endTask);
        handler.postDelayed(endTask, duration - position);
    }

    @Override
    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(endTask);
        }
    }

    @Override
    public void stop() {
        pause();
        prepared = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void release() {
        stop();
        released = true;
    }

    @Override
    public void seekTo(long msec) {
        if (!prepared) {
            return;
        }
        position = Math.max(0, Math.min(msec, duration));
        if (playing) {
            startedAt = SystemClock.uptimeMillis();
            handler.removeCallbacks(endTask);
            handler.postDelayed(endTask, duration - position);
        }
        // Seek completion is reported inside seekTo itself, before it returns; the SDK's player
        // seeks in the background and reports completion later.
        if (onSeekCompleteListener != null) {
            onSeekCompleteListener.onSeekComplete(this);
        }
    }

    @Override
    public long getCurrentPosition() {
        if (playing) {
            return Math.min(duration, position + SystemClock.uptimeMillis() - startedAt);
        }
        return position;
    }

    @Override
    public long getDuration() {
        return prepared ? duration : 0;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        // The info listener is stored but never called here, so buffering start and end (701, 702)
        // never arrive; the SDK's player reports them through it.
        onInfoListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }
}
