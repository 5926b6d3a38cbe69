/*
 * Callback that hands the clicked ContentBean itself to the listener, not its position.
 */
package com.zc.hubei_news.ui.subcribe_horn.listeners;

import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;

public interface OnClickMediaNewsDetailListener {
    void onItemClickMediaNewsDetail(ContentBean o);
}
