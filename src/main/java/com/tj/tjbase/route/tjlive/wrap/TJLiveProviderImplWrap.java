/*
 * Opens the live screen through the TJLiveProvider that ARouter injects into a single lazily
 * created instance. launchLive passes its user id, channel UUID, TV name and status through
 * unchanged and prints any exception instead of rethrowing it.
 */
package com.tj.tjbase.route.tjlive.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjlive.TJLiveProvider;

/**
 * 直播服务
 */
public class TJLiveProviderImplWrap {
    @Autowired(name = "/tjlive/live")
    TJLiveProvider tjLiveProvider;
    private TJLiveProviderImplWrap(){
        ARouter.getInstance().inject(this);
    }

    /**
     * 获取instance
     * @return
     */
    public static TJLiveProviderImplWrap getInstance(){
        return TJLiveProviderImplWrapHolder.instance;
    }

    private static final class TJLiveProviderImplWrapHolder {
        private static final TJLiveProviderImplWrap instance = new TJLiveProviderImplWrap();
    }

    /**
     * 直播
     * @param context
     */
    public void launchLive(Context context, int userId, String channelUUID, String tvName, int status){
        try {
            // If injection found no provider, this throws NullPointerException, which the catch
            // below absorbs, so the caller sees no error.
            tjLiveProvider.launchLive(context, userId, channelUUID, tvName, status);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
