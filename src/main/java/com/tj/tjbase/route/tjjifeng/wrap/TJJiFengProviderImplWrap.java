/*
 * Forwards jifeng screen launches to the TJJiFengProvider that ARouter injects into a single
 * shared instance. getInstance loads the holder class, whose static initializer runs the private
 * constructor and its injection once. Every launch method calls the provider inside a try block,
 * so a null provider or a failure inside the provider is printed and ignored, not thrown to the
 * caller.
 */
package com.tj.tjbase.route.tjjifeng.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjjifeng.TJJiFengProvider;

/**
 * 集沸的跳转
 */
public class TJJiFengProviderImplWrap {
    @Autowired(name = "/tjjifeng/integral")
    TJJiFengProvider tjJiFengProvider;
    private TJJiFengProviderImplWrap(){
        // Must run before any launch method, and since nothing else assigns the field, a failed
        // lookup here is never retried.
        ARouter.getInstance().inject(this);
    }

    public static TJJiFengProviderImplWrap getInstance(){
        // The holder is loaded, and the instance built, only on the first call here; class
        // initialization guarantees it is built once even under concurrent first calls.
        return TJshakeProviderImplWrapHolder.instance;
    }

    /**
     * 跳转集沸 列表
     * @param context
     */
    public void launchJiFengListActivity(Context context){
        try {
            // The list launch maps to the provider's launchJiFengActivity, not to a method with
            // List in its name.
            tjJiFengProvider.launchJiFengActivity(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 跳转集沸 详情
     * @param context
     */
    public void launchJiFengDetailActivity(Context context){
        try {
            tjJiFengProvider.launchJiFengDetailActivity(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 跳转集沸 积分商城
     * @param context
     */
    public void launchJiFengShoppingMallActivity(Context context){
        try {
            tjJiFengProvider.launchJiFengShoppingMallActivity(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 跳转集沸 积分商城 商品详情
     * @param context
     * @param goodsId
     */
    public void launchJiFengShopDetailActivity(Context context,int goodsId){
        try {
            tjJiFengProvider.launchJiFengShopDetailActivity(context,goodsId);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 跳转集沸 积分商城 收货地址
     * @param context
     */
    public void launchJiFengShopUserAddressActivity(Context context){
        try {
            tjJiFengProvider.launchJiFengShopUserAddressActivity(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private static final class TJshakeProviderImplWrapHolder {
        private static final TJJiFengProviderImplWrap instance = new TJJiFengProviderImplWrap();
    }
}
