/*
 * Draws a fixed label string with a rounded background in place of the covered characters, which
 * are never drawn themselves. The constructor converts sizes to pixels and prepares both paints
 * once. getSize reserves the label width plus the right margin. draw centres a fixed-height
 * background on the surrounding text's glyph centre and centres the label inside it.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * 标题前的文字标签（如 "广告"）：圆角背景 + 文字，垂直居中于所在行
 */
public class IconTextSpan extends ReplacementSpan {

    private final String mText;
    private final int mBgColor;
    private final int mTextColor;
    private final float mBgHeight;
    private final float mBgWidth;
    private final float mRadius;
    private final float mRightMargin;
    private final TextPaint mTextPaint;
    private final Paint mBgPaint;

    /**
     * @param bgColorResId   背景色
     * @param textColorResId 文字色
     * @param text           标签文字
     * @param bgHeight       背景高度 dp
     * @param textSize       文字大小 sp
     * @param radius         圆角 dp
     * @param rightMargin    与后面文字的间距 dp
     */
    public IconTextSpan(Context context, @ColorRes int bgColorResId, @ColorRes int textColorResId, String text,
                        float bgHeight, float textSize, float radius, float rightMargin) {
        mText = text;
        mBgColor = ContextCompat.getColor(context, bgColorResId);
        mTextColor = ContextCompat.getColor(context, textColorResId);
        mBgHeight = dp2px(context, bgHeight);
        mRadius = dp2px(context, radius);
        mRightMargin = dp2px(context, rightMargin);
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(mTextColor);
        // The text size uses sp, so it follows the user's font scale.
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.getResources().getDisplayMetrics()));
        // Centre alignment makes the x passed to drawText the middle of the text, so draw can use
        // the rectangle's centerX.
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(mBgColor);
        mBgPaint.setStyle(Paint.Style.FILL);
        // 左右各留 3dp
        mBgWidth = mTextPaint.measureText(text) + dp2px(context, 6);
    }

    private static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Truncated to int; fm is not changed, so the line keeps the surrounding text's height.
        return (int) (mBgWidth + mRightMargin);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // This is the middle of the surrounding glyphs: baseline y 50 with ascent -20 and descent
        // 5 gives 42.5.
        float lineCenter = y + (metrics.ascent + metrics.descent) / 2f;
        RectF bgRect = new RectF(x, lineCenter - mBgHeight / 2f, x + mBgWidth, lineCenter + mBgHeight / 2f);
        canvas.drawRoundRect(bgRect, mRadius, mRadius, mBgPaint);
        Paint.FontMetrics textMetrics = mTextPaint.getFontMetrics();
        // Applies the same centring to the label's own font, so its glyph box sits in the middle
        // of the background.
        float textY = bgRect.centerY() - (textMetrics.ascent + textMetrics.descent) / 2f;
        canvas.drawText(mText, bgRect.centerX(), textY, mTextPaint);
    }
}
