/*
 * Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.android.DanmakuContext: the
 * settings of a comment layer (the margin between comment rows, the scroll speed, the row count).
 */
package master.flame.danmaku.danmaku.model.android;

public class DanmakuContext {

    private int danmakuMargin = 0;
    private float scrollSpeedFactor = 1f;
    private int maxLines = 5;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setDanmakuMargin(int margin) {
        this.danmakuMargin = margin;
        return this;
    }

    public int getDanmakuMargin() {
        return danmakuMargin;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        this.scrollSpeedFactor = factor;
        return this;
    }

    public float getScrollSpeedFactor() {
        return scrollSpeedFactor;
    }

    public DanmakuContext setMaximumLines(int maxLines) {
        this.maxLines = maxLines;
        return this;
    }

    public int getMaximumLines() {
        return maxLines;
    }
}
