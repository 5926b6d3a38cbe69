/*
 * Turns RecyclerView scroll state changes into a single start/end pair of animation callbacks. The
 * isInAnimate flag makes sure a drag followed by settling fires the start only once. The end fires
 * only on the return to idle. onSpecialAIAnimation is empty here, so a subclass must override it
 * to act.
 */
package com.zc.hubei_news.ui.special.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * <p> 专题内容滚动监听（管理动画播放状态）
 */
public class OnSpecialContentScrollListener extends RecyclerView.OnScrollListener implements OnSpecialAiAnimationListener {

    private boolean isInAnimate = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE && !isInAnimate) {
            isInAnimate = true;
            onSpecialAIAnimation(false);
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE && isInAnimate) {
            isInAnimate = false;
            onSpecialAIAnimation(true);
        }
    }

    @Override
    public void onSpecialAIAnimation(boolean isEndScroll) {
    }
}
