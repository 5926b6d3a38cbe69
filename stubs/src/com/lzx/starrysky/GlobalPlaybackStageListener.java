/*
 * Stand-in for StarrySky's com.lzx.starrysky.GlobalPlaybackStageListener: the app-wide listener set
 * at install, told each stage change.
 */
package com.lzx.starrysky;

import com.lzx.starrysky.manager.PlaybackStage;

public interface GlobalPlaybackStageListener {

    void onPlaybackStageChange(PlaybackStage stage);
}
