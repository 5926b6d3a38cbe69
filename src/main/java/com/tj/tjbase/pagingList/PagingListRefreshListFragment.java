/*
 * Fragment counterpart of the paged-list activity base: when events and data are set up, it looks
 * up the container view in its layout, creates a PagingListWrap around itself only if that view
 * exists, and then hands control to initView. Subclasses provide the layout id, item count,
 * binding, view holder creation, list data, request URL and parameters. The remaining methods
 * default to first page 0, refresh and load-more enabled, a span of 1, view type 0 and page
 * parameters included. Every call that delegates to pagingListWrap does nothing, or returns null
 * or 0, when no wrap was created.
 */
package com.tj.tjbase.pagingList;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.tj.tjbase.base.JBaseFragment;

import java.util.List;
import java.util.Map;

/**
 * 抽取有序滚动的容器RecyclerView的统一接口
 */
public abstract class PagingListRefreshListFragment extends JBaseFragment implements PagingListInterface {

    //fragment创建的View
    protected View fragmentView;
    //放置内容列表的容器View
    protected ViewGroup containerView;

    protected PagingListWrap pagingListWrap;

    protected PagingListBaseAdapter adapter;

    @Override
    protected void initEventAndData() {
        containerView = (ViewGroup) findViewById(R.id.container_view);
        if (containerView != null) {
            pagingListWrap = new PagingListWrap(mContext, this);
        }
        // Called after the wrap step, so subclass setup in initView already sees pagingListWrap
        // set or null.
        initView();
    }

    protected abstract void initView();

    @Override
    protected int getLayout() {
        return getContentViewId();
    }

    protected abstract int getContentViewId();

    protected RecyclerView getRecyclerView() {
        if (pagingListWrap != null) {
            return pagingListWrap.getRecyclerView();
        }
        return null;
    }

    protected int getPageNo() {
        if (pagingListWrap != null) {
            return pagingListWrap.getPageNo();
        }
        // With no wrap the fallback is 0, the same as the default first page number, not a loaded
        // page.
        return 0;
    }

    @Override
    public void reloadData() {
        if (pagingListWrap != null) {
            pagingListWrap.reloadListData();
        }
    }

    @Override
    public ViewGroup getContainerView() {
        return containerView;
    }

    @Override
    public int getItemSpanCountFormItemType(int itemType) {
        // All view types share the span from getItemSpanCount, 1 unless overridden; overriding
        // this gives individual types their own width in a grid.
        return getItemSpanCount();
    }

    protected void updateListView() {
        if (pagingListWrap != null) {
            pagingListWrap.updateListView();
        }
    }

    @Override
    public int getFirstPageNo() {
        return 0;
    }

    @Override
    public boolean isCanRefresh() {
        return true;
    }

    @Override
    public boolean isCanLoadMore() {
        return true;
    }

    @Override
    public PagingRefreshHeader getPagingRefreshHeader() {
        return null;
    }

    @Override
    public void notifyLoadListEnd() {

    }

    @Override
    public RecyclerView.Adapter getAdapter(PagingListViewInterface pagingListViewInterface) {
        // The adapter is created on the first call and cached; later calls return it unchanged
        // whatever interface they pass.
        if (adapter == null) {
            adapter = new PagingListBaseAdapter(pagingListViewInterface);
        }
        return adapter;
    }

    @Override
    abstract public int getItemCount();

    @Override
    public int getItemSpanCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {

    }

    @Override
    abstract public void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    abstract public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    abstract public List getViewListData();

    @Override
    public boolean isNeedPageParams() {
        return true;
    }

    @Override
    abstract public Map<String,String> getRequestBodyMap();

    @Override
    abstract public String getRequestServerUrl();


}
