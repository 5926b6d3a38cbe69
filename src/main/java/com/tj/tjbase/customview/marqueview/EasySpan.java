/*
 * Scrolls the text covered by this span sideways inside a TextView by redrawing about every 16 ms.
 * Each draw moves a stored offset forward by getSpeed, draws the text shifted left by that offset,
 * and posts another invalidate until the span is finished or cancelled. The delay is timed from
 * the first draw. The end comes when the offset reaches the text width minus the view's inner
 * width. finish posts over() to the view's queue, so the listener runs after the current draw, and
 * only if cancel() was not called in between.
 */
package com.tj.tjbase.customview.marqueview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

/**
 * 让 TextView 中的文字横向滚动的 Span：等待 startDelay 后从左往右滚动，滚到文字末尾（或文字本来就放得下）时回调 over()
 */
public class EasySpan extends ReplacementSpan {

    public interface EasySpanListener {
        void over();
    }

    /**
     * Redraw interval in milliseconds, about 60 frames per second, so the scroll speed is counted
     * per frame rather than per second.
     */
    private static final long FRAME_DELAY = 16;

    private final TextView textView;
    private EasySpanListener easySpanListener;
    private long startDelay;
    /** 每帧滚动的像素 */
    protected float speed;
    /**
     * A negative value means no frame has been drawn yet; the first draw stamps it, so startDelay
     * counts from when the span first appears rather than from construction.
     */
    private long startTime = -1;
    /**
     * Pixels the text has been moved left; it is kept after finishing, so the text stays shifted
     * to its end.
     */
    private float offset;
    private boolean cancelled;
    private boolean finished;

    public EasySpan(Context context, TextView textView) {
        this.textView = textView;
        // Using display density makes the default step one dp per frame, e.g. 3 px per frame on a
        // density-3 screen, about 180 px per second.
        this.speed = context.getResources().getDisplayMetrics().density;
    }

    public void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
    }

    public void setEasySpanListener(EasySpanListener easySpanListener) {
        this.easySpanListener = easySpanListener;
    }

    /**
     * 停止滚动，不再回调 over()
     */
    public void cancel() {
        cancelled = true;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Filling in the font metrics keeps the line height the same as plain text would give.
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        // Reports the full text width, rounded up, so layout sees the whole string even though
        // draw may show only part of it.
        return (int) Math.ceil(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float textWidth = paint.measureText(text, start, end);
        // Width left for text once padding and compound drawables are removed; before layout it is
        // zero or negative, and then the scroll step is skipped while redraws keep being
        // scheduled.
        float available = textView.getWidth() - textView.getTotalPaddingLeft() - textView.getTotalPaddingRight();
        if (!cancelled && !finished) {
            long now = SystemClock.uptimeMillis();
            if (startTime < 0) {
                startTime = now;
            }
            if (now - startTime >= startDelay && available > 0) {
                // Distance that brings the last character to the right edge, e.g. text of 300 px
                // in a 200 px area gives 100 px; at 2 px per frame that takes 50 frames, about 0.8
                // s.
                float maxOffset = textWidth - available;
                // Text that already fits never moves; it finishes at once and still reports
                // over().
                if (maxOffset <= 0) {
                    finish();
                } else {
                    offset += getSpeed(maxOffset);
                    if (offset >= maxOffset) {
                        // Clamps the last step so the text stops exactly at its end instead of
                        // overshooting.
                        offset = maxOffset;
                        finish();
                    }
                }
            }
        }
        canvas.drawText(text, start, end, x - offset, y, paint);
        if (!cancelled && !finished) {
            // Each frame schedules the next one; once finished or cancelled the chain stops, and
            // the span redraws only when the TextView does.
            textView.postInvalidateDelayed(FRAME_DELAY);
        }
    }

    /**
     * 每帧滚动的距离，maxOffset 为需要滚动的总距离
     */
    protected float getSpeed(float maxOffset) {
        // Subclasses may override this to derive the step from the total distance, e.g. maxOffset
        // / 100 to cross any length in 100 frames; the base version ignores it.
        return speed;
    }

    private void finish() {
        finished = true;
        // The callback is posted rather than called directly so listener code does not run inside
        // draw; cancelled is checked again when it runs.
        textView.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled && easySpanListener != null) {
                    easySpanListener.over();
                }
            }
        });
    }
}
