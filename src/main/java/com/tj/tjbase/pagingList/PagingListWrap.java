/*
 * Joins a PagingListDataWrap, which loads pages, with a PagingListViewWrap, which shows them,
 * through two inner classes that forward most calls to the caller's PagingListInterface. The
 * pull-to-refresh and load-more gestures on the view side are routed into the data wrap. The data
 * wrap's result callbacks then decide which view state to show: list, empty, error or server
 * error. The item list belongs to the caller and is read through getViewListData; the callbacks
 * clear, fill or append to it before redrawing. Every result callback ends with notifyLoadListEnd,
 * so the caller learns that a load finished whatever its outcome.
 */
package com.tj.tjbase.pagingList;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.utils.Utils;

import java.util.List;
import java.util.Map;

/**
 * 分页列表的封装，把数据加载(PagingListDataWrap)和列表显示(PagingListViewWrap)组合起来
 */
public class PagingListWrap {

    private Context mContext;
    private PagingListInterface pagingListInterface;
    private PagingListDataWrap pagingListDataWrap;
    private PagingListViewWrap pagingListViewWarp;

    public PagingListWrap(Context context, PagingListInterface pagingListInterface){
        this.mContext=context;
        this.pagingListInterface=pagingListInterface;

        // The inner classes read the outer fields when they are called, so both wraps must exist
        // before the first callback. The view wrap's constructor already calls getContainerView
        // through its interface here.
        this.pagingListDataWrap=new PagingListDataWrap(context,new PagingListDataInterfaceImpl());
        this.pagingListViewWarp=new PagingListViewWrap(context,new PagingListViewInterfaceImpl());
    }
    //PagingListViewInterface的接口实现类
    public class PagingListViewInterfaceImpl implements PagingListViewInterface{

        @Override
        public int getItemViewType(int position) {
            return pagingListInterface.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return pagingListInterface.getItemCount();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            pagingListInterface.onBindViewHolder(holder,position);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
            pagingListInterface.onBindViewHolder(holder,position,payloads);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return pagingListInterface.onCreateViewHolder(parent,viewType);
        }
        //下拉刷新调用
        @Override
        public void reloadData() {
            pagingListDataWrap.reloadData();
        }

        //还有更多数据时加载下一页，否则显示没有更多数据
        @Override
        public void loadMoreData() {
            // The data wrap decides whether another page remains; if none does, no request is sent
            // and the footer is switched to no-more-data instead.
            if(pagingListDataWrap.isHasMore()){
                pagingListDataWrap.loadMoreData();//上拉加载更多调用
            }else{
                pagingListViewWarp.updateListFootViewWithNoMoreData();
            }
        }

        @Override
        public ViewGroup getContainerView() {
            return pagingListInterface.getContainerView();
        }

        @Override
        public int getItemSpanCount() {
            return pagingListInterface.getItemSpanCount();
        }

        @Override
        public int getItemSpanCountFormItemType(int itemType){
            return pagingListInterface.getItemSpanCountFormItemType(itemType);
        }

        @Override
        public boolean isCanRefresh() {
            return pagingListInterface.isCanRefresh();
        }

        @Override
        public boolean isCanLoadMore() {
            return pagingListInterface.isCanLoadMore();
        }

        @Override
        public RecyclerView.Adapter getAdapter(){
           // Passes this implementation so the caller's adapter can route item count, view types
           // and binding back through the forwarding methods above.
           return pagingListInterface.getAdapter(this);
        }

        @Override
        public PagingRefreshHeader getPagingRefreshHeader() {
            return pagingListInterface.getPagingRefreshHeader();
        }
    }
    //PagingListDataInterface的接口实现类
    public class PagingListDataInterfaceImpl implements PagingListDataInterface {

        @Override
        public Map<String, String> getRequestBodyMap() {
            return pagingListInterface.getRequestBodyMap();
        }

        @Override
        public String getRequestServerUrl() {
            return pagingListInterface.getRequestServerUrl();
        }

        @Override
        public List getViewListData() {
           return pagingListInterface.getViewListData();
        }

        @Override
        public boolean isNeedPageParams() {
            return pagingListInterface.isNeedPageParams();
        }

        @Override
        public CommonResultBody<CommomResultList> getCommonResultBody(String responseContent) {
            return pagingListInterface.getCommonResultBody(responseContent);
        }

        @Override
        public void onNetError(boolean isLoadMore) {
            // If items are already shown, the list stays, the pull animation is closed and a toast
            // reports the failure. With no items, the whole container shows the error view. The
            // next three callbacks follow the same pattern, but the two response-failure callbacks
            // use the server-error view.
            if(getViewListData().size()>0){
                pagingListViewWarp.updateListHeadOrFootView(isLoadMore);
                ToastTools.showToast(mContext,"网络异常");
            }else{
                pagingListViewWarp.updateErrorView();
            }
            pagingListInterface.notifyLoadListEnd();
        }

        @Override
        public void onServerFail(boolean isLoadMore) {
            if(getViewListData().size()>0){
                pagingListViewWarp.updateListHeadOrFootView(isLoadMore);
                ToastTools.showToast(mContext,"服务器异常");
            }else{
                pagingListViewWarp.updateErrorView();
            }
            pagingListInterface.notifyLoadListEnd();
        }

        @Override
        public void onServerResponseFail(boolean isLoadMore) {
            if(getViewListData().size()>0){
                pagingListViewWarp.updateListHeadOrFootView(isLoadMore);
                ToastTools.showToast(mContext,"服务器数据异常");
            }else{
                pagingListViewWarp.updateServerErrorView();
            }
            pagingListInterface.notifyLoadListEnd();
        }

        @Override
        public void onServerResultFail(String message,boolean isLoadMore) {
            if(getViewListData().size()>0){
                pagingListViewWarp.updateListHeadOrFootView(isLoadMore);
                // The server's message is shown when it is non-empty; otherwise generic text is
                // used.
                ToastTools.showToast(mContext,TextUtils.isEmpty(message)?"数据异常":message);
            }else{
                pagingListViewWarp.updateServerErrorView();
            }
            pagingListInterface.notifyLoadListEnd();
        }

        @Override
        public void onResponseSuccess(CommonResultBody<CommomResultList> commonResultBody,boolean isLoadMore) {
            // The animation is closed here only if items existed before this response; the
            // branches below close it again where needed.
            if(getViewListData().size()>0){
                pagingListViewWarp.updateListHeadOrFootView(isLoadMore);
            }
            List list = commonResultBody.getData().getList();
            if(isNeedPageParams()){
                // Total pages is the total divided by the page size, rounded up. For example, a
                // total of 45 with page size 20 gives 2 with remainder 5, so 3 pages. The page
                // size must be non-zero, or the division throws ArithmeticException.
                int total = Utils.string2int(commonResultBody.getData().getTotal());
                int pageSize = pagingListDataWrap.getPageSize();
                int y=total%pageSize;
                int pageNo=total/pageSize;
                if(y!=0){
                    pageNo++;
                }
                pagingListDataWrap.setTotalPage(pageNo);
                int page = pagingListDataWrap.getPage();
                // Load-more appends the new items. An empty page, or a current page at or past the
                // total (page 3 of 3), switches the footer to no-more-data; otherwise the list is
                // redrawn and the footer closed.
                if(isLoadMore){
                    if(list!=null&&list.size()>0){
                        getViewListData().addAll(list);
                    }
                    if(list==null||list.size()==0||page>=pageNo){
                        pagingListViewWarp.updateListFootViewWithNoMoreData();
                    }else{
                        pagingListViewWarp.updatelistView();
                        pagingListViewWarp.updateListHeadOrFootView(true);
                    }
                }else{
                    // A refresh replaces the whole list, and an empty result shows the empty view
                    // instead of the list.
                    pagingListViewWarp.updateListHeadOrFootView(false);
                    getViewListData().clear();
                    if(list!=null&&list.size()>0){
                        getViewListData().addAll(list);
                        pagingListViewWarp.updatelistView();
                    }else{
                        pagingListViewWarp.updateEmptyView();
                    }
                }
            }else{
                // Without page parameters, every response replaces the whole list, even one that
                // arrives from a load-more.
                pagingListViewWarp.updateListHeadOrFootView(false);
                getViewListData().clear();
                if(list!=null&&list.size()>0){
                    getViewListData().addAll(list);
                    pagingListViewWarp.updatelistView();
                }else{
                    pagingListViewWarp.updateEmptyView();
                }
            }
            pagingListInterface.notifyLoadListEnd();
        }

        @Override
        public int getFirstPageNo() {
            return pagingListInterface.getFirstPageNo();
        }
    }

    public RecyclerView getRecyclerView(){
        return pagingListViewWarp.getRecyclerView();
    }

    public int getPageNo(){
        // Forwards the data wrap's current page number.
        return pagingListDataWrap.getPage();
    }

    public void reloadListData() {
        pagingListDataWrap.reloadData();
    }

    public void updateListView(){
        pagingListViewWarp.updatelistView();
    }

    public RecyclerView.Adapter getRecyclerViewAdapter(){
        return pagingListViewWarp.getAdapter();
    }
}
