/*
 * Routed ad-module contract: fetch the ad for a sign value and report through ICallBack.
 */
package com.tj.tjbase.route.tjad;

import com.tj.tjbase.route.IBaseProvider;
import com.tj.tjbase.route.tjad.wrap.ICallBack;

/**
 * 广告
 */
public interface TJAdProvider extends IBaseProvider {
    void getAdInfo(final int sign, final ICallBack callBack);
}
