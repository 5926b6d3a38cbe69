/*
 * Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer (the native FFmpeg player).
 * No native code and no decoding: state only (see AbstractMediaPlayer). Options are kept by
 * category; the "loop" player option is a play count as in the real player (0 = endless, 1 = once).
 */
package tv.danmaku.ijk.media.player;

import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer extends AbstractMediaPlayer {

    public static final int OPT_CATEGORY_PLAYER = 4;

    private final Map<String, Long> mOptions = new HashMap<>();

    public void setOption(int category, String name, long value) {
        mOptions.put(category + ":" + name, value);
        if (category == OPT_CATEGORY_PLAYER && "loop".equals(name)) {
            setLooping(value != 1);
        }
    }
}
