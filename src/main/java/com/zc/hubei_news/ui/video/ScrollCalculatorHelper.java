/*
 * Drives autoplay in a video list. onScroll must be called from the list's scroll callback: it
 * stores the first and last visible positions and the visible count, and releases playback once
 * the playing position leaves them. onScrollStateChanged then reuses those stored values when
 * scrolling stops. playVideo walks the visible children, finds the player by playId and starts the
 * first one whose screen bounds fit the range, then stops searching.
 */
package com.zc.hubei_news.ui.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.tj.tjbase.utils.Utils;

/**
 * 列表滑动自动播放：停止滑动时，可见条目中第一个播放器（id 为 playId）完全落在 [rangeTop, rangeBottom]
 * 之间的开始播放；正在播放的条目滑出可见范围时停止播放。移动网络下未允许播放时不自动播放
 */
public class ScrollCalculatorHelper {
    private final int playId;
    /**
     * Absolute screen y coordinates, because they are compared with values from
     * getLocationOnScreen.
     */
    private final int rangeTop;
    private final int rangeBottom;
    /**
     * Set only by onScroll. Before its first call, playVideo checks just position 0, since the
     * count is still 0.
     */
    private int firstVisible;
    private int lastVisible;
    private int visibleCount;

    public ScrollCalculatorHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view);
        }
    }

    public void onScroll(RecyclerView view, int firstVisibleItem, int lastVisibleItem, int visibleItemCount) {
        firstVisible = firstVisibleItem;
        lastVisible = lastVisibleItem;
        visibleCount = visibleItemCount;
        int playPosition = GSYVideoManager.instance().getPlayPosition();
        // 正在播放的条目已滑出可见范围
        if (playPosition >= 0 && (playPosition < firstVisibleItem || playPosition > lastVisibleItem)) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    private void playVideo(RecyclerView view) {
        if (view == null || view.getLayoutManager() == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        for (int i = 0; i <= visibleCount; i++) {
            View child = layoutManager.findViewByPosition(firstVisible + i);
            if (child == null) {
                continue;
            }
            View playerView = child.findViewById(playId);
            if (!(playerView instanceof GSYBaseVideoPlayer)) {
                continue;
            }
            GSYBaseVideoPlayer player = (GSYBaseVideoPlayer) playerView;
            int[] location = new int[2];
            player.getLocationOnScreen(location);
            int top = location[1];
            int bottom = top + player.getHeight();
            // With rangeTop 200 and rangeBottom 1500, a player at top 300 with height 600 ends at
            // 900 and fits; one at top 150 does not. A fitting player ends the scan even when it
            // is not started, for example because it is already playing or mobile-network play is
            // not allowed.
            if (top >= rangeTop && bottom <= rangeBottom) {
                int state = player.getCurrentState();
                if (state != GSYVideoView.CURRENT_STATE_PLAYING && state != GSYVideoView.CURRENT_STATE_PREPAREING
                        && Utils.isCanMobileNetPlay(view.getContext())) {
                    player.startPlayLogic();
                }
                return;
            }
        }
    }
}
