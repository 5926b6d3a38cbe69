/*
 * Base holder for player rows. The adapter reference stays null until setRecyclerBaseAdapter is
 * called, because nothing here sets it.
 */
package com.zc.hubei_news.ui.video.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表中带播放器的条目的基类，持有所在的 adapter
 */
public class RecyclerItemBaseHolder extends RecyclerView.ViewHolder {
    private RecyclerView.Adapter recyclerBaseAdapter;

    public RecyclerItemBaseHolder(View itemView) {
        super(itemView);
    }

    public RecyclerView.Adapter getRecyclerBaseAdapter() {
        return recyclerBaseAdapter;
    }

    public void setRecyclerBaseAdapter(RecyclerView.Adapter recyclerBaseAdapter) {
        this.recyclerBaseAdapter = recyclerBaseAdapter;
    }
}
