/*
 * Hosts a recommended tab and a subscribed tab in a ViewPager linked to a TabLayout. Titles and
 * fragments are added in matching order, so the title at index i names the fragment at index i.
 */
package com.zc.hubei_news.ui.subcribe_horn.fragments;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.basic.TabPagerAdapter;

import java.util.ArrayList;

/**
 * 我的订阅主页Fragment
 */
public class SubcriceHornMainFragment extends JBaseFragment {

    TabLayout tabLayout;
    ViewPager viewPager;

    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> tabList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_subscribe_horn_main;
    }

    @Override
    protected void initEventAndData() {
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        tabList.add("推荐");
        tabList.add("订阅");

        fragmentList.add(new MediaRecommendFragment());
        fragmentList.add(new SubcriceHornFragment());

        // Uses the child fragment manager because the pages are nested inside this fragment.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), tabList, fragmentList);

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    public boolean immersionBarEnabled() {
        // The immersion bar is turned off for this fragment.
        return false;
    }
}
