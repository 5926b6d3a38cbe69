/*
 * Pager adapter that serves a fixed list of prebuilt fragments by position.
 */
package com.zc.hubei_news.ui.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 数字报首页：版面和目录两页
 */
public class PagerFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public PagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, and getItem is only asked for positions below this count.
        return fragments == null ? 0 : fragments.size();
    }
}
