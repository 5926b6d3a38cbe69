/*
 * Builds one fragment per column up front and pages through them, with the column names as tab
 * titles. The column named 我的 gets a BaoliaoMyListFragment, 热门 gets a list fragment with
 * categoryId 0 and sortType 4, and every other column gets its own id and sortType 6. The fragment
 * list and columnList stay index-aligned and getCount reads columnList, so the list handed in must
 * keep its size afterwards.
 */
package com.zc.hubei_news.ui.baoliao.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.baoliao.fragment.BaoliaoMyListFragment;
import com.zc.hubei_news.ui.baoliao.fragment.BaoliaoNewListFragment;

import java.util.ArrayList;
import java.util.List;

/** 
 * @ClassName: BaoliaoFragmentAdapter 
 * @Description: 爆料栏目导航 adapter
 */
public class BaoliaoFragmentAdapter extends FragmentPagerAdapter {

    private List<Column> columnList = new ArrayList<>();
    private List<Fragment> mFragments;

    public BaoliaoFragmentAdapter(FragmentManager fm, List<Column> columnList) {
        // With this behaviour flag the fragments receive setUserVisibleHint calls as pages become
        // current or leave.
        super(fm,FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        mFragments = new ArrayList<>();
        this.columnList = columnList;
        // columnList and each column name must be non-null, since size() and equals() are called
        // on them.
        for (int i = 0; i < columnList.size(); i++) {
            if (columnList.get(i).getName().equals("我的")) {
                mFragments.add(new BaoliaoMyListFragment());
            } else if (columnList.get(i).getName().equals("热门")) {
                BaoliaoNewListFragment fragment= new BaoliaoNewListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("categoryId",0);
                bundle.putInt("sortType",4);
                fragment.setArguments(bundle);
                mFragments.add(fragment);
            } else {
                BaoliaoNewListFragment fragment= new BaoliaoNewListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("categoryId",columnList.get(i).getId());
                bundle.putInt("sortType",6);
                fragment.setArguments(bundle);
                mFragments.add(fragment);
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance made in the constructor, so a position is served by the same
        // fragment each time.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
    	return columnList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(columnList == null){
            return null;
        }
        return columnList.get(position).getName();
    }

}
