/*
 * Back-key callback; its boolean result is returned to whoever dispatches the key.
 */
package com.zc.hubei_news.ui.base;

/**
 * 类描述 ：点击返回键的回调接口
 */
public interface OnClickBackKeyListener {
    boolean onClickBackKey();
}
