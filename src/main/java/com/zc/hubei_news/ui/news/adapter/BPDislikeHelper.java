/*
 * Adds a dislike overlay to one news item view. A long press shows layout_dislike, its close
 * button hides it, and its dislike text passes the bound Content to the listener. All listeners
 * are attached once in the constructor, while bind swaps in the item and listener for each new
 * binding and hides the overlay. The item view must contain layout_dislike, tv_news_unlike and
 * iv_news_unlike_close, while layout_content is optional.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.view.View;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;

/**
 * ************************************************
 * 文  件: BPDislikeHelper
 * ************************************************
 */

class BPDislikeHelper {

    private final View itemView;
    private final View dislikeLayout;
    /**
     * Set by bind; null until the first bind.
     */
    private Content content;
    private BPNewsListAdapter.OnDislikeListener listener;

    BPDislikeHelper(View itemView) {
        this.itemView = itemView;
        this.dislikeLayout = itemView.findViewById(R.id.layout_dislike);
        View layoutContent = itemView.findViewById(R.id.layout_content);

        TextView tvNewsUnlike = dislikeLayout.findViewById(R.id.tv_news_unlike);
        View ivNewsUnlikeClose = dislikeLayout.findViewById(R.id.iv_news_unlike_close);
        // The click reads content and listener when it fires, so it always uses the latest bind. A
        // null listener means the click is only tracked.
        tvNewsUnlike.setOnClickListener(view -> {
            if (listener != null) {
                listener.onDislike(content);
            }
            ClickTracker.trackViewOnClick(view);
        });
        ivNewsUnlikeClose.setOnClickListener(view -> {
            hide();
            ClickTracker.trackViewOnClick(view);
        });
        // Returning true consumes the long press so no further long-click handling runs.
        itemView.setOnLongClickListener(view -> {
            dislikeLayout.setVisibility(View.VISIBLE);
            return true;
        });
        // The forwarding below is only set up when the layout has a layout_content view.
        if (layoutContent != null) {
            //保证子view的点击或长按能响应到item
            layoutContent.setOnClickListener(v -> {
                itemView.performClick();
                ClickTracker.trackViewOnClick(v);
            });
            // Forwarding the long press lets the overlay open even when the touch lands on
            // layout_content, which would otherwise take the event itself.
            layoutContent.setOnLongClickListener(v -> itemView.performLongClick());
        }
    }


    void bind(Content data, BPNewsListAdapter.OnDislikeListener listener) {
        this.content = data;
        this.listener = listener;
        // Hiding on bind keeps an overlay opened on a previous item from showing on the new one.
        hide();
    }

    void hide() {
        dislikeLayout.setVisibility(View.GONE);
    }
}
