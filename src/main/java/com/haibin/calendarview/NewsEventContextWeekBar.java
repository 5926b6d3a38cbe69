/*
 * Shows the weekday header row, inflating its labels from a layout. setup copies the text size,
 * colour, background and side padding from the delegate. onWeekStartChange relabels each child for
 * the first day of the week, and getViewIndexByCalendar maps a date to a child using the same
 * rotation.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

public class NewsEventContextWeekBar extends WeekBar {
    private CalendarViewDelegate mDelegate;

    public NewsEventContextWeekBar(Context context) {
        super(context);
        // Each inflated child is later cast to TextView by the text setters and by
        // onWeekStartChange.
        LayoutInflater.from(context).inflate(com.zc.hubei_news.R.layout.week_bar_news_event_context, this, true);
    }

    @Override
    void setup(CalendarViewDelegate delegate) {
        this.mDelegate = delegate;
        // Storing the delegate also switches onMeasure from its 40dp fallback to the delegate's
        // height.
        setTextSize(mDelegate.getWeekTextSize());
        setTextColor(mDelegate.getWeekTextColor());
        setBackgroundColor(mDelegate.getWeekBackground());
        setPadding(mDelegate.getCalendarPaddingLeft(), 0, mDelegate.getCalendarPaddingRight(), 0);
    }

    @Override
    protected void setTextColor(int color) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            TextView childAt = (TextView) getChildAt(i);
            childAt.setTextColor(color);
        }
    }

    @Override
    protected void setTextSize(int size) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            TextView childAt = (TextView) getChildAt(i);
            childAt.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    @Override
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {

    }

    @Override
    protected void onWeekStartChange(int weekStart) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) (getChildAt(i))).setText(getWeekString(i, weekStart));
        }
    }

    @Override
    protected int getViewIndexByCalendar(Calendar calendar, int weekStart) {
        // With weekStart 1 the index is getWeek(). With 2 it shifts back one, and week 1 wraps to
        // 6. Any other value shifts forward, and week 7 wraps to 0. For example, getWeek() 3 gives
        // 3, 2 or 4.
        int week = calendar.getWeek() + 1;
        if (weekStart == 1) {
            return week - 1;
        } else if (weekStart == 2) {
            return week == 1 ? 6 : week - 2;
        } else {
            return week == 7 ? 0 : week;
        }
    }

    private String getWeekString(int index, int weekStart) {
        Context context = getContext();
        String[] weekStringArray = context.getResources().getStringArray(com.tj.tjbase.R.array.week_string_array);

        String weekString;
        // Mirrors that rotation: with weekStart 2 child 6 reads entry 0, and otherwise child 0
        // reads entry 6. The array is reloaded for every child.
        if (weekStart == 1) {
            weekString = weekStringArray[index];
        } else if (weekStart == 2) {
            weekString = weekStringArray[(index == 6 ? 0 : index + 1)];
        } else {
            weekString = weekStringArray[(index == 0 ? 6 : index - 1)];
        }
        return weekString;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces an exact height and leaves the width spec as it is.
        int weekBarHeight = mDelegate != null ? MeasureSpec.makeMeasureSpec(mDelegate.getWeekBarHeight(), MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(CalendarUtil.dipToPx(getContext(), 40), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, weekBarHeight);
    }
}
