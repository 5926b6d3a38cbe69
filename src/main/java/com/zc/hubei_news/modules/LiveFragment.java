/*
 * Shows a paged list of content for one fixed column, with pull-to-refresh, load-more and a reload
 * button. onViewCreated wires the RecyclerView, hands mContentList to the adapter and sets the
 * refresh listeners, then starts the first load. The shared Page is reset or advanced by the
 * listeners before each requestData call, and the response callback checks it to decide whether to
 * replace or append mContentList. A LiveYuYueEvent observer redraws the matching row, and a
 * QuickTrackingPageSession is started when the page is resumed or becomes visible, and ended when
 * it pauses, is hidden or loses its view.
 */
package com.zc.hubei_news.modules;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.analytics.qt.QuickTrackingPage;
import com.tj.tjbase.analytics.qt.QuickTrackingPageSession;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.event.LiveYuYueEvent;
import com.zc.hubei_news.hepler.MainTabClickRefreshHelper;
import com.zc.hubei_news.listener.OnNewsListScrollListener;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.RefreshCallbackHellper;
import com.zc.hubei_news.ui.liveroom.adapter.LiveListAdapterTwo;
import com.tj.tjbase.customview.LoadingView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_main_live_list)
public class LiveFragment extends BaseFragment {


    @ViewInject(R.id.refreshLayout)
    private RefreshLayout mRefreshLayout;
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.empty_loading)
    private LoadingView emptyLoading;
    @ViewInject(R.id.btn_reload)
    private TextView reload;

    /**
     * Every request, whether refresh, load-more or reload, asks for this single column, with the
     * page state sent alongside.
     */
    private int columnId = 22;
    private LiveListAdapterTwo adapter;
    /**
     * Shared by the listeners and the callback: onRefresh resets it, onLoadMore advances it,
     * onError rolls it back, and isFirstPage() in the callback decides between replacing and
     * appending.
     */
    private Page page = new Page();

    private QuickTrackingPageSession pageSession;
    private String qtPageName;


    /**
     * The page name is stored in the arguments under "column_name" so onCreate and
     * setUserVisibleHint can read it back as the tracking label.
     */
    public static LiveFragment newInstance(String pageName) {

        Bundle args = new Bundle();
        args.putString("column_name", pageName);
        LiveFragment fragment = new LiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to an empty string when the key is absent; qtPageName stays null when
            // there are no arguments at all.
            qtPageName = getArguments().getString("column_name", "");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view != null) {
            // The top padding is the status bar height plus the dp_38 dimension, so the list
            // starts below both. For example, a 72 px status bar and a 114 px dimension give 186
            // px.
            int paddingTop = ImmersionBar.getStatusBarHeight(requireActivity()) + getResources().getDimensionPixelOffset(R.dimen.dp_38);
            view.setPadding(view.getPaddingLeft(), paddingTop, view.getPaddingRight(), view.getPaddingBottom());
        }
        // This is set before the first requestData below, so even the initial request asks for 20
        // items.
        page.setPageSize(20);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addOnScrollListener(new OnNewsListScrollListener());
        // The callback changes mContentList in place (clear, addAll) and then calls
        // notifyDataSetChanged, so no new list is ever handed to the adapter.
        adapter = new LiveListAdapterTwo(getLifecycleActivity(), mContentList);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting first makes the callback take its first-page branch, which replaces
                // the list instead of appending to it.
                page.setFirstPage();
                requestData(false);

            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advancing before the request lets onError roll the page back on failure, so the
                // next load-more asks for the same page again.
                page.nextPage();
                requestData(false);
            }
        });
        // With showLoading true, the LoadingView appears only while the adapter is still empty.
        requestData(true);

        // The observer is bound to this fragment's view lifecycle. Entries with style type 30 are
        // banners, so their ids are searched inside getContentBanner(). Only the first matching
        // row is redrawn.
        LiveEventBus.get("LiveYuYueEvent", LiveYuYueEvent.class).observe(getViewLifecycleOwner(), new Observer<LiveYuYueEvent>() {
            @Override
            public void onChanged(LiveYuYueEvent liveYuYueEvent) {
                for (int i = 0; i < mContentList.size(); i++) {
                    Content content = mContentList.get(i);
                    if (content.getStyleType() == 30) {
                        List<Content> contentList = content.getContentBanner();
                        for (int j = 0; j < contentList.size(); j++) {
                            if (contentList.get(j).getId() == liveYuYueEvent.getLiveId()) {
                                adapter.notifyItemChanged(i);
                                return;
                            }
                        }
                    } else {
                        if (content.getId() == liveYuYueEvent.getLiveId()) {
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        });
    }


    @Event(R.id.btn_reload)
    private void onClickReload(View view) {
        // Retries the current page with the loading indicator; onError has already rolled the page
        // back.
        requestData(true);
    }

    private LinearLayoutManager linearLayoutManager;

    @ViewInject(R.id.layout_no_data)
    LinearLayout layout_no_data;

    /**
     * The adapter, the response callback (also passed in through RefreshCallbackHellper) and the
     * LiveYuYueEvent observer all share this one list.
     */
    List<Content> mContentList = new ArrayList<>();

    private void requestData(final boolean showLoading) {
        // The spinner shows only when asked for and when no rows exist yet, so a refresh never
        // covers rows already on screen. The reload button is hidden at the start of every
        // attempt.
        emptyLoading.setVisibility(showLoading && adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        reload.setVisibility(View.GONE);
        Api.getColumnHomePageData(columnId, page, new RefreshCallbackHellper(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, page) {
            @Override
            public void onRefreshSuccess(String result) {
                List<Content> topContents = JsonParser.getColumnHomePageDataForTop(result);
                List<Content> columnHomePageData = JsonParser.getColumnHomePageData(result, true);
                // On the first page a null list becomes empty so the banner can still be inserted,
                // and setNoMoreData(false) re-enables load-more after an earlier end of data. For
                // example, 3 pinned items and 20 regular ones give 21 rows, the first being the
                // style-30 banner.
                if (page.isFirstPage()) {
                    if (columnHomePageData == null) {
                        columnHomePageData = new ArrayList<>();
                    }
                    // pinned items go into a single banner entry at the top
                    if (topContents != null && !topContents.isEmpty()) {
                        Content headerContent = new Content();
                        headerContent.setStyleType(30);
                        headerContent.setContentBanner(topContents);
                        columnHomePageData.add(0, headerContent);
                    }
                    mRefreshLayout.setNoMoreData(false);
                    mContentList.clear();
                    mContentList.addAll(columnHomePageData);
                } else {
                    // A null or empty later page marks the end of the data and stops further
                    // load-more; the list is left as it was.
                    if (columnHomePageData == null || columnHomePageData.isEmpty()) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mContentList.addAll(columnHomePageData);
                    }
                }
                // The whole data set is redrawn because a first-page response replaces every row.
                adapter.notifyDataSetChanged();

                // Switches between the no-data layout and the list, based on the list after the
                // merge.
                if (mContentList != null && mContentList.isEmpty()) {
                    if (layout_no_data != null && mRecyclerView != null) {
                        layout_no_data.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }

                } else {
                    if (layout_no_data != null && mRecyclerView != null) {
                        layout_no_data.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A first-page failure also stops the tab-click refresh state that refresh()
                // started.
                if (page.isFirstPage()) {
                    MainTabClickRefreshHelper.stopRefresh(LiveFragment.this);
                }
                if (page != null) {
                    page.rollBackPage();
                }

                // The reload button is shown after any failure, on the first page or a later one.
                reload.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinished() {
                // The spinner is hidden only by a call that could have shown it. Both the refresh
                // and the load-more animations are finished because the callback does not know
                // which one started the request.
                if (showLoading) {
                    emptyLoading.setVisibility(View.GONE);
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onEmptyViewClick(View view) {
                // Tapping the empty view restarts from the first page with the spinner.
                page.setFirstPage();
                requestData(true);
            }

        });

    }

    /**
     * Scrolls to the top and then calls autoRefresh, which drives the onRefresh listener above.
     * The tab-click helper is started only when autoRefresh returns true, and onError stops it if
     * the first page fails.
     */
    public void refresh() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
        if (mRefreshLayout != null && mRefreshLayout.autoRefresh()) {
            MainTabClickRefreshHelper.startRefresh(this);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The session is created once and reused across resumes; onPause and onDestroyView end it.
        if (pageSession == null) {
            pageSession = new QuickTrackingPageSession(new QuickTrackingPage(
                "home_pg",
                "视频页",
                qtPageName));
        }
        pageSession.startListPage(requireContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageSession != null) {
            pageSession.end();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pageSession != null) {
            pageSession.end();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the name straight from the arguments because this hook can run before onCreate has
        // set qtPageName.
        String pageName = getArguments() != null ? getArguments().getString("column_name", "") : "";
        android.util.Log.d("QT_PAGE", "LiveFragment setUserVisibleHint=" + isVisibleToUser + " pageName=" + pageName + " ctx=" + (getContext() != null));
        if (isVisibleToUser) {
            // A session can be created only once the fragment has a context. Becoming visible
            // starts list tracking and becoming hidden ends it.
            if (getContext() != null && pageSession == null) {
                pageSession = new QuickTrackingPageSession(new QuickTrackingPage(
                    "home_pg",
                    "首页",
                    pageName));
            }
            if (getContext() != null && pageSession != null) {
                pageSession.startListPage(getContext());
                android.util.Log.d("QT_PAGE", "LiveFragment startListPage done");
            }
        } else {
            if (pageSession != null) {
                pageSession.end();
                android.util.Log.d("QT_PAGE", "LiveFragment pageSession ended");
            }
        }
    }
}
