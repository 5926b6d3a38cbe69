/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.cache.ICacheManager: the cache kernel
 * used when a source is played with cacheWithPlay: told of each cached source and released with
 * the player.
 */
package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;

import java.io.File;

public interface ICacheManager {

    void doCacheLogic(Context context, String url, File cachePath);

    void release();
}
