/*
 * Loads one page of list data into a RecyclerView and sets the refresh and load-more state of a
 * SmartRefreshLayout or SmartRefreshView. On the first page, the list mDatas is replaced and the
 * "no more data" flag is reset. On later pages it is appended to, and an empty later page marks
 * the end of the data. showEmptyView switches between an empty placeholder and the list, and the
 * finish helpers close any refresh or load-more indicator that is still running.
 */
package com.zc.hubei_news.hepler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mvp.library.base.MvpBaseView;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.listener.EmptyViewClickListener;
import com.zc.hubei_news.utils.NetworkUtils;

import java.util.Collection;
import java.util.List;

public class SmartRefreshHelp {

    /**
     * 列表数据填充
     * @param myActivity
     * @param refreshLayout
     * @param page 分页信息
     * @param adapter RecyclerView.Adapter
     * @param data  json数据
     */
    public static void mvpShowListData(MvpBaseView myActivity, RefreshLayout refreshLayout, Page page, RecyclerView.Adapter adapter, List data, List mDatas){

        if (page.isFirstPage()){     //是第一页
            // A previous run may have marked "no more data". Without this reset, pulling up after
            // a fresh first page would stay disabled.
            refreshLayout.setNoMoreData(false);     //恢复上拉状态
            if (data==null||data.size()==0){ //内容为空
                // The old rows are cleared even when the new page is empty, so the stale list
                // disappears while ShowNoData is displayed.
                mDatas.clear();
                if(myActivity!=null){
                    myActivity.ShowNoData();
                }
            }else {        //内容不为空
                if(myActivity!=null){
                    myActivity.hideLoading();
                }
                mDatas.clear();
                mDatas.addAll(data);
            }
        }else {     //不是第一页
            if (data==null|| data.size()==0){      //没有更多了
               // An empty later page leaves mDatas unchanged and only marks the end. A null data
               // list is treated as empty in this method and in the two other data methods.
               refreshLayout.finishLoadMoreWithNoMoreData();
            }else {     //内容不为空
                mDatas.addAll(data);
            }
        }
        adapter.notifyDataSetChanged();

    }



    /**
     * 关闭刷新与加载
     * @param dialog
     * @param refreshLayout
     */
    public static void finishRefreshAndLoading(MvpBaseView dialog, SmartRefreshLayout refreshLayout){
        if(dialog!=null){
            dialog.hideLoading();
        }
        // Goes through the SmartRefreshLayout overload, which ignores a null layout.
        finishRefresh(refreshLayout);
    }

    /**
     * 关闭刷新与加载
     * @param refreshLayout
     */
    public static void finishRefresh( SmartRefreshLayout refreshLayout){

        if (refreshLayout!=null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 列表数据填充 没有头部
     * @param refreshLayout
     * @param page 分页信息
     * @param adapter RecyclerView.Adapter
     * @param data  json数据
     */
    public static void noHeaderShowData(RefreshLayout refreshLayout, Page page, RecyclerView.Adapter adapter, List data, List mDatas){
        boolean dataNull =  data == null || data.isEmpty();
        if (page.isFirstPage()){     //是第一页
            refreshLayout.setNoMoreData(false);     //恢复上拉状态
            mDatas.clear();
            if (!dataNull){        //内容不为空
                mDatas.addAll(data);
            }
            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
        }else {     //不是第一页
            // On an empty later page the adapter is not notified, because mDatas has not changed.
            if (dataNull){      //没有更多了
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else {     //内容不为空
                mDatas.addAll(data);
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * 显示空布局
     */
    public static void showEmptyView(SmartRefreshLayout refreshLayout, RecyclerView recyclerView, View emptyView, Collection list, EmptyViewClickListener mClickListener) {
        if (refreshLayout != null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

        if (list!=null&&list.size()==0){
            if (emptyView != null&& recyclerView != null){
                TextView title = (TextView) emptyView.findViewById(R.id.tv_empty_title);
                ImageView img = (ImageView) emptyView.findViewById(R.id.tv_empty_imge);
                emptyView.setVisibility(View.VISIBLE);
                // The click listener is replaced on each call. The external listener runs first,
                // then ClickTracker records the click even when mClickListener is null.
                emptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null) {
                            mClickListener.onViewClick(v);
                        }
                        ClickTracker.trackViewOnClick(v);
                    }
                });
                // Connectivity is checked at the moment of each call to choose the message. With a
                // connection it shows the no-data text and icon, and without one it shows the
                // network-error text and icon.
                if (NetworkUtils.isConnected(App.getInstance())) {
                    if (title != null && img != null) {
                        title.setText("暂无数据");
                        img.setImageResource(R.drawable.icon_no_data);
                    }
                } else {
                    if (title != null && img != null) {
                        title.setText("网络异常");
                        img.setImageResource(R.drawable.icon_no_net);
                    }
                }
                recyclerView.setVisibility(View.GONE);
            }
        }else {
            if (emptyView != null&& recyclerView != null){
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * 列表数据填充
     * @param refreshLayout
     * @param page 分页信息
     * @param adapter RecyclerView.Adapter
     * @param data  json数据
     */
    public static void showListData(SmartRefreshView refreshLayout, Page page, RecyclerView.Adapter adapter, List data, List mDatas){


        boolean ifDataNull = data == null|| data.isEmpty();

        if (page.isFirstPage()){     //是第一页

            // SmartRefreshView wraps a SmartRefreshLayout. The "no more data" flag is reset on the
            // inner layout directly.
            refreshLayout.getSmartRefreshLayout().setNoMoreData(false);     //恢复上拉状态

            mDatas.clear();
            if (!ifDataNull){        //内容不为空

                mDatas.addAll(data);
            }
            // The adapter is notified before the no-data or loaded state is shown, so an empty
            // first page clears the old rows first.
            adapter.notifyDataSetChanged();

            if (ifDataNull){
                refreshLayout.showNoData();
            }
            else{
                refreshLayout.hideLoading();
            }

            refreshLayout.finishRefresh();

        }else {     //不是第一页
            if (ifDataNull){      //没有更多了
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else {     //内容不为空
                mDatas.addAll(data);
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Overload for SmartRefreshView. It also hides the loading state and does nothing when passed
     * null.
     */
    public static void finishRefresh(SmartRefreshView myActivity) {

        if (myActivity!=null){
            myActivity.hideLoading();
            myActivity.finishRefresh();
            myActivity.finishLoadMore();
        }
    }
}
