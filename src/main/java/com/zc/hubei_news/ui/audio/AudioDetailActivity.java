/*
 * Shows one audio item and plays it. initEventAndData registers for EventBus, reads the ids from
 * the intent and then loads the item through Api. A successful load fills the title and counts,
 * binds the page and playback trackers, reads collect and like state from the local DAOs, and
 * builds one or two tabs. Pressing play streams the first segment's first URL through a lazily
 * created MediaPlayer whose callbacks flip the shared isPrepared flag. A Timer started on prepare
 * polls the player every 500 ms and posts progress to the UI thread.
 */
package com.zc.hubei_news.ui.audio;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.tjbase.analytics.qt.QuickTrackingPage;
import com.tj.tjbase.buryingpoint.BuryingPointHelper;
import com.tj.tjshare.Share;
import com.tj.tjshare.ShareResultEvent;
import com.zc.hubei_news.R;
import com.zc.hubei_news.analytics.qt.QuickTrackingContentMapper;
import com.zc.hubei_news.analytics.qt.QuickTrackingDetailPageTracker;
import com.zc.hubei_news.analytics.qt.QuickTrackingDetailTracker;
import com.zc.hubei_news.analytics.qt.QuickTrackingPlaybackTracker;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.db.HistoryDao;
import com.zc.hubei_news.db.TopDao;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.audio.fragment.AudioInfoFragment;
import com.zc.hubei_news.ui.audio.fragment.AudioRelativeFragment;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.CallbackInterface;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.L;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.Utils;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.RatioImageView;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AudioDetailActivity extends BaseActivityByDust {

    private static final String TAG = AudioDetailActivity.class.getSimpleName();
    /**
     * Page descriptor handed to the playback tracker each time setContent binds a newly loaded
     * item.
     */
    private static final QuickTrackingPage QUICK_TRACKING_DETAIL_PAGE = new QuickTrackingPage("article_details_pg", "稿件详情页", "");
    /**
     * Intent extra keys read by initContent; a caller must use these exact strings, because a
     * missing int extra silently becomes 0.
     */
    public final static String EXTRA_ID = "id";
    public final static String EXTRA_COUNTID = "countID";
    public final static String EXTRA_IS_SPECIAL_CONTENT = "is_special_content";
    public static final String EXTRA_REQUEST_ID = "requset_id";

    @ViewInject(R.id.audio_player_image)
    private RatioImageView audioImage;
    @ViewInject(R.id.tv_audio_title)
    private TextView tvTitleAudio;
    @ViewInject(R.id.progress_seekbar)
    private SeekBar mSeekBar;
    @ViewInject(R.id.iv_audio_play_btn)
    private ImageView ivPlaybtn;
    @ViewInject(R.id.iv_audio_puse_btn)
    private ImageView ivPausebtn;
    @ViewInject(R.id.tv_audio_currenttime)
    private TextView mCurrentTime;       // 当前进度
    @ViewInject(R.id.tv_audio_totaltime)
    private TextView mTotalTime;         // 总时长
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;//加载中布局
    @ViewInject(R.id.center_img)
    private ImageView center_img;
    @ViewInject(R.id.audio_detail_collect_btn)
    private TextView collect;
    @ViewInject(R.id.audio_detail_dianzan)
    private TextView dainzan;
    @ViewInject(R.id.iv_detail_dianzan)
    private ImageView iv_detail_dianzan;
    @ViewInject(R.id.tv_audio_comment_num)
    private TextView tv_audio_comment_num;

    @ViewInject(R.id.userHeaderText)
    private TextView tvTitle;

    @ViewInject(R.id.audio_detail_tab)
    private TabLayout tabLayout;
    @ViewInject(R.id.audio_detail_viewpager)
    private ViewPager viewPager;

    /**
     * Rebuilt on every initBottomTab call, so a later successful load replaces the tabs built
     * after an earlier error.
     */
    private TabPagerAdapter pagerAdapter;
    private final QuickTrackingDetailPageTracker quickTrackingDetailPageTracker = new QuickTrackingDetailPageTracker();
    private final QuickTrackingPlaybackTracker quickTrackingPlaybackTracker = new QuickTrackingPlaybackTracker();

    /**
     * Ids come from the intent rather than the parsed content; they are sent to the API and used
     * as the key for the local collection table.
     */
    private int content_id;
    private int countId;
    private String requestId;
    /**
     * Created in onPrepared, cancelled before being replaced and again in onDestroy, so at most
     * one refresh task runs at a time.
     */
    private Timer mTimer;
    private int duration;
    /**
     * Raw response kept so the points value can be parsed from it for the toast after loading.
     */
    private String json;//请求到的json

    /**
     * Set while the user drags the thumb, so RefreshProgressTask stops writing progress and does
     * not pull the thumb back mid-drag.
     */
    private boolean isSeeking;// 当前正在拖动SeekBar
    /**
     * True only between a completed prepare (or buffering end or seek complete) and a reset, error
     * or buffering start; every player query goes through isPrepared() so none is made in an
     * invalid state.
     */
    private boolean isPrepared;// 是否已经准备就绪

    private Dialog mDialog;
    /**
     * Written by the timer task and reused by onCompletion, which shows the full length in the
     * current-time label.
     */
    private String totalTime;

    private TopDao topDao;
    private HistoryDao historyDao;
    private boolean isShowComment = false;

    /**
     * Null until a load succeeds; handlers check it before use, except onZanClick, which relies on
     * its catch.
     */
    private Content content;
    /**
     * Sent to the API and also copied into the content's fromFlag; BuryingPointHelper events fire
     * only when that flag equals FromFlag.NORMAL.
     */
    private int isSpecialContent = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_audio_detail;
    }

    @Override
    protected void initEventAndData() {
        EventBus.getDefault().register(this);//订阅
        init();
        loadData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        quickTrackingDetailPageTracker.reset();
        isPrepared = false;
        resetMediaPlayer();
        quickTrackingPlaybackTracker.onTerminated();
        ivPlaybtn.setVisibility(View.VISIBLE);
        ivPausebtn.setVisibility(View.GONE);
        initContent(intent);
        loadData();
    }

    /**
     * One-time setup: the header title, intent values, themed seek bar drawable, DAOs and seek
     * listener.
     */
    private void init() {
        tvTitle.setText("音频详情");
        initContent(getIntent());
        setThemeDrawable();
        topDao = new TopDao();
        historyDao = new HistoryDao();
        //设置进度条监听事件
        mSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);

    }

    /**
     * 刷新播放进度任务
     */
    class RefreshProgressTask extends TimerTask {

        /**
         * Runs on the Timer's thread, so player values are read there and only the view updates
         * are posted through runOnUiThread.
         */
        @Override
        public void run() {
            try {
                if (isPlaying() && !isSeeking) {
                    final int currentPosition = getCurrentPosition();
                    // The first tick past 0 ms means audio is actually flowing, which is the
                    // signal that closes the loading dialog.
                    if (currentPosition > 0) {
                        dismiss();
                    }
                    // The SeekBar range is set in milliseconds, for example setMax(185000) for a
                    // 3:05 track, so onStopTrackingTouch can pass the progress straight to seekTo.
                    final int duration = getDuration();
                    final String currentTime = Utils.formatTime(currentPosition);
                    totalTime = Utils.formatTime(duration);
                    L.p("current: " + currentPosition + "   duration: " + duration);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSeekBar.setProgress(currentPosition);
                            mCurrentTime.setText(currentTime);
                            mTotalTime.setText(totalTime);
                            mSeekBar.setMax(duration);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 设置主题进度条样式
     */
    private void setThemeDrawable() {
        // The drawable is looked up by name through the current theme; copying the old drawable's
        // bounds keeps the new one drawn at the same size.
        Drawable drawable = getResources().getDrawable(ViewUtils.getThemeProgressDrawableResId(context,
                "seekbar_audio_style"));
        drawable.setBounds(mSeekBar.getProgressDrawable().getBounds());
        mSeekBar.setProgressDrawable(drawable);

    }

    /**
     * 从intent读取参数
     */
    private void initContent(Intent intent) {
        // Missing extras leave the ids and the special flag at 0, and requestId at null.
        content_id = intent.getIntExtra(EXTRA_ID, 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        isSpecialContent = intent.getIntExtra(EXTRA_IS_SPECIAL_CONTENT, 0);
        requestId = intent.getStringExtra(EXTRA_REQUEST_ID);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        try {
            // The loading overlay is shown here and hidden in onFinished, which runs after success
            // and error alike.
            loading_layout.setVisibility(View.VISIBLE);
            Api.getAudionContentById(content_id, countId, isSpecialContent, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    json = result;
                    // If parsing yields null, no view is updated, but the points toast below is
                    // still shown.
                    content = JsonParser.getAudionContentById(result);
                    if (content != null) {
                        content.setIsSpecialContent(isSpecialContent);
                        content.setFromFlag(isSpecialContent);
                        if (content.getFromFlag() == FromFlag.NORMAL) {
                            BuryingPointHelper.view(content.getContentId(), requestId);
                        }
                        GlideUtils.loaderImage(AudioDetailActivity.this, content.getImgUrl(), center_img);
                        setContent();
                        initContentCollectState();
                        initContentZanState();
                    }
                    ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(json));
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Tabs are still built on failure; with content null that gives the single
                    // intro tab holding an empty fragment.
                    initBottomTab();
                    showToast("加载失败");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {
                    loading_layout.setVisibility(View.GONE);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Trackers are bound before the views are filled; initBottomTab reads the content's template
     * style to pick the tab count.
     */
    private void setContent() {
        quickTrackingDetailPageTracker.onContentReady(this, content);
        quickTrackingPlaybackTracker.bind(QUICK_TRACKING_DETAIL_PAGE, QuickTrackingContentMapper.fromDetail(content));
        initBottomTab();
        if (content != null) {
            tvTitleAudio.setText(content.getTitle());
            ViewUtils.setDrawableThemeColor(context, tv_audio_comment_num, 2, 0);
            tv_audio_comment_num.setText("" + content.getCommentCount());
            dainzan.setText("" + content.getTopCount());
        }
    }

    private void initContentCollectState() {
        try {
            // Collected means a row exists in the local history table for the intent's content_id;
            // if the lookup throws, the button keeps its current background.
            setCollectBackg((historyDao.getOneUserCollection(content_id) != null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setCollectBackg(boolean value) {
        if (value) {
            collect.setBackgroundResource(ViewUtils.getThemeImgResId(context, "con_btn_collected_normal"));
        } else {
            collect.setBackgroundResource(R.drawable.con_btn_collect_normal);
        }
    }

    private void initContentZanState() {
        try {
            // Liked state comes from the local top table, keyed by the content converted with
            // toTop; it is rechecked after every like attempt.
            setTopBackg(topDao.exist(this.content.toTop()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTopBackg(boolean value) {
        if (value) {
            iv_detail_dianzan.setBackgroundResource(R.drawable.video_btn_like_press);
        } else {
            iv_detail_dianzan.setBackgroundResource(R.drawable.video_btn_like_normal);
        }

    }

    @Event(R.id.audio_detail_share_btn)
    private void onShareClick(View view) {
        onShareClick();
    }

    private void onShareClick() {
        // Nothing happens until content has loaded, because the share dialog needs the item.
        if (content != null) {
            QuickTrackingDetailTracker.trackShareClick(this, content);
            if (content.getFromFlag() == FromFlag.NORMAL) {
                BuryingPointHelper.share(content.getContentId(), requestId);
            }
            OpenHandler.openShareDialog(this, content, ShareItem.getSimpleShareListWithCard());
        }
    }

    @Event(R.id.audio_detail_collect_btn)
    private void onCollectClick(View view) {
        onCollectClick();
    }

    private void onCollectClick() {
        // The toggle checks the local store first, so removing a collection works even if content
        // never loaded; saving needs content.
        if (historyDao.getOneUserCollection(content_id) != null) {//已经收藏 再次点击 取消收藏
            historyDao.deleteCollection(content_id);
            setCollectBackg(false);
            showToast("取消收藏");
        } else if (content != null) {
            // The intent's id is written into content before saving, so the saved row matches the
            // key that getOneUserCollection and deleteCollection use.
            content.setContentId(content_id);
            historyDao.saveAudio(false, content);
            setCollectBackg(true);
            showToast("收藏成功");
            if (content.getFromFlag() == FromFlag.NORMAL) {
                BuryingPointHelper.collect(content.getContentId(), requestId);
            }
        }
    }

    @Event(R.id.audio_detail_comment_btn)
    private void onCommentClick(View view) {
        onCommentClick();
    }

    private void onCommentClick() {
        // The comment screen is opened with the loaded item, so the tap does nothing before
        // loading finishes.
        if (content == null) {
            return;
        }
        OpenHandler.openCommentActivity(this, content);
    }

    @Event(R.id.audio_detail_dianzan)
    private void onZanClick(View view) {
        onZanClick();
    }

    private void onZanClick() {
        // If content is null, getIsTop throws below and the catch swallows it, so no like request
        // is sent.
        try {
            QuickTrackingDetailTracker.trackLikeClick(this, content);
            // Captured before handleTop runs and reported as the liked state when the request
            // succeeds.
            final boolean liked = content.getIsTop() != 1;
            TopHandler.handleTop(content, new CallbackInterface() {
                @Override
                public void onComplete(boolean result) {
                    if (result) {
                        QuickTrackingDetailTracker.trackLikeResult(AudioDetailActivity.this, content, liked);
                        // The count shown is the loaded topCount plus one, e.g. loaded 12 shows
                        // 13; it is not re-read from the server.
                        dainzan.setText(String.format("%d", (content.getTopCount() + 1)));
                        if (content.getFromFlag() == FromFlag.NORMAL) {
                            BuryingPointHelper.like(content.getContentId(), requestId);
                        }
                    }
                    // Runs on success and failure alike, so the icon always matches the local
                    // table after the attempt.
                    initContentZanState();
                }
            });

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Static and replaced by initBottomTab; TabPagerAdapter copies the reference when it is
     * constructed, so this must be set before the adapter is created.
     */
    public static String[] tabTitles = {"音频简介", "相关音频"};

    /**
     * tablayout
     */
    private void initBottomTab() {
        // Two tabs appear only when the loaded template supports related items; otherwise,
        // including when content is null, only the intro tab is shown.
        if (content != null && content.getTemplateStyle().isSupportRelatedVideo()) {
            tabTitles = new String[]{"音频简介", "相关音频"};
        } else {
            tabTitles = new String[]{"音频简介"};
        }
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(onTabSelectedListener);

        // Each tab gets the inflated custom view that setCheckedState later recolors; the first
        // tab is colored as checked here, and later changes go through onTabSelectedListener.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.getTabView(i));
                //默认选中第一项
                if (i == 0) {
                    setCheckedState(tab, true);
                }
            }
        }
    }

    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The page switches without animation and the tab's title takes the theme color.
            viewPager.setCurrentItem(tab.getPosition(), false);
            setCheckedState(tab, true);
            ClickTracker.trackTabLayoutSelected(this, tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            setCheckedState(tab, false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * 设置tab状态
     */
    private void setCheckedState(TabLayout.Tab tab, boolean checkedState) {
        // A fresh holder is injected into the tab's custom view to reach its title; this needs the
        // custom view set first, which initBottomTab does.
        View customView = tab.getCustomView();
        TabViewHolder tabViewHolder = new TabViewHolder();
        x.view().inject(tabViewHolder, customView);
        tabViewHolder.setChecked(checkedState, tab.getPosition());
    }

    public class TabViewHolder {
        @ViewInject(R.id.tab_title)
        public TextView tabTitle;
        @ViewInject(R.id.right_line)
        public View divider_line;

        /**
         * position is accepted but only the state decides the color: the theme color when checked,
         * the normal tab color otherwise.
         */
        public void setChecked(boolean state, int position) {
            if (state) {
                tabTitle.setTextColor(getResources().getColor(ViewUtils.getThemeColor(context).resourceId));
            } else {
                tabTitle.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
            }
        }
    }

    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Fixed at construction, so getCount and the tab labels stay consistent even if tabTitles
         * is reassigned later.
         */
        private final String[] titles = tabTitles;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public View getTabView(int position) {
            View tabView = getLayoutInflater().inflate(R.layout.tablayout_item, null);
            TabViewHolder tabViewHolder = new TabViewHolder();
            x.view().inject(tabViewHolder, tabView);
            tabViewHolder.tabTitle.setText(titles[position]);
            // The divider is hidden on the last tab only, so a single-tab layout shows none.
            if (position == titles.length - 1) {
                tabViewHolder.divider_line.setVisibility(View.GONE);//最后一条线隐藏掉
            } else {
                tabViewHolder.divider_line.setVisibility(View.VISIBLE);//显示
            }
            return tabView;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gets the summary text; any other position gets the related-items fragment
            // with the whole content.
            if (position == 0) {
                AudioInfoFragment audioInfoFragment = new AudioInfoFragment();
                if (content != null) {
                    audioInfoFragment.setContent_info(content.getSummary());
                }
                return audioInfoFragment;
            } else {
                AudioRelativeFragment audioRelativeFragment = new AudioRelativeFragment();
                if (content != null) {
                    audioRelativeFragment.setContent(content);
                }
                return audioRelativeFragment;
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }

    @Event(R.id.userHeader)
    private void onClickback(View v) {
        AudioDetailActivity.this.finish();
    }


    /**
     * 播放音频
     */
    @Event(R.id.iv_audio_play_btn)
    private void onClickPlay(View view) {
        // Only the first segment's first stream is played. A prepared player is resumed in place;
        // otherwise a fresh load starts.
        if (content != null && content.hasSegments()) {
            String url = content.getSegments().get(0).getStreamList().get(0).getPlayUrl();
            if (TextUtils.isEmpty(url)) {
                showToast("没有播放资源");
                return;
            }
            if (isPrepared()) {
                mediaPlayer.start();
                quickTrackingPlaybackTracker.onPlaying(this);
            } else {
                playAudio(url);
            }
            // The buttons switch to pause at once, before an asynchronous prepare has finished.
            ivPausebtn.setVisibility(View.VISIBLE);
            ivPlaybtn.setVisibility(View.GONE);
        } else {
            showToast("暂无数据");
        }
    }

    /**
     * 暂停音频播放
     */
    @Event(R.id.iv_audio_puse_btn)
    private void onClickPuse(View view) {
        // The buttons go back to play even when nothing was playing, such as during loading.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            quickTrackingPlaybackTracker.onPaused();
        }
        ivPlaybtn.setVisibility(View.VISIBLE);
        ivPausebtn.setVisibility(View.GONE);
    }

    /**
     * Created once by initMediaPlayer and reused across items; it is released only in onDestroy.
     */
    MediaPlayer mediaPlayer;

    private void initMediaPlayer() {
        // Cleared on every call, including reuse, because playAudio resets the existing player
        // right after.
        isPrepared = false;
        if (null == mediaPlayer) {
            this.mediaPlayer = new MediaPlayer(); // 创建媒体播放器
            // A partial wake lock keeps the CPU running during playback while the screen is off.
            mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);// 设置唤醒模式
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);// 设置音频流类型
            // One listener object handles all callbacks, so the flag changes for prepare,
            // buffering, seeking and errors live in one class.
            MediaPlayerListener listener = new MediaPlayerListener();
            mediaPlayer.setOnPreparedListener(listener); // 设置监听器
            mediaPlayer.setOnBufferingUpdateListener(listener); // 设置监听器
            mediaPlayer.setOnCompletionListener(listener); // 设置监听器
            mediaPlayer.setOnSeekCompleteListener(listener); // 设置监听器
            mediaPlayer.setOnErrorListener(listener); // 设置监听器
            mediaPlayer.setOnInfoListener(listener); // 设置监听器
        }
    }

    /**
     * 播放音乐
     */
    private void playAudio(String url) {
        try {
            // Not cancelable. It is closed by the first tick past 0 ms, by onError or when loading
            // fails here.
            mDialog = ProgressDialog.show(context, "", "正在加载音频,请稍候 ...");
            mDialog.setCancelable(false);
            L.p("play " + url);

            initMediaPlayer();
            // MediaPlayer accepts setDataSource only in the idle state, so a reused player must be
            // reset first; prepareAsync then leads to onPrepared.
            resetMediaPlayer();
            mediaPlayer.setDataSource(url); // 设置数据源
            mediaPlayer.prepareAsync(); // prepare async to not block main thread
        } catch (Exception e) {
            e.printStackTrace();
            dismiss();
        }
    }


    /**
     * 重置
     */
    public void resetMediaPlayer() {
        // Returns the player to idle; does nothing if it was never created.
        if (null != mediaPlayer) {
            mediaPlayer.reset();
        }
    }

    /**
     * 获取总时长
     */
    public int getDuration() {
        // Returns 0 until prepared, so the timer task and the seek bar get 0 rather than a call in
        // an invalid player state.
        if (isPrepared()) {
            return mediaPlayer.getDuration();
        } else {
            return 0;
        }
    }

    /**
     * 是否在播放
     */
    public boolean isPlaying() {
        return isPrepared() && mediaPlayer.isPlaying();
    }

    /**
     * 是否已准备就绪
     */
    public boolean isPrepared() {
        return (null != mediaPlayer && isPrepared);
    }

    /**
     * 获取当前播放进度
     */
    public int getCurrentPosition() {
        // Same 0 fallback as getDuration; during buffering isPrepared is false, so this also reads
        // 0 then.
        if (isPrepared()) {
            return mediaPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    /**
     * 隐藏
     */
    private void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * seekbar变化事件监听
     */
    SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            L.p("onStopTrackingTouch");
            isSeeking = false;
            // getMax() stays 0 until the first timer tick has set the range, so a drag before
            // playback starts does not seek.
            if (seekBar.getMax() > 0 && mediaPlayer != null) {
                int curr = seekBar.getProgress();
                mediaPlayer.seekTo(curr);
                L.p("seekTo " + Utils.formatTime(curr));
            }
            ClickTracker.trackViewOnClick(seekBar);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            L.p("onStartTrackingTouch");
            isSeeking = true;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Fires for user drags and for timer updates alike, so the label follows the thumb
            // while dragging.
            String time = Utils.formatTime(progress);
            mCurrentTime.setText(time);
        }
    };

    class MediaPlayerListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener,
            MediaPlayer.OnCompletionListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener,
            MediaPlayer.OnInfoListener {

        @Override
        public void onPrepared(MediaPlayer mp) {
            // Playback starts as soon as preparation ends; any previous timer is cancelled so only
            // one task polls the player.
            isPrepared = true;
            mp.start(); // 开始播放
            quickTrackingPlaybackTracker.onPlaying(AudioDetailActivity.this);
            if (null != mTimer) {
                mTimer.cancel();
            }
            mTimer = new Timer("ProgressTimer");
            // Delay 0 and period 500 ms: the first tick runs at once, then two per second.
            mTimer.schedule(new RefreshProgressTask(), 0, 500); // 立即执行任务，然后每500ms执行一次
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            int totalDuration = duration;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            quickTrackingPlaybackTracker.onTerminated();
            ivPausebtn.setVisibility(View.GONE);
            ivPlaybtn.setVisibility(View.VISIBLE);
            mCurrentTime.setText(totalTime);

        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            // A seek leaves the player prepared, so the flag is set true again.
            isPrepared = true;
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            quickTrackingPlaybackTracker.onTerminated();
            ivPlaybtn.setVisibility(View.VISIBLE);
            ivPausebtn.setVisibility(View.GONE);
            showToast("播放失败：" + what + " " + extra);
            dismiss();
            // After reset the player is idle and the flag is false, so the next play press loads
            // the URL again through playAudio.
            isPrepared = false;
            mp.reset();

            // Returning false tells MediaPlayer the error was not handled, so it also calls
            // onCompletion.
            return false;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            switch (what) {
                // During buffering the flag is false, so isPlaying() is false and the timer skips
                // updates until buffering ends.
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    isPrepared = false;
                    quickTrackingPlaybackTracker.onPaused();
                    break;

                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    // The playback tracker is told playback resumed only if the player is actually
                    // running after the buffer refills.
                    isPrepared = true;
                    if (mp.isPlaying()) {
                        quickTrackingPlaybackTracker.onPlaying(AudioDetailActivity.this);
                    }
                    break;
            }
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        quickTrackingDetailPageTracker.onResume(this);
    }

    @Override
    public void onPause() {
        quickTrackingDetailPageTracker.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cleanup is wrapped so super.onDestroy always runs; the timer is cancelled before the
        // player is released so no tick touches a released player.
        try {
            quickTrackingPlaybackTracker.onTerminated();
            EventBus.getDefault().unregister(this);//取消订阅
            if (null != mTimer) {
                mTimer.cancel();
                mTimer = null;
            }
            if (null != mediaPlayer) {
                mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread; share events for other items can arrive too, so only a match on
     * both real id and content type is tracked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(ShareResultEvent event) {
        if (content == null || event == null || event.getShare() == null) {
            return;
        }
        Share share = event.getShare();
        if (content.getRealId() == share.getContentId() && content.getContentType() == share.getContentType()) {
            QuickTrackingDetailTracker.trackShareResult(this, content, share.getShareType());
        }
    }
}
