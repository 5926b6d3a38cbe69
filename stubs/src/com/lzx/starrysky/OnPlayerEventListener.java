/*
 * Stand-in for StarrySky's com.lzx.starrysky.OnPlayerEventListener: told each stage change.
 */
package com.lzx.starrysky;

import com.lzx.starrysky.manager.PlaybackStage;

public interface OnPlayerEventListener {

    void onPlaybackStageChange(PlaybackStage stage);
}
