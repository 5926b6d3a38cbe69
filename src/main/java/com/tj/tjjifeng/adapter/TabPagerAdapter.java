/*
 * Feeds a ViewPager with fixed fragments and their tab titles, taken from two parallel lists where
 * index i of each belongs to the same page.
 */
package com.tj.tjjifeng.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<String> tabList = new ArrayList<String>();
    private ArrayList<Fragment> fragmentList= new ArrayList<Fragment>();

    public TabPagerAdapter(FragmentManager supportFragmentManager, ArrayList<String> tabList, ArrayList<Fragment> fragmentList) {
        super(supportFragmentManager);
        this.tabList = tabList;
        this.fragmentList = fragmentList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position);
    }

    @Override
    public Fragment getItem(int i) {
        return fragmentList.get(i);
    }

    @Override
    public int getCount() {
        // The page count comes from the titles list, so fragmentList needs at least as many
        // entries or getItem throws.
        return tabList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only delegates to FragmentPagerAdapter.
        super.destroyItem(container, position, object);
    }
}
