/*
 * Dialog fragment showing a month calendar with previous and next arrows and a month title, with a
 * fixed set of days marked by a scheme. onViewCreated finds the views and applies the schemes. It
 * then wires the arrows to scroll the CalendarView, whose month-change callback rewrites the
 * title. A tapped day shows a toast naming that day and closes the dialog; the remaining lifecycle
 * overrides only forward events to FragmentTracker.
 */
package com.zc.hubei_news.ui.news;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.quick.qt.analytics.autotrack.FragmentTracker;
import com.zc.hubei_news.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class NewsEventContextCalendarFragment extends DialogFragment {

    private ImageView ivMonthPrev, ivMonthNext;
    private TextView tvMonthCur;
    private CalendarView calendarView;

    public static NewsEventContextCalendarFragment newInstance() {
        return new NewsEventContextCalendarFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the same layout as NewsEventContextCalendarPopup, so the view ids looked up
        // below are the same in both.
        return inflater.inflate(R.layout.fragment_news_event_context_calendar, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivMonthPrev = view.findViewById(R.id.iv_month_prev);
        ivMonthNext = view.findViewById(R.id.iv_month_next);
        tvMonthCur = view.findViewById(R.id.tv_month_cur);

        calendarView = view.findViewById(R.id.calendarView);

        Map<String, Calendar> calendarMap = buildMockSchemeDates();
        // The scheme dates are applied once here, and nothing in this class changes them later.
        calendarView.setSchemeDate(calendarMap);

        ivMonthPrev.setOnClickListener(v -> {
            calendarView.scrollToPre();
            ClickTracker.trackViewOnClick(v);
        });

        ivMonthNext.setOnClickListener(v -> {
            calendarView.scrollToNext();
            ClickTracker.trackViewOnClick(v);
        });

        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int i, int i1) {
                // i is the year and i1 the month; %4d and %2d pad with spaces, so month 5 shows as
                // a space followed by 5月.
                tvMonthCur.setText(String.format(Locale.getDefault(), "%4d年 %2d月", i, i1));
            }
        });

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
                // CalendarView calls this when a tapped day falls outside its allowed range; the
                // only response is a short toast.
                Toast.makeText(requireContext(), "超出范围了", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Only user taps close the dialog; selections that are not taps arrive with
                // isClick false and are ignored.
                if (isClick) {
                    String text = String.format(Locale.getDefault(), "你选择了：%4d年 %2d月 %2d日", calendar.getYear(), calendar.getMonth(), calendar.getDay());
                    Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show();
                    dismiss();
                }
            }
        });

        // Reports the created view to the analytics tracker once all listeners are attached.
        FragmentTracker.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Keys each Calendar by its own toString(), which is the key form passed to setSchemeDate.
     */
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

    /**
     * Builds a day carrying the marker text 点 in black, which CalendarView draws as that day's
     * scheme.
     */
    private Calendar buildMockCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setScheme("点");
        calendar.setSchemeColor(Color.BLACK);
        return calendar;
    }

    /**
     * This override and the next three call super first, then report the same event to
     * FragmentTracker.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTracker.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTracker.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTracker.trackFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTracker.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
