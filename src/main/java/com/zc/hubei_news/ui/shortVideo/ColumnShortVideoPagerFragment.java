/*
 * Shows one column's short videos as a vertically swiped pager with one detail fragment per item,
 * loaded page by page by channel id. A pull to refresh starts again at the first page and replaces
 * the list. A load more, or the last video finishing, asks for the next page, appends it and moves
 * one item forward. mShortVideoList is shared by the adapter, the browse tracker and
 * updateVideoDetailFragment, which sends each item's bean to its fragment and marks which one is
 * current. Lifecycle callbacks and the parent VideoChannelFragment report visibility, and that
 * starts or ends the analytics session, pauses or resumes the tracker and stops the current video.
 */
package com.zc.hubei_news.ui.shortVideo;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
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
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBeanData;
import com.zc.hubei_news.utils.FragmentShowTimeRecorder;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.view.smart.TJWebpRefreshHeader;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 纵向滑动的短视频列表
 * viewpager + fragment
 */
public class ColumnShortVideoPagerFragment extends JBaseFragment implements ShortVideoDetailFragment.OnVideoPlayCompleteListener {

    private final static String TAG = "ColumnShortVideoPagerFragment";

    private SmartRefreshLayout smartRefreshLayout;
    private ViewPager2 viewPager;
    private ShortVideoDetailAdapter mShortVideoDetailAdapter;

    /**
     * Only changed in place with clear and addAll and never reassigned, so it stays the same
     * object that initEventAndData handed to the adapter and to the tracker.
     */
    private ArrayList<ShortVideoBean> mShortVideoList = new ArrayList<>();

    private String scrollDir;
    private Page mPage = new Page();
    /**
     * Holds the page that was current when a refresh began. onError puts it back if the first-page
     * request fails, and a successful response sets it to null.
     */
    private Page mPageBeforeRefresh;

    /**
     * Becomes true only when a load more returns no items. Every other showListData outcome and
     * every error set it back to false. onVideoPlayComplete reads it to choose between replaying
     * the last video and fetching another page.
     */
    private boolean noMoreData;

    private int columnId;
    private String columnName;

    private QuickTrackingPageSession quickTrackingPageSession;
    private ShortVideoFanwenBrowseTracker fanwenBrowseTracker;
    /**
     * Lifecycle and parent callbacks feed this recorder. When it reports the page as visible and a
     * context exists, the list-page session starts; any other report ends the session.
     */
    private final FragmentShowTimeRecorder quickTrackingVisibilityRecorder = new FragmentShowTimeRecorder() {
        /**
         * 此方法会在fragment对用户可见/不可见时调用
         */
        @Override
        protected void onFragmentShowStateChange(boolean currentVisibleState) {
            if (currentVisibleState && ColumnShortVideoPagerFragment.this.getContext() != null && quickTrackingPageSession != null) {
                quickTrackingPageSession.startListPage(ColumnShortVideoPagerFragment.this.getContext());
            } else if (quickTrackingPageSession != null) {
                quickTrackingPageSession.end();
            }
        }
    };

    /**
     * 判断该对象和产生的参数是否相同
     */
    public static boolean isSame(ColumnShortVideoPagerFragment pagerFragment, int columnId, String columnName) {
        // Without arguments the answer is false. A missing columnId key reads as 0, and
        // TextUtils.equals counts two null names as equal, so a fragment built with (0, null)
        // matches (0, null).
        Bundle arguments = pagerFragment.getArguments();
        if (arguments == null) {
            return false;
        }
        int sColumnId = arguments.getInt("columnId");
        String sColumnName = arguments.getString("columnName");

        return sColumnId == columnId
                && TextUtils.equals(sColumnName, columnName);
    }

    public static ColumnShortVideoPagerFragment newInstance(int columnId, String columnName) {
        ColumnShortVideoPagerFragment shortVideoDetailFragment = new ColumnShortVideoPagerFragment();
        Bundle args = new Bundle();
        args.putInt("columnId", columnId);
        args.putString("columnName", columnName);
        shortVideoDetailFragment.setArguments(args);
        return shortVideoDetailFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_short_video_pager;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there are no arguments, columnId stays 0, columnName stays null and no tracking
        // session is created, which is why later code checks quickTrackingPageSession for null.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        if (bundle.containsKey("columnId")) {
            columnId = bundle.getInt("columnId");
        }
        if (bundle.containsKey("columnName")) {
            columnName = bundle.getString("columnName");
        }

        // A null or empty column name falls back to the fixed short-video label as the page name.
        quickTrackingPageSession = new QuickTrackingPageSession(new QuickTrackingPage("home_pg", "视频页", TextUtils.isEmpty(columnName) ? "短视频" : columnName));
    }

    @Override
    protected void initEventAndData() {
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        TJWebpRefreshHeader header = new TJWebpRefreshHeader(requireContext());
        header.setOnStateChangedListener(new TJWebpRefreshHeader.OnStateChangedListener() {
            @Override
            public void onStateChanged(boolean isPulling) {
                // The pulling state of the header is passed on only when the parent is a
                // VideoChannelFragment; any other parent gets nothing.
                Fragment parent = getParentFragment();
                if (parent instanceof VideoChannelFragment) {
                    ((VideoChannelFragment) parent).onPullingStateChanged(isPulling);
                }
            }
        });
        smartRefreshLayout.setRefreshHeader(header);

        viewPager = (ViewPager2) findViewById(R.id.short_video_viewpager);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        mShortVideoDetailAdapter = new ShortVideoDetailAdapter(this, this);
        // The adapter is given the shared list before it is attached, so the first
        // notifyDataSetChanged already sees the list that showListData fills.
        mShortVideoDetailAdapter.setShortVideoList(columnName, mShortVideoList);
        viewPager.setAdapter(mShortVideoDetailAdapter);
        fanwenBrowseTracker = new ShortVideoFanwenBrowseTracker(mShortVideoList, "文章列表点击");
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                if (fanwenBrowseTracker != null) {
                    // The tracker moves to the new position at once, while the fragment update
                    // waits for the delayed runnable below.
                    fanwenBrowseTracker.switchTo(position);
                }

                // 延迟 50ms 后更新各 Fragment 的数据
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Sends every item's bean again, so the newly selected index is the one
                        // flagged as current.
                        updateVideoDetailFragment();
                    }
                }, 50);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                Log.e(TAG, "onRefresh: ");
                // Saves the current page before starting over at the first page, so a failed
                // refresh can go back to where paging was.
                mPageBeforeRefresh = mPage;
                mPage = new Page();
                mPage.setFirstPage();
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                Log.e(TAG, "onLoadMore: ");
                // The page number goes up before the request is sent. If the request fails,
                // onError rolls it back so the next attempt asks for the same page again.
                mPage.nextPage();
                getData();
            }
        });
        mPage.setFirstPage();
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Both outcomes close the refresh and load-more indicators. The success path reads the
        // mPage field when the response arrives, and that page decides whether the data replaces
        // the list or is appended to it.
        Api.listShortVideoPageByChannelId(
                columnId,
                mPage,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        ShortVideoBeanData beanData = JsonParser.getShortVideoIndexData(s);
                        // A response that parses to null is treated as an empty list. On the first
                        // page this clears the list; on a later page it marks the end.
                        List shortVideoList = beanData == null ? new ArrayList<>()
                                : beanData.getShortVideoBeanList();
                        ColumnShortVideoPagerFragment.this.showListData(smartRefreshLayout, mPage,
                                mShortVideoDetailAdapter, shortVideoList, mShortVideoList);
                        mPageBeforeRefresh = null;
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        throwable.printStackTrace();
                        ToastUtils.showToast("加载失败");
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // When the first page fails, the current list is left as it is and the
                        // page number goes back to the one it had before the refresh.
                        if (mPage.isFirstPage()) {
                            // On the very first load there is no saved page, so mPage simply stays
                            // on the first page.
                            if (mPageBeforeRefresh != null) {
                                mPage = mPageBeforeRefresh;
                                mPageBeforeRefresh = null;
                            }
                        } else {
                            mPage.rollBackPage();      // 由于错误退出 --> 页码回滚
                            // After the rollback, the current video is started again if it has
                            // finished, so the pager does not just sit on a finished video.
                            onNoDataInNextPage();
                        }
                        // Clearing the flag lets the next completion of the last video try to
                        // fetch again instead of only replaying.
                        noMoreData = false;
                    }

                    @Override
                    public void onCancelled(CancelledException e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onFinished() {
                    }
                }
        );
    }

    /**
     * @param smartRefreshLayout 刷新加载控件
     * @param page               页面变量
     * @param adapter            处理列表显示的适配器
     * @param list               从网络传来的数据列表
     * @param mainList           数据列表
     */
    public void showListData(SmartRefreshLayout smartRefreshLayout, Page page,
                             RecyclerView.Adapter adapter, List list, List mainList) {
        // 判断刷新 or 加载
        if (page.isFirstPage()) {
            // 刷新操作
            if (fanwenBrowseTracker != null) {
                // The tracker's active item is finished before the list is replaced, so it is
                // never left pointing at an item that is gone.
                fanwenBrowseTracker.finishActive();
            }
            // Re-enables load more, which may have been switched off by an earlier empty page.
            smartRefreshLayout.setNoMoreData(false);

            if (list != null && list.size() != 0) {
                // 有数据
                mainList.clear();
                mainList.addAll(list);
            } else {
                // 无刷新数据
                mainList.clear();
                if (smartRefreshLayout != null) {
                    ToastUtils.showToast("暂无数据");
                }
            }
            adapter.notifyDataSetChanged();
            // 无论刷新到的数据是否为空，都应该更新Fragment显示的数据
            updateVideoDetailFragment();
            // The tracker starts at the current item only when the parent is visible.
            startFanwenBrowseIfVisible();
        } else {
            // 加载操作
            int previousSize = mainList.size();
            if (list == null || list.size() == 0) {
                // 到底
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                // Restarts the current video if it has finished; this is the same handling as an
                // error on a later page.
                onNoDataInNextPage();
                noMoreData = true;
                // Returning here skips the reset at the end of the method, so noMoreData stays
                // true.
                return;
            } else {
                // Example: with 10 items and item 9 showing, 10 more arrive. The list grows to 20,
                // every fragment is updated, and the pager moves on to item 10.
                mainList.addAll(list);
                updateVideoDetailFragment();
                adapter.notifyDataSetChanged();
                if (list != null && !list.isEmpty()) {
                    // 有数据，则自动滑动到下一页
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
                startFanwenBrowseIfVisible();
            }
        }
        noMoreData = false;
    }

    // 使用set方法为每个ShortVideoDetailFragement传进去数据
    public void updateVideoDetailFragment() {
        // With an empty list there is nothing to send to the fragments.
        if (mShortVideoList == null || mShortVideoList.isEmpty()) {
            return;
        }

        for (int i = 0; i < mShortVideoList.size(); i++) {
            // Positions that have no fragment return null and are skipped.
            ShortVideoDetailFragment itemFragment = mShortVideoDetailAdapter.getItemFragment(i);
            if (itemFragment != null) {
                // The second argument is true only for the pager's current item.
                itemFragment.updateVideoDetailBean(mShortVideoList.get(i), i == viewPager.getCurrentItem());
            }
        }
    }

    @Override
    public void onPause() {
        // The recorder hears about the pause before super, then global playback is paused and the
        // tracker is paused.
        quickTrackingVisibilityRecorder.onPause();
        super.onPause();
        // 暂停视频
        GSYVideoManager.onPause();
        if (fanwenBrowseTracker != null) {
            fanwenBrowseTracker.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hidden state is worked out from the parent's visibility before the recorder's
        // onResume, so a page inside a hidden parent does not start a session.
        quickTrackingVisibilityRecorder.onHiddenChanged(!isParentVisibleToUser());
        quickTrackingVisibilityRecorder.onResume(getView());
        // The tracker resumes at the current item only when the parent is visible.
        if (isParentVisibleToUser() && fanwenBrowseTracker != null && viewPager != null) {
            fanwenBrowseTracker.resume(viewPager.getCurrentItem());
        }
    }

    @Override
    public void onDestroy() {
        // The session and the tracker are closed before super.onDestroy, and all players are
        // released last.
        if (quickTrackingPageSession != null) {
            quickTrackingPageSession.end();
        }
        if (fanwenBrowseTracker != null) {
            fanwenBrowseTracker.finishActive();
        }
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    private void onNoDataInNextPage() {
        // 下一页无资源，则将当前视频重新播放，do nothing则一直是加载状态

        int currentItem = viewPager.getCurrentItem();
        // Uses the current item's fragment; if it has none, nothing happens.
        ShortVideoDetailFragment itemFragment = mShortVideoDetailAdapter.getItemFragment(currentItem);
        if (itemFragment == null) {
            return;
        }

        // 状态 6：播放完成
        boolean needRestartVideo = itemFragment.verticalVideoPlayer != null
                && itemFragment.verticalVideoPlayer.getState() == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE;
        // Only a player in the auto-complete state is restarted; in any other state nothing is
        // done.
        if (needRestartVideo) {
            itemFragment.verticalVideoPlayer.startPlayLogic();
        }
    }

    /**
     * 最后一页自动播放完成，重新播放
     */
    private void onLastVideoAutoComplete() {
        // Same handling as an empty next page.
        onNoDataInNextPage();
    }

    @Override
    public void onVideoPlayComplete() {
        // Example: with 10 items and item 9 showing, this is the last item. If noMoreData is true
        // the video replays; otherwise the next page is fetched, and on success it is appended and
        // the pager advances. With item 3 showing, the pager simply moves to item 4.
        int curPosition = viewPager.getCurrentItem();

        if (curPosition == mShortVideoDetailAdapter.getItemCount() - 1) {
            // 最后一个视频播放完成
            if (noMoreData) {
                // 已经到底了，不再需要获取更多资源
                onLastVideoAutoComplete();
            } else {
                mPage.nextPage();
                getData();
            }
        } else {
            // 不是末尾，则播放下一集视频
            viewPager.setCurrentItem(curPosition + 1);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Passes the hint to the recorder, and when the page becomes visible sends the beans again
        // so the current item is marked.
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
     * With no VideoChannelFragment parent the page counts as visible. Otherwise the parent has to
     * be resumed, not hidden and visible to the user.
     */
    private boolean isParentVisibleToUser() {
        Fragment parent = getParentFragment();
        if (!(parent instanceof VideoChannelFragment)) {
            return true;
        }
        return parent.isResumed()
                && !parent.isHidden()
                && parent.getUserVisibleHint();
    }

    /**
     * A hidden parent pauses the tracker and stops the current video. A visible parent sends the
     * beans again, which marks the current item, and resumes the tracker at that position.
     */
    public void onParentVisibilityChanged(boolean isVisibleToUser) {
        quickTrackingVisibilityRecorder.onHiddenChanged(!isVisibleToUser);
        if (!isVisibleToUser) {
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

    /**
     * Sends the current item's bean again with the current flag set to false. The size check
     * prevents an index past the end of the list when the list is shorter than the position.
     */
    private void stopCurrentVideo() {
        if (viewPager == null || mShortVideoDetailAdapter == null) {
            return;
        }
        int position = viewPager.getCurrentItem();
        ShortVideoDetailFragment itemFragment = mShortVideoDetailAdapter.getItemFragment(position);
        if (itemFragment != null && mShortVideoList.size() > position) {
            itemFragment.updateVideoDetailBean(mShortVideoList.get(position), false);
        }
    }

    private void startFanwenBrowseIfVisible() {
        // Does nothing without a tracker or a pager, or while the parent is not visible.
        if (fanwenBrowseTracker == null || viewPager == null || !isParentVisibleToUser()) {
            return;
        }
        fanwenBrowseTracker.start(viewPager.getCurrentItem());
    }
}
