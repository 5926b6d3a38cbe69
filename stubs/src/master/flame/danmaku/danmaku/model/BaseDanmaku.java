/*
 * Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.BaseDanmaku: one comment of
 * the scrolling comment layer (text, when it appears, its size and colour).
 */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    /** Text shown. */
    public CharSequence text;

    /** When it enters, in ms of the layer's clock. */
    public long time;

    /** Text size in px. */
    public float textSize;

    public int textColor;

    /** A live comment (sent now) rather than one of a recorded list. */
    public boolean isLive;
}
