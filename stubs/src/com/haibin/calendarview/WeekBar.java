// Stand-in for CalendarView (com.haibin:calendarview 3.x): WeekBar, the row of weekday names above the days.
package com.haibin.calendarview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WeekBar extends LinearLayout {

    private static final String[] WEEK_STRINGS = {"日", "一", "二", "三", "四", "五", "六"};

    CalendarViewDelegate mDelegate;

    /** The plain WeekBar holds seven labels; a subclass brings its own children. */
    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        if (WeekBar.class == getClass()) {
            for (int i = 0; i < 7; i++) {
                TextView label = new TextView(context);
                label.setGravity(Gravity.CENTER);
                addView(label, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }
    }

    void setup(CalendarViewDelegate delegate) {
        this.mDelegate = delegate;
        if (WeekBar.class == getClass()) {
            setTextSize(mDelegate.getWeekTextSize());
            setTextColor(mDelegate.getWeekTextColor());
            setBackgroundColor(mDelegate.getWeekBackground());
            setPadding(mDelegate.getCalendarPaddingLeft(), 0, mDelegate.getCalendarPaddingRight(), 0);
        }
    }

    protected void setTextColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }

    protected void setTextSize(int size) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /** Called when a day is selected; the plain bar shows nothing for it. */
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
    }

    /** Labels the columns for a week starting on weekStart (1 Sunday, 2 Monday, 7 Saturday). */
    protected void onWeekStartChange(int weekStart) {
        int first = weekStart == 2 ? 1 : weekStart == 7 ? 6 : 0;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setText(WEEK_STRINGS[(first + i) % 7]);
        }
    }

    /** The column of calendar's weekday. */
    protected int getViewIndexByCalendar(Calendar calendar, int weekStart) {
        int first = weekStart == 2 ? 1 : weekStart == 7 ? 6 : 0;
        return (calendar.getWeek() - first + 7) % 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = mDelegate != null ? mDelegate.getWeekBarHeight() : CalendarUtil.dipToPx(getContext(), 40);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
