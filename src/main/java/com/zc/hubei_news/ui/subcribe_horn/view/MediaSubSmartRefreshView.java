/*
 * Wraps a SmartRefreshLayout that holds a RecyclerView, and stacks a MediaSubEmptyLayout over it
 * for the loading, empty, error and not-logged-in states. Pull-down and load-more events are
 * forwarded to one RefreshListener. Taps on the status layer come back through this view's onRetry
 * and onLogin into the outer OnReTryListener and OnLoginListener. Each outer listener is read when
 * its event fires, so it can be set at any time after construction. The show methods only change
 * the status layer; ending the refresh header and footer is left to the finish methods.
 */
package com.zc.hubei_news.ui.subcribe_horn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zc.hubei_news.R;

/**
 * Implements the empty layout's listener interfaces so that its taps can be relayed to this view's
 * own listeners.
 */
public class MediaSubSmartRefreshView extends FrameLayout implements MediaSubEmptyLayout.OnRetryListener, MediaSubEmptyLayout.OnLoginListener {

    Context mContext;
    SmartRefreshLayout mSmartRefreshLayout;
    RecyclerView mRecyclerView;
    MediaSubEmptyLayout mEmptyLayout;

    /**
     * Every constructor ends in initView, so the child views exist before any public method is
     * called.
     */
    public MediaSubSmartRefreshView(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public MediaSubSmartRefreshView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();

    }

    public MediaSubSmartRefreshView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }


    /**
     * 初始化View
     */
    private void initView() {
        inflate(getContext(), R.layout.tjcore_smart_refresh_pull_recycler_layout, this);

        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.custom_smart_refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.custom_smart_recycler_view);

        // Both callbacks read the listener when the event fires; with no listener set, the event
        // is dropped.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mOnRefreshListener!=null) {
                    mOnRefreshListener.onRefresh(refreshLayout);
                }
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mOnRefreshListener!=null) {
                    mOnRefreshListener.onLoadMore(refreshLayout);
                }
            }
        });
        /**
         * 空布局
         */
        inflate(getContext(), R.layout.media_sub_smart_refresh_empty_layout, this);

        mEmptyLayout = (MediaSubEmptyLayout) findViewById(R.id.empty_layout);
        // Registered once here. The later show methods register it again, which only replaces it
        // with the same object.
        mEmptyLayout.setRetryListener(this);
        //隐藏状态
        mEmptyLayout.hideStatus();
    }


    /**
     * 设置排布样式
     *
     * @param mLayoutManager
     */
    public void setLayoutManager(RecyclerView.LayoutManager mLayoutManager) {
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(mLayoutManager);
        }
    }

    /**
     * 获取刷新控件
     *
     * @return
     */
    public SmartRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    /**
     * 设置适配器
     *
     * @param adapter
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * 设置 是否需要加载更多
     *
     * @param enableLoadMore
     */
    public void setLoadMoreEnabled(boolean enableLoadMore) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableLoadMore(enableLoadMore);
        }

    }

    /**
     * 设置是否可以下拉刷新
     *
     * @param canRefresh
     */
    public void setRefreshEnabled(boolean canRefresh) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableRefresh(canRefresh);
        }

    }

    /**
     * 完成刷新和加载
     */
    public void finishRefreshAndLoadMore() {
        // Ends both the header and the footer, so the caller need not know which gesture started
        // the request.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }

    }

    /**
     * 刷新完成
     */
    public void finishRefresh() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }

    }

    /**
     * 加载完成
     */
    public void finishLoadMore() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 加载完成，无数据
     */
    public void finishLoadMoreWithNoMoreData() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRetry() {
        // Relays a retry tap from the empty layout to the outer listener, if one is set.
        if (mOnReTryListener != null) {
            mOnReTryListener.onRetry();
        }

    }


    /**
     * 显示加载中
     */
    public void showLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(MediaSubEmptyLayout.STATUS_LOADING);
        }
    }

    /**
     * 隐藏状态布局
     */
    public void hideLoading() {
        if (mEmptyLayout != null) {
            // hideAllView hides the whole status layer, so the list below becomes visible.
            mEmptyLayout.hideAllView();
        }
    }

    /**
     * 未登录
     */
    public void showNoLogin() {
        if (mEmptyLayout != null) {
            // The status is set first, then the login listener. The empty layout uses that
            // listener only while the user is logged out; a tap while logged in still goes to
            // retry.
            mEmptyLayout.setEmptyStatus(MediaSubEmptyLayout.STATUS_NO_LOGIN);
            mEmptyLayout.setLoginListener(this);
        }
    }

    /**
     * 无数据
     */
    public void showNoData() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(MediaSubEmptyLayout.STATUS_NO_DATA);
        }
    }

    /**
     * 显示网络异常
     */
    public void showNetError() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(MediaSubEmptyLayout.STATUS_NO_NET);
            mEmptyLayout.setRetryListener(this);
        }
    }

    /**
     * 显示获取失败
     */
    public void showDataFailed() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(MediaSubEmptyLayout.STATUS_FAILED);
            mEmptyLayout.setRetryListener(this);
        }
    }

    /**
     * 隐藏状态布局
     */
    public void hideStatusView() {
        if (mEmptyLayout != null) {
            mEmptyLayout.hideAllView();
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }



    /***
     * 下拉刷新和上拉加载更多监听器
     */
    public interface RefreshListener {
        void onRefresh(RefreshLayout refresh);

        void onLoadMore(RefreshLayout refresh);

    }

    /**
     * Called from the SmartRefreshLayout callbacks set in initView; while it is null, refresh and
     * load-more events are ignored.
     */
    RefreshListener mOnRefreshListener;

    /**
     * 下拉刷新和上拉加载更多监听器
     * @param listener
     */
    public void setOnRefreshListener(RefreshListener listener) {
        mOnRefreshListener = listener;
    }

    /**
     * 滑动到底部
     */
    public void scrollToEnd() {
        // Targets the last adapter position; with 5 items that is position 4. Requires an adapter
        // set through setAdapter.
        mRecyclerView.scrollToPosition(mRecyclerView.getAdapter().getItemCount() - 1);
    }

    /**
     * Outer listeners reached through onRetry and onLogin; each stays null until it is set.
     */
    OnReTryListener mOnReTryListener;
    OnLoginListener mOnLoginListener;

    public interface OnReTryListener {
        void onRetry();
    }

    public interface OnLoginListener {
        void onLogin();
    }

    public void setOnReTryListener(OnReTryListener onReTryListener) {
        mOnReTryListener = onReTryListener;
    }

    public void setOnLoginListener(OnLoginListener onLoginListener) {
        mOnLoginListener = onLoginListener;
    }

    @Override
    public void onLogin() {
        // Relays a login tap, which can arrive only after showNoLogin has registered this view
        // with the empty layout.
        if (mOnLoginListener != null) {
            mOnLoginListener.onLogin();
        }
    }
}
