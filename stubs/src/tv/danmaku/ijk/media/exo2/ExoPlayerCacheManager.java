/*
 * Stand-in for GSYVideoPlayer's exo2 module class tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager
 * (ExoPlayer's play-while-caching). Nothing is downloaded: it records the source asked for, and a
 * source counts as cached once it was asked for with a cache folder that exists.
 */
package tv.danmaku.ijk.media.exo2;

import android.content.Context;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;

import java.io.File;

public class ExoPlayerCacheManager implements ICacheManager {

    private String mUrl;
    private boolean mHadCached;

    @Override
    public void doCacheLogic(Context context, String url, File cachePath) {
        mUrl = url;
        mHadCached = cachePath != null && cachePath.isDirectory();
    }

    @Override
    public boolean hadCached() {
        return mHadCached;
    }

    @Override
    public void release() {
        mUrl = null;
        mHadCached = false;
    }
}
