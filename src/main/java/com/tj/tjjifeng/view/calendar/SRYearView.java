/*
 * Year view whose day text, month title, week header, scheme and selection hooks all draw nothing,
 * so mini months appear blank. It offers both a code-only constructor and one that takes layout
 * attributes.
 */
package com.tj.tjjifeng.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.YearView;

/**
 * 年视图
 */
public class SRYearView extends YearView {

    public SRYearView(Context context) {
        super(context);
    }

    /**
     * Constructor used when the view is built with attributes, such as when it is inflated from a
     * layout file.
     */
    public SRYearView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

    }

    @Override
    protected void onDrawMonth(Canvas canvas, int year, int month, int x, int y, int width, int height) {

    }

    @Override
    protected void onDrawWeek(Canvas canvas, int week, int x, int y, int width, int height) {

    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        return false;
    }
}
