/*
 * Shows a public, paged list of reports filtered by the categoryId and sortType taken from the
 * fragment arguments. onViewCreated reads the arguments and calls init, which wires the layout
 * manager, adapter, scroll listener and refresh/retry listeners, then loads page one. requestData
 * calls Api.listDiscloseMaterialByPublish with the shared page cursor and hands the parsed items
 * to SmartRefreshHelp.showListData along with mList. Video playback is paused whenever the
 * fragment is paused, stopped or not visible, and all players are released on destroy.
 */
package com.zc.hubei_news.ui.baoliao.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.ui.baoliao.adapter.NewBaoliaoListAdapter;
import com.zc.hubei_news.ui.baoliao.bean.BaoLiaoListResponse;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.video.AutoPlayVideoScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_baoliao_list)
public class BaoliaoNewListFragment extends BaseFragment {

    private NewBaoliaoListAdapter adapter;

    @ViewInject(R.id.refreshLayout)
    private SmartRefreshView mSmartRefreshView;

    private Page page = new Page();
    /**
     * The defaults 0 and 6 only hold when there is no arguments bundle. A bundle missing either
     * key sets it to 0, since Bundle.getInt returns 0 for absent keys.
     */
    private int categoryId = 0;
    private int sortType = 6;
    private int total;

    /**
     * Backing list shared with the adapter. The click listener indexes into it by adapter
     * position.
     */
    private List<BaoLiaoListResponse.DataBean.ListBean> mList = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getInt("categoryId");
            sortType = bundle.getInt("sortType");
        }
        init();
    }

    private void init() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mSmartRefreshView.setLayoutManager(manager);
        adapter = new NewBaoliaoListAdapter(context, mList);
        AutoPlayVideoScrollListener onScrollListener = new
                AutoPlayVideoScrollListener(manager, "123");
        mSmartRefreshView.getRecyclerView().addOnScrollListener(onScrollListener);
        mSmartRefreshView.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request, and a failed request steps it back.
                page.nextPage();
                requestData();
            }
        });
        mSmartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry shows the loading state again before reloading page one.
                mSmartRefreshView.showLoading();
                page.setFirstPage();
                requestData();
            }
        });
        // The initial load runs once the listeners are in place, so the first result can already
        // be refreshed or extended.
        mSmartRefreshView.showLoading();
        page.setFirstPage();
        requestData();
    }

    /**
     * 请求爆料列表
     */
    private void requestData() {
        Api.listDiscloseMaterialByPublish(categoryId, sortType, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    BaoLiaoListResponse baoLiaoListResponse = new Gson().fromJson(result, BaoLiaoListResponse.class);
                    List<BaoLiaoListResponse.DataBean.ListBean> content = baoLiaoListResponse.getData().getList();
                    // showListData receives the page cursor, so it can tell a first-page replace
                    // from a later-page append.
                    SmartRefreshHelp.showListData(mSmartRefreshView, page, adapter, content, mList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                page.rollBackPage();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after both success and error, so the refresh and load-more
                // indicators are ended either way, based on the current mList.
                SmartRefreshHelp.finishRefresh(mSmartRefreshView, mList);
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pauses playback when resumed as a page the user cannot see.
        if (!getUserVisibleHint()) {
            GSYVideoManager.onPause();
        }
    }

    /**
     * 主要是在viewpage中使用，配合前两个方法使用
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            GSYVideoManager.onPause();
        }
    }


    /**
     * Opens the detail screen for the tapped report, identified by its numeric id.
     */
    private final NewBaoliaoListAdapter.OnItemClickListener onItemClickListener = new NewBaoliaoListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            //点击进入详情
            BaoLiaoListResponse.DataBean.ListBean item = mList.get(position);
            if (item != null) {
                int id = item.getId();
                OpenHandler.openBaoliaoNewDetailActivity(context, id);
            }
        }
    };
}
