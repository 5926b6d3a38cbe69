// Stand-in for CalendarView (com.haibin:calendarview 3.x): CalendarViewDelegate, the settings and state a
// CalendarView shares with its week bar and month pages.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

final class CalendarViewDelegate {

    /**
     * Colours, text sizes and heights are fixed in this stub, while the library's delegate reads
     * them from the CalendarView's XML attributes.
     */
    private final int weekTextSize;
    private final int weekTextColor = 0xFF333333;
    private final int weekBackground = Color.WHITE;
    private final int weekBarHeight;
    private final int calendarPaddingLeft = 0;
    private final int calendarPaddingRight = 0;
    final int calendarItemHeight;
    final int dayTextSize;
    final int curMonthTextColor = 0xFF111111;
    final int otherMonthTextColor = 0xFFCCCCCC;
    final int curDayTextColor = 0xFFE32E2D;
    final int selectedTextColor = Color.WHITE;
    final int selectedThemeColor = 0xFF4A90E2;
    final int schemeTextColor = 0xFF111111;
    final int schemeThemeColor = 0xFFE32E2D;
    /** 1: weeks start on Sunday. */
    final int weekStart = 1;

    final Calendar currentDate;
    Calendar minRange;
    Calendar maxRange;
    /** The day shown selected; not available (year 0) after clearSingleSelect. */
    Calendar selectedCalendar;
    Map<String, Calendar> schemeDatesMap = new HashMap<>();

    final CalendarView view;
    CalendarView.OnMonthChangeListener monthChangeListener;
    CalendarView.OnCalendarSelectListener calendarSelectListener;

    CalendarViewDelegate(CalendarView view) {
        this.view = view;
        Context context = view.getContext();
        weekTextSize = CalendarUtil.dipToPx(context, 12);
        weekBarHeight = CalendarUtil.dipToPx(context, 40);
        calendarItemHeight = CalendarUtil.dipToPx(context, 46);
        dayTextSize = CalendarUtil.dipToPx(context, 16);
        java.util.Calendar now = java.util.Calendar.getInstance();
        currentDate = CalendarUtil.day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        currentDate.setCurrentDay(true);
        minRange = CalendarUtil.day(1971, 1, 1);
        maxRange = CalendarUtil.day(2055, 12, 31);
        selectedCalendar = currentDate;
    }

    int getWeekTextSize() {
        return weekTextSize;
    }

    int getWeekTextColor() {
        return weekTextColor;
    }

    int getWeekBackground() {
        return weekBackground;
    }

    int getWeekBarHeight() {
        return weekBarHeight;
    }

    int getCalendarPaddingLeft() {
        return calendarPaddingLeft;
    }

    int getCalendarPaddingRight() {
        return calendarPaddingRight;
    }

    boolean isInRange(Calendar calendar) {
        return calendar.compareTo(minRange) >= 0 && calendar.compareTo(maxRange) <= 0;
    }

    /** Month pages from the first month of the range to the last. */
    int getMonthCount() {
        return (maxRange.getYear() - minRange.getYear()) * 12 + maxRange.getMonth() - minRange.getMonth() + 1;
    }

    int getMonthPosition(int year, int month) {
        return (year - minRange.getYear()) * 12 + month - minRange.getMonth();
    }

    /** The scheme of the map entry for calendar's day, copied onto calendar (or cleared). */
    void applyScheme(Calendar calendar) {
        Calendar scheme = schemeDatesMap.get(calendar.toString());
        calendar.setScheme(scheme == null ? null : scheme.getScheme());
        calendar.setSchemeColor(scheme == null ? 0 : scheme.getSchemeColor());
    }
}
