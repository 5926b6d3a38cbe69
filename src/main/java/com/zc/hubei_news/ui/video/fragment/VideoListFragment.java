/*
 * Shows a paged, pull-to-refresh video list with autoplay while scrolling, and tracks page views.
 * onViewCreated reads the column id and creates the layout manager. init then wires the adapter,
 * listeners and EventBus, and the first page is requested. Every request shares one Page: refresh
 * and VideoTopEvent reset it, and load-more advances it. Lifecycle and visibility callbacks keep
 * the tracking session and GSYVideoManager playback in step with whether the list is on screen.
 */
package com.zc.hubei_news.ui.video.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.analytics.qt.QuickTrackingPage;
import com.tj.tjbase.analytics.qt.QuickTrackingPageSession;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.event.VideoTopEvent;
import com.zc.hubei_news.hepler.MainTabClickRefreshHelper;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.basesharelibrary.bean.ShareItem;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.base.CallbackInterface;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.share.ShareableImpl;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.video.AutoPlayVideoScrollListener;
import com.zc.hubei_news.ui.video.ScrollCalculatorHelper;
import com.zc.hubei_news.ui.video.adapter.VideoListAdapter;
import com.tj.tjbase.customview.ItemDivider;
import com.zc.hubei_news.view.LoadMoreRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;

/**
 * 视频列表fragment
 */

public class VideoListFragment extends BaseFragment {
    private static final String TAG = "VideoListFragment";
    /**
     * Tracking page used unless a valid one is passed through setQuickTrackingPage.
     */
    private static final QuickTrackingPage DEFAULT_QUICK_TRACKING_PAGE = new QuickTrackingPage("home_pg", "视频页", "视频");
    private int column_id;
    private Context context;
    private ItemDivider itemDivider;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshView mRefreshLayout;
    private VideoListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private Page page;
    private boolean mFull;
    private ScrollCalculatorHelper scrollCalculatorHelper;
    /**
     * Updated by setUserVisibleHint. It decides whether resume pauses playback and whether a
     * nested fragment starts tracking.
     */
    private boolean visibleToUser = false;
    private ArrayList<Content> mVideoList = new ArrayList<>();
    private QuickTrackingPage quickTrackingPage;
    private QuickTrackingPageSession quickTrackingPageSession;

    {
        quickTrackingPage = DEFAULT_QUICK_TRACKING_PAGE;
        quickTrackingPageSession = new QuickTrackingPageSession(quickTrackingPage);
    }

    public void setColumnId(int columnId) {
        this.column_id = columnId;
    }

    public static VideoListFragment newInstance(int columnId) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        args.putInt("columnId", columnId);
        fragment.setArguments(args);
        fragment.setColumnId(columnId);
        return fragment;
    }

    public static VideoListFragment newInstance(int columnId, QuickTrackingPage quickTrackingPage) {
        VideoListFragment fragment = newInstance(columnId);
        fragment.setQuickTrackingPage(quickTrackingPage);
        return fragment;
    }

    /**
     * A null or invalid page leaves the current one in place. The old session is ended before it
     * is replaced. The adapter gets the page in init, so it must be set before the view is created
     * to reach the adapter.
     */
    public void setQuickTrackingPage(QuickTrackingPage quickTrackingPage) {
        if (quickTrackingPage != null && quickTrackingPage.isValid(false)) {
            quickTrackingPageSession.end();
            this.quickTrackingPage = quickTrackingPage;
            this.quickTrackingPageSession = new QuickTrackingPageSession(quickTrackingPage);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.video_list_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("columnId")) {
            column_id = getArguments().getInt("columnId");
        }
        // Created before init because both the refresh view and the autoplay scroll listener use
        // it.
        linearLayoutManager = new LinearLayoutManager(getContext());
        init();
        getVideoListData(true);
    }

    private void init() {
        // Registration happens on every view creation but unregistration happens only in
        // onDestroy, so the check keeps EventBus from being asked to register the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A fresh Page of 20 items is created each time the view is built.
        page = new Page();
        page.setPageSize(20);
        context = getLifecycleActivity();
        itemDivider = new ItemDivider(context, R.drawable.item_divider);
        mRefreshLayout.setLayoutManager(linearLayoutManager);
        adapter = new VideoListAdapter(getLifecycleActivity(), mVideoList);
        adapter.setQuickTrackingPage(quickTrackingPage);
        mRefreshLayout.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from the first page and shows loading. Load-more advances the
                // page and keeps the list visible.
                page.setFirstPage();
                getVideoListData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                getVideoListData(false);
            }
        });

        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry does not change page, so a failed load of page 3 requests page 3 again,
                // this time showing loading.
                getVideoListData(true);
            }
        });

        AutoPlayVideoScrollListener autoPlayVideoScrollListener = new AutoPlayVideoScrollListener(linearLayoutManager, "123");
        mRefreshLayout.getRecyclerView().addOnScrollListener(autoPlayVideoScrollListener);

    }


    private void getVideoListData(boolean showLoading) {
        if (showLoading) {
            mRefreshLayout.showLoading();
        }
        Api.getVideoList(0, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Only a first-page response ends the main-tab refresh that refresh() may have
                // started.
                if (page.isFirstPage()) {
                    MainTabClickRefreshHelper.stopRefresh(VideoListFragment.this);
                }
                SmartRefreshHelp.finishRefresh(mRefreshLayout);
                // A null parse result becomes an empty list, so the helper always receives a
                // non-null list.
                ArrayList<Content> videolist = (ArrayList<Content>) JsonParser.getVideoList(s);
                ArrayList<Content> showList = new ArrayList<>();
                if (videolist != null) {
                    showList.addAll(videolist);
                }
                // The shared page is passed along so the helper can tell a first page from a later
                // one when updating mVideoList.
                SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, showList, mVideoList);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (page.isFirstPage()) {
                    MainTabClickRefreshHelper.stopRefresh(VideoListFragment.this);
                }
                throwable.printStackTrace();
                // Any failure, including a failed load-more, switches the view to the network
                // error state.
                mRefreshLayout.showNetError();
            }

            @Override
            public void onCancelled(CancelledException e) {
                e.printStackTrace();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Content content = adapter.getItem(position);
            OpenHandler.openContent(getLifecycleActivity(), content);
        }
    };

    /**
     * Scrolls to the top and starts an automatic refresh. The main-tab refresh state is marked
     * only when autoRefresh reports that a refresh started, and onSuccess or onError clears it on
     * the first page.
     */
    public void refresh() {
        if (mRefreshLayout != null) {
            //滚动到顶部
            mRefreshLayout.getRecyclerView().scrollToPosition(0);
            if (mRefreshLayout.getSmartRefreshLayout().autoRefresh()) {
                MainTabClickRefreshHelper.startRefresh(this);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //横屏时记为全屏
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;
        } else {
            mFull = true;
        }
    }


    @Override
    public void onPause() {
        // The session ends before the pause so the time spent on the list stops at the same point
        // that playback pauses.
        quickTrackingPageSession.end();
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;

        // Hiding ends tracking and pauses playback. Showing starts tracking if the fragment has a
        // context.
        if (!isVisibleToUser) {
            quickTrackingPageSession.end();
            GSYVideoManager.onPause();
        } else {
            startQuickTrackingPageIfVisible();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        startQuickTrackingPageIfVisible();
        // A resumed fragment that is not the visible pager page, such as a neighbouring page the
        // pager keeps alive, keeps its playback paused.
        if (!visibleToUser) {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onDestroy() {
        quickTrackingPageSession.end();
        super.onDestroy();
        // All players are released and the EventBus subscription removed only when the fragment
        // itself is destroyed, not when its view is.
        GSYVideoManager.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }

    /**
     * No context means the fragment is not attached, so nothing starts. A top-level fragment is
     * tracked whenever this runs, while a nested one is tracked only when marked visible to the
     * user.
     */
    private void startQuickTrackingPageIfVisible() {
        if(getContext() == null){
            return;
        }
        if (getParentFragment() == null || visibleToUser) {
            quickTrackingPageSession.startListPage(getContext());
        }
    }

    /**
     * 视频下拉刷新
     */
    @Subscribe
    public void onTopEnent(VideoTopEvent videoTopEvent) {
        // Reloads from the first page without the loading overlay, so the current list stays on
        // screen until the response arrives.
        if (videoTopEvent != null) {
            page.setFirstPage();
            getVideoListData(false);
        }
    }

    /**
     * 列表项上分享和点赞按钮的点击（按钮的 tag 为该项的 Content）
     */
    public class VideoListClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The share and like buttons carry their item's Content as the tag. Without it, only
            // the click tracking runs.
            Content content = (Content) v.getTag();
            if (content != null) {
                if (v.getId() == R.id.video_share) {
                    OpenHandler.openShareDialog(getContext(), ShareableImpl.create(content), ShareItem.getSimpleShareList());
                } else if (v.getId() == R.id.video_zan) {
                    TopHandler.handleTop(content, new CallbackInterface() {
                        @Override
                        public void onComplete(boolean isOk) {
                            if (isOk) {
                                // The count is incremented locally only after the server call
                                // reports success, then the whole list is redrawn.
                                content.setTopCount(content.getTopCount() + 1);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
            ClickTracker.trackViewOnClick(v);
        }
    }
}
