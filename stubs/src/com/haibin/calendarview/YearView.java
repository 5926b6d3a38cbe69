// Stand-in for CalendarView (com.haibin:calendarview 3.x): YearView, one small month of the year overview.
// Subclasses draw the month title, the week labels and the days through the hooks.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public abstract class YearView extends View {

    CalendarViewDelegate mDelegate;
    private int mYear;
    private int mMonth;
    private List<Calendar> mItems;

    public YearView(Context context) {
        this(context, null);
    }

    public YearView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows year-month. */
    void init(CalendarViewDelegate delegate, int year, int month) {
        mDelegate = delegate;
        mYear = year;
        mMonth = month;
        mItems = CalendarUtil.initCalendarForMonthView(year, month, delegate.currentDate, delegate.weekStart);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems == null) {
            return;
        }
        // a title row, a week row, then 6 rows of days
        int width = getWidth() / 7;
        // The title, week row and six day rows share the height equally here; the library's
        // YearView takes the month and week row heights from the calendar's settings and gives
        // days only the rows that month needs.
        int height = getHeight() / 8;
        onDrawMonth(canvas, mYear, mMonth, 0, 0, getWidth(), height);
        for (int i = 0; i < 7; i++) {
            onDrawWeek(canvas, (i + mDelegate.weekStart - 1) % 7, i * width, height, width, height);
        }
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            if (!calendar.isCurrentMonth()) {
                continue;
            }
            mDelegate.applyScheme(calendar);
            int x = (i % 7) * width;
            int y = (i / 7 + 2) * height;
            boolean isSelected = calendar.equals(mDelegate.selectedCalendar);
            if (calendar.hasScheme() && (!isSelected || onDrawSelected(canvas, calendar, x, y, true))) {
                onDrawScheme(canvas, calendar, x, y);
            } else if (isSelected) {
                onDrawSelected(canvas, calendar, x, y, false);
            }
            onDrawText(canvas, calendar, x, y, calendar.hasScheme(), isSelected);
        }
    }

    protected abstract void onDrawMonth(Canvas canvas, int year, int month, int x, int y, int width, int height);

    protected abstract void onDrawWeek(Canvas canvas, int week, int x, int y, int width, int height);

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
