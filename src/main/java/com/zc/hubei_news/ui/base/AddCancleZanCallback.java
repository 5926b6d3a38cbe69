/*
 * Callback that reports whether a like action succeeded, with the item's list position.
 */
package com.zc.hubei_news.ui.base;

public interface AddCancleZanCallback {
    /**
     * 点赞或者取消点赞回调
     * @param flag
     */
    void onComplete(boolean flag, int currentPosition);
}
