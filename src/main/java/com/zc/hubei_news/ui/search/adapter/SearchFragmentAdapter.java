/*
 * Supplies the pages of a search ViewPager, with one fragment per Column. The fragment class is
 * chosen by matching the column's name against fixed tab names, and each fragment is built with
 * the column's title and the current search type. It also keeps a map from position to fragment
 * for the pages currently instantiated, so callers can reach a live page through
 * getFragmentByPosition. setSearchType and setContentList should be called before the pager asks
 * for pages, because fragments that already exist keep the values they were built with.
 */
package com.zc.hubei_news.ui.search.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.basic.EmptyFragment;
import com.zc.hubei_news.ui.search.frament.SearchAIFrament;
import com.zc.hubei_news.ui.search.frament.SearchActivitiesFrament;
import com.zc.hubei_news.ui.search.frament.SearchBaoliaoFrament;
import com.zc.hubei_news.ui.search.frament.SearchInfoFrament;
import com.zc.hubei_news.ui.search.frament.SearchReporterMediaFragment;
import com.zc.hubei_news.ui.search.frament.SearchSpecialFrament;
import com.zc.hubei_news.ui.search.frament.SearchVideoFrament;

import java.util.ArrayList;
import java.util.List;

public class SearchFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Starts as an empty list, so getCount is 0 until setContentList supplies columns.
     */
    private List<Column> columnList = new ArrayList<>();

    /**
     * Only holds positions between instantiateItem and destroyItem. getFragmentByPosition returns
     * null for any other position.
     */
    private final SparseArray<Fragment> registeredFragments = new SparseArray<>();
    private int searchType;

    public SearchFragmentAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setContentList(List<Column> columnList) {
        // A null list is ignored and the previous columns stay.
        if (columnList == null)
            return;
        this.columnList = columnList;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The fragment is recorded here rather than in getItem. super.instantiateItem can return a
        // fragment the FragmentManager already holds without calling getItem, and that fragment
        // still gets recorded.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getFragmentByPosition(int position) {
        return registeredFragments.get(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (columnList != null && columnList.size() > 0) {
            // The fragment receives the column's title as its id argument, while the fragment
            // class is chosen by the column's name.
            String columnID = columnList.get(position).getTitle();
            if (columnList.get(position).getName().equals("AI搜")) {
                return SearchAIFrament.newInstance(columnID, searchType);

            } else if (columnList.get(position).getName().equals("综合")) {
                return SearchInfoFrament.newInstance(columnID, searchType);

            } else if (columnList.get(position).getName().equals("专题")) {
                return SearchSpecialFrament.newInstance(columnID, searchType);

            } else if (columnList.get(position).getName().equals("IP号")) {
                return SearchReporterMediaFragment.newInstance(columnID, searchType);

            } else if (columnList.get(position).getName().equals("视频")) {
                return SearchVideoFrament.newInstance(columnID, searchType);

            } else if (columnList.get(position).getName().equals("活动")) {
                return SearchActivitiesFrament.newInstance(columnID, searchType);

            } else if (columnList.get(position).getName().equals("报料")) {
                return SearchBaoliaoFrament.newInstance(columnID, searchType);

            }
        }
        // Reached when the list is empty or the name matches none of the fixed tab names, so an
        // unknown tab shows an EmptyFragment.
        return new EmptyFragment();
    }

    @Override
    public int getCount() {
        return columnList == null ? 0 : columnList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // The tab label is the column name, the same value getItem matches on.
        return columnList == null ? null : columnList.get(position).getName();

    }
}
