/*
 * Stand-in for GSYVideoPlayer's exo2 module class tv.danmaku.ijk.media.exo2.Exo2PlayerManager (the
 * ExoPlayer kernel). It drives the state-only IjkExo2MediaPlayer stand-in.
 */
package tv.danmaku.ijk.media.exo2;

import android.content.Context;

import com.shuyu.gsyvideoplayer.player.BasePlayerManager;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class Exo2PlayerManager extends BasePlayerManager {

    @Override
    protected IMediaPlayer createMediaPlayer(Context context) {
        return new IjkExo2MediaPlayer();
    }
}
