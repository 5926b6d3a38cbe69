/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.cache.ICacheManager: the cache kernel
 * used when a source is played with cacheWithPlay. Nothing is downloaded here; it only records
 * which sources were asked to be cached.
 */
package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;

import java.io.File;

public interface ICacheManager {

    void doCacheLogic(Context context, String url, File cachePath);

    boolean hadCached();

    void release();
}
