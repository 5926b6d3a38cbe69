/*
 * Stand-in for GSYVideoPlayer's exo2 module class tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager
 * (ExoPlayer's play-while-caching). Nothing is downloaded or kept: it takes the cache calls and
 * does nothing with them.
 */
package tv.danmaku.ijk.media.exo2;

import android.content.Context;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;

import java.io.File;

public class ExoPlayerCacheManager implements ICacheManager {

    @Override
    public void doCacheLogic(Context context, String url, File cachePath) {
    }

    @Override
    public void release() {
    }
}
