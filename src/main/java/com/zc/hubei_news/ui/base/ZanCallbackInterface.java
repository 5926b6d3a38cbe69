/*
 * Completion callback giving a success flag and praiseNumber.
 */
package com.zc.hubei_news.ui.base;

/**
 * 功能 : 封装成回调
 */
public interface ZanCallbackInterface {
    public void onComplete(boolean isOk, int praiseNumber);
}
