/*
 * Completion callback giving a success flag plus one integer, mANumber.
 */
package com.zc.hubei_news.ui.base;

/**
 * 功能 : 封装成回调
 */
public interface CallbackInterface1 {
    public void onComplete(boolean isOk,int mANumber);
}
