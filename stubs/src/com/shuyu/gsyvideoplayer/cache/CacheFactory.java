/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.cache.CacheFactory: which cache kernel
 * cached playback uses. Each call makes a new one; null until the app sets a class.
 */
package com.shuyu.gsyvideoplayer.cache;

public class CacheFactory {

    private static Class<? extends ICacheManager> sCacheManager;

    public static void setCacheManager(Class<? extends ICacheManager> cacheManager) {
        sCacheManager = cacheManager;
    }

    public static ICacheManager getCacheManager() {
        if (sCacheManager == null) {
            return null;
        }
        try {
            return sCacheManager.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot create " + sCacheManager, e);
        }
    }
}
