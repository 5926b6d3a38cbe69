package com.tj.tjbase.route.tjjifeng;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 集沸
 */
public interface TJJiFengProvider extends IBaseProvider {
    /**
     * 集沸 详情页
     * @param context
     */
    void launchJiFengDetailActivity(Context context);
    /**
     * 集沸 列表页
     * @param context
     */
    void launchJiFengActivity(Context context);
    /***
     * 集沸
     * @param context
     */
    void launchJiFengShoppingMallActivity(Context context);
    /***
     * 集沸商城 商品详情
     * @param context
     */
    void launchJiFengShopDetailActivity(Context context,int goodsId);
    /***
     * 集沸商城 收货地址
     * @param context
     */
    void launchJiFengShopUserAddressActivity(Context context);
}
