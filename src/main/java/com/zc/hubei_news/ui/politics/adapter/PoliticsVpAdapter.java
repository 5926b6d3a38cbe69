/*
 * Pages a caller-owned list of fragments in a ViewPager and pairs each page with the title at the
 * same index of a second list.
 */
package com.zc.hubei_news.ui.politics.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 问政详情的分页（相关报道、办理记录），标题与页面一一对应
 */
public class PoliticsVpAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public PoliticsVpAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        // With this behavior only the visible fragment reaches RESUMED; the other fragments stop
        // at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A shorter title list gives empty titles for the extra pages. For example, three
        // fragments with two titles give "" for position 2.
        return position < titles.size() ? titles.get(position) : "";
    }
}
