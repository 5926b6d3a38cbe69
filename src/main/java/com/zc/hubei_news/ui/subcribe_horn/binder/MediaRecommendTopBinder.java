/*
 * Renders the recommended media accounts as one horizontally scrolling row inside a multi-type
 * list. On each bind, convert sets a new horizontal layout manager, makes sure the bean's list
 * holds a more entry with id -1 (appending one if absent), and attaches a new
 * HomeMediaCategoryItemAdapter over that same list. Taps on accounts and on the more entry go to
 * the two listeners given to the constructor; a null listener means the tap is ignored.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.ui.subcribe_horn.adapters.HomeMediaCategoryItemAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaMoreListener;

import java.util.List;

/**
 * 顶部推荐的媒体号列表
 */
public class MediaRecommendTopBinder extends QuickItemBinder<MediaListDataBean> {
    /**
     * Reassigned on every convert call, so it refers only to the adapter of the latest bind.
     */
    private HomeMediaCategoryItemAdapter listAdapter;
    private OnClickMediaDetailListener mOnClickMediaDetailListener;
    private OnClickMediaMoreListener mOnClickMediaMoreListener;

    public MediaRecommendTopBinder(OnClickMediaDetailListener mOnClickMediaDetailListener, OnClickMediaMoreListener mOnClickMediaMoreListener) {
        this.mOnClickMediaDetailListener = mOnClickMediaDetailListener;
        this.mOnClickMediaMoreListener = mOnClickMediaMoreListener;
    }

    @Override
    public void convert(BaseViewHolder holder, MediaListDataBean bean) {
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A new horizontal manager is set on each bind, replacing whatever this holder had before.
        recyclerView.setLayoutManager(linearLayoutManager);
        // A null bean or an empty list sets no new adapter, so no more entry is added.
        if (bean != null) {
            List<MeidaListBean> list = bean.getList();
            if (list != null && list.size() > 0) {
                // "更多" 放在最后（id 为 -1），推荐的媒体号位置不变
                boolean isHaveMore = false;
                // Scanning for id -1 first keeps repeated binds of the same bean from adding a
                // second more entry, since the append changes the bean's own list.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId() == -1) {
                        isHaveMore = true;
                    }
                }
                if (!isHaveMore) {
                    MeidaListBean meidaListBean = new MeidaListBean();
                    meidaListBean.setName("更多");
                    meidaListBean.setId(-1);
                    list.add(meidaListBean);
                }
                recyclerView.setAdapter(listAdapter = new HomeMediaCategoryItemAdapter(App.getInstance(), list));
                listAdapter.setmOnItemClickListener(new HomeMediaCategoryItemAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        // The position indexes the same list the adapter shows, with the appended
                        // more entry included.
                        if (mOnClickMediaDetailListener != null)
                            mOnClickMediaDetailListener.onItemClickMediaDetail(position);
                    }

                    @Override
                    public void onClickMore(View view) {
                        if (mOnClickMediaMoreListener != null)
                            mOnClickMediaMoreListener.onItemClickMediaMore();
                    }
                });
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_media_top_recommend_sub_list;
    }
}
