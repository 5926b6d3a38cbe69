/*
 * Shows two swipeable tabs over one ViewPager: the first page lists the user's submitted reports
 * and the second lists reports still uploading. initEventAndData builds the adapter, links the
 * TabLayout to it, and can then jump to the second page. The header back icon closes the screen.
 */
package com.zc.hubei_news.ui.baoliao.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.baoliao.fragment.BaoliaoMyListFragment;
import com.zc.hubei_news.ui.baoliao.fragment.UpListBaoliaoFragment;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的爆料：已提交的爆料和正在上传的爆料两页。extra "isUp" 为 true 时（刚提交）打开正在上传页
 */
public class MyBaoliaoActivity extends BaseActivityByDust {
    /**
     * Its length sets the page count. Its order must match getItem, where index 0 is the submitted
     * list and every other index is the uploading list.
     */
    private static final String[] TITLES = {"我的报料", "正在上传"};

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.tab_layout)
    private TabLayout tabLayout;
    @ViewInject(R.id.view_pager)
    private ViewPager viewPager;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_baoliao;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("我的报料");
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED, so a
        // fragment's onResume runs only while its page is shown.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new BaoliaoMyListFragment() : new UpListBaoliaoFragment();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Runs after setAdapter and creates one tab per page, labelled from getPageTitle, keeping
        // the selected tab and page in step.
        tabLayout.setupWithViewPager(viewPager);
        if (getIntent().getBooleanExtra("isUp", false)) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * xUtils binds this private method to the back icon's click by reflection, so no shown code
     * calls it directly.
     */
    @Event(value = R.id.userHeaderBackIcon, type = View.OnClickListener.class)
    private void onBackClicked(View v) {
        // finish() only schedules closing, so the click on v is still tracked afterwards.
        finish();
        ClickTracker.trackViewOnClick(v);
    }
}
