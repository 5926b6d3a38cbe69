package com.tj.tjbase.pagingList;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 列表抽取的Item View的自定义接口
 */
public interface PagingListViewInterface {

    /**
     * PagingListBaseAdapter forwards its item count, view types, binding and span sizes to these
     * methods.
     */
    int getItemCount();

    /**
     * The returned type also selects the holder through onCreateViewHolder and the span size
     * through getItemSpanCountFormItemType.
     */
    int getItemViewType(int position);

    /**
     * GridLayoutManager中占据的span数量
     */
    int getItemSpanCount();

    /**
     * GridLayoutManager中根据不同的ItemType展示不同的item占据的span数量
     * @param itemType 展示的item 的 type
     */
    int getItemSpanCountFormItemType(int itemType);

    /**
     * item的视图内容填充
     * @param holder item的ViewHolder
     * @param position paging条目容器定位
     */
    void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * item的视图内容填充
     * @param holder item的ViewHolder
     * @param position paging条目容器定位
     */
    void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads);

    //创建对应的item的视图holder
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * 是否可以下拉刷新
     */
    boolean isCanRefresh();

    /**
     * 是否可以上拉加载更多
     */
    boolean isCanLoadMore();

    /**
     * 获取刷新头部的加载头部view
     */
    PagingRefreshHeader getPagingRefreshHeader();

    public ViewGroup getContainerView();

    /**
     * Unlike PagingListInterface.getAdapter, this takes no argument.
     */
    RecyclerView.Adapter getAdapter();

    /**
     * 刷新列表
     */
    void reloadData();

    /**
     * 加载更多
     */
    void loadMoreData();

}
