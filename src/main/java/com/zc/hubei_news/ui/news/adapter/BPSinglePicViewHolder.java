/*
 * Single-picture news holder with a dislike overlay added through BPDislikeHelper. The helper
 * wires its listeners once in the constructor, and the interface methods delegate bind and hide to
 * it.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.view.View;

import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.modules.view_hodler.SinglePicViewHolder;

class BPSinglePicViewHolder extends SinglePicViewHolder
        implements BPDislikeHolder {

    private final BPDislikeHelper dislikeHelper;

    BPSinglePicViewHolder(View itemView) {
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
