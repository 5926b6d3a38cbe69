/*
 * Supplies one SpecialFlyCardFragment per column to a pager, all created up front in column order.
 * Position i therefore maps to column i. getImageUrl asks the fragment at that position for its
 * card picture URL.
 */
package com.zc.hubei_news.ui.special.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.special.SpecialFlyCardFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 飞卡栏目适配器
 */
public class FlyCardViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<SpecialFlyCardFragment> fragmentList = new ArrayList<>();
    private final List<Column> columnList;

    public FlyCardViewPagerAdapter(@NonNull FragmentManager fm, List<Column> list, int specialId) {
        // With this behavior, only the page on screen is moved to the resumed state; neighbouring
        // pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        columnList = list;

        // Iterating the list means a null list throws here, even though getCount allows null.
        for (Column column : list) {
            fragmentList.add(SpecialFlyCardFragment.newInstance(column.getId(), specialId));
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    public String getImageUrl(int position) {
        return fragmentList.get(position).getFlycardPictureUrl();
    }

    @Override
    public int getCount() {
        return columnList == null ? 0 : columnList.size();
    }
}
