/*
 * Drop-down calendar for picking one day in a content item's timeline, from ten years back up to
 * today. The constructor stores the content id and the prior selection, then initView builds the
 * window, opens the calendar on that selection or on today, and wires the listeners. Each month
 * shown calls requestData, which asks the API which days of that month have entries and merges
 * them into calendarMap, so markers build up as the user browses. A tapped day goes to the
 * OnDateSelectListener and the popup closes; showBelow and showAbove display it and apply the grey
 * theme.
 */
package com.zc.hubei_news.ui.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.xutils.common.Callback;

public class NewsEventContextCalendarPopup extends PopupWindow {

    /**
     * Holds every marked day fetched so far across months; entries are only added, and the whole
     * map is reapplied to the calendar after each fetch.
     */
    private final Map<String, Calendar> calendarMap = new HashMap<>();
    /**
     * Parses the yyyy-MM-dd string that the activity builds from a picked day.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private final int contentId;
    private final String selectedDate;

    private ImageView ivMonthPrev, ivMonthNext;
    private TextView tvMonthCur;
    private CalendarView calendarView;
    private OnDateSelectListener onDateSelectListener;

    public NewsEventContextCalendarPopup(Context context, int contentId, String selectedDate) {
        super(context);
        this.contentId = contentId;
        // Both fields must be set before initView, which reads them to choose the opening day and
        // to request markers.
        this.selectedDate = selectedDate;
        initView(context);
    }

    private void initCalendarViewByCalendar(java.util.Calendar calendar) {
        int year = calendar.get(java.util.Calendar.YEAR);
        // java.util.Calendar counts months from 0 and CalendarView counts from 1, hence the +1; a
        // January value of 0 becomes 1.
        int month = calendar.get(java.util.Calendar.MONTH) + 1;
        int day = calendar.get(java.util.Calendar.DAY_OF_MONTH);
        initCalendarViewByYearMonthDay(year, month, day);
    }

    private void initCalendarViewByYearMonthDay(int year, int month, int day) {
        // Scrolls, sets the title and requests markers directly, because this runs before
        // setupListeners and no month-change listener is attached yet to do it.
        calendarView.scrollToCalendar(year, month, day);
        tvMonthCur.setText(String.format(Locale.getDefault(), "%4d年 %2d月", year, month));
        requestData(year, month);
    }

    /**
     * Returns null for a null or empty string, or for one sdf cannot parse, which makes initView
     * open on today.
     */
    private java.util.Calendar buildCalendarBySelect(String selectedDate) {
        if (TextUtils.isEmpty(selectedDate)) {
            return null;
        }

        try {
            Date date = sdf.parse(selectedDate);
            if (date != null) {
                java.util.Calendar calendar = java.util.Calendar.getInstance();
                calendar.setTime(date);
                return calendar;
            }
        } catch (ParseException e) {
            return null;
        }

        return null;
    }

    private void initView(Context context) {
        @SuppressLint("InflateParams") View root = LayoutInflater.from(context).inflate(R.layout.fragment_news_event_context_calendar, null);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside the window dismiss it; the
        // transparent background leaves only the layout's own drawing visible.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ivMonthPrev = root.findViewById(R.id.iv_month_prev);
        ivMonthNext = root.findViewById(R.id.iv_month_next);
        tvMonthCur = root.findViewById(R.id.tv_month_cur);

        calendarView = root.findViewById(R.id.calendarView);

        java.util.Calendar calendar = java.util.Calendar.getInstance();
        int curYear = calendar.get(java.util.Calendar.YEAR);
        int curMonth = calendar.get(java.util.Calendar.MONTH) + 1;
        int curDay = calendar.get(java.util.Calendar.DAY_OF_MONTH);
        // The range runs from January 1 of the year ten years before the current one through
        // today, so tapping a future day triggers the out-of-range toast.
        calendarView.setRange(curYear - 10, 1, 1, curYear, curMonth, curDay);

        java.util.Calendar selectedCalendar = buildCalendarBySelect(selectedDate);
        if (selectedCalendar == null) {
            initCalendarViewByYearMonthDay(curYear, curMonth, curDay);
            // With no prior selection, the calendar scrolls to today but leaves no day selected.
            calendarView.clearSingleSelect();
        } else {
            initCalendarViewByCalendar(selectedCalendar);
        }

        setupListeners(context);

        setOnDismissListener(() -> {
        });
    }

    private void setupListeners(Context context) {
        ivMonthPrev.setOnClickListener(view -> {
            calendarView.scrollToPre();
            ClickTracker.trackViewOnClick(view);
        });

        ivMonthNext.setOnClickListener(view -> {
            calendarView.scrollToNext();
            ClickTracker.trackViewOnClick(view);
        });

        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                tvMonthCur.setText(String.format(Locale.getDefault(), "%4d年 %2d月", year, month));
                // Every month scroll requests that month's markers, including months seen before,
                // whose entries are merged in again.
                requestData(year, month);
            }
        });

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
                Toast.makeText(context, "超出范围了", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Only taps are forwarded; a selection made without a tap reports isClick false
                // and keeps the popup open.
                if (isClick) {
                    if (onDateSelectListener != null) {
                        onDateSelectListener.onDateSelected(calendar);
                    }
                    dismiss();
                }
            }
        });
    }

    private void requestData(int year, int month) {
        Api.checkTimelineExistenceBySpecial(contentId, year, month, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Map<String, Calendar> tmpMap = JsonParser.checkTimelineExistence(result);
                // An empty result leaves the current markers as they are; errors are ignored the
                // same way, so that month just shows no markers.
                if (tmpMap.isEmpty()) {
                    return;
                }

                // putAll overwrites keys already present, so a day fetched twice still appears as
                // a single marker.
                calendarMap.putAll(tmpMap);
                calendarView.setSchemeDate(calendarMap);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private Map<String, Calendar> buildMockSchemeDates() {
        Map<String, Calendar> schemeDates = new HashMap<>();
        Calendar b4$29 = buildMockCalendar(2026, 4, 29);
        Calendar b5$2 = buildMockCalendar(2026, 5, 2);
        Calendar b5$5 = buildMockCalendar(2026, 5, 5);
        Calendar b5$10 = buildMockCalendar(2026, 5, 10);
        Calendar b5$12 = buildMockCalendar(2026, 5, 12);

        schemeDates.put(b4$29.toString(), b4$29);
        schemeDates.put(b5$2.toString(), b5$2);
        schemeDates.put(b5$5.toString(), b5$5);
        schemeDates.put(b5$10.toString(), b5$10);
        schemeDates.put(b5$12.toString(), b5$12);
        return schemeDates;
    }

    private Calendar buildMockCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setScheme("点");
        calendar.setSchemeColor(Color.BLACK);
        return calendar;
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.onDateSelectListener = listener;
    }

    public void showBelow(View anchor) {
        // Shows the window first, then applies the grey theme to its content view on every show.
        showAsDropDown(anchor);
        ViewUtils.changeThemeMode(getContentView(), GrayUitls.isThemeGrey());
    }

    public void showAbove(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int height = getHeight();
        // getHeight() returns the WRAP_CONTENT value set in initView, which is negative, so the
        // content is measured at the root view's width with unbounded height to get a real pixel
        // height.
        if (height < 0) {
            View content = getContentView();
            content.measure(View.MeasureSpec.makeMeasureSpec(anchor.getRootView().getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height = content.getMeasuredHeight();
        }
        // Puts the window's top edge height pixels above the anchor's top, so the popup ends where
        // the anchor begins; for example, an anchor top at y 900 and a 600 px calendar place the
        // popup at y 300.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - height);
        ViewUtils.changeThemeMode(getContentView(), GrayUitls.isThemeGrey());
    }

    /**
     * Receives the CalendarView day the user tapped; the popup dismisses itself right after this
     * call.
     */
    public interface OnDateSelectListener {
        void onDateSelected(Calendar calendar);
    }

}
