/*
 * Shared xUtils request callback for paged lists that handles cleanup after a load fails or ends.
 * On error it rolls the Page back and tells the load-more list the load failed. On finish it stops
 * the swipe-refresh spinner. Any of the three references may be null, and that step is then
 * skipped.
 */
package com.zc.hubei_news.ui.handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.view.LoadMoreRecyclerView;

import org.xutils.common.Callback;

public class CallbackHandle implements Callback.CommonCallback<String> {

    private LoadMoreRecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Page page;

    public CallbackHandle(SwipeRefreshLayout swipeRefreshLayout, LoadMoreRecyclerView recyclerView, Page page) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.page = page;
    }

    /**
     * Empty here, so a caller that needs the response body must override this method.
     */
    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if(page != null) {
            page.rollBackPage();
        }
        if(recyclerView != null) {
            recyclerView.notifyLoadFaild();
        }
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {
        if(swipeRefreshLayout == null) {
            return;
        }
        swipeRefreshLayout.setRefreshing(false);
    }
}
