/*
 * Ad lookup callback: onSuccess delivers an Ad with a method string, and onFinish signals
 * completion.
 */
package com.tj.tjbase.route.tjad.wrap;

import com.zc.hubei_news.bean.Ad;

public interface ICallBack {
    void onSuccess(final String method, final Ad ad);

    void onFinish();
}
