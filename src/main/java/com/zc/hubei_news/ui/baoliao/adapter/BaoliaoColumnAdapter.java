/*
 * Pages a ViewPager across report columns, creating a BaoliaoNewListFragment for each page with
 * the column id under "categoryId" and using the column name as the tab title.
 */
package com.zc.hubei_news.ui.baoliao.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.baoliao.fragment.BaoliaoNewListFragment;

import java.util.ArrayList;
import java.util.List;

/** 
 * @ClassName: BaoliaoColumnAdapter 
 * @Description: 爆料频道adapter
 */
public class BaoliaoColumnAdapter extends FragmentPagerAdapter {

    private List<Column> columnList = new ArrayList<>();

    public BaoliaoColumnAdapter(FragmentManager fm) {
        super(fm);
    }
	    
    /**
     * A null list is ignored and the previous one kept; the adapter is not notified here, so the
     * caller must do it.
     */
    public void setContentList(List<Column> columnList) {
    	if (columnList == null) {
			return;
		}
        this.columnList = columnList;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet, so
        // each call builds a new one.
        BaoliaoNewListFragment fragment = new BaoliaoNewListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId",columnList.get(position).getId());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
    	if(columnList == null){
            return 0;
        }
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
