/*
 * Big video holder with a dislike overlay added through BPDislikeHelper. The context given by the
 * adapter goes to the parent video holder, and the helper attaches its listeners to the same
 * itemView once per holder.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.content.Context;
import android.view.View;

import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.video.viewholder.VideoInNewsPlayerViewHolder;

/**
 * ************************************************
 * 文  件: BPVideoBigViewHolder
 * ************************************************
 */

class BPVideoBigViewHolder extends VideoInNewsPlayerViewHolder
        implements BPDislikeHolder {

    private final BPDislikeHelper dislikeHelper;

    BPVideoBigViewHolder(View itemView, Context context) {
        super(itemView, context);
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
