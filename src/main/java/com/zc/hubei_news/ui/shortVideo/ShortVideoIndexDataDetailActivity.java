/*
 * Plays short videos in a vertical ViewPager2, with one ShortVideoDetailFragment per item supplied
 * by ShortVideoDetailAdapter. It starts from the list, position and page number passed to
 * launchShortVideoDetailActivity. Pull-to-refresh reloads the first page, and load-more or a
 * finished last video fetches the next page through getData. getData's result goes to
 * showListData, which replaces or extends the shared mShortVideoList and then pushes the beans
 * into the fragments. mPage, mPageBeforeRefresh and noMoreData track which page the shown list
 * matches and whether the end was reached. The lifecycle callbacks pause, resume and release
 * GSYVideoManager playback and drive fanwenBrowseTracker with the current item.
 */
package com.zc.hubei_news.ui.shortVideo;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.tj.tjbase.base.JBaseActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.ui.shortVideo.adapter.ShortVideoDetailAdapter;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class ShortVideoIndexDataDetailActivity extends JBaseActivity implements ShortVideoDetailFragment.OnVideoPlayCompleteListener{

    private static final String TAG = ShortVideoIndexDataDetailActivity.class.getSimpleName();
    private ViewPager2 viewPager;

    //刷新加载插件
    private SmartRefreshLayout smartRefreshLayout;
    private View mBtnBack;

    /**
     * 频道id，columnId 为 -1 时使用 sourceName
     */
    private int columnId;
    private String sourceName;
    private ShortVideoDetailAdapter mShortVideoDetailAdapter;
    private ArrayList<ShortVideoBean> mShortVideoList = new ArrayList<>();
    private Page mPage = new Page();
    /**
     * Holds the Page in use before a refresh, so a failed refresh can restore it; it is null
     * whenever no refresh is pending.
     */
    private Page mPageBeforeRefresh;
    private String scrollDir = "bottom";
    /**
     * Set to true when a next page comes back empty; onVideoPlayComplete then replays the last
     * video instead of requesting again.
     */
    private boolean noMoreData;
    private ShortVideoFanwenBrowseTracker fanwenBrowseTracker;
    /**
     * Launches by channel id; initEventAndData reads these extras back under the same keys.
     */
    public static void launchShortVideoDetailActivity(Context context, ArrayList<ShortVideoBean> shortVideoList,int position,int page, int columnId) {
        Intent intent=new Intent(context,ShortVideoIndexDataDetailActivity.class);
        intent.putExtra("data_position",position);
        intent.putExtra("data_video_list", shortVideoList);
        intent.putExtra("pageIndex",page);
        intent.putExtra("columnId", columnId);
        context.startActivity(intent);
    }

    /**
     * Launches by source; without a "columnId" extra the id defaults to -1, so the request relies
     * on sourceName.
     */
    public static void launchShortVideoDetailActivity(Context context, ArrayList<ShortVideoBean> shortVideoList,int position,int page, String sourceName) {
        Intent intent=new Intent(context,ShortVideoIndexDataDetailActivity.class);
        intent.putExtra("data_position",position);
        intent.putExtra("data_video_list", shortVideoList);
        intent.putExtra("pageIndex",page);
        intent.putExtra("sourceName", sourceName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_short_video_detail_layout;
    }

    @Override
    protected void initEventAndData() {
        mBtnBack = findViewById(R.id.btn_back);
        mBtnBack.setOnClickListener(v -> {
            finish();
            ClickTracker.trackViewOnClick(v);
        });
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        viewPager = findViewById(R.id.short_video_viewpager);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        mShortVideoDetailAdapter = new ShortVideoDetailAdapter(this,this);
        // The passed list is copied into mShortVideoList, and that same instance is given to the
        // adapter and the tracker, so later appends reach both.
        ArrayList<ShortVideoBean> shortVideoBeans = (ArrayList<ShortVideoBean>)getIntent().getSerializableExtra("data_video_list");
        if (shortVideoBeans != null) {
            mShortVideoList.addAll(shortVideoBeans);
        }
        mShortVideoDetailAdapter.setShortVideoList(mShortVideoList);
        fanwenBrowseTracker = new ShortVideoFanwenBrowseTracker(mShortVideoList, "文章列表点击");
        viewPager.setAdapter(mShortVideoDetailAdapter);
        // Every page change pushes the beans to the fragments again, so each fragment learns
        // whether it is now the current one, and then moves the tracker.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateVideoDetailFragment();
                if (fanwenBrowseTracker != null) {
                    fanwenBrowseTracker.switchTo(position);
                }
            }
        });
        columnId = getIntent().getIntExtra("columnId", -1);
        sourceName = getIntent().getStringExtra("sourceName");
        int currentItem = getIntent().getIntExtra("data_position", 0);
        // The requested position is applied without animation only if it lies inside the list;
        // otherwise the pager stays at 0.
        if(mShortVideoList != null && currentItem < mShortVideoList.size()){
            viewPager.setCurrentItem(currentItem, false);
        }
        if(fanwenBrowseTracker != null){
            // The tracker starts after setCurrentItem, so it begins at the video that was opened
            // rather than at index 0.
            fanwenBrowseTracker.start(viewPager.getCurrentItem());
        }
        int pageIndex = getIntent().getIntExtra("pageIndex", 0);
        // Seeding mPage with the grid's page number makes the first load-more continue after the
        // pages the grid already loaded, instead of starting over.
        mPage.setPageNo(pageIndex);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.e(TAG, "onRefresh: " );
                // The old Page object is kept aside and a fresh one is used, so onError can put
                // the old one back untouched.
                mPageBeforeRefresh = mPage;
                mPage = new Page();
                mPage.setFirstPage();
                getData();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.e(TAG, "onLoadMore: " );
                // The page is advanced before fetching; onError rolls it back if the request
                // fails.
                mPage.nextPage();
                getData();
            }
        });

    }

    private void getData() {
        Api.getShortVideoIndexData(columnId, sourceName, mPage, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Only one of refresh or load-more is in progress, and calling both finishes
                // whichever one is running.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // On success the backup is cleared, because mPage now matches the list that
                // showListData is about to show.
                mPageBeforeRefresh = null;
                List<ShortVideoBean> list = JsonParser.getShortVideoList(result);
                showListData(smartRefreshLayout, mPage, mShortVideoDetailAdapter, list, mShortVideoList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                ToastUtils.showToast("加载失败");
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // A failed next page is rolled back so it can be requested again. A finished
                // current video is replayed instead of sitting stopped. A failed refresh keeps the
                // page that matches the list still shown.
                if (mPageBeforeRefresh != null) {
                    mPage = mPageBeforeRefresh;
                    mPageBeforeRefresh = null;
                } else if (!mPage.isFirstPage()) {
                    mPage.rollBackPage();
                    onNoDataInNextPage();
                }
                // Clears the end flag, so a later completion of the last video requests the next
                // page again.
                noMoreData = false;
            }

            @Override
            public void onCancelled(CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarView(R.id.status_bar_view).init();
    }

    @Override
    protected boolean hasAudioFloat() {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resumes playback when the activity becomes visible again, paired with the pause in
        // onStop.
        GSYVideoManager.onResume();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Playback pauses in both onPause and onStop and resumes in onStart and onResume.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result only to the fragment at the current position, and only when that
        // fragment has been created.
        if(mShortVideoDetailAdapter!=null&&viewPager!=null&&mShortVideoList!=null){
            int pos=viewPager.getCurrentItem();
            if(mShortVideoList.size()>pos) {
                ShortVideoDetailFragment shortVideoDetailFragment=mShortVideoDetailAdapter.getItemFragment(pos);
                if(shortVideoDetailFragment!=null){
                    shortVideoDetailFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * A first page replaces mData and resets the end-of-list state. A later page appends to it,
     * and an empty later page marks the end and returns before noMoreData is cleared.
     */
    public void showListData(SmartRefreshLayout refreshLayout, Page mPage, RecyclerView.Adapter adapter, List list, List mData) {
        if (mPage.isFirstPage()) {
            if (fanwenBrowseTracker != null) {
                // The tracker's active entry is finished before the list is replaced and restarted
                // at the current item afterwards, so no entry spans two different lists.
                fanwenBrowseTracker.finishActive();
            }
            // Clears any end-of-list state left by an earlier load-more, so loading can continue
            // after the refresh.
            refreshLayout.setNoMoreData(false);
            // An empty first page empties the pager and shows a toast, rather than keeping stale
            // videos.
            if (list == null || list.size() == 0) {
                mData.clear();
                if (refreshLayout != null) {
                    ToastUtils.showToast("暂无数据");
                }
            } else {
                mData.clear();
                mData.addAll(list);
            }
            adapter.notifyDataSetChanged();
            // Runs after notifyDataSetChanged so the fragments already in place get the bean for
            // their new position.
            updateVideoDetailFragment();
            if (fanwenBrowseTracker != null) {
                fanwenBrowseTracker.start(viewPager.getCurrentItem());
            }
        } else {
            int preCount = mData.size();
            if (list == null || list.size() == 0) {
                // An empty next page ends loading, replays the current video if it had finished,
                // and sets noMoreData; the early return keeps the flag true.
                refreshLayout.finishLoadMoreWithNoMoreData();
                onNoDataInNextPage();
                noMoreData = true;
                return;
            }
            mData.addAll(list);
            updateVideoDetailFragment();
            adapter.notifyDataSetChanged();
            if (list != null && list.size() > 0) {
                // Appending moves the pager one step forward, because this load runs from the last
                // item; with 10 items at index 9 and 10 new items, the list grows to 20 and the
                // pager moves to 10.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        }
        noMoreData = false;
    }

    /**
     * Walks every list position, skips fragments the adapter has not created (null), and marks
     * only the pager's current item as current.
     */
    private void updateVideoDetailFragment(){
        if(mShortVideoList != null && mShortVideoList.size() != 0){
            for(int i = 0; i < mShortVideoList.size(); i++){
                ShortVideoDetailFragment fragment = mShortVideoDetailAdapter.getItemFragment(i);
                if(fragment != null){
                    fragment.updateVideoDetailBean(mShortVideoList.get(i), i == viewPager.getCurrentItem());
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
        // Pauses the tracker together with playback, and onResume resumes both at the current
        // item.
        if(fanwenBrowseTracker != null){
            fanwenBrowseTracker.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
        if(fanwenBrowseTracker != null && viewPager != null){
            fanwenBrowseTracker.resume(viewPager.getCurrentItem());
        }
    }

    @Override
    public void onDestroy() {
        // The tracker entry is finished before super.onDestroy, and all players are released after
        // it.
        if(fanwenBrowseTracker != null){
            fanwenBrowseTracker.finishActive();
        }
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Replays only when the fragment at the current position exists and its player is in the
     * auto-complete state; a playing or paused video is left alone.
     */
    private void onNoDataInNextPage(){
        int pos = viewPager.getCurrentItem();
        ShortVideoDetailFragment fragment = mShortVideoDetailAdapter.getItemFragment(pos);
        // 状态 6：当前视频已播放完毕，重新播放
        boolean autoComplete = fragment != null && fragment.verticalVideoPlayer != null && fragment.verticalVideoPlayer.getState() == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE;
        if(autoComplete){
            fragment.verticalVideoPlayer.startPlayLogic();
        }
    }

    private void onLastVideoAutoComplete() {
        onNoDataInNextPage();
    }

    /**
     * At the last item this either replays, when noMoreData is set, or requests the next page,
     * which showListData then moves into; otherwise it moves to the next item. With 5 items, index
     * 4 equals 5 - 1 and counts as the last.
     */
    @Override
    public void onVideoPlayComplete() {
        int selectedPage = viewPager.getCurrentItem();
        if(selectedPage == mShortVideoDetailAdapter.getItemCount() - 1){
            if (noMoreData) {
                onLastVideoAutoComplete();
            }else{
                mPage.nextPage();
                getData();
            }
        }else{
            viewPager.setCurrentItem(selectedPage + 1);
        }
    }
}
