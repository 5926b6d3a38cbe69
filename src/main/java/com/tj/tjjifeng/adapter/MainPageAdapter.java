/*
 * Supplies a ViewPager with one MainProductListFragment per entry in chooseCategoryBeanList. Each
 * fragment gets the shared isAll flag and the id of that entry's category. The page count follows
 * the list size and is 0 when the list is null.
 */
package com.tj.tjjifeng.adapter;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tj.tjjifeng.bean.ChooseCategoryBean;
import com.tj.tjjifeng.fragment.MainProductListFragment;

import java.util.List;

public class MainPageAdapter extends FragmentStatePagerAdapter {

    private final boolean isAll;
    private final List<ChooseCategoryBean> chooseCategoryBeanList;

    public MainPageAdapter(FragmentManager fm, boolean isAll, List<ChooseCategoryBean> chooseCategoryBeanList) {
        // With this behavior, only the fragment on screen is resumed; the other pages stop at the
        // started state.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.isAll = isAll;
        this.chooseCategoryBeanList = chooseCategoryBeanList;
    }

    @Override
    public Fragment getItem(int position) {
        Log.e("TAG", "getItem: " + position + "  " + isAll);
        // position indexes the list directly; a null list gives a count of 0, so getItem is not
        // reached.
        return MainProductListFragment.newInstance(isAll, chooseCategoryBeanList.get(position).getCategory().getId());

    }

    @Override
    public int getCount() {
        return chooseCategoryBeanList == null ? 0 : chooseCategoryBeanList.size();
    }


}
