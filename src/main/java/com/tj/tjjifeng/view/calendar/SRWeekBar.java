/*
 * Week-day header row that adds only a constructor to the library WeekBar.
 */
package com.tj.tjjifeng.view.calendar;

import android.content.Context;

import com.haibin.calendarview.WeekBar;

/**
 * 星期栏，显示日期上面的一排星期。
 */
public class SRWeekBar extends WeekBar {

    public SRWeekBar(Context context) {
        super(context);
    }
}
