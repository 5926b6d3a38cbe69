/*
 * Declares the BaoLiao operations other modules call through the shared provider type: the main
 * screen, a detail screen keyed by xbt_baoliao_id and NInfoId, and the Mine screen.
 */
package com.tj.tjbase.route.tjbaoliao;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

public interface TJBaoLiaoProvider  extends IBaseProvider {
    void launchBaoLiaoActivity(Context context);
    void launchBaoLiaoDetialActivity(Context context,int xbt_baoliao_id, String NInfoId);
    void launchMineBaoLiaoActivity(Context context);

}
