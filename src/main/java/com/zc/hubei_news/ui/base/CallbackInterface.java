/*
 * Callback that reports only whether an operation succeeded.
 */
package com.zc.hubei_news.ui.base;

/**
 * 功能: 封装成回调
 */
public interface CallbackInterface {
    public void onComplete(boolean isOk);
}
