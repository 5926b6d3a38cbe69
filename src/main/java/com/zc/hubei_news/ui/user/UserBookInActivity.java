/*
 * Shows a month-by-month sign-in calendar as a ViewPager of 1000 pages, starting on the middle
 * page 500. Each page is a UserBookInFragment built from its position and from the date captured
 * when the screen opened. initEventAndData first runs initView, which sets the header and picks
 * the signed or unsigned badge from the isTodaySigned extra. It then runs initData2, which reads
 * the current year, month and day before setContentData attaches the adapter. Swipes and the arrow
 * buttons both end in onPageSelected, which shifts year_change and month_change and rewrites the
 * title. The static day is shared with the fragments: they read it when they build and overwrite
 * it when a cell is tapped.
 */
package com.zc.hubei_news.ui.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * @Description: 签到详情
 */
public class UserBookInActivity extends BaseActivityByDust {
    @ViewInject(R.id.user_bookin_data_cur_title)
    private TextView data_cur_title;
    @ViewInject(R.id.userbookin_data_mviewpager)
    private ViewPager mViewPager;//滑动显示视图

    @ViewInject(R.id.userBookin_ok)
    private TextView userBookin_ok;
    @ViewInject(R.id.userBookin_no)
    private TextView userBookin_no;
    @ViewInject(R.id.userbookinback)
    private ImageView userbookinback;
    @ViewInject(R.id.userHeaderBackIcon)
    private ImageView userHeaderBackIcon;
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.userAddressAdd)
    private TextView userAddressAdd;
    private MyPageAdapter myPageAdapter;

    /**
     * Both position fields start at 500, the page setContentData selects first, so that first
     * selection shifts the month by zero.
     */
    private int viewPagerCurPositionPre = 500;//viewpage滑动前的position
    private int viewPagerCurPosition = 500;
    private int year; //系统当前年份
    private int month; //系统当前月份
    /**
     * Static so each UserBookInFragment can copy it when building its grid and overwrite it on a
     * tap; onPageSelected keeps this day number in the title when the month changes.
     */
    public static int day; //系统当前号数
    /**
     * Snapshot of today that getItem passes to every page; unlike day, these three never change
     * after initData2.
     */
    private int sysCurDay;//默认加载到页面时候的天数
    private int sysCurMonth;//默认加载页面时候的月份
    private int sysCurYear;//默认加载页面时候的年份
    /**
     * Month the pager currently shows, moved by onPageSelected, while year and month keep the
     * opening month.
     */
    private int year_change;//改变
    private int month_change;//改变
    private String date_today_chinese;
    private boolean isTodaySigned;

    private UserBookInFragment fragment;

    @Override
    protected void initEventAndData() {
        initView();
        initData2();
    }

    @Event(R.id.userbookinback)
    private void onBackClicked(View view) {
        this.finish();
    }

    private void initView() {
        userHeaderText.setText("签到日历");
        // A missing extra counts as not signed, so the userBookin_no view is shown.
        isTodaySigned = getIntent().getBooleanExtra("isTodaySigned", false);
        if (isTodaySigned) {
            userBookin_no.setVisibility(View.GONE);
            userBookin_ok.setVisibility(View.VISIBLE);
        } else {
            userBookin_no.setVisibility(View.VISIBLE);
            userBookin_ok.setVisibility(View.GONE);
        }
        userAddressAdd.setVisibility(View.GONE);
        userbookinback.setVisibility(View.VISIBLE);
    }

    private void setContentData() {
        myPageAdapter = new MyPageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(myPageAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selection shifts the month by the number of pages moved, carrying
                // across year boundaries in either direction.
                viewPagerCurPositionPre = viewPagerCurPosition;
                viewPagerCurPosition = position;
                // Months are flattened to one index so the page delta carries across years: from
                // month_change 12, going from page 500 to 501 gives y*12+11+1, so year_change
                // becomes y+1 and month_change 1; going back from month 1 gives y*12-1, which
                // yields y-1 and 12.
                int monthIndex = year_change * 12 + (month_change - 1)
                        + (viewPagerCurPosition - viewPagerCurPositionPre);
                year_change = monthIndex / 12;
                month_change = monthIndex % 12 + 1;
                // If the kept day is larger than the value returned for the new month, that value
                // is shown as the day instead, so a tapped 31 does not appear in a shorter month's
                // title.
                int tempDayNum = Utils.getMonthDayNum(year_change + "-" + month_change);
                if (tempDayNum < day) {
                    date_today_chinese = year_change + "年" + month_change + "月" + tempDayNum + "日";
                } else {
                    date_today_chinese = year_change + "年" + month_change + "月" + day + "日";
                }
                changeTitle(date_today_chinese);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Jumps to the middle of the pages to leave room in both directions; with both position
        // fields at 500 the title stays on the current month.
        mViewPager.setCurrentItem(500);
    }

    @Event({R.id.user_bookin_data_leftarrow, R.id.user_bookin_data_rightarrow})
    private void monthChange(View view) {
        if (view.getId() == R.id.user_bookin_data_leftarrow) {//左三角--上一月
            initLeftMonthData();
        } else if (view.getId() == R.id.user_bookin_data_rightarrow) {//右三角--下一月
            initRightMonthData();
        }
    }

    private void initLeftMonthData() {
        // Only moves the pager; onPageSelected then does the month arithmetic and title update, so
        // arrows and swipes share one path.
        mViewPager.setCurrentItem(viewPagerCurPosition - 1);
    }

    private void initRightMonthData() {
        mViewPager.setCurrentItem(viewPagerCurPosition + 1);
        
    }

    private void initData2() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM");
        String str = dfs.format(date);
        // The "yyyy-MM" string is split by position: characters 0–3 are the year and everything
        // after the dash is the month, so "03" parses to 3.
        year = Integer.parseInt(str.substring(0, 4));
        year_change = year;
        sysCurYear = year;
        month = Integer.parseInt(str.substring(5));
        month_change = month;
        sysCurMonth = month;
        SimpleDateFormat dfs2 = new SimpleDateFormat("yyyy-MM-dd");
        String str2 = dfs2.format(date);
        day = Utils.getTodayPosition(str2);
        sysCurDay = day;
        date_today_chinese = year + "年" + month + "月" + day + "日";
        changeTitle(date_today_chinese);
        // Must run last: getItem copies sysCurDay, sysCurMonth and sysCurYear into each page's
        // arguments, so they have to be set before the adapter exists.
        setContentData();
    }

    public void changeTitle(String title) {
        data_cur_title.setText(title);
    }

    /**
     * Writes the same shared static that the fragments assign directly.
     */
    public void setDay(int day) {
        UserBookInActivity.day = day;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_userbookin;
    }


    class MyPageAdapter extends FragmentPagerAdapter {
        Bundle bundle;

        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Every call builds a new fragment and also stores it in the outer fragment field,
            // which therefore holds whichever page was built last.
            fragment = new UserBookInFragment();
            bundle = new Bundle();
            bundle.putInt("sysCurDay", sysCurDay);
            bundle.putInt("sysCurMonth", sysCurMonth);
            bundle.putInt("sysCurYear", sysCurYear);
            bundle.putInt("position", position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // Fixed page count; starting at 500, this allows 500 pages back and 499 forward from
            // the opening month.
            return 1000;
        }
    }

}
