package com.zc.hubei_news.ui.special.listener;

/**
 * <p> 专题播放动画监听
 */
public interface OnSpecialAiAnimationListener {
    /**
     * 当播放动画时
     *
     * @param isEndScroll true-滚动结束，false-滚动开始
     */
    void onSpecialAIAnimation(boolean isEndScroll);
}
