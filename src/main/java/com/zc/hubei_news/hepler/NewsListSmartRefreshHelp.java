/*
 * Merges one page into mDatas and notifies the adapter. It then sets the refresh view to one of
 * its states: refreshed, load-more finished, empty or no more data.
 */
package com.zc.hubei_news.hepler;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.bean.Page;

import java.util.List;

/**
 * 新闻列表的数据填充：和 SmartRefreshHelp.showListData 一样合并一页数据，是否还有更多由服务端
 * 返回的条数 count 决定（不足一页即没有更多）。
 */
public class NewsListSmartRefreshHelp {

    /**
     * 列表数据填充
     *
     * @param refreshLayout 刷新控件
     * @param page          分页信息
     * @param adapter       RecyclerView.Adapter
     * @param data          本页数据
     * @param mDatas        列表数据
     * @param count         服务端本页返回的条数
     */
    public static void showListData(SmartRefreshView refreshLayout, Page page, RecyclerView.Adapter adapter, List data, List mDatas, int count) {
        // Null and empty data are treated the same, and both count as a short page.
        boolean ifDataNull = data == null || data.isEmpty();

        if (page.isFirstPage()) {     //是第一页
            // This reset runs before the final check, so a short first page can still set no-more
            // again.
            refreshLayout.getSmartRefreshLayout().setNoMoreData(false);     //恢复上拉状态
            // The first page replaces the list; later pages append to it.
            mDatas.clear();
            if (!ifDataNull) {
                mDatas.addAll(data);
            }
            adapter.notifyDataSetChanged();
            if (ifDataNull) {
                refreshLayout.showNoData();
            } else {
                refreshLayout.hideLoading();
            }
            refreshLayout.finishRefresh();
        } else {     //不是第一页
            if (!ifDataNull) {
                mDatas.addAll(data);
                adapter.notifyDataSetChanged();
            }
            // Called even when a later page is empty, so the load-more footer stops.
            refreshLayout.finishLoadMore();
        }
        // 不足一页，没有更多了
        if (ifDataNull || count < page.getPageSize()) {
            // Example: with pageSize 20, a count of 12 ends paging. A count of 20 leaves paging
            // open, even when data holds fewer than 20 items.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
