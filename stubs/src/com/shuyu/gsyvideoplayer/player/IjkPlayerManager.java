/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.player.IjkPlayerManager, the default
 * kernel (ijkplayer). Here it drives the state-only IjkMediaPlayer stand-in.
 */
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkPlayerManager extends BasePlayerManager {

    @Override
    protected IMediaPlayer createMediaPlayer(Context context) {
        return new IjkMediaPlayer();
    }
}
