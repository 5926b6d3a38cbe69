/*
 * Supplies one DistrictSubFragment page per tab column to a sliding-tab pager, and exposes each
 * column as the tab entity and the title source. Fragments are created fresh in getItem and
 * tracked by position in a SparseArray as the pager instantiates and destroys them, so
 * getCurrentFragment can return a live page. getItemPosition always answers POSITION_NONE, so
 * notifyDataSetChanged drops every page and the pager rebuilds them all. Callers therefore replace
 * the list with setColumns and then call notifyDataSetChanged.
 */
package com.zc.hubei_news.modules.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.ShortcutColumn;
import com.zc.hubei_news.modules.CompositeFragment;
import com.zc.hubei_news.modules.DistrictSubFragment;
import com.zc.hubei_news.ui.composite.sliding.AbstractCompositeFragmentStatePagerAdapter;
import com.zc.hubei_news.ui.composite.sliding.ICompositeSlidingTabEntity;
import com.zc.hubei_news.utils.L;

import java.util.List;

public class DistrictPagerAdapter extends AbstractCompositeFragmentStatePagerAdapter {

    public static final String TAG = "DistrictPagerAdapter";
    private ShortcutColumn shortcutColumn;

    /**
     * Maps each position to its live fragment; instantiateItem fills it and destroyItem trims it.
     * It is cleared whenever the column list is replaced or the data set changes, so lookups
     * return null until the pages are instantiated again.
     */
    private SparseArray<Fragment> fragmentHashMap = new SparseArray<>();
    private List<Column> tabColumns;
    private boolean isHompePage;//是否是app首页的新闻模块
    private String parentName;

    public interface ColumnNoExitListener {
        void noColumnException();
    }

    ColumnNoExitListener mColumnNoExitListener;

    public DistrictPagerAdapter(FragmentManager fm, List<Column> tabColumns) {
        super(fm);
        this.tabColumns = tabColumns;

        fragmentHashMap.clear();
    }

    public DistrictPagerAdapter(FragmentManager fm, List<Column> tabColumns, CompositeFragment.MyScrollListener myScrollListener) {
        super(fm);
        this.tabColumns = tabColumns;

        fragmentHashMap.clear();
    }

    public void setShortcutColumn(ShortcutColumn shortcutColumn) {
        this.shortcutColumn = shortcutColumn;
    }

    public void setisHompePage(boolean isHompePage) {
        this.isHompePage = isHompePage;
    }

    public void setParentName(String name) {
        this.parentName = name;
    }

    /**
     * Uses parentName only for a tab whose id equals its parentId, and only when parentName is
     * non-empty. For example, id 12 with parentId 12 gives parentName, while id 13 with parentId
     * 12 keeps its own name.
     */
    private String setTabName(int id, int parentId, String name) {
        if (id == parentId) {
            if(!TextUtils.isEmpty(parentName)) {
                return parentName;
            }
        }
         return name;
    }

    @Override
    public Fragment getItem(int position) {
        Column column = tabColumns.get(position);
        // -1 is passed on when no shortcut column was set.
        int subColumnId = shortcutColumn != null ? shortcutColumn.getSubColumnId() : -1;
        // 只有子栏目自身不是父栏目时才按存在子栏目处理
        boolean existSubColumn = column.isExistSubcolumn() && column.getId() != column.getParentId();
        // The fragment's title goes through setTabName, while getPageTitle returns the raw column
        // name.
        return DistrictSubFragment.newInstance(column.getId(), setTabName(column.getId(), column.getParentId(), column.getName()), column.getContentType(), column.getIsLink(), existSubColumn, subColumnId, isHompePage);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Records whatever fragment the superclass returns for this position, so
        // getCurrentFragment can find it.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentHashMap.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        fragmentHashMap.remove(position);
    }

    public Fragment getCurrentFragment(int position) {
        // Returns null for a position that is not currently instantiated.
        return fragmentHashMap.get(position);
    }

    @Override
    public int getCount() {
        return tabColumns != null ? tabColumns.size() : 0;
    }


    public String getPageTitleImage(int position) {
        L.i(TAG, "getPageTitle " + tabColumns.get(position).getColumn_img());
        return tabColumns.get(position).getColumn_img();
    }

    public int getPageTitleImageIsShow(int position) {
        L.i(TAG, "getPageTitle " + tabColumns.get(position).getIsShowImageResource());
        return tabColumns.get(position).getIsShowImageResource();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabColumns.get(position).getName();
    }

    @Override
    public void notifyDataSetChanged() {
        L.i(TAG, "notifyDataSetChanged");
        // Clearing first keeps the map from pointing at fragments that the rebuild is about to
        // destroy.
        fragmentHashMap.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        L.i(TAG, "getItemPosition " + object);
        // Reports every page as gone, which makes the pager destroy and recreate all pages on each
        // notifyDataSetChanged instead of keeping fragments built from old columns.
        return POSITION_NONE;
    }



    @Override
    public ICompositeSlidingTabEntity getTabEntity(int position) {

        // An empty list yields null, and a position past the end is clamped to the last tab; for
        // example, three columns and position 5 give index 2.
        if(getCount()==0){
            return null;
        }
        if (position >= getCount()) {
            position = getCount() - 1;
        }

        return tabColumns.get(position);
    }

    public void setmColumnNoExitListener(ColumnNoExitListener mColumnNoExitListener) {
        this.mColumnNoExitListener = mColumnNoExitListener;
    }

    public void setColumns(List<Column> tabColumns) {
        // Does not notify, so call notifyDataSetChanged afterwards to rebuild the pages. The list
        // must be non-null because its size is logged.
        this.tabColumns = tabColumns;
        Log.e("LoginEvent", "tabColumns.size()=" + tabColumns.size());
        fragmentHashMap.clear();
    }
}
