/*
 * Stand-in for ijkplayer's tv.danmaku.ijk.media.player.AndroidMediaPlayer (the wrapper over the
 * system MediaPlayer). It opens no system player and decodes nothing: state only (see
 * AbstractMediaPlayer).
 */
package tv.danmaku.ijk.media.player;

public class AndroidMediaPlayer extends AbstractMediaPlayer {
}
