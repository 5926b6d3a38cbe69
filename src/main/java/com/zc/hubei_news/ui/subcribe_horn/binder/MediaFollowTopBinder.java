/*
 * Binds the top "my subscriptions" row. It shows either a horizontal list of subscribed media or,
 * when that list is empty, a prompt to subscribe to more. Both click paths go to the two listeners
 * given to the constructor; either may be null, and clicks on that path then do nothing but
 * analytics. convert changes the bean's own list by inserting a synthetic "全部订阅" entry with id -1
 * at index 0. Positions passed to the detail listener therefore count that entry. A new layout
 * manager and a new adapter are created on every bind.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.ui.subcribe_horn.adapters.HomeMediaCategoryItemAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaMoreListener;

import java.util.List;

/**
 * 顶部我的订阅列表
 */
public class MediaFollowTopBinder extends QuickItemBinder<MediaListDataBean> {
    private HomeMediaCategoryItemAdapter listAdapter;
    private OnClickMediaDetailListener mOnClickMediaDetailListener;
    private OnClickMediaMoreListener mOnClickMediaMoreListener;

    public MediaFollowTopBinder(OnClickMediaDetailListener mOnClickMediaDetailListener, OnClickMediaMoreListener mOnClickMediaMoreListener) {
        this.mOnClickMediaDetailListener = mOnClickMediaDetailListener;
        this.mOnClickMediaMoreListener = mOnClickMediaMoreListener;
    }

    @Override
    public void convert(BaseViewHolder holder, MediaListDataBean bean) {

        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        RelativeLayout more = holder.getView(R.id.more);
        TextView tvToSubMore = holder.getView(R.id.tv_to_sub_more);
        // The prompt's listener is attached on every bind, including binds where the prompt is
        // then hidden.
        tvToSubMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickMediaMoreListener != null) {
                    mOnClickMediaMoreListener.onItemClickMediaMore();
                }


                ClickTracker.trackViewOnClick(v);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // With a null bean, visibilities stay as they were on the previous bind; only the layout
        // manager is replaced.
        if (bean != null) {
            List<MeidaListBean> list = bean.getList();
            if (list != null && list.size() > 0) {
                more.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                tvToSubMore.setVisibility(View.GONE);
                boolean isLocation = false;
                // Every entry is checked for id -1 so that rebinding the same bean never inserts a
                // second synthetic entry. Example: [A, B] becomes [all, A, B] on the first bind
                // and keeps three entries on later binds.
                for (int i = 0; i < list.size(); i++) {
                    MeidaListBean meidaListBean = list.get(i);
                    if (meidaListBean.getId() == -1) {
                        isLocation = true;
                    }
                }
                if (!isLocation) {
                    MeidaListBean meidaListAllBean = new MeidaListBean();
                    meidaListAllBean.setName("全部订阅");
                    meidaListAllBean.setId(-1);
                    // This adds to the list object returned by getList, so the bean itself
                    // changes. The list must support add at index 0; an unmodifiable list would
                    // throw here.
                    list.add(0, meidaListAllBean);
                }
                // The adapter is given the application instance as its context rather than the
                // binder's context.
                recyclerView.setAdapter(listAdapter = new HomeMediaCategoryItemAdapter(App.getInstance(), list));
                listAdapter.setmOnItemClickListener(new HomeMediaCategoryItemAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        // The position comes from HomeMediaCategoryItemAdapter unchanged. With the
                        // synthetic entry at index 0, the list's real entries start at 1.
                        if (mOnClickMediaDetailListener != null)
                            mOnClickMediaDetailListener.onItemClickMediaDetail(position);
                    }

                    @Override
                    public void onClickMore(View view) {
                        if (mOnClickMediaMoreListener != null)
                            mOnClickMediaMoreListener.onItemClickMediaMore();

                    }
                });
            } else {
                // An empty or null list swaps the row to the subscribe prompt, whose listener was
                // already set above.
                more.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                tvToSubMore.setVisibility(View.VISIBLE);
            }
        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.home_media_top_mysub_list;
    }
}
