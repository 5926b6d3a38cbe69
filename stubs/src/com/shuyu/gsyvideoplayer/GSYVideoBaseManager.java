/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoBaseManager: one playback at a
 * time, shared by the player views that use this manager. It makes a kernel (PlayerFactory), loads
 * the source, and passes the kernel's events to the view that owns the playback (listener). The
 * kernels decode nothing; see tv.danmaku.ijk.media.player.AbstractMediaPlayer.
 */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public abstract class GSYVideoBaseManager implements GSYVideoViewBridge, IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnErrorListener {

    protected Context context;

    protected IPlayerManager playerManager;

    protected ICacheManager cacheManager;

    protected WeakReference<GSYMediaPlayerListener> listener;

    protected WeakReference<GSYMediaPlayerListener> lastListener;

    protected String playTag = "";

    protected int playPosition = -22;

    protected int bufferPoint;

    protected boolean needMute = false;

    public void initContext(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The kernel for the next playback. */
    protected IPlayerManager getPlayManager() {
        return PlayerFactory.getPlayManager();
    }

    @Override
    public void prepare(String url, Map<String, String> mapHeadData, boolean loop, float speed, boolean cache,
                        File cachePath, String overrideExtension) {
        // Here the old kernel is released and the new one prepared at once on the caller's thread,
        // while GSYVideoPlayer hands the prepare to the manager's own handler thread.
        releasePlayer();
        playerManager = getPlayManager();
        if (cache) {
            cacheManager = CacheFactory.getCacheManager();
            if (cacheManager != null) {
                cacheManager.doCacheLogic(context, url, cachePath);
            }
        }
        playerManager.initVideoPlayer(context, url, mapHeadData, loop, speed);
        playerManager.setNeedMute(needMute);
        IMediaPlayer mediaPlayer = playerManager.getMediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.prepareAsync();
    }

    private void releasePlayer() {
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
        if (cacheManager != null) {
            cacheManager.release();
            cacheManager = null;
        }
        bufferPoint = 0;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // The whole source counts as buffered as soon as it is prepared, and no other value is
        // ever set, unlike GSYVideoPlayer, whose manager also listens for the kernel's buffering
        // updates and takes the percentage from them.
        bufferPoint = 100;
        if (listener() != null) {
            listener().onPrepared();
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (listener() != null) {
            listener().onAutoCompletion();
        }
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        if (listener() != null) {
            listener().onSeekComplete();
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        if (listener() != null) {
            listener().onError(what, extra);
        }
        return true;
    }

    @Override
    public GSYMediaPlayerListener listener() {
        return listener == null ? null : listener.get();
    }

    @Override
    public GSYMediaPlayerListener lastListener() {
        return lastListener == null ? null : lastListener.get();
    }

    @Override
    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener == null ? null : new WeakReference<>(listener);
    }

    @Override
    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener == null ? null : new WeakReference<>(lastListener);
    }

    @Override
    public String getPlayTag() {
        return playTag;
    }

    @Override
    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    @Override
    public int getPlayPosition() {
        return playPosition;
    }

    @Override
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    @Override
    public IPlayerManager getPlayer() {
        return playerManager;
    }

    @Override
    public void releaseMediaPlayer() {
        releasePlayer();
    }

    @Override
    public void start() {
        if (playerManager != null) {
            playerManager.start();
        }
    }

    @Override
    public void stop() {
        if (playerManager != null) {
            playerManager.stop();
        }
    }

    @Override
    public void pause() {
        if (playerManager != null) {
            playerManager.pause();
        }
    }

    @Override
    public void seekTo(long time) {
        if (playerManager != null) {
            playerManager.seekTo(time);
        }
    }

    @Override
    public long getCurrentPosition() {
        return playerManager != null ? playerManager.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return playerManager != null ? playerManager.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return playerManager != null && playerManager.isPlaying();
    }

    @Override
    public int getBufferedPercentage() {
        return bufferPoint;
    }

    /** Nothing is decoded, so no video size is known. */
    @Override
    public int getCurrentVideoWidth() {
        return 0;
    }

    @Override
    public int getCurrentVideoHeight() {
        return 0;
    }

    @Override
    public void setSpeed(float speed, boolean soundTouch) {
        if (playerManager != null) {
            playerManager.setSpeed(speed, soundTouch);
        }
    }

    @Override
    public void setSpeedPlaying(float speed, boolean soundTouch) {
        if (playerManager != null) {
            playerManager.setSpeedPlaying(speed, soundTouch);
        }
    }

    public boolean isNeedMute() {
        return needMute;
    }

    /** Mute for this manager's playback, now and for later sources. */
    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (playerManager != null) {
            playerManager.setNeedMute(needMute);
        }
    }

    /**
     * Back from the fullscreen copy with the given id, if the activity shows one: the player that
     * opened it (the manager's last listener) takes the playback back. True when there was one.
     */
    protected static boolean backFromFullWindow(Context context, int fullId, GSYVideoViewBridge manager) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) {
            return false;
        }
        ViewGroup vp = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        View oldF = vp == null ? null : vp.findViewById(fullId);
        if (oldF == null) {
            return false;
        }
        if (manager.lastListener() != null) {
            manager.lastListener().onBackFullscreen();
        }
        return true;
    }

    /** Whether the activity shows a fullscreen copy with the given id. */
    protected static boolean isFullState(Activity activity, int fullId) {
        if (activity == null) {
            return false;
        }
        ViewGroup vp = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        return vp != null && vp.findViewById(fullId) != null;
    }
}
