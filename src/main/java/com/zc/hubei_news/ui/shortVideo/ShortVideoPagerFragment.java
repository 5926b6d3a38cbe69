/*
 * Plays short videos full screen in a vertical ViewPager2, inside a SmartRefreshLayout that
 * supports pull-to-refresh and load-more. Each load fetches mPage from the video list API. A first
 * page is shuffled and replaces mShortVideoList; a later page is appended and the pager moves
 * forward one item. mShortVideoList is the same list instance the adapter and the browse tracker
 * hold, so it is only changed in place. Page selection, visibility changes and loads all end in
 * updateVideoDetailFragment. Child fragments report finished playback through onVideoPlayComplete,
 * which moves to the next item, loads another page, or replays the last video once noMoreData is
 * set.
 */
package com.zc.hubei_news.ui.shortVideo;

import static com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_AUTO_COMPLETE;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.analytics.qt.QuickTrackingPage;
import com.tj.tjbase.analytics.qt.QuickTrackingPageSession;
import com.tj.tjbase.base.JBaseFragment;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.modules.VideoChannelFragment;
import com.zc.hubei_news.ui.shortVideo.adapter.ShortVideoDetailAdapter;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.utils.FragmentShowTimeRecorder;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.view.smart.TJWebpRefreshHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.common.Callback;

public class ShortVideoPagerFragment extends JBaseFragment
        implements ShortVideoDetailFragment.OnVideoPlayCompleteListener {
    /**
     * Analytics page session; the visibility recorder below starts and ends it, and onDestroy ends
     * it again.
     */
    private final QuickTrackingPageSession quickTrackingPageSession = new QuickTrackingPageSession(new QuickTrackingPage("home_pg","视频页","短视频"));
    private static final String TAG = ShortVideoPagerFragment.class.getSimpleName();
    private SmartRefreshLayout smartRefreshLayout;
    private ViewPager2 viewPager;
    private ShortVideoDetailAdapter mShortVideoDetailAdapter;
    /**
     * Shares mShortVideoList; it switches on page selection, pauses and resumes with visibility,
     * and is finished before the list is replaced or the fragment is destroyed.
     */
    private ShortVideoFanwenBrowseTracker fanwenBrowseTracker;
    /**
     * Set to true only when a later page comes back empty; other load outcomes and errors set it
     * back to false. onVideoPlayComplete reads it to choose between replaying the last video and
     * asking for another page.
     */
    private boolean noMoreData;
    /**
     * Turns lifecycle and visibility callbacks into one visible flag. The page session starts only
     * when visible with a context attached, and ends otherwise.
     */
    private final FragmentShowTimeRecorder quickTrackingVisibilityRecorder = new FragmentShowTimeRecorder() {
        @Override
        protected void onFragmentShowStateChange(boolean visible) {
            if (visible && ShortVideoPagerFragment.this.getContext() != null) {
                quickTrackingPageSession.startListPage(getContext());
            } else {
                quickTrackingPageSession.end();
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.fragment_short_video_pager;
    }

    /**
     * Shared with the adapter and the tracker, so loads use clear and addAll instead of
     * reassigning it.
     */
    private ArrayList<ShortVideoBean> mShortVideoList = new ArrayList<>();
    private Page mPage = new Page();
    /**
     * Holds the page that was in use before a pull-to-refresh, so a failed refresh can put it
     * back; it is null at all other times.
     */
    private Page mPageBeforeRefresh;
    private String scrollDir = "bottom";


    @Override
    protected void initEventAndData() {
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        TJWebpRefreshHeader refreshHeader = new TJWebpRefreshHeader(requireContext());
        refreshHeader.setOnStateChangedListener(new TJWebpRefreshHeader.OnStateChangedListener() {
            @Override
            public void onStateChanged(boolean pulling) {
                // Passes the header's pulling state to the parent, but only when that parent is a
                // VideoChannelFragment.
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof VideoChannelFragment){
                    ((VideoChannelFragment) parentFragment).onPullingStateChanged(pulling);

                }
            }
        });
        smartRefreshLayout.setRefreshHeader(refreshHeader);
        viewPager = (ViewPager2) findViewById(R.id.short_video_viewpager);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        mShortVideoDetailAdapter = new ShortVideoDetailAdapter(ShortVideoPagerFragment.this,this);
        mShortVideoDetailAdapter.setShortVideoList(mShortVideoList);
        viewPager.setAdapter(mShortVideoDetailAdapter);
        fanwenBrowseTracker = new ShortVideoFanwenBrowseTracker(mShortVideoList,"文章列表点击");
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (fanwenBrowseTracker != null) {
                    fanwenBrowseTracker.switchTo(position);
                }
                // The fragment update is posted 50 ms later instead of running inline, so it runs
                // after this page-selection callback has returned.
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateVideoDetailFragment();
                    }
                },50);
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.e(TAG, "onRefresh: " );

                // Refresh resets to the first page and load-more advances one page. getData's
                // error path rolls the page back, or restores it after a failed refresh.
                mPageBeforeRefresh = mPage;
                // A new Page object is used instead of calling setFirstPage on the old one, so
                // mPageBeforeRefresh still holds the old page position for a restore.
                mPage = new Page();
                mPage.setFirstPage();
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.e(TAG, "onLoadMore: " );
                // The page moves forward before the request; the error path steps it back one
                // page.
                mPage.nextPage();
                getData();
            }
        });
        mPage.setFirstPage();
        getData();
    }


    /**
     * Requests mPage from the API. If a load-more from page 3 to page 4 fails, rollBackPage
     * returns mPage to page 3. If a refresh made while on page 3 fails, mPage becomes the saved
     * page-3 object again.
     */
    private void getData() {
        Api.getVideoList(null, mPage, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Both indicators are finished because this one method serves refresh and
                // load-more alike.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                mPageBeforeRefresh = null;
                List<ShortVideoBean> shortVideoList = JsonParser.getShortVideoList(result);
                showListData(smartRefreshLayout, mPage, mShortVideoDetailAdapter, shortVideoList, mShortVideoList);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                ToastUtils.showToast("加载失败");
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // A saved page means the failed request was a refresh; otherwise it was a
                // load-more, so the page steps back and a finished current video is restarted.
                if (mPageBeforeRefresh != null) {
                    mPage = mPageBeforeRefresh;
                    mPageBeforeRefresh = null;
                } else if (mPage!=null){
                    mPage.rollBackPage();
                    onNoDataInNextPage();
                }
                // Clearing the flag lets the next completion at the last item try to load again.
                noMoreData = false;
            }
            @Override
            public void onCancelled(Callback.CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * list holds the newly fetched items and shanghaiBeanList is the backing list shown by the
     * adapter. A first page replaces the backing list; any other page is appended to it.
     */
    public void showListData(final SmartRefreshLayout refreshLayout, Page page,
                             final RecyclerView.Adapter adapter,
                             final List list, final List shanghaiBeanList) {
        if (page.isFirstPage()) {
            if (fanwenBrowseTracker != null) {
                // The running browse session is closed before the items are replaced, because its
                // position refers to the old content.
                fanwenBrowseTracker.finishActive();
            }
            // Enables load-more again after an earlier finishLoadMoreWithNoMoreData.
            refreshLayout.setNoMoreData(false);
            if (list == null || list.size() == 0) {
                shanghaiBeanList.clear();
                if (refreshLayout != null) {
                    ToastUtils.showToast("暂无数据");
                    //没有更多数据了
                }
            } else {
                //添加数据
                shanghaiBeanList.clear();
                // Only the incoming first page is shuffled, so every refresh shows a new order;
                // later pages are appended in the order they arrive.
                Collections.shuffle(list);
                shanghaiBeanList.addAll(list);
            }
            adapter.notifyDataSetChanged();
            updateVideoDetailFragment();
            startFanwenBrowseIfVisible();
        } else {
            int start = shanghaiBeanList.size();
            if (list == null || list.size() == 0) {
                // An empty later page ends load-more, restarts a video that has finished, and sets
                // noMoreData. The early return skips the reset to false at the end of the method.
                refreshLayout.finishLoadMoreWithNoMoreData();//没有更多数据了
                onNoDataInNextPage();
                noMoreData = true;
                return;
            } else {
                shanghaiBeanList.addAll(list);
                updateVideoDetailFragment();
                adapter.notifyDataSetChanged();
                if (list != null && !list.isEmpty()){
                    // Moves to the first new item. For example, with 10 items and item 9 showing,
                    // 10 more are appended and the pager goes to item 10.
                    viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
                }
                startFanwenBrowseIfVisible();
            }

        }
        noMoreData = false;
    }

    /**
     * Walks every list index, but only fragments that getItemFragment returns get updated. Each
     * gets its bean plus a flag that is true for exactly one index, the pager's current item.
     */
    public void updateVideoDetailFragment(){
        //刷新各视频详情页的播放状态
        if (mShortVideoList != null && !mShortVideoList.isEmpty()) {
            for (int k = 0; k < mShortVideoList.size(); k++) {
                ShortVideoDetailFragment fragment = mShortVideoDetailAdapter.getItemFragment(k);
                if (fragment != null) {
                    fragment.updateVideoDetailBean(mShortVideoList.get(k), k ==viewPager.getCurrentItem());
                }
            }
        }
    }


    @Override
    public void onPause() {
        quickTrackingVisibilityRecorder.onPause();
        super.onPause();
        // Pauses the shared video player manager whenever this page pauses.
        GSYVideoManager.onPause();
        if (fanwenBrowseTracker != null) {
            fanwenBrowseTracker.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The parent's visibility is fed in as the hidden state before onResume, so the recorder
        // does not count a resume under a hidden parent as shown.
        quickTrackingVisibilityRecorder.onHiddenChanged(!isParentVisibleToUser());
        quickTrackingVisibilityRecorder.onResume(getView());
        boolean parentVisible = isParentVisibleToUser();
        if (parentVisible && fanwenBrowseTracker != null && viewPager != null) {
            fanwenBrowseTracker.resume(viewPager.getCurrentItem());
        }
    }

    @Override
    public void onDestroy() {
        quickTrackingPageSession.end();
        if (fanwenBrowseTracker != null) {
            fanwenBrowseTracker.finishActive();
        }
        super.onDestroy();
        // Releases every video held by the player manager once the fragment is gone.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * When the current page's player has reached auto-complete, it is started again, so the last
     * video replays when nothing follows it. This runs on an empty next page, on a failed
     * load-more, and on last-video completion once noMoreData is set.
     */
    private void onNoDataInNextPage() {
        final int position = viewPager.getCurrentItem();
        ShortVideoDetailFragment fragment = mShortVideoDetailAdapter.getItemFragment(position);
        final boolean isInPlaybackCompleted = fragment != null&&fragment.verticalVideoPlayer!=null
                &&fragment.verticalVideoPlayer.getState() == CURRENT_STATE_AUTO_COMPLETE;
        if (isInPlaybackCompleted){
            fragment.verticalVideoPlayer.startPlayLogic();
        }
    }

    private void onLastVideoAutoComplete() {
        onNoDataInNextPage();
    }

    /**
     * Not the last item: go to the next one. Last item with noMoreData set: replay it. Last item
     * otherwise: request the next page, and showListData's append branch then moves forward. For
     * example, with 20 items, a finish at position 19 triggers a load.
     */
    @Override
    public void onVideoPlayComplete() {
        final int position = viewPager.getCurrentItem();
        ShortVideoDetailFragment fragment = mShortVideoDetailAdapter.getItemFragment(position);
        boolean isLastOne = position == mShortVideoDetailAdapter.getItemCount() -1;
        if (isLastOne) {
            if (noMoreData) {
                onLastVideoAutoComplete();
            } else {
                mPage.nextPage();
                getData();
            }
        }else {
            viewPager.setCurrentItem(position+1);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        quickTrackingVisibilityRecorder.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            updateVideoDetailFragment();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        quickTrackingVisibilityRecorder.onHiddenChanged(hidden);
    }

    /**
     * With a VideoChannelFragment parent, visible means that parent is resumed, not hidden and has
     * the user-visible hint; with any other parent, or none, this returns true.
     */
    private boolean isParentVisibleToUser() {
        Fragment parent = getParentFragment();
        if (parent instanceof VideoChannelFragment) {
            return parent.isResumed()
                    && !parent.isHidden()
                    && parent.getUserVisibleHint();
        }
        return true;
    }

    /**
     * Called from outside when the parent is shown or hidden. Hiding pauses the tracker and sends
     * the current video's fragment a non-current update; showing refreshes the detail fragments
     * and resumes tracking at the current item.
     */
    public void onParentVisibilityChanged(boolean visible) {
        quickTrackingVisibilityRecorder.onHiddenChanged(!visible);
        if (!visible) {
            if (fanwenBrowseTracker != null) {
                fanwenBrowseTracker.pause();
            }
            stopCurrentVideo();
        } else {
            updateVideoDetailFragment();
            if (fanwenBrowseTracker != null && viewPager != null) {
                fanwenBrowseTracker.resume(viewPager.getCurrentItem());
            }
        }
    }

    public void notifyParentInVisible() {
        onParentVisibilityChanged(false);
    }

    private void stopCurrentVideo() {
        // Returns early when the views have not been created yet.
        if (viewPager == null || mShortVideoDetailAdapter == null) {
            return;
        }
        int position = viewPager.getCurrentItem();
        ShortVideoDetailFragment fragment = mShortVideoDetailAdapter.getItemFragment(position);
        // The bounds check guards against a current item that is beyond a list that has since
        // shrunk.
        if (fragment != null && position < mShortVideoList.size()) {
            fragment.updateVideoDetailBean(mShortVideoList.get(position), false);
        }
    }

    private void startFanwenBrowseIfVisible() {
        // Browse tracking starts only while the parent counts as visible; otherwise onResume or
        // onParentVisibilityChanged resumes it later.
        if (fanwenBrowseTracker != null && viewPager != null && isParentVisibleToUser()) {
            fanwenBrowseTracker.start(viewPager.getCurrentItem());
        }
    }
}
