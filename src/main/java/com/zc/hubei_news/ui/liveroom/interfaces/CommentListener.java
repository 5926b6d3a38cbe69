/*
 * Callback for a live-room comment, given the anonymity flag as an int.
 */
package com.zc.hubei_news.ui.liveroom.interfaces;

/**
 * 直播间评论（isAnonymity 是否匿名）
 */
public interface CommentListener {
    void commentListener(int isAnonymity);
}
