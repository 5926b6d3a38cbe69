/*
 * Completion callback passing success, the isZan flag and a count.
 */
package com.zc.hubei_news.ui.base;

public interface ZanStateCallback {
    void onComplete(boolean success, boolean isZan, int count);
}
