/*
 * Applies paged-load results to a caller-owned list and its RecyclerView adapter, and moves the
 * SmartRefreshView between refresh, load-more, empty and no-more-data states; showListData edits
 * the backing list in place before notifying the adapter.
 */
package com.tj.tjbase.helper;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.List;

/**
 * SmartRefreshLayout帮助类
 */
public class SmartRefreshHelp {

    /**
     * 显示分页加载返回的数据
     *
     * @param mSmartRefreshView smartRefreshView
     * @param page              page
     * @param adapter           adapter
     * @param newData           返回的数据
     * @param dataSrouce        或者到的model集合
     */
    public static void showListData(SmartRefreshView mSmartRefreshView, Page page, RecyclerView.Adapter adapter, List newData, List dataSrouce) {
        // Null and empty results are treated alike as no data.
        boolean dataIsNull = newData == null || newData.isEmpty();
        if (page.isFirstPage()) {
            // A first page clears the no-more-data flag and drops the old items, so a list that
            // had ended can load more again.
            mSmartRefreshView.getSmartRefreshLayout().setNoMoreData(false);
            dataSrouce.clear();
            if (!dataIsNull)
                dataSrouce.addAll(newData);
            adapter.notifyDataSetChanged();
            if (dataIsNull)
                mSmartRefreshView.showNoData();
            else
                mSmartRefreshView.hideLoading();
            mSmartRefreshView.finishRefresh();
        } else {//加载下一页
            // On later pages an empty result ends load-more for good and leaves the list and
            // adapter untouched.
            if (dataIsNull) {
                mSmartRefreshView.finishLoadMoreWithNoMoreData();
            } else {
                dataSrouce.addAll(newData);
                adapter.notifyDataSetChanged();
                mSmartRefreshView.finishLoadMore();
            }
        }
    }

    /**
     * 结束刷新动画
     */
    public static void finishRefresh(SmartRefreshView smartRefreshView) {
        if (smartRefreshView != null) {
            smartRefreshView.hideLoading();
            smartRefreshView.finishRefresh();
            smartRefreshView.finishLoadMore();
        }
    }

    /**
     * 结束刷新动画,如果 size=0 显示暂无数据
     */
    public static void finishRefresh(SmartRefreshView smartRefreshView, List list) {
        if (smartRefreshView != null) {
            smartRefreshView.hideLoading();
            smartRefreshView.finishRefresh();
            smartRefreshView.finishLoadMore();
            // list must be non-null here; an empty one shows the no-data view once the animations
            // stop.
            if (list.size() == 0) smartRefreshView.showNoData();
        }
    }

}
