/*
 * Drives auto-play for videos inside nested section lists, the child RecyclerViews with id
 * home_section_recycler_view, as an outer list scrolls. While the list moves, each visible section
 * checks whether the globally playing video has left its visible range and releases it. Once
 * scrolling stops, sections are scanned top down and the first fully visible player found is
 * resumed or queued to start after 400 ms, which ends the scan. The shared state is the single
 * pending PlayRunnable and GSYVideoManager's global play position and tag. A queued start begins
 * muted on Wi-Fi, and on mobile data only when the app config allows it.
 */
package com.zc.hubei_news.ui.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;
import com.tj.tjplayer.video.vod.noraml.SPListVideoPlayer;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.common.AppConfigKeep;
import com.zc.hubei_news.ui.baoliao.adapter.MyTabBaoliaoListAdapter;
import com.zc.hubei_news.ui.baoliao.adapter.NewBaoliaoListAdapter;
import com.zc.hubei_news.ui.search.adapter.SearchBaoliaoListAdapter;
import com.zc.hubei_news.ui.video.viewholder.VideoInNewsPlayerViewHolder;
import com.zc.hubei_news.ui.video.viewholder.VideoPlayerViewHolder;

public class AutoSectionPlayVideoScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Created with the no-argument constructor, so the delayed starts run on the looper of the
     * thread that built this listener.
     */
    private Handler playHandler = new Handler();
    /**
     * Holds at most one pending delayed start. It is cleared when it runs or when another player
     * replaces it.
     */
    private PlayRunnable runnable;
    LinearLayoutManager linearLayoutManager;
    /**
     * Compared with GSYVideoManager's play tag in onPause, so only a video started under the same
     * tag is released here.
     */
    private String tag;

    public AutoSectionPlayVideoScrollListener(LinearLayoutManager linearLayoutManager,String tag) {
        this.linearLayoutManager = linearLayoutManager;
        this.tag = tag;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Requiring at least one child skips an empty list, where no visible positions exist to
        // scan.
        if (layoutManager instanceof LinearLayoutManager && layoutManager.getChildCount() > 0) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            int first = manager.findFirstVisibleItemPosition();
            int end = manager.findLastVisibleItemPosition();
            Log.e("TAG", "onScrolled: "+first+" / "+end);
            // Every visible outer row that contains a section list gets the release check. Rows
            // without that id are skipped.
            for (; first <= end; first++) {
                View itemView = layoutManager.findViewByPosition(first);
                if (itemView != null) {
                    RecyclerView sectionRecyclerView = itemView.findViewById(R.id.home_section_recycler_view);
                    if (sectionRecyclerView != null){
                        onPause(sectionRecyclerView);
                    }
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Starts are only attempted once the list is idle, so flinging past rows queues nothing.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager && layoutManager.getChildCount() > 0) {
                LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                int first = manager.findFirstVisibleItemPosition();
                int end = manager.findLastVisibleItemPosition();
                Log.e("TAG", "onScrollStateChanged: "+first+" / "+end);
                for (; first <= end; first++) {
                    View itemView = layoutManager.findViewByPosition(first);
                    if (itemView != null) {
                        RecyclerView sectionRecyclerView = itemView.findViewById(R.id.home_section_recycler_view);
                        if (sectionRecyclerView != null){
                            // Returning on the first section that handled a player leaves later
                            // sections unexamined, so one idle state starts at most one video.
                            if (play(sectionRecyclerView))return;
                        }
                    }
                }
            }
        }
    }

    public void onPause(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        int first = manager.findFirstVisibleItemPosition();
        int end = manager.findLastVisibleItemPosition();
        Log.e("TAG", "onPause: "+first+" / "+end);
        // Position and listener are global to GSYVideoManager, not to this section, hence the
        // ownership and tag checks below.
        int position = GSYVideoManager.instance().getPlayPosition();
        Object playing = GSYVideoManager.instance().listener();
        // When the playing view lives inside a different section, its position indexes that other
        // list, so comparing it to this section's range could release a visible video.
        if (playing instanceof View && isInOtherSection((View) playing, recyclerView)) {
            return;
        }
        if (position >= 0 && GSYVideoManager.instance().getPlayTag().equals(tag)) {
            // 正在播放的条目滑出可见区域时释放
            if (position < first || position > end) {
                // Full-screen playback is left running. The cast requires the section's context to
                // be an Activity, otherwise it throws.
                if (!GSYVideoManager.isFullState((Activity) recyclerView.getContext())) {
                    GSYVideoManager.releaseAllVideos();
                    // Rebinding the row lets its holder redraw after the player was released.
                    recyclerView.getAdapter().notifyItemChanged(position);
                }
            }
        }
    }

    /**
     * Walks up the ancestors to the nearest view with the section id. It returns true only if that
     * ancestor is not the given list, and false when no section ancestor exists.
     */
    private static boolean isInOtherSection(View view, RecyclerView recyclerView) {
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            if (((View) parent).getId() == R.id.home_section_recycler_view) {
                return parent != recyclerView;
            }
            parent = parent.getParent();
        }
        return false;
    }

    /**
     * 播放
     */
    public boolean play(RecyclerView recyclerView) {
        // Scans visible rows top down and returns true at the first row whose player is fully
        // visible. Partly visible playing players met earlier are paused along the way.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return false;
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        int first = manager.findFirstVisibleItemPosition();
        int end = manager.findLastVisibleItemPosition();
        Log.e("TAG", "play: "+first+" / "+end);
        for (; first <= end; first++) {
            View itemView = recyclerView.getLayoutManager().findViewByPosition(first);
            if (itemView != null) {
                // Holder types are tested in this order, and the BaseViewHolder branch is reached
                // only when none of the earlier types matched.
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(itemView);
                if (viewHolder instanceof MyTabBaoliaoListAdapter.BLViewHolder) {
                    VodVideoPlayer view = ((MyTabBaoliaoListAdapter.BLViewHolder)viewHolder).gsyVideoPlayer;
                    if (view != null){
                        if (handlerGsyVideoPlayer(view)){
                            return true;
                        }
                    }
                }else if (viewHolder instanceof SearchBaoliaoListAdapter.BLViewHolder) {
                    VodVideoPlayer view = ((SearchBaoliaoListAdapter.BLViewHolder)viewHolder).gsyVideoPlayer;
                    if (view != null){
                        if (handlerGsyVideoPlayer(view)){
                            return true;
                        }
                    }
                }else if (viewHolder instanceof NewBaoliaoListAdapter.BLViewHolder) {
                    VodVideoPlayer view = ((NewBaoliaoListAdapter.BLViewHolder)viewHolder).gsyVideoPlayer;
                    if (view != null){
                        if (handlerGsyVideoPlayer(view)){
                            return true;
                        }
                    }
                }else if (viewHolder instanceof VideoInNewsPlayerViewHolder) {
                    SPListVideoPlayer view = ((VideoInNewsPlayerViewHolder) viewHolder).listVideoPlayer;
                    if (view != null){
                        if (handlerGsyVideoPlayer(view)){
                            return true;
                        }
                    }
                }else if (viewHolder instanceof VideoPlayerViewHolder) {
                    SPListVideoPlayer view = ((VideoPlayerViewHolder) viewHolder).listVideoPlayer;
                    if (view != null){
                        if (handlerGsyVideoPlayer(view)){
                            return true;
                        }
                    }
                }else if (viewHolder instanceof BaseViewHolder) {
                    // getViewOrNull yields null when the row has no video_player view, so such
                    // rows are simply skipped.
                    GSYBaseVideoPlayer view = ((BaseViewHolder) viewHolder).getViewOrNull(R.id.video_player);
                    if (view != null){
                        if (handlerGsyVideoPlayer(view)){
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns true when the player is fully on screen: a paused player is resumed, an idle one
     * gets a delayed start, and a playing one is left alone. Otherwise it returns false and pauses
     * the player if it is playing. For example, a 300px player with only 180px visible gives 180
     * != 300, so it is not started.
     */
    private boolean handlerGsyVideoPlayer(GSYBaseVideoPlayer view){
        Rect rect = new Rect();
        // 播放器完全可见时才播放
        if (view.getGlobalVisibleRect(rect) && rect.height() == view.getHeight()) {
            if (view.getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE) {
                view.onVideoResume(true);
            } else if (!view.isInPlayingState()) {
                // Any pending delayed start for another player is cancelled first, so at most
                // one start is ever queued.
                if (runnable != null) {
                    GSYBaseVideoPlayer play = runnable.gsyBaseVideoPlayer;
                    // If the pending start already targets this player, its timer is kept rather
                    // than restarting the 400 ms delay.
                    if (play == view){
                        return true;
                    }
                    playHandler.removeCallbacks(runnable);
                    runnable = null;
                }
                runnable = new PlayRunnable(view);
                // The 400 ms delay lets a different target cancel this start before it fires.
                playHandler.postDelayed(runnable, 400);
            }
            return true;
        } else {
            if (view.isInPlayingState()) {
                view.onVideoPause();
            }
        }
        return false;
    }

    private class PlayRunnable implements Runnable {

        GSYBaseVideoPlayer gsyBaseVideoPlayer;

        public PlayRunnable(GSYBaseVideoPlayer gsyBaseVideoPlayer) {
            this.gsyBaseVideoPlayer = gsyBaseVideoPlayer;
        }

        @Override
        public void run() {
            // Clearing the field first means later scans see no pending start and can queue a new
            // one.
            runnable = null;
            startPlayLogic(gsyBaseVideoPlayer, gsyBaseVideoPlayer.getContext());
        }
    }

    public int getPlayOrStopThreshold(int position) {
        return 0;
    }

    /**
     * On Wi-Fi the video starts muted right away. Every other case goes to showWifiDialog.
     */
    private void startPlayLogic(GSYBaseVideoPlayer gsyBaseVideoPlayer, Context context) {
        //非wifi时检查是否允许流量播放
        if (!CommonUtil.isWifiConnected(context)) {
            showWifiDialog(gsyBaseVideoPlayer, context);
            return;
        }
        GSYVideoViewBridge gsyVideoManager = gsyBaseVideoPlayer.getGSYVideoManager();
        // Muting applies only when the bridge is a GSYVideoManager. Other bridge types start with
        // their own sound setting.
        if (gsyVideoManager instanceof GSYVideoManager) {
            ((GSYVideoManager) gsyVideoManager).setNeedMute(true);
        }
        gsyBaseVideoPlayer.startPlayLogic();
    }

    private void showWifiDialog(GSYBaseVideoPlayer gsyBaseVideoPlayer, Context context) {
        // With no network at all, a toast is shown and nothing starts.
        if (!NetworkUtils.isAvailable(context)) {
            Toast.makeText(context, context.getResources().getString(R.string.no_net),
                    Toast.LENGTH_LONG).show();
            return;
        }

        //在4G情况下根据配置决定是否播放
        boolean isAllowed = AppConfigKeep.isAllow4GPlay(false);
        // When the config flag is false on mobile data, playback is not started and no message is
        // shown.
        if (isAllowed) {
            GSYVideoViewBridge gsyVideoManager = gsyBaseVideoPlayer.getGSYVideoManager();
            if (gsyVideoManager instanceof GSYVideoManager) {
                ((GSYVideoManager) gsyVideoManager).setNeedMute(true);
            }
            gsyBaseVideoPlayer.startPlayLogic();
        }
    }
}
