/*
 * Contract the list adapter uses to bind and reset a dislike overlay on any holder without knowing
 * its concrete class.
 */
package com.zc.hubei_news.ui.news.adapter;

import com.zc.hubei_news.bean.Content;

/**
 * ************************************************
 * 文  件: BPDislikeHolder
 * ************************************************
 */

interface BPDislikeHolder {

    void bindDislike(Content data, BPNewsListAdapter.OnDislikeListener listener);

    void resetDislike();
}
