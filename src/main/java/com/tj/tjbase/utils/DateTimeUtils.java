/*
 * Turns date strings into Chinese weekday names and epoch milliseconds into formatted text. Each
 * call builds a new SimpleDateFormat, so no formatter is shared.
 */
package com.tj.tjbase.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间格式化
 */
public class DateTimeUtils {

    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * "yyyy-MM-dd HH:mm:ss"（或 "yyyy-MM-dd"）转为星期，如 "星期三"；无法解析时为当天的星期
     */
    public static String dateToWeek(String datetime) {
        Calendar calendar = Calendar.getInstance();
        try {
            // The length picks the pattern: "2020-01-01" (10 chars) uses the date-only pattern and
            // anything longer uses the full one. A null input throws here and is caught, which
            // leaves today's weekday.
            String pattern = datetime.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
            Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(datetime);
            if (date != null) {
                calendar.setTime(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes WEEKS starting at 星期日.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 毫秒时间按格式转为字符串
     */
    public static String convertTimes2Date(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
