/*
 * Keeps one GSYVideoBaseManager per string key in a static map, so players under different keys
 * hold separate media players, and has every manager use an Exo2PlayerManager as its engine.
 * getCustomManager creates a manager on first use, so any static helper given an unseen key
 * registers a new one. Pause, resume and clear walk every registered manager's listener;
 * clearAllVideo also releases each media player and empties the map. SMALL_ID and FULLSCREEN_ID
 * are view ids generated once when the class loads.
 */
package com.tj.tjplayer.video.custom;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;

import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * 多播放器管理（Exo 内核）：每个 key 对应独立的播放管理器，固定使用 Exo2PlayerManager
 */
public class CustomExoManager extends GSYVideoBaseManager {

    public static final int SMALL_ID = View.generateViewId();

    public static final int FULLSCREEN_ID = View.generateViewId();

    /**
     * Read and written under the class lock in the synchronized methods; backFromWindowFull and
     * releaseAllVideos reach it only through getCustomManager, which takes the same lock.
     */
    private static final Map<String, CustomExoManager> sMap = new HashMap<>();

    public CustomExoManager() {
    }

    @Override
    protected IPlayerManager getPlayManager() {
        // Returns a new Exo2PlayerManager on each call rather than a shared one.
        return new Exo2PlayerManager();
    }

    public static synchronized CustomExoManager getCustomManager(String key) {
        CustomExoManager customManager = sMap.get(key);
        if (customManager == null) {
            customManager = new CustomExoManager();
            sMap.put(key, customManager);
        }
        return customManager;
    }

    /**
     * Returns the live map itself, not a copy, so changes made through it affect every static
     * helper here.
     */
    public static synchronized Map<String, CustomExoManager> instance() {
        return sMap;
    }

    public static boolean backFromWindowFull(Context context, String key) {
        // Looks up the manager with getCustomManager, so an unknown key creates and registers an
        // empty manager before the check.
        return backFromFullWindow(context, FULLSCREEN_ID, getCustomManager(key));
    }

    public static void releaseAllVideos(String key) {
        CustomExoManager customManager = getCustomManager(key);
        GSYMediaPlayerListener listener = customManager.listener();
        if (listener != null) {
            // The listener hears onCompletion before releaseMediaPlayer runs; unlike
            // clearAllVideo, the manager stays in the map afterwards.
            listener.onCompletion();
        }
        customManager.releaseMediaPlayer();
    }

    public static synchronized void onPauseAll() {
        for (CustomExoManager customManager : sMap.values()) {
            if (customManager.listener() != null) {
                customManager.listener().onVideoPause();
            }
        }
    }

    public static synchronized void onResumeAll() {
        for (CustomExoManager customManager : sMap.values()) {
            if (customManager.listener() != null) {
                customManager.listener().onVideoResume();
            }
        }
    }

    public static synchronized void clearAllVideo() {
        for (CustomExoManager customManager : sMap.values()) {
            if (customManager.listener() != null) {
                customManager.listener().onCompletion();
            }
            customManager.releaseMediaPlayer();
        }
        // Cleared after the loop, not during it, because removing from a HashMap while iterating
        // its values throws ConcurrentModificationException.
        sMap.clear();
    }

    public static boolean isFullState(Activity activity) {
        return isFullState(activity, FULLSCREEN_ID);
    }
}
