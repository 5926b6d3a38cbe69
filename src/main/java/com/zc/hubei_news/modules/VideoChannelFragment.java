/*
 * Hosts a tabbed video section: a ViewPager driven by LiveChannelAdapter and mirrored by a
 * TabLayout, with its pages taken from the columns list. The list starts with the two fixed
 * DEFAULT_COLUMNS. requestVideoColumns appends the server's columns and rebuilds the tabs only
 * when CollectionUtils.compare reports a difference. Selecting a tab or page recolours the tabs,
 * toggles the search entry and shadow, posts a float-ad event and releases video players; update
 * then adjusts the status bar, the floating audio player, the child page and MainActivity's tab
 * bar. EventBus registration lasts from onViewCreated to onDestroyView, letting VideoEvent and
 * VideoTabEvent switch pages.
 */
package com.zc.hubei_news.modules;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lzx.starrysky.StarrySky;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.event.FloatAdColumnChangedEvent;
import com.zc.hubei_news.event.VideoEvent;
import com.zc.hubei_news.event.VideoTabEvent;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.search.activity.VideoSearchActivity;
import com.zc.hubei_news.ui.shortVideo.ColumnShortVideoPagerFragment;
import com.zc.hubei_news.ui.shortVideo.ShortVideoPagerFragment;
import com.zc.hubei_news.ui.shortVideo.interfaces.OnShortVideoShowParentNavListener;
import com.zc.hubei_news.ui.subscribe.ColumnType;
import com.zc.hubei_news.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;

/**
 * Implements OnShortVideoShowParentNavListener so a short-video child page can hide or show this
 * fragment's tab bar through onShortVideoShowParentNav.
 */
public class VideoChannelFragment extends JBaseFragment implements OnShortVideoShowParentNavListener {

    private static final int INDEX_SHORT_VIDEO = 0;
    private static final int INDEX_COLUMN_SHORT_VIDEO = 3;
    private LinearLayout topLayout;
    private TextView title;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private View bgShadow;
    private View tab_layout;
    private LiveChannelAdapter pagerAdapter;
    public SparseArray<Fragment> fragmentList = new SparseArray<>();

    /**
     * 数据列表
     */
    public List<Column> columns;

    private View videoSearch;
    private View videoSearchTouch;

    /**
     * 直播、短视频固定列表
     */
    private static final List<Column> DEFAULT_COLUMNS = new ArrayList<>();

    static {
        //直播
        Column columnLive = new Column();
        // These two entries are copied in order into columns by injectFixedColumn, so they always
        // occupy pages 0 and 1 ahead of any fetched column.
        columnLive.setName("直播");
        columnLive.setId(22);
        columnLive.setContentType(4);
        DEFAULT_COLUMNS.add(columnLive);

        //短视频栏目
        Column column = new Column();
        // No id is set here, so this column keeps whatever default id Column gives it.
        column.setName("短视频");
        column.setContentType(18);
        DEFAULT_COLUMNS.add(column);
    }

    @Override
    protected void initEventAndData() {

        // All views are looked up before init() runs, because init and its tab listener use
        // viewPager, tabLayout, bgShadow and the search views straight away.
        tab_layout = findViewById(R.id.tab_layout);
        tabLayout = (TabLayout) findViewById(R.id.column_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.column_view_pager);
        bgShadow = findViewById(R.id.bg_shadow);

        videoSearch = findViewById(R.id.video_search);
        videoSearchTouch = findViewById(R.id.video_search_touch);
        // The touch target is enabled only while the plain short-video tab is selected, so this
        // click can only open the search screen from that tab.
        videoSearchTouch.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), VideoSearchActivity.class));
            ClickTracker.trackViewOnClick(v);
        });

        init();
    }

    /**
     * True for either kind of short-video column; callers use it to choose the white-on-dark
     * styling and the status-bar font.
     */
    private boolean isInShortVideo(int position) {
        return isShortVideoSelected(position) || isColumnShortVideoSelected(position);
    }

    /**
     * Null, empty and out-of-range positions all give false instead of throwing; for example, with
     * two columns and position 3 the size check returns false.
     */
    private boolean isShortVideoSelected(int position) {
        if (columns != null && !columns.isEmpty()) {
            if (columns.size() <= position) {
                return false;
            }
            return columns.get(position).getContentType() == ColumnType.SHORT_VIDEO;
        }
        return false;
    }

    /**
     * Same bounds rules as isShortVideoSelected, but it matches ColumnType.COLUMN_SHORT_VIDEO.
     */
    private boolean isColumnShortVideoSelected(int position) {
        if (columns != null && !columns.isEmpty()) {
            if (columns.size() <= position) {
                return false;
            }
            return columns.get(position).getContentType() == ColumnType.COLUMN_SHORT_VIDEO;
        }
        return false;
    }

    private void init() {
        // columns must hold the fixed entries before it is passed to the adapter, or the pager
        // would start with no pages.
        injectFixedColumn();

        pagerAdapter = new LiveChannelAdapter(getChildFragmentManager());
        pagerAdapter.setTabColumns(columns);
        viewPager.setAdapter(pagerAdapter);
        // Starting limit only; once the column fetch succeeds it is raised to the full column
        // count.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Short-video tabs get white text and a white indicator plus the shadow; every
                // other tab gets black text and a red indicator with no shadow.
                boolean shortVideoSelected = isInShortVideo(tab.getPosition());
                int normalColor = getResources().getColor(shortVideoSelected ? R.color.video_tab_text_color_normal_white : R.color.video_tab_text_color_normal_black);
                int checkedColor = getResources().getColor(shortVideoSelected ? R.color.video_tab_text_color_checked_white : R.color.video_tab_text_color_checked_black);
                int indicatorColor = getResources().getColor(shortVideoSelected ? R.color.video_tab_indicator_color_white : R.color.video_tab_indicator_color_red_end);
                tabLayout.setTabTextColors(normalColor, checkedColor);
                tabLayout.setSelectedTabIndicatorColor(indicatorColor);
                bgShadow.setVisibility(shortVideoSelected ? View.VISIBLE : View.GONE);
                // Search is offered only on the plain short-video tab, not on column short-video
                // tabs, so it is checked separately from shortVideoSelected.
                boolean videoTab = isShortVideoSelected(tab.getPosition());
                videoSearch.setVisibility(videoTab ? View.VISIBLE : View.INVISIBLE);
                videoSearchTouch.setEnabled(videoTab);

                // Tells float-ad listeners which column is now showing, using the adapter's ad
                // column id for that position.
                EventBus.getDefault().post(FloatAdColumnChangedEvent.buildVideo(pagerAdapter.getFloatAdColumnId(tab.getPosition())));
                ClickTracker.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The page being left is told it is no longer visible, so a short-video child can
                // stop its content before the next page takes over.
                notifyParentInVisible(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every GSY player is released on each page change, so a video started on the
                // previous page does not keep playing.
                GSYVideoManager.releaseAllVideos();

                EventBus.getDefault().post(FloatAdColumnChangedEvent.buildVideo(
                        pagerAdapter.getFloatAdColumnId(position)));
                // Applies the status bar, audio float, child visibility and MainActivity tab-bar
                // changes for the new page.
                update(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Opens on page 1, the second fixed column (短视频), rather than the pager's default of page
        // 0.
        if (viewPager.getCurrentItem() != 1) {
            viewPager.setCurrentItem(1);
        }
        // Sets the search entry state directly for the starting page instead of leaving it to the
        // tab listener.
        boolean selectShortVideo = isShortVideoSelected(viewPager.getCurrentItem());
        videoSearch.setVisibility(selectShortVideo ? View.VISIBLE : View.INVISIBLE);
        videoSearchTouch.setEnabled(selectShortVideo);
        // The fetched columns arrive asynchronously, and the tab list grows only when that
        // callback succeeds.
        requestVideoColumns();
    }

    /**
     * Refills the existing list instead of replacing it, so the reference already handed to the
     * adapter is reused; afterwards the list holds exactly the fixed columns, in order.
     */
    private void injectFixedColumn() {
        if (columns == null) {
            columns = new ArrayList<>();
        } else {
            columns.clear();
        }
        columns.addAll(DEFAULT_COLUMNS);
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Short-video pages get light status-bar text, and all other pages get dark text.
        boolean shortVideoSelected = isInShortVideo(viewPager.getCurrentItem());
        ImmersionBar.with(this).titleBar(R.id.status_bar_view)
                .statusBarDarkFont(!shortVideoSelected)
                .keyboardEnable(false).init();
    }

    /**
     * Public refresh: reapplies the current page's state when the view exists (viewPager is null
     * before then), and always re-requests the columns.
     */
    public void update() {
        if (viewPager != null) {
            update(viewPager.getCurrentItem());
        }
        requestVideoColumns();
    }

    private void update(int position) {
        // The host must be MainActivity; any other activity makes this cast throw.
        MainActivity activity = ((MainActivity) requireActivity());

        // Nothing happens unless MainActivity reports its video tab as selected, so hidden updates
        // do not touch the status bar or the audio player.
        if (activity.isSelectVideo()) {
            initImmersionBar();

            boolean selectShortVideo = isShortVideoSelected(position);
            boolean selectColumShortVideo = isColumnShortVideoSelected(position);
            boolean shortVideo = selectShortVideo || selectColumShortVideo;
            // The floating audio player is handled before the child page is activated, so music is
            // paused before short-video playback can start.
            handlerAudioFloat(activity, shortVideo);

            if (selectShortVideo) {
                // The cast assumes the adapter returns a ShortVideoPagerFragment for a short-video
                // column; the column branch below checks the type first.
                ShortVideoPagerFragment videoFragment = (ShortVideoPagerFragment) pagerAdapter.getItem(position);
                videoFragment.onParentVisibilityChanged(true);
                videoFragment.updateVideoDetailFragment();
            } else if (selectColumShortVideo) {
                Fragment item = pagerAdapter.getItem(position);
                if (item instanceof ColumnShortVideoPagerFragment) {
                    ColumnShortVideoPagerFragment columnFragment = (ColumnShortVideoPagerFragment) item;
                    columnFragment.onParentVisibilityChanged(true);
                    columnFragment.updateVideoDetailFragment();
                }
            }

            // Lets MainActivity restyle its own tab bar for short-video or normal pages.
            activity.updateTabLayout(shortVideo, true);
        }
    }

    /**
     * With no audio float, it is dismissed. Otherwise, if the activity is not finishing: on short
     * video, any playing music is paused and the float dismissed; elsewhere the float is shown if
     * music is playing or paused, and dismissed if it is stopped.
     */
    private void handlerAudioFloat(MainActivity activity, boolean shortVideo) {
        if (activity.hasAudioFloat()) {
            boolean playing = StarrySky.with().isPlaying();
            boolean paused = StarrySky.with().isPaused();
            //切换页签时处理
            if (!activity.isFinishing()) {
                if (shortVideo) {
                    if (playing) {
                        StarrySky.with().pauseMusic();
                    }
                    FloatAudioManager.getInstance().dismissFloat(activity);
                } else if (playing || paused) {
                    FloatAudioManager.getInstance().showFloat(activity);
                } else {
                    FloatAudioManager.getInstance().dismissFloat(activity);
                }
            }
        } else {
            FloatAudioManager.getInstance().dismissFloat(activity);
        }
    }

    public void onResume() {
        super.onResume();
        // The current child counts as visible only when the user-visible hint is set and the
        // fragment is not hidden.
        notifyCurrentChildVisibility(getUserVisibleHint() && !isHidden());
    }

    /**
     * Gives false without a host, with a host other than MainActivity, or while this fragment is
     * not visible; only then is the current page checked.
     */
    public boolean isSelectShortVideo() {
        if (getLifecycleActivity() == null) {
            return false;
        }
        if (!(getLifecycleActivity() instanceof MainActivity)) {
            return false;
        }
        if (!isVisible()) {
            return false;
        }
        return isShortVideoSelected(viewPager.getCurrentItem());
    }

    /**
     * Same guards as isSelectShortVideo, applied to column short-video pages.
     */
    public boolean isSelectColumnShortVideo() {
        if (getLifecycleActivity() == null) {
            return false;
        }
        if (!(getLifecycleActivity() instanceof MainActivity)) {
            return false;
        }
        if (!isVisible()) {
            return false;
        }
        return isColumnShortVideoSelected(viewPager.getCurrentItem());
    }

    @Override
    protected int getLayout() {
        return R.layout.jingbo_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registration is paired with the unregister in onDestroyView, so event handlers run only
        // while the views they use exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(VideoEvent event) {
        // Looks the column up by name; every match moves the pager, so with duplicate names the
        // last match wins. Without a name, event.index is used as the page.
        if (!TextUtils.isEmpty(event.column)) {
            for (int i = 0; i < columns.size(); i++) {
                if (columns.get(i).getName().equals(event.column)) {
                    viewPager.setCurrentItem(i);
                }
            }
        } else {
            viewPager.setCurrentItem(event.index);
        }
    }

    private List<Column> initColumnList() {
        List<Column> columnList = new ArrayList<>();
        Column column = new Column();
        column.setName("心理微课1");
        column.setId(1484);
        column.setContentType(99);
        columnList.add(column);

        column = new Column();
        column.setName("视频");
        column.setId(1508);
        column.setContentType(9);
        columnList.add(column);

        if (new Random().nextBoolean()) {
            column = new Column();
            column.setName("心理微课2");
            column.setId(1484);
            column.setContentType(99);
            columnList.add(column);
        }

        column = new Column();
        column.setName("影视");
        column.setId(1917);
        column.setIsLink(1);
        column.setContentType(1);
        columnList.add(column);
        return columnList;
    }

    private void requestVideoColumns() {
        Api.requestVideoColumnsAll(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The current column is captured before the list is rebuilt, so the same column
                // can be selected again at its new index.
                int currentItem = viewPager.getCurrentItem();
                Column currentColumn = columns.get(currentItem);

                List<Column> columnList = JsonParser.parseVideoColumnList(result);
                // When CollectionUtils.compare returns true, the existing tabs are kept and
                // nothing is rebuilt.
                if (CollectionUtils.compare(columns, columnList, DEFAULT_COLUMNS.size())) {
                    return;
                }
                // Rebuilds from the fixed columns, then appends the fetched ones; a null or empty
                // result leaves only the fixed two.
                injectFixedColumn();
                if (columnList != null && !columnList.isEmpty()) {
                    columns.addAll(columnList);
                }
                pagerAdapter.setTabColumns(columns);
                pagerAdapter.notifyDataSetChanged();
                // Linking the TabLayout to the pager again recreates the tabs from the adapter's
                // new titles.
                tabLayout.setupWithViewPager(viewPager);
                if (columns.isEmpty()) {
                    viewPager.setOffscreenPageLimit(1);
                } else {
                    // Keeps every page alive; for example, 2 fixed plus 5 fetched columns gives a
                    // limit of 7.
                    viewPager.setOffscreenPageLimit(columns.size());
                }

                // If the previous column is gone, the pager moves to page 1; if it has moved, the
                // pager follows it without animation; if its index is unchanged, nothing is done.
                int videoColumnIndex = CollectionUtils.indexOfVideoColumn(columns, currentColumn);
                if (videoColumnIndex < 0) {
                    viewPager.setCurrentItem(1, false);
                } else if (videoColumnIndex != currentItem) {
                    viewPager.setCurrentItem(videoColumnIndex, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Subscribe
    public void onEventMainThread(VideoTabEvent event) {
        // id 1 opens page 1 and id 2 opens page 0, and both also select MainActivity's video tab;
        // any other id is ignored.
        if (event.id == 1) {
            viewPager.setCurrentItem(1);
            ((MainActivity) requireActivity()).setTabSelectPosition(MainActivity.TAB_VIDEO);
        } else if (event.id == 2) {
            viewPager.setCurrentItem(0);
            ((MainActivity) requireActivity()).setTabSelectPosition(MainActivity.TAB_VIDEO);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwards the new visibility to the current child; the null checks cover calls made
        // before init has created the pager and adapter.
        notifyCurrentChildVisibility(isVisibleToUser);
        if (isVisibleToUser && pagerAdapter != null && viewPager != null) {
            EventBus.getDefault().post(FloatAdColumnChangedEvent.buildVideo(pagerAdapter.getFloatAdColumnId(viewPager.getCurrentItem())));
        }
    }

    /**
     * 显示/隐藏切换时通知当前子页面可见性
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A child is shown only when this fragment is not hidden and also has the user-visible
        // hint.
        notifyCurrentChildVisibility(!hidden && getUserVisibleHint());
    }

    /**
     * 离开
     *
     * @param position
     */
    private void notifyParentInVisible(int position) {
        // Used when a tab is unselected, so the page being left is always told it is hidden.
        notifyChildVisibility(position, false);
    }


    private void notifyCurrentChildVisibility(boolean show) {
        if (viewPager != null) {
            int position = viewPager.getCurrentItem();
            // Only the page currently selected in the pager is notified.
            notifyChildVisibility(position, show);
        }
    }

    private void notifyChildVisibility(int position, boolean show) {
        if (viewPager == null || pagerAdapter == null) {
            return;
        }
        // Both fragment types are checked independently, and any other page type is ignored.
        Fragment item = pagerAdapter.getItem(position);
        if (item instanceof ColumnShortVideoPagerFragment) {
            ((ColumnShortVideoPagerFragment) item).onParentVisibilityChanged(show);
        }
        if (item instanceof ShortVideoPagerFragment) {
            ((ShortVideoPagerFragment) item).onParentVisibilityChanged(show);
        }
    }

    @Override
    public void onShortVideoShowParentNav(boolean toShow) {
        // INVISIBLE keeps the tab bar's space in the layout, so the content below does not shift
        // when it is hidden.
        tab_layout.setVisibility(toShow ? View.VISIBLE : View.INVISIBLE);
    }

    public void showBgShadow(boolean toShow) {
        bgShadow.setVisibility(toShow ? View.VISIBLE : View.GONE);
    }

    public void onPullingStateChanged(boolean pulling) {
        // While pulling, the shadow and tab bar are hidden; both come back when pulling ends.
        showBgShadow(!pulling);
        onShortVideoShowParentNav(!pulling);
    }
}
