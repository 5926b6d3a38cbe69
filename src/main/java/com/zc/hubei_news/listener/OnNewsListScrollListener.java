/*
 * Posts a NewsListScrollEvent on the default EventBus: true when the list starts moving and false
 * when it comes to rest, one event per transition.
 */
package com.zc.hubei_news.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.event.NewsListScrollEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 新闻列表scroll listener
 */
public class OnNewsListScrollListener extends RecyclerView.OnScrollListener {
    /**
     * This flag stops a DRAGGING-to-SETTLING change from posting a second true event.
     */
    private boolean isInAnimate = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if(newState != RecyclerView.SCROLL_STATE_IDLE && !isInAnimate) {
            isInAnimate = true;
            EventBus.getDefault().post(new NewsListScrollEvent(true));
        } else if(newState == RecyclerView.SCROLL_STATE_IDLE && isInAnimate) {
            isInAnimate = false;
            EventBus.getDefault().post(new NewsListScrollEvent(false));
        }
    }
}
