/*
 * Combined contract for a screen that hosts a paged list: it repeats the item-view methods of
 * PagingListViewInterface and the URL, parameter, parsing and page-number methods of
 * PagingListDataInterface, leaving out the response callbacks. It also adds notifyLoadListEnd and
 * reloadData.
 */
package com.tj.tjbase.pagingList;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

/**
 * 列表抽取的接口类
 */
public interface PagingListInterface {

    int getItemCount();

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

    //获取列表数据的初始页码
    int getFirstPageNo();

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
     * Receives the view-side interface so the host can build an adapter that forwards to it; both
     * base classes wrap it in a PagingListBaseAdapter.
     */
    RecyclerView.Adapter getAdapter(PagingListViewInterface pagingListViewInterface);

    void notifyLoadListEnd();

    CommonResultBody<CommomResultList> getCommonResultBody(String responseString);

    String getRequestServerUrl();

    Map<String, String> getRequestBodyMap();

    List getViewListData();

    boolean isNeedPageParams();

    /**
     * Both base classes forward this to their PagingListWrap, and do nothing when none was
     * created.
     */
    void reloadData();
}
