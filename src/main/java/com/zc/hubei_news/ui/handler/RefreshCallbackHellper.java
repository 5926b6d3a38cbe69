/*
 * Wraps a paged list request so each outcome updates the screen. On success the subclass fills the
 * shared list through onRefreshSuccess, then the adapter is told to redraw and the empty view is
 * shown or hidden from the list size. On error, a page already moved forward for load-more is
 * stepped back, and onFinished always closes both refresh states. The list is held by reference,
 * so the subclass must change that same list object for the empty check to see the new size.
 */
package com.zc.hubei_news.ui.handler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.listener.CallBack;

import java.util.List;

/**
 * 分页列表请求的回调：
 * 成功时交给 onRefreshSuccess 处理数据，然后刷新列表；列表为空时显示空布局（点击交给 onEmptyViewClick）；
 * 加载更多失败时页码回退；结束时收起下拉刷新和加载更多
 * 各个参数都可以为空
 */
public abstract class RefreshCallbackHellper extends CallBack<String> {

    private final RefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final View emptyView;
    private final List<?> list;
    private final Page page;

    public RefreshCallbackHellper(RefreshLayout refreshLayout, RecyclerView recyclerView, View emptyView, List<?> list, Page page) {
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.list = list;
        this.page = page;
        // The listener is set once here, so every later click on the empty view goes to
        // onEmptyViewClick.
        if (emptyView != null) {
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEmptyViewClick(v);
                }
            });
        }
    }

    /**
     * 处理返回的数据（更新列表数据）
     */
    public abstract void onRefreshSuccess(String result);

    /**
     * 点击空布局（一般为重新加载）
     */
    public abstract void onEmptyViewClick(View v);

    @Override
    public void onSuccess(String result) {
        // Data is handled before notifyDataSetChanged so the adapter redraws the new rows, and
        // updateEmptyView runs last so it reads the updated size.
        super.onSuccess(result);
        onRefreshSuccess(result);
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        updateEmptyView();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
        // Only a later page rolls back: if loading page 3 fails, the page number goes back so the
        // next load-more asks for page 3 again; a failed first page keeps its number.
        if (page != null && !page.isFirstPage()) {
            page.rollBackPage();
        }
        updateEmptyView();
    }

    @Override
    public void onFinished() {
        super.onFinished();
        // Both are called because the callback does not know whether pull-to-refresh or load-more
        // started the request.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    private void updateEmptyView() {
        // With no view or no list there is nothing to toggle; an empty list shows the view, for
        // example after a failed first load.
        if (emptyView == null || list == null) {
            return;
        }
        boolean empty = list.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
