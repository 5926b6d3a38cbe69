/*
 * Shows a two-column grid of short videos fetched page by page from Api.getVideoList, with
 * pull-to-refresh, load-more and retry all routed into getNetData. The fragment's mShortVideoList
 * is shared by reference with ShortVideoListAdapter, so SmartRefreshHelp.showListData works on the
 * same list the grid displays. mPage holds the paging position: it is created on the first
 * request, reset to the first page on refresh or retry, and advanced on load-more. Tapping a cell
 * copies the loaded list and opens ShortVideoDetailActivity at that position along with the
 * current page number.
 */
package com.zc.hubei_news.ui.jingbo;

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
import com.zc.hubei_news.ui.jingbo.adapter.ShortVideoListAdapter;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class ShortVideoListFragment extends JBaseFragment {

    ShortVideoListAdapter mShortVideoListAdapter;
    private GridLayoutManager gridLayoutManager;
    private View mBtnAddShortVideo;
    private SmartRefreshView mRefreshLayout;
    private Page mPage;
    /**
     * The adapter receives this list by reference in initView, so it has to be changed in place;
     * assigning a new list here would leave the grid showing the old one.
     */
    private List<ShortVideoBean> mShortVideoList = new ArrayList<>();
    //is mine shortVideo page
    private boolean isMyShortVideo = false;

    /**
     * Stores the flag under KEY_SHORT_VIDEO_MY in the arguments Bundle, and initEventAndData reads
     * it back with false as the default when the key is absent.
     */
    public static ShortVideoListFragment newInstance(boolean isMy) {
        ShortVideoListFragment fragment = new ShortVideoListFragment();
        Bundle args = new Bundle();
        args.putBoolean("KEY_SHORT_VIDEO_MY", isMy);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        if (getArguments() != null && getArguments().containsKey("KEY_SHORT_VIDEO_MY")) {
            isMyShortVideo = getArguments().getBoolean("KEY_SHORT_VIDEO_MY", false);
        }
        initView();
        initViewEvent();
        // The initial load shows the full loading state and asks for the first page. mPage is
        // still null at this point, so getNetData creates it.
        getNetData(true, true);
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
                //goto shortVideo detail
                ArrayList list = new ArrayList();
                // Copies the list, so the detail screen gets its own list and not the one the
                // adapter is still displaying.
                list.addAll(mShortVideoList);
                // Passes the tapped index into the copied list together with the page number
                // reached so far.
                ShortVideoDetailActivity.launchShortVideoDetailActivity(getContext(), list, position, mPage.getCurrentPage());
            }
        });
    }


    private void initViewEvent() {
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh keeps the current content on screen (isLoading is false) and
                // starts again from the first page.
                getNetData(false, true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more also skips the loading view, but it moves mPage forward before the
                // request is sent.
                getNetData(false, false);
            }
        });
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry after a network error repeats the initial load and shows the loading state
                // again.
                getNetData(true, true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getNetData(boolean isLoading, boolean isFirst) {
        if (isLoading == true) {
            mRefreshLayout.showLoading();
        }

        // The page has to be set before Api.getVideoList reads it. A load-more calls nextPage
        // first, and a refresh or retry sets it back with setFirstPage.
        if (mPage == null) {
            mPage = new Page();
            mPage.setFirstPage();
        } else if (isFirst) {
            mPage.setFirstPage();
        } else {
            mPage.nextPage();
        }
        Api.getVideoList(1, mPage, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The refresh and load-more indicators are stopped before parsing, so they end
                // whatever the parsed page contains.
                SmartRefreshHelp.finishRefresh(mRefreshLayout);
                List<ShortVideoBean> shortVideoList = JsonParser.getShortVideoList(result);
                // Passes the parsed page, mPage and the shared backing list to SmartRefreshHelp,
                // which updates the list and the adapter for display.
                SmartRefreshHelp.showListData(mRefreshLayout, mPage, mShortVideoListAdapter, shortVideoList, mShortVideoList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                // On any request failure, mRefreshLayout switches to its network-error state. The
                // retry listener on that state leads back to getNetData(true, true).
                mRefreshLayout.showNetError();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // A cancelled request is only logged, and the list and its indicators stay as they
                // were.
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_short_video_list;
    }

}
