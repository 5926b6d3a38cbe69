/*
 * Gives callers one shared object that forwards integral shop screen launches to the
 * TJIntegralShopProvider found by ARouter. The holder class builds the instance on the first
 * getInstance call, and the constructor injects the provider once. Each launch method then
 * delegates to that provider and prints, rather than throws, any exception.
 */
package com.tj.tjbase.route.tjintegralshop.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjintegralshop.TJIntegralShopProvider;

/**
 * 积分商城服务
 */
public class TJIntegralShopProviderImplWrap {
    @Autowired(name = "/tjintegralshop/integralshop")
    TJIntegralShopProvider tjIntegralShopProvider;
    private TJIntegralShopProviderImplWrap(){
        // Injection runs only here, so a provider that is missing at first access stays null for
        // the object's lifetime.
        ARouter.getInstance().inject(this);
    }

    /**
     * 获取instance
     * @return
     */
    public static TJIntegralShopProviderImplWrap getInstance(){
        return TJIntegralShopProviderImplWrap.TJIntegralShopProviderImplWrapHolder.instance;
    }

    /**
     * 积分商店Home
     * @param context
     */
    public void launchIntegralShopHome(Context context){
        try {
            tjIntegralShopProvider.launchIntegralShopHomeActivity(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 用户订单列表
     * @param context
     */
    public void launchUserOrderActivity(Context context){
        try {
            tjIntegralShopProvider.launchUserOrderActivity(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private static final class TJIntegralShopProviderImplWrapHolder {
        private static final TJIntegralShopProviderImplWrap instance = new TJIntegralShopProviderImplWrap();
    }

}
