/*
 * Two no-argument callbacks, one for each "more" action: my subscriptions or media.
 */
package com.zc.hubei_news.ui.subcribe_horn.listeners;

public interface OnClickMediaMoreListener {

    void onItemClickMySubscribeMore();

    void onItemClickMediaMore();
}
