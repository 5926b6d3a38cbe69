/*
 * Big-picture news holder with a dislike overlay added through BPDislikeHelper. The helper is
 * built on the same itemView in the constructor, so its listeners are wired once per holder, and
 * the two interface methods simply delegate to it.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.view.View;

import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.modules.view_hodler.BigPicViewHolder;

/**
 * ************************************************
 * 文  件: BPBigPicViewHolder
 * 功  能: 新闻列表的ViewHolder
 * 特  点: 新闻列表的ViewHolder
 * ************************************************
 */

class BPBigPicViewHolder extends BigPicViewHolder
        implements BPDislikeHolder {

    /**
     * Owns the overlay's click wiring and the current item and listener.
     */
    private final BPDislikeHelper dislikeHelper;

    BPBigPicViewHolder(View itemView) {
        super(itemView);
        dislikeHelper = new BPDislikeHelper(itemView);
    }

    @Override
    public void bindDislike(Content data, BPNewsListAdapter.OnDislikeListener listener) {
        dislikeHelper.bind(data, listener);
    }

    @Override
    public void resetDislike() {
        dislikeHelper.hide();
    }
}
