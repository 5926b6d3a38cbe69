/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener: told
 * the playback progress (percent, buffered percent, position and duration in ms) while playing.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {

    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
