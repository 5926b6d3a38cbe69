/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoManager: the shared video manager
 * that the standard players use, and the app-wide calls over it (pause, resume, release all, back
 * from fullscreen). State only, see GSYVideoBaseManager.
 */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class GSYVideoManager extends GSYVideoBaseManager {

    public static final String TAG = "GSYVideoManager";

    /** View ids of the fullscreen and small-window copies this manager's players open. */
    public static final int SMALL_ID = View.generateViewId();

    public static final int FULLSCREEN_ID = View.generateViewId();

    private static GSYVideoManager videoManager;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /** Back from fullscreen, if the activity shows one; true when it did. */
    public static boolean backFromWindowFull(Context context) {
        return backFromFullWindow(context, FULLSCREEN_ID, instance());
    }

    /** Stops the playback and returns its player to the normal state. */
    public static void releaseAllVideos() {
        if (instance().listener() != null) {
            instance().listener().onCompletion();
        }
        instance().releaseMediaPlayer();
    }

    public static void onPause() {
        if (instance().listener() != null) {
            instance().listener().onVideoPause();
        }
    }

    public static void onResume() {
        if (instance().listener() != null) {
            instance().listener().onVideoResume();
        }
    }

    public static void onResume(boolean seek) {
        if (instance().listener() != null) {
            instance().listener().onVideoResume(seek);
        }
    }

    public static boolean isFullState(Activity activity) {
        return isFullState(activity, FULLSCREEN_ID);
    }
}
