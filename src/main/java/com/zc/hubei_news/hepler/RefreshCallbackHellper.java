package com.zc.hubei_news.hepler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.listener.EmptyViewClickListener;

import java.util.List;

/**
 * 列表请求回调：成功时交给 onRefreshSuccess 填充列表，之后（失败时也一样）结束刷新和加载，
 * 列表为空时显示空布局，点击空布局回调 onEmptyViewClick。Any of the views may be null.
 */
public abstract class RefreshCallbackHellper extends CallBack<String> {

    private final RefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final View emptyView;
    private final List contentList;
    private final Page page;

    public RefreshCallbackHellper(RefreshLayout refreshLayout, RecyclerView recyclerView, View emptyView, List contentList, Page page) {
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.contentList = contentList;
        this.page = page;
    }

    /**
     * 解析数据并填充列表
     */
    public abstract void onRefreshSuccess(String result);

    /**
     * 点击空布局，一般为重新加载
     */
    public void onEmptyViewClick(View view) {
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        onRefreshSuccess(result);
        showEmptyView();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
        showEmptyView();
    }

    private void showEmptyView() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        SmartRefreshHelp.showEmptyView(null, recyclerView, emptyView, contentList, new EmptyViewClickListener() {
            @Override
            public void onViewClick(View view) {
                onEmptyViewClick(view);
            }
        });
    }
}
