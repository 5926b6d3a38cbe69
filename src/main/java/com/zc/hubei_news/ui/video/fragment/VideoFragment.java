/*
 * Builds the live/video tab screen: a TabLayout bound to a ViewPager whose pages come from a
 * column list. getColumn fetches the columns and injectFixedColumn puts three fixed columns (live,
 * TV, radio) in front of them. TabPagerAdapter then picks a fragment for each column by its
 * subcolumn flag and content type. The columns field is shared by the fetch callback, the
 * VideoEvent handler and the adapter. EventBus registration in onViewCreated is paired with
 * unregistration in onDestroyView.
 */
package com.zc.hubei_news.ui.video.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Channel;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.common.AppConfigKeep;
import com.zc.hubei_news.event.VideoEvent;
import com.zc.hubei_news.modules.LiveFragment;
import com.zc.hubei_news.ui.audio.AudioListFragment;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.subscribe.ColumnType;
import com.zc.hubei_news.ui.television.fragment.TVListNewFragment;
import com.zc.hubei_news.utils.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 视频tab
 */
@ContentView(R.layout.fragment_video)
public class VideoFragment extends BaseFragment {
    @ViewInject(R.id.column_tab_layout)
    private TabLayout tabLayout;
    @ViewInject(R.id.column_view_pager)
    private ViewPager viewPager;
    @ViewInject(R.id.title)
    private TextView title;
    private TabPagerAdapter pagerAdapter;
    public List<Column> columns;
    /**
     * Filled by getItem, keyed by page position. Child-column and audio pages return early and are
     * not stored here.
     */
    public SparseArray<BaseFragment> fragmentList = new SparseArray<>();
    private String nodeCode;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        // Registration comes after init, so an incoming event always finds viewPager with its
        // adapter set.
        EventBus.getDefault().register(this);
        getColumn();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void init() {
        title.setText("直播");
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Reads TabLayout's private "mTabStrip" field through reflection and gives every tab view
     * width 0 and weight 1, so the tabs share the strip width equally. Start and end margins are
     * in dp and are converted to px. If the field is absent, the exception is printed and the tabs
     * keep their default layout.
     */
    public void setTabLine(TabLayout tabLayout, int start, int end) {
        try {
            Field field = tabLayout.getClass().getDeclaredField("mTabStrip");
            field.setAccessible(true);
            LinearLayout ll_tab = (LinearLayout) field.get(tabLayout);
            //获取 tab 的个数
            int count = ll_tab.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                //设置左右间距
                params.setMarginStart(Utils.dip2px(context, start));
                params.setMarginEnd(Utils.dip2px(context, end));
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEventMainThread(VideoEvent event) {
        // A named event selects the tab whose column name matches. If several match, the last
        // match wins. Without a name, the raw event.index is used.
        if (!TextUtils.isEmpty(event.column)) {
            for (int j = 0; columns != null && j < columns.size(); j++) {
                if (columns.get(j).getName().equals(event.column)) {
                    viewPager.setCurrentItem(j);
                }
            }
        } else {
            // No name was given, so the raw index from the event selects the page directly.
            viewPager.setCurrentItem(event.index);
        }
    }

    private void getColumn() {
        nodeCode = AppConfigKeep.getNodeCode();
        // The node code is read once for the request and stored in nodeCode for the parser.
        Api.listSubscribeColumn(AppConfigKeep.getNodeCode(), "9", new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    columns = JsonParser.listSubscribeColumn(s,nodeCode);
                    // injectFixedColumn adds to the parsed list and stores it in this.columns. For
                    // example, a server list [A, B] becomes [live, TV, radio, A, B].
                    injectFixedColumn(columns);
                    pagerAdapter.setTabColumns(columns);
                    pagerAdapter.notifyDataSetChanged();
                    // Runs after notifyDataSetChanged so that the tab views for the new columns
                    // already exist when their layout is adjusted.
                    setTabLine(tabLayout, 0, 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // With no earlier list, the pager shows only the three fixed tabs. An existing
                // list is handed to the adapter again unchanged, so the fixed columns are not
                // added twice.
                if (columns == null) {
                    injectFixedColumn(columns);
                }
                pagerAdapter.setTabColumns(columns);
                pagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * The fixed columns are inserted at indices 0, 1 and 2, ahead of the server columns. A null
     * argument is replaced by a new list so these tabs still appear. Calling this twice on the
     * same list would add the three columns again.
     */
    private void injectFixedColumn(List<Column> columns) {
        if(columns==null){
            columns = new ArrayList<>();
        }
        //直播
        Column live = new Column();
        live.setName(getString(R.string.home_column_live));
        live.setContentType(4);
        columns.add(0, live);
//电视
        Column tv = new Column();
        tv.setName("电视");
        tv.setContentType(2);
        columns.add(1, tv);
//广播
        Column radio = new Column();
        radio.setName("广播");
        radio.setContentType(3);
        columns.add(2, radio);

        if(this.columns==null){
            this.columns = new ArrayList<>();
        }

        // The list that was passed in, or the new one created for a null argument, becomes the
        // shared columns field.
        this.columns = columns;

    }


    /**
     * 视频fragment适配器
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The same list reference as VideoFragment.columns, assigned through setTabColumns.
         */
        private List<Column> tabColumns;

        public void setTabColumns(List<Column> tabColumns) {
            this.tabColumns = tabColumns;
        }

        public TabPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        //设置fragment 显示的内容
        @Override
        public Fragment getItem(int position) {
            BaseFragment baseFragment;
            Column column = tabColumns.get(position);
            int columnType = column.getContentType();
            //若有子栏目则加载子栏目列表
            if (column.isExistSubcolumn()) {
                return ChildTabFragment.newInstance(column.getId());
            }
            if (columnType == ColumnType.LIVE) {
                baseFragment = TVListNewFragment.newInstance(Channel.TV_VIDEO_LIVE);
            } else if (columnType == ColumnType.RADIO) {
                baseFragment = TVListNewFragment.newInstance(Channel.TV_AUDIO_LIVE);
            } else if (columnType == ColumnType.LIVEROOM) {
                baseFragment = new LiveFragment();
            } else if (columnType == ColumnType.AUDIO) {
                return AudioListFragment.newInstance(column.getId());
            } else {
                baseFragment = VideoListFragment.newInstance(column.getId());
            }
            // The fallback to VideoListFragment.newInstance(0) is used only when the chosen
            // factory returned null.
            if (baseFragment != null) {
                fragmentList.put(position, baseFragment);
                return baseFragment;
            } else {
                return VideoListFragment.newInstance(0);
            }
        }

        @Override
        public int getCount() {
            // Before the first load the adapter has no list, so the pager shows zero pages.
            if(tabColumns ==null){
                return 0;
            }
            return tabColumns.size();
        }

        //添加 tab title
        @Override
        public CharSequence getPageTitle(int position) {
            return tabColumns.get(position).getName();
        }

        //该方法可以刷新fragment
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        //该方法可以刷新fragment
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager discard and rebuild every page on each
            // notifyDataSetChanged, so a new column list replaces all existing tabs.
            return PagerAdapter.POSITION_NONE;
        }
    }

}
