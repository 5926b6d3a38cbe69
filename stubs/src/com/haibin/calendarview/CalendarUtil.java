// Stand-in for CalendarView (com.haibin:calendarview 3.x): CalendarUtil, the library's date and size helpers.
package com.haibin.calendarview;

import android.content.Context;

final class CalendarUtil {

    static int dipToPx(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    static int getMonthDaysCount(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Day of the week of year-month-day, 0 = Sunday. */
    static int getWeek(int year, int month, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    /** Columns before the 1st of the month, for a week starting on weekStart (1 Sunday, 2 Monday, 7 Saturday). */
    static int getMonthViewStartDiff(int year, int month, int weekStart) {
        int week = getWeek(year, month, 1);
        int startWeek = weekStart == 2 ? 1 : weekStart == 7 ? 6 : 0;
        return (week - startWeek + 7) % 7;
    }

    static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setWeek(getWeek(year, month, day));
        return calendar;
    }

    /** The 42 days (6 weeks) a month page shows, with the days of the months before and after. */
    static java.util.List<Calendar> initCalendarForMonthView(int year, int month, Calendar currentDate, int weekStart) {
        java.util.List<Calendar> items = new java.util.ArrayList<>();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -getMonthViewStartDiff(year, month, weekStart));
        for (int i = 0; i < 42; i++) {
            Calendar calendar = day(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH));
            calendar.setCurrentMonth(calendar.getYear() == year && calendar.getMonth() == month);
            calendar.setCurrentDay(calendar.equals(currentDate));
            items.add(calendar);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return items;
    }
}
