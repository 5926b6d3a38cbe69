/*
 * Releases a recycled news row's image: when the RecyclerView recycles a NewsHotViewHolder, the
 * Glide request on its photo view is cleared through the activity given at construction.
 */
package com.zc.hubei_news.ui.news.listeners;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.modules.view_hodler.NewsHotViewHolder;

public class NewsRecyclerListener implements RecyclerView.RecyclerListener{
    private FragmentActivity mContext;
    public NewsRecyclerListener(FragmentActivity context){
        mContext = context;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Other holder types pass through unchanged.
        if (holder instanceof NewsHotViewHolder){
            NewsHotViewHolder newsHotViewHolder = (NewsHotViewHolder)holder;
            GlideApp.with(mContext).clear(newsHotViewHolder.photoIV);
        }
    }
}
