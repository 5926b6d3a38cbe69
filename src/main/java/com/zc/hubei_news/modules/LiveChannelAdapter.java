/*
 * Pages the live and video tabs by turning each Column into a fragment chosen by its content type.
 * A SparseArray caches the fragment last built for each position. getItem reuses that fragment
 * when it has the right class and, for column-based short video and link tabs, the same column.
 * getItemPosition tells the pager which existing fragments to keep after a data change.
 * getFloatAdColumnId gives the column id used for floating ads on a tab.
 */
package com.zc.hubei_news.modules;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.shortVideo.ColumnShortVideoPagerFragment;
import com.zc.hubei_news.ui.shortVideo.ShortVideoPagerFragment;
import com.zc.hubei_news.ui.subscribe.ColumnType;
import com.zc.hubei_news.ui.web.VideoColumnWebFragment;

import java.util.List;

public class LiveChannelAdapter extends FragmentStatePagerAdapter {
    /**
     * Holds the caller's list itself, not a copy; it is replaced by setTabColumns.
     */
    private List<Column> tabColumns;
    /**
     * Cached by tab position. Entries are overwritten by later getItem calls, and this code never
     * removes them.
     */
    private final SparseArray<Fragment> mFragmentList = new SparseArray<>();

    public LiveChannelAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTabColumns(List<Column> list) {
        tabColumns = list;
    }

    @Override
    public Fragment getItem(int position) {
        // No columns, or a position past the end, gives an empty placeholder fragment.
        if (tabColumns == null || tabColumns.isEmpty() || position >= getCount()) {
            return new Fragment();
        }
        Column column = tabColumns.get(position);
        // The cached fragment is reused only when its type matches the column. Column short video
        // also needs the same id and name, and column link needs the same id. Otherwise a new
        // instance is created.
        Fragment fragment = mFragmentList.get(position);

        if (column.getContentType() == ColumnType.SHORT_VIDEO) {
            //短视频
            fragment = fragment instanceof ShortVideoPagerFragment ? fragment : new ShortVideoPagerFragment();
        } else if (column.getContentType() == ColumnType.VIDEO) {
            //视频
            fragment = fragment instanceof HVideoListFragment ? fragment : HVideoListFragment.newInstance(column.getId(), column.getName(), false);
        } else if (column.getContentType() == ColumnType.LIVEROOM) {
            //直播
            fragment = fragment instanceof LiveFragment ? fragment : LiveFragment.newInstance(column.getName());
        } else if (column.getContentType() == ColumnType.COLUMN_SHORT_VIDEO) {
            //短视频分栏目
            fragment = fragment instanceof ColumnShortVideoPagerFragment && ColumnShortVideoPagerFragment.isSame((ColumnShortVideoPagerFragment) fragment, column.getId(), column.getName()) ? fragment : ColumnShortVideoPagerFragment.newInstance(column.getId(), column.getName());
        } else if (column.getContentType() == ColumnType.COLUMN_LINK) {
            //视频分栏目
            fragment = fragment instanceof VideoColumnWebFragment && VideoColumnWebFragment.isSame((VideoColumnWebFragment) fragment, column.getId()) ? fragment : VideoColumnWebFragment.newInstance(column.getId(), column.getName());
        } else {
            fragment = new Fragment();
        }
        // Records the fragment returned for this position, so a later call can reuse it.
        mFragmentList.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabColumns == null ? 0 : tabColumns.size();
    }

    /**
     * 获取指定位置时下栏目id
     */
    public int getFloatAdColumnId(int position) {
        // Returns -1 when there are no tabs or the position is out of range. Short video tabs of
        // either kind and link columns return 0 instead of their id. For example, a link column
        // with id 12 gives 0, and an ordinary column with id 12 gives 12.
        if (getCount() == 0) return -1;
        if (position < 0 || position >= getCount()) return -1;
        Column column = tabColumns.get(position);
        if (column.getContentType() == ColumnType.COLUMN_SHORT_VIDEO) {
            return 0;
        } else if (column.getContentType() == ColumnType.SHORT_VIDEO) {
            return 0;
        } else if (column.getIsLink() == 1) {
            //外链栏目不加载下栏目广告
            return 0;
        }
        return column.getId();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabColumns.get(position).getName();
    }

    @Override
    public int getItemPosition(Object object) {
        // Short video fragments are reported at position 1 and live fragments at 0, so the pager
        // keeps them across notifyDataSetChanged. Every other fragment gets POSITION_NONE, so it
        // is destroyed and requested again through getItem.
        if (object instanceof ShortVideoPagerFragment) {
            // 短视频
            return 1;
        } else if (object instanceof LiveFragment) {
            // 直播
            return 0;
        }
        return POSITION_NONE;
    }
}
