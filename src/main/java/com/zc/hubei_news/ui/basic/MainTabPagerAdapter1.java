/*
 * Pager adapter for the main tabs that takes fragments from a separate list and titles from
 * MainTabBean1, and lets one MainTabViewHolder per tab handle that tab's styling. The count comes
 * from the bean list, so the fragment list must be at least as long. setTabLayoutAndTitles must
 * run first: it builds the holders in tab order, and every later method forwards its work to a
 * holder chosen by index.
 */
package com.zc.hubei_news.ui.basic;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.config.apptheme.ben.MainTabBean1;
import com.zc.hubei_news.R;

import java.util.ArrayList;
import java.util.List;

public class MainTabPagerAdapter1 extends FragmentPagerAdapter {

    /**
     * Filled only by setTabLayout, one holder per tab in position order; every other method
     * indexes into it.
     */
    List<MainTabViewHolder> mainTabViewHolders = new ArrayList<>();
    private TabLayout tabLayout;
    private ArrayList<MainTabBean1> mTabList;
    private final List<Fragment> fragmentList;

    public MainTabPagerAdapter1(FragmentManager fm, List<Fragment> fragmentList, ArrayList<MainTabBean1> mTabList) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.mTabList = mTabList;
        this.fragmentList = fragmentList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabList.get(position).getText();
    }

    @Override
    public Fragment getItem(int position) {
        // Fragments come from the list passed to the constructor, not from the beans, so the two
        // lists must match in order.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mTabList.size();
    }

    /**
     * 静态设置tablayout样式
     *
     * @param tabLayout
     * @param selectTab
     */
    public void setTabLayoutAndTitles(Context context, final TabLayout tabLayout, boolean selectTab) {
        this.tabLayout = tabLayout;
        setTabLayout(context, selectTab);
    }

    private void setTabLayout(Context context, boolean selectTab) {
        // Clearing first keeps holder i matched to tab i when the layout is rebuilt.
        mainTabViewHolders.clear();
        final List<MainTabBean1> tabButtonList = mTabList;
        // Tabs that are missing or have no inflated view get no holder, which would shift the
        // indices of the holders after them.
        for (int i = 0; i < getCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(R.layout.main_tab_item);
                View customView = tabAt.getCustomView();
                if (customView != null) {
                    MainTabViewHolder mainTabViewHolder = new MainTabViewHolder(customView);
                    int position = tabAt.getPosition();
                    mainTabViewHolder.setMainTabBean(tabButtonList.get(position));
                    mainTabViewHolders.add(mainTabViewHolder);
                }
            }
        }
    }

    public void setTabLayoutPositionTitle(boolean selectTab, int position) {
        // Changes only the given tab; deselecting the previous tab needs its own call.
        mainTabViewHolders.get(position).setChecked(selectTab);
    }

    /**
     * @param mTabList tabLayout标题赋值
     */
    public void setAllTabLayoutTitle(ArrayList<MainTabBean1> mTabList) {
        this.mTabList = mTabList;
        // Rebinds each existing holder to the bean at the same index in the new list, which must
        // be at least as long as the holder list.
        for (int i = 0; i < mainTabViewHolders.size(); i++) {
            MainTabBean1 mainTabBean = mTabList.get(i);
            mainTabViewHolders.get(i).setMainTabBean(mainTabBean);
        }
    }

    public void updateTabText(int index, boolean guide) {
        for (int i = 0; i < mainTabViewHolders.size(); i++) {
            // Only the tab at index is flagged, for example index 1 gives true for holder 1 and
            // false for all others.
            boolean hasGuide = index == i;
            mainTabViewHolders.get(i).updateTabText(hasGuide, guide);
        }
    }

    public void updateVideoTabTextColor(boolean guide, boolean hasCamera, boolean hasBigDog) {
        // Always targets the holder at index 1, so at least two tabs must have been set up.
        mainTabViewHolders.get(1).updateVideoTabTextColor(guide, hasCamera, hasBigDog);
    }

    public void startRefresh() {
    }

    public void stopRefresh() {
    }
}
