/*
 * Shows one channel column's content as a pull-to-refresh, paged list whose rows are drawn by
 * per-class binders, and auto-plays list videos as the user scrolls. initEventAndData builds the
 * views and wires refresh, load-more and retry to requestData through the shared Page. It then
 * shows the loading view and asks for the first page. requestData replaces or extends mContentList
 * from the parsed response and hands it to the adapter. Scroll positions feed
 * ScrollCalculatorHelper, which is skipped while mFull marks landscape; initListSmallVideo sets up
 * a floating small-window player driven by its own scroll listener.
 */
package com.zc.hubei_news.ui.subcribe_horn.fragments;

import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;
import com.tj.tjplayer.video.base.BaseVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanBigPic;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanGallery;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNews;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsText;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsThreePic;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanVideo;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaBigPicBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaNewsTextBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaNewsThreePicBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListGalleryBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListNewsBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListVideoBinder;
import com.zc.hubei_news.ui.subcribe_horn.http.MediaSubApi;
import com.zc.hubei_news.ui.subcribe_horn.http.MediaSubJsonParser;
import com.zc.hubei_news.ui.video.AutoPlayVideoScrollListener;
import com.zc.hubei_news.ui.video.ScrollCalculatorHelper;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 媒体客户端频道内容
 */
public class TjMediaContentListFragment extends JBaseFragment {


    /**
     * Channel id sent with every request; newInstance sets it directly, and initEventAndData
     * overwrites it from the arguments Bundle when that holds a value.
     */
    private int columnId;
    /**
     * Built only in initListSmallVideo; both the video callback and that method's scroll listener
     * call methods on it.
     */
    GSYVideoHelper smallVideoHelper;
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    /**
     * Visible row range written by the small-video scroll listener and read by onQuitSmallWidget;
     * the auto-play listener declares its own fields with these names, so it never updates these.
     */
    int firstVisibleItem, lastVisibleItem;
    private ScrollCalculatorHelper scrollCalculatorHelper;
    private LinearLayoutManager linearLayoutManager;
    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    /**
     * The id is stored both in the fragment arguments and in the field; the Bundle copy is what
     * initEventAndData reads, so it is still there when Android re-creates the fragment from its
     * arguments.
     */
    public static TjMediaContentListFragment newInstance(int columnId) {
        TjMediaContentListFragment fragment = new TjMediaContentListFragment();
        Bundle args = new Bundle();
        args.putInt("columnId", columnId);
        fragment.setArguments(args);
        fragment.setColumnId(columnId);
        return fragment;
    }

    private SmartRefreshView mRefreshLayout;

    private BaseBinderAdapter mAdapter;

    /**
     * Holds every loaded row across pages; after each successful response this same list is passed
     * to the adapter.
     */
    private List<ContentBean> mContentList = new ArrayList<ContentBean>();
    /**
     * Shared paging cursor: refresh and retry reset it, load-more advances it before the request,
     * and both failure callbacks call rollBackPage on it.
     */
    private Page page = new Page();
    /**
     * True while the device is in landscape, set in onConfigurationChanged; it stops auto-play
     * calculation during scrolling.
     */
    private boolean mFull = false;

    @Override
    protected void initEventAndData() {
        // Arguments take precedence over the field, so a fragment built through newInstance keeps
        // its column after re-creation.
        if (getArguments() != null && getArguments().containsKey("columnId")) {
            columnId = getArguments().getInt("columnId");
        }
        initView();
        initEvent();

        // The loading view stays up until requestData's callbacks hide it or switch to the no-data
        // view.
        mRefreshLayout.showLoading();
        requestData();
    }

    private void initView() {
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        linearLayoutManager = new LinearLayoutManager(mContext);
        mRefreshLayout.setLayoutManager(linearLayoutManager);

        mAdapter = new BaseBinderAdapter();
        // The adapter chooses a binder by each item's runtime class, so the six ContentBean
        // subclasses mapped here decide how a parsed row is drawn.
        mAdapter.addItemBinder(ContentBeanNews.class, new MediaRecommedListNewsBinder())
                .addItemBinder(ContentBeanNewsText.class, new MediaNewsTextBinder())
                .addItemBinder(ContentBeanNewsThreePic.class, new MediaNewsThreePicBinder())
                .addItemBinder(ContentBeanVideo.class, new MediaRecommedListVideoBinder())
                .addItemBinder(ContentBeanGallery.class, new MediaRecommedListGalleryBinder())
                .addItemBinder(ContentBeanBigPic.class, new MediaBigPicBinder())
        ;
        mRefreshLayout.setAdapter(mAdapter);

        // This listener is added before initScrollAutoPlay adds its own, so both receive every
        // scroll event of the same RecyclerView.
        AutoPlayVideoScrollListener autoPlayVideoScrollListener = new AutoPlayVideoScrollListener(linearLayoutManager,"123");
        mRefreshLayout.getRecyclerView().addOnScrollListener(autoPlayVideoScrollListener);
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to the first page makes onSuccess clear mContentList instead of
                // appending to it.
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; if the request fails or is cancelled,
                // the callbacks call page.rollBackPage().
                page.nextPage();
                requestData();
            }
        });

        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                page.setFirstPage();
                requestData();
            }
        });
        // Must run after initView, because it attaches to the RecyclerView and reads
        // linearLayoutManager, both created there.
        initScrollAutoPlay();
    }

    private void requestData() {
        // The callback branches on page.isFirstPage() at response time, so the cursor must not
        // change while a request is in flight.
        MediaSubApi.findContentPageByFreChannelId(columnId, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<ContentBean> list = MediaSubJsonParser.findContentPageByFreChannelIdObject(result);
                // An empty first page shows the no-data view and clears the old items in
                // mContentList, so the adapter below receives an empty list.
                if (page.isFirstPage()) {
                    if (list != null && !list.isEmpty()) {
                        mContentList.clear();
                        mContentList.addAll(list);
                        mRefreshLayout.hideLoading();
                    } else {
                        mContentList.clear();
                        mRefreshLayout.showNoData();
                    }
                } else {
                    // For a later page, an empty or null result ends load-more with no-more-data
                    // while the rows already loaded stay visible.
                    if (list != null && !list.isEmpty()) {
                        mContentList.addAll(list);
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    mRefreshLayout.hideLoading();
                }
                // The adapter is refreshed on both branches, including when a first page comes
                // back empty and mContentList has just been cleared.
                mAdapter.setList(mContentList);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Error and cancel run the same steps: roll back the cursor, drop the loading view
                // and stop both refresh and load-more animations.
                page.rollBackPage();
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onCancelled(CancelledException e) {
                page.rollBackPage();
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onFinished() {
                // Runs after success as well as failure, so the pull-to-refresh and load-more
                // indicators are stopped in every outcome.
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_fragment_news_list;
    }

    /**
     * Builds a player that shrinks into a floating window when its row scrolls out of view and
     * returns to the list when the row scrolls back.
     */
    private void initListSmallVideo() {
        BaseVideoPlayer baseVideoPlayer = new BaseVideoPlayer(getLifecycleActivity());

        smallVideoHelper = new GSYVideoHelper(getLifecycleActivity(), baseVideoPlayer);
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsySmallVideoHelperBuilder.setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(false)
                .setCacheWithPlay(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(true)
                .setLockLand(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);

                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                        // When the floating window closes, a player with RainbowViewHolder191's
                        // tag whose row lies outside the last recorded visible range is released;
                        // a row still on screen keeps its player.
                        if (smallVideoHelper.getPlayPosition() >= 0) {
                            //当前播放的位置
                            int position = smallVideoHelper.getPlayPosition();
                            //对应的播放列表TAG
                            if (smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)
                                    && (position < firstVisibleItem || position > lastVisibleItem)) {
                                //如果滑出去了上面和下面就释放
                                smallVideoHelper.releaseVideoPlayer();
                            }
                        }
                    }
                });

        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);

        // Clears every scroll listener already on the RecyclerView, including those from initView
        // and initScrollAutoPlay if they were added first, before adding the small-video listener.
        mRefreshLayout.getRecyclerView().clearOnScrollListeners();
        mRefreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                //大于0说明有播放
                if (smallVideoHelper.getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = smallVideoHelper.getPlayPosition();
                    //对应的播放列表TAG
                    if (smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                        //当前滑动的位置在可见的items中
                        if (position >= firstVisibleItem && position <= lastVisibleItem) {
                            //在小窗口显示的时候移动到了显示列表中，回到非小窗口
                            if (smallVideoHelper.isSmall()) {
                                smallVideoHelper.smallVideoToNormal();
                            }
                        } else {
                            // Shrinks only when the playing row has left the visible range and the
                            // player is neither small nor full screen; on a 1080 px wide screen
                            // the window is 540 by 540 * 9 / 16 = 303 px.
                            if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                                //移动出了显示列表，小窗口
                                int smallWidth = CommonUtil.getScreenWidth(mContext) / 2;
                                int smallHeight = smallWidth * 9 / 16;
                                Point point = new Point(smallWidth, smallHeight);
                                smallVideoHelper.showSmallVideo(point, true, true);
                            }
                        }
                    }
                }
            }
        });
    }

    private void initScrollAutoPlay() {
        // Auto-play band centred on the screen middle, 180 dp above and below; on a 1920 px screen
        // at 3x density that is 960 - 540 = 420 to 960 + 540 = 1500 px.
        int topBound = CommonUtil.getScreenHeight(getContext()) / 2 - CommonUtil.dip2px(getContext(), 180);
        int bottomBound = CommonUtil.getScreenHeight(getContext()) / 2 + CommonUtil.dip2px(getContext(), 180);
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.video_item_player, topBound, bottomBound);

        mRefreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            // These fields belong to the listener and shadow the fragment's fields with the same
            // names.
            int firstVisibleItem, lastVisibleItem, visibleItemCount;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // This is last minus first, one less than the number of visible rows: rows 2
                // through 5 give 3.
                visibleItemCount = lastVisibleItem - firstVisibleItem;
                //全屏时不计算自动播放
                if (!mFull) {
                    scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, visibleItemCount);
                }

            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rotating to landscape sets mFull, pausing auto-play calculation; any other orientation
        // clears it.
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        mFull = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

}
