/*
 * Lazy singleton around the routed ad provider. The holder class creates the instance on the first
 * getInstance call, the constructor asks ARouter to inject tjAdProvider, and getAdInfo forwards to
 * it. The provider is resolved only once, so ARouter must be initialised before the first
 * getInstance.
 */
package com.tj.tjbase.route.tjad.wrap;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjad.TJAdProvider;

public class TJAdProviderImplWrap {

    @Autowired
    TJAdProvider tjAdProvider;

    private TJAdProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJAdProviderImplWrap getInstance() {
        return TJAdProviderImplWrapHolder.instance;
    }

    /**
     * Class initialisation of this holder runs once, on first access, so the wrapper and its
     * injection are created lazily.
     */
    private static final class TJAdProviderImplWrapHolder {
        private static final TJAdProviderImplWrap instance = new TJAdProviderImplWrap();
    }

    /**
     * Any exception, including a missing provider, is printed and callBack is then finished.
     */
    public void getAdInfo(final int sign, final ICallBack callBack) {
        try {
            tjAdProvider.getAdInfo(sign, callBack);
        } catch (Exception e) {
            e.printStackTrace();
            // A null callBack simply gets no onFinish call.
            if (callBack != null) {
                callBack.onFinish();
            }
        }
    }

}
