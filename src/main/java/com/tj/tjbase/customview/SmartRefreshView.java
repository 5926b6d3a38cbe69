/*
 * Wraps a SmartRefreshLayout holding a RecyclerView, plus an EmptyLayout status view, in one
 * FrameLayout. It switches between showing the list and showing a loading, no-data, network-error
 * or failed status. Pull-to-refresh and load-more events are forwarded to a RefreshListener, and
 * retry taps on the status view come back through onRetry to an OnReTryListener. Each status
 * method hides the refresh layout and sets the EmptyLayout status; the hide methods and
 * autoRefresh reverse this. Both layouts are inflated in the constructor from overridable resource
 * ids.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.R;

public class SmartRefreshView extends FrameLayout implements EmptyLayout.OnRetryListener {

    SmartRefreshLayout mSmartRefreshLayout;
    Context mContext;
    RecyclerView mRecyclerView;
    EmptyLayout mEmptyLayout;
    RefreshListener mOnRefreshListener;
    OnReTryListener mOnReTryListener;

    public SmartRefreshView(Context context) {
        super(context);
        mContext = context;
        initView();
    }


    public SmartRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public SmartRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Called from each constructor, so subclass overrides of refreshLayoutRes and emptyLayoutRes
     * run before the subclass's own fields are initialized and must not rely on them.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(refreshLayoutRes(), this, true);
        // Any layout returned by refreshLayoutRes must contain these two ids; otherwise the setup
        // calls below fail on null.
        mSmartRefreshLayout = findViewById(R.id.custom_smart_refresh_layout);
        mRecyclerView = findViewById(R.id.custom_smart_recycler_view);
        // The listener is checked when each event happens, so a RefreshListener set later still
        // gets events; while none is set, the event is dropped and nothing here finishes the
        // library's refresh state.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh(refreshLayout);
                }
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onLoadMore(refreshLayout);
                }
            }
        });

        // Inflated second, so the status view is the later child of this FrameLayout and draws
        // above the list.
        LayoutInflater.from(getContext()).inflate(emptyLayoutRes(), this, true);
        mEmptyLayout = findViewById(R.id.empty_layout);
        // This view is the retry target, and onRetry passes the tap on to mOnReTryListener.
        mEmptyLayout.setRetryListener(this);
        mSmartRefreshLayout.setBackgroundColor(Color.TRANSPARENT);
        mRecyclerView.setBackgroundColor(Color.TRANSPARENT);
        mEmptyLayout.setBackgroundColor(Color.TRANSPARENT);
        mEmptyLayout.setContentBackgroundColor(Color.TRANSPARENT);
        // Starts with no status shown and the refresh layout visible.
        mEmptyLayout.hideStatus();
    }

    protected int refreshLayoutRes() {
        return R.layout.tjcore_smart_refresh_pull_recycler_layout;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (mRecyclerView != null)
            mRecyclerView.setLayoutManager(layoutManager);
    }

    public SmartRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mRecyclerView != null)
            mRecyclerView.setAdapter(adapter);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableLoadMore(enabled);
        }
    }

    public void setRefreshEnabled(boolean enabled) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableRefresh(enabled);
        }
    }

    /**
     * Ends both the refresh header and the load-more footer, for callers that do not track which
     * one started.
     */
    public void finishRefreshAndLoadMore() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    public void finishRefresh() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }
    }

    /**
     * The delay is passed to SmartRefreshLayout as milliseconds before the header closes.
     */
    public void finishRefresh(int delay) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh(delay);
        }
    }

    public void finishLoadMore() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Finishes load-more and marks that no more data remains.
     */
    public void finishLoadMoreWithNoMoreData() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRetry() {
        if (null != mOnReTryListener) {
            mOnReTryListener.onRetry();
        }
    }

    /**
     * Loading hides the whole refresh layout rather than covering it, so only the status view is
     * seen.
     */
    public void showLoading() {
        if (null != mSmartRefreshLayout) {
            mSmartRefreshLayout.setVisibility(View.GONE);
        }
        if (null != mEmptyLayout) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }
    }


    /**
     * Has the same effect as hideStatusView.
     */
    public void hideLoading() {
        if (null != mSmartRefreshLayout) {
            mSmartRefreshLayout.setVisibility(View.VISIBLE);
        }
        if (null != mEmptyLayout) {
            mEmptyLayout.hideAllView();
        }
    }

    public void showNoData() {
        if (null != mSmartRefreshLayout) {
            mSmartRefreshLayout.setVisibility(View.GONE);
        }
        if (null != mEmptyLayout) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
        }
    }

    public void showNetError() {
        if (null != mSmartRefreshLayout) {
            mSmartRefreshLayout.setVisibility(View.GONE);
        }
        if (null != mEmptyLayout) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            // The retry listener is set again on each error state; it is the same view registered
            // in initView.
            mEmptyLayout.setRetryListener(this);
        }
    }

    public void showDataFailed() {
        if (null != mSmartRefreshLayout) {
            mSmartRefreshLayout.setVisibility(View.GONE);
        }
        if (null != mEmptyLayout) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_FAILED);
            mEmptyLayout.setRetryListener(this);
        }

    }

    public void hideStatusView() {
        if (null != mSmartRefreshLayout) {
            mSmartRefreshLayout.setVisibility(View.VISIBLE);
        }
        if (null != mEmptyLayout) {
            mEmptyLayout.hideAllView();
        }

    }

    public EmptyLayout getEmptyLayout() {
        return mEmptyLayout;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setOnRefreshListener(RefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    public void scrollToEnd() {
        // Requires setAdapter to have been called first, since the adapter supplies the item
        // count; the last index is count - 1.
        mRecyclerView.scrollToPosition(mRecyclerView.getAdapter().getItemCount() - 1);
    }

    public void autoRefresh() {
        mEmptyLayout.hideAllView();
        mSmartRefreshLayout.setVisibility(VISIBLE);
        // Clears any status first so the refresh header can be seen, then starts a refresh after
        // 100 ms, which calls onRefresh just as a pull would.
        mSmartRefreshLayout.autoRefresh(100);
    }

    public void setOnReTryListener(OnReTryListener listener) {
        mOnReTryListener = listener;
    }

    /**
     * 获取默认EmptyLayout，可自定义修改
     *
     * @return
     */
    public int emptyLayoutRes() {
        // Public and overridable; a replacement layout must contain an EmptyLayout with the id
        // empty_layout.
        return R.layout.tjcore_smart_refresh_empty_layout;
    }

    /**
     * 网络请求失败，点击重试
     */
    public interface OnReTryListener {
        void onRetry();
    }

    public interface RefreshListener {
        /**
         * 此方法在被主动触发刷新或者下拉刷新触发时调用
         *
         * @param refreshLayout
         */
        void onRefresh(RefreshLayout refreshLayout);

        /**
         * 此方法在被主动触发加载或者手指拉动Footer触发加载时调用
         *
         * @param refreshLayout
         */
        void onLoadMore(RefreshLayout refreshLayout);
    }

}
