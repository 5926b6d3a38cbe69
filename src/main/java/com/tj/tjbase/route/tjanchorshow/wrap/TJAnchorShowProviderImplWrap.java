/*
 * Gives callers one lazily created object that forwards anchor-show launch requests to the
 * provider ARouter injects from the "/tjAnchorShow/anchorShow" route. The constructor resolves
 * that provider once. Each method then delegates a single call, catching any Exception and
 * printing its stack trace, so a failing or absent provider does not throw at the caller.
 */
package com.tj.tjbase.route.tjanchorshow.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjanchorshow.TJAnchorShowProvider;

public class TJAnchorShowProviderImplWrap {

    /**
     * JVM class initialization runs the private constructor exactly once, on the first getInstance
     * call, even when several threads call it at the same time.
     */
    private static final class TJAnchorShowProviderImplWrapHolder {
        private static final TJAnchorShowProviderImplWrap instance = new TJAnchorShowProviderImplWrap();
    }

    public static TJAnchorShowProviderImplWrap getInstance() {
        return TJAnchorShowProviderImplWrapHolder.instance;
    }

    /**
     * Only the inject call in the constructor fills this field; if it stays null, every delegation
     * throws a NullPointerException that its catch block absorbs.
     */
    @Autowired(name = "/tjAnchorShow/anchorShow")
    TJAnchorShowProvider tjAnchorShowProvider;

    private TJAnchorShowProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public void launcAnchorShowPushHome(Context context) {
        try {
            tjAnchorShowProvider.launchAnchorShowPushActivity(context);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    public void launcAnchorPullDetailActivity(Context context, int id) {
        try {
            tjAnchorShowProvider.launchAnchorPullDetailActivity(context, id);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    public void launchAnchorPullHomeActivity(Context context) {
        try {
            tjAnchorShowProvider.launchAnchorPullHomeActivity(context);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

    }

    public void launchAnchorLiveActivity(Context context) {
        try {
            tjAnchorShowProvider.launchAnchorLiveActivity(context);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

}
