/*
 * Draws one string centered horizontally and vertically inside the view's padding, and sizes
 * itself to that string where the parent allows. The paint is center-aligned, so the x passed to
 * drawText is the text's midpoint. A cached FontMetrics gives the measured height and the baseline
 * offset, so it must be refreshed whenever the text size changes. Width wraps the text only under
 * an AT_MOST spec, and height wraps the font's line height unless the spec is EXACTLY.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zc.hubei_news.R;

public class CenteredTextView extends View {
    /**
     * Replaced during construction: the ctv_text attribute, or an empty string when it is missing.
     */
    private String textToDraw = "Default Text";
    private Paint textPaint;
    private Rect textBounds;
    private Paint.FontMetrics fontMetrics;

    public CenteredTextView(Context context) {
        this(context, null);
    }

    public CenteredTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenteredTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * Order matters: loadAttributes sets the text size first, so the font metrics read afterwards
     * match that size.
     */
    private void init(AttributeSet attrs, int defStyleAttr) {
        // 初始化画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textBounds = new Rect();
        fontMetrics = new Paint.FontMetrics();

        textPaint.setTextAlign(Paint.Align.CENTER); // 设置文本居中对齐

        // 加载自定义属性
        loadAttributes(attrs, defStyleAttr);

        // 初始化字体度量
        textPaint.getFontMetrics(fontMetrics);
    }

    private void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CenteredTextView,
                defStyleAttr, 0);
        try {
            // 获取文本内容
            String text = a.getString(R.styleable.CenteredTextView_ctv_text);
            // A missing attribute yields an empty string, so drawing and measuring never get a
            // null.
            textToDraw = text != null ? text : "";

            // 获取文本颜色
            int textColor = a.getColor(R.styleable.CenteredTextView_ctv_text_color, Color.BLACK);
            textPaint.setColor(textColor);

            // 获取文本大小
            float textSize = a.getDimension(R.styleable.CenteredTextView_ctv_text_size,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                            getResources().getDisplayMetrics()));
            textPaint.setTextSize(textSize);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super stores a default size, but the setMeasuredDimension call below replaces it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 获取测量规格
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int desiredWidth;
        int desiredHeight;

        // 宽度仅在 AT_MOST 模式下按内容计算（不超过上限），高度在非 EXACTLY 模式下按内容计算，其余使用指定尺寸
        if (widthMode == MeasureSpec.AT_MOST) {
            // 计算内容所需宽度
            textPaint.getTextBounds(textToDraw, 0, textToDraw.length(), textBounds);
            // Text 120 px wide with 8 px padding on each side needs 136; under an AT_MOST limit of
            // 100 the width is clamped to 100.
            desiredWidth = Math.min(textBounds.width() + getPaddingLeft() + getPaddingRight(),
                    widthSize);
        } else {
            desiredWidth = widthSize;
        }

        // ascent is negative, so descent − ascent is the line height; ascent −30 and descent 8
        // give 38 plus vertical padding.
        if (heightMode != MeasureSpec.EXACTLY) {
            // 计算内容所需高度
            desiredHeight = (int) (fontMetrics.descent - fontMetrics.ascent) +
                    getPaddingTop() + getPaddingBottom();
        } else {
            desiredHeight = heightSize;
        }

        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The baseline is the inner center minus (ascent + descent) / 2; with height 60, no
        // padding, ascent −30 and descent 8, that is 30 + 11 = 41, and the glyphs span 11 to 49,
        // centered at 30.
        super.onDraw(canvas);

        // 计算文本垂直中心位置
        float yPos = getPaddingTop() +
                (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - (fontMetrics.ascent + fontMetrics.descent) / 2;

        // 计算文本水平中心位置
        float xPos = getPaddingLeft() +
                (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f ;

        // 在居中位置绘制文本
        canvas.drawText(textToDraw, xPos, yPos, textPaint);
    }

    // 设置文本内容
    public void setText(String text) {
        // Null or unchanged text is ignored; new text also requests layout, because the wrapped
        // width depends on it.
        if (text != null && !text.equals(this.textToDraw)) {
            this.textToDraw = text;
            requestLayout();
            invalidate();
        }
    }

    // 设置文本颜色
    public void setTextColor(int color) {
        // Color changes only redraw, since the size does not depend on color.
        if (color != textPaint.getColor()) {
            textPaint.setColor(color);
            invalidate();
        }
    }

    // 设置文本大小（以sp为单位）
    public void setTextSize(float sp) {
        float pxSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics());
        if (pxSize != textPaint.getTextSize()) {
            textPaint.setTextSize(pxSize);
            // The cached metrics are refreshed before layout, because onMeasure and onDraw read
            // them rather than the paint.
            textPaint.getFontMetrics(fontMetrics);
            requestLayout();
            invalidate();
        }
    }
}
