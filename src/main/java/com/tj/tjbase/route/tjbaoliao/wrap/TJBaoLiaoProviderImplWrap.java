/*
 * Keeps one lazily created wrapper that has ARouter inject its BaoLiao provider in the constructor
 * and forwards three launch calls to it, catching and printing any exception so callers never see
 * a failure.
 */
package com.tj.tjbase.route.tjbaoliao.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjbaoliao.TJBaoLiaoProvider;

public class TJBaoLiaoProviderImplWrap {

    private TJBaoLiaoProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    /**
     * Initialized on the first getInstance call, so construction and the single injection happen
     * once, guarded by JVM class initialization.
     */
    private static final class TJBaoLiaoProviderImplWrapHolder {
        private static final TJBaoLiaoProviderImplWrap instance = new TJBaoLiaoProviderImplWrap();
    }

    public static TJBaoLiaoProviderImplWrap getInstance() {
        return TJBaoLiaoProviderImplWrap.TJBaoLiaoProviderImplWrapHolder.instance;
    }

    @Autowired
    TJBaoLiaoProvider tjBaoLiaoProvider;

    public void launchBaoLiaoMainActivity(Context context) {
        try {
            tjBaoLiaoProvider.launchBaoLiaoActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void launchMineBaoLiaoActivity(Context context){
        try{
            tjBaoLiaoProvider.launchMineBaoLiaoActivity(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Arguments pass through unchanged; a null tjBaoLiaoProvider surfaces as a
     * NullPointerException that the catch prints.
     */
    public void launchBaoLiaoDetialActivity(Context context, int xbt_baoliao_id, String NInfoId){
        try{
            tjBaoLiaoProvider.launchBaoLiaoDetialActivity(context,xbt_baoliao_id,NInfoId);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
