/*
 * Shows short videos in a two-column pull-to-refresh grid that loads one page at a time from the
 * video list API. initEventAndData reads the flag argument, builds the views and listeners, then
 * makes the first request with the loading view shown. Pull-to-refresh, load-more and retry all go
 * through getNetData, which moves mPage and passes the parsed result to
 * SmartRefreshHelp.showListData. That call merges the result into mShortVideoList, the list the
 * adapter holds. Tapping an item opens the detail screen with a copy of the list, the tapped
 * position and the current page number.
 */
package com.zc.hubei_news.ui.shortVideo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.ui.shortVideo.adapter.ShortVideoListAdapter;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

@Deprecated
public class ShortVideoListFragment extends JBaseFragment {
    /**
     * Bundle key written by newInstance and read back in initEventAndData.
     */
    private final static String KEY_SHORT_VIDEO_MY = "KEY_SHORT_VIDEO_MY";
    private View mBtnAddShortVideo;
    private SmartRefreshView mRefreshLayout;
    /**
     * Null until the first getNetData call creates it; the item click handler reads its current
     * page, and items only exist after a load has run.
     */
    private Page mPage;
    private GridLayoutManager gridLayoutManager;
    private boolean isMyShortVideo = false;
    /**
     * This instance is handed to the adapter in initView and filled in place by showListData, so
     * replacing it with a new list would leave the adapter showing the old one.
     */
    private List<ShortVideoBean> mShortVideoList = new ArrayList<>();
    ShortVideoListAdapter mShortVideoListAdapter;

    public static ShortVideoListFragment newInstance(boolean isMyShortVideo) {
        ShortVideoListFragment shortVideoListFragment = new ShortVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_SHORT_VIDEO_MY, isMyShortVideo);
        shortVideoListFragment.setArguments(bundle);
        return shortVideoListFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_short_video_list;
    }

    @Override
    protected void initEventAndData() {
        // When there are no arguments, or the key is absent, isMyShortVideo keeps its default of
        // false.
        if (getArguments()!=null&&getArguments().containsKey(KEY_SHORT_VIDEO_MY)){
            isMyShortVideo = getArguments().getBoolean(KEY_SHORT_VIDEO_MY,false);
        }
        // The order matters: getNetData uses mRefreshLayout, which initView assigns.
        initView();
        initViewEvent();
        getNetData(true,true);
    }

    private void initView() {
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRefreshLayout.setLayoutManager(gridLayoutManager);
        ((SimpleItemAnimator) mRefreshLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        mShortVideoListAdapter = new ShortVideoListAdapter(mShortVideoList);
        mRefreshLayout.setAdapter(mShortVideoListAdapter);
        mShortVideoListAdapter.setOnItemClickListener(new ShortVideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The detail screen gets a separate ArrayList copy of the current items, so the
                // cast below holds.
                List<ShortVideoBean> uploadDataArray = new ArrayList<>();
                uploadDataArray.addAll(mShortVideoList);
                ShortVideoDetailActivity.launchShortVideoDetailActivity(getContext(),(ArrayList<ShortVideoBean>) uploadDataArray,position,mPage.getCurrentPage());
            }
        });
    }



    private void initViewEvent() {
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                getNetData(false, true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                getNetData(false, false);
            }
        });

        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // After a network error, retry shows the loading view again and restarts from the
                // first page.
                getNetData(true, true);
            }
        });

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * isShowLoading only controls the full-screen loading view, and isFirst chooses between
     * resetting and advancing the page. The very first call always starts at the first page
     * because mPage is still null. For example, after the first page has loaded, load-more moves
     * to the next page, and a refresh or retry resets to the first page.
     */
    private void getNetData(boolean isShowLoading,final boolean isFirst) {

        if (isShowLoading)
            mRefreshLayout.showLoading();


        if (mPage == null) {
            mPage = new Page();
            mPage.setFirstPage();
        } else {
            if (isFirst) {
                mPage.setFirstPage();
            } else {
                mPage.nextPage();
            }

        }
        Api.getVideoList(1, mPage, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Stops the refresh animation before showListData decides how to show the new
                // items.
                SmartRefreshHelp.finishRefresh(mRefreshLayout);
                List<ShortVideoBean> shortVideoList = JsonParser.getShortVideoList(result);
                SmartRefreshHelp.showListData(mRefreshLayout, mPage, mShortVideoListAdapter,
                        shortVideoList, mShortVideoList);

            }



            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                // Shows the error view, whose retry button leads back to onRetry above.
                mRefreshLayout.showNetError();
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
}
