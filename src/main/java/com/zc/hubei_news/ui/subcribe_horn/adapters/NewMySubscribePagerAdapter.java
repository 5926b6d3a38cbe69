/*
 * Builds the pages of a subscription ViewPager from a list of TabItem values. A tab flagged mine
 * gets a MySubscribeFragment, and every other tab gets a CategoryMediaFragment for its category id
 * and title. The tabs are copied at construction, so later changes to the caller's list do not
 * reach the pager.
 */
package com.zc.hubei_news.ui.subcribe_horn.adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zc.hubei_news.ui.subcribe_horn.fragments.CategoryMediaFragment;
import com.zc.hubei_news.ui.subcribe_horn.fragments.MySubscribeFragment;

import java.util.ArrayList;
import java.util.List;

public class NewMySubscribePagerAdapter extends FragmentStatePagerAdapter {

    private final List<TabItem> tabs = new ArrayList<>();

    public NewMySubscribePagerAdapter(@NonNull FragmentManager fm, List<TabItem> list) {
        // With this behavior only the current page's fragment is moved to the resumed state; the
        // other pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // A null list gives a pager with no pages.
        if (list != null) {
            tabs.addAll(list);
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        TabItem tabItem = tabs.get(position);

        // categoryId and title are not used for a mine tab.
        return tabItem.mine ? MySubscribeFragment.newInstance() : CategoryMediaFragment.newInstance(tabItem.categoryId, tabItem.title);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }

    public NewMySubscribePagerAdapter.TabItem getTab(int position) {
        // Throws for a position outside the tab list.
        return tabs.get(position);
    }

    public static class TabItem {
        public final String title;
        public final int categoryId;
        public final boolean mine;

        public TabItem(String title, int categoryId, boolean mine) {
            this.title = title;
            this.categoryId = categoryId;
            this.mine = mine;
        }
    }
}
