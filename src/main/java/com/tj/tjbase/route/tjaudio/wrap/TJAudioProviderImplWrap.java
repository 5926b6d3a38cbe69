/*
 * Holds one lazily built wrapper whose constructor has ARouter inject the audio provider, then
 * forwards each launch call to it. Every call swallows any exception, so a missing provider or a
 * failing launch only prints a stack trace and the caller gets no signal.
 */
package com.tj.tjbase.route.tjaudio.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.tjaudio.TJAudioProvider;

public class TJAudioProviderImplWrap {
    private TJAudioProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    /**
     * The holder class is initialized on the first getInstance call, so the instance and its
     * single injection are created lazily and at most once, under the JVM's class-initialization
     * locking.
     */
    private static final class TJAudioProviderImplWrapHolder {
        private static final TJAudioProviderImplWrap instance = new TJAudioProviderImplWrap();
    }

    public static TJAudioProviderImplWrap getInstance() {
        return TJAudioProviderImplWrap.TJAudioProviderImplWrapHolder.instance;
    }

    /**
     * Set only by the injection in the constructor; if it ends up null, every launch below throws
     * NullPointerException, which its catch prints.
     */
    @Autowired
    TJAudioProvider tjAudioProvider;

    public void launchAudioDetail(Context context, int audioId,int channelId, int integral) {
        try {
            tjAudioProvider.launchAudioDetailActivity(context, audioId, channelId, integral);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void launchAudioStandDetail(Context context, BaseContent baseContent) {
        try {
            tjAudioProvider.launchAudioStandDetailActivity(context, baseContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchAudioHomeActivity(Context context) {
        try {
            tjAudioProvider.launchAudioHomeActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
