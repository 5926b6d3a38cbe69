/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.player.IPlayerManager: the kernel behind
 * a video manager (ijk, Exo or system player). Only what the project and the stand-in call.
 */
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;

import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IPlayerManager {

    IMediaPlayer getMediaPlayer();

    void initVideoPlayer(Context context, String url, Map<String, String> headers, boolean looping, float speed);

    void start();

    void stop();

    void pause();

    void release();

    void seekTo(long time);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void setSpeed(float speed, boolean soundTouch);

    void setSpeedPlaying(float speed, boolean soundTouch);

    void setNeedMute(boolean needMute);
}
