/*
 * Feeds a ViewPager pages from two parallel lists supplied by the caller: titles and already-built
 * fragments. The page count comes from the title list, so the fragment list needs at least that
 * many entries. getItem only returns an existing fragment and never creates one.
 */
package com.zc.hubei_news.ui.basic;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * The empty initial lists are always replaced by the constructor arguments, which are kept by
     * reference, not copied.
     */
    private ArrayList<String> tabList = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm, ArrayList<String> data, ArrayList<Fragment> fragmentList) {
        super(fm);
        this.tabList = data;
        this.fragmentList = fragmentList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return tabList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only delegates; FragmentPagerAdapter detaches the fragment here rather than removing it.
        super.destroyItem(container, position, object);
    }
}
