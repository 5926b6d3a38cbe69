/*
 * Maps calendar pager positions to months counted from the current one.
 */
package com.zc.hubei_news.utils;

import java.util.Calendar;

/**
 * 签到日历的翻页：第 CENTER_POSITION 页是本月，前后每页差一个月
 */
public class CalendarUtil {

    public static final int CENTER_POSITION = 500;

    /**
     * 第 position 页对应月份的 1 日
     */
    public static Calendar getSelectCalendar(int position) {
        Calendar calendar = Calendar.getInstance();
        // Setting the day to 1 first makes each page the first of its month. For example, position
        // 499 gives the 1st of the previous month and 501 the 1st of the next. The time of day
        // stays the current one.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, position - CENTER_POSITION);
        return calendar;
    }
}
