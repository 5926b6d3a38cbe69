package com.tj.tjbase.route.tjintegralshop;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 积分商城服务
 */
public interface TJIntegralShopProvider extends IBaseProvider {
    /**
     * 积分商店Home
     * @param context
     */
    void launchIntegralShopHomeActivity(Context context);
    /**
     * 用户订单列表
     * @param context
     */
    void launchUserOrderActivity(Context context);
}
