/*
 * Wraps a BDCloudVideoView in a RelativeLayout with its own controls and drives it for several
 * kinds of media chosen by TYPE, from on-demand video to radio streams and live rooms. A caller
 * picks one of the public source setters. That setter stores the play URL in mVideoSource, lays
 * out the controls through setViewVisible and calls play(). play starts the view and posts
 * EVENT_PLAY to a worker HandlerThread, which restores a saved position and writes history. Player
 * state callbacks run a one-second Timer whose ticks reach the main-thread handler to refresh the
 * seek bar, and the host must forward lifecycle calls so the volume receiver and the wake lock are
 * paired.
 */
package com.zc.hubei_news.ui.player;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.baidu.cloud.media.player.IMediaPlayer;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Channel;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Segment;
import com.zc.hubei_news.bean.Stream;
import com.zc.hubei_news.common.AppConfigKeep;
import com.zc.hubei_news.db.HistoryDao;
import com.zc.hubei_news.ui.base.OnClickBackKeyListener;
import com.zc.hubei_news.ui.base.OnLifeCycleChangeListener;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.liveroom.bullet.BulletScreenView;
import com.zc.hubei_news.ui.liveroom.gift.AnimMessage;
import com.zc.hubei_news.ui.liveroom.gift.LPAnimationManager;
import com.zc.hubei_news.ui.player.widget.BDCloudVideoView;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.L;
import com.zc.hubei_news.utils.NetUtils;
import com.tj.tjbase.utils.NetworkType;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Must be built with an Activity context, because init casts the context and later code calls
 * finish, setRequestedOrientation and window flags on it. Host code picks the media through one of
 * the public source setters and reacts through the optional listener setters further down; any of
 * those listeners may stay null, and each click handler then does nothing.
 */
public class VideoPlayer extends RelativeLayout implements OnClickBackKeyListener, OnLifeCycleChangeListener, View.OnTouchListener, ImageLoaderInterface {
    public static final String TAG = "VideoPlayer";
    private static final int VIEW_TIMEOUT_DEFAULT = 5000;
    /**
     * What-codes for the two handlers: EVENT_PLAY goes only to the worker EventHandler and
     * EVENT_REFRESH only to the main-thread MyHandler, and each handler reads only its own code.
     */
    private static final int EVENT_PLAY = 0;
    private static final int EVENT_REFRESH = 1;
    private static final String POWER_LOCK_TAG = "VideoPlayer";
    private Context context;
    private Activity activity;
    @ViewInject(R.id.BDCloudVideoView)
    private BDCloudVideoView mVV;
    @ViewInject(R.id.page_player_thumb_imageview)
    private ImageView thumb_img;
    @ViewInject(R.id.bottom_layout)
    private RelativeLayout bottom_layout;
    @ViewInject(R.id.liveroom_bottom)
    private RelativeLayout liveroom_bottom;
    @ViewInject(R.id.player_btn_center_play)
    private ImageView btnCenterPlay;
    @ViewInject(R.id.left_layout)
    private LinearLayout left_layout;
    @ViewInject(R.id.right_layout)
    private LinearLayout right_layout;
    @ViewInject(R.id.player_btn_play)
    private ImageView btnPlay;
    @ViewInject(R.id.player_btn_collect)
    public ImageView btn_collect;
    @ViewInject(R.id.bullet_on)
    public ToggleButton bullet_btn;
    @ViewInject(R.id.player_btn_zan)
    public ImageView btn_zan;
    @ViewInject(R.id.bullet_comment)
    public ImageView bullet_comment;

    @ViewInject(R.id.bullet_view)
    public BulletScreenView bullet_view;
    @ViewInject(R.id.player_btn_share)
    private ImageView btn_share;
    @ViewInject(R.id.player_btn_comment)
    private TextView btn_comment;
    @ViewInject(R.id.current_time)
    private TextView currentTime;
    @ViewInject(R.id.live_currenttime)
    private TextView live_currentTime;

    @ViewInject(R.id.ful_zan)
    private TextView ful_zan;
    @ViewInject(R.id.ful_flowler)
    private TextView ful_flowler;
    @ViewInject(R.id.ful_money)
    private TextView ful_money;

    @ViewInject(R.id.duration_time)
    private TextView durationTime;
    @ViewInject(R.id.player_btn_fullscreen)
    private ImageView btnFullScreen;
    @ViewInject(R.id.player_back)
    private ImageButton player_back;
    @ViewInject(R.id.video_seekbar)
    private SeekBar video_seekbar;
    @ViewInject(R.id.player_title)
    private TextView player_title;
    @ViewInject(R.id.view_audio)
    private RelativeLayout audio_view;
    @ViewInject(R.id.audio_info)
    private LinearLayout audio_info;
    @ViewInject(R.id.vod_progress)
    private LinearLayout vod_progress;


    @ViewInject(R.id.stream_state)
    private RelativeLayout stream_state;
    @ViewInject(R.id.current_stream)
    private TextView current_stream;
    @ViewInject(R.id.stream_group)
    private RadioGroup stream_group;

    /**
     * Renditions of the current source, filled by setVodContent, setLiveSource, setAudioSource and
     * the two review setters; setVideoPlayUrl and setFullScreen read it.
     */
    private List<Stream> streamList;
    /**
     * Index into streamList that setVideoPlayUrl uses for the URL it loads and initStreamState
     * uses for the switcher's label.
     */
    private int stream_index;

    @ViewInject(R.id.audio_fm)
    private TextView audio_fm;
    @ViewInject(R.id.audio_author)
    private TextView audio_author;
    @ViewInject(R.id.rl_title)
    private RelativeLayout rl_title;

    @ViewInject(R.id.tv_live_room_active_info)
    private TextView liveRoom_act_info;
    @ViewInject(R.id.tv_live_room_active_num)
    private TextView liveRoom_act_num;
    @ViewInject(R.id.lin_live_btn)
    private LinearLayout lin_live_btn;
    @ViewInject(R.id.iv_live_room_share)
    private ImageButton liveRoom_share;

    //手势滑动
    @ViewInject(R.id.gesture_progress_layout)
    private ViewGroup gestureProgressLayout;
    @ViewInject(R.id.gesture_progress_offset)
    private TextView gestureProgressOffset;
    @ViewInject(R.id.gesture_progress_text)
    private TextView gestureProgressText;
    @ViewInject(R.id.gesture_volume_layout)
    private ViewGroup gestureVolumeLayout;
    @ViewInject(R.id.gesture_volume_icon)
    private ImageView gestureVolumeIcon;
    @ViewInject(R.id.gesture_volume_text)
    private TextView gestureVolumeText;
    @ViewInject(R.id.ll_gift_container)
    private LinearLayout ll_gift_container;
    //手机网络提示布局
    @ViewInject(R.id.rel_net_mobile_layout)
    private RelativeLayout relNetMobileLayout;

    /**
     * Queues the AnimMessage items built in showFlowerOrReward and plays them in the gift
     * container.
     */
    private LPAnimationManager lPAnimationManager;

    /**
     * Target position in ms computed during a horizontal drag and applied in onTouch when the
     * finger lifts.
     */
    private int currentGesturePosition;

    @ViewInject(R.id.volume_seekbar)
    private VolumeSeekBar volume_seekbar;

    @ViewInject(R.id.tv_live_tishi_info)
    private TextView liveRoom_act_Info;

    /**
     * Writes watch history for VOD content and live channels from the worker thread.
     */
    private HistoryDao hisDao;
    /**
     * Main-thread handler: built in init with the default constructor, so it uses the looper of
     * the thread that creates this view. It receives EVENT_REFRESH from the Timer and the Runnable
     * posted in notifyPlayCompletion.
     */
    private Handler handler;
    private Content content = null;
    private Channel channel = null;
    /**
     * Set only in onConfigurationChanged from the orientation the activity actually reports, not
     * at the moment full screen is requested.
     */
    private boolean isFullScreen = false;
    /**
     * Decides the layout in setViewVisible, the controls in showControlerView, which drags are
     * allowed, whether history is saved and what completion does. Each source setter overwrites
     * it.
     */
    public TYPE type = TYPE.VOD;
    private int mCurrentPosition = 0; //当前播放位置
    /**
     * True between the start and stop of a seek bar drag, which makes progressRefresh skip its
     * update so the thumb stays under the finger.
     */
    private boolean isSeeking = false; //用于标识拖动进度条时SeekBar进度值的刷新问题
    /**
     * Last state delivered to onPlayerStateChanged; isPrepared and isIdle read this copy, while
     * other checks ask mVV for its current state.
     */
    private BDCloudVideoView.PlayerState mPlayerStatus = BDCloudVideoView.PlayerState.STATE_IDLE;
    private final Object SYNC_Playing = new Object();
    /**
     * Full wake lock created once in init; it is held from onLifeCycleResume until
     * onLifeCycleStop.
     */
    private PowerManager.WakeLock mWakeLock = null;
    /**
     * When false, play() only loads the path and leaves the start to the center button. Only
     * setLiveRoom changes it; it starts as true.
     */
    private boolean isAutoPlay = true;
    private BVideoViewListener mVideoViewListener;
    /**
     * URL that play(), the play button and the control layout all test; an empty value means there
     * is nothing to play.
     */
    private String mVideoSource;
    /**
     * Resume position in ms saved by the stream switcher; the worker seeks to it on the next
     * EVENT_PLAY and then sets it back to 0.
     */
    private int mLastPos = 0;
    /**
     * When not -1, play(true) reports it to VideoPlayManager and the play button passes it to
     * onPlayStartListener.
     */
    protected int mPlayIndex = -1; //正在播放的index
    /**
     * Kept in the same order as stream_group's children, so one child index selects both the
     * button to recolor and the stream.
     */
    private List<RadioButton> radioButtons = new ArrayList<>();
    /**
     * Width-to-height ratio used for the portrait player height; setVodContent and setLiveRoom
     * switch it to 16:9.
     */
    private DisplayScale displayScale = DisplayScale.SCALE_4_3;
    protected AudioManager audioManager;
    /**
     * Progress timer, replaced whenever the player enters PLAYING and cancelled on pause, idle,
     * error, completion and destroy.
     */
    private Timer mTimer;
    FullScreenListener fullScreenListener;
    /**
     * Worker thread whose looper runs mEventHandler; it is quit in onLifeCycleDestroy.
     */
    private HandlerThread mHandlerThread;
    private EventHandler mEventHandler;
    /**
     * 直播间内容
     */
    private Content liveRContent;


    /**
     * 隐藏播放器控制器
     */
    private DownTimer downTimer;

    /**
     * Choosing LIVE_ROOM through this setter also registers the gift container with the animation
     * manager; the source setters assign type directly and do not register it.
     */
    public void setType(TYPE type) {
        this.type = type;
        if (this.type == TYPE.LIVE_ROOM) {
            lPAnimationManager.addGiftContainer(ll_gift_container);
        }
    }

    public void setFullScreenListener(FullScreenListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }

    public BDCloudVideoView getmVV() {
        return mVV;
    }

    /**
     * All three constructors run the same init, so a player inflated from XML and one built in
     * code get the same wiring.
     */
    public VideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Writes STREAM_MUSIC volume with FLAG_VIBRATE; it runs for every volume bar change, including
     * progress set by code.
     */
    protected void setVolume(int volume) {
        try {
            if (audioManager == null) {
                return;
            }
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_VIBRATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Setup order matters: the layout is inflated and injected before any view field is used, the
     * handler and DAO exist before listeners can fire, the worker handler exists before anything
     * can reach play(), and the countdown is created last.
     */
    private void init(Context context) {
        //1、设置视图
        LayoutInflater.from(context).inflate(R.layout.video_player, this);
        // xUtils fills every @ViewInject field and binds every @Event method here; none of the
        // injected views can be used before this call.
        x.view().inject(this);
        lPAnimationManager = new LPAnimationManager(context);
        this.context = context;
        // Any context that is not an Activity fails this cast and the constructor throws.
        activity = (Activity) context;
        handler = new MyHandler();
        hisDao = new HistoryDao();
        // seekbar拖动监听
        video_seekbar.setOnSeekBarChangeListener(new VideoSeekBarListener());
        volume_seekbar.setOnSeekBarChangeListener(new VolumeSeekBarListener());
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // Current and maximum music volume are read once; the bar gets its max before its progress
        // so the value lands inside the range, e.g. maximum 15 and current 7 give a bar of 0..15
        // at 7.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        setVolume(current);
        volume_seekbar.setMax(maxVolume);
        /**
         * 代码设置音量大小
         */
        setVolumeSeekBarValue(current);

        //2、手势监听
        mGestureDetector = new GestureDetector(context, onGestureListener);
        // The view is its own touch listener; onTouch handles finger-up itself and passes every
        // event on to mGestureDetector.
        this.setLongClickable(true);
        this.setOnTouchListener(this);
        //3、设置播放器
        initPlayerEventHandlerThread();

        newWakeLock();
        initPlayer();
        initTimeDownCount();
    }

    /**
     * 隐藏布局倒计时
     */
    private void initTimeDownCount() {
        // 5000 ms total with a 1000 ms tick; only onFinish does work, so the tick interval has no
        // visible effect.
        downTimer = new DownTimer(5000, 1000);
    }


    /**
     * Only stores the ratio; it takes effect the next time setPlayerViewHeight runs.
     */
    public void setDisplayScale(DisplayScale displayScale) {
        this.displayScale = displayScale;
    }

    /**
     * ---------打赏处理-----------
     */
    public interface OnPageVideoRewardListener {
        /**
         * Called through setReward when the money button ful_money is clicked.
         */
        void onReward();
    }

    private OnPageVideoRewardListener rewardListener;


    /**
     * ---------献花处理-----------
     */
    public interface OnPageVideoFlowerListener {
        /**
         * Called through setFlower when the flower button ful_flowler is clicked.
         */
        void onFlower();
    }

    private OnPageVideoFlowerListener flowerListener;


    /**
     * ---------弹幕处理-----------
     */
    public interface OnPageVideoBulletListener {
        /**
         * Called through setWriteBullet when the bullet_comment button is clicked.
         */
        void writeBullet();
    }


    public void setRewardListener(OnPageVideoRewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    public void setFlowerListener(OnPageVideoFlowerListener flowerListener) {
        this.flowerListener = flowerListener;
    }

    private OnPageVideoBulletListener bulletListener;

    public void setBulletListener(OnPageVideoBulletListener bulletListener) {
        this.bulletListener = bulletListener;
    }


    public void setLeftShow(boolean isShow) {
        if (isShow) {
            left_layout.setVisibility(View.VISIBLE);
        } else {
            left_layout.setVisibility(View.GONE);
        }
    }

    public void setRightShow(boolean isShow) {
        if (isShow) {
            right_layout.setVisibility(View.VISIBLE);
        } else {
            right_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Each of these predicates compares type to one TYPE constant; LIVE_ROOM_REVIEW has none and
     * is compared directly where it matters.
     */
    private boolean isVod() {
        return type == TYPE.VOD;
    }

    private boolean isLive() {
        return type == TYPE.LIVE;
    }

    /**
     * 音频
     */
    private boolean isAudio() {
        return type == TYPE.AUDIO;
    }

    private boolean isLive_Review() {
        return type == TYPE.LIVE_REVIEW;
    }

    private boolean isAudio_Review() {
        return type == TYPE.AUDIO_REVIEW;
    }

    /**
     * 直播间
     */
    private boolean isLive_Room() {
        return type == TYPE.LIVE_ROOM;
    }

    private boolean isLocal() {
        return type == TYPE.LOCAL;
    }

    /**
     * 一般的视频播放
     *
     * @return
     */
    private boolean isGeneralVideo() {
        return type == TYPE.GENERAL_VIDEO;
    }


    /**
     * 献花，打赏动态显示
     *
     * @param response
     */
    public void showFlowerOrReward(String response) {
        // Expects a JSON object with type, userName, name, number, photoUrl and picUrl, builds one
        // AnimMessage from it and queues it on lPAnimationManager. An empty or null string does
        // nothing, and any exception while parsing drops the message after printing it.
        try {
            if (!TextUtils.isEmpty(response)) {
                JSONObject object = new JSONObject(response);
                int type = object.getInt("type");
                String userName = object.getString("userName");
                String content = object.getString("name");
                int number = object.getInt("number");
                String headUrl = object.getString("photoUrl");
                String picUrl = object.getString("picUrl");
                AnimMessage message = new AnimMessage(type, userName, headUrl, number, content, picUrl);
                lPAnimationManager.addAnimalMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拖动进度条时SeekBar不刷新
     */
    class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        //开始拖动
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Makes progressRefresh skip its updates so the timer does not move the thumb away
            // from the finger.
            isSeeking = true;
        }

        //进度改变
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // Runs both for user drags and for progress set by progressRefresh, so the label
            // follows either; progress is in ms.
            currentTime.setText(Utils.formatTime(i));
        }

        //停止拖动
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Progress is already in ms, so it goes to seekTo unchanged; isSeeking clears only
            // after the seek is issued, so a timer tick cannot snap the bar back first.
            int i = seekBar.getProgress();
            mVV.seekTo(i);
            isSeeking = false;
            ClickTracker.trackViewOnClick(seekBar);
        }
    }


    class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        //开始拖动
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        //进度改变
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // Every change, by the user or by setVolumeSeekBarValue, writes the bar value back as
            // the music volume.
            setVolume(seekBar.getProgress());
        }

        //停止拖动
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            ClickTracker.trackViewOnClick(seekBar);
        }
    }


    /**
     * Runs on the Timer thread, so it touches no views and only posts EVENT_REFRESH to the main
     * handler.
     */
    class RefreshProgressTask extends TimerTask {

        @Override
        public void run() {
            try {
                handler.sendEmptyMessage(EVENT_REFRESH);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets both the bar progress and VolumeSeekBar's own thumb position to the same volume step.
     */
    private void setVolumeSeekBarValue(int value) {
        volume_seekbar.setProgress(value);
        volume_seekbar.setThumbPos(value, Integer.MIN_VALUE);
    }

    /**
     * Re-reads the current music volume from the system; the volume broadcast receiver calls this
     * when volume changes outside the player.
     */
    private void setVolumeSeekBarValue() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);//音量管理器
        int value = audio.getStreamVolume(AudioManager.STREAM_MUSIC);//当前音量
        volume_seekbar.setProgress(value);
        volume_seekbar.setThumbPos(value, Integer.MIN_VALUE);
    }

    /**
     * Creates the lock only; acquireWakeLock and releaseWakeLock decide when it is held. An
     * exception leaves mWakeLock null, and both helpers check for null.
     */
    private void newWakeLock() {
        try {
            mWakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, POWER_LOCK_TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the worker thread before any play() can post EVENT_PLAY to its handler.
     */
    private void initPlayerEventHandlerThread() {
        try {
            mHandlerThread = new HandlerThread("PlayerEventHandlerThread");
            mHandlerThread.start();
            mEventHandler = new EventHandler(mHandlerThread.getLooper());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One BVideoViewListener is registered for the prepared, completion, info, player-state and
     * seek-complete callbacks.
     */
    private void initPlayer() {
        try {
            mVV.setVideoScalingMode(3);
            mVV.setKeepScreenOn(true);
            //VideoView设置回调监听器
            mVideoViewListener = new BVideoViewListener();
            mVV.setOnPreparedListener(mVideoViewListener);
            mVV.setOnCompletionListener(mVideoViewListener);
            mVV.setOnInfoListener(mVideoViewListener);
            mVV.setOnPlayerStateListener(mVideoViewListener);
            mVV.setOnSeekCompleteListener(mVideoViewListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays a single URL with the GENERAL_VIDEO layout, which hides the full-screen button; any
     * exception during setup is printed and skipped.
     */
    public void setGeneralVideo(String title, String url) {
        try {
            this.type = TYPE.GENERAL_VIDEO;
            setTitle(title);
            setViewVisible();
            setVideoSource(url);
            play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forces 16:9 and resizes the view before loading; content and segment must be non-null
     * because their getters are called directly.
     */
    public void setVodContent(Content content, Segment segment, int playLength) {
        //播放
        this.type = TYPE.VOD;
        this.displayScale = DisplayScale.SCALE_16_9;
        setDisplayScale(displayScale);
        setPlayerViewHeight();
        this.content = content;
        setTitle(content.getTitle());
        btn_comment.setText(content.getCommentCount() + "");

        setViewVisible();

        // The segment's streams replace streamList, and setVideoPlayUrl then stores the chosen
        // stream's URL and builds the switcher if there are several.
        streamList = segment.getStreamList();
        setVideoPlayUrl();
        hideGestureVolumeLayout();
        play();
    }

    /**
     * Tears playback down in order: render reset, playback stopped, view released, then the
     * underlying IMediaPlayer if the view still returns one.
     */
    public void releaseVideos() {
        mVV.reSetRender();
        mVV.stopPlayback();
        mVV.release();
        btnPlay.setImageResource(R.drawable.btn_player_play);
        IMediaPlayer mediaPlayer = mVV.getCurrentMediaPlayer();
        if (null != mediaPlayer) {
            mediaPlayer.release();
        }
    }

    /**
     * content must be non-null because getTitle runs before the null check below. Status 3 selects
     * LIVE_ROOM_REVIEW and any other status LIVE_ROOM.
     */
    public void setLiveRoom(Content content, boolean isAutoPlay) {
        this.liveRContent = content;
        this.displayScale = DisplayScale.SCALE_16_9;
        setDisplayScale(displayScale);
        setTitle(content.getTitle());
        setPlayerViewHeight();
        if (liveRContent != null) {
            if (liveRContent.getStatus() == 3) {
                type = TYPE.LIVE_ROOM_REVIEW; //回看
            } else {
                type = TYPE.LIVE_ROOM;  //直播
            }
        }

        // The URL is stored before setViewVisible, which shows or hides bottom_layout by whether
        // mVideoSource is empty.
        String playUrl = content.getRelatedVideoPlayUrl();  //视频播放地址
        setVideoSource(playUrl);
        setViewVisible();
        // Assigned before play() below, so it decides whether the room starts at once or only
        // loads.
        this.isAutoPlay = isAutoPlay;

        setLiveBtnImg(content);       //设置鲜花图片

        ful_zan.setVisibility(View.GONE);

        // With no URL only the poster is shown and every play control is hidden, so no play
        // attempt is made.
        if (TextUtils.isEmpty(playUrl)) {
            thumb_img.setVisibility(View.VISIBLE);
            imageLoader.displayImage(content.getImgUrl(), thumb_img, optionsNoEmpty);

            liveroom_bottom.setVisibility(View.GONE);
            bottom_layout.setVisibility(View.GONE);
            btnCenterPlay.setVisibility(View.GONE);
        } else {
            liveroom_bottom.setVisibility(View.VISIBLE);
            bottom_layout.setVisibility(View.VISIBLE);
            btnCenterPlay.setVisibility(View.VISIBLE);
            // With auto play this stops and starts immediately; without it, play() only sets the
            // path and the poster stays until the user presses play.
            play();
            if (isAutoPlay) {
                thumb_img.setVisibility(View.GONE);
            } else {
                thumb_img.setVisibility(View.VISIBLE);
                imageLoader.displayImage(content.getImgUrl(), thumb_img, optionsNoEmpty);
            }
        }

        // Danmaku starts hidden; the toggle's listener opens or hides it later.
        bullet_view.hide();
        //“开启弹幕”监听
        bullet_btn.setOnCheckedChangeListener(new BulletCheckListener());
    }

    /**
     * Live channel: streams come from channel.getBitStreams, and the LIVE branch of setViewVisible
     * leaves the current layout unchanged.
     */
    public void setLiveSource(Channel channel) {
        //播放
        this.type = TYPE.LIVE;
        this.channel = channel;
        setTitle(channel.getPlay_name());

        btn_comment.setText(channel.getCommentCount() + "");

        setViewVisible();

        streamList = channel.getBitStreams();
        setVideoPlayUrl();

        play();
    }

    public void setReviewSource(List<Stream> streamList, String title, int index) {
        try {
            // Plays a stream list with the LIVE_REVIEW layout; any exception during setup is
            // printed and playback is skipped.
            this.type = TYPE.LIVE_REVIEW;
            setTitle(title);
            setViewVisible();

            this.streamList = streamList;
            setVideoPlayUrl();
            play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAudioSource(Channel channel) {
        // Radio channel: the audio background replaces the video surface, the author line is
        // cleared and the channel name is shown.
        try {
            type = TYPE.AUDIO;
            setTitle(channel.getPlay_name());
            audio_author.setText("");
            btn_comment.setText(channel.getCommentCount() + "");

            audio_fm.setText(channel.getChannel_name());

            setViewVisible();

            streamList = channel.getBitStreams();
            setVideoPlayUrl();

            play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAudioReviewSource(List<Stream> streamList, String title, int index) {
        try {
            // Plays a stream list with the AUDIO_REVIEW layout, which also shows the audio info
            // block.
            this.type = TYPE.AUDIO_REVIEW;
            setTitle(title);
            setViewVisible();

            this.streamList = streamList;
            setVideoPlayUrl();
            play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty list leaves mVideoSource as it was, so play() uses the previous URL, or
     * shows a toast if there was none. With two or more streams the switcher is rebuilt.
     */
    private void setVideoPlayUrl() {
        if (streamList != null && streamList.size() > 0) {
            String playUrl = streamList.get(stream_index).getPlayUrl();
            setVideoSource(playUrl);
            if (streamList.size() > 1) {
                setStream_stateVisible(streamList);
            }
        }
    }


    /**
     * Builds the switcher only for more than one stream; whether stream_state is shown is decided
     * in setFullScreen.
     */
    private void setStream_stateVisible(List<Stream> streams) {
        if (streams != null && streams.size() > 0) {
            if (streams.size() > 1) {
                initStreamState(streams);
            }
        }
    }

    /**
     * 各种播放样式的切换
     */
    private void setViewVisible() {
        // Each branch sets visibility for one TYPE, and LIVE and LOCAL leave everything as it was.
        // setLeft_RightShow(false) also hides bottom_layout, so branches that need the bar show it
        // again after that call.
        if (type == TYPE.LIVE) {
            // 直播不切换样式
        } else if (type == TYPE.LIVE_ROOM_REVIEW) {  //直播回播间

            setLeft_RightShow(false);
            setLive_Room(false);
            setAudioBg(false);
            liveRoom_share.setVisibility(View.VISIBLE);
            liveroom_bottom.setVisibility(View.GONE);
            // The bottom bar appears only when there is a URL to control.
            if (!TextUtils.isEmpty(mVideoSource)) {
                bottom_layout.setVisibility(View.VISIBLE);
            } else {
                bottom_layout.setVisibility(View.GONE);
            }
            vod_progress.setVisibility(View.VISIBLE);
            live_currentTime.setVisibility(View.GONE);
            btnCenterPlay.setVisibility(View.VISIBLE);
        } else if (type == TYPE.LIVE_ROOM) {  //直播间

            setLeft_RightShow(false);
            setAudioBg(false);
            audio_info.setVisibility(View.GONE);

            vod_progress.setVisibility(View.GONE);
            live_currentTime.setVisibility(View.GONE);
            player_title.setVisibility(View.VISIBLE);
            liveRoom_share.setVisibility(View.VISIBLE);
            btnCenterPlay.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(mVideoSource)) {
                bottom_layout.setVisibility(View.VISIBLE);
            } else {
                bottom_layout.setVisibility(View.GONE);
            }
        } else if (type == TYPE.AUDIO) { //电台
            setLeft_RightShow(true);
            setLive_Room(false);
            setAudioBg(true);
            audio_info.setVisibility(View.GONE);

            vod_progress.setVisibility(View.GONE);
            live_currentTime.setVisibility(View.VISIBLE);
            player_title.setVisibility(View.VISIBLE);
            liveRoom_share.setVisibility(View.GONE);
        } else if (type == TYPE.LIVE_REVIEW) {  //直播回看
            setLeft_RightShow(false);
            setLive_Room(false);
            setAudioBg(false);
            audio_info.setVisibility(View.GONE);
            bottom_layout.setVisibility(View.VISIBLE);
            vod_progress.setVisibility(View.VISIBLE);
            live_currentTime.setVisibility(View.GONE);

        } else if (type == TYPE.VOD) {  //点播
            setLeft_RightShow(false);
            setLive_Room(false);
            setAudioBg(false);
            audio_info.setVisibility(View.GONE);

            bottom_layout.setVisibility(View.VISIBLE);
            vod_progress.setVisibility(View.VISIBLE);
            live_currentTime.setVisibility(View.GONE);
            player_title.setVisibility(View.VISIBLE);
            liveRoom_share.setVisibility(View.GONE);
            // VOD starts with the title hidden; a tap brings it back through showControlerView.
            hideTitelView();
        } else if (type == TYPE.AUDIO_REVIEW) { //电台回播
            setLeft_RightShow(true);
            setLive_Room(false);
            setAudioBg(true);
            audio_info.setVisibility(View.VISIBLE);

            bottom_layout.setVisibility(View.VISIBLE);
            vod_progress.setVisibility(View.VISIBLE);
            live_currentTime.setVisibility(View.GONE);
        } else if (type == TYPE.GENERAL_VIDEO) {
            setLeft_RightShow(false);
            setLive_Room(false);
            setAudioBg(false);
            audio_info.setVisibility(View.GONE);

            bottom_layout.setVisibility(View.VISIBLE);
            vod_progress.setVisibility(View.VISIBLE);
            live_currentTime.setVisibility(View.GONE);
            // General videos cannot enter full screen, because its button is hidden.
            btnFullScreen.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the switcher: the button list and the group are cleared first so repeated calls do
     * not pile up buttons, then one RadioButton per stream is added, tagged with its Stream. The
     * first button gets the primary color as the initial pick.
     */
    private void initStreamState(final List<Stream> streamList) {
        current_stream.setText(streamList.get(stream_index).getBitStreamName());

        radioButtons.clear();
        stream_group.removeAllViews();
        Stream stream;
        RadioButton radioButton;
        for (int i = 0; i < streamList.size(); i++) {
            stream = streamList.get(i);
            radioButton = new RadioButton(context);
            radioButton.setTag(stream);
            radioButton.setButtonDrawable(null);
            radioButton.setPadding(0, 10, 0, 10);
            radioButton.setTextSize(18);
            // This transparent drawable replaces the null set above, so no radio circle is drawn
            // and only the text shows.
            radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            radioButton.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            if (i == 0) {
                radioButton.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                radioButton.setTextColor(getResources().getColor(R.color.white));
            }
            radioButton.setText(stream.getBitStreamName());
            radioButtons.add(radioButton);
            stream_group.addView(radioButton, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        stream_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The buttons are created without an id; this lookup relies on the ids RadioGroup
                // gives to children added without one.
                RadioButton radioButton = (RadioButton) findViewById(checkedId);
                Stream stream = (Stream) radioButton.getTag();
                current_stream.setText(stream.getBitStreamName());

                // The child index matches the order of both radioButtons and streamList, so it
                // selects the color to change and the URL to play.
                int index = group.indexOfChild(radioButton);
                for (int i = 0; i < stream_group.getChildCount(); i++) {
                    if (i == index) {
                        radioButtons.get(i).setTextColor(getResources().getColor(R.color.colorPrimary));
                    } else {
                        radioButtons.get(i).setTextColor(getResources().getColor(R.color.white));
                    }
                }

                setVideoSource(streamList.get(index).getPlayUrl());

                // The old position is kept when the player is prepared, playing or paused. In any
                // other state the new stream starts at 0.
                BDCloudVideoView.PlayerState switchState = mVV.getCurrentPlayerState();
                if (BDCloudVideoView.PlayerState.STATE_PREPARED == switchState
                        || BDCloudVideoView.PlayerState.STATE_PLAYING == switchState
                        || BDCloudVideoView.PlayerState.STATE_PAUSED == switchState) {
                    mLastPos = mVV.getCurrentPosition();
                } else {
                    mLastPos = 0;
                }
                // With auto play, play() stops, loads the new URL and posts EVENT_PLAY, and the
                // worker then seeks to mLastPos. Example: switching at 42000 ms while playing
                // resumes the new stream at 42000 ms.
                play();

                // The list closes after every pick; current_stream reopens it.
                stream_group.setVisibility(View.GONE);
                ClickTracker.trackRadioGroup(group, checkedId);
            }
        });
    }


    @Event(R.id.current_stream)
    private void streamClick(View view) {
        // The switcher opens only in full screen; in portrait a click does nothing.
        if (!isFullScreen) {
            return;
        }
        if (stream_group.getVisibility() == View.VISIBLE) {
            stream_group.setVisibility(View.GONE);
        } else {
            stream_group.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For audio the video view becomes INVISIBLE rather than GONE, so it keeps its place in the
     * layout while the audio background covers it.
     */
    private void setAudioBg(boolean visible) {
        if (visible) {
            audio_view.setVisibility(View.VISIBLE);
            mVV.setVisibility(View.INVISIBLE);
        } else {
            audio_view.setVisibility(View.GONE);
            mVV.setVisibility(View.VISIBLE);
        }
    }


    private void setLeft_RightShow(boolean visible) {
        // Showing the side panels shows the zan button only for VOD; hiding them also hides
        // bottom_layout.
        if (visible) {
            player_back.setBackgroundResource(R.drawable.ic_white_back);
            left_layout.setVisibility(View.VISIBLE);
            right_layout.setVisibility(View.VISIBLE);
            if (isVod()) {
                btn_zan.setVisibility(View.VISIBLE);
            } else {
                btn_zan.setVisibility(View.GONE);
            }
            btn_comment.setVisibility(View.VISIBLE);
        } else {
            player_back.setBackgroundResource(R.drawable.ic_white_back);
            left_layout.setVisibility(View.GONE);
            right_layout.setVisibility(View.GONE);
            bottom_layout.setVisibility(View.GONE);
        }
    }


    /**
     * 直播间页面显示
     *
     * @param visible
     */
    private void setLive_Room(boolean visible) {
        // Both branches leave the title visible; the false branch also hides the live room bottom
        // bar and the share button.
        if (visible) {
            player_title.setVisibility(VISIBLE);
        } else {
            player_title.setVisibility(View.VISIBLE);
            liveroom_bottom.setVisibility(View.GONE);
            liveRoom_share.setVisibility(View.GONE);
        }
    }


    public boolean isPlaying() {
        // Asks the view directly, unlike isPrepared and isIdle, which read mPlayerStatus.
        return mVV.isPlaying();
    }

    public boolean isPrepared() {
        return mPlayerStatus == BDCloudVideoView.PlayerState.STATE_PREPARED;
    }

    private boolean isIdle() {
        return mPlayerStatus == BDCloudVideoView.PlayerState.STATE_IDLE;
    }

    /**
     * 自动播放时直接播放，否则只设置播放地址
     *
     * @return
     */
    private boolean play() {
        // Returns true only when playback was actually started; a deferred load returns false even
        // though the path was set.
        if (isAutoPlay) {
            btnCenterPlay.setVisibility(GONE);
            return play(true);
        } else {
            // Loading without start lets the center play button start playback later through
            // onClickPlayOrPause.
            mVV.setVideoPath(mVideoSource);
            btnCenterPlay.setVisibility(VISIBLE);
        }
        return false;
    }

    /**
     * 设置链接地址，并播放
     *
     * @param needStop
     * @return
     */
    private boolean play(boolean needStop) {
        L.d(TAG, "play " + mVideoSource);

        // An empty URL stops here with a toast, before anything is stopped or loaded.
        if (TextUtils.isEmpty(mVideoSource)) {
            ToastUtils.showToast("暂无播放地址");
            return false;
        }

        if (needStop) {
            // Stopping first also resets the labels and the seek bar to zero before the new source
            // loads.
            stop();
        }

        mVV.setVideoPath(mVideoSource);
        mVV.start();
        // -1 means this player is not part of a list managed by VideoPlayManager.
        if (mPlayIndex != -1) {
            VideoPlayManager.instance().setPlayPosition(mPlayIndex);
        }

        if (gotoPlayListener != null) {
            gotoPlayListener.onGotoPlay();
        }
        // The resume seek and the history write run later on the worker thread, after start() has
        // been issued here.
        mEventHandler.sendEmptyMessage(EVENT_PLAY);
        return true;
    }

    /**
     * 添加历史记录并更新
     */
    private void addOrUpdateHistory() {
        // Only VOD with content set and LIVE with a channel set are saved; every other type writes
        // nothing.
        try {
            if (isVod() || isLive()) {
                if (isVod()) {
                    if (content != null) {
                        hisDao.saveVedio(true, content);
                    }
                } else if (isLive()) {
                    if (channel != null) {
                        hisDao.saveLive(true, channel.getChannel_id(), channel.getChannel_name(), channel.getChanne_img());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        // The labels and seek bar are zeroed before playback stops, so the UI shows 00:00 even if
        // stopPlayback fails.
        resetInfo();
        mVV.stopPlayback();
    }

    public void OnEnterForeground() {
        if (mVV != null) {
            mVV.enterForeground();
        }
    }

    public void onEnterBackground() {
        if (mVV != null) {
            mVV.enterBackground();
        }
    }


    private void setTitle(String title) {
        // A null or empty title keeps the previous text on screen.
        if (!TextUtils.isEmpty(title)) {
            this.player_title.setText(title);
        }
    }


    private void hideMiderPlayerNoNeedLayout() {
        // Cancel then start restarts the countdown, so each call pushes hiding back to five
        // seconds from now.
        downTimer.cancel();
        downTimer.start();
    }

    private boolean isShowTitleBottom() {
        // Bottom bar visibility stands for whether the controls are shown; onSingleTapUp toggles
        // based on it.
        return (bottom_layout.getVisibility() == View.VISIBLE);
    }

    private void showControlerView() {
        // VOD and LIVE_ROOM_REVIEW show the title and, with a URL, the bottom bar; the center
        // button shows the play image in any state but PLAYING and the pause image while PLAYING.
        // LIVE_ROOM shows the center button whenever a URL exists, and the other types show their
        // bars.
        if (type == TYPE.LIVE_ROOM_REVIEW) {
            showTitelView();
            left_layout.setVisibility(View.GONE);
            right_layout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(mVideoSource)) {
                bottom_layout.setVisibility(View.GONE);
            } else {
                bottom_layout.setVisibility(View.VISIBLE);
            }
            if (BDCloudVideoView.PlayerState.STATE_PLAYING != mVV.getCurrentPlayerState()) {
                btnCenterPlay.setVisibility(View.VISIBLE);
                btnCenterPlay.setImageResource(R.drawable.btn_player_center_play);
            } else {
                if (BDCloudVideoView.PlayerState.STATE_PAUSED != mVV.getCurrentPlayerState()) {
                    btnCenterPlay.setVisibility(View.VISIBLE);
                    btnCenterPlay.setImageResource(R.drawable.btn_player_center_pause);
                } else {
                    btnCenterPlay.setVisibility(View.GONE);
                }
            }
        } else if (type == TYPE.VOD) {
            showTitelView();
            left_layout.setVisibility(View.GONE);
            right_layout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(mVideoSource)) {
                bottom_layout.setVisibility(View.GONE);
            } else {
                bottom_layout.setVisibility(View.VISIBLE);
            }
            if (BDCloudVideoView.PlayerState.STATE_PLAYING != mVV.getCurrentPlayerState()) {
                btnCenterPlay.setVisibility(View.VISIBLE);
                btnCenterPlay.setImageResource(R.drawable.btn_player_center_play);
            } else {
                if (BDCloudVideoView.PlayerState.STATE_PAUSED != mVV.getCurrentPlayerState()) {
                    btnCenterPlay.setVisibility(View.VISIBLE);
                    btnCenterPlay.setImageResource(R.drawable.btn_player_center_pause);
                } else {
                    btnCenterPlay.setVisibility(View.GONE);
                }
            }
        } else if (type == TYPE.LIVE_ROOM) {
            showTitelView();
            right_layout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(mVideoSource)) {
                bottom_layout.setVisibility(View.GONE);
            } else {
                bottom_layout.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(mVideoSource)) {
                btnCenterPlay.setVisibility(View.GONE);
            } else {
                btnCenterPlay.setVisibility(View.VISIBLE);
            }
        } else if (isGeneralVideo()) {
            bottom_layout.setVisibility(View.VISIBLE);
            right_layout.setVisibility(View.VISIBLE);
            player_title.setVisibility(View.VISIBLE);
        } else {
            left_layout.setVisibility(View.VISIBLE);
            right_layout.setVisibility(View.VISIBLE);
            player_title.setVisibility(View.VISIBLE);
            bottom_layout.setVisibility(View.VISIBLE);
        }
    }

    private void hideControlerView() {
        // Hides every control, including the center button and the title background.
        left_layout.setVisibility(View.GONE);
        right_layout.setVisibility(View.GONE);
        bottom_layout.setVisibility(GONE);
        liveroom_bottom.setVisibility(GONE);
        btnCenterPlay.setVisibility(GONE);
        hideTitelView();
    }

    /**
     * 显示标题
     */
    private void showTitelView() {
        player_title.setVisibility(View.VISIBLE);
        // The half-transparent title background appears with the title and is replaced by a
        // transparent one when the title hides.
        rl_title.setBackground(context.getResources().getDrawable(R.color.video_half_transparent));
    }

    /**
     * 隐藏标题
     */
    private void hideTitelView() {
        player_title.setVisibility(View.GONE);
        rl_title.setBackground(context.getResources().getDrawable(R.color.transparent));
    }

    private void setVideoSource(String url) {
        // Only stores the URL; nothing plays until play() runs.
        this.mVideoSource = url;
    }

    @Override
    public boolean onClickBackKey() {
        // Returns true only when it consumed the key by leaving full screen. In portrait a
        // GENERAL_VIDEO stops and finishes its activity yet still returns false.
        if (isFullScreen) {
            cancelFullScreen();
            return true;
        } else { // vertical
            if (isGeneralVideo()) {
                stop();
                ((Activity) context).finish();
            }
        }
        return false;
    }


    private void resetInfo() {
        try {
            currentTime.setText("00:00");
            durationTime.setText("00:00");
            // Max 0 and progress 0 empty the bar until the next refresh sets the duration.
            video_seekbar.setMax(0);
            video_seekbar.setProgress(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private GestureDetector mGestureDetector;


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Finger-up ends any gesture: a progress drag is applied here, then both overlays
                // hide and both flags clear, so the next drag chooses its direction again.
                if (isProgressGesture) {
                    if (currentGesturePosition < 0) {
                        currentGesturePosition = 0;
                    }
                    // Seeks only when the target is more than 1000 ms before the end. For a 60000
                    // ms clip, targets up to 58999 ms are applied. start() runs in any case because
                    // the drag paused the player.
                    mVV.start();
                    if (currentGesturePosition + 1000 < mVV.getDuration() || mVideoViewListener == null) {
                        mVV.seekTo(currentGesturePosition);
                    }
                }
                hideGestureVolumeLayout();
                hideGestureProgressLayout();
                isProgressGesture = false;
                isVolumeGesture = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 一定要下面一行，否则手势不能顺利执行
        mGestureDetector.onTouchEvent(event);
        // Returning true keeps the whole touch sequence coming to this view and to the gesture
        // detector.
        return true;
    }

    private void showGestureProgressLayout() {
        gestureProgressLayout.setVisibility(VISIBLE);
    }

    private void hideGestureProgressLayout() {
        gestureProgressLayout.setVisibility(GONE);
        gestureProgressOffset.setText("00:00");
    }

    private void showGestureVolumeLayout() {
        gestureVolumeLayout.setVisibility(VISIBLE);
    }

    private void hideGestureVolumeLayout() {
        gestureVolumeLayout.setVisibility(GONE);
    }

    //单击、拖动
    private boolean isProgressGesture = false, isVolumeGesture = false;
    private int mGestureVolumeSteps = 0;
    /**
     * Taps toggle the controls and drags become either a seek or a volume change; the two flags
     * lock a drag to the first direction it took.
     */
    private GestureDetector.SimpleOnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Showing the controls also starts the auto-hide countdown; hiding them does not
            // cancel it.
            if (isShowTitleBottom()) {
                hideControlerView();
            } else {
                showControlerView();
                hideMiderPlayerNoNeedLayout();
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            try {
                // Drags do nothing unless the player is prepared, playing or paused, and no overlay
                // appears in other states.
                BDCloudVideoView.PlayerState scrollState = mVV.getCurrentPlayerState();
                if (BDCloudVideoView.PlayerState.STATE_PREPARED != scrollState
                        && BDCloudVideoView.PlayerState.STATE_PLAYING != scrollState
                        && BDCloudVideoView.PlayerState.STATE_PAUSED != scrollState) {
                    return false;
                }
                // Distances are measured from the down event e1, not from the previous scroll
                // step, so they grow over the whole drag.
                int x = (int) (e2.getX() - e1.getX());
                int y = (int) (e2.getY() - e1.getY());
                int absx = Math.abs(x);
                int absy = Math.abs(y);
                // Horizontal drags seek unless a volume drag already started; LIVE, LIVE_ROOM and
                // AUDIO ignore them. The first horizontal step pauses playback and shows the
                // overlay, and onTouch starts playback again on release.
                if (absx > absy && !isVolumeGesture) {
                    if ((isLive()) || isLive_Room() || (isAudio())) {
                        return false;
                    }
                    if (!isProgressGesture) {
                        isProgressGesture = true;
                        showGestureProgressLayout();
                        mVV.pause();
                    }
                    calcGestureProgress(x);
                } else if (absx < absy && !isProgressGesture) {
                    if (!isVolumeGesture) {
                        isVolumeGesture = true;
                        mGestureVolumeSteps = 0;
                        showGestureVolumeLayout();
                    }
                    calcGestureVolume(y);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    };

    /**
     * Every 10 px of total horizontal movement is one second: a 237 px drag right gives 237 / 10 =
     * 23, times 1000 = 23000 ms after the paused position. Integer division drops the rest, so
     * drags under 10 px change nothing.
     */
    private void calcGestureProgress(int px) {
        try {
            int s = px / 10 * 1000;
            currentGesturePosition = mVV.getCurrentPosition() + s;
            // 超出范围或接近终点时不允许滑动
            if (currentGesturePosition < 0 || currentGesturePosition >= (mVV.getDuration() - 5)) {
                return;
            }
            setGestureStatusForProgress(s, currentGesturePosition, mVV.getDuration());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * px is the offset in ms; the overlay shows it with a sign, plus the target over the duration.
     */
    private void setGestureStatusForProgress(int px, int currentGesturePosition, int duration) {
        try {
            String offPo = Utils.formatTime(Math.abs(px));
            gestureProgressOffset.setText((px >= 0 ? "+" : "-") + offPo);
            gestureProgressText.setText(Utils.formatTime(currentGesturePosition) + "/" + Utils.formatTime(duration));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each 100 px of total vertical movement is one volume step, and only the change since the
     * last call is applied. Example: a drag down to 250 px gives steps 2 and lowers volume by 2;
     * moving on to 320 px gives steps 3 and one more step down. Upward drags give negative steps
     * and raise volume.
     */
    private void calcGestureVolume(int py) {
        int steps = py / 100;
        int delta = steps - mGestureVolumeSteps;
        mGestureVolumeSteps = steps;
        if (delta > 0) {
            setGestureVolumeDown(delta);
        } else {
            // A delta of 0 also lands here, which changes nothing but refreshes the percentage
            // shown.
            setGestureVolumeUp(-delta);
        }
    }

    /**
     * Clamps at the stream maximum and shows the result as a whole percent, e.g. 7 of 15 gives
     * 0.4666, shown as 46%.
     */
    private void setGestureVolumeUp(int py) {
        try {
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);//音量管理器
            int maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//系统最大音量
            int value = audio.getStreamVolume(AudioManager.STREAM_MUSIC);//当前音量
            value = value + py;
            if (value > maxVolume) {
                value = maxVolume;
            }
            // Flag 0 changes volume without showing system UI; the volume broadcast receiver then
            // moves the volume bar.
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
            float volume = (float) value / (float) maxVolume;
            int percent = (int) (volume * 100);
            setGestureStatusForVolume(percent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clamps at 0, which makes setGestureStatusForVolume show the muted icon.
     */
    private void setGestureVolumeDown(int py) {
        try {
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);//音量管理器
            int value = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//系统最大音量
            value = value - py;
            if (value < 0) {
                value = 0;
            }
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
            float volume = (float) value / (float) maxVolume;
            int percent = (int) (volume * 100);
            setGestureStatusForVolume(percent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setGestureStatusForVolume(int percent) {
        try {
            // Any percent above 0 shows the normal icon; exactly 0 shows the muted one.
            if (percent > 0) {
                gestureVolumeIcon.setImageResource(R.mipmap.play_gesture_volume);
            } else {
                gestureVolumeIcon.setImageResource(R.mipmap.play_gesture_volume_no);
            }
            gestureVolumeText.setText(percent + "%");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turning the toggle on opens and starts the danmaku view; turning it off closes it and hides
     * the view only while it reports it is working.
     */
    class BulletCheckListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                bullet_view.setOpenBarrage(isChecked);
                bullet_view.start();
            } else {
                bullet_view.setOpenBarrage(false);
                if (bullet_view.isWorking()) {
                    bullet_view.hide();
                }
            }
            ClickTracker.trackViewOnClick(buttonView);
        }
    }

    /**
     * Runs from onCompletion. The host callback always comes first; LOCAL and GENERAL_VIDEO then
     * finish the activity. content is assigned only in setVodContent, so any player that never
     * loaded VOD content also resets its UI through the main handler.
     */
    private void notifyPlayCompletion() {
        try {
            if (onPlayCompletionListener != null) {
                onPlayCompletionListener.onPlayCompletion();
            }
            if (isLocal() || isGeneralVideo()) {
                if (activity != null) {
                    ToastUtils.showToast("播放完成");
                    activity.finish();
                }
            }

            if (content == null) { // 直播完毕
                // Posted to the main handler so the toast, the view changes and stop() run on that
                // thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast("播放完成");
                        btnCenterPlay.setVisibility(View.VISIBLE);
                        btnPlay.setBackgroundResource(R.drawable.btn_player_play);
                        stop();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The countdown behind auto-hiding the controls; restarting it means cancel and start, as in
     * hideMiderPlayerNoNeedLayout.
     */
    private class DownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    总共时间
         * @param countDownInterval 间隔
         */
        public DownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Fires five seconds after the last restart and hides every control, whatever the
            // player state.
            hideControlerView();
        }
    }

    /**
     * Cancels any previous Timer first, so entering PLAYING twice never leaves two timers running;
     * ticks start at once and repeat every 1000 ms.
     */
    private void startRefreshProgressTimer() {
        try {
            cancelRefreshProgressTimer();
            mTimer = new Timer("ProgressTimer");
            mTimer.schedule(new RefreshProgressTask(), 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cancelRefreshProgressTimer() {
        // A cancelled Timer stays in mTimer; cancelling it again has no effect, and the next start
        // replaces it.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }


    /**
     * Runs on the main handler once a second and does nothing while the user drags the seek bar.
     * Both values are in ms, e.g. 65000 of 180000 puts the thumb at 65000 on a bar of max 180000.
     */
    private void progressRefresh() {
        try {
            if (isSeeking) {
                return;
            }
            mCurrentPosition = mVV.getCurrentPosition();
            L.d(TAG, "===mCurrentPosition" + mCurrentPosition);
            final int duration = mVV.getDuration();
            // Live playback writes its position only to live_currentTime; every other type updates
            // both current time and duration labels.
            if (type == TYPE.LIVE) {
                live_currentTime.setText(Utils.formatTime(mCurrentPosition));
            } else {
                currentTime.setText(Utils.formatTime(mCurrentPosition));
                durationTime.setText(Utils.formatTime(duration));
            }
            // Max is set before progress so the new position is not clamped to an older, smaller
            // max.
            video_seekbar.setMax(duration);
            video_seekbar.setProgress(mCurrentPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only EVENT_REFRESH, turning Timer ticks into progressRefresh calls on this handler's
     * thread.
     */
    private class MyHandler extends Handler {

        private WeakReference<Activity> reference;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == EVENT_REFRESH) {
                progressRefresh();
            }
        }
    }

    /**
     * One object serves every registered player callback; completion and state changes do the
     * work, and the remaining callbacks leave the default outcome.
     */
    class BVideoViewListener implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener,
            IMediaPlayer.OnInfoListener, IMediaPlayer.OnBufferingUpdateListener, BDCloudVideoView.OnPlayerStateListener, IMediaPlayer.OnSeekCompleteListener {

        @Override
        public void onPrepared(IMediaPlayer mediaPlayer) {

        }


        @Override
        public void onCompletion(IMediaPlayer mediaPlayer) {
            cancelRefreshProgressTimer();
            notifyPlayCompletion();
        }

        @Override
        public boolean onError(IMediaPlayer mediaPlayer, int i, int i1) {
            return false;
        }

        @Override
        public boolean onInfo(IMediaPlayer mediaPlayer, int i, int i1) {
            return false;
        }

        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {

        }

        @Override
        public void onPlayerStateChanged(BDCloudVideoView.PlayerState state) {
            // Keeps mPlayerStatus in step and drives the timer: only PLAYING starts it, while
            // IDLE, ERROR, PLAYBACK_COMPLETED and PAUSED stop it. PAUSED leaves the seek bar
            // enabled; IDLE, ERROR, PREPARING and completion disable it.
            mPlayerStatus = state;
            if (state == BDCloudVideoView.PlayerState.STATE_IDLE || state == BDCloudVideoView.PlayerState.STATE_ERROR) {
                cancelRefreshProgressTimer();
                video_seekbar.setEnabled(false);
                btnPlay.setImageResource(R.drawable.btn_player_play);
            } else if (state == BDCloudVideoView.PlayerState.STATE_PREPARING) {
                video_seekbar.setEnabled(false);
            } else if (state == BDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED) {
                cancelRefreshProgressTimer();
                video_seekbar.setEnabled(false);
                btnPlay.setImageResource(R.drawable.btn_player_play);
            } else if (state == BDCloudVideoView.PlayerState.STATE_PLAYING) {
                startRefreshProgressTimer();
                video_seekbar.setEnabled(true);
                btnPlay.setImageResource(R.drawable.btn_player_pause);
                // Entering PLAYING restarts the auto-hide countdown, so the controls disappear
                // five seconds after playback begins.
                hideMiderPlayerNoNeedLayout();
            } else if (state == BDCloudVideoView.PlayerState.STATE_PAUSED) {
                cancelRefreshProgressTimer();
                btnPlay.setImageResource(R.drawable.btn_player_play);
            }
        }

        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        }


    }

    /**
     * Runs on PlayerEventHandlerThread, off the main thread, so this work does not wait for the
     * UI.
     */
    class EventHandler extends Handler {
        public EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EVENT_PLAY: {
                    // The do/while(false) lets break skip to the end when there is no source;
                    // otherwise it seeks to a saved position once, clears it and records history.
                    do {
                        if (TextUtils.isEmpty(mVideoSource)) {
                            break;
                        }
                        if (mLastPos > 0) {
                            mVV.seekTo(mLastPos);
                            mLastPos = 0;
                        }
                        addOrUpdateHistory();
                    } while (false);
                }
                break;
            }
        }
    }

    @Event(R.id.player_btn_fullscreen)
    private void onClickFullscreen(View view) {
        // Only requests an orientation; isFullScreen changes when onConfigurationChanged reports
        // the new orientation.
        if (isFullScreen) {
            cancelFullScreen();
        } else {
            setFullScreen();
        }
    }

    @Event({R.id.player_btn_play, R.id.player_btn_center_play})
    private void onClickPlayOrPause(View view) {
        try {
            // Order: no URL shows a toast and stops, the mobile-data check may show its prompt and
            // stop, then the poster hides and playback toggles. The icons change here at once, and
            // the state listener sets btnPlay again when the new state arrives.
            if (TextUtils.isEmpty(mVideoSource)) {
                Toast.makeText(context, "暂无播放地址", Toast.LENGTH_SHORT).show();
                return;
            }

            if (can4GPlay() == false) return;

            thumb_img.setVisibility(View.GONE);

            if (isPlaying()) {
                mVV.pause();
                btnCenterPlay.setVisibility(View.VISIBLE);
                btnPlay.setImageResource(R.drawable.btn_player_play);
                btnCenterPlay.setImageResource(R.drawable.btn_player_center_play);
            } else {
                mVV.start();
                // The start listener receives mPlayIndex, which is -1 when no index was set.
                if (onPlayStartListener != null) {
                    onPlayStartListener.onPlayStart(mPlayIndex);
                }
                btnCenterPlay.setVisibility(View.GONE);
                video_seekbar.setEnabled(true);
                btnPlay.setImageResource(R.drawable.btn_player_pause);
                btnCenterPlay.setImageResource(R.drawable.btn_player_center_pause);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Event(type = View.OnClickListener.class, value = R.id.player_back)
    private void onClickBack(View view) {
        try {
            // In full screen the back button only returns to portrait.
            if (isFullScreen) {
                cancelFullScreen();
            } else {
                if (activity != null) {
                    // The activity is finished before playback stops, and stop() runs only if the
                    // view still reports playing.
                    activity.finish();
                    if (isPlaying()) {
                        stop();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cancelFullScreen() {
        // Hides the full-screen extras, shows the comment count again, tells the host, then
        // requests portrait.
        stream_state.setVisibility(View.GONE);
        lin_live_btn.setVisibility(View.GONE);
        btn_comment.setVisibility(View.VISIBLE);
        if (type == TYPE.VOD) {
            setLeftShow(false);
        }
        if (fullScreenListener != null) {
            fullScreenListener.vertical();
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void setFullScreen() {
        // The switcher shows only for two or more streams; the live room buttons show only for
        // live room types whose content has a styleType other than 0. Landscape is requested last.
        if (streamList != null && streamList.size() > 1) {
            stream_state.setVisibility(View.VISIBLE);
        }
        if (type == TYPE.VOD) {
            setLeftShow(false);
        }
        if (fullScreenListener != null) {
            fullScreenListener.Horizontal();
        }
        btn_comment.setVisibility(View.GONE);
        if (isLive_Room() || type == TYPE.LIVE_ROOM_REVIEW) {
            if (liveRContent != null) {
                // styleType 为 0 时不显示直播间按钮
                if (liveRContent.getStyleType() != 0) {
                    lin_live_btn.setVisibility(View.VISIBLE);
                } else {
                    lin_live_btn.setVisibility(View.GONE);
                }
            } else {
                lin_live_btn.setVisibility(View.GONE);
            }
        } else {
            lin_live_btn.setVisibility(View.GONE);
        }

        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    private void cancelPlayerEventThread() {
        // quitSafely, on API 18 and up, lets messages already due run before the looper stops;
        // older versions use quit, which drops pending messages.
        try {
            if (mHandlerThread != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    mHandlerThread.quitSafely();
                } else {
                    mHandlerThread.quit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLiveBtnImg(Content content) {
        // Shows the flower and money buttons by the content's support flags and picks one of two
        // icon sets: styleType 2 selects the black set, any other value the default one.
        // TopHandler.exist(content) picks between the two zan icons in each set.
        try {
            boolean isDialog = TopHandler.exist(content);
            if (content != null) {
                ful_flowler.setVisibility(content.isSupportFlowers() ? VISIBLE : GONE);
                ful_money.setVisibility(content.isSupportDonation() ? VISIBLE : GONE);

                Drawable drawableMony;
                Drawable drawableFlower;
                Drawable drawableZan;

                if (content.getStyleType() == 2) {
                    drawableMony = context.getResources().getDrawable(R.mipmap.live_gongneng_button_meny_black_jy);
                    drawableFlower = context.getResources().getDrawable(R.mipmap.live_gongneng_button_flower_black_jy);

                    if (isDialog) {
                        drawableZan = context.getResources().getDrawable(R.mipmap.live_gongneng_button_zhan_black_jy);
                    } else {
                        drawableZan = context.getResources().getDrawable(R.mipmap.live_gongneng_button_zhan_black_jy_null);
                    }

                } else {
                    drawableMony = context.getResources().getDrawable(R.mipmap.live_gongneng_button_meny_jy);
                    drawableFlower = context.getResources().getDrawable(R.mipmap.live_gongneng_button_flower_jy);
                    if (isDialog) {
                        drawableZan = context.getResources().getDrawable(R.mipmap.live_gongneng_button_zhan_jy);
                    } else {
                        drawableZan = context.getResources().getDrawable(R.mipmap.live_gongneng_button_zhan_blue_jy_null);
                    }
                }

                if (drawableMony != null) {
                    //这一步必须要做,否则不会显示.
                    drawableMony.setBounds(0, 0, drawableMony.getMinimumWidth(), drawableMony.getMinimumHeight());
                    ful_money.setCompoundDrawables(null, drawableMony, null, null);
                }

                if (drawableFlower != null) {
                    //这一步必须要做,否则不会显示.
                    drawableFlower.setBounds(0, 0, drawableFlower.getMinimumWidth(), drawableFlower.getMinimumHeight());
                    ful_flowler.setCompoundDrawables(null, drawableFlower, null, null);
                }

                if (drawableZan != null) {
                    //这一步必须要做,否则不会显示.
                    drawableZan.setBounds(0, 0, drawableZan.getMinimumWidth(), drawableZan.getMinimumHeight());
                    ful_zan.setCompoundDrawables(null, drawableZan, null, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 直播间点赞相关功能
     *
     * @param flower_height
     * @param flower_low
     * @param flower_zan
     */
    public void setLiveBtnNumber(int flower_height, int flower_low, int flower_zan) {
        // flower_low is shown on the money button and flower_height on the flower button.
        ful_money.setText(flower_low + "");
        ful_flowler.setText(flower_height + "");
        ful_zan.setText(flower_zan + "");
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // The only place isFullScreen changes: portrait restores the status bar and the
        // ratio-based height, landscape hides the bar and fills the parent. Any other orientation
        // changes nothing.
        super.onConfigurationChanged(newConfig);
        L.i(TAG, "onConfigurationChanged " + newConfig.orientation);
        try {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                isFullScreen = false;
                showStatusBar();
                setPlayerViewHeight();
                btnFullScreen.setImageResource(R.drawable.btn_player_fullscreen);
            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                isFullScreen = true;
                hideStatusBar();
                setPlayerViewFill();
                btnFullScreen.setImageResource(R.drawable.btn_player_exit_fullscreen);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideStatusBar() {
        // FLAG_FULLSCREEN hides the status bar while the player fills a landscape screen.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void showStatusBar() {
        // Clears FLAG_FULLSCREEN in the window attributes and also clears FLAG_LAYOUT_NO_LIMITS so
        // the content sits below the status bar again.
        try {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(params);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPlayerViewHeight() {
        // Height is screen width divided by the ratio: 1080 px at 16:9 gives 1080 / 1.7777 =
        // 607.5, cut to 607. It is skipped for GENERAL_VIDEO and in full screen, and the layout
        // params are changed in place.
        if (isGeneralVideo()) {
            return;
        }
        try {
            if (isFullScreen) {
                return;
            }

            int w = DeviceUtils.getScreenWidth(getContext());
            int h = (int) (w / displayScale.ratio);

            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = h;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPlayerViewFill() {
        // Full screen fills the parent in height; the width keeps whatever the layout gave it.
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }


    @Override
    public void onLifeCycleCreate() {
    }

    /**
     * Keeps the volume bar in step when volume changes elsewhere, such as with the hardware keys.
     */
    private BroadcastReceiver volumeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            if (arg1.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                setVolumeSeekBarValue();
            }
        }
    };

    @Override
    public void onLifeCycleStart() {
        // Registers the volume receiver; every start must be matched by onLifeCycleStop, which
        // unregisters it.
        if (null != context) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.media.VOLUME_CHANGED_ACTION");
            context.registerReceiver(volumeChangeReceiver, filter);
        }
    }

    @Override
    public void onLifeCycleStop() {
        // Unregisters the receiver, releases the wake lock and drops pending main-handler work
        // such as progress refreshes and the completion Runnable.
        if (null != context) {
            context.unregisterReceiver(volumeChangeReceiver);
        }
        releaseWakeLock();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onLifeCycleResume() {
        // Takes the wake lock and reapplies the portrait height when the host comes back.
        acquireWakeLock();
        setPlayerViewHeight();
    }

    @Override
    public void onLifeCyclePause() {
        try {
            isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void acquireWakeLock() {
        try {
            // The lock is not reference counted, so one release undoes it however many acquires
            // came before; the isHeld check also avoids a second acquire.
            if (null != mWakeLock && !mWakeLock.isHeld()) {
                mWakeLock.setReferenceCounted(false);
                mWakeLock.acquire();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releaseWakeLock() {
        if (null != mWakeLock) {
            mWakeLock.release();
        }
    }

    @Override
    public void onLifeCycleDestroy() {
        // Stops the timer, the worker thread, the countdown and playback; the wake lock and the
        // receiver are handled in onLifeCycleStop.
        try {
            cancelRefreshProgressTimer();
            cancelPlayerEventThread();
            if (downTimer != null) {
                downTimer.cancel();
            }
            if (mVV != null) {
                mVV.stopPlayback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setGotoPlayListener(OnGotoPlayListener gotoPlayListener) {
        this.gotoPlayListener = gotoPlayListener;
    }

    private OnGotoPlayListener gotoPlayListener;

    public interface OnGotoPlayListener {
        /**
         * Called from play(true) after start() on every play that has a URL.
         */
        void onGotoPlay();
    }

    private OnPlayCompletionListener onPlayCompletionListener;

    public void setOnPlayCompletionListener(OnPlayCompletionListener onPlayCompletionListener) {
        this.onPlayCompletionListener = onPlayCompletionListener;
    }

    public interface OnPlayCompletionListener {
        /**
         * Called from notifyPlayCompletion before any finish or reset.
         */
        void onPlayCompletion();
    }

    private OnPlayStartListener onPlayStartListener;

    public void setOnPlayStartListenerr(OnPlayStartListener onPlayStartListener) {
        this.onPlayStartListener = onPlayStartListener;
    }

    public interface OnPlayStartListener {
        /**
         * Receives mPlayIndex when the play button starts playback, or -1 when none was set.
         */
        void onPlayStart(int playIndex);
    }

    /**
     * ratio is width over height: 4:3 is 1.3333 and 16:9 is 1.7777, and setPlayerViewHeight
     * divides the screen width by it.
     */
    public enum DisplayScale {
        SCALE_4_3(1.3333F), SCALE_16_9(1.7777F);

        DisplayScale(float ratio) {
            this.ratio = ratio;
        }

        private float ratio;
    }

    /**
     * The constants are compared by value throughout this class and never by ordinal, so the
     * numbers in the comments carry no weight in the code.
     */
    public enum TYPE {
        VOD,          // 0 点播
        LIVE,         // 1 直播
        AUDIO,        // 2 电台
        LIVE_REVIEW,  // 3 直播回播
        AUDIO_REVIEW, // 4 电台回播
        LIVE_ROOM,    // 5 电视&电台直播间
        LIVE_ROOM_REVIEW,    // 6 电视&电台回放间
        LOCAL, //本地视频
        GENERAL_VIDEO // 普通视频播放
    }

    /********************
     * 分享listener处理
     *********************/
    public interface OnPageVideoShareListener {
        /**
         * Called from setShare for both the player share button and the live room share button.
         */
        void onShare();
    }

    private OnPageVideoShareListener shareListener;

    public void setShareListener(OnPageVideoShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * 直播信息显示处理
     */
    public interface OnShowLiveInfoListener {
        /**
         * Called when the tv_live_tishi_info text is clicked.
         */
        void onShowLiveInfo();
    }

    private OnShowLiveInfoListener showLiveInfoListener;

    public void setOnShowLiveInfoListener(OnShowLiveInfoListener showLiveInfoListener) {
        this.showLiveInfoListener = showLiveInfoListener;
    }


    /**
     * 点赞处理
     **/
    public interface OnPageVideoZanListener {
        /**
         * Both player_btn_zan and ful_zan route to this one listener.
         */
        void onZan();
    }

    private OnPageVideoZanListener zanListener;

    public void setZanListener(OnPageVideoZanListener zanListener) {
        this.zanListener = zanListener;
    }

    /**
     * 收藏处理
     **/
    public interface OnPageVideoCollectListener {
        void onCollect();
    }

    private OnPageVideoCollectListener collectListener;

    public void setCollectListener(OnPageVideoCollectListener collectListener) {
        this.collectListener = collectListener;
    }


    /**
     * 评论处理
     **/
    public interface OnPageVideoCommentListener {
        void onComment();
    }

    private OnPageVideoCommentListener commentListener;

    public void setCommentListener(OnPageVideoCommentListener commentListener) {
        this.commentListener = commentListener;
    }

    /***********************************************
     * 分享、收藏、互动这些子控件的点击事件都编写在这里
     ************************************************/
    @Event({R.id.player_btn_share, R.id.iv_live_room_share})
    private void setShare(View view) {
        // Each click handler from here on does nothing while its listener is null.
        if (shareListener == null) {
            return;
        }
        shareListener.onShare();
    }

    @Event(type = View.OnClickListener.class, value = R.id.player_btn_collect)
    private void setCollect(View view) {
        if (collectListener == null) {
            return;
        }
        collectListener.onCollect();
    }

    @Event(type = View.OnClickListener.class, value = R.id.tv_live_tishi_info)
    private void setShowLiveInfoListener(View view) {
        if (showLiveInfoListener == null) {
            return;
        }
        showLiveInfoListener.onShowLiveInfo();
    }

    @Event(type = View.OnClickListener.class, value = R.id.player_btn_zan)
    private void setZan(View view) {
        if (zanListener == null) {
            return;
        }
        zanListener.onZan();
    }

    @Event(type = View.OnClickListener.class, value = R.id.ful_zan)
    private void setDulZan(View view) {
        if (zanListener == null) {
            return;
        }
        zanListener.onZan();
    }

    @Event(type = View.OnClickListener.class, value = R.id.player_btn_comment)
    private void setComment(View view) {
        if (commentListener == null) {
            return;
        }
        commentListener.onComment();
    }

    @Event(R.id.ful_money)
    private void setReward(View view) {
        if (rewardListener == null) {
            return;
        }
        rewardListener.onReward();
    }

    @Event(R.id.ful_flowler)
    private void setFlower(View view) {
        if (flowerListener == null) {
            return;
        }
        flowerListener.onFlower();
    }

    /**
     * 弹幕【写弹幕】
     *
     * @param view
     */
    @Event(R.id.bullet_comment)
    private void setWriteBullet(View view) {
        if (bulletListener == null) {
            return;
        }
        bulletListener.writeBullet();
    }

    /************************************************************
     *                      手机网络播放控制
     ************************************************************/
    /**
     * 判断4g播放
     */
    public boolean can4GPlay() {
        // Returns false only when mobile data is in use and the saved setting does not allow it,
        // after showing the prompt. When the setting allows it, or the network is of any other
        // type, it hides the prompt and returns true.
        boolean is4GPlay = AppConfigKeep.isAllow4GPlay(false);
        NetworkType networkType = NetUtils.getNetworkType(context);
        if (is4GPlay) {
            relNetMobileLayout.setVisibility(GONE);
        } else if (networkType == NetworkType.MOBILE) {
            relNetMobileLayout.setVisibility(VISIBLE);
            return false;
        } else {
            relNetMobileLayout.setVisibility(GONE);
        }
        return true;
    }

    /**
     * 点击播放
     */
    @Event({R.id.tv_canle_net, R.id.tv_play_net})
    private void onClickNetPlay(View view) {
        // Cancel saves the refusal and leaves playback as it was; play saves permission and reruns
        // the play click, which now passes can4GPlay.
        relNetMobileLayout.setVisibility(GONE);
        if (view.getId() == R.id.tv_canle_net) {
            AppConfigKeep.setAllow4GPlay(false);
        } else if (view.getId() == R.id.tv_play_net) {
            AppConfigKeep.setAllow4GPlay(true);
            // This reuses the toggle, so if playback were already running the call would pause it
            // rather than start it.
            onClickPlayOrPause(findViewById(R.id.player_btn_play));
        }
    }

}
