/*
 * Small video holder with a dislike overlay added through BPDislikeHelper. The helper attaches its
 * listeners to the same itemView once in the constructor, and the interface methods delegate bind
 * and hide to it.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.view.View;

import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.video.viewholder.VideoInNewsSinglePicViewHolder;

/**
 * ************************************************
 * 文  件: BPVideoSmallViewHolder
 * ************************************************
 */

class BPVideoSmallViewHolder extends VideoInNewsSinglePicViewHolder
        implements BPDislikeHolder {

    private final BPDislikeHelper dislikeHelper;

    BPVideoSmallViewHolder(View itemView) {
        super(itemView);
        dislikeHelper = new BPDislikeHelper(itemView);
    }

    /**
     * Delegates so that each bind also hides any overlay left open.
     */
    @Override
    public void bindDislike(Content data, BPNewsListAdapter.OnDislikeListener listener) {
        dislikeHelper.bind(data, listener);
    }

    @Override
    public void resetDislike() {
        dislikeHelper.hide();
    }
}
