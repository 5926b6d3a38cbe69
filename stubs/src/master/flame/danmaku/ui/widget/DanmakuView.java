/*
 * Stand-in for DanmakuFlameMaster's master.flame.danmaku.ui.widget.DanmakuView: a layer of comments
 * that scroll from right to left over the video. It has its own clock (running, paused, sought)
 * and draws each comment while its time is on screen, in rows DanmakuContext allows. No native
 * drawing cache, no parser of comment files.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public class DanmakuView extends View {

    /** How long one comment takes to cross the view, in ms. */
    private static final long DURATION = 3800;

    private final List<BaseDanmaku> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private DanmakuContext config = DanmakuContext.create();
    private boolean prepared;
    private boolean paused = true;
    private boolean shown = true;
    private long baseTime;
    private long startedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub marks the view ready at once and takes only the settings, while the library's
     * prepare also takes a comment parser, prepares on its own handler thread and reports
     * readiness through its Callback.
     */
    public void prepare(DanmakuContext config) {
        if (config != null) {
            this.config = config;
        }
        prepared = true;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public DanmakuContext getConfig() {
        return config;
    }

    /** Starts the clock at the given time (ms). */
    public void start(long position) {
        baseTime = position;
        startedAt = SystemClock.uptimeMillis();
        paused = false;
        invalidate();
    }

    public void start() {
        start(getCurrentTime());
    }

    public void pause() {
        if (!paused) {
            baseTime = getCurrentTime();
            paused = true;
        }
    }

    public void resume() {
        if (prepared && paused) {
            startedAt = SystemClock.uptimeMillis();
            paused = false;
            invalidate();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void seekTo(Long ms) {
        baseTime = ms == null ? 0 : ms;
        startedAt = SystemClock.uptimeMillis();
        invalidate();
    }

    public long getCurrentTime() {
        return paused ? baseTime : baseTime + SystemClock.uptimeMillis() - startedAt;
    }

    public void show() {
        shown = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        shown = false;
        setVisibility(INVISIBLE);
    }

    public boolean isDanmakuShown() {
        return shown;
    }

    public void addDanmaku(BaseDanmaku item) {
        items.add(item);
        invalidate();
    }

    /** Comments waiting or on screen. */
    public List<BaseDanmaku> getDanmakus() {
        return items;
    }

    public void release() {
        prepared = false;
        paused = true;
        items.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!prepared || !shown || items.isEmpty()) {
            return;
        }
        long now = getCurrentTime();
        long duration = (long) (DURATION / config.getScrollSpeedFactor());
        int width = getWidth();
        int lines = Math.max(1, config.getMaximumLines());
        int index = 0;
        for (int i = items.size() - 1; i >= 0; i--) {
            if (now > items.get(i).time + duration) {
                items.remove(i);
            }
        }
        for (BaseDanmaku item : items) {
            if (item.time > now) {
                continue;
            }
            paint.setTextSize(item.textSize > 0 ? item.textSize : 36);
            paint.setColor(item.textColor != 0 ? item.textColor : Color.WHITE);
            String text = String.valueOf(item.text);
            float textWidth = paint.measureText(text);
            float x = width - (now - item.time) * (width + textWidth) / duration;
            // Rows are given out in turn by list order here, whatever the text widths are, while
            // the library places each comment in a row where it does not run into the comments
            // already shown.
            int row = index++ % lines;
            float y = config.getDanmakuMargin() + (row + 1) * (paint.getTextSize() + config.getDanmakuMargin());
            canvas.drawText(text, x, y, paint);
        }
        if (!paused) {
            postInvalidateOnAnimation();
        }
    }
}
