/*
 * Displays and controls the podcast item loaded in the StarrySky player: playback, seeking, speed,
 * a sleep timer, sharing, the original article and the playlist. initEventAndData binds the views,
 * registers with EventBus and the player, and renders the current song through updateUI. A
 * one-second timer task then re-runs updateUI so progress, buttons and the timer label stay
 * current. Player stage events switch the play icon and start or stop that refresh. The player and
 * the CountDownStopHelper singleton are shared with the rest of the app, so onDestroy detaches
 * every listener this screen attached.
 */
package com.zc.hubei_news.ui.podcast;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.lzx.starrysky.OnPlayerEventListener;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.manager.PlaybackStage;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.tjbase.customview.audiofloat.CountDownStopHelper;
import com.tj.tjbase.utils.StringUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjshare.Share;
import com.tj.tjshare.ShareResultEvent;
import com.zc.hubei_news.R;
import com.zc.hubei_news.analytics.qt.QuickTrackingDetailTracker;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Shareable;
import com.zc.hubei_news.hepler.PodcastHelper;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.Utils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PodcastPlayerActivity extends BaseActivityByDust implements View.OnClickListener {
    /**
     * Boolean intent extra key, read in initEventAndData with false as the value when absent.
     */
    public static final String KEY_START_FROM_FIRST="start_from_first";

    private TextView tvTitle;
    private TextView tvSource;
    private TextView tvTime;
    private ImageView ivCover;

    private TextView tvTimer;
    private TextView tvSpeedBadge;
    private TextView tvSpeed;

    // SeekBar 进度条
    private SeekBar sbProgress;
    private TextView tvCurrentTime;
    private TextView tvDurationTime;

    private ImageView ivPrev;
    private ImageView ivNext;
    private ImageView ivPlayOrPause;

    /**
     * Created lazily by startUpdateProgress and reused across stop/start cycles;
     * releaseUpdateProgress discards it so the next start builds a fresh one.
     */
    private TimerTaskManager timerTaskManager;

    @Override
    protected void initEventAndData() {
        // Needed for onShareResult to receive share outcomes; balanced by the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

        boolean startFromFront = getIntent().getBooleanExtra(KEY_START_FROM_FIRST, false);

        tvTitle = findViewById(R.id.tv_title);
        tvSource = findViewById(R.id.tv_source);
        tvTime = findViewById(R.id.tv_time);
        ivCover = findViewById(R.id.iv_cover);

        // 关闭播放
        findViewById(R.id.iv_close).setOnClickListener(this);
        // 分享
        findViewById(R.id.iv_menu).setOnClickListener(this);
        // 查看原文
        findViewById(R.id.tv_original).setOnClickListener(this);
        // 定时关闭
        tvTimer = findViewById(R.id.tv_timer);
        tvTimer.setOnClickListener(this);
        // 倍速提示
        tvSpeedBadge = findViewById(R.id.tv_speed_badge);
        // 倍速播放
        tvSpeed = findViewById(R.id.tv_speed);
        tvSpeed.setOnClickListener(this);
        // 关注主播
        findViewById(R.id.tv_anchor).setOnClickListener(this);
        // 列表
        findViewById(R.id.tv_list).setOnClickListener(this);

        // 播放进度
        sbProgress = findViewById(R.id.sb_progress);
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Maps the thumb back to milliseconds. updateProgress fixes max at 100, so
                // progress 25 with a 200000 ms duration seeks to 50000 ms. Seeking happens only on
                // release, not on every drag step.
                StarrySky.with().seekTo((long) (seekBar.getProgress() * 1.0f / seekBar.getMax() * StarrySky.with().getDuration()), true);

                ClickTracker.trackViewOnClick(seekBar);
            }
        });
        tvCurrentTime = findViewById(R.id.tv_current_time);
        tvDurationTime = findViewById(R.id.tv_duration_time);

        // 播放控制
        ivPrev = findViewById(R.id.iv_prev);
        ivPrev.setOnClickListener(this);
        ivNext = findViewById(R.id.iv_next);
        ivNext.setOnClickListener(this);
        ivPlayOrPause = findViewById(R.id.iv_play_or_pause);
        ivPlayOrPause.setOnClickListener(this);

        // Registered under the key that onDestroy uses to remove it.
        StarrySky.with().addPlayerEventListener(eventListener, "PodcastPlayerActivity");

        // The first render happens before the periodic refresh starts, so a missing song closes
        // the screen before any timer is scheduled.
        SongInfo songInfo = getCurrentSongInfo();
        updateUI(songInfo);
        startUpdateProgress();
    }

    /**
     * Falls back to the first playlist entry when nothing is loaded or the loaded song has an
     * empty id. It returns null only when the playlist is also empty.
     */
    private SongInfo getCurrentSongInfo() {
        SongInfo songInfo = StarrySky.with().getNowPlayingSongInfo();
        if (songInfo == null || TextUtils.isEmpty(songInfo.getSongId())) {
            List<SongInfo> songInfoList = StarrySky.with().getPlayList();
            if (songInfoList.isEmpty()) {
                return null;
            }
            songInfo = songInfoList.get(0);
        }
        return songInfo;
    }

    /**
     * Full re-render, reached from setup, onNewIntent, SWITCH events and every refresh tick. A
     * null song stops the refresh first so the timer does not keep calling into a finishing
     * activity.
     */
    private void updateUI(SongInfo songInfo) {
        if (songInfo == null) {
            stopUpdateProgress();
            ToastUtils.showToast("暂无播放地址");
            finish();
            return;
        }

        String title = songInfo.getSongName();
        tvTitle.setText(title);

        String source = SongInfo.Companion.getSource(songInfo);
        tvSource.setText(source);

        String time = SongInfo.Companion.getPublishTime(songInfo);
        tvTime.setText(time);

        String cover = SongInfo.Companion.getShowCoverUrl(songInfo);
        GlideUtils.loaderGifORImage(this, cover, ivCover);

        updateProgress();

        updatePrev(songInfo);
        updateNext(songInfo);
        updatePlayOrPause(StarrySky.with().isPlaying());

        // A positive delay duration is treated as an active countdown. Only then is the tick
        // listener attached; otherwise it is cleared and the label shows the placeholder.
        boolean isTimerRunning = (CountDownStopHelper.getInstance().getDelayDuration() > 0);
        updateTimerText(isTimerRunning ? CountDownStopHelper.getInstance().getDelayLeft() : 0);
        if (isTimerRunning) {
            CountDownStopHelper.getInstance().setOnCountDownStopListener(onCountDownStopListener);
        } else {
            CountDownStopHelper.getInstance().setOnCountDownStopListener(null);
        }

        float pitch = StarrySky.with().getPlaybackSpeed();
        updateSpeedBadge(pitch);
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.status_bar_view)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_podcast_player;
    }

    @Override
    public void onClick(View v) {
        // Every branch reports the click to ClickTracker after its action; tv_anchor only reports
        // the click.
        if (v.getId() == R.id.iv_close) {
            onBackPressed();

            ClickTracker.trackViewOnClick(v);
        } else if (v.getId() == R.id.iv_menu) {
            onShareClick();

            ClickTracker.trackViewOnClick(v);
        } else if (v.getId() == R.id.tv_original) {
            onOriginalClick();

            ClickTracker.trackViewOnClick(v);
        } else if (v.getId() == R.id.tv_timer) {
            onTimerClick();

            ClickTracker.trackViewOnClick(v);
        } else if (v.getId() == R.id.tv_speed) {
            onSpeedClick();

            ClickTracker.trackViewOnClick(v);
        } else if (v.getId() == R.id.tv_anchor) {
            ClickTracker.trackViewOnClick(v);
        } else if (v.getId() == R.id.tv_list) {
            onListClick();

            ClickTracker.trackViewOnClick(v);
        } else if (v.getId() == R.id.iv_prev) {
            StarrySky.with().skipToPrevious();

            ClickTracker.trackViewOnClick(v);
        } else if (v.getId() == R.id.iv_next) {
            StarrySky.with().skipToNext();

            ClickTracker.trackViewOnClick(v);
        } else if (v.getId() == R.id.iv_play_or_pause) {
            // Three-way toggle: a paused song resumes, a playing song pauses, and any other state
            // calls prepare.
            if (StarrySky.with().isPaused()) {
                StarrySky.with().restoreMusic();
            } else if (StarrySky.with().isPlaying()) {
                StarrySky.with().pauseMusic();
            } else {
                StarrySky.with().prepare();
            }

            ClickTracker.trackViewOnClick(v);
        } else {
            ClickTracker.trackViewOnClick(v);
        }
    }

    /**
     * 播放分享
     */
    private void onShareClick() {
        // Uses only the song actually loaded, not the playlist fallback. Without a song or its
        // head data, the method returns without a dialog.
        SongInfo songInfo = StarrySky.with().getNowPlayingSongInfo();
        if (songInfo == null) {
            return;
        }

        final Map<String, String> headData = songInfo.getHeadData();
        if (headData == null) {
            return;
        }

        String title = songInfo.getSongName();
        String shareUrl = headData.get("shareUrl");
        String customIntroduction = headData.get("introduction");
        String customImgUrl = headData.get("sharePageThumbnail");
        String shortTitle = headData.get("shortTitle");
        String shareTipShortTitleFlag = headData.get("shareTipShortTitleFlag");

        // Title priority: an explicit shareTipShortTitle, then shortTitle when the flag parses to
        // 1 and shortTitle is non-empty, else the song name. For example, flag "1", shortTitle
        // "abc" and an empty shareTipShortTitle give "abc".
        String shareTitle;
        if (!TextUtils.isEmpty(headData.get("shareTipShortTitle"))) {
            shareTitle = headData.get("shareTipShortTitle");
        } else if (StringUtils.toInt(shareTipShortTitleFlag, 0) == 1 && !TextUtils.isEmpty(shortTitle)) {
            shareTitle = shortTitle;
        } else {
            shareTitle = title;
        }

        final String finalShareTitle = shareTitle;
        final int newsId = SongInfo.Companion.getId(songInfo);
        final int contentId = SongInfo.Companion.getContentId(songInfo);
        // The ids cross over: getId returns the song's content id and getContentId returns its id,
        // the same pairing used for the Content built below.
        Shareable shareable = new Shareable() {

            @Override
            public String getShareTitle() {
                return finalShareTitle;
            }

            @Override
            public String getShareImg() {
                return customImgUrl;
            }

            @Override
            public String getShareUrl() {
                return shareUrl;
            }

            @Override
            public int getId() {
                return contentId;
            }

            @Override
            public int getContentType() {
                // Parsed on each call, with 0 when missing or unparsable; the tracking Content
                // below uses 5 instead.
                return StringUtils.toInt(headData.get("contentType"), 0);
            }

            @Override
            public String getShareSubTitle() {
                return customIntroduction;
            }

            @Override
            public int getContentId() {
                return newsId;
            }

            @Override
            public String getEditor() {
                return "";
            }

            @Override
            public String getEditorId() {
                return "";
            }
        };

        // Built only for the share-click analytics event and not passed to the dialog.
        Content content = new Content();
        content.setId(contentId);
        content.setContentId(newsId);
        content.setTitle(title);
        content.setContentType(StringUtils.toInt(headData.get("contentType"), 5));
        content.setEditor(headData.get("editor") != null ? headData.get("editor") : "");
        content.setPublishTime(SongInfo.Companion.getPublishTime(songInfo));
        content.setIsOriginal(StringUtils.toInt(headData.get("isOriginal"), 0));

        QuickTrackingDetailTracker.trackShareClick(this, content);

        OpenHandler.openShareDialog(this, shareable, ShareItem.getSimpleShareList());

    }

    /**
     * 查看原文
     */
    private void onOriginalClick() {
        SongInfo songInfo = StarrySky.with().getNowPlayingSongInfo();
        if (songInfo == null) {
            ToastUtils.showToast("未找到播放资源");

            return;
        }

        final int contentId = SongInfo.Companion.getContentId(songInfo);
        final int id = SongInfo.Companion.getId(songInfo);
        final int fromFlag = SongInfo.Companion.getFromFlag(songInfo);

        Content content = new Content();
        // 此处使用原始原文类型
        content.setContentType(Content.Type.NEWS.value());
        content.setId(contentId);
        content.setContentId(id);
        content.setFromFlag(fromFlag);

        OpenHandler.openContent(this, content);
    }

    /**
     * 播放列表
     */
    private void onListClick() {
        PodcastPlayerListDialog dialog = new PodcastPlayerListDialog(this);
        dialog.create();
        dialog.show();
    }

    /**
     * 定时关闭
     */
    private void onTimerClick() {
        // Preselects the current delay in TimerList. A value not in the list, such as one from an
        // older countdown, selects the first entry.
        int initialTime = CountDownStopHelper.getInstance().getDelayDuration();
        int initialIndex = PodcastHelper.TimerList.indexOf(initialTime);
        if (initialIndex < 0) {
            initialIndex = 0;
        }
        PodcastPlayerSettingDialog dialog = new PodcastPlayerSettingDialog<Integer>(this, "定时关闭", PodcastHelper.TimerList, initialIndex, timerParser);
        dialog.setOnSettingChangeListener(new PodcastPlayerSettingDialog.OnSettingChangeListener<Integer>() {
            @Override
            public void onSettingChange(Integer setting) {
                updateTimerText(setting);

                // Re-attaching the listener after starting makes the countdown's ticks update
                // tvTimer. A chosen value of 0 shows the placeholder label.
                CountDownStopHelper.getInstance().startCountDown(setting);
                CountDownStopHelper.getInstance().setOnCountDownStopListener(onCountDownStopListener);

                dialog.dismiss();
            }
        });
        dialog.create();
        dialog.show();
    }

    /**
     * Kept as a field so the same instance can be attached and later cleared on the singleton
     * helper.
     */
    private final CountDownStopHelper.OnCountDownStopListener onCountDownStopListener = new CountDownStopHelper.OnCountDownStopListener() {
        @Override
        public void onCountDownStop(int millis) {
            updateTimerText(millis);
        }
    };

    /**
     * Shows total minutes without wrapping into hours. For example, 125000 ms is 125 s, shown as
     * "02:05", and 5400000 ms is shown as "90:00".
     */
    private void updateTimerText(int millis) {
        if (millis == 0) {
            tvTimer.setText("定时");
        } else {
            int seconds = millis / 1000;
            tvTimer.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
        }
    }

    /**
     * 倍速播放
     */
    private void onSpeedClick() {
        // indexOf compares boxed Floats with equals, so only exact list values match. An unmatched
        // speed preselects index 1.
        float originalSpeed = StarrySky.with().getPlaybackSpeed();
        int initialIndex = PodcastHelper.SpeedList.indexOf(originalSpeed);
        if (initialIndex == -1) {
            initialIndex = 1;
        }

        PodcastPlayerSettingDialog dialog = new PodcastPlayerSettingDialog<Float>(this, "倍速播放", PodcastHelper.SpeedList, initialIndex, speedParser);
        dialog.setOnSettingChangeListener((PodcastPlayerSettingDialog.OnSettingChangeListener<Float>) f -> {
            updateSpeedBadge(f);

            // The new speed is set first, then the loaded song, if any, is passed to
            // playMusicByInfo. With nothing loaded, only the speed is changed.
            StarrySky.with().onDerailleur(false, f);
            SongInfo songInfo = StarrySky.with().getNowPlayingSongInfo();
            if (songInfo != null) {
                StarrySky.with().playMusicByInfo(songInfo);
            }

            dialog.dismiss();
        });
        dialog.create();
        dialog.show();
    }

    /**
     * Speeds outside SpeedList are shown as "1.0x". 1.0 is written directly to skip the parser's
     * "（正常）" suffix, while 1.5 becomes "1.5x".
     */
    private void updateSpeedBadge(float originalSpeed) {
        if (PodcastHelper.SpeedList.contains(originalSpeed)) {
            String speed;
            if (originalSpeed == 1.0f) {
                speed = "1.0x";
            } else {
                speed = speedParser.parse(originalSpeed);
            }
            tvSpeedBadge.setText(speed);
        } else {
            tvSpeedBadge.setText("1.0x");
        }
    }

    /**
     * Converts milliseconds to whole minutes with integer division, so 1800000 becomes "30分钟"; 0
     * becomes the "off" label.
     */
    private final PodcastPlayerSettingDialog.IDataParser<Integer> timerParser = new PodcastPlayerSettingDialog.IDataParser<Integer>() {
        @Override
        public String parse(Integer integer) {
            if (integer == 0) {
                return "不开启";
            } else {
                return String.format("%d分钟", integer / (60 * 1000));
            }
        }
    };

    /**
     * Float concatenation gives text like "1.5x", and 1.0 gets the "（正常）" marker appended.
     */
    private final PodcastPlayerSettingDialog.IDataParser<Float> speedParser = new PodcastPlayerSettingDialog.IDataParser<Float>() {
        @Override
        public String parse(Float speed) {
            return speed + "x" + (speed == 1.0f ? "（正常）" : "");
        }
    };

    private void updatePlayOrPause(boolean isPlaying) {
        ivPlayOrPause.setImageResource(isPlaying ? R.drawable.ic_podcast_player_pause : R.drawable.ic_podcast_player_play);
    }

    /**
     * Disabled when the song is not found in the playlist or is its first entry.
     */
    private void updatePrev(SongInfo songInfo) {
        int index = indexOfPlaying(songInfo);
        if (index < 0) {
            ivPrev.setEnabled(false);
        } else {
            ivPrev.setEnabled(index != 0);
        }
    }

    /**
     * A null argument falls back to the loaded song. The result is the list position matched by
     * List.indexOf, or -1 when the list is empty or the song is absent.
     */
    private int indexOfPlaying(SongInfo songInfo) {
        List<SongInfo> playList = StarrySky.with().getPlayList();
        if (playList.isEmpty()) {
            return -1;
        }

        if (songInfo == null) {
            songInfo = StarrySky.with().getNowPlayingSongInfo();
        }
        if (songInfo == null) {
            return -1;
        } else {
            int index = playList.indexOf(songInfo);
            if (index >= 0 && (index <= playList.size() - 1)) {
                return index;
            } else {
                return -1;
            }
        }
    }

    /**
     * Disabled on the last entry. For example, with three songs at index 2 the next button is off.
     */
    private void updateNext(SongInfo songInfo) {
        int index = indexOfPlaying(songInfo);
        if (index < 0) {
            ivNext.setEnabled(false);
        } else {
            List<SongInfo> songInfoList = StarrySky.with().getPlayList();
            ivNext.setEnabled(index != songInfoList.size() - 1);
        }
    }

    /**
     * Stops any running schedule before starting, so repeated calls such as each PLAYING event
     * restart the refresh. The task is created once and reused, with 1000 passed as the update
     * period.
     */
    private void startUpdateProgress() {
        stopUpdateProgress();

        if (timerTaskManager == null) {
            timerTaskManager = new TimerTaskManager();
            timerTaskManager.setUpdateProgressTask(new Runnable() {
                @Override
                public void run() {
                    updateUI(getCurrentSongInfo());
                }
            });
        }
        timerTaskManager.startToUpdateProgress(1000);
    }

    /**
     * An unknown duration (0 or less) leaves the previous bar and labels untouched and also avoids
     * dividing by zero. The bar is a percentage: position 30000 of 120000 ms gives 25.
     */
    private void updateProgress() {
        long duration = StarrySky.with().getDuration();
        if (duration <= 0) {
            return;
        }
        long position = StarrySky.with().getPlayingPosition();

        sbProgress.setMax(100);
        sbProgress.setProgress((int) (((float) position) * 100 / duration));

        tvDurationTime.setText(Utils.formatTime(duration));
        tvCurrentTime.setText(Utils.formatTime(position));
    }

    /**
     * Pauses the schedule but keeps the task for a later start.
     */
    private void stopUpdateProgress() {
        if (timerTaskManager != null) {
            timerTaskManager.stopToUpdateProgress();
        }
    }

    /**
     * Removes the task and drops the manager, unlike stopUpdateProgress, which only pauses it.
     */
    private void releaseUpdateProgress() {
        if (timerTaskManager != null) {
            timerTaskManager.removeUpdateProgressTask();
            timerTaskManager.stopToUpdateProgress();
            timerTaskManager = null;
        }
    }

    /**
     * SWITCH re-renders from the song carried by the stage, so a null song there closes the
     * screen. PLAYING shows the pause icon and resumes refresh. Every other stage shows the play
     * icon and stops refresh.
     */
    private final OnPlayerEventListener eventListener = new OnPlayerEventListener() {

        @Override
        public void onPlaybackStageChange(PlaybackStage stage) {
            if ("SWITCH".equals(stage.getStage())) {
                updateUI(stage.getSongInfo());
            } else if ("PLAYING".equals(stage.getStage())) {
                updatePlayOrPause(true);
                startUpdateProgress();
            } else {
                updatePlayOrPause(false);
                stopUpdateProgress();
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(ShareResultEvent event) {
        SongInfo songInfo = StarrySky.with().getNowPlayingSongInfo();
        if (songInfo == null) {
            return;
        }

        Share share = event.getShare();
        if (SongInfo.Companion.getId(songInfo) != share.getContentId()) {
            return;
        }

        Content content = new Content();
        content.setId(SongInfo.Companion.getContentId(songInfo));

        Map<String, String> headData = songInfo.getHeadData();
        if (headData != null) {
            content.setContentType(StringUtils.toInt(headData.get("contentType"), 0));
            content.setEditor(headData.get("editor") != null ? headData.get("editor") : "");
            content.setIsOriginal(StringUtils.toInt(headData.get("isOriginal"), 0));
        }

        QuickTrackingDetailTracker.trackShareResult(this, content, share.getShareType());
    }


    @Override
    protected boolean hasAudioFloat() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Teardown mirrors setup. The singleton countdown helper drops this activity's listener so
        // ticks no longer reach destroyed views, and the refresh task is released.
        EventBus.getDefault().unregister(this);
        StarrySky.with().playbackState().removeObservers(this);

        StarrySky.with().removePlayerEventListener("PodcastPlayerActivity");
        CountDownStopHelper.getInstance().setOnCountDownStopListener(null);
        releaseUpdateProgress();

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the exit transition with a slide-out toward the bottom.
        overridePendingTransition(0, R.anim.base_slide_out_to_bottom);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A reused instance has its views already bound. It only re-registers the player listener,
        // re-renders the current song and restarts the refresh.
        super.onNewIntent(intent);

        StarrySky.with().addPlayerEventListener(eventListener, "PodcastPlayerActivity");

        SongInfo songInfo = getCurrentSongInfo();
        updateUI(songInfo);
        startUpdateProgress();
    }
}
