/*
 * Card view that adds today's year, month/day and weekday, in Chinese and abbreviated English, to
 * the base card. The date is read from the device calendar once, during init, so it is not
 * refreshed while the view exists. Its text views are found after the base class inflates the
 * layout, and the date is filled only when all four are present.
 */
package com.tj.tjshare;

import android.content.Context;
import android.util.AttributeSet;

import com.tj.tjbase.customview.JTextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * TJShare 卡包二View
 */
public class CardTwoView extends CardBaseView {

    /**
     * 中部 年，月/日，周几
     */
    private JTextView tvYear;
    private JTextView tvMonthDay;
    private JTextView tvWeekdayCN;
    private JTextView tvWeekdayUS;

    /**
     * 周几- 中文
     */
    private static final String[] WEEK_DAY_CN = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 周几- 英文
     */
    private static final String[] WEEK_DAY_US = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    /**
     * Abbreviated English names, which getWeekday returns for the non-Chinese label; indexed
     * Sunday first like the other arrays.
     */
    private static final String[] WEEK_DAY_US_ = {"Sun.", "Mon.", "Tue.", "Wed.", "Thu.", "Fri.", "Sat."};

    public CardTwoView(Context context) {
        super(context);
    }

    public CardTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardTwoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CardTwoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        // Must run after super.init, since the views only exist once the base class has inflated
        // the layout.
        initTopDatetime();
    }

    //年 月/日 周
    private void initTopDatetime() {
        tvYear = (JTextView) findViewById(R.id.tv_content_year);
        tvMonthDay = (JTextView) findViewById(R.id.tv_content_month_day);
        tvWeekdayCN = (JTextView) findViewById(R.id.tv_content_weekday_cn);
        tvWeekdayUS = (JTextView) findViewById(R.id.tv_content_weekday_us);
        // 未加载布局时没有这些视图
        if (tvYear == null || tvMonthDay == null || tvWeekdayCN == null || tvWeekdayUS == null) return;

        //获取当前日历
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so one is added when formatting.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, matching the Sunday-first arrays
        // after subtracting 1.
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);

        tvYear.setText(String.valueOf(year));
        // Example: month 0 and day 5 give "01/05".
        tvMonthDay.setText(String.format(Locale.getDefault(), "%02d/%02d", month + 1, day));
        tvWeekdayCN.setText(getWeekday(weekDay, true));
        tvWeekdayUS.setText(getWeekday(weekDay, false));
    }

    //周 一 => 星期一 / Mon.
    private static String getWeekday(int weekDay, boolean isCN) {
        // Example: weekDay 2 gives index 1, "星期一" or "Mon."; values outside 1 to 7 throw
        // ArrayIndexOutOfBoundsException.
        return isCN ? WEEK_DAY_CN[weekDay - 1] : WEEK_DAY_US_[weekDay - 1];
    }

}
