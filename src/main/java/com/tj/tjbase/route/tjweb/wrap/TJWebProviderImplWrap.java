/*
 * Keeps one lazily created wrapper around the web service that ARouter injects for the web path,
 * and forwards each launch to the matching service method. Every method catches any Exception and
 * only prints it, so a missing service or a failing launch never reaches the caller.
 */
package com.tj.tjbase.route.tjweb.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjweb.TJWebProvider;

public class TJWebProviderImplWrap {

    @Autowired(name = "/tjweb/web")
    TJWebProvider tjWebProvider;

    private TJWebProviderImplWrap() {
        // Injection happens only here, when the holder first builds the instance; if no service is
        // registered by then, every later call fails and is swallowed.
        ARouter.getInstance().inject(this);
    }

    public static TJWebProviderImplWrap getInstance() {
        return TJWebProviderImplWrapSingle.instance;
    }

    private static final class TJWebProviderImplWrapSingle {
        private static final TJWebProviderImplWrap instance = new TJWebProviderImplWrap();

    }

    public void launchWeb(Context context, String url) {
        try {
            tjWebProvider.launchWebActivity(context, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * requestCode is passed on unchanged; a failure is only printed, so the caller learns nothing
     * from this method.
     */
    public void launchWebForResult(Context context, String url, int requestCode) {
        try {
            tjWebProvider.launchWebActivityForResult(context, url, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchWebBox(Context context, String url, String nickName) {
        try {
            tjWebProvider.launchWebBoxActivity(context, url, nickName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchWebLinkActivity(Context context, int linkId, int linkType, int linkPosition) {
        try {
            tjWebProvider.launchWebLinkActivity(context, linkId, linkType, linkPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
