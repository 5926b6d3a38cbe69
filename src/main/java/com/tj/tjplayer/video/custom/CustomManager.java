/*
 * Keeps one GSYVideoBaseManager per string key in a static map, creating it on first lookup, so
 * players under different keys run separate media players at once. It does not override the engine
 * choice, and removeManager takes a single key out and releases its player. The bulk helpers
 * pause, resume, or complete and release every registered manager, and clearAllVideo then empties
 * the map. All map access in the class runs under the class lock, directly or through
 * getCustomManager.
 */
package com.tj.tjplayer.video.custom;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 多播放器管理：每个 key 对应独立的播放管理器，多个视频可同时播放
 */
public class CustomManager extends GSYVideoBaseManager {

    /**
     * Generated once when the class loads; each View.generateViewId call returns a new value, so
     * these differ from CustomExoManager's ids.
     */
    public static final int SMALL_ID = View.generateViewId();

    public static final int FULLSCREEN_ID = View.generateViewId();

    private static final Map<String, CustomManager> sMap = new HashMap<>();

    public CustomManager() {
    }

    /**
     * 取 key 对应的管理器，没有则新建
     */
    public static synchronized CustomManager getCustomManager(String key) {
        // An unseen key, including one just dropped by removeManager, gets a fresh manager.
        CustomManager customManager = sMap.get(key);
        if (customManager == null) {
            customManager = new CustomManager();
            sMap.put(key, customManager);
        }
        return customManager;
    }

    public static synchronized Map<String, CustomManager> instance() {
        return sMap;
    }

    /**
     * 释放并移除 key 对应的管理器
     */
    public static synchronized void removeManager(String key) {
        // For an unknown key remove returns null, so nothing is released and no manager is
        // created.
        CustomManager customManager = sMap.remove(key);
        if (customManager != null) {
            // Its listener is not sent onCompletion here, unlike in releaseAllVideos and
            // clearAllVideo.
            customManager.releaseMediaPlayer();
        }
    }

    /**
     * 退出全屏，返回是否处于全屏
     */
    public static boolean backFromWindowFull(Context context, String key) {
        // Goes through getCustomManager, so an unknown key registers a new manager before the
        // full-screen check.
        return backFromFullWindow(context, FULLSCREEN_ID, getCustomManager(key));
    }

    /**
     * 释放 key 对应的播放
     */
    public static void releaseAllVideos(String key) {
        CustomManager customManager = getCustomManager(key);
        GSYMediaPlayerListener listener = customManager.listener();
        if (listener != null) {
            // The manager stays registered after release, so the next getCustomManager call with
            // this key returns the same object.
            listener.onCompletion();
        }
        customManager.releaseMediaPlayer();
    }

    /**
     * 暂停所有播放
     */
    public static synchronized void onPauseAll() {
        for (CustomManager customManager : sMap.values()) {
            if (customManager.listener() != null) {
                customManager.listener().onVideoPause();
            }
        }
    }

    /**
     * 恢复所有播放
     */
    public static synchronized void onResumeAll() {
        for (CustomManager customManager : sMap.values()) {
            if (customManager.listener() != null) {
                customManager.listener().onVideoResume();
            }
        }
    }

    /**
     * 释放所有播放并清空管理器
     */
    public static synchronized void clearAllVideo() {
        for (CustomManager customManager : sMap.values()) {
            if (customManager.listener() != null) {
                customManager.listener().onCompletion();
            }
            customManager.releaseMediaPlayer();
        }
        // Emptied only after the loop, since removing entries while iterating the values would
        // throw ConcurrentModificationException.
        sMap.clear();
    }

    /**
     * 当前是否全屏
     */
    public static boolean isFullState(Activity activity) {
        return isFullState(activity, FULLSCREEN_ID);
    }
}
