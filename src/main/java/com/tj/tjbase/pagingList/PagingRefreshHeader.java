/*
 * Carries a custom refresh header plus three optional sizing values that PagingListViewWrap
 * applies to its SmartRefreshLayout when this object is supplied. Any float left unset stays 0,
 * and the view wrap treats 0 as a request for its own fallback value.
 */
package com.tj.tjbase.pagingList;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

public class PagingRefreshHeader {
    private RefreshHeader refreshHeader;//刷新头
    /**
     * The drag rate, height and trigger rate are only stored here; PagingListViewWrap reads them
     * when it builds the list.
     */
    private float headerMaxDragRate;//拉伸上限
    private float headerHeight;//头部高度
    private float headerTriggerRate;//拉伸触发刷新的高度

    public PagingRefreshHeader(RefreshHeader refreshHeader){
        this.refreshHeader=refreshHeader;
    }

    public RefreshHeader getRefreshHeader() {
        return refreshHeader;
    }

    public void setRefreshHeader(RefreshHeader refreshHeader) {
        this.refreshHeader = refreshHeader;
    }

    public float getHeaderMaxDragRate() {
        return headerMaxDragRate;
    }

    public void setHeaderMaxDragRate(float headerMaxDragRate) {
        this.headerMaxDragRate = headerMaxDragRate;
    }

    public float getHeaderHeight() {
        return headerHeight;
    }

    public void setHeaderHeight(float headerHeight) {
        this.headerHeight = headerHeight;
    }

    public float getHeaderTriggerRate() {
        return headerTriggerRate;
    }

    public void setHeaderTriggerRate(float headerTriggerRate) {
        this.headerTriggerRate = headerTriggerRate;
    }
}
