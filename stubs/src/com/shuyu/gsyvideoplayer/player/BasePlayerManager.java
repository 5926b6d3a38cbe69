/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.player.BasePlayerManager: the common part
 * of the kernels. It forwards to one state-only IMediaPlayer (nothing is decoded).
 */
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;

import java.util.Map;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public abstract class BasePlayerManager implements IPlayerManager {

    protected IMediaPlayer mediaPlayer;

    /** The kernel's own media player. */
    protected abstract IMediaPlayer createMediaPlayer(Context context);

    @Override
    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    @Override
    public void initVideoPlayer(Context context, String url, Map<String, String> headers, boolean looping, float speed) {
        mediaPlayer = createMediaPlayer(context);
        // The headers argument is ignored and only the url reaches the media player, unlike the
        // library's kernels, which pass the request headers along with the data source.
        mediaPlayer.setDataSource(url);
        mediaPlayer.setLooping(looping);
        if (speed != 1f && mediaPlayer instanceof AbstractMediaPlayer) {
            ((AbstractMediaPlayer) mediaPlayer).setSpeed(speed);
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(time);
        }
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void setSpeed(float speed, boolean soundTouch) {
        // soundTouch is ignored in this stub, while the library's ijk kernel also turns on its
        // soundtouch option when that flag is true.
        if (mediaPlayer instanceof AbstractMediaPlayer) {
            ((AbstractMediaPlayer) mediaPlayer).setSpeed(speed);
        }
    }

    @Override
    public void setSpeedPlaying(float speed, boolean soundTouch) {
        setSpeed(speed, soundTouch);
    }

    @Override
    public void setNeedMute(boolean needMute) {
        if (mediaPlayer != null) {
            float volume = needMute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }
}
