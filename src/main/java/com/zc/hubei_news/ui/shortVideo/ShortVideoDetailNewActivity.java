/*
 * Hosts a vertically swiped feed of short videos that starts from the one video passed in the
 * launch intent and grows page by page from the server. initEventAndData puts that video into
 * mShortVideoList, gives the same list to the adapter and to a ShortVideoFanwenBrowseTracker, and
 * then requests page 0 without moving the pager. Later pages come either from the pull-up
 * load-more gesture or from onVideoPlayComplete on the last item. Both of those advance mPage
 * before calling getData and jump to the first new item on success. Page selection, onStart,
 * onStop and onDestroy drive the tracker, so the viewing time of each item is reported.
 */
package com.zc.hubei_news.ui.shortVideo;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.tj.tjbase.base.JBaseActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.ui.shortVideo.adapter.ShortVideoDetailAdapter;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class ShortVideoDetailNewActivity extends JBaseActivity implements ShortVideoDetailFragment.OnVideoPlayCompleteListener {
    private static final String TAG = "ShortVideoDetailNewActivity";
    /**
     * Intent keys shared by the launch helpers and initEventAndData; both sides must use the same
     * constants or the extras read back as null.
     */
    private static final String EXTRA_SHORT_VIDEO_BEAN = "short_video_bean";
    private static final String EXTRA_INTO_METHOD = "into_method";

    private ViewPager2 viewPager;
    /**
     * One list instance shared by reference with the adapter and the browse tracker, so items
     * appended here become valid positions for both without copying.
     */
    private ArrayList<ShortVideoBean> mShortVideoList = new ArrayList<>();
    private ShortVideoDetailAdapter mShortVideoDetailAdapter;
    private View mBtnBack;
    private ShortVideoBean shortVideoBean;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Paging cursor for the feed request; it is advanced before each follow-up request and moved
     * back in getData's error handler.
     */
    private final Page mPage = new Page();
    /**
     * Set when a page comes back empty; it decides whether finishing the last video replays it or
     * asks for another page.
     */
    private boolean noMoreData = false;
    private String scrollDir = "bottom";
    private ShortVideoFanwenBrowseTracker fanwenBrowseTracker;

    /**
     * Uses the default list-click entry method, which the tracker later sends with each report.
     */
    public static void launchShortVideoDetailActivity(Context context, ShortVideoBean shortVideoBean) {
        launchShortVideoDetailActivity(context, shortVideoBean, "文章列表点击");
    }

    public static void launchShortVideoDetailActivity(Context context, ShortVideoBean shortVideoBean, String intoMethod) {
        Intent intent = new Intent(context, ShortVideoDetailNewActivity.class);
        intent.putExtra(EXTRA_SHORT_VIDEO_BEAN, shortVideoBean);
        // A null or empty entry method falls back to the same default, so the tracker always
        // receives a non-empty label.
        intent.putExtra(EXTRA_INTO_METHOD, TextUtils.isEmpty(intoMethod) ? "文章列表点击" : intoMethod);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_short_video_detail_layout;
    }

    @Override
    protected void initEventAndData() {
        shortVideoBean = (ShortVideoBean) getIntent().getSerializableExtra(EXTRA_SHORT_VIDEO_BEAN);
        String intoMethod = getIntent().getStringExtra(EXTRA_INTO_METHOD);
        // Records the opened video in history before any view setup; addHistory returns early on a
        // null bean.
        addHistory(shortVideoBean);
        mBtnBack = findViewById(R.id.btn_back);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                ClickTracker.trackViewOnClick(v);
            }
        });
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        viewPager = findViewById(R.id.short_video_viewpager);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        mShortVideoDetailAdapter = new ShortVideoDetailAdapter(this, this);
        // The launching video is item 0, and server pages are appended after it.
        mShortVideoList.add(shortVideoBean);
        mShortVideoDetailAdapter.setShortVideoList(mShortVideoList, intoMethod);
        // Built with the same list the adapter holds, so the positions the pager reports index
        // directly into it.
        fanwenBrowseTracker = new ShortVideoFanwenBrowseTracker(mShortVideoList, intoMethod);
        viewPager.setAdapter(mShortVideoDetailAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Each selection first refreshes the bean and current flag of every live fragment,
                // then closes the timing of the previous item and opens it for the new one.
                updateVideoDetailFragment();
                if (fanwenBrowseTracker != null) {
                    fanwenBrowseTracker.switchTo(position);
                }
            }
        });
        viewPager.setUserInputEnabled(true);
        // Only load-more is enabled: pulling past the end advances the page and, on success,
        // switches to the first new video.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage.nextPage();
                getData();
            }
        });
        // Starts at page 0 without an advance, because the first request below is not preceded by
        // nextPage.
        mPage.setCurrentPage(0);
        if (fanwenBrowseTracker != null) {
            // Timing for item 0 begins before the first page arrives.
            fanwenBrowseTracker.start(viewPager.getCurrentItem());
        }
        // false keeps the pager on the launching video when the first page lands.
        getData(false);
    }

    private void addHistory(ShortVideoBean bean) {
        if (bean == null) {
            return;
        }
        // Prefers contentId and falls back to id: contentId 0 with id 57 records 57, and if both
        // are zero or negative nothing is recorded.
        int contentId = bean.getContentId() > 0 ? bean.getContentId() : bean.getId();
        if (contentId <= 0) {
            return;
        }
        Api.addHistoryRecord(
                Content.Type.VIDEO.value(),
                contentId,
                bean.getImgUrl(),
                bean.getTitle(),
                bean.getFromFlag(),
                "",
                null
        );
    }

    /**
     * Runs when no next video can be shown; it restarts the current player only if that player
     * finished on its own, so a paused or playing video is left alone.
     */
    private void onNoDataInNextPage() {
        int currentItem = viewPager.getCurrentItem();
        ShortVideoDetailFragment itemFragment = mShortVideoDetailAdapter.getItemFragment(currentItem);
        if (itemFragment == null) {
            return;
        }
        //自动续播
        boolean isAutoComplete = itemFragment.verticalVideoPlayer != null && itemFragment.verticalVideoPlayer.getState() == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE;
        if (isAutoComplete) {
            itemFragment.verticalVideoPlayer.startPlayLogic();
        }

    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarView(R.id.status_bar_view).init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resumes the shared GSY player and restarts timing for the visible item when the activity
        // comes back to the foreground.
        GSYVideoManager.onResume();
        if (fanwenBrowseTracker != null && viewPager != null) {
            fanwenBrowseTracker.resume(viewPager.getCurrentItem());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (fanwenBrowseTracker != null) {
            // Closes and reports the timing of the current item, and blocks new timing until
            // onStart calls resume.
            fanwenBrowseTracker.pause();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mShortVideoDetailAdapter == null || viewPager == null || mShortVideoList == null) {
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        // Forwards the result only to the fragment on screen, and only when the current index lies
        // inside the list.
        if (mShortVideoList.size() > currentItem) {
            Fragment itemFragment = mShortVideoDetailAdapter.getItemFragment(currentItem);
            if (itemFragment != null) {
                itemFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onDestroy() {
        // Timing is reported before the player is released and before super.onDestroy, while the
        // current position can still be read.
        if (fanwenBrowseTracker != null) {
            fanwenBrowseTracker.finishActive();
        }
        if (viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            ShortVideoDetailFragment itemFragment = mShortVideoDetailAdapter.getItemFragment(currentItem);
            if (itemFragment != null && itemFragment.verticalVideoPlayer != null) {
                itemFragment.verticalVideoPlayer.release();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onVideoPlayComplete() {
        // With 5 items, finishing item 3 moves to item 4. Finishing item 4, the last, replays it
        // when noMoreData is set; otherwise it requests the next page, and a successful response
        // moves the pager to item 5.
        int currentItem = viewPager.getCurrentItem();
        if (currentItem == mShortVideoDetailAdapter.getItemCount() - 1) {
            //已经到达最后一页：没有更多数据时重播当前视频，否则加载下一页的数据
            if (noMoreData) {
                onLastVideoAutoComplete();
            } else {
                mPage.nextPage();
                getData();
            }
        } else {
            viewPager.setCurrentItem(currentItem + 1);
        }
    }

    private void onLastVideoAutoComplete() {
        onNoDataInNextPage();
    }

    private void getData() {
        getData(true);
    }

    /**
     * autoSwitchToNextOnSuccess is true for load-more and playback-driven requests, and false only
     * for the initial load.
     */
    private void getData(boolean autoSwitchToNextOnSuccess) {
        org.xutils.common.Callback.CommonCallback<String> callback = new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<ShortVideoBean> videosListBean = JsonParser.getShortVideoList(result);
                // A null or empty page marks the end of the feed; a request that was meant to
                // advance replays the current video instead.
                if (videosListBean == null || videosListBean.isEmpty()) {
                    //没有更多数据
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    if (autoSwitchToNextOnSuccess) {
                        onNoDataInNextPage();
                    }
                    noMoreData = true;
                } else {
                    // The insert starts at the adapter count taken before addAll. With 1 item and
                    // 10 fetched, positions 1 to 10 are inserted, and an auto-switch then moves to
                    // the next position.
                    int oldListSize = mShortVideoDetailAdapter.getItemCount();
                    mShortVideoList.addAll(videosListBean);
                    mShortVideoDetailAdapter.notifyItemRangeInserted(oldListSize, videosListBean.size());
                    if (autoSwitchToNextOnSuccess) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    }
                    smartRefreshLayout.finishLoadMore();
                    noMoreData = false;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) { ex.printStackTrace();
                // Clears noMoreData so a later completion tries again. A failed first page sets
                // the counter to -1 instead of rolling back. A failed later page rolls back the
                // advance made before the request, and replays the current video when the request
                // was meant to advance.
                noMoreData = false;
                ToastUtils.showToast("加载失败");
                smartRefreshLayout.finishLoadMore();
                if (mPage.isFirstPage()) {
                    mPage.setCurrentPage(-1);
                } else {
                    mPage.rollBackPage();
                    if (autoSwitchToNextOnSuccess) {
                        onNoDataInNextPage();
                    }
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {
            }
        };
        // Every page is requested with the launching video's id together with mPage.
        Api.listShortVideoSortOrderrPage(shortVideoBean.getId(), null, mPage, callback);
    }

    /**
     * Walks every position, not just the visible one, so each live fragment gets its bean, with
     * the current flag true only at the selected position.
     */
    private void updateVideoDetailFragment() {
        if (mShortVideoList != null && !mShortVideoList.isEmpty()) {
            int currentItem = viewPager.getCurrentItem();
            for (int i = 0; i < mShortVideoList.size(); i++) {
                ShortVideoDetailFragment itemFragment = mShortVideoDetailAdapter.getItemFragment(i);
                if (itemFragment != null) {
                    itemFragment.updateVideoDetailBean(mShortVideoList.get(i), i == currentItem);
                }
            }
        }
    }
}
