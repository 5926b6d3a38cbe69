/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.player.PlayerFactory: which kernel new
 * playback uses (ijk by default, or the class the app sets). Each call makes a new kernel.
 */
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    private static Class<? extends IPlayerManager> sPlayerManager;

    public static void setPlayManager(Class<? extends IPlayerManager> playManager) {
        sPlayerManager = playManager;
    }

    public static IPlayerManager getPlayManager() {
        if (sPlayerManager == null) {
            sPlayerManager = IjkPlayerManager.class;
        }
        try {
            return sPlayerManager.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot create " + sPlayerManager, e);
        }
    }
}
