/*
 * Shows one news column as a paged, pull-to-refresh RecyclerView list, first from the cached
 * response for its column id and then from the network. Each response goes through
 * parserDataToShow, which builds the page's rows from JsonParser results, prepends banner, flash
 * and weather rows, places weighted modules by relative position and hands the rows to
 * NewsListSmartRefreshHelp; follow and related-media rows are added afterwards straight into
 * mContentList. The page cursor and mContentList are the shared state: refresh and retry reset the
 * cursor to the first page, load-more advances it and a failed later page rolls it back.
 * Visibility callbacks from this fragment and its parent chain turn banner and special-recommend
 * looping on or off, release videos and feed a show-time recorder that reports view duration.
 * Event-bus observers patch rows in place for subscribe, live-reservation, audio and font-size
 * events.
 */
package com.zc.hubei_news.ui.news;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.util.ViewPreloadSizeProvider;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.analytics.qt.QuickTrackingPage;
import com.tj.tjbase.analytics.qt.QuickTrackingPageSession;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.buryingpoint.BuryingPointHelper;
import com.tj.tjbase.common.AudioType;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.utils.ScreenUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.BPContent;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.ColumnTemplateStyleData;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.HoursHotListBean;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.bean.SelfMediaJsonBean;
import com.zc.hubei_news.bean.ShowChannelContent;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.event.DistrictChannelEvent;
import com.zc.hubei_news.event.FontSizeChangedEvent;
import com.zc.hubei_news.event.LiveYuYueEvent;
import com.zc.hubei_news.event.PlayAudioEvent;
import com.zc.hubei_news.event.RecommendChannelEvent;
import com.zc.hubei_news.hepler.AudioPlayerHelper;
import com.zc.hubei_news.hepler.BannerColorHelper;
import com.zc.hubei_news.hepler.InnerBuryingPointHelper;
import com.zc.hubei_news.hepler.MainTabClickRefreshHelper;
import com.zc.hubei_news.hepler.NewsListSmartRefreshHelp;
import com.zc.hubei_news.listener.OnBuryingPointScrollListener;
import com.zc.hubei_news.listener.OnNewsListNestedScrollListener;
import com.zc.hubei_news.listener.OnNewsListScrollListener;
import com.zc.hubei_news.modules.view_hodler.TopScrollNewsViewHolder;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.adapter.NewsListAdapter;
import com.zc.hubei_news.ui.news.adapter.ScrollRecommendListAdapter;
import com.zc.hubei_news.ui.news.listeners.NewsRecyclerListener;
import com.zc.hubei_news.ui.player.VideoPlayManager;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.zc.hubei_news.ui.subcribe_horn.http.MediaSubApi;
import com.zc.hubei_news.ui.subcribe_horn.http.MediaSubJsonParser;
import com.zc.hubei_news.ui.video.AutoPlayVideoScrollListener;
import com.zc.hubei_news.ui.video.viewholder.VideoPlayerViewHolder;
import com.zc.hubei_news.ui.viewholder.BannerOrBigBannerViewHolder;
import com.zc.hubei_news.ui.viewholder.BannerViewHolder;
import com.zc.hubei_news.ui.viewholder.HomeBannerViewHolder;
import com.zc.hubei_news.ui.viewholder.ReTuiBannerViewHolder;
import com.zc.hubei_news.ui.viewholder.TopViewHolder;
import com.zc.hubei_news.ui.weather.bean.ColumnWeatherContent;
import com.zc.hubei_news.ui.weather.viewholder.WeatherViewHolder;
import com.zc.hubei_news.utils.CacheUtils;
import com.zc.hubei_news.utils.ColorUtils;
import com.zc.hubei_news.utils.FragmentShowTimeRecorder;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.L;
import com.zc.hubei_news.utils.LogUtil;
import com.zc.hubei_news.view.smart.TJWebpRefreshHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 新闻列表
 */
@ContentView(R.layout.common_home_loadmore_recyclerview)
public class NewsListFragment extends BaseFragment {
    private static final String TAG = "NewsListFragment";

    /**
     * Argument keys read in onCreate; INTENT_KEY_COLUMNTYPE holds the isColumnLoc flag, not a type
     * number.
     */
    public static final String INTENT_KEY_COLUMNTYPE = "columnType";
    public static final String INTENT_KEY_COLUMNID = "columnId";
    public static final String INTENT_KEY_SHOW_REFRESH_COUNT = "showRefreshCount";
    public static final String INTENT_KEY_PARENTID = "parentId";
    public static final String INTENT_KEY_IS_HOME_PAGE = "isHomePage";
    public static final String INTENT_KEY_BACKGROUND_COLOR = "backgroundColor";
    public static final String INTENT_KEY_QT_PAGE_CODE = "qtPageCode";
    public static final String INTENT_KEY_QT_PAGE_NAME = "qtPageName";
    public static final String INTENT_KEY_QT_CHANNEL_NAME = "qtChannelName";

    /**
     * Delay in milliseconds passed to finishRefresh when a refresh-count hint is shown, so the
     * header stays open while the hint plays; it equals the 1500 ms hide delay posted after the
     * hint's entrance animation.
     */
    private static final int TIME_INTERVAL_SHOW_REFRESH_HINT = 1500;

    @ViewInject(R.id.bg_color)
    View bgColorView;
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.smartRefreshView)
    private SmartRefreshView mSmartRefreshView;

    /**
     * Set from INTENT_KEY_COLUMNTYPE; only passed on to the channel view-duration report.
     */
    private boolean isColumnLoc;

    private RelativeLayout bottom_line;
    private ScrollRecommendListAdapter scrollRecommendadapter;
    /**
     * Recommended media loaded by initFollow, and related media parsed in initRelatedMedia.
     */
    List<MediaSubChannelBean> listRecommendMedia;
    List<MediaSubChannelBean> listRelatedMedia;

    /**
     * Gives the strip a 16:9 height from the screen width when its current height is under 100 px,
     * then shows or hides it and paints it. With a 1080 px screen the height becomes 1080 / 16 * 9
     * = 607.5, cast to 607. MATCH_PARENT and WRAP_CONTENT are negative, so they are replaced too;
     * a height of 100 or more is kept, so the sizing happens once.
     */
    public void showBgColor(boolean isTopDatabool, int defaultColor) {
        ViewGroup.LayoutParams params = bgColorView.getLayoutParams();
        if (params.height < 100) {
            int screenWidth = ScreenUtils.getScreenWidth();
            params.height = (int) ((float) screenWidth / 16 * 9);
            params.width = screenWidth;
        }
        bgColorView.setLayoutParams(params);
        bgColorView.setVisibility(isTopDatabool ? View.VISIBLE : View.GONE);
        bgColorView.setBackgroundColor(defaultColor);
    }

    /**
     * 刷新adaper
     *
     * @param event 字体大小改变事件
     */
    @Subscribe
    public void onFontSizeChanged(FontSizeChangedEvent event) {
        // Rebinding every row lets the views reread the font size. The subscription starts in
        // onCreate but the adapter only exists after onViewCreated, so an early event does
        // nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Optional outside listener; scrollListener forwards every scroll state change and offset to
     * it, and onDestroy drops it.
     */
    private RecyclerView.OnScrollListener myScrollListener;


    /**
     * Callback fired from parserDataToShow when the response's message field equals the
     * column-missing text.
     */
    public interface ColumnNoExitListener {
        void noColumnException();
    }

    ColumnNoExitListener mColumnNoExitListener;

    /**
     * Registers for GreenRobot events before reading arguments, so the subscription exists even
     * without arguments; the early return leaves columnId at 0 and every flag at its default. A
     * QuickTrackingPageSession is created only when the page built from the three QT arguments
     * passes isValid, which is why every later session call checks for null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Bundle args = getArguments();
        if (args == null) return;
        isColumnLoc = args.getBoolean(INTENT_KEY_COLUMNTYPE, false);
        columnId = args.getInt(INTENT_KEY_COLUMNID);
        needShowRefreshCount = args.getBoolean(INTENT_KEY_SHOW_REFRESH_COUNT);
        parentId = args.getInt(INTENT_KEY_PARENTID);
        isHompePage = args.getBoolean(INTENT_KEY_IS_HOME_PAGE, false);
        backgroundColor = args.getString(INTENT_KEY_BACKGROUND_COLOR);

        //-----------------------QT------------------------
        String pageCode = args.getString(INTENT_KEY_QT_PAGE_CODE);
        String pageName = args.getString(INTENT_KEY_QT_PAGE_NAME);
        String channelName = args.getString(INTENT_KEY_QT_CHANNEL_NAME);
        quickTrackingPage = new QuickTrackingPage(pageCode, pageName, channelName);
        if (quickTrackingPage.isValid(true)) {
            quickTrackingPageSession = new QuickTrackingPageSession(quickTrackingPage);
        }
        //-----------------------QT------------------------

        L.i(TAG, "onCreate columnId:" + columnId);
    }


    /**
     * Ends any open tracking session and unregisters from GreenRobot EventBus to match onCreate;
     * LiveEventBus observers are tied to the view lifecycle owner and need no removal here.
     */
    @Override
    public void onDestroy() {
        if (quickTrackingPageSession != null) {
            quickTrackingPageSession.end();
        }
        myScrollListener = null;
        mColumnNoExitListener = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Can be set before or after the view exists, because scrollListener reads the field on each
     * callback.
     */
    public void setMyScrollListener(RecyclerView.OnScrollListener myScrollListener) {
        this.myScrollListener = myScrollListener;
    }

    /**
     * Convenience factories: the one-argument form turns the refresh-count hint off, and forms
     * without parentId store 0.
     */
    public static NewsListFragment newInstance(int columnId) {
        return newInstance(columnId, false);
    }

    public static NewsListFragment newInstance(int columnId, boolean showRefreshCount) {
        return newInstance(0, columnId, showRefreshCount);
    }

    /**
     * Stores only parent id, column id and the hint flag; isHompePage stays false, so
     * weather-column taps post DistrictChannelEvent.
     */
    public static NewsListFragment newInstance(int parentId, int columnId, boolean showRefreshCount) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putInt(INTENT_KEY_PARENTID, parentId);
        args.putInt(INTENT_KEY_COLUMNID, columnId);
        args.putBoolean(INTENT_KEY_SHOW_REFRESH_COUNT, showRefreshCount);
        fragment.setArguments(args);
        return fragment;
    }

    public static NewsListFragment newInstance(int columnId, boolean isColumnLoc, boolean showRefreshCount) {
        return newInstance(0, columnId, isColumnLoc, showRefreshCount);
    }

    /**
     * Same as the three-argument form plus the isColumnLoc flag stored under
     * INTENT_KEY_COLUMNTYPE.
     */
    public static NewsListFragment newInstance(int parentId, int columnId, boolean isColumnLoc, boolean showRefreshCount) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putInt(INTENT_KEY_PARENTID, parentId);
        args.putInt(INTENT_KEY_COLUMNID, columnId);
        args.putBoolean(INTENT_KEY_COLUMNTYPE, isColumnLoc);
        args.putBoolean(INTENT_KEY_SHOW_REFRESH_COUNT, showRefreshCount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * District list: not the home page, so weather-column taps post DistrictChannelEvent; it also
     * fills the QT page fields and the grey background color string from resources.
     */
    public static NewsListFragment newInstanceDistrict(int parentId, int columnId, boolean showRefreshCount) {
        return newInstanceDistrict(parentId, columnId, "县市区", showRefreshCount);
    }

    public static NewsListFragment newInstanceDistrict(int parentId, int columnId, String qtChannelName, boolean showRefreshCount) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putInt(INTENT_KEY_PARENTID, parentId);
        args.putInt(INTENT_KEY_COLUMNID, columnId);
        args.putBoolean(INTENT_KEY_IS_HOME_PAGE, false);
        args.putBoolean(INTENT_KEY_SHOW_REFRESH_COUNT, showRefreshCount);
        args.putString(INTENT_KEY_QT_PAGE_CODE, "home_pg");
        args.putString(INTENT_KEY_QT_PAGE_NAME, "县市区");
        args.putString(INTENT_KEY_QT_CHANNEL_NAME, qtChannelName);
        args.putString(INTENT_KEY_BACKGROUND_COLOR, TJBase.getInstance().getContext().getString(R.string.bg_grey_color));
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Home list: isHompePage is true, so weather-column taps post RecommendChannelEvent; QT and
     * background fields are filled as in the district factory.
     */
    public static NewsListFragment newInstanceHome(int parentId, int columnId, boolean showRefreshCount) {
        return newInstanceHome(parentId, columnId, "首页", showRefreshCount);
    }

    public static NewsListFragment newInstanceHome(int parentId, int columnId, String qtChannelName, boolean showRefreshCount) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putInt(INTENT_KEY_PARENTID, parentId);
        args.putInt(INTENT_KEY_COLUMNID, columnId);
        args.putBoolean(INTENT_KEY_IS_HOME_PAGE, true);
        args.putBoolean(INTENT_KEY_SHOW_REFRESH_COUNT, showRefreshCount);
        args.putString(INTENT_KEY_QT_PAGE_CODE, "home_pg");
        args.putString(INTENT_KEY_QT_PAGE_NAME, "首页");
        args.putString(INTENT_KEY_QT_CHANNEL_NAME, qtChannelName);
        args.putString(INTENT_KEY_BACKGROUND_COLOR, TJBase.getInstance().getContext().getString(R.string.bg_grey_color));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Parent column id; while scrolling, BannerColorHelper.isEnable is checked with it, while
     * parsing it is checked with columnId.
     */
    private int parentId;
    LinearLayoutManager linearLayoutManager;
    // headerAndFooterWrapper
    private HeaderAndFooterWrapper<RecyclerView.Adapter> headerAndFooterWrapper;
    // headerView2 头部
    private View headerView2;
    // 轮播图
    private TopViewHolder holder;
    /**
     * Created in onViewCreated and null before that, so every visibility callback guards it.
     */
    private NewsListAdapter adapter;
    /**
     * Fixed listener added once in onViewCreated that relays to whatever myScrollListener
     * currently holds, so the outside listener can be swapped without touching the RecyclerView.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (myScrollListener != null) {
                myScrollListener.onScrollStateChanged(recyclerView, newState);
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (myScrollListener != null) {
                myScrollListener.onScrolled(recyclerView, dx, dy);
            }
        }
    };

    private List<Content> contentType;
    private int rateW = 16;
    private int rateH = 9;
    private int columnId;
    private boolean isHompePage = false;

    /**
     * From the arguments; gates showRefreshCountHint.
     */
    private boolean needShowRefreshCount;

    /**
     * 设置VIewPager轮播图高宽比
     */
    public void setTopViewHodleRata(int rateW, int rateH) {
        this.rateW = rateW;
        this.rateH = rateH;
    }

    private boolean needRefresh = false;

    /**
     * Start time of the current visible span, or 0 while hidden.
     */
    private long mLastShowTime;
    /**
     * Three states: null before the first show, then true or false; it keeps repeated show or hide
     * callbacks from restarting the timer or reporting twice.
     */
    private Boolean mLastShowToUser = null;

    /**
     * Turns the fragment's combined visibility into show and hide edges. On show it starts a
     * list-page tracking session and stamps the start time only on a hidden-to-shown change; on
     * hide it ends the session and reports the elapsed time once. Shown at 10000 ms and hidden at
     * 25000 ms, the report carries 15000.
     */
    private final FragmentShowTimeRecorder recorder = new FragmentShowTimeRecorder() {
        @Override
        protected void onFragmentShowStateChange(boolean show) {
            if (show) {
                if (quickTrackingPageSession != null && getContext() != null) {
                    quickTrackingPageSession.startListPage(getContext());
                }
                if (mLastShowToUser == null || !mLastShowToUser) {
                    mLastShowToUser = true;
                    mLastShowTime = System.currentTimeMillis();
                }
            } else {
                if (quickTrackingPageSession != null) {
                    quickTrackingPageSession.end();
                }

                if (mLastShowToUser != null && mLastShowToUser) {
                    mLastShowToUser = false;
                    InnerBuryingPointHelper.viewChannelBuryingPoint(columnId, isColumnLoc, System.currentTimeMillis() - mLastShowTime);
                }
                mLastShowTime = 0;
            }
        }
    };

    /**
     * Hiding releases every GSY video player, not only this list's, and stops banner looping;
     * showing restarts banners even if a parent is hidden, while special-recommend looping also
     * needs every parent visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (adapter != null) {
            adapter.setSpecialRecommendLoopingEnabled(isVisibleToUser && areParentFragmentsVisible());
        }
        if (!isVisibleToUser) {
            GSYVideoManager.releaseAllVideos();
            if (adapter != null) {
                adapter.stopBannerLoop();
            }
        } else {
            if (adapter != null) {
                adapter.startBannerLoop();
            }
        }
        recorder.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Looping stops on pause whatever the other flags say; onResume recomputes it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.setSpecialRecommendLoopingEnabled(false);
        }
        recorder.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Looping resumes only when the user hint, the not-hidden state and the whole parent chain
     * agree. The recorder hears the parent visibility before onResume so its decision on resume
     * uses the current parent state.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.setSpecialRecommendLoopingEnabled(getUserVisibleHint()
                    && !isHidden()
                    && areParentFragmentsVisible());
        }
        recorder.onParentVisibilityChanged(areParentFragmentsVisible());
        recorder.onResume(getView());
    }

    /**
     * Public hook for a parent fragment to push its own visibility change; looping also needs this
     * fragment resumed, user-visible and not hidden.
     */
    public void onParentVisibilityChanged(boolean visible) {
        if (adapter != null) {
            adapter.setSpecialRecommendLoopingEnabled(visible
                    && isResumed()
                    && getUserVisibleHint()
                    && !isHidden());
        }
        recorder.onParentVisibilityChanged(visible);
    }

    /**
     * Walks up getParentFragment until null and fails on the first ancestor that is not resumed,
     * is hidden or has a false user hint; a top-level fragment has no parent and yields true.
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
     * Unlike setUserVisibleHint this does not release videos; it only stops or restarts banners
     * and updates looping and the recorder.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (adapter != null) {
            adapter.setSpecialRecommendLoopingEnabled(!hidden && isResumed() && getUserVisibleHint() && areParentFragmentsVisible());
        }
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

    /**
     * Paging cursor shared by every request path: first page on creation, refresh and retry,
     * advanced by load-more and rolled back when a later page fails.
     */
    private Page page = new Page();
    private View headerView = null;
    boolean mFull = false;
    /**
     * Rows shown by the list, handed to NewsListAdapter at construction; the fragment also
     * inserts, replaces and removes rows here itself and then notifies the adapter, and click
     * positions index into it.
     */
    List<Content> mContentList = new ArrayList<>();
    private int currentPosition = -1;//当前已滚动到的item
    /**
     * Color string from the arguments, parsed for the root and the tips bar and passed to the
     * adapter.
     */
    private String backgroundColor;
    private int mDefaultColor;
    private QuickTrackingPage quickTrackingPage;
    private QuickTrackingPageSession quickTrackingPageSession;

    /**
     * Lets BaseFragment inflate the layout, then paints the root and the tips bar with the
     * argument color when ColorUtils.parseColor returns non-null; the tips bar is painted only if
     * it is already bound at this point.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        Integer color = ColorUtils.parseColor(backgroundColor);
        if (color != null) {
            if (rootView != null) {
                rootView.setBackgroundColor(color);
            }

            if (mFlHeadTips != null) {
                mFlHeadTips.setBackgroundColor(color);
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters here: the page size is set before the cached render and the first request,
        // and the adapter exists before the refresh listeners and observers can reach it.
        page.setPageSize(20);
        mRecyclerView = mSmartRefreshView.getRecyclerView();
        // Default item animations are off; row changes go through notifyItemChanged and inserted
        // rows ask for animation through adapter.setNeedAnimated.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Any scroll dismisses the refresh-count hint at once by running the hide task
                // directly.
                hideRefreshCountHintTask.run();
            }
        });
        mRecyclerView.addOnScrollListener(new OnNewsListScrollListener());
        // Reports each item in the visible range start..end inclusive as shown; BPContent rows
        // carry their recommendation request id and other rows send an empty one. start == end
        // reports one item, start > end reports nothing and null items are skipped; start 3 and
        // end 6 send four reports.
        mRecyclerView.addOnScrollListener(new OnBuryingPointScrollListener() {
            @Override
            public void onBuryingItems(int start, int end) {
                if (start > end) return;
                if (start == end) {
                    Content content = adapter.getItem(start);
                    if (content == null) return;
                    if (content instanceof BPContent) {
                        BuryingPointHelper.recShowHome(content.getContentId(), ((BPContent) content).getRecRequestId());
                    } else {
                        BuryingPointHelper.recShowHome(content.getContentId(), "");
                    }
                    return;
                }
                for (int i = start; i <= end; i++) {
                    Content content = adapter.getItem(i);
                    if (content == null) continue;
                    if (content instanceof BPContent) {
                        BuryingPointHelper.recShowHome(content.getContentId(), ((BPContent) content).getRecRequestId());
                    } else {
                        BuryingPointHelper.recShowHome(content.getContentId(), "");
                    }
                }
            }
        });

        // Kept in a field because the scroll listeners below query its visible positions.
        linearLayoutManager = new LinearLayoutManager(requireContext());
        mRecyclerView.addOnScrollListener(new OnNewsListNestedScrollListener());
        mSmartRefreshView.setLayoutManager(linearLayoutManager);
        adapter = new NewsListAdapter(getContext(), mContentList, backgroundColor);
        // The adapter starts looping only if the fragment is already resumed, user-visible, not
        // hidden and its parents visible.
        adapter.setSpecialRecommendLoopingEnabled(isResumed() && getUserVisibleHint()
                && !isHidden() && areParentFragmentsVisible());
        adapter.setOnColumnClickListener(onColumnClickListener);
        adapter.setColumnId(columnId);
        adapter.setisHompePage(isHompePage);
        adapter.setQuickTrackingPage(quickTrackingPage);
        mSmartRefreshView.setAdapter(adapter);
        // Activity items with fromFlag 0 open with the HOME_LIST source, everything else with
        // OTHER; the position indexes mContentList directly.
        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Content content = mContentList.get(position);
                if (content.getContentType() == Content.Type.ACTIVITY.value() && content.getFromFlag() == 0) {
                    content.setActivitySource(ActivitySource.HOME_LIST);
                } else {
                    content.setActivitySource(ActivitySource.OTHER);
                }
                OpenHandler.openContent(getContext(), content);
            }
        });
        mRecyclerView.addOnScrollListener(scrollListener);
        // RecyclerView calls listeners in the order added, so scrollListener and the outside
        // listener see each scroll before the auto-play listener.
        AutoPlayVideoScrollListener autoPlayVideoScrollListener = new AutoPlayVideoScrollListener(linearLayoutManager, "123");
        mSmartRefreshView.getRecyclerView().addOnScrollListener(autoPlayVideoScrollListener);

        // Pull-to-refresh stops banner looping and requests the first page with isRefreshData
        // true, which enables the new-count hint and the tab refresh stop; load-more advances the
        // page and requests without those.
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
        // Retry from the error view reloads the first page without the refresh hint.
        mSmartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                page.setFirstPage();
                requestData();
            }
        });

        // 有缓存优先显示缓存
        String cache = CacheUtils.readList(context, columnId + "");
        // The cached response for this column id goes through the cache overload, which skips
        // weather, follow and related-media rows; the skeleton appears only when there is no
        // cache, and the network request below runs either way.
        parserDataToShow(cache);
        if (TextUtils.isEmpty(cache)) {
            showSkeleton();
        }

        // The cached render above already read the page number, so the reset here only prepares
        // the first network request.
        page.setFirstPage();
        requestData();

        ViewPreloadSizeProvider viewPreloadSizeProvider = new ViewPreloadSizeProvider<>();

        mRecyclerView.setRecyclerListener(new NewsRecyclerListener(getLifecycleActivity()));
        // Tracks the visible range on every scroll to drive banner and special-recommend looping
        // and to stop an inline video that has left the screen.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem;
            int lastVisibleItem;
            int visibleItemCount;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                visibleItemCount = lastVisibleItem - firstVisibleItem;
                handleTopScrollBg(firstVisibleItem, lastVisibleItem);
                VideoPlayManager.instance().getPlayPosition();
                // When GSYVideoManager has a playing position whose tag belongs to
                // VideoPlayerViewHolder and it lies outside firstVisibleItem..lastVisibleItem, all
                // videos are released unless the player is fullscreen; the row is rebound in a
                // post because RecyclerView rejects adapter notifications from inside a scroll
                // callback.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    // 当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // 对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals(VideoPlayerViewHolder.TAG)
                            && (position < firstVisibleItem || position > lastVisibleItem)) {
                        if (!GSYVideoManager.isFullState(getLifecycleActivity())) {
                            GSYVideoManager.releaseAllVideos();
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.notifyItemChanged(position);
                                }
                            });
                        }
                    }
                }
            }

            // Passes the visible range to the adapter for special-recommend looping; then, only
            // when BannerColorHelper enables colors for parentId, starts the loop of every visible
            // banner holder. TopScrollNewsViewHolder is tested first and left alone. If none of
            // the four banner holder types is visible the adapter stops banner looping, so a
            // banner scrolled off screen stops turning.
            private void handleTopScrollBg(int firstVisibleItem, int lastVisibleItem) {
                if (adapter != null) {
                    adapter.handlerSpecialRecommendLooping(firstVisibleItem, lastVisibleItem);
                }
                if (!BannerColorHelper.isEnable(parentId)) {
                    return;
                }
                boolean isTopBanner = false;
                // lastVisibleItem + 1 makes the range inclusive; findViewByPosition returns null
                // for positions without an attached view, including -1 on an empty list.
                for (int i = firstVisibleItem; i < lastVisibleItem + 1; i++) {
                    View childAt = linearLayoutManager.findViewByPosition(i);
                    if (childAt == null)
                        continue;
                    RecyclerView.ViewHolder childViewHolder = mSmartRefreshView.getRecyclerView().getChildViewHolder(childAt);
                    if (childViewHolder instanceof TopScrollNewsViewHolder) {
                    } else if (childViewHolder instanceof HomeBannerViewHolder) {
                        isTopBanner = true;
                        HomeBannerViewHolder topBannerViewHolder = (HomeBannerViewHolder) childViewHolder;
                        topBannerViewHolder.startBannerLoop();
                    } else if (childViewHolder instanceof BannerOrBigBannerViewHolder) {
                        isTopBanner = true;
                        BannerOrBigBannerViewHolder topBannerViewHolder = (BannerOrBigBannerViewHolder) childViewHolder;
                        topBannerViewHolder.startBannerLoop();
                    } else if (childViewHolder instanceof ReTuiBannerViewHolder) {
                        isTopBanner = true;
                        ReTuiBannerViewHolder topBannerViewHolder = (ReTuiBannerViewHolder) childViewHolder;
                        topBannerViewHolder.startBannerLoop();
                    } else if (childViewHolder instanceof BannerViewHolder) {
                        isTopBanner = true;
                        BannerViewHolder topBannerViewHolder = (BannerViewHolder) childViewHolder;
                        topBannerViewHolder.startBannerLoop();
                    }
                }

                if (isTopBanner == false) {
                    if (adapter != null) {
                        adapter.stopBannerLoop();
                    }
                }
            }
        });

        // Reloads the home audio list when an audio-play event names this fragment's column;
        // observers tied to getViewLifecycleOwner stop with the view.
        LiveEventBus
                .get(PlayAudioEvent.PlayEvent, PlayAudioEvent.class)
                .observe(getViewLifecycleOwner(), new Observer<PlayAudioEvent>() {
                    @Override
                    public void onChanged(@Nullable PlayAudioEvent event) {
                        int columnId = event.getColumnId();
                        if (NewsListFragment.this.columnId == columnId) {
                            AudioPlayerHelper.getHomeAudioList(context, NewsListFragment.this.columnId, true);
                        }
                    }
                });

        // Copies a subscribe-state change into every row holding the same media id and rebinds
        // only rows that changed; a null event or sub id 0 is ignored.
        LiveEventBus
                .get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class)
                .observe(getViewLifecycleOwner(), new Observer<MediaSubMessageEvent>() {
                    @Override
                    public void onChanged(@Nullable MediaSubMessageEvent content) {
                        if (content == null || content.getSubId() == 0) return;

                        for (int i = 0; i < mContentList.size(); i++) {
                            Content parent = mContentList.get(i);
                            boolean changed = updateMediaSubscribeState(parent, content);

                            if (changed) {
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                });

        // Rebinds the row whose id equals the live id and also every row that holds cards, slices
        // or show-channel lists, whatever their id; a row matching several checks is notified
        // several times.
        LiveEventBus
                .get("LiveYuYueEvent", LiveYuYueEvent.class)
                .observe(getViewLifecycleOwner(), new Observer<LiveYuYueEvent>() {
                    @Override
                    public void onChanged(@Nullable LiveYuYueEvent event) {
                        if (null == mContentList || mContentList.isEmpty()) {
                            return;
                        }
                        for (int i = 0; i < mContentList.size(); i++) {
                            Content parent = mContentList.get(i);
                            if (parent.getId() == event.getLiveId()) {
                                adapter.notifyItemChanged(i);
                            }

                            List<Column> styleCardsArray = parent.getStyleCardsArray();
                            if (null != styleCardsArray && !styleCardsArray.isEmpty()) {
                                adapter.notifyItemChanged(i);
                            }

                            List<StyleSliceArray> styleSliceArrays = parent.getStyleSliceArrays();
                            if (null != styleSliceArrays && !styleSliceArrays.isEmpty()) {
                                adapter.notifyItemChanged(i);
                            }

                            if (parent instanceof ShowChannelContent) {
                                ShowChannelContent contentParent = (ShowChannelContent) parent;
                                List<Content> showChannelContentList = contentParent.getShowChannelContentList();
                                if (null != showChannelContentList && !showChannelContentList.isEmpty()) {
                                    adapter.notifyItemChanged(i);
                                }

                                List<List<Content>> showChannelContentsList = contentParent.getShowChannelContentsList();
                                if (null != showChannelContentsList && !showChannelContentsList.isEmpty()) {
                                    adapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Searches both the subscription bean list and the self-media array of one row, sets the new
     * state on each child whose id equals the event's sub id and reports whether any matched. A
     * row whose two lists both hold that id updates both and returns true once.
     */
    private boolean updateMediaSubscribeState(Content parent, MediaSubMessageEvent content) {
        boolean changed = false;

        List<MediaSubChannelBean> mediaSubChannelBeanList = parent.getMediaSubChannelBeanList();

        if (mediaSubChannelBeanList != null) {
            for (MediaSubChannelBean child : mediaSubChannelBeanList) {
                if (child.getId() == content.getSubId()) {
                    child.setIsSubscribe(content.getSubState());
                    changed = true;
                }
            }
        }

        SelfMediaJsonBean selfMediaJsonBean = parent.getSelfMediaJsonBean();
        if (selfMediaJsonBean != null && selfMediaJsonBean.getMediaJsonArray() != null) {
            List<SelfMediaJsonBean.MediaJsonArrayBean> mediaJsonArray = selfMediaJsonBean.getMediaJsonArray();
            for (SelfMediaJsonBean.MediaJsonArrayBean child : mediaJsonArray) {
                if (child.getId() == content.getSubId()) {
                    child.setIsSubscribe(content.getSubState());
                    changed = true;
                }
            }
        }

        return changed;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // mFull records whether the device is in landscape; any other orientation counts as not
        // full.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;
        } else {
            mFull = true;
        }
    }

    /**
     * Writes fixed template codes into the given style object; only that object changes.
     */
    private void SetType_Style(ColumnTemplateStyleData ctsd) {
        //直播详情页模板 1_4_3
        ctsd.setLive("1_4_3");
        //文章详情页模板（三图）1_6_5
        ctsd.setGallery("1_6_5");
        //活动详情页模板 1_1_4
        ctsd.setActivity("1_1_4");
        //视频详情页模板 1_9_4
        ctsd.setVideo("1_9_4");
    }

    /**
     * Plain request: no refresh-count hint and no tab refresh callback.
     */
    private void requestData() {
        requestData(false);
    }

    /**
     * Loads page.getPageNo() for columnId. Offline on the first page it renders the cache or shows
     * the net error view, toasts and stops any tab-triggered refresh, making no request; later
     * pages go to the network even offline and a failure lands in onError.
     */
    private void requestData(boolean isRefreshData) {
        Log.e("tjTag", System.currentTimeMillis() + "");

        if (page.isFirstPage() && !NetworkUtils.isConnected(context)) {
            String cache = CacheUtils.readList(context, columnId + "");
            if (!cache.isEmpty()) {
                parserDataToShow(cache);
            } else {
                hideSkeleton();
                if (mSmartRefreshView != null) {
                    mSmartRefreshView.showNetError();
                }
            }
            ToastUtils.showLongToast("网络异常,请链接网络！");
            if (isRefreshData) {
                MainTabClickRefreshHelper.stopRefresh(this);
            }
            return;
        }

        try {
            // One-element array so the callbacks can write the flag that onFinished later reads to
            // choose the refresh-finish delay.
            final boolean hasRefreshCount[] = {false};

            Api.getHomeNewsList(columnId, page, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("tjTag", System.currentTimeMillis() + "");
                    LogUtil.i("AAA", result);
                    // A JSONException leaves data null. Nothing is cached; an empty first page shows
                    // the net error view. onFinished still closes the refresh and load-more states.
                    JSONObject data = null;
                    try {
                        //先解析出数据
                        data = JsonParser.filterData(result);
                    } catch (JSONException e) {
                        if (page.isFirstPage() && mContentList.isEmpty()) {
                            hideSkeleton();
                            mSmartRefreshView.showNetError();
                        }
                    }

                    // The hint and the cache write happen only for the first page, so a later page
                    // never overwrites the cached response.
                    if (page.isFirstPage()) {
                        if (isRefreshData) {
                            hasRefreshCount[0] = showRefreshCountHint(data);
                        }

                        //如果第一次数据存到缓存中
                        if (data != null) {
                            CacheUtils.writeList(context, columnId + "", result);
                        }
                    }
                    if (data != null) {
                        parserDataToShow(result, data, hasRefreshCount[0]);
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // A first-page failure empties the list, notifying the removed range, and
                    // shows the net error even if cached rows were on screen. A later page is
                    // rolled back so the next load-more asks for the same page: failing on page 3
                    // returns the cursor to 2 and nextPage goes back to 3.
                    if (page.isFirstPage()) {
                        hideSkeleton();
                        int size = mContentList.size();
                        if (size > 0) {
                            mContentList.clear();
                            adapter.notifyItemRangeRemoved(0, size);
                        }
                        mSmartRefreshView.showNetError();
                    } else {
                        //请求失败 当前页减一
                        page.rollBackPage();
                    }
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {
                    // Runs after success or error: stops the tab refresh, restarts banners only
                    // while the fragment is visible and closes both the refresh and load-more
                    // states, delaying the refresh finish by 1500 ms when a hint was shown.
                    if (isRefreshData) {
                        MainTabClickRefreshHelper.stopRefresh(NewsListFragment.this);
                    }

                    //只有当前页可见时才开始banner轮播，防止其他页面播放的问题
                    if (adapter != null && NewsListFragment.this.isVisible()) {
                        adapter.startBannerLoop();
                    }

                    if (mSmartRefreshView != null) {
                        if (hasRefreshCount[0]) {
                            mSmartRefreshView.finishRefresh(TIME_INTERVAL_SHOW_REFRESH_HINT);
                        } else {
                            mSmartRefreshView.finishRefresh();
                        }
                        mSmartRefreshView.finishLoadMore();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while issuing the request still releases the tab refresh state.
            if (isRefreshData) {
                MainTabClickRefreshHelper.stopRefresh(this);
            }
        }
    }

    /**
     * Bar that slides in under the refresh header with the new-item count.
     */
    @ViewInject(R.id.fl_head_tips)
    private FrameLayout mFlHeadTips;
    @ViewInject(R.id.tv_head_tips)
    private JTextView mTvHeadTips;

    /**
     * Placeholder shown while the first load has no cache; hidden on errors and after any parsed
     * render.
     */
    @ViewInject(R.id.skeleton_layout)
    private View skeletonScreen;

    /**
     * Scales the text from 0.3 to full size over 500 ms, then posts the hide 1500 ms later; cancel
     * runs the same end handler so the hide is still posted, and the listener removes itself so it
     * runs once.
     */
    private void showHeadTipsByScaleXY() {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mTvHeadTips, "scaleX", new float[]{0.3f, 1.F});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mTvHeadTips, "scaleY", new float[]{0.3f, 1.F});

        AnimatorSet as = new AnimatorSet();
        as.playTogether(new Animator[]{scaleX, scaleY});
        as.setDuration(500);
        as.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                as.removeListener(this);
                mFlHeadTips.postDelayed(hideRefreshCountHintTask, 1500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                onAnimationEnd(animation);
            }
        });
        as.start();
    }

    /**
     * Entrance used by showHeadTips: the text rises from half its height to 0 while fading in over
     * 200 ms, then the hide is posted 1500 ms later.
     */
    private void showHeadTipsByTranslateY() {
        ObjectAnimator animYIn = ObjectAnimator.ofFloat(mTvHeadTips, "translationY", new float[]{mTvHeadTips.getHeight() / 2.0F, 0.0F});
        ObjectAnimator alphaIn = ObjectAnimator.ofFloat(mTvHeadTips, "alpha", new float[]{0.0F, 1.0F});

        AnimatorSet as = new AnimatorSet();
        as.setDuration(200);
        as.playTogether(new Animator[]{animYIn, alphaIn});
        as.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                as.removeListener(this);
                mFlHeadTips.postDelayed(hideRefreshCountHintTask, 1500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                onAnimationEnd(animation);
            }
        });
        as.start();
    }


    /**
     * Flags a TJWebpRefreshHeader to show refresh data, cancels a pending hide so a second hint
     * gets its full time, makes the bar visible and sets the text: 5 new items give 已为您更新5条内容,
     * while 0 or less gives 暂无内容更新.
     */
    private void showHeadTips(int newCount) {
        RefreshHeader refreshHeader = mSmartRefreshView.getSmartRefreshLayout().getRefreshHeader();
        if (refreshHeader instanceof TJWebpRefreshHeader) {
            ((TJWebpRefreshHeader) refreshHeader).setShowRefreshData(true);
        }

        mFlHeadTips.removeCallbacks(hideRefreshCountHintTask);
        mFlHeadTips.setVisibility(View.VISIBLE);
        if (newCount > 0) {
            mTvHeadTips.setText("已为您更新" + newCount + "条内容");
        } else {
            mTvHeadTips.setText("暂无内容更新");
        }
        showHeadTipsByTranslateY();
    }


    /**
     * Slides the whole bar up by its own height in 500 ms; at end or cancel it becomes GONE and
     * its translation returns to 0 so the next entrance starts in place.
     */
    private void hideHeadTips() {
        final ObjectAnimator animation = ObjectAnimator.ofFloat(mFlHeadTips, "translationY", new float[]{0.0F, -mFlHeadTips.getHeight()}).setDuration(500L);
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mFlHeadTips.setVisibility(View.GONE);
                mFlHeadTips.setTranslationY(0);
                animation.removeListener(this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mFlHeadTips.setVisibility(View.GONE);
                mFlHeadTips.setTranslationY(0);
                animation.removeListener(this);
            }
        });
        animation.start();
    }

    /**
     * One shared instance, so removeCallbacks can cancel a pending delayed hide.
     */
    private final Runnable hideRefreshCountHintTask = new Runnable() {
        @Override
        public void run() {
            hideHeadTips();
        }
    };

    /**
     * Returns true only when hints are enabled, data parsed and the page is the first; newCount
     * defaults to 0 and the server's cqDate is saved as this column's refresh time first. The tips
     * appear only while the fragment is attached, but the true result still makes onFinished delay
     * the refresh finish.
     */
    private boolean showRefreshCountHint(JSONObject data) {
        //如果不需要显示刷新条数,return false
        if (!needShowRefreshCount) return false;
        if (data == null) return false;
        //新增条数
        int newCount = data.optInt("newCount", 0);
        //后台返回的刷新时间
        String chongQingDate = data.optString("cqDate");
        //本地保存刷新时间
        ConfigKeep.saveNewsListRefreshTime(columnId, chongQingDate);
        if (page.isFirstPage()) {
            if (isAdded()) {
                showHeadTips(newCount);
            }
            return true;
        }
        return false;
    }

    /**
     * Cache entry point: a parse failure leaves data null and the four-argument form returns at
     * once; isCache true keeps network-only extras out.
     */
    private void parserDataToShow(String json) {
        JSONObject data = null;
        try {
            //先解析出数据
            data = JsonParser.filterData(json);
        } catch (JSONException e) {
        }
        parserDataToShow(json, data, false, true);
    }

    /**
     * Network entry point, with isCache false.
     */
    private void parserDataToShow(String json, JSONObject data, boolean isShowAnimation) {
        parserDataToShow(json, data, isShowAnimation, false);
    }

    private void parserDataToShow(String json, JSONObject data, boolean isShowAnimation, boolean isCache) {
        // Builds the page's rows in order: feed rows, video moves, 24-hour row, banner row, flash
        // row, weighted modules and weather; then hands them over, finishes refresh and, for
        // network data, adds follow and related-media rows into mContentList.
        if (data == null) return;
        // 获取轮播图数据
        List<Content> columnHomePageDataForTop = JsonParser.getColumnHomePageDataForTop(data);

        // 栏目不存在时通知监听者
        try {
            // Second parse with Gson only to read message; a missing field or non-object JSON
            // throws and is caught, so the listing goes on.
            com.google.gson.JsonParser jsonParser = new com.google.gson.JsonParser();
            if (!TextUtils.isEmpty(json)) {
                JsonElement parse = jsonParser.parse(json);
                JsonObject asJsonObject = parse.getAsJsonObject();
                if (asJsonObject != null) {
                    String stringCause = asJsonObject.get("message").getAsString();
                    if (!TextUtils.isEmpty(stringCause) && "该栏目不存在".equals(stringCause)) {
                        if (mColumnNoExitListener != null) {
                            mColumnNoExitListener.noColumnException();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 设置音频数据
        AudioType audioType = new AudioType();
        // Audio metadata handed to the feed parser: this column, source value 1 and the current
        // page number and size.
        audioType.setAudioColumnId(columnId);
        audioType.setAudioFrom(1);
        audioType.setAudioPageNo(page.getPageNo());
        audioType.setAudioPageSize(page.getPageSize());

        List<Content> columnHomePageData2 = JsonParser.getColumnHomePageData2(data, audioType);
        // A null result becomes an empty list so every later insertion can work on it.
        if (columnHomePageData2 == null) {
            columnHomePageData2 = new ArrayList<>();
        }
        /******************************************************************************************
         * 如果视频连播为列表的时候，把视频移到列表的最顶端
         ******************************************************************************************/
        if (!columnHomePageData2.isEmpty()) {
            // Rows with contentType 7 and styleType 6 or 61 move to index 0 on the first page; on
            // later pages they are removed and i steps back to recheck the same index. With [a, b,
            // V, c] on the first page V is moved to give [V, a, b, c] and the loop goes on with c.
            for (int i = 0; i < columnHomePageData2.size(); i++) {
                Content content = columnHomePageData2.get(i);
                int contentType = content.getContentType();
                int styleType = content.getStyleType();
                if (contentType == 7
                        && (styleType == 6 || styleType == 61)) {
                    columnHomePageData2.remove(content);
                    if (page.isFirstPage()) {
                        columnHomePageData2.add(0, content);
                    } else {
                        i--;
                    }
                }
            }
        }

        /*********************************
         * 24小时热度
         *********************************/
        Content parseHome24HourData = JsonParser.parseHome24HourData(data);
        // Placed only on the page where showPageNo - 1 equals page.getPageNo(): at showPagePlace
        // when the list is longer than that, otherwise at the end. For showPagePlace 3 and ten
        // rows it becomes index 3; with two rows it is appended.
        if (parseHome24HourData != null) {
            HoursHotListBean hoursHotListBean = parseHome24HourData.getHoursHotListBean();
            int showPagePlace = hoursHotListBean.getShowPagePlace();
            if (hoursHotListBean.getShowPageNo() - 1 == page.getPageNo().intValue()) {
                if (columnHomePageData2.size() > showPagePlace) {
                    columnHomePageData2.add(showPagePlace, parseHome24HourData);
                } else if (hoursHotListBean.getShowPageNo() - 1 == page.getPageNo().intValue()) {
                    columnHomePageData2.add(parseHome24HourData);
                }
            }
        }

        Content homeSrollSpecial = JsonParser.getHomeSrollSpecial(data);

        //-----------------顶部背景颜色-----------------------
        boolean isTopDatabool = false;
        // Banner items are wrapped into one synthetic row at index 0; isTopDatabool records it for
        // the background strip and module offsets.
        if (columnHomePageDataForTop != null && !columnHomePageDataForTop.isEmpty()) {
            Content contentTop = new Content();
            // 栏目1476使用类型46的轮播
            if (columnId == 1476) {
                contentTop.setContentType(46);
            } else {
                contentTop.setContentType(30);
            }
            contentTop.setContentBanner(columnHomePageDataForTop);
            columnHomePageData2.add(0, contentTop);
            isTopDatabool = true;
        }

        // The strip follows the banner only when colors are enabled for this column.
        if (BannerColorHelper.isEnable(columnId)) {
            showBgColor(isTopDatabool, mDefaultColor);
        }

        //----------------滚动快讯-------------------------

        boolean isSrollSpecial = false;
        // Added at 0 after the banner, so the flash row sits above the banner.
        if (homeSrollSpecial != null) { // 快讯只在第一页加入列表
            if (page.isFirstPage()) {
                columnHomePageData2.add(0, homeSrollSpecial);
                isSrollSpecial = true;
            }
        }

        //取出显示的位置,模块权重
        Content homeAppButtonData = JsonParser.getHomeAppButtonData(data);
        // Each module's weight stays -1 when the module is absent, and a negative weight keeps it
        // out of mainContentList below.
        int appButtonShowDisplayed = -1;
        if (homeAppButtonData != null) {
            appButtonShowDisplayed = homeAppButtonData.getAppButtonShowDisplayed();
        }
        Content homeShortVideoData = JsonParser.getHomeShortVideoData(data);
        int shortStreamShowDisplayed = -1;
        if (homeShortVideoData != null) {
            shortStreamShowDisplayed = homeShortVideoData.getShortStreamShowDisplayed();
        }
        Content homeIPShortVideoData = JsonParser.getHomeIPShortVideoData(data);
        int ipShortStreamShowDisplayed = -1;
        if (homeIPShortVideoData != null) {
            ipShortStreamShowDisplayed = homeIPShortVideoData.getShortStreamShowDisplayed();
        }

        Content homeMediaMatrixData = JsonParser.getHomeMediaMatrixData(data);
        int mediaMatrixDisplayed = -1;
        if (homeMediaMatrixData != null) {
            mediaMatrixDisplayed = homeMediaMatrixData.getMediaMatrixDisplayed();
        }

        // 专题群
        Content specialGroup = JsonParser.getHomeSpecialGroupData(data);
        int specialGroupShowDisplayed = -1;
        if (specialGroup != null) {
            specialGroupShowDisplayed = specialGroup.getSpecialGroupShowDisplayed();
        }

        // 栏目群
        Content homeColumnGroupData = JsonParser.getHomeColumnGroupData(data);
        int columnGroupShowDisplayed = -1;
        if (homeColumnGroupData != null) {
            columnGroupShowDisplayed = homeColumnGroupData.getColumnGroupShowDisplayed();
        }

        // Show-channel modules have no absent marker: each is added with its own display index.
        List<ShowChannelContent> homeShowChannelData = JsonParser.getHomeShowChannelList(data);

        //相对位置进行重新排序
        List<Content> mainContentList = new ArrayList<>();
        if (homeMediaMatrixData != null && mediaMatrixDisplayed >= 0) {
            //将自身位置 对排列集合的位置进行重新赋值
            homeMediaMatrixData.setSortIndex(mediaMatrixDisplayed);
            mainContentList.add(homeMediaMatrixData);
        }
        if (homeShortVideoData != null && shortStreamShowDisplayed >= 0) {
            homeShortVideoData.setSortIndex(shortStreamShowDisplayed);
            mainContentList.add(homeShortVideoData);
        }
        if (homeIPShortVideoData != null && ipShortStreamShowDisplayed >= 0) {
            homeIPShortVideoData.setSortIndex(ipShortStreamShowDisplayed);
            mainContentList.add(homeIPShortVideoData);
        }
        if (homeAppButtonData != null && appButtonShowDisplayed >= 0) {
            homeAppButtonData.setSortIndex(appButtonShowDisplayed);
            mainContentList.add(homeAppButtonData);
        }
        if (specialGroup != null && specialGroupShowDisplayed >= 0) {
            specialGroup.setSortIndex(specialGroupShowDisplayed);
            mainContentList.add(specialGroup);
        }
        if (homeColumnGroupData != null && columnGroupShowDisplayed >= 0) {
            homeColumnGroupData.setSortIndex(columnGroupShowDisplayed);
            mainContentList.add(homeColumnGroupData);
        }

        //刷新模块
        if (homeShowChannelData != null && !homeShowChannelData.isEmpty()) {
            for (ShowChannelContent showChannelContent : homeShowChannelData) {
                showChannelContent.setSortIndex(showChannelContent.getShowChannelDisplayIndex());
                mainContentList.add(showChannelContent);
            }
        }
        //展示权重优先级，从小到大
        Collections.sort(mainContentList, new Comparator<Content>() {
            @Override
            public int compare(Content o1, Content o2) {
                return o1.getSortIndex() - o2.getSortIndex();
            }
        });

        // Equal or out-of-order weights are pushed one past the previous weight so every module
        // gets its own slot: [2, 2, 5] becomes [2, 3, 5] and [2, 2, 3] becomes [2, 3, 4].
        if (!mainContentList.isEmpty()) {
            //根据顺序占位
            int refIndex = -1;
            for (Content content : mainContentList) {
                if (refIndex == -1) {
                    refIndex = content.getSortIndex();
                } else {
                    //当前权重
                    int currentIndex = content.getSortIndex();
                    //调整前一个权重小于当前权重
                    if (refIndex < currentIndex) {
                        refIndex = currentIndex;
                    } else {
                        //不满足 更新当前的权重，以匹配相对位置
                        refIndex++;
                        content.setSortIndex(refIndex);
                    }
                }
            }
        }

        // isAppButtonData is passed as false, so only banner and flash offsets apply; with a
        // banner only, weight 3 and ten rows, the module goes to index 4. An empty list gives -1,
        // where a first module is not added and a later one sharing the previous weight goes to
        // max(size - 2, 0), otherwise to the end.
        for (int i = 0; i < mainContentList.size(); i++) {
            Content mainContent = mainContentList.get(i);
            //这里判断有所的状态
            int columnGroupIndex = calculateIndex(isTopDatabool, false, isSrollSpecial, columnHomePageData2, mainContent.getSortIndex());
            if (columnGroupIndex == -1) {
                if (i > 0 && !mainContentList.isEmpty()) {
                    Content frontContent = mainContentList.get(i - 1);
                    if (frontContent.getSortIndex() == mainContent.getSortIndex()) {
                        int startIndex = columnHomePageData2.size();
                        int lastIndex = Math.max(startIndex - 2, 0);
                        columnHomePageData2.add(lastIndex, mainContent);
                    } else {
                        columnHomePageData2.add(mainContent);
                    }
                }
            } else {
                columnHomePageData2.add(columnGroupIndex, mainContent);
            }
        }

        // 加入依赖天气模块
        if (page.isFirstPage() && !isCache) {
            // Weather goes on top of the first network page only; initWeather returns the weather
            // row already at the head of mContentList or a new one, and its own request later
            // swaps row 0.
            ColumnWeatherContent weatherContent = initWeather(data);
            if (weatherContent != null) {
                columnHomePageData2.add(0, weatherContent);
            }
        }

        //展示数据 并判断是否显示加载更多（三种类型）
        if (mSmartRefreshView != null) {
            try {
                int count;
                // A server count is used when present; otherwise this page's own row count,
                // including inserted modules, is passed to NewsListSmartRefreshHelp.showListData
                // with the page, adapter and mContentList.
                if (data.has("count")) {
                    count = data.getInt("count");
                } else {
                    count = columnHomePageData2.size();
                }
                NewsListSmartRefreshHelp.showListData(mSmartRefreshView, page, adapter, columnHomePageData2, mContentList, count);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //不管怎样都要结束刷新加载更多
        if (mSmartRefreshView != null) {
            // isShowAnimation keeps the header open 1500 ms for the hint. When the app's own
            // NetworkUtils reports no connection and no rows are left, the net error view is
            // shown; otherwise only the skeleton is hidden.
            if (isShowAnimation) {
                mSmartRefreshView.finishRefresh(TIME_INTERVAL_SHOW_REFRESH_HINT);
            } else {
                mSmartRefreshView.finishRefresh();
            }
            mSmartRefreshView.finishLoadMore();
            if(!com.zc.hubei_news.utils.NetworkUtils.isConnected(context) && mContentList.isEmpty()){
                hideSkeleton();
                mSmartRefreshView.showNetError();
            }else{
                hideSkeleton();
                Log.e("tjTag", System.currentTimeMillis() + "");
            }
        }

        // 配置关注模块
        if (!isCache) {
            // Cached renders skip both rows. Follow is set up only when the page's rows outnumber
            // the module's showPagePlace.
            Content SelfMedia = JsonParser.getShowSelfMedia(data);
            if (SelfMedia != null) {
                if (columnHomePageData2.size() > SelfMedia.getShowPagePlace()) {
                    // 配置关联频道类
                    initFollow(columnHomePageDataForTop, homeSrollSpecial, SelfMedia);
                }
            }

            Content relatedMediaJson = JsonParser.getRelatedMediaJson(data);
            if (relatedMediaJson != null) {
                // 配置关联自媒体(栏目)
                initRelatedMedia(columnHomePageDataForTop, homeSrollSpecial, relatedMediaJson, data);
            }
        }
    }

    /**
     * Returns null when the response disables weather. Otherwise reuses the weather row at index 0
     * of mContentList or a blank one and fires getWeatherAndColumn; on success a parsed row
     * replaces index 0 if it holds weather or is inserted there, and a null parse removes an
     * existing weather row. Request errors leave the returned row in place.
     */
    private ColumnWeatherContent initWeather(JSONObject data) {
        Log.e(TAG, "initWeather: " + columnId + " " + this.hashCode());
        boolean enableWeather = JsonParser.enableWeather(data);
        if (!enableWeather) {
            return null;
        }
        ColumnWeatherContent weatherContent = null;
        if (!mContentList.isEmpty()) {
            Content content = mContentList.get(0);
            if (content instanceof ColumnWeatherContent) {
                weatherContent = (ColumnWeatherContent) content;
            }
        }
        if (weatherContent == null) {
            weatherContent = new ColumnWeatherContent();
        }
        Api.getWeatherAndColumn(columnId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ColumnWeatherContent content = JsonParser.parseWeatherAndColumn(result);
                if (content == null) {
                    if (mContentList != null && !mContentList.isEmpty()) {
                        Content content1 = mContentList.get(0);
                        if (content1 instanceof ColumnWeatherContent) {
                            mContentList.remove(content1);
                            adapter.notifyItemRemoved(0);
                        }
                    }
                } else {
                    if (mContentList != null && !mContentList.isEmpty()) {
                        Content content1 = mContentList.get(0);
                        if (content1 instanceof ColumnWeatherContent) {
                            mContentList.set(0, content);
                            adapter.notifyItemChanged(0);
                        } else {
                            mContentList.add(0, content);
                            adapter.notifyItemInserted(0);
                        }
                    } else {
                        if (mContentList == null) {
                            mContentList = new ArrayList<>();
                        }
                        mContentList.add(0, content);
                        adapter.notifyItemInserted(0);
                    }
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
        return weatherContent;
    }

    /**
     * 计算放置的位置
     *
     * @param isTopDatabool 轮播图
     * @param isAppButtonData 按钮跳转
     * @param isSrollSpecial 快讯
     * @param list 列表集合
     * @param showPlace 模块权重位置
     * @return 插入位置
     */
    private int calculateIndex(boolean isTopDatabool, boolean isAppButtonData, boolean isSrollSpecial, List<Content> list, int showPlace) {
        //全部没有 showPagePlace 有效
        if (!isTopDatabool && !isAppButtonData && !isSrollSpecial && list.size() > showPlace) {
            // With no fixed top rows the weight is the index itself, provided the list reaches
            // past it.
            return showPlace;
        }
        //两个存在 轮播和按钮 showPagePlace+2 + 权重
        if (isTopDatabool && isAppButtonData && !isSrollSpecial && list.size() > showPlace + 2) {
            return showPlace + 2;
        }
        //两个存在 轮播和快讯 showPagePlace+2 + 权重
        if (isTopDatabool && !isAppButtonData && isSrollSpecial && list.size() > showPlace + 2) {
            // Two fixed rows shift the weight by two: banner plus flash, weight 2 and eight rows
            // gives 4.
            return showPlace + 2;
        }
        //两个存在 按钮和快讯 showPagePlace+2 + 权重
        if (!isTopDatabool && isAppButtonData && isSrollSpecial && list.size() > showPlace + 2) {
            return showPlace + 2;
        }
        //一个存在 快讯 showPagePlace+1 + 权重
        if (!isTopDatabool && !isAppButtonData && isSrollSpecial && list.size() > showPlace + 1) {
            return showPlace + 1;
        }
        //一个存在 按钮 showPagePlace+1 + 权重
        if (!isTopDatabool && isAppButtonData && !isSrollSpecial && list.size() > showPlace + 1) {
            return showPlace + 1;
        }
        //一个存在 轮播 showPagePlace+1 + 权重
        if (isTopDatabool && !isAppButtonData && !isSrollSpecial && list.size() > showPlace + 1) {
            return showPlace + 1;
        }
        //三个都存在 showPagePlace+3 + 权重
        if (isTopDatabool && isAppButtonData && isSrollSpecial && list.size() > showPlace + 3) {
            // All three fixed rows shift by three. A list too short for its branch falls to the
            // final size - 1: banner only, weight 9 and six rows gives 5, one before the last row.
            return showPlace + 3;
        }
        //防止超出界限
        return list.size() - 1;
    }

    /**
     * Keeps an insert index within 0..mContentList.size(): with 20 rows, 25 gives 20 and -1 gives
     * 0.
     */
    private int clampInsertPosition(int position) {
        return Math.max(0, Math.min(position, mContentList.size()));
    }

    /**
     * Adds one related-self-media row straight into mContentList after the page is already shown:
     * id -40 for a single media, -39 for several. Nothing is added when the array is empty, when a
     * row with that id exists, or when showPageNo - 1 differs from the page number.
     */
    public void initRelatedMedia(List<Content> columnHomePageDataForTop, Content homeSrollSpecial, Content relatedMediaJson, JSONObject data) {
        listRelatedMedia = new ArrayList<>();
        listRelatedMedia = MediaSubJsonParser.listRelatedSelfMedia(data);
        SelfMediaJsonBean selfMediaJsonBean = relatedMediaJson.getSelfMediaJsonBean();
        List<SelfMediaJsonBean.MediaJsonArrayBean> mediaJsonArray = selfMediaJsonBean.getMediaJsonArray();
        if (mediaJsonArray == null || mediaJsonArray.size()<=0) {
            return;
        }else {
            int showPagePlace = selfMediaJsonBean.getShowPagePlace();
            if (mediaJsonArray.size() == 1) {
                Content singleSelfMedia = new Content();
                singleSelfMedia.setContentType(40);
                singleSelfMedia.setSpecialType(40);
                singleSelfMedia.setStyleType(40);

                singleSelfMedia.setId(-40);
                singleSelfMedia.setContentId(-40);

                singleSelfMedia.setTitle("关联单个自媒体");
                singleSelfMedia.setSelfMediaJsonBean(selfMediaJsonBean);
                boolean isExit = false;
                for (int i = 0; i < mContentList.size(); i++) {
                    if (mContentList.get(i).getId() == -40) {
                        isExit = true;
                    }
                }
                if (!isExit) {
                    int position = -1;
                    // Banner and flash both present shift the place by one, exactly one of them
                    // uses showPagePlace, and neither uses showPagePlace - 1; a list too short for
                    // the place appends. With banner and flash, place 4 and 20 rows the row goes
                    // to index 5.
                    if (selfMediaJsonBean.getShowPageNo() - 1 == page.getPageNo()) {
                        if ((columnHomePageDataForTop != null && columnHomePageDataForTop.size() != 0) || homeSrollSpecial != null) {
                            if ((columnHomePageDataForTop == null || columnHomePageDataForTop.size() == 0) && homeSrollSpecial != null) {
                                if (mContentList.size() < showPagePlace) {
                                    position = mContentList.size();
                                    mContentList.add(singleSelfMedia);
                                } else {
                                    position = showPagePlace;
                                    mContentList.add(position, singleSelfMedia);
                                }
                            } else if ((columnHomePageDataForTop != null && columnHomePageDataForTop.size() != 0) && homeSrollSpecial != null) {
                                if (mContentList.size() <= showPagePlace) {
                                    position = mContentList.size();
                                    mContentList.add(singleSelfMedia);
                                } else {
                                    position = showPagePlace + 1;
                                    mContentList.add(position, singleSelfMedia);
                                }
                            } else {
                                if (mContentList.size() < showPagePlace) {
                                    position = mContentList.size();
                                    mContentList.add(singleSelfMedia);
                                } else {
                                    position = showPagePlace;
                                    mContentList.add(position, singleSelfMedia);
                                }
                            }
                        } else {
                            if (mContentList.size() < showPagePlace) {
                                position = mContentList.size();
                                mContentList.add(singleSelfMedia);
                            } else {
                                position = showPagePlace - 1;
                                mContentList.add(position, singleSelfMedia);
                            }
                        }
                    }
                    // Only an actual insertion is announced; setNeedAnimated asks the adapter to
                    // animate it.
                    if (position >= 0) {
                        adapter.setNeedAnimated(true);
                        adapter.notifyItemInserted(position);
                    }
                }
            } else if (mediaJsonArray.size() > 1) {
                Content singleSelfMedia = new Content();
                singleSelfMedia.setContentType(39);
                singleSelfMedia.setSpecialType(39);
                singleSelfMedia.setStyleType(39);

                singleSelfMedia.setId(-39);
                singleSelfMedia.setContentId(-39);

                singleSelfMedia.setTitle("关联多个自媒体");
                singleSelfMedia.setSelfMediaJsonBean(selfMediaJsonBean);
                boolean isExit = false;
                for (int i = 0; i < mContentList.size(); i++) {
                    if (mContentList.get(i).getId() == -39) {
                        isExit = true;
                    }
                }
                if (!isExit) {
                    int position = -1;
                    // The several-media row uses the same positions as the single row, clamped to
                    // the list.
                    if (selfMediaJsonBean.getShowPageNo() - 1 == page.getPageNo()) {
                        if ((columnHomePageDataForTop != null && columnHomePageDataForTop.size() != 0) || homeSrollSpecial != null) {
                            if ((columnHomePageDataForTop == null || columnHomePageDataForTop.size() == 0) && homeSrollSpecial != null) {
                                position = clampInsertPosition(showPagePlace);
                                mContentList.add(position, singleSelfMedia);
                            } else if ((columnHomePageDataForTop != null && columnHomePageDataForTop.size() != 0) && homeSrollSpecial != null) {
                                position = clampInsertPosition(showPagePlace + 1);
                                mContentList.add(position, singleSelfMedia);
                            } else {
                                position = clampInsertPosition(showPagePlace);
                                mContentList.add(position, singleSelfMedia);
                            }
                        } else {
                            position = clampInsertPosition(showPagePlace - 1);
                            mContentList.add(position, singleSelfMedia);
                        }
                    }
                    if (position >= 0) {
                        adapter.setNeedAnimated(true);
                        adapter.notifyItemInserted(position);
                    }
                }
            }

        }

    }

    /**
     * Fetches six recommended self-media and on success inserts a follow row with id -35 unless
     * one exists. Placement uses selfMediaContent.getShowPagePlace with the same banner and flash
     * offsets as the related-media rows, clamped to the list as it stands when the response
     * arrives. There is no page-number check here; the caller invokes it only when the page's rows
     * exceed showPagePlace.
     */
    public void initFollow(List<Content> columnHomePageDataForTop, Content homeSrollSpecial,
                           Content selfMediaContent) {
        MediaSubApi.listAllSelfMediaRecommend(6, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                listRecommendMedia = new ArrayList<>();
                listRecommendMedia = MediaSubJsonParser.listSelfMediaFreChannel(result);
                // A null parse result or a null module adds nothing.
                if (selfMediaContent != null && listRecommendMedia != null) {

                    Content followContent = new Content();
                    followContent.setContentType(38);
                    followContent.setSpecialType(38);
                    followContent.setStyleType(38);

                    followContent.setId(-35);
                    followContent.setContentId(-35);

                    followContent.setTitle("关注");
                    followContent.setMediaSubChannelBeanList(listRecommendMedia);
                    boolean isExit = false;
                    for (int i = 0; i < mContentList.size(); i++) {
                        if (mContentList.get(i).getId() == -35) {
                            isExit = true;
                        }
                    }
                    if (!isExit) {
                        int position = -1;

                        if ((columnHomePageDataForTop != null && columnHomePageDataForTop.size() != 0) || homeSrollSpecial != null) {
                            if ((columnHomePageDataForTop == null || columnHomePageDataForTop.size() == 0) && homeSrollSpecial != null) {
                                position = clampInsertPosition(selfMediaContent.getShowPagePlace());
                                mContentList.add(position, followContent);
                            } else if ((columnHomePageDataForTop != null && columnHomePageDataForTop.size() != 0) && homeSrollSpecial != null) {
                                position = clampInsertPosition(selfMediaContent.getShowPagePlace() + 1);
                                mContentList.add(position, followContent);
                            } else {
                                position = clampInsertPosition(selfMediaContent.getShowPagePlace());
                                mContentList.add(position, followContent);
                            }
                        } else {
                            position = clampInsertPosition(selfMediaContent.getShowPagePlace() - 1);
                            mContentList.add(position, followContent);
                        }

                        adapter.setNeedAnimated(true);
                        adapter.notifyItemInserted(position);
                    }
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

    /**
     * Overwrites the content types of the rows at indexes 1 to 5 with fixed values by position;
     * index 0 and rows past 5 keep theirs.
     */
    public void setContentType(List<Content> list) {
        for (int i = 0; i < list.size(); i++) {
            Content con = list.get(i);
            if (i == 1) {
                con.setContentType(0);
            }
            if (i == 2) {
                con.setContentType(7);
            }
            if (i == 3) {
                con.setContentType(6);
            }
            if (i == 4) {
                con.setContentType(11);
            }
            if (i == 5) {
                con.setContentType(4);
            }
            if (i == 5) {
                con.setContentType(1);
            }
        }
    }

    /**
     * Scrolls to the top and starts an automatic pull-to-refresh; only when SmartRefreshLayout
     * accepts it does the tab helper mark the refresh started, and the refresh listener's
     * requestData(true) later stops it.
     */
    public void refresh() {
        if (mSmartRefreshView != null) {
            mSmartRefreshView.getRecyclerView().scrollToPosition(0);
            if (mSmartRefreshView.getSmartRefreshLayout().autoRefresh()) {
                MainTabClickRefreshHelper.startRefresh(this);
            }
        }
    }

    /**
     * Switches to another column and reloads its first page without the hint or tab callback; the
     * cache key and later requests use the new id.
     */
    public void refresh(int columnId) {
        this.columnId = columnId;
        page.setFirstPage();
        requestData();
    }

    /**
     * Shows the strip in the given color, keeping the 16:9 sizing rule.
     */
    public void refreshBackground(int backgroundColor) {
        showBgColor(true, backgroundColor);
    }

    /**
     * Weather-row column taps: the current column is ignored; others are posted as a
     * recommend-channel event on the home page or a district-channel event elsewhere.
     */
    private final WeatherViewHolder.OnColumnClickListener onColumnClickListener = new WeatherViewHolder.OnColumnClickListener() {
        @Override
        public void onClick(View view, int position, Column column) {
            if (columnId == column.getId()) {
                return;
            }
            if (isHompePage) {
                EventBus.getDefault().post(new RecommendChannelEvent(column));
            } else {
                EventBus.getDefault().post(new DistrictChannelEvent(column));
            }

        }
    };

    /**
     * Listener for the column-missing message; cleared in onDestroy.
     */
    public void setmColumnNoExitListener(ColumnNoExitListener mColumnNoExitListener) {
        this.mColumnNoExitListener = mColumnNoExitListener;
    }

    private void showSkeleton() {
        // The null check covers a layout without the skeleton view.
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
     * Color handed to showBgColor while parsing.
     */
    public int getDefaultColor() {
        return mDefaultColor;
    }
}
