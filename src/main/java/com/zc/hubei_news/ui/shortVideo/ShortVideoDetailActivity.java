/*
 * Shows short videos in a vertically swiping pager, starting from a list and position handed in
 * through the launch intent. It loads more pages from the server on pull-to-refresh, on load-more,
 * or when the last video finishes playing. initEventAndData reads the extras, wires the adapter
 * and page-change callback, and decides which gestures are enabled. getData requests the page in
 * mPage and passes the result to showListData, which replaces the list on the first page and
 * appends otherwise. mPage, mPageBeforeRefresh and noMoreData are shared by the refresh, load-more
 * and playback-complete paths, while the lifecycle callbacks pause and resume the global video
 * manager and the browse tracker.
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

/**
 * @Description:   已废弃的Activity
 */
@Deprecated
public class ShortVideoDetailActivity extends JBaseActivity implements ShortVideoDetailFragment.OnVideoPlayCompleteListener {
    private  static final String TAG="ShortVideoDetailActivity";
    private View mBtnBack;
    private SmartRefreshLayout smartRefreshLayout;
    private ViewPager2 viewPager;
    private ShortVideoDetailAdapter mShortVideoDetailAdapter;
    /**
     * Backing list handed to the adapter and the tracker; showListData changes it in place and
     * then notifies the adapter.
     */
    private ArrayList<ShortVideoBean> mShortVideoList = new ArrayList<>();
    /**
     * Page being requested: it starts at the pageIndex extra, is replaced by a fresh first page on
     * refresh, and is advanced on load-more or when the last video ends.
     */
    private Page mPage = new Page();
    /**
     * Page in use before a refresh began; it is non-null only while a refresh request is pending,
     * is cleared on success and is restored on error.
     */
    private Page mPageBeforeRefresh;
    private ShortVideoFanwenBrowseTracker fanwenBrowseTracker;
    private boolean launchByDetailShortStyle;
    /**
     * Set when a later page came back empty, so onVideoPlayComplete replays the current video
     * instead of requesting again; every other result and every error clears it.
     */
    private boolean noMoreData;

    /**
     * Shorter overloads pass false for isSingle and launchByDetailShortStyle.
     */
    public static void launchShortVideoDetailActivity(Context context, ArrayList<ShortVideoBean> videoList, int startPos, int pageIndex) {
        launchShortVideoDetailActivity(context,videoList,startPos,pageIndex,false);
    }
    public static void launchShortVideoDetailActivity(Context context, ArrayList<ShortVideoBean> videoList, int startPos, int pageIndex, boolean isSingle) {
        launchShortVideoDetailActivity(context,videoList,startPos,pageIndex,isSingle,false);
    }
    /**
     * Every extra written here is read back by key in initEventAndData; the list travels as a
     * Serializable extra.
     */
    public static void launchShortVideoDetailActivity(Context context, ArrayList<ShortVideoBean> videoList, int startPos, int pageIndex, boolean isSingle, boolean launchByDetailShortStyle) {
        Intent intent=new Intent(context, ShortVideoDetailActivity.class);
        intent.putExtra("data_position", startPos);
        intent.putExtra("data_video_list", videoList);
        intent.putExtra("pageIndex",pageIndex);
        intent.putExtra("isSingle",isSingle);
        intent.putExtra("launchByDetailShortStyle",launchByDetailShortStyle);
        context.startActivity(intent);
    }
    @Override
    protected void initEventAndData() {
        mBtnBack=findViewById(R.id.btn_back);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ClickTracker.trackViewOnClick(v);
            }
        });
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        viewPager = (ViewPager2) findViewById(R.id.short_video_viewpager);
        //设置垂直滑动
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        //设置适配器
        mShortVideoDetailAdapter = new ShortVideoDetailAdapter(this,this);
        // The list extra must be present, because addAll on a null list throws.
        ArrayList<ShortVideoBean> videoList = (ArrayList<ShortVideoBean>) getIntent().getSerializableExtra("data_video_list");
        this.mShortVideoList.addAll(videoList);
        mShortVideoDetailAdapter.setShortVideoList(this.mShortVideoList);

        // Created once the list is filled, and started on the current item only after the pager
        // position is set.
        fanwenBrowseTracker = new ShortVideoFanwenBrowseTracker(this.mShortVideoList, "文章列表点击");

        viewPager.setAdapter(mShortVideoDetailAdapter);
        //设置当前展示位置
        int startPos = getIntent().getIntExtra("data_position", 0);
        // An out-of-range position leaves the pager on item 0; for example, startPos 5 with 3
        // videos stays at 0.
        if (mShortVideoList != null && startPos < mShortVideoList.size()) {
            viewPager.setCurrentItem(startPos, false);
        }
        if (fanwenBrowseTracker != null) {
            fanwenBrowseTracker.start(viewPager.getCurrentItem());
        }
        int startPage = getIntent().getIntExtra("pageIndex",0);
        mPage.setPageNo(startPage);
        boolean isSingle = getIntent().getBooleanExtra("isSingle", false);
        // isSingle true turns off both gestures; with isSingle false and this flag true, load-more
        // stays on but pull-to-refresh is off.
        launchByDetailShortStyle = getIntent().getBooleanExtra("launchByDetailShortStyle", true);
        boolean enableRefresh = !isSingle&&!launchByDetailShortStyle;
        boolean enableLoadMore= !isSingle;

        smartRefreshLayout.setEnableRefresh(enableRefresh);
        smartRefreshLayout.setEnableLoadMore(enableLoadMore);

        //注册滚动监听
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (fanwenBrowseTracker != null) {
                    fanwenBrowseTracker.switchTo(position);
                }
                updateVideoDetailFragment();
                mShortVideoList.size();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.e(TAG, "onRefresh: ");
                // Keeps the old page object so onError can restore it and a later load-more
                // continues from the list still on screen.
                mPageBeforeRefresh = mPage;
                mPage = new Page();
                mPage.setFirstPage();
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.e(TAG, "onLoadMore: ");
                // Load-more changes mPage in place, unlike refresh, which swaps in a new object
                // and keeps the old one.
                mPage.nextPage();
                getData();
            }
         });
    }
    private void getData() {
        // The two branches differ only in the first argument to Api.getVideoList; their callbacks
        // do the same work.
        if(launchByDetailShortStyle){
            Api.getVideoList(0,mPage, new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Both finish calls run whichever gesture started the request, and clearing
                    // mPageBeforeRefresh commits the refresh.
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    mPageBeforeRefresh = null;
                    List<ShortVideoBean> listData = JsonParser.getShortVideoList(result);
                    // showListData checks mPage.isFirstPage() to choose between replacing and
                    // appending.
                    showListData(smartRefreshLayout,mPage,mShortVideoDetailAdapter,listData,mShortVideoList);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    ToastUtils.showToast("加载失败");
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    // Load-more advances the page before requesting, so a failed later page is
                    // rolled back and a retry asks for the same page again. A failed refresh keeps
                    // the page that matches the list still shown.
                    if(mPageBeforeRefresh != null){
                        mPage = mPageBeforeRefresh;
                        mPageBeforeRefresh = null;
                    }else if(!mPage.isFirstPage()){
                        mPage.rollBackPage();
                        // A finished current video is restarted, so playback does not stop on the
                        // last item after a failed load.
                        onNoDataInNextPage();
                    }
                    // Clearing the flag lets the next end of the last video try the request again.
                    noMoreData=false;
                }

                @Override
                public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                    cex.printStackTrace();
                }

                @Override
                public void onFinished() {

                }
            });
        }else{
            Api.getVideoList(1,mPage, new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    mPageBeforeRefresh = null;
                    List<ShortVideoBean> listData = JsonParser.getShortVideoList(result);
                    showListData(smartRefreshLayout,mPage,mShortVideoDetailAdapter,listData,mShortVideoList);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    ToastUtils.showToast("加载失败");
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    if(mPageBeforeRefresh != null){
                        mPage = mPageBeforeRefresh;
                        mPageBeforeRefresh = null;
                    }else if(!mPage.isFirstPage()){
                        mPage.rollBackPage();
                        onNoDataInNextPage();
                    }
                    noMoreData=false;
                }

                @Override
                public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                    cex.printStackTrace();
                }

                @Override
                public void onFinished() {

                }
            });
        }


    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_black) //状态栏颜色，不写默认透明色
                .init();
    }






    @Override
    protected void onStart() {
        super.onStart();
        // The shared GSYVideoManager is driven from both onStart/onStop and onResume/onPause, so
        // playback pauses whenever the screen is hidden.
        GSYVideoManager.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GSYVideoManager.onPause();
    }

    /**
     * 将结果转发给当前页的fragment
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the fragment of the visible item; the size check avoids looking up a
        // current item that lies past the list.
        if(mShortVideoDetailAdapter!=null&&viewPager!=null&&mShortVideoList!=null){
            int currentItem = viewPager.getCurrentItem();
            if (mShortVideoList.size() > currentItem) {
                ShortVideoDetailFragment itemFragment = mShortVideoDetailAdapter.getItemFragment(currentItem);
                if(itemFragment!=null) itemFragment.onActivityResult(requestCode,resultCode,data);
            }
        }
    }


    /**
     * 显示recycle列表的数据
     */
    public void showListData(SmartRefreshLayout smartRefreshLayout ,Page page, RecyclerView.Adapter adapter , List<ShortVideoBean> newList , List<ShortVideoBean> sourceList){
        // On the first page the tracking session is finished before the list is replaced, then
        // restarted on whatever item the pager shows afterwards.
        if(page.isFirstPage()){//初始化的相关操作（刷新行为）
            //cl事件提交
            if(fanwenBrowseTracker != null){
                fanwenBrowseTracker.finishActive();
            }
            smartRefreshLayout.setNoMoreData(false);
            // An empty first page empties both the list and the pager, and noMoreData is still
            // reset at the end.
            if(newList==null||newList.size()==0){ //空数据
                sourceList.clear();
                if(smartRefreshLayout!=null){
                    ToastUtils.showToast("暂无数据");
                }
            }else{
                sourceList.clear();
                sourceList.addAll(newList);
            }
            adapter.notifyDataSetChanged();
            updateVideoDetailFragment();
            //cl事件重启
            if(fanwenBrowseTracker != null){
                fanwenBrowseTracker.start(viewPager.getCurrentItem());
            }
        }else{ //分页相关
            int oldSize = sourceList.size();
            // An empty later page stops load-more, replays a finished current video and sets
            // noMoreData; returning early skips the reset at the end.
            if(newList==null||newList.size()==0){
                //这种情况只考虑从空和非空的两种场景
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                onNoDataInNextPage();
                noMoreData=true;
                return;

            }
            // New items are appended and the pager moves one step, for example from the last of 10
            // videos (index 9) to the first new one (index 10).
            sourceList.addAll(newList);
            updateVideoDetailFragment();
            adapter.notifyDataSetChanged();
            if(newList!=null&&newList.size()>0){
                viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
            }
        }
        noMoreData=false;
    }

    private void updateVideoDetailFragment() {
        // Only fragments that the adapter returns are updated, and the flag is true just for the
        // pager's current item.
        if (mShortVideoList == null || mShortVideoList.size() == 0) return;
        for (int i = 0; i < mShortVideoList.size(); i++) {
            ShortVideoDetailFragment itemFragment = mShortVideoDetailAdapter.getItemFragment(i);
            if (itemFragment != null) {
                itemFragment.updateVideoDetailBean(this.mShortVideoList.get(i), i == viewPager.getCurrentItem());
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_short_video_detail_layout;
    }

    @Override
    protected boolean hasAudioFloat() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
        if(fanwenBrowseTracker != null){
            fanwenBrowseTracker.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
        if(fanwenBrowseTracker != null&&viewPager!=null){
            fanwenBrowseTracker.resume(viewPager.getCurrentItem());
        }
    }
    @Override
    public void onDestroy() {
        // The tracker session is closed before super.onDestroy, and all players are released after
        // it.
        if(fanwenBrowseTracker != null){
            fanwenBrowseTracker.finishActive();
        }
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    private void onNoDataInNextPage() {
        int currentItem = viewPager.getCurrentItem();
        // When the current player has reached the auto-complete state, startPlayLogic plays the
        // same video again, so the last video repeats when nothing further can be shown.
        ShortVideoDetailFragment itemFragment = mShortVideoDetailAdapter.getItemFragment(currentItem);
        // 状态6：播放已自动完成
        boolean isOnVideoPlayComplete=itemFragment!=null&&itemFragment.verticalVideoPlayer!=null
                &&itemFragment.verticalVideoPlayer.getState()==GSYVideoView.CURRENT_STATE_AUTO_COMPLETE;
        if (isOnVideoPlayComplete) {
            //自动执行通知
            itemFragment.verticalVideoPlayer.startPlayLogic();
        }
    }

    private void onLastVideoAutoComplete() {
        onNoDataInNextPage();
    }

    @Override
    public void onVideoPlayComplete() {
        int currentItem = viewPager.getCurrentItem();
        if (currentItem == mShortVideoDetailAdapter.getItemCount() - 1) {
            //执行分页查询下一页(若已经无下一页则执行自动播放)
            if(noMoreData){
                onLastVideoAutoComplete();
            }else{
                mPage.nextPage();
                getData();
            }
        } else {
            // 切换到下一个Item
            viewPager.setCurrentItem(currentItem + 1);
        }
    }


}
