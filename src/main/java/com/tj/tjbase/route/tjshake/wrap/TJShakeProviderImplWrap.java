/*
 * Lazily created singleton that forwards calls to the shake module's provider, which ARouter
 * injects from "/tjshake/tjshake" in the private constructor. Each of the three methods passes its
 * arguments through unchanged and catches any exception, printing its trace.
 */
package com.tj.tjbase.route.tjshake.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.http.CallbackInterface1;
import com.tj.tjbase.route.tjshake.TJShakeProvider;

public class TJShakeProviderImplWrap {

    private TJShakeProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    @Autowired(name = "/tjshake/tjshake")
    TJShakeProvider tjShakeProvider;

    public static TJShakeProviderImplWrap getInstance(){
        return TJshakeProviderImplWrapHolder.instance;
    }


    /**
     * Loaded on the first getInstance call, so injection happens then and only once.
     */
    private static final class TJshakeProviderImplWrapHolder{
        private static final TJShakeProviderImplWrap instance=new TJShakeProviderImplWrap();
    }


    public void launchShakeListActivity(Context context) {
        try {
            tjShakeProvider.launchShakeListActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void launchShakeDetialActivity(Context context, int id, int customAppId, int customPid, String DrawRaffleApiUrl, int position, int userId, int customAppUserId) {
        try {
            tjShakeProvider.launchShakeDetialActivity(context,id,customAppId,customPid,DrawRaffleApiUrl,position,userId,customAppUserId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns nothing itself; when tjShakeProvider is null the exception is swallowed here and
     * callbackInterface1 is never invoked, so a caller waiting on it gets no answer.
     */
    public void getDrawRaffleChance(Context context, int id, int customAppId, int customPid, CallbackInterface1 callbackInterface1){
        try {
            tjShakeProvider.getDrawRaffleChance(context,id,customAppId,customPid,callbackInterface1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
