/*
 * Redraws a run of text in its own colour on top of a filled rectangle.
 */
package com.zc.hubei_news.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * 文字加矩形底色（如标题前的“学”字角标）
 */
public class RectBackgroundColorSpan extends ReplacementSpan {

    private final int textColor;
    private final int backgroundColor;

    /**
     * @param textColor       前景色
     * @param backgroundColor 背景色
     */
    public RectBackgroundColorSpan(int textColor, int backgroundColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width equals the measured text, and fm is left untouched, so the span does not
        // change the line's height.
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int oldColor = paint.getColor();
        float width = paint.measureText(text, start, end);
        paint.setColor(backgroundColor);
        // ascent() is negative, so the rectangle runs from above the baseline y down to the
        // descent below it.
        canvas.drawRect(x, y + paint.ascent(), x + width, y + paint.descent(), paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);
        // The paint is shared with the rest of the line, so its colour must be restored.
        paint.setColor(oldColor);
    }
}
