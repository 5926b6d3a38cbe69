/*
 * Holder-based singleton whose private constructor asks ARouter to inject the scan provider;
 * launcScanHome then forwards the context to launchScanActivity.
 */
package com.tj.tjbase.route.tjscan.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjscan.TJSacnProvider;

public class TJScanProviderImplWrap {

    private TJScanProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    @Autowired(name = "/tjscan/san")
    TJSacnProvider tjSacnProvider;

    public static TJScanProviderImplWrap getInstance(){
        return TJScanProviderImplWrapHolder.instance;
    }

    private static final class TJScanProviderImplWrapHolder{
        private static final TJScanProviderImplWrap instance=new TJScanProviderImplWrap();
    }



    public void launcScanHome(Context context) {
        try {
            // If injection left the field null, the NullPointerException is caught below and the
            // call only prints a trace.
            tjSacnProvider.launchScanActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
