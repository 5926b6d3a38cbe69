/*
 * Lazy singleton that receives the "/tjreport/tjreport" provider by ARouter injection in its
 * private constructor and forwards launchReportActivity to the provider's
 * launchIntegralShopHomeActivity with the same four arguments.
 */
package com.tj.tjbase.route.tjreport.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjreport.TJReportProvider;

public class TJReportProviderImplWrap {

    private TJReportProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    @Autowired(name = "/tjreport/tjreport")
    TJReportProvider tjReportProvider;

    public static TJReportProviderImplWrap getInstance(){
        return TJReportProviderImplWrapHolder.instance;
    }

    private static final class TJReportProviderImplWrapHolder{
        private static final TJReportProviderImplWrap instance=new TJReportProviderImplWrap();
    }



    public void launchReportActivity(Context context,String isComeFromVoteAdd,int groupModAppId,int jumpType) {
        try {
            // Any exception, including a NullPointerException when the route left the field null,
            // is printed and swallowed, so the call then does nothing.
            tjReportProvider.launchIntegralShopHomeActivity(context,isComeFromVoteAdd,groupModAppId,jumpType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
