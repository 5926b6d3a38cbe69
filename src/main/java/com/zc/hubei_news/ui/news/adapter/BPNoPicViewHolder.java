/*
 * No-picture news holder with a dislike overlay added through BPDislikeHelper. The helper is built
 * on the same itemView in the constructor and wires its listeners once, and the interface methods
 * delegate to it.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.view.View;

import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.modules.view_hodler.NoPicViewHolder;

/**
 * ************************************************
 * 文  件: BPNoPicViewHolder
 * 功  能: 新闻列表无图的样式
 * 特  点: 新闻列表无图的样式
 * ************************************************
 */

class BPNoPicViewHolder extends NoPicViewHolder
        implements BPDislikeHolder {

    /**
     * Built once per holder, together with the view it attaches to.
     */
    private final BPDislikeHelper dislikeHelper;

    BPNoPicViewHolder(View itemView) {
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
