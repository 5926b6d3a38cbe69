// Stand-in for CalendarView (com.haibin:calendarview 3.x): WeekView, one week row of a CalendarView.
// Subclasses draw the cells through the three hooks.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    /** Shows the week (from the calendar's week start) that holds day. */
    void initWeek(Calendar day) {
        java.util.List<Calendar> month = CalendarUtil.initCalendarForMonthView(day.getYear(), day.getMonth(),
                mDelegate.currentDate, mDelegate.weekStart);
        int index = month.indexOf(day);
        mItems = month.subList(index - index % 7, index - index % 7 + 7);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems == null) {
            return;
        }
        int left = mDelegate.getCalendarPaddingLeft();
        for (int i = 0; i < mItems.size(); i++) {
            drawCell(canvas, mItems.get(i), left + i * mItemWidth, 0);
        }
    }

    @Override
    boolean drawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        return onDrawSelected(canvas, calendar, x, hasScheme);
    }

    @Override
    void drawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        onDrawScheme(canvas, calendar, x);
    }

    @Override
    void drawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        onDrawText(canvas, calendar, x, hasScheme, isSelected);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}
