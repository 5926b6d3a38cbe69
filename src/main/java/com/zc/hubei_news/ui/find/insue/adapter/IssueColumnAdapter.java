/*
 * Feeds a ViewPager with one InsueListFragment per Column and uses each column's name as the page
 * title. The list is held in one field: setContentList writes it, and getCount, getItem and
 * getPageTitle read it by position. Until a list is set, the adapter reports zero pages.
 */
package com.zc.hubei_news.ui.find.insue.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.find.insue.InsueListFragment;

import java.util.ArrayList;
import java.util.List;

public class IssueColumnAdapter extends FragmentPagerAdapter {

    private List<Column> columnList = new ArrayList<>();

    public IssueColumnAdapter(FragmentManager mgr) {
        super(mgr);
    }

    /**
     * A null argument is ignored and the previous list stays. Otherwise the given list object
     * itself is kept, so later changes to it show through.
     */
    public void setContentList(List<Column> columns) {
        if (columns == null) {
            return;
        }
        this.columnList = columns;
    }

    @Override
    public Fragment getItem(int position) {
        // Each page gets its column id under the "categoryId" argument key, which is how the list
        // fragment learns which column to show.
        InsueListFragment fragment = new InsueListFragment();
        Bundle args = new Bundle();
        args.putInt("categoryId", columnList.get(position).getId());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return columnList == null ? 0 : columnList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return columnList == null ? null : columnList.get(position).getName();
    }

}
