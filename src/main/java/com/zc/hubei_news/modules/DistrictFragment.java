/*
 * Shows one region's news columns as tabs over a ViewPager and lets the user switch region, edit
 * the columns or create shortcuts. The parent region comes from a shortcut bundle, the saved user
 * choice, or a lookup that matches the saved choice or located city against the top-level region
 * list. Once parentId is known, requestData fetches that region's child columns, reconciles them
 * with the local ColumnDao copy and rebuilds the pager adapter over the shared columns list. Page
 * and tab changes post FloatAdColumnChangedEvent with the visible column id, and incoming
 * DistrictChannelEvent jumps to a column. Results from the city picker, the subscription editor
 * and shortcut selection update the region fields and reload.
 */
package com.zc.hubei_news.modules;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.flycotab.listener.OnTabSelectListener;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.ShortcutColumn;
import com.zc.hubei_news.common.AppConfigKeep;
import com.zc.hubei_news.db.ColumnDao;
import com.zc.hubei_news.event.DistrictChannelEvent;
import com.zc.hubei_news.event.FloatAdColumnChangedEvent;
import com.zc.hubei_news.modules.adapter.DistrictPagerAdapter;
import com.zc.hubei_news.modules.view.DistrictSlidingTabLayout;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.district.DistrictSettingActivity;
import com.zc.hubei_news.ui.subscribe.helper.ColumnHelper;
import com.zc.hubei_news.ui.weather.activity.SelectedCityActivity;
import com.zc.hubei_news.utils.L;
import com.zc.hubei_news.utils.ShortcutUtils;

import java.io.Serializable;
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

/**
 * 地区家园：显示各地区信息
 */
@ContentView(R.layout.fragment_district)
public class DistrictFragment extends BaseFragment {

    private static final String TAG = "DistrictFragment";

    /**
     * Shared with every DistrictPagerAdapter built here. It is cleared and refilled in place,
     * never reassigned, because the tab and page listeners look up columns.get(position) on this
     * same instance.
     */
    private List<Column> columns = new ArrayList<>();

    @ViewInject(R.id.column_tab_layout)
    private DistrictSlidingTabLayout tabLayout;

    @ViewInject(R.id.column_view_pager)
    private ViewPager viewPager;

    private DistrictPagerAdapter columnPagerAdapter;

    @ViewInject(R.id.title)
    private TextView titleTV;

    /**
     * After onActivityCreated, 0 means no region is chosen (the ConfigKeep default), which
     * triggers getDefaultParentId instead of requestData.
     */
    private int parentId = -1;
    private String parentName;
    private String parentIntro;
    /**
     * Cached only by requestData; the API calls read AppConfigKeep.getNodeCode() again rather than
     * this field.
     */
    private String nodeCode;

    /**
     * The address code is used by titleClick and the select code by onActivityResult via update.
     * The subscribe code is started from the host activity, not the fragment.
     */
    private static final int REQUEST_CODE_UPDATE_ADRESS = 2000;
    public static final int REQUEST_CODE_UPDATE_SUBCRIBE = 1000;
    public static final int REQUEST_CODE_SELECT_SUBSCRIBE = 3000;

    @ViewInject(R.id.btn_reload)
    private TextView reload;
    @ViewInject(R.id.ll_tab)
    private View ll_tab;

    @ViewInject(R.id.btn_setting)
    private JImageView btnSetting;

    //多包定制关联打开内容
    private ShortcutColumn shortcutColumn;

    /**
     * Last city passed to updateByLocation, used to skip repeat lookups; getDefaultParentId fills
     * it from the saved location when empty.
     */
    private String mLocationCity;
    /**
     * True only while the getDefaultParentId request is in flight; onSuccess and onError clear it.
     */
    private boolean isInRequest = false;

    @ViewInject(R.id.top)
    private RelativeLayout top;


    /**
     * Android recreates fragments through a public no-argument constructor, so this must stay.
     */
    public DistrictFragment() {
    }

    /**
     * 更新定位栏目切换
     */
    public void updateByLocation(String cityName) {

        // Content opened from a shortcut keeps its own region, so location changes are ignored.
        if (shortcutColumn !=null){

            return;
        }else if (!TextUtils.isEmpty(ConfigKeep.getString("_USER_DISTRICT_CHOOSE_CITY", "")))
        {
            // A region the user picked explicitly wins over the located city.
            return;
        }
        else {

            // Only a changed city with no lookup running starts a new one; calling twice with the
            // same name triggers a single lookup.
            if (!isInRequest && !TextUtils.equals(mLocationCity, cityName)) {
                mLocationCity = cityName;
                getDefaultParentId();
            }
        }
    }

    @Subscribe
    public void onDistrictChannelEvent(DistrictChannelEvent event) {
        // Events can arrive before columns load or after views are gone, so both cases are
        // ignored.
        if (columns.isEmpty()) return;
        if (viewPager == null) return;
        int index = ColumnHelper.indexColumn(columns, event.getColumn().getId());
        // A negative index means the event's column is not in this region's list.
        if (index < 0) return;
        // Skipping an unchanged index avoids a redundant page selection.
        if (viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so subscribers are active for the whole
        // fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView installs listeners and an adapter over the still-empty columns list before any
        // request can fill it.
        initView();
        initData();

        // A shortcut supplied through update before this point replaces the saved choice for the
        // region fields.
        if (shortcutColumn == null) {
            parentName = ConfigKeep.getString("_USER_DISTRICT_CHOOSE_CITY", "");
            parentId = ConfigKeep.getInt("_USER_DISTRICT_CHOOSE_CITY_ID", 0);
            parentIntro = ConfigKeep.getString("_USER_DISTRICT_CHOOSE_CITY_INTRO", "");
        } else {
            parentName = shortcutColumn.getParentName();
            parentId = shortcutColumn.getParentId();
            parentIntro = shortcutColumn.getParentIntro();
        }

        // An id of 0 means nothing was saved or supplied, so the default region is looked up
        // first; the title is set after that lookup.
        if (parentId == 0) {
            getDefaultParentId();
        } else {
            //设置标题
            titleTV.setText(parentName + "");
            requestData();
        }

    }

    private void updateTabArrow(int position) {
        updateTabArrow(position, false);
    }

    /**
     * isCurrent is passed through to ShortcutUtils to mark the arrow; it does nothing while
     * detached or before columns load.
     */
    private void updateTabArrow(int position, boolean isCurrent) {
        if (!isAdded()) return;
        if (columns == null || columns.isEmpty()) return;
        ShortcutUtils.updateTabArrow(requireContext(), tabLayout, position, isCurrent);
    }

    private void initView() {
        btnSetting.setVisibility(View.VISIBLE);

        // Tab clicks dismiss any open shortcut hint and report the tapped column's id for the
        // floating ad.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ShortcutUtils.dismissCreateHint();
                EventBus.getDefault().post(FloatAdColumnChangedEvent.buildDistrict(columns.get(position).getId()));
            }

            @Override
            public void onTabReselect(final int position) {
                // Reselecting a tab offers share or shortcut creation for that column when
                // ShortcutUtils allows it; the callback refreshes that tab's arrow.
                Column column = columns.get(position);
                if (!ShortcutUtils.canShareAndShortcut(column)) return;
                ShortcutColumn shortcutColumn = buildShortcutColumn(column, false);
                ShortcutUtils.showCreateHint(context, tabLayout, shortcutColumn,
                        new ShortcutUtils.OnShareOrShortcutStatusChangedListener(position) {
                            @Override
                            public void onShareOrShortcutStatusChanged(int position, boolean canRemove) {
                                updateTabArrow(position, canRemove);
                            }
                        });
            }
        });

        // Swipes and programmatic page changes report the new column and refresh the arrow for the
        // new position.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                EventBus.getDefault().post(FloatAdColumnChangedEvent.buildDistrict(columns.get(position).getId()));
                updateTabArrow(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The first adapter wraps an empty or pre-existing list; every later load builds a new
        // adapter instead of notifying this one.
        columnPagerAdapter = new DistrictPagerAdapter(getChildFragmentManager(), columns);
        columnPagerAdapter.setShortcutColumn(shortcutColumn);
        columnPagerAdapter.setisHompePage(false);
        viewPager.setAdapter(columnPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        updateTabArrow(viewPager.getCurrentItem());
    }

    /**
     * Combines the parent region with a column into a ShortcutColumn. With isCurrent it also asks
     * the visible DistrictSubFragment for its selected sub-column, whose id, name and intro are
     * stored, the intro replacing the column's.
     */
    private ShortcutColumn buildShortcutColumn(Column column, boolean isCurrent) {
        ShortcutColumn shortcutColumn = new ShortcutColumn();
        shortcutColumn.setParentId(parentId);
        shortcutColumn.setParentName(parentName);
        shortcutColumn.setParentIntro(parentIntro);

        if (column != null) {
            shortcutColumn.setColumnId(column.getId());
            shortcutColumn.setColumnName(column.getName());
            shortcutColumn.setColumnIntro(column.getIntro());
        }
        if (isCurrent) {
            int currentItem = viewPager.getCurrentItem();
            int count = columnPagerAdapter.getCount();
            // The bounds check skips the sub-column lookup when the adapter is empty (count 0).
            if (currentItem >= 0 && currentItem < count) {
                DistrictSubFragment subFragment = (DistrictSubFragment) columnPagerAdapter.getItem(currentItem);
                Column currentColumn = subFragment.getCurrentColumn();
                if (currentColumn != null) {
                    shortcutColumn.setSubColumnId(currentColumn.getId());
                    shortcutColumn.setSubColumnName(currentColumn.getName());
                    shortcutColumn.setColumnIntro(currentColumn.getIntro());
                }
            }
        }
        return shortcutColumn;
    }

    @Event(R.id.btn_setting)
    private void onClickSetting(View view) {
        // The setting screen gets the current column plus its visible sub-column.
        ShortcutColumn shortcutColumn = buildShortcutColumn(getCurrentColumn(), true);
        DistrictSettingActivity.start(requireContext(), shortcutColumn);
    }

    public Column getCurrentColumn() {
        // Returns null when nothing is loaded or the pager index lies past the list.
        if (columns.isEmpty()) return null;
        int currentItem = viewPager.getCurrentItem();
        if (currentItem >= columns.size()) return null;
        return columns.get(currentItem);
    }


    @Event(R.id.btn_reload)
    private void onClickReload(View v) {
        // Retries the column request for the current parentId.
        requestData();
    }

    private void requestData() {
        // Reload is hidden before each attempt and shown again only on parse failure or network
        // error.
        if (reload != null) {
            reload.setVisibility(View.GONE);
        }

        nodeCode = AppConfigKeep.getNodeCode();
        // With no node code nothing is requested and reload stays hidden.
        if (TextUtils.isEmpty(nodeCode)) {
            L.w(TAG, "nodeCode is empty");
            return;
        }
        Api.getLocalColumnList(AppConfigKeep.getNodeCode(), parentId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    List<Column> childrenByParentIdByDistrict = JsonParser.getChildrenByParentIdByDistrict(result, AppConfigKeep.getNodeCode());

                    //没有二级栏目，用父栏目作为默认栏目
                    if (childrenByParentIdByDistrict == null || childrenByParentIdByDistrict.isEmpty()) {
                        //隐藏二级栏目tab
                        ll_tab.setVisibility(View.GONE);
                        // The placeholder reuses the parent's id and intro, so the single page
                        // shows the parent region's own content.
                        Column parentColumn = new Column();
                        parentColumn.setName("默认栏目");
                        parentColumn.setId(parentId);
                        parentColumn.setIntro(parentIntro);
                        parentColumn.setContentType(0);
                        columns.clear();
                        columns.addAll(Collections.singleton(parentColumn));
                        // The adapter is recreated rather than notified, so the pager drops pages
                        // built for the old list.
                        columnPagerAdapter = new DistrictPagerAdapter(getChildFragmentManager(), columns);
                        columnPagerAdapter.setShortcutColumn(shortcutColumn);
                        columnPagerAdapter.setisHompePage(false);
                        viewPager.setAdapter(columnPagerAdapter);
                        tabLayout.setupWithViewPager(viewPager);
                        // If the pager already sits on 0, setCurrentItem posts the ad event itself
                        // because onPageSelected will not fire.
                        setCurrentItem(0);
                        updateTabArrow(viewPager.getCurrentItem());
                        return;
                    } else {
                        //显示二级栏目tab
                        ll_tab.setVisibility(View.VISIBLE);
                        // Returns the local copy when it matches the network list, else the
                        // network list after overwriting the local copy.
                        List<Column> columnsList = getColumnsListByLocalOrNet(parentId, childrenByParentIdByDistrict);
                        columns.clear();
                        columns.addAll(columnsList);
                        columnPagerAdapter = new DistrictPagerAdapter(getChildFragmentManager(), columns);
                        columnPagerAdapter.setShortcutColumn(shortcutColumn);
                        columnPagerAdapter.setisHompePage(false);
                        viewPager.setAdapter(columnPagerAdapter);
                        tabLayout.setupWithViewPager(viewPager);
                        // A shortcut's column is preselected by id; otherwise the first tab is
                        // selected.
                        if (!columns.isEmpty() && shortcutColumn != null) {
                            int columnId = shortcutColumn.getColumnId();
                            int selectedIndex = ShortcutUtils.indexColumn(columns, columnId);
                            setCurrentItem(selectedIndex);
                        } else {
                            setCurrentItem(0);
                        }
                        updateTabArrow(viewPager.getCurrentItem());
                    }

                } catch (JSONException e) {
                    // A parse failure leaves the previous columns and adapter in place and offers
                    // a reload.
                    e.printStackTrace();
                    if (reload != null) {
                        reload.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Views are touched only while the fragment is attached, since the callback can
                // arrive after it is detached.
                if (!(getContext() == null || !isAdded())) {
                    // On error the pager is emptied so no stale region remains.
                    columns.clear();
                    columnPagerAdapter = new DistrictPagerAdapter(getChildFragmentManager(), columns);
                    columnPagerAdapter.setShortcutColumn(shortcutColumn);
                    columnPagerAdapter.setisHompePage(false);
                    viewPager.setAdapter(columnPagerAdapter);
                    tabLayout.setupWithViewPager(viewPager);
                    updateTabArrow(viewPager.getCurrentItem());
                    // With the list empty, setCurrentItem returns at once because 0 is not below
                    // size 0.
                    setCurrentItem(0);
                    reload.setVisibility(View.VISIBLE);
                }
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
     * Ignores indexes at or past the list end. Example: the pager is on 0 and this is called with
     * 0, so no page change happens and the event for columns[0] is posted directly instead.
     */
    private void setCurrentItem(int currentItem) {
        if (viewPager == null) return;
        if (columns == null || currentItem >= columns.size()) return;
        if (viewPager.getCurrentItem() != currentItem) {
            viewPager.setCurrentItem(currentItem);
        } else {
            Column column = columns.get(currentItem);
            int columnId = column.getId();
            EventBus.getDefault().post(FloatAdColumnChangedEvent.buildDistrict(columnId));
        }
    }


    /**
     * 根据本地和网络数据返回最终结果
     *
     * @param parentColumnID
     * @param columnsNetLav
     */
    private List<Column> getColumnsListByLocalOrNet(int parentColumnID, List<Column> columnsNetLav) {
        // Network columns are stamped with the parent id and a sort value in network order; three
        // network columns get sort 0, 1 and 2.
        List<Column> retLst = new ArrayList<>();

        if (columnsNetLav != null && columnsNetLav.size() > 0) {
            int j = 0;
            for (Column column : columnsNetLav
            ) {
                column.setParentId(parentColumnID);
                column.setSort(j++);
            }
        }

        // The local copy for this parent decides whether network data is saved and which list is
        // returned.
        ColumnDao columnDao = new ColumnDao();
        List<Column> columnsLocalLav = columnDao.districtQueryAllByParentId(parentColumnID);

        // The callers pass only a non-empty network list, so the size calls below need no null
        // check.
        if (null != columnsLocalLav && columnsLocalLav.size() > 0) {
            //校验网络与本地数据是否一致
            if (columnsNetLav.size() != columnsLocalLav.size()) {
                //如果不一致就取网络的覆盖本地
                retLst.addAll(columnsNetLav);
                //删除本地该父栏目下所有子栏目
                columnDao.deleteByParentId(parentColumnID);
                //添加网络结果
                columnDao.saveOrUpdate(columnsNetLav);
            } else {
                // Same-sized lists still need a content check; on a match the local list, with its
                // own sort values, is returned.
                if (twoListEques(columnsNetLav, columnsLocalLav)) {
                    //如果一致,用本地数据
                    retLst.addAll(columnsLocalLav);
                } else {
                    //如果不一致就取网络的覆盖本地
                    retLst.addAll(columnsNetLav);
                    //删除本地该父栏目下所有子栏目
                    columnDao.deleteByParentId(parentColumnID);
                    //添加网络结果
                    columnDao.saveOrUpdate(columnsNetLav);
                }
            }
        } else {
            //如果没有数据就存网络结果
            columnDao.deleteByParentId(parentColumnID);
            // No local copy yet: any stale rows for this parent are deleted, then the network list
            // is stored and returned.
            columnDao.saveOrUpdate(columnsNetLav);
            retLst.addAll(columnsNetLav);
        }
        // The result is ordered by Column.compareTo whichever list was chosen.
        Collections.sort(retLst, new Comparator<Column>() {
            @Override
            public int compare(Column o1, Column o2) {
                return o1.compareTo(o2);
            }
        });
        return retLst;
    }


    /**
     * True when both lists have the same size and each local column has a network column with
     * equal name, id and isExistSubcolumn. Order is ignored: local [A(1), B(2)] and network [B(2),
     * A(1)] match.
     */
    private boolean twoListEques(List<Column> columnsNetLav, List<Column> columnsLocalLav) {
        boolean bSame = false;

        if (columnsNetLav.size() != columnsLocalLav.size()) return bSame;

        int matchSize = 0;

        //此处得遍历对比
        for (Column column : columnsLocalLav
        ) {
            // Several local entries can match the same network entry, so this checks membership
            // rather than one-to-one pairing.
            int findCount = 0;

            for (Column ncolumn : columnsNetLav
            ) {
                // The local name must be non-null, because equals is called on it.
                String localColumnName = column.getName();
                String netColumnName = ncolumn.getName();
                int localColumnID = column.getId();
                int netcolumnID = ncolumn.getId();
                boolean isExistColumn = column.isExistSubcolumn();
                boolean isNetExistColumn = ncolumn.isExistSubcolumn();
                if (localColumnName.equals(netColumnName) &&
                        localColumnID == netcolumnID &&
                        isExistColumn == isNetExistColumn) {
                    findCount++;
                }
            }

            if (findCount > 0) matchSize++;

        }

        if (matchSize == columnsLocalLav.size()) {
            //相等
            bSame = true;
        }
        return bSame;
    }

    @Event(R.id.title)
    private void titleClick(View view) {
        // Opens the city picker with the current region; the answer returns under
        // REQUEST_CODE_UPDATE_ADRESS.
        Intent intent = new Intent(getContext(), SelectedCityActivity.class);
        intent.putExtra("title_name", parentName);
        intent.putExtra("parentId", parentId);
        startActivityForResult(intent, REQUEST_CODE_UPDATE_ADRESS);
    }

    @Event(R.id.title_right_btn)
    private void districtSubscribe(View view) {
        Intent intent = new Intent(getContext(), DistrictSubscribeActivity.class);
        // The shared columns list is handed over as the editor's starting data.
        intent.putExtra("data", (Serializable) columns);
        // Started through the host activity with a slide-up transition.
        getLifecycleActivity().startActivityForResult(intent, REQUEST_CODE_UPDATE_SUBCRIBE);
        getLifecycleActivity().overridePendingTransition(R.anim.base_slide_up_in, R.anim.base_slide_up_out);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked city updates the fields and is saved to ConfigKeep, so later onActivityCreated
        // and updateByLocation calls use it before the columns reload.
        if (requestCode == REQUEST_CODE_UPDATE_ADRESS) {//地址发生变化
            if (resultCode == Activity.RESULT_OK) {//执行成功
                if (null != data) {
                    parentName = data.getStringExtra("title_name");
                    parentId = data.getIntExtra("parentId", 0);
                    parentIntro = data.getStringExtra("parentIntro");
                    //设置标题
                    titleTV.setText(parentName + "");
                    //更新选中城市
                    ConfigKeep.putString("_USER_DISTRICT_CHOOSE_CITY", parentName);
                    ConfigKeep.putInt("_USER_DISTRICT_CHOOSE_CITY_ID", parentId);
                    ConfigKeep.putString("_USER_DISTRICT_CHOOSE_CITY_INTRO", parentIntro);
                    //根据地址更新栏目
                    requestData();
                }
            } else {//执行错误
                Log.i(TAG, "调用解决方案发生错误");
            }
        } else if (requestCode == REQUEST_CODE_UPDATE_SUBCRIBE) {//我的订阅内容发生变化
            if (resultCode == Activity.RESULT_OK) {//执行成功
                if (null != data) {
                    if (getContext() == null || !isAdded()) return;
                    // The edited list replaces the shared list, the pager is rebuilt, and the
                    // column named in the result is reselected by id when present.
                    List<Column> newColumns = (List<Column>) data.getSerializableExtra("intent.extra.RESULT");
                    //更新columns
                    columns.clear();
                    columns.addAll(newColumns);
                    //更新pageAdapter
                    columnPagerAdapter = new DistrictPagerAdapter(getChildFragmentManager(), columns);
                    columnPagerAdapter.setShortcutColumn(shortcutColumn);
                    columnPagerAdapter.setisHompePage(false);
                    viewPager.setAdapter(columnPagerAdapter);
                    tabLayout.setupWithViewPager(viewPager);
                    if (data.hasExtra("intent.extra.current_column")) {
                        Column column = (Column) data.getSerializableExtra("intent.extra.current_column");
                        if (column != null) {
                            int id = column.getId();
                            for (int i = 0; i < columns.size(); i++) {
                                if (id == columns.get(i).getId()) {
                                    setCurrentItem(i);
                                    break;
                                }
                            }
                        }
                    }
                    // Refreshes the arrow for whichever page is current after the rebuild.
                    updateTabArrow(viewPager.getCurrentItem());
                }
            } else {//执行错误
                Log.i(TAG, "调用解决方案发生错误");
            }
        } else if (requestCode == REQUEST_CODE_SELECT_SUBSCRIBE) {
            // A chosen shortcut replaces the region and reloads through update.
            if (resultCode != Activity.RESULT_OK) return;
            Bundle bundle = data.getExtras();
            update(bundle, true);
        }
    }

    /**
     * 获取默认地区：优先用户选择的城市，其次定位城市，否则取第一条数据
     */
    private void getDefaultParentId() {
        // Fetches the top-level region list (parent id 0). The saved choice matches when its name
        // contains a column name; otherwise, with no saved choice, the located city matches when
        // it starts with a column name's first two characters. The loop does not stop, so the last
        // match wins, and with no match the first region is used.
        isInRequest = true;
        Api.getLocalColumnList(AppConfigKeep.getNodeCode(), 0, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                isInRequest = false;
                try {
                    List<Column> childrenByParentIdByDistrict = JsonParser.getChildrenByParentIdByDistrict(result, AppConfigKeep.getNodeCode());
                    // An empty list ends the lookup silently: no title, no column request.
                    if (childrenByParentIdByDistrict == null || childrenByParentIdByDistrict.size() < 1) {
                        return;
                    }

                    // This local shadows the field, so the field is written through
                    // DistrictFragment.this.
                    String parentName = ConfigKeep.getString("_USER_DISTRICT_CHOOSE_CITY", "");
                    boolean hasUserSelectName = false;
                    if (TextUtils.isEmpty(mLocationCity)) {
                        mLocationCity = ConfigKeep.getString("_USER_AREA_LOCATION_CITY", "");
                    }
                    for (int i = 0; i < childrenByParentIdByDistrict.size(); i++) {
                        Column column = childrenByParentIdByDistrict.get(i);
                        String columnName = column.getName();
                        //优先判断用户选择
                        if (!StringUtil.isEmpty(parentName) && parentName.contains(columnName)) {
                            DistrictFragment.this.parentName = columnName;
                            parentId = column.getId();
                            parentIntro = column.getIntro();
                            hasUserSelectName = true;
                            Log.e(TAG, "onSuccess:有用户选择的城市 ");
                            continue;
                        }
                        //然后用户定位
                        if (StringUtil.isEmpty(parentName) && mLocationCity.startsWith(columnName.substring(0, 2))) {
                            DistrictFragment.this.parentName = columnName;
                            parentId = column.getId();
                            parentIntro = column.getIntro();
                            hasUserSelectName = true;
                            Log.e(TAG, "onSuccess:有用户定位的城市 ");
                        }
                    }

                    //用第一个城市兜底
                    if (!hasUserSelectName) {
                        Log.e(TAG, "onSuccess:都没有 ");
                        Column column = childrenByParentIdByDistrict.get(0);
                        parentId = column.getId();
                        DistrictFragment.this.parentName = column.getName();
                        parentIntro = column.getIntro();
                    }
                    // The title and column request always follow the chosen region, including the
                    // fallback.
                    titleTV.setText(DistrictFragment.this.parentName + "");
                    requestData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed lookup leaves parentId unchanged and offers a reload.
                isInRequest = false;
                if (reload != null) {
                    reload.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public boolean immersionBarEnabled() {
        // Turns on ImmersionBar handling for this fragment so initImmersionBar is applied.
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Dark status bar icons; the top bar is treated as the title bar so it sits below the
        // status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(top)
                .init();
    }

    /**
     * Reads a ShortcutColumn from the bundle; null leaves the current region unchanged. With
     * reload false the values are only stored, so onActivityCreated later picks them up, and
     * adapters receive the shortcut only when rebuilt.
     */
    public void update(Bundle bundle, boolean reload) {
        shortcutColumn = ShortcutUtils.getShortcutColumnFromShortcut(bundle);
        if (shortcutColumn == null) return;
        parentId = shortcutColumn.getParentId();
        parentIntro = shortcutColumn.getParentIntro();
        String parentName = shortcutColumn.getParentName();
        this.parentName = parentName;
        if (reload) {
            if (titleTV != null) {
                titleTV.setText(parentName);
            }
            requestData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) return;
        if (viewPager == null) return;
        if (columns == null || columns.isEmpty()) return;
        EventBus.getDefault().post(FloatAdColumnChangedEvent.buildDistrict(columns.get(viewPager.getCurrentItem()).getId()));
    }

}
