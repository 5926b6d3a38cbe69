// Stand-in for ViewPagerIndicator (io.github.zhpanvip:viewpagerindicator): IndicatorView. Small form: a row
// of sliders, the current page's one wider and in the checked colour, growing and shrinking as pages scroll
// (the one way it draws, whatever orientation, slide mode and style are set).
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Measures itself as pageSize minus one normal sliders plus gaps, plus one checked slider. Each
 * draw widens every slider by its checkedWeight: scrolling from page 2 at offset 0.3 leaves slider
 * 2 with 70% of the extra width and gives slider 3 30%, and the colour switches past half. Setters
 * only store values, and notifyDataChanged re-measures and redraws.
 */
public class IndicatorView extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int normalColor = 0xFF8C6C6C;
    private int checkedColor = 0xFF6C6D72;
    private float normalWidth;
    private float checkedWidth;
    private float sliderHeight;
    private float sliderGap;
    private int orientation;
    private int slideMode;
    private int indicatorStyle;
    private int pageSize;
    private int currentPosition;
    private float positionOffset;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        normalWidth = checkedWidth = sliderHeight = 8 * density;
        sliderGap = 8 * density;
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
    }

    public void setSliderWidth(float normalWidth, float checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
    }

    public void setSliderHeight(float sliderHeight) {
        this.sliderHeight = sliderHeight;
    }

    public void setSliderGap(float sliderGap) {
        this.sliderGap = sliderGap;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
    }

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void notifyDataChanged() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(Math.max(0, pageSize - 1) * (normalWidth + sliderGap) + checkedWidth);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) Math.ceil(sliderHeight), heightMeasureSpec));
    }

    /** 1 for the current page, 0 for others, in between for the pages a scroll goes between. */
    private float checkedWeight(int page) {
        if (page == currentPosition) {
            return 1 - positionOffset;
        }
        if (page == (currentPosition + 1) % Math.max(1, pageSize)) {
            return positionOffset;
        }
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = 0;
        float top = (getHeight() - sliderHeight) / 2;
        for (int i = 0; i < pageSize; i++) {
            float weight = checkedWeight(i);
            float width = normalWidth + (checkedWidth - normalWidth) * weight;
            paint.setColor(weight > 0.5f ? checkedColor : normalColor);
            rect.set(left, top, left + width, top + sliderHeight);
            canvas.drawRoundRect(rect, sliderHeight / 2, sliderHeight / 2, paint);
            left += width + sliderGap;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageSize > 0) {
            currentPosition = position % pageSize;
            this.positionOffset = positionOffset;
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (pageSize > 0 && positionOffset == 0) {
            currentPosition = position % pageSize;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
