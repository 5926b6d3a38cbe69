/*
 * Stand-in for GSYVideoPlayer's exo2 module class tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer
 * (the ijk-style media player over ExoPlayer). No ExoPlayer is built and nothing is decoded: state
 * only (see AbstractMediaPlayer), so mInternalPlayer stays null.
 */
package tv.danmaku.ijk.media.exo2;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;

public class IjkExo2MediaPlayer extends AbstractMediaPlayer {

    protected Object mInternalPlayer;
}
