/*
 * Shows the current user's check-in history on a month calendar. At first the range covers only
 * the current month. A query runs at launch and on every month change. Each response marks its
 * dates with a red "签" scheme and moves the range start back to the month of the first check-in
 * date it returns. The prev and next buttons scroll one month within that range and show a toast
 * at its edges.
 */
package com.tj.tjjifeng.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.http.JiFengApi;
import com.tj.tjjifeng.http.JifenParser;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * @class describe 签到记录日历
 */
public class SignRecordCalendarActivity extends JBaseActivity {

    CalendarLayout mCalendarLayout;
    private CalendarView mCalendarView;
    TextView mTextYearMonth;

    @Override
    protected int getLayout() {
        return R.layout.tjjifen_activity_sign_record_calendar;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                ClickTracker.trackViewOnClick(v);
            }
        });

        ((TextView) findViewById(R.id.userHeaderText)).setText("签到记录");

        mCalendarLayout = findViewById(R.id.calendarLayout);
        mCalendarView = findViewById(R.id.calendarView);

        // Until a response supplies a first check-in date, the user can only view the current
        // month.
        setCalendarRange(null);

        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // month is used as 1 to 12 here, the same way as in the launch path, both in the
                // header text and in the zero-padded query.
                mTextYearMonth.setText(String.format("%d年%d月", year, month));
                querySignRecord(year, month);
            }
        });

        findViewById(R.id.iv_month_prev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int minYear =  mCalendarView.getMinRangeCalendar().getYear();
                int minMonth =  mCalendarView.getMinRangeCalendar().getMonth();
               int curYear =  mCalendarView.getSelectedCalendar().getYear();
                int curMonth =  mCalendarView.getSelectedCalendar().getMonth();
                // Shows a toast instead of scrolling when the selected year and the selected month
                // are both at or below those of the range start.
                if (curYear <= minYear && curMonth <= minMonth) {
                    ToastUtils.showToast("无相关记录");
                    ClickTracker.trackViewOnClick(v);
                    return;
                }
                mCalendarView.scrollToPre();
                ClickTracker.trackViewOnClick(v);
            }
        });

        findViewById(R.id.iv_month_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int maxYear =  mCalendarView.getMaxRangeCalendar().getYear();
                int maxMonth =  mCalendarView.getMaxRangeCalendar().getMonth();
                int curYear =  mCalendarView.getSelectedCalendar().getYear();
                int curMonth =  mCalendarView.getSelectedCalendar().getMonth();
                // Mirror of the prev check, against the range end, which is always the current
                // month.
                if (curYear >= maxYear && curMonth >= maxMonth) {
                    ToastUtils.showToast("无相关记录");
                    ClickTracker.trackViewOnClick(v);
                    return;
                }

                mCalendarView.scrollToNext();
                ClickTracker.trackViewOnClick(v);
            }
        });

        // Assigned after the month listener is registered. Calendar.MONTH is zero-based, hence the
        // +1.
        mTextYearMonth = (TextView) findViewById(R.id.tv_year_month);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        mTextYearMonth.setText(String.format("%d年%d月", year, month));

        querySignRecord(year, month);
    }

    private void querySignRecord(int year, int month) {
        // The month key is "year-MM": month 3 of year Y gives "Y-03", and month 11 gives "Y-11".
        JiFengApi.getUserBookinInfo("" + User.getInstance().getUserId(), year + "-" + ((month < 10) ? ("0" + month) : month), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String res) {
                List<String> dateList = JifenParser.getSignedDates(res);
                com.haibin.calendarview.Calendar firstDate = JifenParser.getFirstSignTime(res);
                // The range is recomputed on every response. A null first date keeps only the
                // current month.
                setCalendarRange(firstDate);

                Map<String, com.haibin.calendarview.Calendar> parseMap = parseDateToSchemeDate(dateList);
                mCalendarView.addSchemeDate(parseMap);
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("签到记录获取失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }
        });
    }

    /**
     * Each entry must read year-month-day in numbers; for example, "Y-05-09" gives year Y, month
     * 5, day 9. A malformed entry throws, which ends onSuccess before any marks are added. Entries
     * are keyed by the Calendar's toString, so equal strings replace each other.
     */
    private Map<String, com.haibin.calendarview.Calendar> parseDateToSchemeDate(List<String> dateStrList) {
        Map<String, com.haibin.calendarview.Calendar> schemeDataMap = new HashMap<>();
        for (String dateStr : dateStrList) {
            com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
            calendar.setYear(Integer.parseInt(dateStr.split("-")[0]));
            calendar.setMonth(Integer.parseInt(dateStr.split("-")[1]));
            calendar.setDay(Integer.parseInt(dateStr.split("-")[2]));
            calendar.setScheme("签");
            calendar.setSchemeColor(Color.RED);
            schemeDataMap.put(calendar.toString(), calendar);
        }
        return schemeDataMap;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.with(this).titleBar(R.id.status_bar_view).init();
    }

    /**
     * The end is the last day of the current month: set day 1, add a month, then subtract a day.
     * For example, in a 28-day February this goes 1 Feb, 1 Mar, 28 Feb. The start is day 1 of the
     * first check-in month, or of the current month when firstDate is null.
     */
    private void setCalendarRange(com.haibin.calendarview.Calendar firstDate) {
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.set(Calendar.DAY_OF_MONTH, 1);
        maxCalendar.add(Calendar.MONTH, 1);
        maxCalendar.add(Calendar.DAY_OF_MONTH, -1);
        int maxYear = maxCalendar.get(Calendar.YEAR);
        int maxMonth = maxCalendar.get(Calendar.MONTH) + 1;
        int maxDay = maxCalendar.get(Calendar.DAY_OF_MONTH);

        if (firstDate == null) {
            mCalendarView.setRange(maxYear, maxMonth, 1, maxYear, maxMonth, maxDay);
        } else {
            mCalendarView.setRange(firstDate.getYear(),
                    firstDate.getMonth(),
                    1,
                    maxYear,
                    maxMonth,
                    maxDay);
        }
    }
}
