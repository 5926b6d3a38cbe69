/*
 * A screen with two tabbed pages, study and answers, shown in a ViewPager linked to a TabLayout.
 * ButterKnife binds the views and click handlers. initEvent sets the status bar color, installs an
 * inline pager adapter and connects the tabs. The back button finishes the activity and the score
 * button opens StudyScoreActivity. No data is fetched here.
 */
package com.zc.hubei_news.ui.study.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity;
import com.zc.hubei_news.ui.study.fragments.AskListFragment;
import com.zc.hubei_news.ui.study.fragments.StudyListFragment;
import com.zc.hubei_news.utils.BarUtils;

/**
 * 我的学习：学习和答题两个列表，右上角进入学习积分
 */
public class MineStudyActivity extends MvpBaseActivity {
    /**
     * The array length sets the page count, and each index also supplies that page's tab label.
     */
    private static final String[] TITLES = {"学习", "答题"};

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @OnClick(R.id.back)
    public void clickView(View view) {
        finish();
    }

    /**
     * 学习积分
     */
    @OnClick(R.id.tv_score)
    public void onViewClicked() {
        startActivity(new Intent(getContext(), StudyScoreActivity.class));
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initEvent() {
        BarUtils.setStatusBarColor(R.color.color_f18f64, true, getThis());
        // Only the visible page is resumed; the other page stays at STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Index 0 gives the study list and any other index the answer list.
                // FragmentPagerAdapter calls this only when no fragment is already attached for
                // the position.
                return position == 0 ? new StudyListFragment() : new AskListFragment();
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
        // The tabs are created from the adapter's page titles, so they show the labels from
        // TITLES.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void getDataForNet(boolean iGetDataForNet) {
        // 列表数据由两个列表页各自加载
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_mine_study;
    }
}
