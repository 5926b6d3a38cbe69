/*
 * Shows a horizontally scrolling row of recommended media channels for one content item and opens
 * a channel's detail screen when a card is tapped. setContent stores the context and content, then
 * initRecommend copies the content's MediaSubChannelBean list into a list the holder keeps. It
 * then builds a fresh binder adapter and horizontal layout manager on the RecyclerView. A null
 * channel list empties the held list instead, and any existing adapter is handed that empty list.
 * Taps reach the adapter's item click listener, and the listener interface method opens the same
 * detail screen by id.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaHomeSubRecomGridBinder;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;

import java.util.ArrayList;
import java.util.List;

public class FollowViewHolder extends RecyclerView.ViewHolder implements OnClickMediaDetailListener {
    private Context context;
    private BaseBinderAdapter gridAdapter;
    /**
     * List owned by the holder and handed to the adapter; it is cleared and refilled on each bind
     * rather than replaced.
     */
    private List<Object> mDataRecommed = new ArrayList<>();
    private Content content;
    private RecyclerView refresh;

    public FollowViewHolder(@NonNull View itemView) {
        super(itemView);
        refresh = itemView.findViewById(R.id.refresh);
    }

    /**
     * The context must be stored before initData runs, because the layout manager and the click
     * handler both use it.
     */
    public void setContent(Content data, Context context) {
        this.context = context;
        this.content = data;
        initData();
    }

    public void initData() {
        initRecommend();
    }

    public void initRecommend() {
        refresh.setVisibility(View.VISIBLE);
        // When the list is null the previous items are cleared, so the row shows nothing.
        if (content.getMediaSubChannelBeanList() != null) {
            mDataRecommed.clear();
            mDataRecommed.addAll(content.getMediaSubChannelBeanList());
            // A new adapter and layout manager are created on each bind that has data, so whatever
            // adapter the RecyclerView held from an earlier bind is replaced.
            gridAdapter = new BaseBinderAdapter();
            gridAdapter.addItemBinder(MediaSubChannelBean.class, new MediaHomeSubRecomGridBinder());
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            refresh.setLayoutManager(layoutManager);
            refresh.setAdapter(gridAdapter);
            gridAdapter.setList(mDataRecommed);
            gridAdapter.notifyDataSetChanged();
            gridAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (gridAdapter != null) {
                        // The item is cast to MediaSubChannelBean, the one class registered on the
                        // adapter; its id selects the detail screen, and a null item opens
                        // nothing.
                        MediaSubChannelBean bean = (MediaSubChannelBean)gridAdapter.getItem(position);
                        if (bean != null) {
                            OpenHandler.openMediaDetail(context,bean.getId());
                        }

                    }
                }
            });
        } else {
            mDataRecommed.clear();
            if (gridAdapter != null) {
                gridAdapter.setList(mDataRecommed);
            }
        }
    }

    @Override
    public void onItemClickMediaDetail(int id) {
        OpenHandler.openMediaDetail(context,id);
    }
}
