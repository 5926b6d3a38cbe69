/*
 * Draws the covered text as a label inside a filled rounded rectangle, with its own text size and
 * color. The constructor converts every size to pixels once: the text size from sp and the rest
 * from dp. getSize reserves the label width plus a right margin, and draw centres the box and its
 * text between the line's top and bottom. Both go through textPaint, so measuring and drawing use
 * the same font size.
 */
package com.zc.hubei_news.utils.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

/**
 * 圆角底色标签：文字按给定字号居中画在圆角矩形中，右侧留出间距
 */
public class RoundedBackgroundSpan extends ReplacementSpan {

    private final int backgroundColor;
    private final int textColor;
    private final float textSize;
    private final float radius;
    private final float paddingLeft;
    private final float paddingTop;
    private final float paddingRight;
    private final float paddingBottom;
    private final float marginRight;

    /**
     * @param textSize 字号（sp）
     * @param radius   圆角（dp）
     * @param paddingLeft、paddingTop、paddingRight、paddingBottom、marginRight 为 dp
     */
    public RoundedBackgroundSpan(Context context, int backgroundColor, int textColor, float textSize, float radius,
                                 int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int marginRight) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        // Only the text size uses sp, so it follows the user's font scale; the box dimensions
        // follow screen density alone.
        this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.getResources().getDisplayMetrics());
        this.radius = dp(context, radius);
        this.paddingLeft = dp(context, paddingLeft);
        this.paddingTop = dp(context, paddingTop);
        this.paddingRight = dp(context, paddingRight);
        this.paddingBottom = dp(context, paddingBottom);
        this.marginRight = dp(context, marginRight);
    }

    private static float dp(Context context, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint textPaint = textPaint(paint);
        // The reserved width includes marginRight, but draw's rectangle stops before it, which
        // leaves that gap blank before the following text. fm is left untouched, so the span does
        // not change the line height.
        return Math.round(paddingLeft + textPaint.measureText(text, start, end) + paddingRight + marginRight);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint textPaint = textPaint(paint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textWidth = textPaint.measureText(text, start, end);
        float textHeight = metrics.descent - metrics.ascent;
        // 标签在行内竖直居中
        float centerY = (top + bottom) / 2f;
        // Example: top 0 and bottom 60 give centerY 30; with ascent -16, descent 4 (height 20) and
        // 4px vertical padding, the box runs from 16 to 44.
        float rectTop = centerY - textHeight / 2f - paddingTop;
        float rectBottom = centerY + textHeight / 2f + paddingBottom;
        RectF rect = new RectF(x, rectTop, x + paddingLeft + textWidth + paddingRight, rectBottom);

        Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, radius, radius, bgPaint);

        // Centres the glyph box on centerY: with the same metrics, the baseline is 30 - (-16 + 4)
        // / 2 = 36.
        float baseline = centerY - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(text, start, end, x + paddingLeft, baseline, textPaint);
    }

    private Paint textPaint(Paint paint) {
        // Copies the line's paint so typeface and flags carry over while size and color are
        // replaced, and the paint passed in by the layout stays unchanged.
        Paint textPaint = new Paint(paint);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        return textPaint;
    }
}
