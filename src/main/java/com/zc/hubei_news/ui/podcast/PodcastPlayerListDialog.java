/*
 * Shows the player's current play list in a dialog, lets the user switch to another track, and
 * pages in more tracks from the list's footer. While the dialog is showing it is registered on the
 * default EventBus, so any PlayListChangedEvent rebuilds the rows. updateAdapterAndCount is the
 * single refresh path: it copies StarrySky's play list into the adapter, updates the count label,
 * and uses the last track's head data to decide whether load-more stays available. Each row holder
 * also observes the player's playback state, switching between a static icon and a looping Lottie
 * animation for the track that is playing.
 */
package com.zc.hubei_news.ui.podcast;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.manager.PlaybackStage;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.tj.tjbase.utils.ContextUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.event.PlayListChangedEvent;
import com.zc.hubei_news.hepler.AudioPlayerHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;

public class PodcastPlayerListDialog extends BaseFullScreenDialog implements View.OnClickListener {
    
    /**
     * Footer container for paging; pull-to-refresh is turned off and load-more is enabled or
     * disabled by updateAdapterAndCount.
     */
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Shows the play list size in full-width parentheses.
     */
    private TextView tvCount;
    
    private ListAdapter listAdapter;
    
    public PodcastPlayerListDialog(@NonNull Context context) {
        super(context);
    }
    
    /**
     * Wires the views once per dialog instance; the list itself is filled when the dialog is
     * shown, not here.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_podcast_player_list);
        
        findViewById(R.id.tv_close).setOnClickListener(this);
        findViewById(R.id.touch_outside).setOnClickListener(this);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        smartRefreshLayout.setEnableRefresh(false);
        // Load-more starts enabled, but the first updateAdapterAndCount may turn it off again
        // after reading the last track's head data.
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestLoadMore();
            }
        });
        
        
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        tvCount = (TextView) findViewById(R.id.tv_count);
        
        listAdapter = new ListAdapter();
        listAdapter.setOnItemClickListener(new ListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SongInfo songInfo) {
                // The now-playing track is read before dismissing so it can be compared with the
                // tapped one.
                SongInfo nowPlayingSongInfo = StarrySky.with().getNowPlayingSongInfo();
                dismiss();
                // Tapping the track that is already current only closes the dialog, so playback is
                // not restarted from the beginning.
                if (AudioPlayerHelper.isSame(nowPlayingSongInfo, songInfo)) {
                    return;
                }
                // Switches playback by song id, so the tapped row's id has to match a track in the
                // player's list.
                StarrySky.with().playMusicById(songInfo.getSongId());
            }
        });
        recyclerView.setAdapter(listAdapter);
        
        
        // Registering in onShow and unregistering in onDismiss keeps the two calls paired across
        // repeated show and dismiss cycles; EventBus throws if the same subscriber is registered
        // twice.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                EventBus.getDefault().register(PodcastPlayerListDialog.this);
                // Rebuilds the rows on every show, because the play list may have changed while
                // the dialog was hidden.
                updateAdapterAndCount();
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                EventBus.getDefault().unregister(PodcastPlayerListDialog.this);
            }
        });
    }
    
    /**
     * Uses EventBus's default thread mode, so it runs on the posting thread; it touches views, so
     * the event has to be posted on the main thread.
     */
    @Subscribe
    public void onPlayListChanged(PlayListChangedEvent playListChangedEvent) {
        updateAdapterAndCount();
    }
    
    /**
     * Asks AudioPlayerHelper for the next page; an empty page switches the footer to its
     * no-more-data state, and a non-empty one finishes loading and rebuilds the rows from the
     * player's list.
     */
    private void requestLoadMore() {
        AudioPlayerHelper.getAudioPlayListMore(new AudioPlayerHelper.OnRequestMoreListener() {
            @Override
            public void onRequestSuccess(List<SongInfo> songInfos) {
                if (songInfos.isEmpty()) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                else {
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishLoadMore();
                    }
                    updateAdapterAndCount();
                }
            }
            
            @Override
            public void onRequestFailure() {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }
    
    /**
     * Reads the paging state stored in the last track's head data and requests the following page
     * of the special audio list.
     */
    private void requestLoadMore1() {
        List<SongInfo> playSongInfoList = StarrySky.with().getPlayList();
        int playListSize = playSongInfoList.size();
        // Paging stops with the no-more-data footer when the list is empty, when the last track
        // has no head data, or when that track says it is the last page.
        if (playListSize == 0) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        SongInfo songInfo = playSongInfoList.get(playListSize - 1);
        Map<String, String> headData = songInfo.getHeadData();
        if (headData == null) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        String isLastPage = headData.get("isLastPage");
        // Only a case-insensitive "true" counts; a missing or any other value means more pages may
        // exist.
        boolean hasLastPage = !TextUtils.isEmpty(isLastPage) && Boolean.parseBoolean(isLastPage);
        if (hasLastPage) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        int specialId = parseInt(headData.get("specialId"), 0);
        int classifyId = parseInt(headData.get("classifyId"), 0);
        // Missing ids fall back to 0 and a missing page to 1; for example, currentPage "3"
        // requests page 4, and no currentPage requests page 2.
        int currentPage = parseInt(headData.get("currentPage"), 1);
        
        Page page = new Page();
        page.setPageNo(currentPage + 1);
        Api.getSpecialAiAudioList(specialId, classifyId, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<SongInfo> audioAIPageList = JsonParser.getAudioAIPageList(result, specialId, classifyId);
                if (audioAIPageList.isEmpty()) {
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                else {
                    // New tracks are appended to the player's own list, and the rows are rebuilt
                    // from that list rather than from this page alone.
                    StarrySky.with().addPlayList(audioAIPageList);
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishLoadMore();
                    }
                    updateAdapterAndCount();
                }
            }
            
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishLoadMore();
                }
            }
            
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            
            }
            
            @Override
            public void onFinished() {
            
            }
        });
    }
    
    /**
     * Integer.parseInt throws NumberFormatException for null as well as for non-numeric text, so
     * "12" gives 12, while null or "1.5" gives defaultInt.
     */
    private int parseInt(String source, int defaultInt) {
        try {
            return Integer.parseInt(source);
        } catch (NumberFormatException e) {
            return defaultInt;
        }
    }
    
    /**
     * Refreshes rows and the count from StarrySky's play list, then sets the footer from the last
     * track's "canPage" and "isLastPage" head data.
     */
    private void updateAdapterAndCount() {
        List<SongInfo> playList = StarrySky.with().getPlayList();
        if (listAdapter != null) {
            listAdapter.setSongInfoList(playList);
        }
        int playListSize = playList.size();
        if (tvCount != null) {
            // For a list of 7 tracks the label reads "（7）".
            tvCount.setText(String.format(Locale.getDefault(), "（%d）", playListSize));
        }
        // An empty list has no last track to read paging state from, so load-more is switched off.
        if (playListSize == 0) {
            if (smartRefreshLayout != null) {
                smartRefreshLayout.setEnableLoadMore(false);
            }
            return;
        }
        // Paging state is read from the last track only; earlier tracks' head data is ignored.
        SongInfo songInfo = playList.get(playListSize - 1);
        Map<String, String> headData = songInfo.getHeadData();
        if (headData == null) {
            if (smartRefreshLayout != null) {
                smartRefreshLayout.setEnableLoadMore(false);
            }
            return;
        }
        String canPage = headData.get("canPage");
        boolean hasPage = !TextUtils.isEmpty(canPage) && Boolean.parseBoolean(canPage);
        // For example, {canPage:"true", isLastPage:"false"} enables load-more and resets the
        // footer, and {canPage:"true", isLastPage:"true"} shows no-more-data; any other canPage
        // value disables load-more.
        if (hasPage) {
            if (smartRefreshLayout != null) {
                smartRefreshLayout.setEnableLoadMore(true);
            }
            String isLastPage = headData.get("isLastPage");
            boolean hasLastPage = !TextUtils.isEmpty(isLastPage) && Boolean.parseBoolean(isLastPage);
            if (hasLastPage) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
            else {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishLoadMore();
                }
            }
        }
        else {
            if (smartRefreshLayout != null) {
                smartRefreshLayout.setEnableLoadMore(false);
            }
        }
    }
    
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_close || id == R.id.touch_outside) {
            dismiss();
        }
        ClickTracker.trackViewOnClick(v);
    }
    
    
    /**
     * Keeps its own copy of the tracks, so changes to the player's list appear only after
     * setSongInfoList is called again.
     */
    private static class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {
        private final List<SongInfo> songInfoList = new ArrayList<>();
        private ListAdapter.OnItemClickListener onItemClickListener;
        
        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }
        
        /**
         * Replaces the contents with data and notifies only when something changed; for example,
         * empty to null or empty skips the notify.
         */
        public void setSongInfoList(List<SongInfo> data) {
            boolean needUpdate = false;
            if (!songInfoList.isEmpty()) {
                songInfoList.clear();
                needUpdate = true;
            }
            if (data != null && !data.isEmpty()) {
                songInfoList.addAll(data);
                needUpdate = true;
            }
            if (needUpdate) {
                notifyDataSetChanged();
            }
        }
        
        public void addSongInfoList(List<SongInfo> data) {
            if (data != null && !data.isEmpty()) {
                songInfoList.addAll(data);
                notifyDataSetChanged();
            }
        }
        
        @NonNull
        @Override
        public ListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_podcast_player_list_item, parent, false);
            return new ListAdapter.ViewHolder(itemView);
        }
        
        @Override
        public void onBindViewHolder(@NonNull ListAdapter.ViewHolder holder, int position) {
            SongInfo songInfo = songInfoList.get(position);
            holder.setData(songInfo);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(songInfo);
                    }
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }
        
        @Override
        public int getItemCount() {
            return songInfoList.size();
        }
        
        /**
         * Holds the row views and the track bound to them; the track is used to match
         * playback-state updates against this row.
         */
        private static class ViewHolder extends RecyclerView.ViewHolder {
            private SongInfo songInfo;
            
            private final ImageView ivItemState;
            private final LottieAnimationView lavItemState;
            
            private final TextView tvItemTitle;
            private final Resources resources;
            
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                resources = itemView.getContext().getResources();
                ivItemState = (ImageView) itemView.findViewById(R.id.iv_item_state);
                lavItemState = (LottieAnimationView) itemView.findViewById(R.id.lav_item_state);
                tvItemTitle = (TextView) itemView.findViewById(R.id.tv_item_title);
                // The playback observer is attached only when the context resolves to an Activity
                // that is a LifecycleOwner; otherwise the row keeps the state set in setData and
                // is not updated later.
                Activity activity = ContextUtils.parseActivity(itemView.getContext());
                if (activity instanceof LifecycleOwner) {
                    LifecycleOwner lifecycleOwner = (LifecycleOwner) activity;
                    // One observer is added per holder and is removed by LiveData when the
                    // activity's lifecycle is destroyed.
                    StarrySky.with().playbackState().observe(lifecycleOwner, new PlaybackStageObserver(this));
                }
            }
            
            /**
             * Holds the holder through a WeakReference, so an observer tied to the activity's
             * lifecycle does not keep the holder reachable.
             */
            private static class PlaybackStageObserver implements Observer<PlaybackStage> {
                private final WeakReference<PodcastPlayerListDialog.ListAdapter.ViewHolder> weakReference;
                
                private PlaybackStageObserver(ViewHolder viewHolder) {
                    weakReference = new WeakReference<>(viewHolder);
                }
                
                @Override
                public void onChanged(PlaybackStage playbackStage) {
                    PodcastPlayerListDialog.ListAdapter.ViewHolder viewHolder = weakReference.get();
                    if (viewHolder != null) {
                        viewHolder.updatePlayIcon(playbackStage);
                    }
                }
            }
            
            /**
             * Only the row whose track matches the state's track can show the playing UI; every
             * other row, and a null stage, shows the pause UI.
             */
            private void updatePlayIcon(PlaybackStage playbackStage) {
                boolean isSame = AudioPlayerHelper.isSame(playbackStage.getSongInfo(), songInfo);
                if (!isSame) {
                    showPauseUI();
                    return;
                }
                String stage = playbackStage.getStage();
                if (stage == null) {
                    showPauseUI();
                    return;
                }
                switch (stage) {
                    // ERROR stops playback and then falls through to the pause UI together with
                    // PAUSE and IDLE; any stage not listed leaves the row as it is.
                    case "ERROR":
                        StarrySky.with().stopMusic();
                    case "PAUSE":
                    case "IDLE":
                        showPauseUI();
                        break;
                    case "PLAYING":
                        showPlayUI();
                        break;
                }
            }
            
            /**
             * Cancelling the animation stops its infinite loop while the view is hidden.
             */
            private void showPauseUI() {
                tvItemTitle.setTextColor(resources.getColor(R.color.tc_podcast_player_setting_dialog));
                if (ivItemState != null) {
                    ivItemState.setVisibility(View.VISIBLE);
                }
                if (lavItemState != null) {
                    lavItemState.setVisibility(View.GONE);
                    lavItemState.cancelAnimation();
                }
            }
            
            
            /**
             * Loops the Lottie animation from the start indefinitely until showPauseUI cancels it.
             */
            private void showPlayUI() {
                tvItemTitle.setTextColor(resources.getColor(R.color.tc_podcast_player_setting_dialog_checked));
                if (ivItemState != null) {
                    ivItemState.setVisibility(View.GONE);
                }
                if (lavItemState != null) {
                    lavItemState.setVisibility(View.VISIBLE);
                    lavItemState.setRepeatCount(ValueAnimator.INFINITE);
                    lavItemState.setRepeatMode(ValueAnimator.RESTART);
                    lavItemState.playAnimation();
                }
            }
            
            
            private void updateUIByPlaying(boolean playing) {
                if (playing) {
                    showPlayUI();
                }
                else {
                    showPauseUI();
                }
            }
            
            /**
             * Sets the initial state by comparing song ids and the play state with the player.
             * Later changes arrive through PlaybackStageObserver.
             */
            public void setData(SongInfo songInfo) {
                this.songInfo = songInfo;
                SongInfo nowPlayingSongInfo = StarrySky.with().getNowPlayingSongInfo();
                tvItemTitle.setText(songInfo.getSongName());
                // A row counts as playing only when its id equals the now-playing id and the
                // player reports that it is playing, so a paused current track shows the pause UI;
                // the row's song id must be non-null.
                updateUIByPlaying(nowPlayingSongInfo != null && songInfo.getSongId().equals(nowPlayingSongInfo.getSongId())
                        && StarrySky.with().isPlaying());
            }
        }
        
        public interface OnItemClickListener {
            void onItemClick(SongInfo songInfo);
        }
    }
}
