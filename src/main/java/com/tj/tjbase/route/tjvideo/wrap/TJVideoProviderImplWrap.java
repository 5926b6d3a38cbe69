/*
 * Keeps one lazily created wrapper that forwards video launch calls to the service ARouter injects
 * for the video path. Each forwarding method catches any Exception and only prints it. That
 * includes the NullPointerException raised when no service was injected. The caller gets no sign
 * that a screen failed to open.
 */
package com.tj.tjbase.route.tjvideo.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.tjvideo.TJVideoProvider;

public class TJVideoProviderImplWrap {

    @Autowired(name = "/tjvideo/video")
    TJVideoProvider tjVideoProvider;

    private TJVideoProviderImplWrap() {
        // Runs once, when the holder creates the instance, and ARouter must already be
        // initialised. Nothing in this class injects again, so a null field stays null for the
        // singleton's life.
        ARouter.getInstance().inject(this);
    }

    public static TJVideoProviderImplWrap getInstance() {
        return TJVideoProviderImplWrapHolder.instance;
    }

    private static final class TJVideoProviderImplWrapHolder {
        /**
         * The JVM builds this on the first getInstance call, under class-initialisation locking,
         * so construction happens once even across threads.
         */
        private static final TJVideoProviderImplWrap instance = new TJVideoProviderImplWrap();
    }

    public void launchVideoVertical(Context context, BaseContent bean) {
        try {
            tjVideoProvider.launchVideoVerticalActivity(context, bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchTvVideoHomeActivity(Context context) {
        try {
            tjVideoProvider.launchTvVideoHomeActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchPlayGSYVideoActivity(Context context, String videoPath, String title, String videoCoverImagePath, int videoId, int playBackFrom) {
        try {
            tjVideoProvider.launchPlayGSYVideoActivity(context, videoPath, title, videoCoverImagePath, videoId, playBackFrom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
