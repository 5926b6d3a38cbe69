/*
 * Shows one news column as a paged, pull-to-refresh list, with extra rows for banners, modules,
 * weather and self-media cards. onCreate reads the column, parent and tracking arguments.
 * onViewCreated builds the RecyclerView, adapter and scroll listeners, shows the cached first page
 * and starts requestData. Every list reply goes through parserDataToShow, which assembles that
 * page's rows and hands them to NewsListSmartRefreshHelp, together with mContentList, the list the
 * adapter also holds. Weather, follow and related-media rows arrive later from their own requests
 * and are inserted straight into mContentList. listRequestVersion drops stale list replies, and
 * visibility callbacks drive banner rotation, video release, show-time recording and
 * reading-preference checks.
 */
package com.zc.hubei_news.ui.news;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.util.ViewPreloadSizeProvider;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.tj.tjbase.analytics.qt.QuickTrackingPage;
import com.tj.tjbase.analytics.qt.QuickTrackingPageSession;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.buryingpoint.BuryingPointHelper;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.utils.ScreenUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.palette.OnPaletteListenerSetBg;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.BPContent;
import com.zc.hubei_news.bean.ColumnTemplateStyleData;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.HoursHotListBean;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.bean.SelfMediaJsonBean;
import com.zc.hubei_news.bean.ShowChannelContent;
import com.zc.hubei_news.event.FontSizeChangedEvent;
import com.zc.hubei_news.event.LiveYuYueEvent;
import com.zc.hubei_news.event.PlayAudioEvent;
import com.zc.hubei_news.event.ReadingPreferenceChangedEvent;
import com.zc.hubei_news.hepler.AudioPlayerHelper;
import com.zc.hubei_news.hepler.BannerColorHelper;
import com.zc.hubei_news.hepler.MainTabClickRefreshHelper;
import com.zc.hubei_news.hepler.NewsListSmartRefreshHelp;
import com.zc.hubei_news.listener.OnBuryingPointScrollListener;
import com.zc.hubei_news.listener.OnNewsListNestedScrollListener;
import com.zc.hubei_news.listener.OnNewsListScrollListener;
import com.zc.hubei_news.modules.CompositeFragment;
import com.zc.hubei_news.modules.view_hodler.TopScrollNewsViewHolder;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.adapter.BPNewsListAdapter;
import com.zc.hubei_news.ui.news.adapter.NewsListAdapter;
import com.zc.hubei_news.ui.news.listeners.NewsRecyclerListener;
import com.zc.hubei_news.ui.player.VideoPlayManager;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.zc.hubei_news.ui.subcribe_horn.http.MediaSubApi;
import com.zc.hubei_news.ui.subcribe_horn.http.MediaSubJsonParser;
import com.zc.hubei_news.ui.user.UserNewsLikeTagActivity;
import com.zc.hubei_news.ui.user.UserNewsLikeTagGuideManager;
import com.zc.hubei_news.ui.video.AutoPlayVideoScrollListener;
import com.zc.hubei_news.ui.video.viewholder.VideoPlayerViewHolder;
import com.zc.hubei_news.ui.viewholder.BannerOrBigBannerViewHolder;
import com.zc.hubei_news.ui.viewholder.BannerViewHolder;
import com.zc.hubei_news.ui.viewholder.HomeBannerViewHolder;
import com.zc.hubei_news.ui.weather.bean.ColumnWeatherContent;
import com.zc.hubei_news.utils.CacheUtils;
import com.zc.hubei_news.utils.FragmentShowTimeRecorder;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.L;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The xUtils ContentView and ViewInject annotations bind this layout and the fields marked below.
 * Those fields are filled only once the view exists, which is why many methods null-check them
 * before use.
 */
@ContentView(R.layout.fragment_bp_news_list)
public class BPNewsListFragment extends BaseFragment {

    private static final String TAG = "BPNewsListFragment";
    private BPNewsListAdapter adapter;
    private int currentPosition = -1;

    /**
     * Paging state shared by every request. setFirstPage runs before a refresh, retry or column
     * switch, and nextPage runs before load more. rollBackPage undoes a failed later page.
     * isFirstPage then decides caching, the count hint, weather, scroll special and where rows are
     * inserted in the reply path.
     */
    private Page page = new Page();
    /**
     * Argument keys written by the newInstance factories and read back in onCreate. The three
     * tracking keys are filled only by newInstanceHome and newInstanceDistrict, so the other
     * factories leave them null.
     */
    public static final String INTENT_KEY_COLUMNID = "columnId";
    public static final String INTENT_KEY_SHOW_REFRESH_COUNT = "showRefreshCount";
    public static final String INTENT_KEY_PARENTID = "parentId";
    public static final String INTENT_KEY_QT_PAGE_CODE = "qtPageCode";
    public static final String INTENT_KEY_QT_PAGE_NAME = "qtPageName";
    public static final String INTENT_KEY_QT_CHANNEL_NAME = "qtChannelName";
    /**
     * Column whose list is loaded. It is also the CacheUtils key for the cached first page, the id
     * matched against audio events and the weather request id. refresh(int) can replace it at
     * runtime.
     */
    private int columnId;
    /**
     * In this class it is read only to decide, via BannerColorHelper, whether banner rotation is
     * managed while scrolling.
     */
    private int parentId;
    /**
     * Read from arguments. When false, showRefreshCountHint returns at once, so no tip appears and
     * the refresh header closes without the 1500 ms delay.
     */
    private boolean needShowRefreshCount;//是否显示已为您推荐N条内容的提示

    /**
     * Wraps the RecyclerView, the refresh and load-more layout, and the error views. The null
     * checks in callbacks guard against its use before injection.
     */
    @ViewInject(R.id.smartRefreshView)
    private SmartRefreshView mSmartRefreshView;

    /**
     * Backdrop view sized and coloured by showBgColor.
     */
    @ViewInject(R.id.bg_color)
    View bgColorView;
    private View headerView = null;
    /**
     * Set true in landscape and false otherwise by onConfigurationChanged.
     */
    boolean mFull = false;
    private List<Content> contentType;
    /**
     * Backing list shared with the adapter, which is built around this same instance. Weather,
     * follow, related-media and subscription updates edit it by index and then notify the adapter
     * at that index, so indices here must stay equal to adapter positions.
     */
    List<Content> mContentList = new ArrayList<>();
    private HeaderAndFooterWrapper

            <RecyclerView.Adapter>
            headerAndFooterWrapper;
    /**
     * Tracking page built from the arguments. It is handed to the adapter, and its channel name is
     * preferred when a dislike is reported.
     */
    private QuickTrackingPage quickTrackingPage;
    /**
     * Exists only when the tracking page passes isValid(true). The show-time recorder starts and
     * ends it, and onDestroy ends it once more.
     */
    private QuickTrackingPageSession quickTrackingPageSession;

    /**
     * Sizes the backdrop only while its layout height is below 100, treating that as unsized. It
     * then becomes a 16:9 box at screen width, for example 1080 px wide gives 1080 / 16 * 9 = 607
     * px tall. After that the view is shown or hidden and given the colour.
     */
    public void showBgColor(boolean show, int color) {
        ViewGroup.LayoutParams layoutParams = bgColorView.getLayoutParams();
        if (layoutParams.height < 100) {
            int screenWidth = ScreenUtils.getScreenWidth();
            layoutParams.height = (int) (((float) screenWidth / 16f) * 9f);
            layoutParams.width = screenWidth;
        }
        bgColorView.setLayoutParams(layoutParams);
        bgColorView.setVisibility(show ? View.VISIBLE : View.GONE);
        bgColorView.setBackgroundColor(color);
    }

    /**
     * Aspect ratio stored by setTopViewHodleRata.
     */
    private int rateW = 16;
    private int rateH = 9;
    /**
     * Copied into the adapter in onViewCreated, so setisHompePage must be called before the view
     * is created for the adapter to see it.
     */
    private boolean isHompePage = false;

    /**
     * Extra listener from the enclosing composite screen. It is attached only in onViewCreated, so
     * it has to be set before then.
     */
    private CompositeFragment.MyScrollListener myScrollListener;

    /**
     * Registers with EventBus for the font and reading-preference events, undone in onDestroy,
     * before reading the arguments. Without arguments it returns early, leaving columnId and
     * parentId at 0 and quickTrackingPage null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        columnId = arguments.getInt(INTENT_KEY_COLUMNID);
        needShowRefreshCount = arguments.getBoolean(INTENT_KEY_SHOW_REFRESH_COUNT);
        parentId = arguments.getInt(INTENT_KEY_PARENTID);
        String qtPageCode = arguments.getString(INTENT_KEY_QT_PAGE_CODE);
        String qtPageName = arguments.getString(INTENT_KEY_QT_PAGE_NAME);
        String qtChannelName = arguments.getString(INTENT_KEY_QT_CHANNEL_NAME);
        // The tracking page is always built from the three strings. A session is created only if
        // they validate, and later code skips session calls when it is null.
        quickTrackingPage = new QuickTrackingPage(qtPageCode, qtPageName, qtChannelName);
        if (quickTrackingPage.isValid(true)){
            quickTrackingPageSession = new QuickTrackingPageSession(quickTrackingPage);
        }

        L.i(TAG, "onCreate columnId:" + columnId);
    }

    /**
     * Rebinds every row so text is redrawn at the new size. No thread mode is given, so EventBus
     * calls this on the posting thread.
     */
    @Subscribe
    public void onFontSizeChanged(FontSizeChangedEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rewrites the entry texts, jumps to the top and reloads page one. The true flag makes the
     * reload act like a pull refresh: the count hint may show, and MainTabClickRefreshHelper is
     * stopped when it finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadingPreferenceChanged(ReadingPreferenceChangedEvent event) {
        if (event == null) {
            return;
        }
        bindReadingPreferenceState(event.hasSubscribedTag());
        page.setFirstPage();
        if (mSmartRefreshView != null) {
            mSmartRefreshView.getRecyclerView().scrollToPosition(0);
        }
        requestData(true);
    }

    /**
     * Ends any open tracking session before unregistering from EventBus, undoing what onCreate set
     * up.
     */
    @Override
    public void onDestroy() {
        if (quickTrackingPageSession != null){
            quickTrackingPageSession.end();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void setMyScrollListener(CompositeFragment.MyScrollListener scrollListener) {
        myScrollListener = scrollListener;
    }

    public void setTopViewHodleRata(int w, int h) {
        rateW = w;
        rateH = h;
    }

    public void setisHompePage(boolean isHompePage) {
        this.isHompePage = isHompePage;
    }

    /**
     * The shorter factories chain into the three-argument one, defaulting parentId to 0 and
     * showRefreshCount to false.
     */
    public static BPNewsListFragment newInstance(int columnId) {
        return newInstance(columnId, false);
    }

    public static BPNewsListFragment newInstance(int columnId, boolean showRefreshCount) {
        return newInstance(0, columnId, showRefreshCount);
    }

    /**
     * Stores parentId, columnId and the hint flag as arguments, which onCreate reads back.
     */
    public static BPNewsListFragment newInstance(int parentId, int columnId, boolean showRefreshCount) {
        BPNewsListFragment fragment = new BPNewsListFragment();
        Bundle args = new Bundle();
        args.putInt(INTENT_KEY_PARENTID, parentId);
        args.putInt(INTENT_KEY_COLUMNID, columnId);
        args.putBoolean(INTENT_KEY_SHOW_REFRESH_COUNT, showRefreshCount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the basic fragment, then adds the tracking page code, page name and channel name to
     * the same Bundle. newInstanceDistrict uses the same page code and differs only in the page
     * name.
     */
    public static BPNewsListFragment newInstanceHome(int parentId, int columnId, String qtChannel, boolean showRefreshCount) {
        BPNewsListFragment fragment = newInstance(parentId, columnId, showRefreshCount);
        Bundle args = fragment.getArguments();
        if (args != null) {
            args.putString(INTENT_KEY_QT_PAGE_CODE, "home_pg");
            args.putString(INTENT_KEY_QT_PAGE_NAME, "首页");
            args.putString(INTENT_KEY_QT_CHANNEL_NAME, qtChannel);
        }
        return fragment;
    }

    public static BPNewsListFragment newInstanceDistrict(int parentId, int columnId, String qtChannel, boolean showRefreshCount) {
        BPNewsListFragment fragment = newInstance(parentId, columnId, showRefreshCount);
        Bundle args = fragment.getArguments();
        if (args != null) {
            args.putString(INTENT_KEY_QT_PAGE_CODE, "home_pg");
            args.putString(INTENT_KEY_QT_PAGE_NAME, "县市区");
            args.putString(INTENT_KEY_QT_CHANNEL_NAME, qtChannel);
        }
        return fragment;
    }

    /**
     * Paints the root with the grey colour parsed from a string resource. Color.parseColor throws
     * if that resource is not a valid colour string.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            view.setBackgroundColor(Color.parseColor(getString(R.string.bg_grey_color)));
        }
        return view;
    }


    /**
     * Wires the list in a set order. First the reading-preference entry, paging size and scroll
     * listeners, then the adapter and its callbacks, then the cached page and the first request,
     * and last the bus observers. The adapter and layout manager must exist before cached rows are
     * pushed through parserDataToShow.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tapping the preference entry opens the tag selection screen and reports the click.
        view.findViewById(R.id.layout_reading_preference_entry).setOnClickListener(v -> {
            startActivity(new Intent(requireContext(), UserNewsLikeTagActivity.class));
            ClickTracker.trackViewOnClick(v);
        });
        // The initial entry text comes from the locally stored choice.
        // requestReadingPreferenceState may later correct it from the server.
        bindReadingPreferenceState(UserNewsLikeTagGuideManager.isLocallySelected(
                requireContext(), UserNewsLikeTagGuideManager.getIdentityKey()));
        // Twenty rows are asked for per page.
        page.setPageSize(20);
        mRecyclerView = mSmartRefreshView.getRecyclerView();
        OnNewsListScrollListener onCustomScrollListener = new OnNewsListScrollListener();
        mRecyclerView.addOnScrollListener(onCustomScrollListener);
        // Exposure reporting for positions firstPosition through visibleItemCount inclusive.
        // BPContent rows send their recommendation request id, and other rows send an empty id.
        // Positions whose item is null are skipped.
        mRecyclerView.addOnScrollListener(new OnBuryingPointScrollListener() {

            @Override
            public void onBuryingItems(int firstPosition, int visibleItemCount) {
                if (firstPosition > visibleItemCount) {
                    return;
                }
                // When both bounds are equal, only that single position is reported.
                if (firstPosition == visibleItemCount) {
                    Content content = adapter.getItem(firstPosition);
                    if (content == null) {
                        return;
                    }
                    if (content instanceof BPContent) {
                        BPContent bpContent = (BPContent) content;
                        BuryingPointHelper.recShowHome(content.getContentId(), bpContent.getRecRequestId());
                    } else {
                        BuryingPointHelper.recShowHome(content.getContentId(), "");
                    }
                } else {
                    for (int i = firstPosition; i <= visibleItemCount; i++) {
                        Content content = adapter.getItem(i);
                        if (content == null) {
                            continue;
                        }
                        if (content instanceof BPContent) {
                            BPContent bpContent = (BPContent) content;
                            BuryingPointHelper.recShowHome(content.getContentId(), bpContent.getRecRequestId());
                        } else {
                            BuryingPointHelper.recShowHome(content.getContentId(), "");
                        }
                    }
                }
            }
        });
        // Kept in a field because the auto-play listener and the banner and video scroll listener
        // both ask it for visible positions.
        linearLayoutManager = new LinearLayoutManager(requireContext());
        mRecyclerView.addOnScrollListener(new OnNewsListNestedScrollListener());
        mSmartRefreshView.setLayoutManager(linearLayoutManager);
        // The adapter receives mContentList itself, so later direct edits of that list show up
        // once the adapter is notified.
        adapter = new BPNewsListAdapter(getContext(), mContentList, getString(R.string.bg_grey_color));
        adapter.setColumnId(columnId);
        adapter.setisHompePage(isHompePage);
        adapter.setQuickTrackingPage(quickTrackingPage);
        // A dislike action on a row goes to saveNotInterested, which removes the row only after
        // the server accepts it.
        adapter.setOnDislikeListener(this::saveNotInterested);
        adapter.setOnPaletteListenerSetBg(new OnPaletteListenerSetBg() {
            @Override
            public void callBackPalette(int color) {
            }
        });
        mSmartRefreshView.setAdapter(adapter);

        // Reads the tapped row from mContentList by adapter position. Activity rows are tagged as
        // coming from the home list before OpenHandler opens them.
        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Content content = mContentList.get(position);
                if (content.getContentType() == Content.Type.ACTIVITY.value()) {
                    content.setActivitySource(ActivitySource.HOME_LIST);
                }
                OpenHandler.openContent(getContext(), content);
            }
        });
        if (myScrollListener != null) {
            mRecyclerView.addOnScrollListener(myScrollListener);
        }
        AutoPlayVideoScrollListener autoPlayVideoScrollListener =
                new AutoPlayVideoScrollListener(linearLayoutManager, "123");
        mSmartRefreshView.getRecyclerView().addOnScrollListener(autoPlayVideoScrollListener);

        // Pull to refresh stops banner rotation, resets to page one and requests with the refresh
        // flag. Load more advances the page before requesting, so a failed load must roll it back,
        // which onError and showFirstPageLoadFailedIfNecessary do.
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                adapter.stopBannerLoop();
                page.setFirstPage();
                requestData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                requestData();
            }
        });

        // Retry from an error view reloads page one without the refresh flag, so no count hint is
        // shown and the tab refresh state is not touched.
        mSmartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {

            @Override
            public void onRetry() {
                page.setFirstPage();
                requestData();
            }
        });

        // The last cached first page for this column is shown at once. The skeleton stays up only
        // if the cache gave no rows. Page one is then fetched regardless.
        String data = CacheUtils.readList(context, columnId + "");
        if (!TextUtils.isEmpty(data)) {
            parserDataToShow(data);
        }
        if (mContentList.isEmpty()) {
            showSkeleton();
        } else {
            hideSkeleton();
        }
        page.setFirstPage();
        requestData();

        ViewPreloadSizeProvider<String> vpsp = new ViewPreloadSizeProvider<>();


        //回收view  播放的时候不需要回收
        mRecyclerView.setRecyclerListener(new NewsRecyclerListener(getLifecycleActivity()));
        // On every scroll this recomputes the visible range, updates banner rotation and releases
        // the inline video once its row leaves the screen.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int visibleItemCount, firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                visibleItemCount = lastVisibleItem - firstVisibleItem;
                handleTopScrollBg(firstVisibleItem, lastVisibleItem);

                VideoPlayManager.instance().getPlayPosition();
                // A play position below zero means nothing is playing. Only players tagged with
                // VideoPlayerViewHolder.TAG are released, and nothing is released in full screen.
                // The row is rebound through post because RecyclerView rejects change
                // notifications made inside a scroll callback.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    final int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals(VideoPlayerViewHolder.TAG)
                            && (position < firstVisibleItem || position > lastVisibleItem)) {
                        //如果滑出去了上面和下面就是否，和今日头条一样
                        //在这里可以对滑出去的item进行GSY的释放操作，达到和今日头条，微信一样的效果
                        if (!GSYVideoManager.isFullState(getLifecycleActivity())) {
                            GSYVideoManager.releaseAllVideos();
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.notifyItemChanged(position);
                                }
                            });
                        }
                        //如果是小窗口就不需要处理
                    }
                }

            }

            // Starts rotation for every visible HomeBanner, BannerOrBigBanner or Banner holder. If
            // none of them is visible, rotation is stopped through the adapter. Top-scroll holders
            // neither start rotation nor keep it running. Nothing happens unless BannerColorHelper
            // enables the parent column.
            private void handleTopScrollBg(int firstVisibleItem, int lastVisibleItem) {
                if (!BannerColorHelper.isEnable(parentId)) {
                    return;
                }
                boolean disableAnim = true;
                // The bound is inclusive of lastVisibleItem. A position can have no laid-out view,
                // so null views are skipped.
                for (int i = firstVisibleItem; i < lastVisibleItem + 1; i++) {
                    View view = linearLayoutManager.findViewByPosition(i);
                    if (view == null) {
                        continue;
                    }
                    RecyclerView.ViewHolder viewHolder = mSmartRefreshView.getRecyclerView().getChildViewHolder(view);
                    if (viewHolder instanceof TopScrollNewsViewHolder) {
                        // 顶部滚动项不参与轮播控制
                    } else if (viewHolder instanceof HomeBannerViewHolder) {
                        ((HomeBannerViewHolder) viewHolder).startBannerLoop();
                        disableAnim = false;
                    } else if (viewHolder instanceof BannerOrBigBannerViewHolder) {
                        ((BannerOrBigBannerViewHolder) viewHolder).startBannerLoop();
                        disableAnim = false;
                    } else if (viewHolder instanceof BannerViewHolder) {
                        ((BannerViewHolder) viewHolder).startBannerLoop();
                        disableAnim = false;
                    }
                }
                if (disableAnim && adapter != null) {
                    adapter.stopBannerLoop();
                }
            }
        });
        // Audio events are observed for the view's lifetime. Only events for this fragment's
        // column reload the home audio list, and the local columnId shadows the field here.
        LiveEventBus
                .get(PlayAudioEvent.PlayEvent, PlayAudioEvent.class)
                .observe(getViewLifecycleOwner(), new Observer<PlayAudioEvent>() {
                    @Override
                    public void onChanged(PlayAudioEvent playAudioEvent) {
                        int columnId = playAudioEvent.getColumnId();
                        if (BPNewsListFragment.this.columnId == columnId) {
                            AudioPlayerHelper.getHomeAudioList(context, BPNewsListFragment.this.columnId, true);
                        }
                    }
                });
        // Subscription changes with subId 0 are ignored. Otherwise every row that holds the
        // changed media gets its flag updated and is rebound at its own position.
        LiveEventBus
                .get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class)
                .observe(getViewLifecycleOwner(), new Observer<MediaSubMessageEvent>() {
                    @Override
                    public void onChanged(MediaSubMessageEvent messageEvent) {
                        if (messageEvent == null) {
                            return;
                        }
                        int subId = messageEvent.getSubId();
                        if (subId == 0) {
                            return;
                        }
                        for (int i = 0; i < mContentList.size(); i++) {
                            boolean notified = updateMediaSubscribeState(mContentList.get(i), messageEvent);
                            if (notified) {
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                });
        // A live reservation event rebinds only the first row whose id equals the live id, then
        // stops searching.
        LiveEventBus
                .get("LiveYuYueEvent", LiveYuYueEvent.class)
                .observe(getViewLifecycleOwner(), new Observer<LiveYuYueEvent>() {
                    @Override
                    public void onChanged(LiveYuYueEvent liveYuYueEvent) {
                        for (int i = 0; i < mContentList.size(); i++) {
                            // 遍历所有列表
                            if (mContentList.get(i).getId() == liveYuYueEvent.getLiveId()) {
                                adapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                });
    }

    LinearLayoutManager linearLayoutManager;

    private RecyclerView mRecyclerView;

    /**
     * 更新媒体订阅状态的结果。
     *
     * @param content 包含媒体信息的内容
     * @param event   订阅状态变更事件
     * @return 是否更新进行
     */
    private boolean updateMediaSubscribeState(Content content, MediaSubMessageEvent event) {
        // Checks both places a row can hold media, the recommended-media list and the self-media
        // array. Every match is updated, not just the first, and true is returned if at least one
        // matched, so the caller rebinds only rows that changed.
        boolean eventUsed = false;
        List<MediaSubChannelBean> list = content.getMediaSubChannelBeanList();
        if (list != null) {
            for (MediaSubChannelBean bean : list) {
                if (bean.getId() == event.getSubId()) {
                    bean.setIsSubscribe(event.getSubState());
                    eventUsed = true;
                }
            }
        }
        SelfMediaJsonBean mediaSubChannel1 = content.getSelfMediaJsonBean();
        if (mediaSubChannel1 != null && mediaSubChannel1.getMediaJsonArray() != null) {
            for (SelfMediaJsonBean.MediaJsonArrayBean bean : mediaSubChannel1.getMediaJsonArray()) {
                if (bean.getId() == event.getSubId()) {
                    bean.setIsSubscribe(event.getSubState());
                    eventUsed = true;
                }
            }
        }
        return eventUsed;
    }


    public int getDefaultColor() {
        return mDefaultColor;
    }

    // 默认色
    private int mDefaultColor;

    /**
     * Refresh for a tab re-click. It scrolls to the top and asks the layout to auto-refresh, and
     * marks the tab refreshing only if that started. The resulting onRefresh loads with the
     * refresh flag, whose onFinished stops the tab again.
     */
    public void refresh() {
        if (mSmartRefreshView != null) {
            mSmartRefreshView.getRecyclerView().scrollToPosition(0);
            if (mSmartRefreshView.getSmartRefreshLayout().autoRefresh()) {
                MainTabClickRefreshHelper.startRefresh(BPNewsListFragment.this);
            }
        }
    }

    /**
     * Switches the column and reloads page one without the refresh flag. Rows already shown are
     * not cleared here, and the new id is used for caching and weather from this request on.
     */
    public void refresh(int columnId) {
        this.columnId = columnId;
        page.setFirstPage();
        requestData();
    }

    /**
     * Always shows the backdrop, in the given colour.
     */
    public void refreshBackground(int color) {
        showBgColor(true, color);
    }

    /**
     * Raised from parserDataToShow when the reply's message field equals the column-missing text.
     */
    public interface ColumnNoExitListener {
        void noColumnException();
    }

    ColumnNoExitListener mColumnNoExitListener;

    public void setmColumnNoExitListener(ColumnNoExitListener listener) {
        this.mColumnNoExitListener = listener;
    }

    /**
     * Reports a dislike and removes the row only after a successful reply. For rows with a
     * positive contentId, requestKey is the hash of "contentId_fromFlag_contentType", for example
     * "123_1_0". It stays in the pending set until onFinished, so a second tap during the call is
     * ignored. Rows without a positive contentId are never sent.
     */
    private void saveNotInterested(Content content) {
        if (content == null) {
            return;
        }
        int contentId = content.getContentId();
        int fromFlag = content.getFromFlag();
        int contentType = content.getContentType();

        int requestKey;
        if (contentId > 0){
            requestKey = (contentId + "_" + fromFlag + "_" + contentType).hashCode();
        }else{
            requestKey = System.identityHashCode(content);
        }

        if (pendingNotInterestedContentIds.contains(requestKey) || contentId <= 0) {
            return;
        }
        pendingNotInterestedContentIds.add(requestKey);
        String contentTitle = safeString(content.getTitle());
        String detailUrl = safeString(content.getShareUrl());
        // The channel id prefers this fragment's column when it is positive, otherwise the row's
        // own channel. The channel name prefers a non-empty tracking channel name over the row's.
        String qtChannelId = columnId > 0 ? String.valueOf(columnId) : safeString(content.getChannelId());
        String qtChannelName;
        if (quickTrackingPage != null && !TextUtils.isEmpty(quickTrackingPage.getChannelName())){
            qtChannelName = quickTrackingPage.getChannelName();
        }else {
            qtChannelName = safeString(content.getChannelName());
        }
        Api.saveNotInterested(
                "文章列表点击",
                contentId,
                contentTitle,
                detailUrl,
                qtChannelId,
                qtChannelName,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // Removal goes through the adapter so the list and the display stay in
                        // step. A non-success reply leaves the row and shows a retry toast.
                        if (JsonParser.isSuccess(response)) {
                            adapter.removeContent(content);
                            ToastUtils.showToast("已减少类似内容推荐");
                        } else {
                            ToastUtils.showToast("操作失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        ToastUtils.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException e) {

                    }

                    // Runs after success, error or cancel alike, so the key is always freed for a
                    // later attempt.
                    @Override
                    public void onFinished() {
                        pendingNotInterestedContentIds.remove(requestKey);
                    }
                });
    }

    /**
     * Turns null into an empty string so request fields are never null.
     */
    private String safeString(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            mFull = true;
        } else {
            mFull = false;
        }
    }

    private void requestData() {
        requestData(false);
    }
    /**
     * Raised on every requestData call. Each callback compares the value it captured and returns
     * if a newer request has started, so only the latest reply touches the page, the list or the
     * refresh state. For example, refresh (version 5) then load more (version 6) drops the late
     * reply of 5.
     */
    private long listRequestVersion;

    /**
     * When page one is requested offline, the cache is used only if the list is empty and the
     * cache has a data object. Otherwise the net-error view is shown. Both spinners are closed and
     * a toast is shown. Online, the list API is called and its reply is routed through the
     * callbacks below.
     */
    private void requestData(boolean isRefreshData) {
        final long requestVersion = ++listRequestVersion;
        Log.e("tjTag", "" + System.currentTimeMillis());
        if (page.isFirstPage() && !NetworkUtils.isConnected(context)) {
            if (mContentList.isEmpty()) {
                String v = CacheUtils.readList(context, columnId + "");
                if (!TextUtils.isEmpty(v) && isCacheDataUsable(v)) {
                    parserDataToShow(v);
                } else {
                    hideSkeleton();
                    if (mSmartRefreshView != null) {
                        mSmartRefreshView.showNetError();
                    }
                }
            }
            if (mSmartRefreshView != null) {
                mSmartRefreshView.finishRefresh();
                mSmartRefreshView.finishLoadMore();
            }
            ToastUtils.showLongToast("网络异常,请链接网络！");
            if (isRefreshData) {
                MainTabClickRefreshHelper.stopRefresh(BPNewsListFragment.this);
            }
            return;
        }
        try {
            // One-element array so the anonymous callback can set the flag in onSuccess and read
            // it in onFinished. True keeps the refresh header open for the hint's duration.
            final boolean[] needFinishRefreshDelay = new boolean[]{false};
            Api.listContentForFanWen(page, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String str) {
                    if (requestVersion != listRequestVersion) {
                        return;
                    }
                    JSONObject data = null;
                    try {
                        // A non-success reply or unparsable data leaves data null, which counts as
                        // a failure: a later page rolls back, and an empty first page shows the
                        // failed view.
                        if (JsonParser.isSuccess(str)) {
                            data = JsonParser.filterData(str);
                        }
                    } catch (JSONException e) {
                    }
                    if (data == null) {
                        showFirstPageLoadFailedIfNecessary();
                        return;
                    }
                    // Only first-page replies may show the count hint, when refreshing, and only
                    // they overwrite the column cache with the raw reply string.
                    if (page.isFirstPage()) {
                        if (isRefreshData) {
                            needFinishRefreshDelay[0] = showRefreshCountHint(data);
                        }
                        if (data != null) {
                            CacheUtils.writeList(context, columnId + "", str);
                        }
                    }

                    parserDataToShow(str, data, needFinishRefreshDelay[0]);

                }

                // On page one this hides the skeleton and shows the net error only if nothing is
                // displayed. On later pages it rolls the page back so the next load more asks for
                // the same page again.
                @Override
                public void onError(Throwable throwable, boolean b) {
                    if (requestVersion != listRequestVersion) {
                        return;
                    }
                    if (page.isFirstPage()) {
                        hideSkeleton();
                        if (mContentList.isEmpty() && mSmartRefreshView != null) {
                            mSmartRefreshView.showNetError();
                        }
                    } else {
                        page.rollBackPage();
                    }
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                // Runs after success or error. It stops the tab refresh, restarts banners if the
                // fragment is visible, and closes the header (delayed while the hint shows) and
                // the footer. An empty first page still showing the skeleton is then reported as
                // failed.
                @Override
                public void onFinished() {
                    if (requestVersion != listRequestVersion) {
                        return;
                    }
                    if (isRefreshData) {
                        MainTabClickRefreshHelper.stopRefresh(BPNewsListFragment.this);
                    }

                    if (adapter != null && BPNewsListFragment.this.isVisible()) {
                        adapter.startBannerLoop();
                    }
                    if (mSmartRefreshView != null) {
                        if (needFinishRefreshDelay[0]) {
                            mSmartRefreshView.finishRefresh(TIME_INTERVAL_SHOW_REFRESH_HINT);
                        } else {
                            mSmartRefreshView.finishRefresh();
                        }
                        mSmartRefreshView.finishLoadMore();
                    }
                    if (page.isFirstPage()
                            && mContentList.isEmpty()
                            && skeletonScreen != null
                            && skeletonScreen.getVisibility() == View.VISIBLE) {
                        showFirstPageLoadFailedIfNecessary();
                    }
                }
            });
        } catch (Exception exception) {
            // A failure while issuing the request gets the same failure handling, unless a newer
            // request has already started.
            exception.printStackTrace();
            if (requestVersion != listRequestVersion) {
                return;
            }
            showFirstPageLoadFailedIfNecessary();
            if (isRefreshData) {
                MainTabClickRefreshHelper.stopRefresh(BPNewsListFragment.this);
            }
        }
    }


    /**
     * Cache counts as usable only if it parses as JSON with a data object. Anything else sends an
     * offline user with an empty list to the net-error view.
     */
    private boolean isCacheDataUsable(String cache) {
        if (TextUtils.isEmpty(cache)) {
            return false;
        }
        try {
            JSONObject cacheJson = new JSONObject(cache);
            return cacheJson.optJSONObject("data") != null;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * A later page rolls back and returns. Page one hides the skeleton and shows the failed view
     * only when no rows are displayed.
     */
    private void showFirstPageLoadFailedIfNecessary() {
        if (!page.isFirstPage()) {
            page.rollBackPage();
            return;
        }
        hideSkeleton();
        if (mSmartRefreshView != null && mContentList.isEmpty()) {
            mSmartRefreshView.showDataFailed();
        }
    }

    /**
     * 已为您推荐N条内容显示时间
     */
    private static final int TIME_INTERVAL_SHOW_REFRESH_HINT = 1500;


    /**
     * Grows the tip from 30% to full size over 500 ms, then schedules the hide task.
     */
    private void showHeadTipsByScaleXY() {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mTvHeadTips, "scaleX", 0.3f, 1f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mTvHeadTips, "scaleY", 0.3f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator1, animator2);
        animatorSet.setDuration(500);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancel is routed to the end handler so the hide is scheduled either way. The
                // listener removes itself so it runs only once.
                onAnimationEnd(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animatorSet.removeListener(this);
                //控制动画结束时间
                mFlHeadTips.postDelayed(hideRefreshCountHintTask, TIME_INTERVAL_SHOW_REFRESH_HINT);
            }
        });
        animatorSet.start();
    }

    /**
     * Slides the tip up from half its height while fading it in over 200 ms. On end or cancel,
     * hideRefreshCountHintTask is posted 1500 ms later.
     */
    private void showHeadTipsByTranslateY() {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mTvHeadTips, "translationY", mTvHeadTips.getHeight() / 2f, 0F);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mTvHeadTips, "alpha", 0F, 1F);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200);
        animatorSet.playTogether(animator1, animator2);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                onAnimationEnd(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animatorSet.removeListener(this);
                //控制动画结束时间
                mFlHeadTips.postDelayed(hideRefreshCountHintTask, TIME_INTERVAL_SHOW_REFRESH_HINT);
            }
        });
        animatorSet.start();
    }


    @ViewInject(R.id.fl_head_tips)
    private FrameLayout mFlHeadTips;

    @ViewInject(R.id.tv_head_tips)
    private JTextView mTvHeadTips;

    /**
     * Placeholder shown while the first page loads. onFinished also checks whether it is still
     * visible to detect a first load that produced no rows.
     */
    @ViewInject(R.id.skeleton_layout)
    private View skeletonScreen;

    @ViewInject(R.id.tv_reading_preference_action)
    private JTextView readingPreferenceAction;

    @ViewInject(R.id.tv_reading_preference_tips)
    private JTextView readingPreferenceTips;

    /**
     * Removes any pending hide first so a quick second refresh does not hide the new tip early. A
     * count of zero or less shows the no-update text.
     */
    private void showHeadTips(int count) {
        //干掉隐藏动画，显示新的动画
        mFlHeadTips.removeCallbacks(hideRefreshCountHintTask);
        mFlHeadTips.setVisibility(View.VISIBLE);
        if (count > 0) {
            mTvHeadTips.setText("已为您更新" + count + "条内容");
        } else {
            mTvHeadTips.setText("暂无内容更新");
        }
        showHeadTipsByTranslateY();
    }

    private final Runnable hideRefreshCountHintTask = new Runnable() {
        @Override
        public void run() {
            hideHeadTips();
        }
    };

    /**
     * Slides the tip container up by its own height over 500 ms. On end or cancel it hides the
     * container and resets the translation so the next show starts from rest.
     */
    private void hideHeadTips() {
        ObjectAnimator mAnimation = ObjectAnimator.ofFloat(mFlHeadTips, "translationY", 0, -mFlHeadTips.getHeight()).setDuration(500);
        mAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mFlHeadTips.setVisibility(View.GONE);
                mFlHeadTips.setTranslationY(0);
                mAnimation.removeListener(this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mFlHeadTips.setVisibility(View.GONE);
                mFlHeadTips.setTranslationY(0);
                mAnimation.removeListener(this);
            }
        });
        mAnimation.start();
    }

    /**
     * 是否显示已为您推荐N条内容的提示
     */
    private boolean showRefreshCountHint(JSONObject data) {
        if (!needShowRefreshCount) {
            return false;
        }
        if (data == null) {
            return false;
        }
        int count = data.optInt("newCount", 0);
        String refreshTime = data.optString("cqDate");
        ConfigKeep.saveNewsListRefreshTime(columnId, refreshTime);
        if (page.isFirstPage()) {
            if (isAdded()) {
                showHeadTips(count);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Cache path: it extracts the data part itself and passes fromCache true, so the weather,
     * follow and related-media requests are skipped.
     */
    private void parserDataToShow(String str) {
        JSONObject jsonObject = null;
        try {
            jsonObject = JsonParser.filterData(str);
        } catch (JSONException e) {

        }
        parserDataToShow(str, jsonObject, false, true);
    }

    /**
     * Network path. The third argument is the delayed-finish flag, and fromCache is false.
     */
    private void parserDataToShow(String str, JSONObject data, boolean isRefreshData) {
        parserDataToShow(str, data, isRefreshData, false);
    }

    /**
     * Builds this page's rows from a reply and hands them to NewsListSmartRefreshHelp. The scroll
     * special and the top banner are put in front, the 24-hour list and the sorted modules are
     * placed relative to them, and weather goes first. Follow and related-media cards are
     * requested afterwards. It returns early on an empty string or null data.
     */
    private void parserDataToShow(String str, JSONObject data, boolean isRefreshData, boolean fromCache) {
        if (StringUtil.isEmpty(str)) {
            return;
        }
        if (data == null) {
            return;
        }

        List<Content> topList = JsonParser.getColumnHomePageDataForTop(data);
        try {
            if (!TextUtils.isEmpty(str)) {
                // The raw reply is also read with Gson only to detect the column-missing message.
                // A missing or non-string message throws, which is caught, so parsing continues.
                JsonObject object = new com.google.gson.JsonParser().parse(str).getAsJsonObject();
                if (object != null) {
                    String message = object.get("message").getAsString();
                    if (!TextUtils.isEmpty(message)) {
                        if ("该栏目不存在".equals(message)) {
                            if (mColumnNoExitListener != null) {
                                mColumnNoExitListener.noColumnException();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<Content> list = JsonParser.listContentForFanWen(data);

        if (list == null) {
            list = new ArrayList<>();
        }
        List<Content> contentList = list;
        // Rows of content type 7 and style 6 are moved to index 0 on page one. On later pages they
        // are removed, and i steps back so the row that shifted into slot i is still checked.
        if (contentList != null && contentList.size() > 0) {
            for (int i = 0; i < contentList.size(); i++) {
                Content content = contentList.get(i);
                int contentType = content.getContentType();
                int styleType = content.getStyleType();
                if (contentType == 7 && styleType == 6) {
                    contentList.remove(content);
                    if (page.isFirstPage()) {
                        contentList.add(0, content);
                    } else {
                        i--;
                    }
                }
            }
        }
        // The 24-hour list appears only when its 1-based showPageNo minus one equals the current
        // page number. It goes at index showPagePlace, or at the end when the page has no more
        // rows than that. For example, page 0 with 10 rows and place 3 gives index 3.
        Content hours24Data = JsonParser.parseHome24HourData(data);
        if (hours24Data != null) {
            HoursHotListBean hoursHotListBean = hours24Data.getHoursHotListBean();
            int showPagePlace = hoursHotListBean.getShowPagePlace();
            int showPageNo = hoursHotListBean.getShowPageNo();
            if (showPageNo - 1 == page.getPageNo()) {
                if (contentList.size() > showPagePlace) {
                    contentList.add(showPagePlace, hours24Data);
                } else {
                    if (showPageNo - 1 == page.getPageNo()) {
                        contentList.add(hours24Data);
                    }
                }
            }
        }


        Content scrollSpecial = JsonParser.getHomeSrollSpecial(data);
        boolean hasBanner = false;
        // All top items are wrapped in one synthetic banner row at index 0, whose content type
        // depends on whether the column id is 1476. hasBanner later shifts every module position
        // by one.
        if (topList != null && !topList.isEmpty()) {
            Content content = new Content();
            //根据栏目需要展示2个跑马灯区域，根据栏目类型区分
            content.setContentType(columnId == 1476 ? 46 : 30);
            content.setContentBanner(topList);
            hasBanner = true;
            contentList.add(0, content);
        }

        // When banner colour is enabled for this column, the backdrop is shown only if a banner
        // row exists.
        if (BannerColorHelper.isEnable(columnId)) {
            showBgColor(hasBanner, mDefaultColor);
        }
        boolean hasScrollSpecial = false;
        // The scroll special goes in front of the banner, on page one only. Later pages leave
        // hasScrollSpecial false.
        if (scrollSpecial != null) {
            if (page.isFirstPage()) {
                hasScrollSpecial = true;
                contentList.add(0, scrollSpecial);
            }
        }
        final Content homeAppButton = JsonParser.getHomeAppButtonData(data);// 首页app按钮展示
        // Each module reads its own display index. -1 stands for an absent module, and only
        // indexes of zero or more join the sort list below.
        int appButtonPlace = -1;
        if (homeAppButton != null) {
            appButtonPlace = homeAppButton.getAppButtonShowDisplayed();
        }
        final Content shortStreamdata = JsonParser.getHomeShortVideoData(data);// 首页短视频配置
        int homeShortVideoPlace = -1;
        if (shortStreamdata != null) {
            homeShortVideoPlace = shortStreamdata.getShortStreamShowDisplayed();
        }
        final Content mediaMatrixData = JsonParser.getHomeMediaMatrixData(data);//首页自媒体矩阵
        int mediaPlace = -1;
        if (mediaMatrixData != null) {
            mediaPlace = mediaMatrixData.getMediaMatrixDisplayed();
        }
        final Content specialGroup = JsonParser.getHomeSpecialGroupData(data);// 首页专题选题
        int specialGroupPlace = -1;
        if (specialGroup != null) {
            specialGroupPlace = specialGroup.getSpecialGroupShowDisplayed();
        }
        final Content columnGroup = JsonParser.getHomeColumnGroupData(data);// 首页栏目组
        int columnGroupPlace = -1;
        if (columnGroup != null) {
            columnGroupPlace = columnGroup.getColumnGroupShowDisplayed();
        }
        // Every channel-group item joins the sort list with its own display index, with no range
        // check.
        final List<ShowChannelContent> channelContent = JsonParser.getHomeShowChannelList(data);// 首页频道组
        final List<Content> sort = new ArrayList<>();// 统一换成顺序之后的值，再根据上面的逻辑判断
        if (mediaMatrixData != null && mediaPlace >= 0) {
            mediaMatrixData.setSortIndex(mediaPlace);
            sort.add(mediaMatrixData);
        }
        if (shortStreamdata != null && homeShortVideoPlace >= 0) {
            shortStreamdata.setSortIndex(homeShortVideoPlace);
            sort.add(shortStreamdata);
        }
        if (homeAppButton != null && appButtonPlace >= 0) {
            homeAppButton.setSortIndex(appButtonPlace);
            sort.add(homeAppButton);
        }
        if (specialGroup != null && specialGroupPlace >= 0) {
            specialGroup.setSortIndex(specialGroupPlace);
            sort.add(specialGroup);
        }
        if (columnGroup != null && columnGroupPlace >= 0) {
            columnGroup.setSortIndex(columnGroupPlace);
            sort.add(columnGroup);
        }
        if (channelContent != null && !channelContent.isEmpty()) {
            for (ShowChannelContent item : channelContent) {
                int channelDisplayIndex = item.getShowChannelDisplayIndex();
                item.setSortIndex(channelDisplayIndex);
                sort.add(item);
            }
        }
        Collections.sort(sort, new Comparator<Content>() {
            @Override
            public int compare(Content o1, Content o2) {
                // 按照 sortIndex 属性值升序排列
                return o1.getSortIndex() - o2.getSortIndex();
            }
        });

        // Tie resolution: walking in ascending order, any index not above the previous one becomes
        // the previous plus one, so the indexes become strictly increasing. For example 2, 2, 3
        // becomes 2, 3, 4, while 0, 5 stays as it is.
        int previousSortIndex = -1;
        for (Content obj : sort) {
            if (previousSortIndex == -1) {
                previousSortIndex = obj.getSortIndex();
            } else {
                int currentSortIndex = obj.getSortIndex();
                if (previousSortIndex >= currentSortIndex) {
                    // 前一个对象的 sortIndex 不小于当前值时，当前对象顺延一位
                    previousSortIndex++;
                    obj.setSortIndex(previousSortIndex);
                } else {
                    previousSortIndex = currentSortIndex;
                }
            }
        }


        // 通过 sort 的大类，去插入 contentlist 中，在 Banner 和 特殊类型（跑马灯，app菜单） 的基础上进行栏目组的判断
        for (int i = 0; i < sort.size(); i++) {
            Content item = sort.get(i);
            // calculateIndex shifts each index past the leading banner and scroll-special rows,
            // and needAddHeader is always false here. If the list is too short it gives size - 1,
            // just before the last row. Only an empty list gives -1.
            int position = calculateIndex(hasBanner, false, hasScrollSpecial, contentList, item.getSortIndex());
            // With -1 the first module is skipped. Later ones are appended, or placed two from the
            // end (floored at 0) when their index equals the previous module's.
            if (position == -1) {
                // 没有合适位置，第一个不处理
                if (i > 0) {
                    // 从第二个开始 判断上一个和下一个相等，则插入到上一个前面，即不展示在第一的位置
                    boolean ifNeedEqualIndex = sort.get(i - 1).getSortIndex() == item.getSortIndex();
                    int wantIndex = contentList.size();
                    if (ifNeedEqualIndex) {
                        wantIndex = contentList.size() - 2;
                        contentList.add(Math.max(wantIndex, 0), item);
                    } else {
                        contentList.add(item);
                    }
                }
            } else {
                contentList.add(position, item);
            }
        }
        // Weather is only for a fresh page one, and initWeather's row becomes index 0 ahead of
        // everything above.
        if (page.isFirstPage()) {
            // 缓存数据不请求天气
            if (!fromCache) {
                ColumnWeatherContent columnWeatherContent = initWeather(data);
                if (columnWeatherContent != null) {
                    contentList.add(0, columnWeatherContent);
                }
            }

        }

        if (mSmartRefreshView != null) {
            int countInt;
            try {
                // The reply's count, or this page's row count when it is absent, is passed to
                // NewsListSmartRefreshHelp along with the page and both lists, and the merge into
                // mContentList happens there.
                if (data.has("count")) {
                    countInt = data.getInt("count");
                } else {
                    countInt = contentList.size();
                }
                NewsListSmartRefreshHelp.showListData(mSmartRefreshView, page, adapter, contentList, mContentList, countInt);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }

        if (mSmartRefreshView != null) {
            // isRefreshData here carries the delay flag from showRefreshCountHint, so the header
            // stays open only while the tip is shown.
            if (isRefreshData) {
                mSmartRefreshView.finishRefresh(TIME_INTERVAL_SHOW_REFRESH_HINT);
            } else {
                mSmartRefreshView.finishRefresh();
            }
            mSmartRefreshView.finishLoadMore();
            // Uses the app's own NetworkUtils, unlike the GSY helper in requestData. Offline with
            // nothing shown gives the net-error view, and the skeleton is hidden in both branches.
            if (!com.zc.hubei_news.utils.NetworkUtils.isConnected(context) && mContentList.size() == 0) {
                // 如果无网且第一页数据没有
                hideSkeleton();
                mSmartRefreshView.showNetError();
            } else {
                hideSkeleton();
                Log.e("tjTag", "" + System.currentTimeMillis());
            }

        }

        // Follow and related-media cards need extra data, so they are requested only for network
        // replies. Follow also needs more rows than its configured place.
        if (!fromCache) {
            // 关注信息
            final Content show_self_media = JsonParser.getShowSelfMedia(data);
            if (show_self_media != null && contentList.size() > show_self_media.getShowPagePlace()) {
                initFollow(topList, scrollSpecial, show_self_media);
            }
            // 关联媒体
            final Content relatedMediaJson = JsonParser.getRelatedMediaJson(data);
            if (relatedMediaJson != null) {
                initRelatedMedia(topList, scrollSpecial, relatedMediaJson, str);
            }
        }

    }

    /**
     * Returns a weather row for immediate insertion: the current first row if it is already
     * weather, which keeps what is on screen, or a new empty one. It also asks the server for real
     * weather, whose reply replaces, inserts or removes row 0 of mContentList directly. Returns
     * null when the data disables weather.
     */
    private ColumnWeatherContent initWeather(JSONObject data) {
        Log.e(TAG, "initWeather: " + columnId + " " + hashCode());
        if (!JsonParser.enableWeather(data)) {
            return null;
        }
        ColumnWeatherContent weatherContent = null;
        if (!mContentList.isEmpty()) {
            Content first = mContentList.get(0);
            if (first instanceof ColumnWeatherContent) {
                weatherContent = (ColumnWeatherContent) first;
            }
        }
        if (weatherContent == null) {
            weatherContent = new ColumnWeatherContent();
        }

        // 请求天气
        Api.getWeatherAndColumn(columnId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String str) {
                final ColumnWeatherContent weatherContentInner = JsonParser.parseWeatherAndColumn(str);
                // A null parse means weather should not show, so an existing weather row at index
                // 0 is removed and the adapter notified.
                if (weatherContentInner == null) {
                    // 不展示天气， 移除旧内容
                    if (mContentList != null && !mContentList.isEmpty()) {
                        Content first = mContentList.get(0);
                        if (first instanceof ColumnWeatherContent) {
                            mContentList.remove(first);
                            adapter.notifyItemRemoved(0);
                        }
                    }
                } else {
                    if (mContentList != null && !mContentList.isEmpty()) {
                        Content first = mContentList.get(0);
                        // 是weatherContent的话，更新item
                        if (first instanceof ColumnWeatherContent) {
                            mContentList.set(0, weatherContentInner);
                            adapter.notifyItemChanged(0);
                        } else {
                            // 不为空，但不是天气信息，新增加为天气item
                            mContentList.add(0, weatherContentInner);
                            adapter.notifyItemInserted(0);
                        }
                    } else {
                        if (mContentList == null) {
                            mContentList = new ArrayList<>();
                        }
                        mContentList.add(0, weatherContentInner);
                        adapter.notifyItemInserted(0);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });


        return weatherContent;
    }

    /**
     * Shifts the wanted position by one for each leading special row (banner, header, scroll
     * special). For example, banner plus scroll special at position 3 gives 5 when the list has
     * more than 5 rows. When the shifted index would reach past the end, it returns size - 1,
     * which is -1 for an empty list.
     */
    private int calculateIndex(boolean hasBanner, boolean needAddHeader, boolean hasScrollSpecial, List<Content> contentList, int position) {
        if (!hasBanner && !needAddHeader && !hasScrollSpecial && contentList.size() > position) {
            return position;
        }
        if (hasBanner && needAddHeader && !hasScrollSpecial && contentList.size() > position + 2) {
            return position + 2;
        }
        if (hasBanner && !needAddHeader && hasScrollSpecial && contentList.size() > position + 2) {
            return position + 2;
        }
        if (!hasBanner && needAddHeader && hasScrollSpecial && contentList.size() > position + 2) {
            return position + 2;
        }
        if (!hasBanner && !needAddHeader && hasScrollSpecial && contentList.size() > position + 1) {
            return position + 1;
        }
        if (!hasBanner && needAddHeader && !hasScrollSpecial && contentList.size() > position + 1) {
            return position + 1;
        }
        if (hasBanner && !needAddHeader && !hasScrollSpecial && contentList.size() > position + 1) {
            return position + 1;
        }
        if (hasBanner && needAddHeader && hasScrollSpecial && contentList.size() > position + 3) {
            return position + 3;
        }
        return contentList.size() - 1;
    }

    /**
     * Last recommended and related self-media lists, parsed inside initFollow and
     * initRelatedMedia.
     */
    List<MediaSubChannelBean> listRecommendMedia;
    List<MediaSubChannelBean> listRelatedMedia;

    /**
     * Adds at most one related self-media card to mContentList. It is a single-media card (type
     * 40, id -40) when one media is configured, or a multi-media card (type 39, id -39) for more.
     * The card is added only on page showPageNo - 1, and only if a row with that id is not already
     * present. The adapter is notified with animation at the chosen index.
     */
    public void initRelatedMedia(List<Content> topList, Content scrollSpecial, Content relatedMediaJson, String str) {
        // 为关联媒体去请求对应的自媒体展示
        listRelatedMedia = new ArrayList<>();
        listRelatedMedia = MediaSubJsonParser.listRelatedSelfMedia(str);

        SelfMediaJsonBean mediaSubChannel = relatedMediaJson.getSelfMediaJsonBean();
        List<SelfMediaJsonBean.MediaJsonArrayBean> relatedMedias = mediaSubChannel.getMediaJsonArray();
        if (relatedMedias != null && relatedMedias.size() > 0) {
            int showPagePlace = mediaSubChannel.getShowPagePlace();
            if (relatedMedias.size() == 1) {
                // 加上关联单个媒体的 Content
                Content relatedSingle = new Content();
                // 40 ViewHolder 会有影响
                relatedSingle.setContentType(40);
                relatedSingle.setSpecialType(40);
                relatedSingle.setStyleType(40);
                relatedSingle.setId(-40);
                relatedSingle.setContentId(-40);
                relatedSingle.setTitle("关联单个自媒体");
                relatedSingle.setSelfMediaJsonBean(mediaSubChannel);
                boolean contains = false;
                for (int i = 0; i < mContentList.size(); i++) {
                    if (mContentList.get(i).getId() == -40) {
                        contains = true;
                    }
                }
                if (!contains) {
                    int wantIndex = -1;
                    if (mediaSubChannel.getShowPageNo() - 1 == page.getPageNo()) {
                        // Position rule shared with the multi card and initFollow: banner only or
                        // scroll special only gives showPagePlace, both give showPagePlace + 1,
                        // and neither gives showPagePlace - 1.
                        if (topList != null && topList.size() != 0 || scrollSpecial != null) {
                            if (topList != null && topList.size() != 0 || scrollSpecial == null) {
                                if (topList != null && topList.size() > 0 && scrollSpecial == null) {
                                    // A list shorter than the wanted place gets the card appended
                                    // at the end. The two-special-row branch also appends when the
                                    // size equals the place.
                                    if (mContentList.size() < showPagePlace) {
                                        wantIndex = mContentList.size();
                                        mContentList.add(relatedSingle);
                                    } else {
                                        wantIndex = showPagePlace;
                                        mContentList.add(showPagePlace, relatedSingle);
                                    }
                                } else {
                                    if (mContentList.size() <= showPagePlace) {
                                        wantIndex = mContentList.size();
                                        mContentList.add(relatedSingle);
                                    } else {
                                        wantIndex = showPagePlace + 1;
                                        mContentList.add(showPagePlace + 1, relatedSingle);
                                    }
                                }
                            } else {
                                if (mContentList.size() < showPagePlace) {
                                    wantIndex = mContentList.size();
                                    mContentList.add(relatedSingle);
                                } else {
                                    wantIndex = showPagePlace;
                                    mContentList.add(showPagePlace, relatedSingle);
                                }
                            }
                        } else {
                            if (mContentList.size() < showPagePlace) {
                                wantIndex = mContentList.size();
                                mContentList.add(relatedSingle);
                            } else {
                                wantIndex = showPagePlace - 1;
                                mContentList.add(showPagePlace - 1, relatedSingle);
                            }
                        }
                    }
                    if (wantIndex >= 0) {
                        adapter.setNeedAnimated(true);
                        adapter.notifyItemInserted(wantIndex);
                    }
                }
            } else if (relatedMedias.size() > 1) {
                // 加上关联多个媒体的 Content
                Content relatedMulti = new Content();
                // 39 ViewHolder 会有影响
                relatedMulti.setContentType(39);
                relatedMulti.setSpecialType(39);
                relatedMulti.setStyleType(39);
                relatedMulti.setId(-39);
                relatedMulti.setContentId(-39);
                relatedMulti.setTitle("关联多个自媒体");
                relatedMulti.setSelfMediaJsonBean(mediaSubChannel);
                boolean contains = false;
                for (int i = 0; i < mContentList.size(); i++) {
                    // 遍历所有列表
                    if (mContentList.get(i).getId() == -39) {
                        contains = true;
                    }
                }
                if (!contains) {
                    int wantIndex = -1;
                    if (mediaSubChannel.getShowPageNo() - 1 == page.getPageNo()) {
                        if (topList != null && topList.size() != 0 || scrollSpecial != null) {
                            if (topList != null && topList.size() != 0 || scrollSpecial == null) {
                                if (topList != null && topList.size() > 0 && scrollSpecial == null) {
                                    // The multi card clamps the wanted index to the list size
                                    // instead of testing it first, so a short list gets it at the
                                    // end.
                                    wantIndex = Math.min(showPagePlace, mContentList.size());
                                    mContentList.add(wantIndex, relatedMulti);
                                } else {
                                    wantIndex = Math.min(showPagePlace + 1, mContentList.size());
                                    mContentList.add(wantIndex, relatedMulti);
                                }
                            } else {
                                wantIndex = Math.min(showPagePlace, mContentList.size());
                                mContentList.add(wantIndex, relatedMulti);
                            }
                        } else {
                            wantIndex = Math.min(showPagePlace - 1, mContentList.size());
                            mContentList.add(wantIndex, relatedMulti);
                        }
                    }
                    if (wantIndex >= 0) {
                        adapter.setNeedAnimated(true);
                        adapter.notifyItemInserted(wantIndex);
                    }
                }
            }
        }
    }

    /**
     * Requests recommended self-media. On success with a parsed list, it builds a follow card
     * (type 38, id -35) and places it by the same banner and scroll-special rule, unless a row
     * with id -35 exists. Unlike related media, no page number is checked, and errors are ignored.
     */
    public void initFollow(List<Content> topList, Content scrollSpecial, Content show_self_media) {
        MediaSubApi.listAllSelfMediaRecommend(6, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                listRecommendMedia = new ArrayList<>();
                listRecommendMedia = MediaSubJsonParser.listSelfMediaFreChannel(s);
                // 加上关注媒体的 Content
                if (show_self_media != null) {
                    if (listRecommendMedia == null) {
                        return;
                    }
                    Content focus = new Content();
                    // 38 ViewHolder 会有影响
                    focus.setContentType(38);
                    focus.setSpecialType(38);
                    focus.setStyleType(38);
                    focus.setId(-35);
                    focus.setContentId(-35);
                    focus.setTitle("关注");
                    focus.setMediaSubChannelBeanList(listRecommendMedia);
                    boolean contains = false;
                    for (int i = 0; i < mContentList.size(); i++) {
                        // 遍历所有列表
                        if (mContentList.get(i).getId() == -35) {
                            contains = true;
                        }
                    }
                    if (!contains) {
                        int wantIndex = -1;
                        if (topList != null && topList.size() != 0 || scrollSpecial != null) {
                            if (topList != null && topList.size() != 0 || scrollSpecial == null) {
                                if (topList != null && topList.size() > 0 && scrollSpecial == null) {
                                    wantIndex = Math.min(show_self_media.getShowPagePlace(), mContentList.size());
                                    mContentList.add(wantIndex, focus);
                                } else {
                                    wantIndex = Math.min(show_self_media.getShowPagePlace() + 1, mContentList.size());
                                    mContentList.add(wantIndex, focus);
                                }
                            } else {
                                wantIndex = Math.min(show_self_media.getShowPagePlace(), mContentList.size());
                                mContentList.add(wantIndex, focus);
                            }
                        } else {
                            wantIndex = Math.min(show_self_media.getShowPagePlace() - 1, mContentList.size());
                            mContentList.add(wantIndex, focus);
                        }
                        adapter.setNeedAnimated(true);
                        adapter.notifyItemInserted(wantIndex);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void SetType_Style(ColumnTemplateStyleData styleData) {
        // styleType_bpContentType_boolean
        styleData.setLive("1_4_3");
        styleData.setGallery("1_6_5");// 图集
        styleData.setActivity("1_1_4");
        styleData.setVideo("1_9_4");
    }

    /**
     * Assigns fixed content types to the rows at indexes 1 to 5. Index 0 and any later rows keep
     * theirs.
     */
    public void setContentType(List<Content> list) {
        for (int i = 0; i < list.size(); i++) {
            Content content = list.get(i);
            switch (i) {
                case 1:
                    content.setContentType(0);
                    break;
                case 2:
                    content.setContentType(7);
                    break;
                case 3:
                    content.setContentType(6);
                    break;
                case 4:
                    content.setContentType(11);
                    break;
                case 5:
                    content.setContentType(4);
                    content.setContentType(1);
                    break;
            }
        }
    }

    /**
     * Pager visibility. When hidden it releases every video and stops banners. When shown it
     * restarts banners and, if resumed, rechecks the reading preference. The recorder receives the
     * hint in both cases, so show time and the tracking session follow it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            GSYVideoManager.releaseAllVideos();
            if (adapter != null) {
                adapter.stopBannerLoop();
            }
        } else {
            if (adapter != null) {
                adapter.startBannerLoop();
            }
            if (isResumed()) {
                requestReadingPreferenceState();
            }
        }
        recorder.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
        recorder.onPause();
    }

    /**
     * Parent visibility is given to the recorder before its onResume so the shown state is judged
     * with it. The preference check runs only when this page and every parent are visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        recorder.onParentVisibilityChanged(areParentFragmentsVisible());
        recorder.onResume(getView());
        if (getUserVisibleHint() && areParentFragmentsVisible()) {
            requestReadingPreferenceState();
        }
    }

    /**
     * Allows one request at a time through readingPreferenceChecking, which onFinished clears. The
     * identity key captured at the start must still match on reply, so a reply for a user who has
     * since changed is ignored. Invalid results leave the texts unchanged.
     */
    private void requestReadingPreferenceState() {
        if (readingPreferenceChecking || !isAdded()) {
            return;
        }
        String identityKey = UserNewsLikeTagGuideManager.getIdentityKey();
        readingPreferenceChecking = true;
        Api.listSubscribedReadingTags(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (!isAdded() || !identityKey.equals(UserNewsLikeTagGuideManager.getIdentityKey())) {
                    return;
                }
                if (JsonParser.isSuccess(response)) {
                    UserNewsLikeTagGuideManager.TagQueryResult queryResult =
                            UserNewsLikeTagGuideManager.parseSubscribedTagQueryResult(response);
                    if (queryResult.isValid()) {
                        bindReadingPreferenceState(queryResult.hasSubscribedTag());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.w(TAG, "获取阅读偏好入口状态失败", ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                readingPreferenceChecking = false;
            }
        });
    }

    /**
     * The null check covers calls before the views are injected, such as an event that arrives
     * before the view exists.
     */
    private void bindReadingPreferenceState(boolean selected) {
        if (readingPreferenceTips == null || readingPreferenceAction == null) {
            return;
        }
        readingPreferenceTips.setText(selected
                ? R.string.reading_preference_selected_tips
                : R.string.reading_preference_unselected_tips);
        readingPreferenceAction.setText(selected
                ? R.string.reading_preference_selected_action
                : R.string.reading_preference_unselected_action);
    }

    /**
     * 同步父级可见状态。
     */
    public void onParentVisibilityChanged(boolean parentVisible) {
        recorder.onParentVisibilityChanged(parentVisible);
    }

    /**
     * Walks up every ancestor fragment. Any one that is not resumed, is hidden or has a false
     * user-visible hint makes this false, and having no parent gives true.
     */
    private boolean areParentFragmentsVisible() {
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
     * Hidden state mirrors setUserVisibleHint for banners and is also given to the recorder.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (adapter != null) {
                adapter.stopBannerLoop();
            }
        } else {
            if (adapter != null) {
                adapter.startBannerLoop();
            }
        }
        recorder.onHiddenChanged(hidden);
    }

    private void showSkeleton() {
        if (skeletonScreen != null) {
            skeletonScreen.setVisibility(View.VISIBLE);
        }
    }

    private void hideSkeleton() {
        if (skeletonScreen != null) {
            skeletonScreen.setVisibility(View.GONE);
        }
    }

    /**
     * Keys of dislike requests in flight, added before the call and removed in onFinished.
     */
    private final Set<Integer> pendingNotInterestedContentIds = new HashSet<>();

    /**
     * Show-time recorder fed by the visible hint, hidden state, pause, resume and parent
     * visibility. When it reports the page as shown it starts a list-page tracking session, which
     * needs a context. When it reports it hidden, the session is ended.
     */
    private final FragmentShowTimeRecorder recorder = new FragmentShowTimeRecorder() {

        @Override
        protected void onFragmentShowStateChange(boolean shown) {
            if (shown) {
                QuickTrackingPageSession session = quickTrackingPageSession;
                Context context = getContext();
                if (session != null && context != null){
                    session.startListPage(context);
                }
            } else if (quickTrackingPageSession != null) {
                quickTrackingPageSession.end();
            }
        }
    };
    /**
     * True while a reading-preference request is in flight, which keeps requests from overlapping.
     */
    private boolean readingPreferenceChecking;

}
