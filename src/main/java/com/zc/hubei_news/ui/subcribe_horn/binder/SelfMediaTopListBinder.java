/*
 * Binds a search-result row that shows a horizontal strip of self-media channels. On each bind,
 * convert makes a new horizontal layout manager and a new adapter from the bean's list, and passes
 * the title given at construction to the adapter. Before that, a "更多" entry with id -1 is added to
 * the end of the list unless an entry with id -1 is already present. Because the list is changed
 * in place, binding the same bean again does not add a second entry.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.subcribe_horn.adapters.SelfMediaPersonAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.SearchSelfMediaPersonBean;

import java.util.ArrayList;
import java.util.List;

public class SelfMediaTopListBinder extends QuickItemBinder<SearchSelfMediaPersonBean> {
    /**
     * Set once in the constructor and passed to every adapter this binder creates.
     */
    private final String mTitle;

    public SelfMediaTopListBinder(String title) {

        mTitle = title;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;

    @Override
    public int getLayoutId() {
        return R.layout.tjmedia_search_self_media_top_list_layout;
    }

    @Override
    public void convert(BaseViewHolder holder, SearchSelfMediaPersonBean data) {
        if (data != null) {
            RecyclerView recyclerView = holder.getView(R.id.recyclerView);
            Context context = getContext();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            SearchSelfMediaPersonBean.DataBean bean = data.getData();
            // A null DataBean skips the adapter step, so the recycler keeps whatever adapter it
            // had before.
            if (bean != null) {
                List<MediaSubChannelBean> list = bean.getList();
                boolean isHaveMore = false;
                // A null list becomes an empty list, and in that case no "更多" entry is added.
                if (null == list) {
                    list = new ArrayList<>();
                } else {
                    MediaSubChannelBean item = new MediaSubChannelBean();
                    item.setName("更多");
                    item.setId(-1);
                    // Scans every entry for id -1. For example, 3 channels give 4 items on the
                    // first bind and still 4 on a later bind of the same bean.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getId() == -1) {
                            isHaveMore = true;
                        }
                    }
                    if (!isHaveMore) {
                        list.add(item);
                    }

                }
                SelfMediaPersonAdapter personAdapter = new SelfMediaPersonAdapter(context, mTitle, list);
                recyclerView.setAdapter(personAdapter);
            }
        }
    }


    public interface OnItemClickListener {
        void onClick();
    }
}
