/*
 * Single-method callback passing only the position of the clicked item.
 */
package com.zc.hubei_news.ui.subcribe_horn.listeners;

public interface OnClickMediaDetailListener {
    void onItemClickMediaDetail(int position);
}
