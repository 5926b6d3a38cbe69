/*
 * Runs the search results screen: the keyword from the "key_word" extra is shown in a pager of
 * seven fixed tabs, each column titled with that keyword, and a popup filter picks a search type
 * from 0 to 3. A new search, from the keyboard action or the commit button, and any filter choice
 * both call getSearchResultData, which tears down the old tab fragments and builds a new adapter
 * from search_word and selectedFilterIndex. Video playback through GSYVideoManager is released on
 * each new search, tab switch, filter change and destroy, and paused or resumed with the activity.
 * Tab switches made by the user are reported, while the programmatic jump to the opening tab is
 * not.
 */
package com.zc.hubei_news.ui.search.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.buryingpoint.BuryingPointHelper;
import com.tj.tjbase.customview.SearchEditView;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.KeyWord;
import com.zc.hubei_news.bean.PageOne;
import com.zc.hubei_news.db.SearchHistoryDao;
import com.zc.hubei_news.hepler.InnerBuryingPointHelper;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.listener.SimplePageChangeListener;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.search.adapter.SearchFragmentAdapter;
import com.zc.hubei_news.utils.BarUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SearchResultActivity extends BaseActivityByDust {
    /**
     * Popup option views by position; the position is what selectedFilterIndex holds and what the
     * adapter receives as its search type, with position 0 treated as no filter.
     */
    private final static int[] FILTER_OPTION_IDS = new int[]{
            R.id.search_filter_option_0,
            R.id.search_filter_option_1,
            R.id.search_filter_option_2,
            R.id.search_filter_option_3
    };

    @ViewInject(R.id.search_close)
    private TextView close;
    @ViewInject(R.id.search_commit)
    private TextView search;
    @ViewInject(R.id.et_search)
    private SearchEditView et_search;

    /**
     * Rebuilt on every search and filter change; a non-null value tells initAllSearchFragment it
     * must discard the previous fragments first.
     */
    private SearchFragmentAdapter columnAdpater;
    private List<Column> columnList;//栏目列表
    private ViewPager viewPager;
    private SlidingTabLayout mSlidingTabLayout;
    private PageOne page;
    private String search_word;
    private List<Content> contents;
    private SearchHistoryDao dao;
    private int selectedFilterIndex;
    private PopupWindow filterPopup;
    /**
     * Tab index last seen by onSearchTabSelected; -1 means none yet, and each rebuild sets it to
     * the opening tab so that jumping to that tab is not reported as a user switch.
     */
    private int lastTrackedSearchTab = -1;

    @Override
    protected void initEventAndData() {
        InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.SEARCH);
        init();
    }

    private void init() {
        BarUtils.setStatusBarBG(false,this);
        mSlidingTabLayout = findViewById(R.id.column_tab_layout);
        viewPager = findViewById(R.id.search_column_viewpager);
        dao = new SearchHistoryDao();
        page = new PageOne();
        search_word = getIntent().getStringExtra("key_word");
        et_search.setText(search_word);
        BuryingPointHelper.search(search_word);
        findViewById(R.id.search_filter).setOnClickListener(view -> {
            showSearchFilter();
            ClickTracker.trackViewOnClick(view);
        });
        // selectedFilterIndex is still 0 here, so the filter label and icon start unselected.
        updateSearchFilterColor();
        initEvent();
    }

    private void initEvent() {
        // Builds the pager at once with the keyword from the intent, before any edits are
        // possible.
        getSearchResultData();
        et_search.setCallBackListenter(new SearchEditView.CallBackListenter() {
            @Override
            public void searchAction(String str) {
                handlerSearch(str);
            }

            @Override
            public void cleanAction() {
                // A cleared field hides the commit button and shows close instead.
                search.setVisibility(View.GONE);
                close.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterHasTextChanged(String strings) {
                // Empty text shows only the close button; any text shows only the commit button.
                search.setVisibility(TextUtils.isEmpty(strings) ? View.GONE : View.VISIBLE);
                close.setVisibility(TextUtils.isEmpty(strings) ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void getSearchResultData() {
        // Any throwable from the rebuild is printed and swallowed, leaving the pager as far as the
        // rebuild got.
        try{
            initAllSearchFragment();
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Event(R.id.search_close)
    private void onCloseClick(View v) {
        finish();
    }

    @Event(R.id.search_commit)
    private void onSearchClick(View v) {
        handlerSearch(et_search.getText());
    }

    private void handlerSearch(String word) {
        try {
            // The keyboard is hidden even when the word turns out to be empty.
            closeInputSort();
            if (TextUtils.isEmpty(word)) {
                showToast("输入关键词不能为空");
                return;
            }
            QianChuanBPHelper.clickSearch("首页搜索", word);
            // search_word must be updated before getSearchResultData, because loadColumnData
            // copies it into every tab's title.
            search_word = word;
            KeyWord he = new KeyWord();
            he.setWord(word);
            he.setTime(System.currentTimeMillis());
            dao.addKeyWord(he);
            mContentList.clear();
            page.setFirstPage();
            // Keeps the intent's keyword in step with the current search instead of the one the
            // screen opened with.
            getIntent().putExtra("key_word", word);
            BuryingPointHelper.search(word);
            GSYVideoManager.releaseAllVideos();
            getSearchResultData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeInputSort() {
        if (getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    List<Content> mContentList = new ArrayList<>();

    public void initAllSearchFragment() {
        // Read before the adapter is detached, so a rebuild can reopen the tab the user was on.
        int currentItem = viewPager.getCurrentItem();
        boolean hadAdapter = columnAdpater != null;
        if (hadAdapter) {
            List<Fragment> discardFragments = new ArrayList<>();
            for (int i = 0; i < columnAdpater.getCount(); i++) {
                Fragment fragment = columnAdpater.getFragmentByPosition(i);
                if (fragment != null) {
                    discardFragments.add(fragment);
                }
            }
            // The old adapter is detached and its fragments are removed synchronously with
            // commitNow, so they are out of the fragment manager before the new adapter creates
            // its pages.
            viewPager.setAdapter(null);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : discardFragments) {
                transaction.remove(fragment);
            }
            transaction.commitNow();
        }
        // Without this, every rebuild would add one more page listener and report each tab switch
        // several times.
        viewPager.clearOnPageChangeListeners();
        columnAdpater = new SearchFragmentAdapter(getSupportFragmentManager());
        // The filter must be set before the adapter is attached, so new pages are created with the
        // current search type.
        columnAdpater.setSearchType(selectedFilterIndex);
        // The default tab is chosen in three steps: loadColumnData gives 1, a valid
        // "default_search_tab" extra overrides it, and on a rebuild the tab that was open wins.
        // For example, opening with extra 4 shows tab 4, and a later search made while tab 2 is
        // open stays on tab 2 even though the extra still says 4.
        int defaultTab = loadColumnData();
        int requestedTab = getIntent().getIntExtra("default_search_tab", -1);
        if (requestedTab >= 0 && requestedTab < columnList.size()) {
            defaultTab = requestedTab;
        }
        if (hadAdapter && currentItem < columnList.size()) {
            defaultTab = currentItem;
        }
        lastTrackedSearchTab = defaultTab;
        viewPager.setAdapter(columnAdpater);
        // With seven tabs, a limit of 6 on each side keeps every tab's page alive once it has been
        // created.
        viewPager.setOffscreenPageLimit(6);
        mSlidingTabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Stops any video started on the tab being left.
                GSYVideoManager.releaseAllVideos();
                onSearchTabSelected(position);
            }
        });

        columnAdpater.notifyDataSetChanged();
        // Jumps straight to the tab without scrolling; lastTrackedSearchTab already equals
        // defaultTab, so this jump is not reported.
        viewPager.setCurrentItem(defaultTab, false);
    }

    /**
     * Builds the seven tabs in a fixed order, each with its id and the current search_word as
     * title, hands them to the adapter, and returns 1 (综合) as the default tab. It needs
     * columnAdpater to exist already, because it calls setContentList.
     */
    private int loadColumnData() {
        columnList = new ArrayList<>();
        Column column = new Column();
        column.setName("AI搜");
        column.setId(129);
        column.setTitle(search_word);
        columnList.add(column);
        column = new Column();
        column.setName("综合");
        column.setId(123);
        column.setTitle(search_word);
        columnList.add(column);
        column = new Column();
        column.setName("专题");
        column.setId(124);
        column.setTitle(search_word);
        columnList.add(column);
        column = new Column();
        column.setName("IP号");
        column.setId(125);
        column.setTitle(search_word);
        columnList.add(column);
        column = new Column();
        column.setName("视频");
        column.setId(126);
        column.setTitle(search_word);
        columnList.add(column);
        column = new Column();
        column.setName("活动");
        column.setId(127);
        column.setTitle(search_word);
        columnList.add(column);
        column = new Column();
        column.setName("报料");
        column.setId(128);
        column.setTitle(search_word);
        columnList.add(column);
        columnAdpater.setContentList(columnList);
        return 1;
    }

    @Override
    protected boolean hasAudioFloat() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before the activity is torn down so its window is not left
        // attached to a destroyed activity.
        if (filterPopup != null) {
            filterPopup.dismiss();
        }
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    private void showSearchFilter() {
        // A second tap on the filter button closes the open popup.
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
            return;
        }
        closeInputSort();
        View tabLayout = findViewById(R.id.ll_tab_layout);
        View content = findViewById(android.R.id.content);
        int[] tabLocation = new int[2];
        int[] contentLocation = new int[2];
        tabLayout.getLocationInWindow(tabLocation);
        content.getLocationInWindow(contentLocation);
        // The popup covers the area from the bottom of the tab bar to the bottom of the content
        // view. For example, a tab bar at y=200 with height 100 gives top=300, and content at y=80
        // with height 1800 gives height 80+1800-300=1580.
        int top = tabLocation[1] + tabLayout.getHeight();
        int height = contentLocation[1] + content.getHeight() - top;
        View popupView = getLayoutInflater().inflate(R.layout.popup_search_filter, null);
        filterPopup = new PopupWindow(popupView, content.getWidth(), height, true);
        // A transparent background together with outside-touchable lets taps outside the focusable
        // popup dismiss it.
        filterPopup.setBackgroundDrawable(new ColorDrawable(0));
        filterPopup.setOutsideTouchable(true);
        filterPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        // Tapping the popup's backdrop, outside any option, also closes it.
        popupView.setOnClickListener(view -> {
            filterPopup.dismiss();
            ClickTracker.trackViewOnClick(view);
        });
        for (int i = 0; i < FILTER_OPTION_IDS.length; i++) {
            View option = popupView.findViewById(FILTER_OPTION_IDS[i]);
            option.setSelected(i == selectedFilterIndex);
            // Copies the loop index so each click listener keeps its own option position.
            int index = i;
            option.setOnClickListener(view -> {
                // Choosing any option, including the one already selected, stores it, recolours
                // the label, stops video and rebuilds every tab with the new search type.
                selectedFilterIndex = index;
                updateSearchFilterColor();
                filterPopup.dismiss();
                GSYVideoManager.releaseAllVideos();
                getSearchResultData();
                ClickTracker.trackViewOnClick(view);
            });
        }
        filterPopup.showAtLocation(content, Gravity.LEFT | Gravity.TOP, contentLocation[0], top);
    }

    private void updateSearchFilterColor() {
        // The filter control is highlighted whenever an option other than the first is active.
        boolean selected = selectedFilterIndex != 0;
        findViewById(R.id.search_filter_label).setSelected(selected);
        findViewById(R.id.search_filter_icon).setSelected(selected);
    }

    private void onSearchTabSelected(int selectedTab) {
        // Only a real change to a different tab is reported; the first selection and repeats of
        // the same tab are not.
        if (lastTrackedSearchTab >= 0 && lastTrackedSearchTab != selectedTab) {
            QianChuanBPHelper.clickSearchTab();
        }
        lastTrackedSearchTab = selectedTab;
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full-screen video and only then closes the screen.
        if (GSYVideoManager.isFullState(this)) {
            GSYVideoManager.backFromWindowFull(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_result;
    }
}
