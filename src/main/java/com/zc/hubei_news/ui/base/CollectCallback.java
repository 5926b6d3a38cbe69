/*
 * Callback with separate boolean results for onAdd and oncancel.
 */
package com.zc.hubei_news.ui.base;

/**
 * @ClassName CollectCallback
 */
public interface CollectCallback {
    void onAdd(boolean b);

    void oncancel(boolean b);
}
