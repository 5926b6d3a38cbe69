/*
 * Turns the player's many start and stop callbacks into one paired report. Every prepare or resume
 * event funnels into videoPlay, and every stop, completion or error funnels into videoOut. The
 * playing flag makes each pair fire once, so repeated events of one kind are ignored until the
 * other kind arrives. Subclasses implement only the two abstract hooks, and each override calls
 * super before reporting.
 */
package com.zc.hubei_news.videoview;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

/**
 * 视频播放上报回调：开始播放时回调 onVideoPlay，播放结束（暂停、播完、出错）时回调 onVideoOut，
 * 每次开始与结束成对出现
 */
public abstract class QianChuanVideoCallback extends GSYSampleCallBack {

    /**
     * 是否已上报开始、尚未上报结束
     */
    private boolean playing;

    /**
     * 开始播放
     */
    protected abstract void onVideoPlay();

    /**
     * 结束播放
     */
    protected abstract void onVideoOut();

    /**
     * Example: onPrepared followed by onClickResume reports play once; a later onClickStop
     * followed by onAutoComplete reports out once.
     */
    private void videoPlay() {
        if (!playing) {
            playing = true;
            onVideoPlay();
        }
    }

    private void videoOut() {
        if (playing) {
            playing = false;
            onVideoOut();
        }
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        super.onPrepared(url, objects);
        videoPlay();
    }

    @Override
    public void onClickResume(String url, Object... objects) {
        super.onClickResume(url, objects);
        videoPlay();
    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
        super.onClickResumeFullscreen(url, objects);
        videoPlay();
    }

    @Override
    public void onClickStop(String url, Object... objects) {
        super.onClickStop(url, objects);
        videoOut();
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
        super.onClickStopFullscreen(url, objects);
        videoOut();
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        super.onAutoComplete(url, objects);
        videoOut();
    }

    @Override
    public void onComplete(String url, Object... objects) {
        super.onComplete(url, objects);
        videoOut();
    }

    @Override
    public void onPlayError(String url, Object... objects) {
        super.onPlayError(url, objects);
        videoOut();
    }
}
