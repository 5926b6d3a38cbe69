/*
 * Stand-in for StarrySky's com.lzx.starrysky.StarrySky: the entry to the audio player,
 * StarrySky.with(), one player for the app (see PlayerControl).
 */
package com.lzx.starrysky;

import com.lzx.starrysky.control.PlayerControl;

public class StarrySky {

    private static PlayerControl playerControl;

    public static synchronized PlayerControl with() {
        if (playerControl == null) {
            playerControl = new PlayerControl();
        }
        return playerControl;
    }
}
