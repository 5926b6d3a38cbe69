/*
 * Swaps one full-size child inside a caller-supplied container between a loading view, an empty
 * view, two error views and a pull-to-refresh RecyclerView list. Each one is built the first time
 * it is needed and reused afterwards. Layout settings, the adapter, the refresh header and the
 * refresh and load-more actions all come from the PagingListViewInterface passed in. The empty and
 * error views restart loading when tapped, and showing the loading view always calls reloadData,
 * so it also starts a request. The refresh layout, list and adapter stay null until updatelistView
 * first runs, so the finish methods do nothing and the getters return null before then.
 */
package com.tj.tjbase.pagingList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.R;

/**
 * SmartRefreshLayout结合RecyclerView的封装，处理了加载中 出错 无数据等状态的显示
 */
public class PagingListViewWrap {

    /**
     * Tag placed on refreshLayout when it is added, so updatelistView can find it with
     * findViewWithTag and tell whether the list is already the container's child.
     */
    private final String LIST_VIEW_TAG="list_view_tag";

    private Context mContext;
    //加载中的显示的界面
    private View loadingView;
    //数据为空时显示的界面 一般包含提示点击重新加载功能
    private View emptyView;
    //加载资源数据错误的界面 一般包含提示点击重新加载功能
    private View errorView;
    //加载服务端数据错误的界面 一般包含提示点击重新加载功能
    private View serverErrorView;
    private LayoutInflater mInflater;
    //填充状态界面的视图对象
    private ViewGroup containerView;

    //实现刷新加载功能和显示recyclerView
    private SmartRefreshLayout refreshLayout;
    //实现刷新加载功能和显示recyclerView
    private RecyclerView recyclerView;
    //RecyclerView的adapter
    private RecyclerView.Adapter listBaseAdapter;
    private PagingListViewInterface mPagingLvInterface;

    public PagingListViewWrap(Context mContext, PagingListViewInterface mPagingLvInterface) {
        this.mContext = mContext;
        this.mPagingLvInterface = mPagingLvInterface;
        // The container is read once here; if it is null, every update method that swaps views
        // does nothing.
        containerView=mPagingLvInterface.getContainerView();
        mInflater=LayoutInflater.from(mContext);
    }

    /**
     * Builds the list once; called only from updatelistView while refreshLayout is still null, so
     * span count, adapter and the refresh and load-more flags are read from the interface at that
     * moment only.
     */
    private void initListView(){
        View listView=mInflater.inflate(R.layout.tjbase_paginglist_layout_refresh_list,null);
        refreshLayout=listView.findViewById(R.id.smart_refresh_layout);
        recyclerView=listView.findViewById(R.id.recyclerview);

        // A vertical grid whose column count comes from the interface; a count of 1 lays the items
        // out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, mPagingLvInterface.getItemSpanCount());
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(gridLayoutManager);

        listBaseAdapter = mPagingLvInterface.getAdapter();
        recyclerView.setAdapter(listBaseAdapter);
        refreshLayout.setEnableRefresh(mPagingLvInterface.isCanRefresh());
        refreshLayout.setEnableLoadMore(mPagingLvInterface.isCanLoadMore());

        refreshLayout.setDisableContentWhenRefresh(false);//是否在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(false);//是否在加载的时候禁止列表的操作

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新监听
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The flag is checked again when the gesture fires; if refreshing is not allowed,
                // the header is closed at once so it does not stay in its refreshing state.
                if(mPagingLvInterface.isCanRefresh()){
                    mPagingLvInterface.reloadData();
                }else{
                    refreshLayout.finishRefresh();
                }

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载更多监听
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Same re-check for load-more: when it is not allowed, the footer is closed
                // immediately instead of waiting for data that is never requested.
                if(mPagingLvInterface.isCanLoadMore()){
                    mPagingLvInterface.loadMoreData();
                }else{
                    refreshLayout.finishLoadMore();
                }

            }
        });

        // A custom header is optional; without one a ClassicsHeader is used and the layout's own
        // sizing is left as it is.
        PagingRefreshHeader pagingRefreshHeader = mPagingLvInterface.getPagingRefreshHeader();
        if(pagingRefreshHeader!=null){
            RefreshHeader refreshHeader=pagingRefreshHeader.getRefreshHeader();
            float headerHeight=pagingRefreshHeader.getHeaderHeight();
            float headerMaxDragRate=pagingRefreshHeader.getHeaderMaxDragRate();
            float headerTriggerRate=pagingRefreshHeader.getHeaderTriggerRate();

            refreshLayout.setRefreshHeader(refreshHeader);
            // Zero means the value was never set on PagingRefreshHeader, whose float fields start
            // at 0, so a fixed fallback is used. For example, a header with only headerHeight set
            // to 80 gets drag rate 2.0, height 80 and trigger rate 1.0.
            refreshLayout.setHeaderMaxDragRate(headerMaxDragRate == 0f ? 2.0f: headerMaxDragRate);
            refreshLayout.setHeaderHeight(headerHeight == 0f ?-2.0f : headerHeight);
            refreshLayout.setHeaderTriggerRate(headerTriggerRate == 0f ? 1.0f : headerTriggerRate);
        }else{
            refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        }
        // The footer is a ClassicsFooter in every case, whichever header was chosen.
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
    }

    private void initLoadingView(){
        loadingView=mInflater.inflate(R.layout.tjbase_paginglist_layout_loading_view,null);
        ImageView loadingImageView=loadingView.findViewById(R.id.iv_loading);

        // The GIF is loaded only if the loading layout contains iv_loading. The RESOURCE strategy
        // makes Glide cache the decoded result on disk rather than the source data.
        if(loadingImageView!=null){
            Glide.with(mContext).asGif().load(R.mipmap.loading_high)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(loadingImageView);
        }
    }

    private void initEmptyView(){
        emptyView=mInflater.inflate(R.layout.tjbase_paginglist_layout_load_empty_view,null);
        // A tap calls updateLoadingView, which shows the loading view and asks the interface to
        // reload, and then reports the click to ClickTracker.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateLoadingView();
                ClickTracker.trackViewOnClick(view);
            }
        });
    }

    private void initErrorView(){
        errorView=mInflater.inflate(R.layout.tjbase_paginglist_layout_load_error_view,null);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateLoadingView();
                ClickTracker.trackViewOnClick(view);
            }
        });
    }

    private void initServerErrorView(){
        serverErrorView=mInflater.inflate(R.layout.tjbase_paginglist_layout_load_server_error_view,null);
        serverErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateLoadingView();
                ClickTracker.trackViewOnClick(view);
            }
        });
    }

    /**
     * Lazily builds the loading view, clears the container so it holds a single child, and then
     * triggers reloadData. Callers therefore should not request data again themselves after
     * calling this.
     */
    public void updateLoadingView(){
        if(containerView!=null){
            if(loadingView==null){
                initLoadingView();
            }
            containerView.removeAllViews();
            containerView.addView(loadingView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            mPagingLvInterface.reloadData();
        }
    }

    /**
     * Unlike updateLoadingView, the error, server-error and empty views do not request data; a
     * reload waits for the user's tap on the view.
     */
    public void updateErrorView(){
        if(containerView!=null){
            if(errorView==null){
                initErrorView();
            }
            containerView.removeAllViews();
            containerView.addView(errorView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void updateServerErrorView(){
        if(containerView!=null){
            if(serverErrorView==null){
                initServerErrorView();
            }
            containerView.removeAllViews();
            containerView.addView(serverErrorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void updateEmptyView(){
        if(containerView!=null){
            if(emptyView==null){
                initEmptyView();
            }
            containerView.removeAllViews();
            containerView.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    //刷新和加载更多关闭
    public void updateListHeadOrFootView(boolean isLoadMore){
        // isLoadMore picks which animation to close: true closes the footer, false closes the
        // header. Before the list exists, refreshLayout is null and nothing happens.
        if(refreshLayout!=null){
            if(isLoadMore){
                refreshLayout.finishLoadMore();
            }else{
                refreshLayout.finishRefresh();
            }
        }
    }

    //没有更多的数据
    public void updateListFootViewWithNoMoreData(){
        // Switches the footer to its no-more-data state; does nothing before the list has been
        // built.
        if(refreshLayout!=null){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    //显示列表列表界面
    public void updatelistView(){
        // Three cases are handled. If the list is already shown (found by its tag), only the
        // adapter is notified. If it was built earlier but another view replaced it, the adapter
        // is notified and the list is re-added. If it was never built, it is built and then added.
        if(containerView!=null){
            View listView=containerView.findViewWithTag(LIST_VIEW_TAG);
            if(listView==null){
                if(refreshLayout==null){
                    initListView();
                }else{
                    if(listBaseAdapter!=null){
                        listBaseAdapter.notifyDataSetChanged();
                    }
                }
                containerView.removeAllViews();
                refreshLayout.setTag(LIST_VIEW_TAG);
                containerView.addView(refreshLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }else{
                if(listBaseAdapter!=null){
                    listBaseAdapter.notifyDataSetChanged();
                }
            }

        }
    }

    /**
     * Returns null until updatelistView has built the list.
     */
    public RecyclerView.Adapter getAdapter() {
        return listBaseAdapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
