// Stand-in for CalendarView (com.haibin:calendarview 3.x): CalendarView, a month calendar to show and pick days.
// Small form: a WeekBar over an androidx ViewPager with one MonthView per month of the range.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Map;

/**
 * Shows one month at a time within a range of days. Turning to another month selects its first
 * day (today in the current month) and reports the month; tapping a day selects it.
 */
public class CalendarView extends LinearLayout {

    private final CalendarViewDelegate mDelegate;
    private final WeekBar mWeekBar;
    private final ViewPager mMonthPager;
    /** Set while the pager is turned by scrollToCalendar, which selects a day of its own. */
    private boolean isUsingScrollToCalendar;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mDelegate = new CalendarViewDelegate(this);
        mWeekBar = new WeekBar(context);
        mWeekBar.setup(mDelegate);
        mWeekBar.onWeekStartChange(mDelegate.weekStart);
        addView(mWeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mMonthPager = new ViewPager(context);
        mMonthPager.setId(View.generateViewId());
        mMonthPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDelegate.getMonthCount();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is a plain MonthView, while the library creates the month view class
                // named in its month_view attribute.
                MonthView view = new MonthView(getContext());
                view.setup(mDelegate);
                int month = mDelegate.minRange.getMonth() - 1 + position;
                view.initMonth(mDelegate.minRange.getYear() + month / 12, month % 12 + 1);
                view.setTag(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        });
        mMonthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onMonthSelected(position);
            }
        });
        addView(mMonthPager, new LayoutParams(LayoutParams.MATCH_PARENT, mDelegate.calendarItemHeight * 6));
        mMonthPager.setCurrentItem(mDelegate.getMonthPosition(mDelegate.currentDate.getYear(), mDelegate.currentDate.getMonth()), false);
    }

    private void onMonthSelected(int position) {
        int month = mDelegate.minRange.getMonth() - 1 + position;
        int year = mDelegate.minRange.getYear() + month / 12;
        month = month % 12 + 1;
        if (mDelegate.monthChangeListener != null) {
            mDelegate.monthChangeListener.onMonthChange(year, month);
        }
        if (isUsingScrollToCalendar) {
            return;
        }
        Calendar selected = year == mDelegate.currentDate.getYear() && month == mDelegate.currentDate.getMonth()
                ? mDelegate.currentDate : CalendarUtil.day(year, month, 1);
        if (!mDelegate.isInRange(selected)) {
            selected = selected.compareTo(mDelegate.minRange) < 0 ? mDelegate.minRange : mDelegate.maxRange;
        }
        select(selected, false);
    }

    private void select(Calendar calendar, boolean isClick) {
        mDelegate.selectedCalendar = calendar;
        mDelegate.applyScheme(calendar);
        mWeekBar.onDateSelected(calendar, mDelegate.weekStart, isClick);
        refreshMonths();
        if (mDelegate.calendarSelectListener != null) {
            mDelegate.calendarSelectListener.onCalendarSelect(calendar, isClick);
        }
    }

    private void refreshMonths() {
        for (int i = 0; i < mMonthPager.getChildCount(); i++) {
            mMonthPager.getChildAt(i).invalidate();
        }
    }

    /** A day cell was tapped: out of range it is only reported, else selected (turning to its month). */
    void onDayClick(Calendar calendar) {
        if (!mDelegate.isInRange(calendar)) {
            if (mDelegate.calendarSelectListener != null) {
                mDelegate.calendarSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        Calendar day = CalendarUtil.day(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        day.setCurrentMonth(true);
        day.setCurrentDay(day.equals(mDelegate.currentDate));
        if (!calendar.isCurrentMonth()) {
            isUsingScrollToCalendar = true;
            mMonthPager.setCurrentItem(mDelegate.getMonthPosition(day.getYear(), day.getMonth()), true);
            isUsingScrollToCalendar = false;
        }
        select(day, true);
    }

    public void scrollToNext() {
        // The turn here is animated. The library's no-argument scrollToNext calls
        // scrollToNext(false) and turns without animation.
        mMonthPager.setCurrentItem(mMonthPager.getCurrentItem() + 1, true);
    }

    public void scrollToPre() {
        // The turn here is animated. The library's no-argument scrollToPre calls
        // scrollToPre(false) and turns without animation.
        mMonthPager.setCurrentItem(mMonthPager.getCurrentItem() - 1, true);
    }

    /** Turns to the month of year-month-day and selects that day. */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = CalendarUtil.day(year, month, day);
        if (!mDelegate.isInRange(calendar)) {
            return;
        }
        calendar.setCurrentMonth(true);
        calendar.setCurrentDay(calendar.equals(mDelegate.currentDate));
        isUsingScrollToCalendar = true;
        mMonthPager.setCurrentItem(mDelegate.getMonthPosition(year, month), false);
        isUsingScrollToCalendar = false;
        select(calendar, false);
    }

    /** Days from minYear-minMonth-minDay to maxYear-maxMonth-maxDay can be selected. */
    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        Calendar min = CalendarUtil.day(minYear, minYearMonth, minYearDay);
        Calendar max = CalendarUtil.day(maxYear, maxYearMonth, maxYearDay);
        if (min.compareTo(max) > 0) {
            return;
        }
        mDelegate.minRange = min;
        mDelegate.maxRange = max;
        if (!mDelegate.isInRange(mDelegate.selectedCalendar)) {
            mDelegate.selectedCalendar = mDelegate.minRange;
        }
        isUsingScrollToCalendar = true;
        mMonthPager.getAdapter().notifyDataSetChanged();
        mMonthPager.setCurrentItem(mDelegate.getMonthPosition(mDelegate.selectedCalendar.getYear(),
                mDelegate.selectedCalendar.getMonth()), false);
        isUsingScrollToCalendar = false;
    }

    public Calendar getMinRangeCalendar() {
        return mDelegate.minRange;
    }

    public Calendar getMaxRangeCalendar() {
        return mDelegate.maxRange;
    }

    public Calendar getSelectedCalendar() {
        return mDelegate.selectedCalendar;
    }

    /** Shows no day selected, until one is picked again. */
    public void clearSingleSelect() {
        mDelegate.selectedCalendar = new Calendar();
        refreshMonths();
    }

    /** Replaces the marked days; the map is keyed by Calendar.toString(). */
    public void setSchemeDate(Map<String, Calendar> mSchemeDates) {
        mDelegate.schemeDatesMap = mSchemeDates;
        refreshMonths();
    }

    public void addSchemeDate(Map<String, Calendar> mSchemeDates) {
        mDelegate.schemeDatesMap.putAll(mSchemeDates);
        refreshMonths();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mDelegate.monthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mDelegate.calendarSelectListener = listener;
    }

    public interface OnMonthChangeListener {

        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {

        /** A day outside the range was tapped. */
        void onCalendarOutOfRange(Calendar calendar);

        /** calendar was selected: by a tap (isClick) or by turning the month / scrollToCalendar. */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}
