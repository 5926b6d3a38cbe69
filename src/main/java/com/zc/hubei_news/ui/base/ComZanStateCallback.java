/*
 * Completion callback passing success, the isZan flag and an integer Number.
 */
package com.zc.hubei_news.ui.base;

public interface ComZanStateCallback {
    void onComplete(boolean success, boolean isZan, int Number);
}
