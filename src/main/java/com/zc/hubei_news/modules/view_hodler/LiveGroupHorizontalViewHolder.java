/*
 * Shows a live-group section as a horizontal RecyclerView of content cards. The constructor sets
 * up the horizontal layout manager and the dp_10 spacing decoration once. setContent binds the
 * header, then creates a MultipleContentRecyclerAdapter on first use or swaps the list on the one
 * already attached. scrollBy lets callers shift the row.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjjifeng.view.utils.SpacesInnerItemDecoration;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.ShowChannelContent;
import com.zc.hubei_news.ui.news.MultipleContentRecyclerAdapter;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 直播加点播
 */
public class LiveGroupHorizontalViewHolder extends LiveGroupBaseViewHolder {


    @ViewInject(R.id.recyclerview)
    RecyclerView recyclerView;

    public LiveGroupHorizontalViewHolder(View itemView) {
        super(itemView);
        LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);

        // Added only in the constructor, because adding it in setContent would stack another
        // decoration on each bind.
        recyclerView.addItemDecoration(new SpacesInnerItemDecoration(itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_10)));
    }

    @Override
    public void setContent(ShowChannelContent content, Context context) {
        super.setContent(content, context);
        List<Content> showChannelContentList = content.getShowChannelContentList();

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Later binds only replace the list on the adapter already attached, so no new adapter is
        // made per bind; the list is passed on without a null check.
        if (!(adapter instanceof MultipleContentRecyclerAdapter)) {
            MultipleContentRecyclerAdapter multipleAdapter = new MultipleContentRecyclerAdapter(context, showChannelContentList, 0.40f, false);
            recyclerView.setAdapter(multipleAdapter);
        } else {
            ((MultipleContentRecyclerAdapter) adapter).setList(showChannelContentList);
        }
    }

    /**
     * Scrolls by distance pixels along the x axis only.
     */
    public void scrollBy(int distance) {
        recyclerView.scrollBy(distance, 0);
    }
}
