/*
 * Adds a four-argument onComplete; the inherited three-argument version defaults to doing nothing.
 */
package com.zc.hubei_news.ui.base;

public interface ShortVideoStateCallback extends ZanStateCallback {
    void onComplete(boolean success, boolean isZan, int comCount, int po);

    @Override
    default void onComplete(boolean success, boolean isZan, int count) {
    }
}
