/*
 * Shows a region's sub-columns as a tab strip over a ViewPager and keeps the page list in step
 * with the server and a local column table. onCreate reads the arguments and registers with
 * EventBus. onActivityCreated builds the adapter in initView, then either shows one page built
 * from the parent's own arguments or loads the child columns with requestData. When no parent id
 * was given, getDefaultParentId picks one first. The columns list is handed to the adapter and
 * changed in place, so each change is followed by notifyDataSetChanged and a fresh tab setup.
 * Visibility changes are passed on to the current news page.
 */
package com.zc.hubei_news.modules;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.common.AppConfigKeep;
import com.zc.hubei_news.db.ColumnDao;
import com.zc.hubei_news.event.OnSubColumnBannerChangedEvent;
import com.zc.hubei_news.hepler.MainTabClickRefreshHelper;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.composite.adapter.ColumnPagerAdapter;
import com.zc.hubei_news.ui.news.BPNewsListFragment;
import com.zc.hubei_news.ui.news.NewsListFragment;
import com.zc.hubei_news.utils.L;
import com.zc.hubei_news.utils.ShortcutUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_district_sub)
public class DistrictSubFragment extends BaseFragment {
    private static final String TAG = DistrictSubFragment.class.getSimpleName();

    @ViewInject(R.id.column_tab_layout)
    private TabLayout tabLayout;

    @ViewInject(R.id.btn_reload)
    private TextView reload;
    public static final int REQUEST_CODE_UPDATE_SUBCRIBE = 1000;
    private static final int REQUEST_CODE_UPDATE_ADRESS = 2000;

    @ViewInject(R.id.column_view_pager)
    private ViewPager viewPager;

    @ViewInject(R.id.fl_tab_layout)
    private FrameLayout flTabLayout;

    /**
     * Created once in initView; callers that may run earlier, such as getCurrentFragment and
     * getDefaultColor, check it for null.
     */
    private ColumnPagerAdapter columnPagerAdapter;
    /**
     * Refreshed from AppConfigKeep on every requestData; the request itself reads the value again.
     */
    private String nodeCode;
    private int parentId;
    private String parentName;
    private int parentType;
    private boolean hasChild;

    /**
     * Title colours for unselected and selected tabs, applied by the updateTab helpers below.
     */
    private int tabUnSelectedTextColor = Color.parseColor("#5F5F5F");
    private int tabSelectedTextColor = Color.parseColor("#CD4239");

    /**
     * The same list instance is given to the adapter, so it must be cleared and refilled, never
     * replaced.
     */
    private List<Column> columns = new ArrayList<>();
    /**
     * The id of the page to open first once the children load; it is -1 when the argument is
     * absent.
     */
    private int subColumnId;
    private boolean isHomePage = false;
    private int isLink;

    /**
     * 获取当前显示的页面所对应的Column对象。
     */
    public Column getCurrentColumn() {
        // With no pages yet, for example before the request returns or after a failed load, there
        // is no current column.
        if (columns.isEmpty()) {
            return null;
        }

        int index = viewPager.getCurrentItem();
        // Guards against the pager index running ahead of the list, since the list can be cleared
        // before the pager catches up.
        if (index >= columns.size()) {
            return null;
        }
        return columns.get(index);
    }

    /**
     * Packs every setting into the argument Bundle so the fragment can be recreated by the system
     * with the same values.
     */
    public static DistrictSubFragment newInstance(int parentId, String parentName, int parentType, int isLink, boolean hasChild, int subColumnId, boolean isHomePage) {
        DistrictSubFragment fragment = new DistrictSubFragment();

        Bundle args = new Bundle();
        args.putInt("PARENT_ID", parentId);
        args.putString("PARENT_NAME", parentName);
        args.putInt("PARENT_TYPE", parentType);
        args.putInt("IS_LINK", isLink);
        args.putBoolean("HAS_CHILD", hasChild);
        args.putInt("SUB_COLUMN_ID", subColumnId);
        args.putBoolean("IS_HOME_PAGE", isHomePage);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            parentName = getArguments().getString("PARENT_NAME", "");
            parentId = getArguments().getInt("PARENT_ID", 0);
            parentType = getArguments().getInt("PARENT_TYPE", 0);
            hasChild = getArguments().getBoolean("HAS_CHILD", false);
            // -1 is the "no preferred sub-column" default that ShortcutUtils.indexColumn receives
            // later.
            subColumnId = getArguments().getInt("SUB_COLUMN_ID", -1);
            isHomePage = getArguments().getBoolean("IS_HOME_PAGE", false);
            isLink = getArguments().getInt("IS_LINK", 0);
        }
        // Registered here and unregistered in onDestroy, so the subscription spans the whole
        // fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private Column newParentColumn() {
        Column parentColumn = new Column();
        parentColumn.setName(parentName);
        parentColumn.setId(parentId);
        parentColumn.setIsLink(isLink);
        parentColumn.setContentType(parentType);
        return parentColumn;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first, because both branches below use columnPagerAdapter.
        initView();
        initData();
        // Without children, the only page is the parent column, and the tab strip is hidden
        // because a single tab has nothing to switch.
        if (!hasChild) {
            Column parentColumn = newParentColumn();
            columns.clear();
            columns.add(parentColumn);
            columnPagerAdapter.notifyDataSetChanged();
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setCurrentItem(0);
            updateSelected(0);
            tabLayout.setVisibility(View.GONE);
        } else {
            // A parent id of 0 means no region has been chosen yet, so one is looked up first;
            // that lookup then calls requestData.
            if (parentId == 0) {
                getDefaultParentId();
            } else {
                requestData();
            }
        }
    }

    private void initView() {
        // Selection restyles the new tab and tells MainTabClickRefreshHelper which page is now
        // current, so later tab clicks refresh the right list.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                MainTabClickRefreshHelper.changePosition(getCurrentFragment());
                updateTabSelected(tab);
                ClickTracker.trackTabLayoutSelected(this, tab);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabUnselected(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The adapter receives the shared columns list plus the parent id and name, which the
        // pages are built from.
        columnPagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), context, columns, parentId);
        columnPagerAdapter.setParentName(parentName);
        columnPagerAdapter.setisHompePage(isHomePage);
        viewPager.setAdapter(columnPagerAdapter);

        // At this point the columns list is still empty, so the strip normally starts hidden until
        // the request fills it.
        if (columnPagerAdapter.getCount() <= 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }
        // setupWithViewPager rebuilds every tab from the adapter, which drops the custom title
        // views, so updateSelected must run after each setup call.
        tabLayout.setupWithViewPager(viewPager);
        updateSelected(0);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each lifecycle and visibility callback below recomputes real visibility and pushes it
        // down to the current page.
        dispatchCurrentPageVisibility(isActuallyVisibleToUser());
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchCurrentPageVisibility(isActuallyVisibleToUser());
    }

    @Override
    public void onPause() {
        // Sent before super.onPause so the child page learns it is hidden before the pause
        // completes.
        dispatchCurrentPageVisibility(false);
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchCurrentPageVisibility(isActuallyVisibleToUser());
    }

    public void onParentVisibilityChanged(boolean visibleToUser) {
        // The parent's view is combined with this fragment's own resumed, hidden and hint flags,
        // but the ancestor chain is not walked.
        dispatchCurrentPageVisibility(visibleToUser && isResumed() && !isHidden() && getUserVisibleHint());
    }

    /**
     * The fragment counts as visible only if it and every ancestor fragment are resumed, not
     * hidden and hinted visible; any single failure returns false.
     */
    private boolean isActuallyVisibleToUser() {
        if (!isResumed() || isHidden() || !getUserVisibleHint()) {
            return false;
        }
        Fragment parent = getParentFragment();
        while (parent != null) {
            if (!parent.isResumed() || parent.isHidden() || !parent.getUserVisibleHint()) {
                return false;
            }
            parent = parent.getParentFragment();
        }
        return true;
    }

    /**
     * Only the two news list types take a visibility signal; any other page type is ignored.
     */
    private void dispatchCurrentPageVisibility(boolean visibleToUser) {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof NewsListFragment) {
            ((NewsListFragment) currentFragment).onParentVisibilityChanged(visibleToUser);
        } else if (currentFragment instanceof BPNewsListFragment) {
            ((BPNewsListFragment) currentFragment).onParentVisibilityChanged(visibleToUser);
        }
    }

    private void updateTabSelected(TabLayout.Tab tab) {
        updateTabSelected(tab, tabSelectedTextColor);
    }

    /**
     * On first styling, the tab gets the district tab layout as its custom view; later calls reuse
     * that view.
     */
    private void updateTabSelected(TabLayout.Tab tab, @ColorInt int tabSelectedTextColor) {
        if (tab == null) {
            return;
        }

        View tabCustomView = tab.getCustomView();
        if (tabCustomView == null) {
            tab.setCustomView(R.layout.district_layout_tl);
            tabCustomView = tab.getCustomView();
        }

        JTextView tabTitleTV = (JTextView) tabCustomView.findViewById(R.id.tv_tab_title);
        tabTitleTV.setText(tab.getText());
        // Fake bold is set on the Paint, so the selected title thickens without changing its
        // typeface.
        tabTitleTV.getPaint().setFakeBoldText(true);
        tabTitleTV.setBackgroundResource(R.drawable.district_bg_tl_selected);
        tabTitleTV.setTextColor(tabSelectedTextColor);

    }

    private void updateTabUnselected(TabLayout.Tab tab) {
        updateTabUnselected(tab, tabUnSelectedTextColor);
    }

    private void updateTabUnselected(TabLayout.Tab tab, @ColorInt int tabUnSelectedTextColor) {
        if (tab == null) {
            return;
        }

        View tabCustomView = tab.getCustomView();
        if (tabCustomView == null) {
            tab.setCustomView(R.layout.district_layout_tl);
            tabCustomView = tab.getCustomView();
        }

        JTextView tabTitleTV = (JTextView) tabCustomView.findViewById(R.id.tv_tab_title);
        tabTitleTV.setText(tab.getText());
        tabTitleTV.getPaint().setFakeBoldText(false);
        tabTitleTV.setBackgroundResource(R.drawable.district_bg_tl_unselected);
        tabTitleTV.setTextColor(tabUnSelectedTextColor);
    }

    /**
     * Styles exactly one tab as selected and all others as unselected. An index outside the range,
     * such as 0 on an empty strip, leaves every tab unselected.
     */
    private void updateSelected(int index) {
        TabLayout.Tab tab;
        for (int i = 0, j = tabLayout.getTabCount(); i < j; i++) {
            tab = tabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }

            if (index == i) {
                updateTabSelected(tab);
            } else {
                updateTabUnselected(tab);
            }
        }
    }

    @Event(R.id.btn_reload)
    private void onClickReload(View view) {
        requestData();
    }

    /**
     * The reload button is hidden up front and shown again only on a parse or network failure.
     */
    private void requestData() {
        //隐藏重新加载按钮
        reload.setVisibility(View.GONE);
        nodeCode = AppConfigKeep.getNodeCode();
        // Without a node code the request cannot be built, so it stops here and the reload button
        // stays hidden.
        if (TextUtils.isEmpty(nodeCode)) {
            L.w(TAG, "nodeCode is empty");
            return;
        }
        Api.getLocalColumnListWithAll(AppConfigKeep.getNodeCode(), parentId, isHomePage, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    List<Column> netColumns = JsonParser.getChildrenByParentIdByDistrict(result, AppConfigKeep.getNodeCode());

                    // An empty child list falls back to the single parent page, the same as the
                    // no-children path in onActivityCreated.
                    if (netColumns == null || netColumns.size() == 0) {
                        Column parentColumn = newParentColumn();
                        columns.clear();
                        columns.add(parentColumn);
                        columnPagerAdapter.notifyDataSetChanged();
                        tabLayout.setupWithViewPager(viewPager);
                        viewPager.setCurrentItem(0);
                        updateSelected(0);
                        tabLayout.setVisibility(View.GONE);
                        return;
                    }

                    // Merges the server list with the cached table and may rewrite the cache, so
                    // the result can be the local copies.
                    List<Column> columnsListByLocalOrNet = getColumnsListByLocalOrNet(parentId, netColumns);
                    columns.clear();
                    columns.addAll(columnsListByLocalOrNet);
                    columnPagerAdapter.notifyDataSetChanged();
                    tabLayout.setupWithViewPager(viewPager);
                    tabLayout.setVisibility(View.VISIBLE);

                    if (columns.isEmpty()) {
                        updateSelected(0);
                    } else {
                        // Opens on the sub-column named in the arguments. The current item is then
                        // read back, because ViewPager clamps an out-of-range index.
                        int selectedIndex = ShortcutUtils.indexColumn(columns, subColumnId);
                        viewPager.setCurrentItem(selectedIndex);
                        updateSelected(viewPager.getCurrentItem());
                    }
                } catch (JSONException e) {
                    // Malformed JSON leaves the previous pages in place and offers a reload.
                    e.printStackTrace();
                    reload.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network error the pages are emptied, so getCurrentColumn and
                // getCurrentFragment return null until a reload succeeds.
                columns.clear();
                columnPagerAdapter.notifyDataSetChanged();
                tabLayout.setupWithViewPager(viewPager);
                updateSelected(0);
                reload.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Renumbers the server columns 0, 1, 2… in arrival order and sets their parent. It returns the
     * cached rows only when both lists have the same size and every cached row matches a server
     * row by name and id. Otherwise the cache for this parent is replaced with the server list.
     */
    private List<Column> getColumnsListByLocalOrNet(int parentId, List<Column> netColumns) {
        List<Column> averageColumns = new ArrayList<>();
        if (netColumns != null && netColumns.size() > 0) {
            int sort = 0;
            for (Column column : netColumns
                    ) {
                column.setParentId(parentId);
                column.setSort(sort++);
            }
        }
        ColumnDao columnDao = new ColumnDao();
        // Example: 3 cached rows and 4 server rows differ in size, so the 4 server rows are saved
        // and returned.
        List<Column> localColumns = columnDao.districtQueryAllByParentId(parentId);
        //判断本地数据是否存在
        if (localColumns != null && localColumns.size() > 0) {
            if (netColumns.size() != localColumns.size()) {
                averageColumns.addAll(netColumns);
                //删除原先本地数据，并保存新的有效数据
                columnDao.deleteByParentId(parentId);
                columnDao.saveOrUpdate(netColumns);
            } else {
                //	存在有效的数据
                if (twoListEques(netColumns, localColumns)) {//如果本地数据解决请求到的网络数据是同一个标签
                    averageColumns.addAll(localColumns);
                } else {
                    averageColumns.addAll(netColumns);
                    //删除原先本地数据，并保存新的有效数据
                    columnDao.deleteByParentId(parentId);
                    columnDao.saveOrUpdate(netColumns);
                }
            }

        } else {
            //	删除原先本地数据，并保存新的有效数据
            columnDao.deleteByParentId(parentId);
            columnDao.saveOrUpdate(netColumns);
            //	满足网络请求数据
            averageColumns.addAll(netColumns);
        }
        // The final order comes from Column.compareTo, not from the list that was chosen.
        Collections.sort(averageColumns, new Comparator<Column>() {
            @Override
            public int compare(Column column, Column t1) {

                return column.compareTo(t1);
            }
        });


        return averageColumns;
    }

    /**
     * Counts the local columns that have at least one server column with the same name and id. It
     * returns true only when that count equals the local size, and a size mismatch fails at once.
     */
    private boolean twoListEques(List<Column> netColumns, List<Column> localColumns) {

        if (netColumns.size() != localColumns.size()) {
            return false;
        }
        int sum = 0;
        for (Column dbColumn : localColumns
                ) {
            int dbSum = 0;
            for (Column column : netColumns
                    ) {
                String dbName = dbColumn.getName();
                String netName = column.getName();
                int dbId = dbColumn.getId();
                int netId = column.getId();
                if (dbName.equals(netName) && dbId == netId) {
                    dbSum++;
                }
            }

            // Several matching server rows still count once per local row. So local {A, B} against
            // server {A, A} gives sum 1, which is not 2, and returns false.
            if (dbSum > 0) {
                sum++;
            }
        }
        if (sum == localColumns.size()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Fetches the top-level columns (parent 0) and picks the one whose name is contained in the
     * user's city, then loads that column's children.
     */
    private void getDefaultParentId() {
        Api.getLocalColumnList(AppConfigKeep.getNodeCode(), 0, isHomePage, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    List<Column> netColumns = JsonParser.getChildrenByParentIdByDistrict(result, AppConfigKeep.getNodeCode());
                    if (netColumns == null || netColumns.size() < 1) {
                        return;
                    }
                    boolean isDefault = false;
                    // The loop does not break, so when several names match, the last matching
                    // column wins.
                    for (int i = 0; i < netColumns.size(); i++) {
                        Column column = netColumns.get(i);
                        String columnName = column.getName();
                        String cityName = ConfigKeep.getString("_USER_DISTRICT_CHOOSE_CITY", "");
                        String locationCityName = ConfigKeep.getString("_USER_AREA_LOCATION_CITY", "");
                        // A city the user chose takes priority. Example: a chosen city "East City"
                        // contains the column name "East", so that column is picked.
                        if (!StringUtil.isEmpty(cityName) && cityName.contains(columnName)) {
                            parentName = columnName;
                            parentId = column.getId();
                            isDefault = true;
                        } else if (StringUtil.isEmpty(cityName) && locationCityName.contains(columnName)) {
                            parentName = columnName;
                            parentId = column.getId();
                            isDefault = true;
                        }
                    }

                    // With no match, the first column returned becomes the parent.
                    if (!isDefault) {
                        Column netColumn = netColumns.get(0);
                        parentId = netColumn.getId();
                        parentName = netColumn.getName();
                    }
                    // Runs only after parentId is set, so the child request uses the resolved id.
                    requestData();
                } catch (JSONException e) {
                    e.printStackTrace();
                    reload.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Unlike the same failure in requestData, the pages are left untouched here; only
                // reload is offered, and a reload still uses parentId 0.
                reload.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 获取当前显示的Fragment，适配器为空或没有页面时返回null。
     */
    public Fragment getCurrentFragment() {
        // Returns null before initView has run or while there are no pages.
        if (columnPagerAdapter == null) {
            return null;
        } else {
            if (columnPagerAdapter.getCount() == 0) {
                return null;
            }
        }
        return columnPagerAdapter.getCurrentFragment(viewPager.getCurrentItem());
    }

    /**
     * The current page's default colour, or white when the page is not a NewsListFragment or the
     * adapter does not exist yet.
     */
    public @ColorInt
    int getDefaultColor() {
        if (columnPagerAdapter != null) {
            Fragment item = columnPagerAdapter.getItem(viewPager.getCurrentItem());
            if (item instanceof NewsListFragment) {
                return ((NewsListFragment) item).getDefaultColor();
            }
        }
        return Color.WHITE;
    }

    private void initData() {
    }

    @Subscribe
    public void onSubColumnBannerChanged(OnSubColumnBannerChangedEvent event) {
    }
}
