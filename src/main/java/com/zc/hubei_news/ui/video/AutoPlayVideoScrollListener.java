/*
 * Drives autoplay for list videos in a RecyclerView. While scrolling, it releases the tagged
 * GSYVideoManager video once that video's position leaves the visible range. When scrolling stops,
 * it scans the visible rows for the first player inside the play window and starts or resumes it.
 * The scan reads the first and last visible positions recorded during scrolling, so it depends on
 * an earlier onScrolled call. Starts go through a 400 ms delayed runnable, with at most one
 * pending, which checks Wi-Fi or the mobile-data setting and, when the row supplies content and a
 * page, reports a play event.
 */
package com.zc.hubei_news.ui.video;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tj.tjbase.analytics.qt.QuickTrackingEvents;
import com.tj.tjbase.analytics.qt.QuickTrackingPage;
import com.tj.tjplayer.video.vod.noraml.SPListVideoPlayer;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.analytics.qt.QuickTrackingContentMapper;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.common.AppConfigKeep;
import com.zc.hubei_news.ui.baoliao.adapter.BaoliaoMainListAdapter;
import com.zc.hubei_news.ui.baoliao.adapter.MyTabBaoliaoListAdapter;
import com.zc.hubei_news.ui.baoliao.adapter.NewBaoliaoListAdapter;
import com.zc.hubei_news.ui.search.adapter.SearchBaoliaoListAdapter;
import com.zc.hubei_news.ui.topic.adapter.TopicDetailListAdapter;
import com.zc.hubei_news.ui.video.viewholder.VideoInNewsPlayerViewHolder;
import com.zc.hubei_news.ui.video.viewholder.VideoPlayerViewHolder;

/**
 * Smart Scroll Listener
 */
public class AutoPlayVideoScrollListener extends RecyclerView.OnScrollListener {


    /**
     * Posts the delayed starts; a no-argument Handler binds to the constructing thread's Looper,
     * so the listener must be created on a thread that has one, such as the main thread.
     */
    private final Handler playHandler = new Handler();

    /**
     * The one pending delayed start, or null; the runnable clears it when it fires, and
     * handleGsyVideoPlayer replaces it when another player is chosen.
     */
    private PlayRunnable runnable;

    //记录最小最大可见项
    int firstVisibleItem, lastVisibleItem;

    LinearLayoutManager linearLayoutManager;
    /**
     * Tag of the list whose video this listener may release, compared with the manager's play tag.
     */
    private String tag;

    public AutoPlayVideoScrollListener(LinearLayoutManager linearLayoutManager, String tag) {
        this.linearLayoutManager = linearLayoutManager;
        this.tag = tag;
    }

    /**
     * Allowed overshoot in pixels past the RecyclerView edges for a player to still count as
     * playable. It is 0 here, so the player must lie fully inside the list; a subclass can
     * override it using the player height passed in.
     */
    public int getPlayOrStopThreshold(int height) {
        return 0;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Every scroll step refreshes the visible range and releases an off-screen video, so
        // play() later works on current bounds.
        onPause(recyclerView);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Autoplay is attempted only when scrolling settles, not during drags or flings.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            play(recyclerView);
        }
    }

    /**
     * Records the visible positions into the shared fields, then releases all videos if the one
     * playing under this tag lies outside them, unless the activity is in full screen. For
     * example, with rows 3 to 7 visible and position 9 playing, the video is released and row 9 is
     * rebound. Layout managers other than LinearLayoutManager are ignored.
     */
    public void onPause(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            firstVisibleItem = linearManager.findFirstVisibleItemPosition();
            lastVisibleItem = linearManager.findLastVisibleItemPosition();

            int playPosition = GSYVideoManager.instance().getPlayPosition();
            String playTag = GSYVideoManager.instance().getPlayTag();
            if (playPosition >= 0 && playTag.equals(tag)) {
                //对应的播放列表TAG
                if ((playPosition < firstVisibleItem || playPosition > lastVisibleItem)
                        && !GSYVideoManager.isFullState((Activity) recyclerView.getContext())) {
                    GSYVideoManager.releaseAllVideos();
                    recyclerView.getAdapter().notifyItemChanged(playPosition);
                }
            }

        }
    }

    /**
     * Walks the recorded visible positions in order and hands each row with a player to
     * handleGsyVideoPlayer. The scan stops as soon as a player is started, resumed or already
     * pending, so at most one row acts per idle event. Before any scroll both bounds are 0, so
     * only position 0 is checked.
     */
    public void play(RecyclerView recyclerView) {
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                return;
            }
            // Positions without an attached view are skipped.
            View childByAdapterPosition = recyclerView.getLayoutManager().findViewByPosition(i);
            if (childByAdapterPosition != null) {
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(childByAdapterPosition);


                // For each of the report-list holders, a hidden single-video container ends the
                // whole scan after pausing that row's player, even if later visible rows hold
                // videos.
                if (childViewHolder instanceof MyTabBaoliaoListAdapter.BLViewHolder) {
                    //获取需要显示的view
                    MyTabBaoliaoListAdapter.BLViewHolder viewHolder = (MyTabBaoliaoListAdapter.BLViewHolder) childViewHolder;
                    VodVideoPlayer gsyVideoPlayer = viewHolder.gsyVideoPlayer;

                    if (gsyVideoPlayer != null) {
                        if(viewHolder.rlSingleVideo.getVisibility() != View.VISIBLE){
                            //说明可见的是多图，需要暂停单图播放器
                            gsyVideoPlayer.onVideoPause();
                            return;
                        }
                        // These rows pass no content or page, so no play event is tracked for
                        // them.
                        if(handleGsyVideoPlayer(childByAdapterPosition, gsyVideoPlayer, recyclerView, null, null)) return;
                    }
                }
                else if (childViewHolder instanceof SearchBaoliaoListAdapter.BLViewHolder) {
                    SearchBaoliaoListAdapter.BLViewHolder viewHolder = (SearchBaoliaoListAdapter.BLViewHolder) childViewHolder;
                    VodVideoPlayer gsyVideoPlayer = viewHolder.gsyVideoPlayer;

                    if (gsyVideoPlayer != null) {
                        if(viewHolder.rlSingleVideo.getVisibility() != View.VISIBLE){
                            //说明可见的是多图，需要暂停单图播放器
                            gsyVideoPlayer.onVideoPause();
                            return;
                        }

                        if(handleGsyVideoPlayer(childByAdapterPosition, gsyVideoPlayer, recyclerView, null, null))
                            return;
                    }
                }
                else if (childViewHolder instanceof NewBaoliaoListAdapter.BLViewHolder) {
                    NewBaoliaoListAdapter.BLViewHolder viewHolder = (NewBaoliaoListAdapter.BLViewHolder) childViewHolder;
                    VodVideoPlayer gsyVideoPlayer = viewHolder.gsyVideoPlayer;

                    if (gsyVideoPlayer != null) {

                        if(viewHolder.rlSingleVideo.getVisibility() != View.VISIBLE){
                            //说明可见的是多图，需要暂停单图播放器
                            gsyVideoPlayer.onVideoPause();
                            return;
                        }

                        if(handleGsyVideoPlayer(childByAdapterPosition, gsyVideoPlayer, recyclerView, null, null)) return;
                    }
                }
                else if (childViewHolder instanceof TopicDetailListAdapter.BLViewHolder) {
                    TopicDetailListAdapter.BLViewHolder viewHolder = (TopicDetailListAdapter.BLViewHolder) childViewHolder;
                    VodVideoPlayer gsyVideoPlayer = viewHolder.gsyVideoPlayer;

                    if (gsyVideoPlayer != null) {

                        if(viewHolder.rlSingleVideo.getVisibility() != View.VISIBLE){
                            //说明可见的是多图，需要暂停单图播放器
                            gsyVideoPlayer.onVideoPause();
                            return;
                        }

                        if(handleGsyVideoPlayer(childByAdapterPosition, gsyVideoPlayer, recyclerView, null, null)) return;
                    }
                }
                else if (childViewHolder instanceof BaoliaoMainListAdapter.BLViewHolder) {
                    BaoliaoMainListAdapter.BLViewHolder viewHolder = (BaoliaoMainListAdapter.BLViewHolder) childViewHolder;
                    VodVideoPlayer gsyVideoPlayer = viewHolder.gsyVideoPlayer;

                    if (gsyVideoPlayer != null) {

                        if(viewHolder.rlSingleVideo.getVisibility() != View.VISIBLE){
                            //说明可见的是多图，需要暂停单图播放器
                            gsyVideoPlayer.onVideoPause();
                            return;
                        }

                        if(handleGsyVideoPlayer(childByAdapterPosition, gsyVideoPlayer, recyclerView, null, null)) return;
                    }
                }
                else if (childViewHolder instanceof VideoInNewsPlayerViewHolder) {
                    VideoInNewsPlayerViewHolder holder = (VideoInNewsPlayerViewHolder) childViewHolder;

                    SPListVideoPlayer player = holder.listVideoPlayer;
                    if (player != null) {
                        // Video rows pass their content and tracking page, which lets PlayRunnable
                        // report the list play.
                        if(handleGsyVideoPlayer(childByAdapterPosition, player, recyclerView, holder.content, holder.quickTrackingPage))
                            return;
                    }

                }
                else if (childViewHolder instanceof VideoPlayerViewHolder) {
                    VideoPlayerViewHolder holder = (VideoPlayerViewHolder) childViewHolder;

                    SPListVideoPlayer player = holder.listVideoPlayer;
                    if (player != null) {
                        if(handleGsyVideoPlayer(childByAdapterPosition, player, recyclerView, holder.content, holder.quickTrackingPage))
                            return;
                    }
                }
                else if (childViewHolder instanceof BaseViewHolder) {

                    // Any other holder is checked for a player under R.id.video_player; rows
                    // without one are skipped.
                    BaseViewHolder h = (BaseViewHolder) childViewHolder;
                    GSYBaseVideoPlayer player = h.getViewOrNull(R.id.video_player);
                    if (player != null) {
                        if(handleGsyVideoPlayer(childByAdapterPosition, player, recyclerView, null,null))
                            return;
                    }
                }

            }
        }
    }

    /**
     * Starts immediately on Wi-Fi; otherwise the network check below decides.
     */
    private void startPlayLogic(GSYBaseVideoPlayer player, Context context) {
        if (CommonUtil.isWifiConnected(context)) {
            player.startPlayLogic();
        } else {
            showWifiDialog(player, context);
        }
    }

    /**
     * Without any network it shows a toast and stops. On a non-Wi-Fi connection it starts only
     * when AppConfigKeep allows mobile-data play, and otherwise leaves the player idle without
     * prompting.
     */
    private void showWifiDialog(GSYBaseVideoPlayer player, Context context) {
        if (!NetworkUtils.isAvailable(context)) {
            Toast.makeText(context, context.getResources().getString(R.string.no_net), Toast.LENGTH_LONG).show();
            return;
        }

        boolean isAllow4GPlay = AppConfigKeep.isAllow4GPlay(false);
        if(isAllow4GPlay) {
            player.startPlayLogic();
        }
    }


    private class PlayRunnable implements Runnable {

        GSYBaseVideoPlayer gsyBaseVideoPlayer;
        Content content;
        QuickTrackingPage quickTrackingPage;

        public PlayRunnable(GSYBaseVideoPlayer gsyBaseVideoPlayer, Content content, QuickTrackingPage quickTrackingPage) {
            this.gsyBaseVideoPlayer = gsyBaseVideoPlayer;
            this.content = content;
            this.quickTrackingPage = quickTrackingPage;
        }

        @Override
        public void run() {
            // The shared field is cleared first so the next idle scan can schedule a new start
            // instead of treating this finished one as pending.
            runnable = null;
            startPlayLogic(gsyBaseVideoPlayer, gsyBaseVideoPlayer.getContext());
            if(null != content && null != quickTrackingPage){
                QuickTrackingEvents.trackListPlay(
                        gsyBaseVideoPlayer.getContext(),
                        quickTrackingPage,
                        QuickTrackingContentMapper.from(content)
                );
            }
        }
    }

    /**
     * Decides from pixel offsets relative to the RecyclerView whether the player should run. It
     * returns true when the player was resumed, scheduled or already pending, which stops the
     * scan. It returns false after pausing or skipping a player outside the window, so the scan
     * tries the next row.
     */
    private boolean handleGsyVideoPlayer(View itemView, GSYBaseVideoPlayer gsyVideoPlayer, RecyclerView recyclerView, Content content, QuickTrackingPage quickTrackingPage) {
        int top = itemView.getTop();
        int height = gsyVideoPlayer.getHeight();
        // The player's top edge in RecyclerView coordinates: an item top of -50 plus a player
        // offset of 20 gives -30, meaning 30 px are hidden above the list.
        int play = top + gsyVideoPlayer.getTop();
        // A negative value means the top is cut off; with the default threshold of 0 this branch
        // never plays and only pauses a running player.
        if (play < 0) {
            //大于播放的条件
            if (Math.abs(play) <= getPlayOrStopThreshold(height)) {
                // A paused player is resumed directly rather than restarted; one that is not
                // playing gets a delayed start.
                if (gsyVideoPlayer.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PAUSE) {
                    gsyVideoPlayer.onVideoResume(true);
                } else if (!gsyVideoPlayer.isInPlayingState()) {
                    // At most one delayed start is pending. If it is for this same player, it is
                    // kept; one for another player is cancelled.
                    if (runnable != null) {
                        GSYBaseVideoPlayer player = runnable.gsyBaseVideoPlayer;
                        if (player == gsyVideoPlayer) {
                            return true;
                        }
                        playHandler.removeCallbacks(runnable);
                        runnable = null;
                    }
                    runnable = new PlayRunnable(gsyVideoPlayer, content, quickTrackingPage);
                    //延迟播放，让滑动更顺畅
                    playHandler.postDelayed(runnable, 400);
                }
                return true;
            } else {
                if (gsyVideoPlayer.isInPlayingState()) {
                    gsyVideoPlayer.onVideoPause();
                }
            }
        } else {

            //大于播放的条件
            if(itemView.getTop() + gsyVideoPlayer.getBottom() - recyclerView.getHeight() <= getPlayOrStopThreshold(height)){
                // Reached when the bottom overflow fits the threshold: an item top of 700 plus a
                // player bottom of 250, minus a list height of 1000, gives -50 and passes, while
                // an item top of 800 gives 50 and fails with a threshold of 0.
                if (gsyVideoPlayer.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PAUSE) {
                    gsyVideoPlayer.onVideoResume(true);
                } else if (!gsyVideoPlayer.isInPlayingState()) {
                    if (runnable != null) {
                        GSYBaseVideoPlayer player = runnable.gsyBaseVideoPlayer;
                        if (player == gsyVideoPlayer) {
                            return true;
                        }
                        playHandler.removeCallbacks(runnable);
                        runnable = null;
                    }
                    runnable = new PlayRunnable(gsyVideoPlayer, content, quickTrackingPage);
                    //延迟播放，让滑动更顺畅


                    playHandler.postDelayed(runnable, 400);
                }
                return true;
            } else {
                // Outside the window a running player is paused, not released, so a later scan can
                // resume it from where it stopped.
                if (gsyVideoPlayer.isInPlayingState()) {
                    gsyVideoPlayer.onVideoPause();
                }
            }

        }
        return false;
    }

}
