/*
 * Completion callback with success, isZan, Number and a fourth int, po.
 */
package com.zc.hubei_news.ui.base;

public interface ShortVideoComZanStateCallback {
    void onComplete(boolean success, boolean isZan, int Number, int po);
}
