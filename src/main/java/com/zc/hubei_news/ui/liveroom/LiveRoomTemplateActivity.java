/*
 * Runs a live-room screen: it reads the room id and tracking extras from the intent, fetches the
 * room info, and builds one of four players (single live, multi-camera live, single replay,
 * multi-camera replay) from the room's status and its number of cameras. Around the player it
 * keeps a ViewPager of tabs built from the server's tab list, a bottom bar for comment, like,
 * collect and share, and a countdown with a calendar reservation for rooms that have not started.
 * Nearly every handler reads the shared `content`, which each successful info load replaces.
 * Timers poll the person count every 6 s, poll danmaku, tick the countdown and award a score after
 * 5 s. onDestroy stops all of them. initEventAndData must read the intent before building views
 * and loading.
 */
package com.zc.hubei_news.ui.liveroom;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.basesharelibrary.bean.ShareType;
import com.tj.basesharelibrary.listener.OnShareTypeClickListener;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bp.BPActivityInfo;
import com.tj.tjbase.buryingpoint.BuryingPointHelper;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjplayer.video.OnPersonNumChangedListener;
import com.tj.tjplayer.video.custom.CustomManager;
import com.tj.tjplayer.video.danmaku.DanmakuShowListener;
import com.tj.tjplayer.video.live.LiveVideoModel;
import com.tj.tjplayer.video.live.LiveVideoPlayer;
import com.tj.tjplayer.video.live.MultiLiveVideoPlayer;
import com.tj.tjplayer.video.live.listener.LiveVideoTop;
import com.tj.tjplayer.video.vod.noraml.MultiVodVideoPlayer;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.tj.tjshare.Share;
import com.tj.tjshare.ShareResultEvent;
import com.zc.hubei_news.R;
import com.zc.hubei_news.analytics.qt.QuickTrackingDetailPageTracker;
import com.zc.hubei_news.analytics.qt.QuickTrackingDetailTracker;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.LiveRoomNumBean;
import com.zc.hubei_news.bean.MultiLive;
import com.zc.hubei_news.bean.ShakeType;
import com.zc.hubei_news.bean.Top;
import com.zc.hubei_news.db.ReservationDao;
import com.zc.hubei_news.event.LiveYuYueEvent;
import com.zc.hubei_news.hepler.FloatAdHelper;
import com.zc.hubei_news.hepler.LiveStatusHelper;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.base.AddCancleZanCallback;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.CollectCallback;
import com.zc.hubei_news.ui.base.OnLifeCycleChangeListener;
import com.zc.hubei_news.ui.emotionkeyboardview.utils.SharedPreferencedUtils;
import com.zc.hubei_news.ui.emotionkeyboardview.utils.SpanStringUtils;
import com.zc.hubei_news.ui.handler.CollectHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.ShakeChanceHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.liveroom.bean.Flower;
import com.zc.hubei_news.ui.liveroom.bean.LiveRoomTabBean;
import com.zc.hubei_news.ui.liveroom.bean.Reward;
import com.zc.hubei_news.ui.liveroom.bullet.BulletInfo;
import com.zc.hubei_news.ui.liveroom.dialog.BulletPublishActivity;
import com.zc.hubei_news.ui.liveroom.dialog.DialogLiveInfoActivity;
import com.zc.hubei_news.ui.liveroom.dialog.FlowerDialog;
import com.zc.hubei_news.ui.liveroom.dialog.RewardDialog;
import com.zc.hubei_news.ui.liveroom.dialog.RewardPayDialog;
import com.zc.hubei_news.ui.liveroom.interfaces.CommentListener;
import com.zc.hubei_news.ui.liveroom.interfaces.DialogFragmentDataImp;
import com.zc.hubei_news.ui.liveroom.interfaces.OnClickImage;
import com.zc.hubei_news.ui.share.ShareableImpl;
import com.zc.hubei_news.utils.AddScoreTask;
import com.zc.hubei_news.utils.AudioRecorder;
import com.zc.hubei_news.utils.CalendarReminderUtils;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.LogUtil;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.videoview.QianChuanVideoCallback;
import com.zc.hubei_news.view.NewsDetailBottomLayout;
import com.zc.hubei_news.view.bezier.PeriscopeLayout;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class LiveRoomTemplateActivity extends BaseActivityByDust implements OnLifeCycleChangeListener, CommentListener,
        DialogFragmentDataImp, NewsDetailBottomLayout.OnCommentPublishClickListener, NewsDetailBottomLayout.OnCommentClickListener, NewsDetailBottomLayout.OnShareClickListener, NewsDetailBottomLayout.OnCollectClickListener, NewsDetailBottomLayout.OnPraiseClickListener, TopHandler.OnTopCompletedCallback, OnPersonNumChangedListener {


    /**
     * Whatever the caller passes, the base class receives false, so this screen always turns off
     * the base status-bar coloring and sets the status bar itself in onConfigurationChanged.
     */
    @Override
    public void setNeedStatusBarColor(boolean needStatusBarColor) {
        super.setNeedStatusBarColor(false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化时间与数据
     */
    @Override
    protected void initEventAndData() {
        // Registration comes first so that share results posted while the room loads still reach
        // onShareResult; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // onDestroy compares this start time with its own end time and adds a unified score only
        // when the stay exceeds 15000 ms.
        inTime = System.currentTimeMillis();
        setOnLifeCycleChangeListener(this);
        // The intent must be read before initView, because initView appends liveroomId to topic,
        // and before loadDate, which skips the request when the id is 0 or less.
        initInetnt(getIntent());
        initView();
        // A live player is built before any room info arrives, so the getCur* getters, onStart and
        // onResume have a player to act on; loadPlayer later replaces it according to the room
        // status.
        initLivePlayer();
        resertDao = new ReservationDao();
        am = (AlarmManager) getSystemService(ALARM_SERVICE);
        loadDate();
        getRewardLogByliveroomId();
    }

    /**
     * Prepares the single replay player. It releases and nulls the live player and both
     * multi-camera players, then creates a VodVideoPlayer with its back button and title hidden.
     * It empties and hides the multi container and leaves the new player as the only child of the
     * single container.
     */
    private void initVodPlayer() {
        if (liveVideoPlayer != null) {
            liveVideoPlayer.release();
            liveVideoPlayer = null;
        }
        // A multi-camera room shown before (a new intent) gives up its player and container.
        if (multiLiveVideoPlayer != null) {
            multiLiveVideoPlayer.release();
            multiLiveVideoPlayer = null;
        }
        if (multiVodVideoPlayer != null) {
            multiVodVideoPlayer.release();
            multiVodVideoPlayer = null;
        }
        vodVideoPlayer = new VodVideoPlayer(context);
        if (vodVideoPlayer != null) {
            vodVideoPlayer.setOnPersonNumChangedListener(this);
            if (vodVideoPlayer.getBackButton() != null) {
                vodVideoPlayer.getBackButton().setVisibility(View.GONE);
            }
            if (vodVideoPlayer.getTitleTextView() != null) {
                vodVideoPlayer.getTitleTextView().setVisibility(View.GONE);
            }
            if (llMultiContainer != null) {
                llMultiContainer.setVisibility(View.GONE);
                llMultiContainer.removeAllViews();
            }
            if (llVideoContainer != null) {
                llVideoContainer.setVisibility(View.VISIBLE);
                llVideoContainer.removeAllViews();
                llVideoContainer.addView(vodVideoPlayer);
            }
        }
    }

    private void startDanmuTimer() {
        // Stopping first keeps at most one danmaku poll running when the danmaku switch is toggled
        // on repeatedly.
        stopDanmuTimer();
        danmuTimer = new Timer();
        danmuTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so the request and the player
                // calls are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDanmu();
                    }
                });
            }
        };
        // The first poll runs at once (delay 0), then every INTERVAL_GET_DAN_MU ms. loadPlayer
        // sets that interval from the room's barrage time, or to 5 minutes by default.
        danmuTimer.schedule(danmuTimerTask, 0, INTERVAL_GET_DAN_MU);

    }

    /**
     * Converts the emotion codes in a comment to spans at 13 dp and sends it to whichever live
     * player exists with the current delay. It then pushes the delay on by 500 to 1999 ms, because
     * nextInt(1500) returns 0 to 1499. Comments from one poll therefore appear one after another,
     * for example at 500, 1700 and 2400 ms.
     */
    private void addDanmu(String content) {
        int textSize = ScreenUtils.dp2px(context, 13);
        SpannableString spannableString = SpanStringUtils.getEmotionContent(1, context, textSize, content);
        if (getCurLivePlay() != null) {
            getCurLivePlay().sendDanmu(spannableString, delayTime);
        }

        if (getCurMultiLivePlayer() != null) {
            getCurMultiLivePlayer().sendDanmu(spannableString, delayTime);
        }
        delayTime += 500 + random.nextInt(1500); // 错开时间
    }

    private void loadDanmu() {
        // Fetches the room's comments for danmaku. Cancel, error and finish are ignored, so a
        // failed poll shows nothing and the next timer tick simply tries again.
        Api.listCommentsForLiveRoom(liveroomId, Content.Type.LIVEROOM.value(),
                new org.xutils.common.Callback.CommonCallback<String>() {
                    @Override
                    public void onCancelled(CancelledException arg0) {

                    }

                    @Override
                    public void onError(Throwable arg0, boolean arg1) {

                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(String arg0) {
                        // The stagger restarts at half a second for every batch, so delays do not
                        // keep growing across polls.
                        delayTime = 500;
                        // The parser receives danmuIdList, a set that lives as long as this
                        // activity and is shared across every poll.
                        List<String> contents = JsonParser.listCommentsForLiveRoom(danmuIdList, arg0);
                        if (contents.isEmpty()) {
                            return;
                        }
                        for (String c : contents) {
                            addDanmu(c);
                        }
                    }
                });
    }

    /**
     * Cancels the task and the timer and nulls both, so the method is harmless when nothing is
     * running; onDestroy and startDanmuTimer both rely on that.
     */
    private void stopDanmuTimer() {
        if (danmuTimerTask != null) {
            danmuTimerTask.cancel();
            danmuTimerTask = null;
        }
        if (danmuTimer != null) {
            danmuTimer.cancel();
            danmuTimer = null;
        }
    }

    /**
     * Builds the multi-camera live player. Only the single live player is released here. The
     * danmaku switch inside the player starts or stops the comment poll. The single container is
     * emptied and hidden and the new player becomes the only child of the multi container.
     */
    private void initMultiLivePlayer() {
        if (liveVideoPlayer != null) {
            liveVideoPlayer.release();
            liveVideoPlayer = null;
        }
        multiLiveVideoPlayer = new MultiLiveVideoPlayer(context, R.drawable.tjbase_item_default_img);
        if (multiLiveVideoPlayer != null) {
            multiLiveVideoPlayer.setOnPersonNumChangedListener(this);
            multiLiveVideoPlayer.setDanmakuShowListener(new DanmakuShowListener() {
                @Override
                public void onClickDanmakuShowListener(boolean isShow) {
                    if (isShow) {
                        startDanmuTimer(); // 打开弹幕
                    } else {
                        stopDanmuTimer(); // 关闭弹幕请求
                    }
                }
            });
            if (llVideoContainer != null) {
                llVideoContainer.setVisibility(View.GONE);
                llVideoContainer.removeAllViews();
            }
            if (llMultiContainer != null) {
                llMultiContainer.setVisibility(View.VISIBLE);
                llMultiContainer.removeAllViews();
                llMultiContainer.addView(multiLiveVideoPlayer);
            }
        }
    }


    /**
     * Builds the multi-camera replay player the same way as the multi-camera live one, but without
     * a danmaku switch, since replays do not poll comments.
     */
    private void initMultiVodPlayer() {
        if (liveVideoPlayer != null) {
            liveVideoPlayer.release();
            liveVideoPlayer = null;
        }
        multiVodVideoPlayer = new MultiVodVideoPlayer(context, R.drawable.tjbase_item_default_img);
        if (multiVodVideoPlayer != null) {
            multiVodVideoPlayer.setOnPersonNumChangedListener(this);
            if (llVideoContainer != null) {
                llVideoContainer.setVisibility(View.GONE);
                llVideoContainer.removeAllViews();
            }
            if (llMultiContainer != null) {
                llMultiContainer.setVisibility(View.VISIBLE);
                llMultiContainer.removeAllViews();
                llMultiContainer.addView(multiVodVideoPlayer);
            }
        }
    }


    /**
     * Builds the single live player. It releases both multi-camera players first, then tags the
     * new player with TAG, hides its back button and title, wires the danmaku switch to the poll
     * timer, and swaps the containers so that only the single one is visible. loadPlayer calls it
     * again for preview and single-camera live rooms.
     */
    private void initLivePlayer() {
        // A multi-camera room shown before (a new intent) gives up its player and container.
        if (multiLiveVideoPlayer != null) {
            multiLiveVideoPlayer.release();
            multiLiveVideoPlayer = null;
        }
        if (multiVodVideoPlayer != null) {
            multiVodVideoPlayer.release();
            multiVodVideoPlayer = null;
        }
        // 直播
        liveVideoPlayer = new LiveVideoPlayer(context);
        if (liveVideoPlayer != null) {
            liveVideoPlayer.setOnPersonNumChangedListener(this);
            liveVideoPlayer.setPlayTag(TAG);
            if (liveVideoPlayer.getBackButton() != null) {
                liveVideoPlayer.getBackButton().setVisibility(View.GONE);
            }
            if (liveVideoPlayer.getTitleTextView() != null) {
                liveVideoPlayer.getTitleTextView().setVisibility(View.GONE);
            }
            liveVideoPlayer.setDanmakuShowListener(new DanmakuShowListener() {
                @Override
                public void onClickDanmakuShowListener(boolean isShow) {
                    if (isShow) {
                        startDanmuTimer(); // 打开弹幕
                    } else {
                        stopDanmuTimer(); // 关闭弹幕请求
                    }
                }
            });
            liveVideoPlayer.setClickMultiCameraHide();
            if (llMultiContainer != null) {
                llMultiContainer.setVisibility(View.GONE);
                llMultiContainer.removeAllViews();
            }
            if (llVideoContainer != null) {
                llVideoContainer.setVisibility(View.VISIBLE);
                llVideoContainer.removeAllViews();
                llVideoContainer.addView(liveVideoPlayer);
            }
        }
    }

    /**
     * Once the replay player has gone fullscreen, its full-window copy is the one on screen, so
     * callers are given that copy. Otherwise they get the embedded player, or null when no replay
     * player exists.
     */
    private VodVideoPlayer getCurVodPlay() {
        if (vodVideoPlayer != null && vodVideoPlayer.getFullWindowPlayer() != null) {
            return (VodVideoPlayer) vodVideoPlayer.getFullWindowPlayer();
        }
        return vodVideoPlayer;
    }

    /**
     * Same lookup as getCurVodPlay for the live player: calls made while fullscreen must reach the
     * full-window copy, not the hidden embedded one.
     */
    private LiveVideoPlayer getCurLivePlay() {
        if (liveVideoPlayer != null && liveVideoPlayer.getFullWindowPlayer() != null) {
            return (LiveVideoPlayer) liveVideoPlayer.getFullWindowPlayer();
        }
        return liveVideoPlayer;
    }


    /**
     * Multi-camera players are returned directly, without the full-window lookup used for the
     * single players.
     */
    private MultiLiveVideoPlayer getCurMultiLivePlayer() {
        return multiLiveVideoPlayer;
    }

    /**
     * An empty or missing list leaves the player as it was. position comes from loadPlayer and is
     * -1 when no camera is marked as main.
     */
    private void initMultiLivePlayerModel(List<LiveVideoModel> videoList, int position, boolean needDanma) {
        if (videoList == null || videoList.isEmpty()) return;
        getCurMultiLivePlayer().setNeedDanmu(needDanma);
        getCurMultiLivePlayer().setVideoList(videoList, position);

    }

    private MultiVodVideoPlayer getCurMultiVodPlayer() {
        return multiVodVideoPlayer;
    }

    private void initMultiVodPlayerModel(List<VodVideoModel> videoList, int position) {
        if (videoList == null || videoList.isEmpty()) return;
        getCurMultiVodPlayer().setVideoList(videoList, position);
    }

    /**
     * Configures the single live player. videoType 1 is a preview room and 2 is a room on air, as
     * passed by loadPlayer. The cover is loaded into a new ImageView used as the thumbnail. A
     * preview plays only when the current time lies strictly between the start and end times and a
     * path exists; every other case shows the cover only. The callbacks, the like button, the back
     * button and the fullscreen button are then wired up.
     */
    private void initLivePlayerModel(LiveVideoModel vodVideoModel, int videoType) {
        if (vodVideoModel != null) {
            final String imgurl = vodVideoModel.getThumb();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loaderGifORImage(this, imgurl, imageView);
            getCurLivePlay().setThumbImageView(imageView);

            String path = vodVideoModel.getPath();
            // content is the room info that loadDate stored just before calling loadPlayer, so it
            // is set when this runs.
            String startTime = content.getStartTime();
            String endTime = content.getEndTime();
            if (videoType == 1) { // 未开始的
                try {
                    Date startDate = sdf.parse(startTime);
                    Date endDate = sdf.parse(endTime);
                    if (null == startDate || null == endDate) {
                        showThumbnail();
                        return;
                    }
                    long startmTime = startDate.getTime();
                    long endmTime = endDate.getTime();
                    // Example: start 10:00, end 12:00. At 11:00 the stream plays; at 09:59 or
                    // 12:00 only the cover shows, because both comparisons are strict.
                    if (System.currentTimeMillis() < endmTime && System.currentTimeMillis() > startmTime) {
                        if (!StringUtil.isEmpty(path)) {
                            doPlayLive(vodVideoModel);
                        } else {
                            showThumbnail();
                        }
                    } else {
                        showThumbnail();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    showThumbnail();
                }
            } else if (videoType == 2) {
                // A room on air plays as soon as it has a path, without checking the time window.
                if (!StringUtil.isEmpty(path)) {
                    doPlayLive(vodVideoModel);
                } else {
                    showThumbnail();
                }
            }
            // The center start button restarts playback for rooms whose cover is showing, then
            // records the click for analytics.
            getCurLivePlay().centerStartListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCurLivePlay().startPlayLogic();
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }
        if (getCurLivePlay() != null) {
            // Reports play and play-out with the player's duration for this content. Entering
            // fullscreen turns the screen to landscape only when the player says it needs
            // rotating; leaving fullscreen always returns to portrait.
            getCurLivePlay().setVideoAllCallBack(new QianChuanVideoCallback() {
                @Override
                protected void onVideoPlay() {
                    if (content != null) {
                        QianChuanBPHelper.videoPlay(content.getId(), content.getContentType(), getCurLivePlay().getDuration(),
                                true, "", content.getChannelName(), content.getSource(), content.getEditorId(),
                                content.getEditor(), 0);
                    }
                }

                @Override
                protected void onVideoOut() {
                    if (content != null) {
                        QianChuanBPHelper.videoPlayOut(content.getId(), content.getContentType(), getCurLivePlay().getDuration(), getCurLivePlay().getDuration(), "", content.getEditorId(), content.getEditor(), 0);
                    }
                }

                @Override
                public void onEnterFullscreen(String url, Object... objects) {
                    super.onEnterFullscreen(url, objects);
                    if (getCurLivePlay().needRotate()) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 横屏
                    }
                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    super.onQuitFullscreen(url, objects);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 竖屏
                }
            });
        }
        // The player's own like button counts the like through zanClick, the same local update the
        // bottom bar uses.
        getCurLivePlay().setOnLiveTopListener(new LiveVideoTop() {
            @Override
            public void onClickLiveTopListener(boolean isTop) {
                zanClick();
            }
        });
        getCurLivePlay().getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                ClickTracker.trackViewOnClick(v);
            }
        });
        getCurLivePlay().setShareInvisible();
        getCurLivePlay().setShowFullAnimation(false);
        getCurLivePlay().setAutoFullWithSize(true);// 适配
        //放大按钮
        getCurLivePlay().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCurLivePlay().startWindowFullscreen(LiveRoomTemplateActivity.this, true, true);
                ClickTracker.trackViewOnClick(v);
            }
        });

    }

    /**
     * The model is set up before startPlayLogic so that the player has a source when it starts.
     */
    private void doPlayLive(LiveVideoModel vodVideoModel) {
        getCurLivePlay().setUp(vodVideoModel);
        getCurLivePlay().startPlayLogic();
    }

    /**
     * Leaves only the cover visible and hides the center start and fullscreen buttons, so a room
     * outside its time window or without a stream cannot be started from the player.
     */
    private void showThumbnail() {
        getCurLivePlay().getThumbImageViewLayout().setVisibility(View.VISIBLE);
        getCurLivePlay().getCenterStart().setVisibility(View.GONE);
        getCurLivePlay().getFullscreenButton().setVisibility(View.GONE);
    }

    /**
     * Configures the single replay player. With a path it is set up with the model's cache flag
     * and starts at once. Without one it shows the cover with the fullscreen button, center start
     * and bottom controls hidden. The share view is hidden but opens the reduced share dialog. The
     * tracking and rotation callbacks match the live player's.
     */
    private void initVodPlayerModel(VodVideoModel vodVideoModel) {
        if (vodVideoModel != null) {
            final String imgurl = vodVideoModel.getThumb();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loaderGifORImage(this, imgurl, imageView);
            getCurVodPlay().setThumbImageView(imageView);
            String path = vodVideoModel.getPath();
            if (!StringUtil.isEmpty(path)) {
                getCurVodPlay().setUp(vodVideoModel, vodVideoModel.getCache());
                getCurVodPlay().startPlayLogic();
                getCurVodPlay().centerStartListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getCurVodPlay().startPlayLogic();
                        ClickTracker.trackViewOnClick(v);
                    }
                });
            } else {
                getCurVodPlay().getFullscreenButton().setVisibility(View.GONE);
                getCurVodPlay().getThumbImageViewLayout().setVisibility(View.VISIBLE);
                getCurVodPlay().hideCenterStart();
                getCurVodPlay().hideBottom();
            }
            getCurVodPlay().getShareView().setVisibility(View.GONE);
            getCurVodPlay().getShareView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openShareDialog(true);
                    ClickTracker.trackViewOnClick(v);
                }
            });
            getCurVodPlay().setShowFullAnimation(false);
            getCurVodPlay().setAutoFullWithSize(true);// 适配屏幕方向
            getCurVodPlay().getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                    ClickTracker.trackViewOnClick(v);
                }
            });
            if (getCurVodPlay() != null) {
                getCurVodPlay().setVideoAllCallBack(new QianChuanVideoCallback() {
                    @Override
                    protected void onVideoPlay() {
                        if (content != null) {
                            QianChuanBPHelper.videoPlay(content.getId(), content.getContentType(), getCurVodPlay().getDuration(),
                                    true, "", content.getChannelName(), content.getSource(), content.getEditorId(),
                                    content.getEditor(), 0);
                        }
                    }

                    @Override
                    protected void onVideoOut() {
                        if (content != null) {
                            QianChuanBPHelper.videoPlayOut(content.getId(), content.getContentType(), getCurVodPlay().getDuration(), getCurVodPlay().getDuration(), "", content.getEditorId(), content.getEditor(), 0);
                        }
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        if (getCurVodPlay().needRotate()) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 横屏
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 竖屏
                    }
                });
            }
            //放大按钮
            getCurVodPlay().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCurVodPlay().startWindowFullscreen(LiveRoomTemplateActivity.this, true, true);
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * The page tracker is reset before the new extras are read, so tracking starts over for the
     * new room. content is kept until the reload replaces it. The tabs are emptied under a new
     * adapter, so the reload builds the new room's tab fragments afresh instead of keeping the old
     * room's.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        quickTrackingDetailPageTracker.reset();
        initInetnt(intent);
        mLiveTableList.clear();
        mTabLiveAddapter = new TabLivePagerAdapter(getSupportFragmentManager(), mLiveTableList);
        viewPager.setAdapter(mTabLiveAddapter);
        // content still holds the previous room here, so isFirst in loadDate is false and the "in"
        // tracking event for the new room is not sent from the load callback.
        loadDate();
    }

    /**
     * Intent key for the count id, which getLiveroomInfo receives and loadDate then writes into
     * content as its content id.
     */
    public static final String EXTRA_COUNTID = "countID";
    /**
     * Intent key for the entry method label that is sent with tracking, liking and collecting.
     */
    public static final String INTENT_KEY_INTO_METHOD = "into_method";

    /**
     * 获取Intent传递的参数
     */
    public void initInetnt(Intent intent) {
        Serializable serializable = intent.getSerializableExtra(BPActivityInfo.KEY_BPActivityInfo);
        bpActivityInfo = (BPActivityInfo) serializable;
        liveroomId = intent.getIntExtra("roomId", 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        title = intent.getStringExtra("title");
        styleType = intent.getIntExtra("theme_style", 0);
        requestId = intent.getStringExtra("request_id");
        intoMethod = intent.getStringExtra(INTENT_KEY_INTO_METHOD);
        if (TextUtils.isEmpty(intoMethod)) {
            intoMethod = "文章列表点击";
        }
    }


    @Event(value = {R.id.btn_yuyue})
    private void setNoticeClick(View v) {
        if (content != null) {
            if (rxPermissions == null) {
                rxPermissions = new RxPermissions(this);
            }
            if (rxPermissions.isGranted(Manifest.permission.WRITE_CALENDAR) && rxPermissions.isGranted(Manifest.permission.READ_CALENDAR)) {
                addOrDeleteCalendarEvent();
            } else {
                new AlertDialog.Builder(this).setMessage("预约需要开启日历权限，是否开启日历权限？").setNegativeButton("取消", null).setPositiveButton("开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rxPermissions.request(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR).subscribe(granted -> {
                            if (granted) {
                                addOrDeleteCalendarEvent();
                            }
                        });
                        ClickTracker.trackDialog(dialog, which);
                    }
                }).create().show();
            }
        }
    }

    /**
     * Toggles the reservation stored in shared preferences under "liveId" plus the room's id; for
     * id 42 the key is "liveId42". When reserved, it clears the flag and deletes the calendar
     * event matched by title. Otherwise it sets the flag and adds an event from start to end. The
     * new state is posted as a LiveYuYueEvent so that other screens can follow.
     */
    private void addOrDeleteCalendarEvent() {
        String start_time = content.getStartTime();
        String end_time = content.getEndTime();
        long startTime = getDateTimeFormatMS(start_time);
        // An empty end time is passed as 0 without parsing; an unparseable start time also becomes
        // 0 through getDateTimeFormatMS.
        long endTime = TextUtils.isEmpty(end_time) ? 0 : getDateTimeFormatMS(end_time);
        int liveId = content.getId();
        boolean yuyue = SharedPreferencedUtils.getBoolean(this, "liveId" + liveId, false);
        if (yuyue) {
            SharedPreferencedUtils.setBoolean(this, "liveId" + liveId, false);
            CalendarReminderUtils.deleteCalendarEvent(context, content.getTitle());
            showYueYueState(false, start_time + "预约");
            ToastUtils.showToast("已取消预约");
        } else {
            SharedPreferencedUtils.setBoolean(this, "liveId" + liveId, true);
            CalendarReminderUtils.addCalendarEvent(context, content.getTitle(), content.getDescription(), startTime, endTime, 0);
            ToastUtils.showToast("已预约");
            showYueYueState(true, "已预约");
        }
        LiveEventBus.get("LiveYuYueEvent", LiveYuYueEvent.class).post(new LiveYuYueEvent(liveId, !yuyue));
    }

    /**
     * Sets the reserve button's background, fixed label and text color for the reserved or
     * unreserved state.
     */
    private void showYueYueState(boolean isYuYueState, String text) {
        if (isYuYueState) {
            yuYueTV.setBackgroundResource(R.drawable.shape_yuyue_yes);
            yuYueTV.setText("已预约");
            yuYueTV.setTextColor(getResources().getColor(R.color.tc_live_yuyue_yes));
        } else {
            yuYueTV.setBackgroundResource(R.drawable.shape_yuyue_no);
            yuYueTV.setText("预约");
            yuYueTV.setTextColor(getResources().getColor(R.color.tc_live_yuyue_no));
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the China locale and returns epoch milliseconds, or 0 when
     * the text does not parse.
     */
    public long getDateTimeFormatMS(String time) {
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd ", Locale.CHINA);
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter1.format(curDate);
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date startDate = null;
        try {
            startDate = formatter2.parse(time);
            return startDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void initView() {
        // topic becomes "live_" plus the room id, for example "live_42", so initInetnt must have
        // run first.
        topic += liveroomId;
        newsBottomLayout.setOnCommentPublishClickListener(this);
        newsBottomLayout.setOnCommentClickListener(this);
        newsBottomLayout.setOnPraiseClickListener(this);
        newsBottomLayout.setOnCollectClickListener(this);
        newsBottomLayout.setOnShareClickListener(this);
        newsBottomLayout.setOnTopCompletedCallback(this);
        // The adapter holds mLiveTableList itself rather than a copy, so loadDate can change that
        // list in place and then notify.
        mTabLiveAddapter = new TabLivePagerAdapter(getSupportFragmentManager(), mLiveTableList);
        viewPager.setAdapter(mTabLiveAddapter);
        tabLayoutLiveRoom.setupWithViewPager(viewPager);
        // One page on each side of the current tab is kept alive while swiping.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {


            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {

            }
        });
    }

    /**
     * Bounds of the whole stay, from initEventAndData to onDestroy, used for the 15 s score rule.
     */
    private long inTime;
    private long outTime;

    private void loadDate() {
        // Audio focus and the recorder are set up on every call, including reloads from
        // onNewIntent and from the end of the countdown, before the room id is checked.
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.requestAudioFocus(mAudioFocusChange, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        recorder = new AudioRecorder(this, time_text);
        if (liveroomId <= 0) {
            return;
        }
        // Taken before the request: true only while no room info has been loaded, which decides
        // whether the "in" event is sent below.
        boolean isFirst = (content == null);

        // startTime and endTime bound the first load, so the "in" event reports how long the room
        // info took to arrive.
        startTime = System.currentTimeMillis();
        Api.getLiveroomInfo(liveroomId, countId, new org.xutils.common.Callback.CommonCallback<String>() {


            public void onCancelled(CancelledException arg0) {
            }


            public void onError(Throwable arg0, boolean arg1) {
            }


            public void onFinished() {
            }


            public void onSuccess(String arg0) {
                // A room left before its info arrives starts no timers or players.
                if (isDestroyed()) {
                    return;
                }
                // If parsing yields null, content becomes null and none of the following steps
                // run.
                content = JsonParser.getLiveroomInfo(arg0);
                if (content != null) {
                    quickTrackingDetailPageTracker.onContentReady(LiveRoomTemplateActivity.this, content);
                    txtTitle.setText(content.getTitle());
                    // The count id from the intent overrides the parsed content id, so history,
                    // tracking and scores use the id the caller passed.
                    content.setContentId(countId);
                    addHistory(content);
                    if (content.getFromFlag() == FromFlag.NORMAL) {
                        BuryingPointHelper.view(content.getContentId(), requestId);
                    }
                    String time = content.getContentCreationTime();
                    BaseApi.clickPlayCount(context, content.getChannelId(), content.getChannelName(),
                            StringUtil.isEmpty(time) ? content.getPublishTime() : time, content.getId(),
                            content.getTitle(), content.getContentType(), content.getEditor(), content.getEditorId(), null);

                    // Status 1 is a preview: the reservation bar and countdown appear and no score
                    // is given. Every other status starts the 5 s score timer and hides the bar.
                    if (content.getStatus() == 1) {
                        layout_yuyue_in_live.setVisibility(View.VISIBLE);
                        showYuyueStateByLiveID();
                    } else {
                        startAddScoreTimer();
                        layout_yuyue_in_live.setVisibility(View.GONE);
                    }
                    setFloatButton(content);
                    loadPlayer(content);
                    LogUtil.e(TAG, "result" + arg0);
                    handlePersonNumber(content.getPartCount(), content.isShowPartNum());
                    // Each load replaces the person-count timer, so only one 6 s poll runs. The
                    // task posts message 0 so that mHandler makes the request on the main thread;
                    // the first poll happens at once.
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Message msg = new Message();
                            msg.what = 0;
                            mHandler.sendMessage(msg);
                        }
                    }, 0, 6000);

                    List<LiveRoomTabBean> liveTableList = content.getLiveRoomTabBeanList();
                    // The tabs are replaced only when the server sends some. Otherwise the tabs
                    // from an earlier load of this room stay (onNewIntent empties them). The list
                    // is the one the adapter holds, so it is changed in place.
                    if (liveTableList != null && !liveTableList.isEmpty()) {
                        mLiveTableList.clear();
                        mLiveTableList.addAll(liveTableList);
                    }

                    // Runs even when the server sent no tabs, so a page title or fragment that
                    // reads content can refresh.
                    mTabLiveAddapter.notifyDataSetChanged();
                    initBottomLayout(content);
                    getFeedbackGroupId();
                    // Example: request sent at t and answered 300 ms later gives an "in" duration
                    // of 300 ms; later loads for the same activity skip this.
                    if (isFirst) {
                        endTime = System.currentTimeMillis();
                        QianChuanFun("in");
                    }
                }
            }
        });
    }


    /**
     * Records history with the content id when positive, else with the real id. An id of 0 or
     * less, or the same id as the last record, is skipped, so reloads of one room add a single
     * entry. A missing content type falls back to the live-room type.
     */
    private void addHistory(Content content) {
        int contentId = content.getContentId() > 0 ? content.getContentId() : content.getRealId();
        if (contentId > 0 && contentId != lastHistoryContentId) {
            lastHistoryContentId = contentId;
            Api.addHistoryRecord(content.getContentType() > 0 ? content.getContentType() : Content.Type.LIVEROOM.value(),
                    contentId, content.getImgUrl(), content.getTitle(), content.getFromFlag(), "", null);
        }
    }

    /**
     * 加载视频
     */
    private void loadPlayer(Content content) {
        // The server's barrage time is in seconds: 30 gives 30000 ms. Zero or negative falls back
        // to 5 minutes. The field is static, so the last loaded room sets it for every instance.
        long barrageTime = content.getBarrageTime() * 1000L; // 是毫秒
        INTERVAL_GET_DAN_MU = barrageTime > 0 ? barrageTime : DEFAULT_INTERVAL_GET_DAN_MU;
        // Status 1 builds a single live player in preview mode. Status 2 builds a multi-camera
        // live player when more than one camera is listed and a single one otherwise. Status 3
        // does the same with replay players. Any other status builds nothing and keeps the player
        // created earlier.
        if (content.getStatus() == 1) {// 直播预告
            String title = TextUtils.isEmpty(content.getTitle()) ? "" : content.getTitle();
            String path = TextUtils.isEmpty(content.getRelatedVideoPlayUrl()) ? "" : content.getRelatedVideoPlayUrl();
            String imgUrl = TextUtils.isEmpty(content.getImgUrl()) ? "" : content.getImgUrl();
            LiveVideoModel vodVideoModel = new LiveVideoModel(title, path, imgUrl);
            vodVideoModel.setNeedDanma(content.isSupportBarrage());
            initLivePlayer();
            initLivePlayerModel(vodVideoModel, 1);
        } else if (content.getStatus() == 2) { // 直播中
            if (content.getMultiLiveList() != null && content.getMultiLiveList().size() > 1) {
                initMultiLivePlayer();
                List<MultiLive> multiLiveList = content.getMultiLiveList();
                if (multiLiveList == null || multiLiveList.isEmpty()) {
                    return;
                }
                List<LiveVideoModel> modelList = new ArrayList<>();
                // Picks the camera flagged as main; if none is flagged, pos stays -1, and if
                // several are, the last one wins. For flags 0, 1, 0 the position is 1.
                int pos = -1;
                for (int i = 0; i < multiLiveList.size(); i++) {
                    MultiLive multiLive = multiLiveList.get(i);
                    if (multiLive.getLiveMain() == 1) {
                        pos = i;
                    }
                    String title = TextUtils.isEmpty(multiLive.getTitle()) ? "" : multiLive.getTitle();
                    String path = TextUtils.isEmpty(multiLive.getPlayUrl()) ? "" : multiLive.getPlayUrl();
                    String imgUrl = TextUtils.isEmpty(multiLive.getCoverPicUrl()) ? "" : multiLive.getCoverPicUrl();
                    LiveVideoModel vodVideoModel = new LiveVideoModel(title, path, imgUrl);
                    vodVideoModel.setNeedDanma(content.isSupportBarrage());
                    modelList.add(vodVideoModel);
                }
                initMultiLivePlayerModel(modelList, pos, content.isSupportBarrage());
            } else {
                String title = TextUtils.isEmpty(content.getTitle()) ? "" : content.getTitle();
                String path = TextUtils.isEmpty(content.getRelatedVideoPlayUrl()) ? "" : content.getRelatedVideoPlayUrl();
                String imgUrl = TextUtils.isEmpty(content.getImgUrl()) ? "" : content.getImgUrl();
                LiveVideoModel vodVideoModel = new LiveVideoModel(title, path, imgUrl);
                vodVideoModel.setNeedDanma(content.isSupportBarrage());
                initLivePlayer();
                initLivePlayerModel(vodVideoModel, 2);
            }
        } else if (content.getStatus() == 3) {// 回放
            if (content.getMultiLiveList() != null && content.getMultiLiveList().size() > 1) {
                initMultiVodPlayer();
                List<MultiLive> multiLiveList = content.getMultiLiveList();
                if (multiLiveList == null || multiLiveList.isEmpty()) {
                    return;
                }
                List<VodVideoModel> modelList = new ArrayList<>();
                int pos = -1;
                for (int i = 0; i < multiLiveList.size(); i++) {
                    MultiLive multiLive = multiLiveList.get(i);
                    if (multiLive.getLiveMain() == 1) {
                        pos = i;
                    }
                    String title = TextUtils.isEmpty(multiLive.getTitle()) ? "" : multiLive.getTitle();
                    // Replays use each camera's replay URL where live rooms use its play URL.
                    String path = TextUtils.isEmpty(multiLive.getReplayUrl()) ? "" : multiLive.getReplayUrl();
                    String imgUrl = TextUtils.isEmpty(multiLive.getCoverPicUrl()) ? "" : multiLive.getCoverPicUrl();
                    VodVideoModel vodVideoModel = new VodVideoModel(title, path, imgUrl, false);
                    modelList.add(vodVideoModel);
                }
                initMultiVodPlayerModel(modelList, pos);
            } else {
                initVodPlayer();
                String title = TextUtils.isEmpty(content.getTitle()) ? "" : content.getTitle();
                String path = TextUtils.isEmpty(content.getRelatedVideoPlayUrl()) ? "" : content.getRelatedVideoPlayUrl();
                String imgUrl = TextUtils.isEmpty(content.getImgUrl()) ? "" : content.getImgUrl();
                VodVideoModel vodVideoModel = new VodVideoModel(title, path, imgUrl, false);
                initVodPlayerModel(vodVideoModel);

            }
        }
    }

    /**
     * mUserLikes is 1 when the server says this user has liked the room. mTopCount is the like
     * total, which zanClick raises locally.
     */
    private int mUserLikes;
    private int mTopCount;

    private String title = "";
    /**
     * Milliseconds left until the room starts; -1 until a preview room is parsed, and counted down
     * by the countdown timer's thread.
     */
    private long countDownTime = -1;

    /**
     * Shows the start time on two lines by replacing its space with a line break, computes the
     * remaining time, and paints it at once through message 100 before the timer starts ticking.
     * The button state comes from the stored reservation flag.
     */
    private void showYuyueStateByLiveID() {
        int liveId = content.getId();
        String start_time = content.getStartTime();
        tvStartTime.setText(start_time.replace(" ", "\r\n"));
        countDownTime = parseCountDownTime(start_time);
        mHandler.sendEmptyMessage(100);
        startCountDownTimer();
        if (SharedPreferencedUtils.getBoolean(this, "liveId" + liveId, false)) {
            showYueYueState(true, "已预约");
        } else {
            showYueYueState(false, start_time + "预约");
        }

    }

    /**
     * Returns the milliseconds until the start time, clamped at 0, and 0 when the text does not
     * parse. A start 90 s ahead gives 90000; a start already passed gives 0.
     */
    private long parseCountDownTime(String start_time) {
        long countDownTime = 0;
        try {
            Date startDate = sdf.parse(start_time);
            if (null == startDate) {
                return 0;
            } else {
                countDownTime = Math.max(startDate.getTime() - System.currentTimeMillis(), 0);
            }
        } catch (ParseException e) {
        }
        return countDownTime;
    }

    private void setFloatButton(Content content) {
        FloatAdHelper.showLiveFloatAd(floatBanner, content);
    }

    /**
     * Fills the bottom bar from content, then asks the server whether the user has liked the room.
     * The like state and share state are set only when the reply parses; on a JSON error the bar
     * keeps its previous like and share state.
     */
    private void initBottomLayout(Content content) {
        newsBottomLayout.updateCollect(content.getIsCollect());
        newsBottomLayout.updateComment(false, content.getCommentCount());
        newsBottomLayout.updateCommentPublish(true);
        Api.setWhetherZan(4, content.getId(), new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = JsonParser.filterData(result);
                    mUserLikes = jsonObject.getInt("userLikes");
                    mTopCount = jsonObject.getInt("topCount");
                    newsBottomLayout.updateTopView(true, "092", mUserLikes == 1, mTopCount);
                    newsBottomLayout.updateShare(Share.share(content.getContentType(), content.getRealId()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Reward statistics for the room, read by getRewardLogByliveroomId.
     */
    private int flowerTimes;
    private int donationTimes;
    private int topTimes;
    private int viewTimes;

    /**
     * 统计数据
     */
    private void getRewardLogByliveroomId() {
        // Skipped without a room id. The keys are read in order inside one try, so a missing key
        // stops the reads after it and leaves those fields unchanged.
        if (liveroomId <= 0) {
            return;
        }
        Api.getRewardLogByliveroomId(liveroomId, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject json = JsonParser.filterData(result);
                        flowerTimes = json.getInt("flowerTimes");
                        donationTimes = json.getInt("donationTimes");
                        topTimes = json.getInt("topTimes");
                        json.getInt("partCount");
                        viewTimes = json.getInt("viewTimes");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void bulletClick() {
        showbulletPubDialog();

    }

    /**
     * Requires login, loaded room info and donation support. On confirm the reward is stored for
     * showRewardPayDialog. Without a pay type, or with Alipay, only a not-configured toast
     * appears; WeChat or both types log the donation with the WeChat type.
     */
    private void showRewardDialog() {
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(this);
            return;
        }
        if (content != null) {
            if (!content.isSupportDonation()) {
                showToast("不支持打赏！");
                return;
            }
            rewardDialog = new RewardDialog(this, content, styleType, new RewardDialog.RewardClickListener() {
                @Override
                public void onClick(View view, Reward reward) {
                    if (view.getId() == R.id.reward_sure) {
                        addReward = reward;
                        if (TextUtils.isEmpty(content.getPayType())) {
                            showToast("尚未配置打赏支付方式");
                            return;
                        } else {
                            if (content.isAlipay()) { //支付宝
                                showToast("尚未配置打赏支付方式!");
                            } else if (content.isWeChatPay()) { //微信
                                addDonationLog(reward, WXPAY);
                            } else if (content.isBothPay()) { // 都支持
                                addDonationLog(reward, WXPAY);
                            }
                        }
                    }
                }
            });
            setDialogSize(rewardDialog);
        }
    }

    private void showRewardPayDialog(final String sendType) {
        // The amount comes from the flower chosen last for WXPAY_TYPE_FLOWER and from the reward
        // chosen last for WXPAY_TYPE_REWARD, so the matching dialog must have set it; any other
        // type shows an empty amount.
        String amt = sendType.equals(WXPAY_TYPE_FLOWER) ? addFlower.getTotal() : sendType.equals(WXPAY_TYPE_REWARD) ? addReward.getAmount() : "";
        rewardPayDialog = new RewardPayDialog(this, styleType, amt, new RewardPayDialog.RewardPayClickListener() {
            @Override
            public void onClick(View view, int payType) {
                if (view.getId() == R.id.reward_pay_sure) {
                    // Pay type 1 means WeChat and logs the pending flower or reward; any other
                    // choice only shows the not-configured toast. The dialog closes either way.
                    if (payType == 1) { //微信
                        if (sendType.equals(WXPAY_TYPE_FLOWER)) {
                            addFlowersLog(addFlower, WXPAY);
                        } else if (sendType.equals(WXPAY_TYPE_REWARD)) {
                            addDonationLog(addReward, WXPAY);
                        }
                    } else {

                        showToast("尚未配置打赏支付方式");
                    }
                    rewardPayDialog.dismiss();
                }

            }
        });
        rewardPayDialog.getWindow().setGravity(Gravity.CENTER);
        rewardPayDialog.setCanceledOnTouchOutside(false);
        rewardPayDialog.show();
    }

    /**
     * Same login and support checks as the reward dialog. Paid flowers go through the pay-type
     * rules; free flowers are logged at once with an empty pay type. Any throwable from the choice
     * is caught and printed, so the dialog stays open.
     */
    private void showFlowerDialog() {
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(this);
            return;
        }
        if (content != null) {
            if (!content.isSupportFlowers()) {
                showToast("不支持送花！");
                return;
            }
            flowerDialog = new FlowerDialog(this, content, styleType, new FlowerDialog.FlowerClickListener() {

                @Override
                public void onClick(View view, Flower flower) {
                    if (view.getId() == R.id.flower_sure) {
                        addFlower = flower;
                        try {
                            if (flower.isMoney()) {
                                if (TextUtils.isEmpty(content.getPayType())) {
                                    showToast("尚未配置打赏支付方式");
                                    return;
                                } else {
                                    if (content.isAlipay()) { //支付宝
                                        showToast("尚未配置打赏支付方式!");
                                    } else if (content.isWeChatPay()) { //微信
                                        addFlowersLog(flower, WXPAY);
                                    } else if (content.isBothPay()) { // 都支持
                                        addFlowersLog(flower, WXPAY);
                                    }
                                }
                            } else {
                                addFlowersLog(flower, "");
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                }
            });
            setDialogSize(flowerDialog);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // isFullScreen follows the orientation and decides how wide setDialogSize makes dialogs;
        // the floating ad is rebuilt in portrait and hidden in landscape.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//vertical
            isFullScreen = false;
            setFloatButton(content);
        } else {//horizontal
            isFullScreen = true;
            floatBanner.setVisibility(View.GONE);
        }
        // From Lollipop on, portrait gets a white status bar with fullscreen and no-limits
        // cleared, and landscape gets both set so the video covers the whole screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                window.setStatusBarColor(Color.parseColor("#FFFFFF"));
                final WindowManager.LayoutParams attrs = window.getAttributes();
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setAttributes(attrs);
                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                final WindowManager.LayoutParams attrs = window.getAttributes();
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                window.setAttributes(attrs);
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
        // Multi-camera players are told about the rotation here, and the bottom bar and toolbar
        // are hidden in landscape and shown again in portrait.
        if (llMultiContainer != null && llMultiContainer.getVisibility() == View.VISIBLE) {
            if (getCurMultiLivePlayer() != null) {
                boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
                getCurMultiLivePlayer().onConfigurationChanged(isLandscape);
                newsBottomLayout.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
                toolBar.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
            }
            if (getCurMultiVodPlayer() != null) {
                boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
                getCurMultiVodPlayer().onConfigurationChanged(isLandscape);
                newsBottomLayout.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
                toolBar.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
            }
        }
    }

    private boolean isFullScreen;


    /**
     * The dialog is shown before its window attributes are read and changed. Width is 56% of the
     * display in landscape and 85% in portrait: 1080 px gives 918 px in portrait, and 2340 px
     * gives 1310 px in landscape.
     */
    private void setDialogSize(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        WindowManager windowManager = getWindowManager();
        Window window = dialog.getWindow();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (isFullScreen) {
            lp.width = (int) (display.getWidth() * (0.56)); // 全屏时按宽度的0.56缩小
        } else {
            lp.width = (int) (display.getWidth() * (0.85));
        }

        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
    }


    /**
     * Sends the room id, the flower as JSON, its charge type, count and pay type. Only a failure
     * shows a toast here; the success toast and dialog dismissal are in addFlowerShow.
     */
    private void addFlowersLog(Flower flower, String payType) {
        Api.addFlowersLog(liveroomId, BulletInfo.getFlowerJson(flower), flower.getChargeType(), flower.getNumber(),
                payType, new CommonCallback<String>() {
                    @Override
                    public void onCancelled(CancelledException arg0) {

                    }

                    @Override
                    public void onError(Throwable arg0, boolean arg1) {
                        showToast("送花失败");
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(String result) {

                    }
                });
    }

    /**
     * Shows the success toast and closes the flower dialog if it is still open.
     */
    public void addFlowerShow() {
        showToast("送花成功");
        if (flowerDialog != null && flowerDialog.isShowing()) {
            flowerDialog.dismiss();
        }
    }

    /**
     * Logs the donation with the reward's name and amount; success handling is left to CallBack,
     * and addRewardShow shows the success toast.
     */
    private void addDonationLog(final Reward reward, String payType) {
        Api.addDonationLog(liveroomId, reward.getName(), reward.getAmount(), payType, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
            }
        });
    }

    public void addRewardShow() {
        showToast("打赏成功");
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.dismiss();
        }
    }

    /**
     * Login is required before the danmaku publish screen opens; it is started for a result with
     * BULLET_INTENT.
     */
    private void showbulletPubDialog() {
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(this);
            return;
        }
        Intent intent = new Intent(context, BulletPublishActivity.class);
        startActivityForResult(intent, BULLET_INTENT);
    }

    /**
     * The request code showbulletPubDialog starts BulletPublishActivity with.
     */
    public static final int BULLET_INTENT = 100;

    /**
     * Counts one like locally: the total goes up by one and the bottom bar shows it as liked.
     * Normal-flag content also gets a like burying point. Nothing changes before the room info has
     * loaded.
     */
    private void zanClick() {
        if (content == null) {
            return;
        }
        mTopCount++;
        newsBottomLayout.updateTopView(true, "092", true, mTopCount);
        if (content.getFromFlag() == FromFlag.NORMAL) {
            BuryingPointHelper.like(content.getContentId(), requestId);
        }
    }

    @Event(value = {R.id.btn_back, R.id.btn_share, R.id.btn_info})
    private void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            onBackPressed();
        } else if (v.getId() == R.id.btn_share) {
            openShareDialog(false);
        }
    }

    /**
     * Requires login. Posts a comment for the current room and reads "suc" and "message" from the
     * reply. On suc 1 it shows the message, grants a raffle chance when the room has a related
     * raffle, and records the publish for tracking; any other value shows the server message. A
     * reply that is not JSON, or a request error, shows the failure toast.
     */
    public void commentSubmit(int isAnonymity) {
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(this);
            return;
        }
        Api.addCommentData(content.getFromFlag(), content.getContentType(), content.getRealId(),
                content.getContentId(), " ", content.getTitle(), "", content.getCode(), "", "0", 1, 0, isAnonymity, "", "", content.getFrechannelId(), new CallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            LogUtil.i("AAA", "上传评论result" + result);
                            JSONObject jsonobject = new JSONObject(result);
                            int Suc = jsonobject.getInt("suc");
                            String message = jsonobject.getString("message");
                            if (Suc == 1) {
                                JsonParser.filterData(result);
                                ToastUtils.showToast(message);
                                if (content.getRelatedRaffleId() > 0) {
                                    ShakeChanceHandler.getDrawRaffleChanceLive(LiveRoomTemplateActivity.this, content.getRelatedRaffleId(), content.getRealId(), ShakeType.LR_COMMENT_SUC);
                                }
                                remarkPublish();
                            } else {
                                ToastUtils.showToast("" + message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast("评论失败");
                        }
                    }

                    /* 上传评论失败*/
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ToastUtils.showToast("评论失败");
                    }

                    @Override
                    public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                    }
                });
    }

    /* 上传评论成功*/
    private void remarkPublish() {
        QianChuanBPHelper.remarkPublish(content.getRealId(), Content.Type.LIVEROOM.value());
    }

    /**
     * Shows the flower and reward buttons only when the room supports them; before the room info
     * loads the buttons are left as they are.
     */
    private void btnIsVisiable(View flowerV, View rewardV) {
        if (content != null) {
            flowerV.setVisibility(content.isSupportFlowers() ? View.VISIBLE : View.GONE);
            rewardV.setVisibility(content.isSupportDonation() ? View.VISIBLE : View.GONE);
        }
    }

    private ImageView ivVoid;

    @Override
    public void commentListener(int isAnonymity) {
        OpenHandler.openCommentPublish(context, content, "0", 2, isAnonymity);
    }

    /**
     * Tracks the click, then opens the reduced share dialog without the report item.
     */
    @Override
    public boolean onShareClick(View view) {
        if (content != null) {
            QuickTrackingDetailTracker.trackShareClick(this, content);
        }
        openShareDialog(true);
        return true;
    }

    /**
     * Switches to the first comment tab when one exists and is not already shown; with no comment
     * tab the pager stays where it is.
     */
    @Override
    public boolean onCommentClick(View view) {
        if (mTabLiveAddapter != null) {
            int index = mTabLiveAddapter.indexOfComment();
            if (index >= 0 && viewPager.getCurrentItem() != index) {
                viewPager.setCurrentItem(index);
            }
        }
        return true;
    }

    /**
     * Plays the heart animation, registers the room's context for the like and sends it through
     * TopHandler. zanClick raises the count before the server answers. The like result is tracked
     * only when the server call succeeds, reporting whether content is marked as liked.
     */
    @Override
    public boolean onPraiseClick(View view) {
        if (content == null) {
            return true;
        }
        QuickTrackingDetailTracker.trackLikeClick(this, content);
        mLoveLayout.addHeart();
        Top top = content.toTop();
        TopHandler.registerFanwenContext(top, content.getContentId(), content.getTitle(), content.getShareUrl(), content.getChannelId(), intoMethod);
        TopHandler.clickTop(top);
        zanClick();
        TopHandler.addZan(top, new AddCancleZanCallback() {
            @Override
            public void onComplete(boolean isSuccess, int optCode) {
                if (isSuccess && content != null) {
                    QuickTrackingDetailTracker.trackLikeResult(LiveRoomTemplateActivity.this, content, content.getIsTop() == 1);
                }
            }
        });
        return true;
    }

    /**
     * Passes the current collect flag so the helper knows whether to add or remove. content and
     * the bar change only after the server reports success, keeping both in step; the collect
     * burying point fires only on add.
     */
    @Override
    public boolean onCollectClick(View view) {
        if (content == null) {
            return true;
        }
        CollectHelper.collectNewsHandler(content, content.getIsCollect(), content.getFromFlag(), intoMethod, new CollectCallback() {
            @Override
            public void onAdd(boolean isSuccess) {
                if (isSuccess) {
                    content.setIsCollect(1);
                    newsBottomLayout.updateCollect(1);
                    BuryingPointHelper.collect(content.getContentId(), requestId);
                }
            }

            @Override
            public void oncancel(boolean isSuccess) {
                if (isSuccess) {
                    content.setIsCollect(0);
                    newsBottomLayout.updateCollect(0);
                }
            }
        });
        return true;
    }

    @Override
    public boolean onCommentPublishClick(View view) {
        // Request code 999 is the one onActivityResult handles.
        OpenHandler.openCommentPublishForResult(this, content, false, requestId, 999, intoMethod);
        return true;
    }

    @Override
    public boolean onPersonNumChanged(View playerLayout, ImageView statusImageView, TextView playCountTV,
                                      TextView statusTextView, String number, String hintText, boolean needShowLiveStatus) {
        // Only a room on air (2) or a replay (3) shows the live status; previews and unloaded
        // rooms leave the player's views untouched. The count text is set but its view stays
        // hidden.
        if (content == null || (content.getStatus() != 2 && content.getStatus() != 3)) {
            return true;
        }
        LiveStatusHelper.easyLiveStatus(this, statusImageView, content.getStatus());
        playerLayout.setVisibility(needShowLiveStatus ? View.VISIBLE : View.GONE);
        statusTextView.setVisibility(needShowLiveStatus ? View.VISIBLE : View.GONE);
        statusTextView.setText(hintText);
        playCountTV.setText(number);
        playCountTV.setVisibility(View.GONE);
        return true;
    }

    /**
     * Each clicked view's tag must hold a Comment; its video and preview picture open in the video
     * player, and the view is kept in ivVoid.
     */
    private class OnClickGrVoid implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ivVoid = (ImageView) v;
            Comment comment = (Comment) v.getTag();
            OpenHandler.openVideoPlayer(context, "", comment.getVideoUrlpicture(), comment.getVideoUrl(), true);
            ClickTracker.trackViewOnClick(v);
        }
    }

    @Override
    public void showMessage(String msg) {

    }

    private class OnImageClick implements OnClickImage {


        @Override
        public void onClick(View s, ArrayList<String> list, int position) {
            OpenHandler.openImagesActivity(LiveRoomTemplateActivity.this, list, position);

        }
    }

    /**
     * Opens the description screen with the room's description, which requires the room info to be
     * loaded.
     */
    private void showLiveInfoDialog() {
        Intent intent = new Intent(context, DialogLiveInfoActivity.class);
        intent.putExtra("info", content.getDescription());
        startActivity(intent);
    }

    /**
     * sInTime and sOutTime bound one visible stay for the "out" event. startTime and endTime bound
     * the first load for the "in" event; onStop sets both to 0.
     */
    private long sInTime;
    private long sOutTime;
    private long startTime;
    private long endTime;
    private final QuickTrackingDetailPageTracker quickTrackingDetailPageTracker = new QuickTrackingDetailPageTracker();

    @Override
    protected void onResume() {
        super.onResume();
        quickTrackingDetailPageTracker.onResume(this);
        sInTime = System.currentTimeMillis();
        if (content != null) {
            // After the first load, every resume sends an "in" event. Once onStop has zeroed
            // startTime and endTime, these report a duration of 0.
            QianChuanFun("in");
        }
        bpInTime = System.currentTimeMillis();
        // Every player that exists is resumed, unlike onStart, which resumes only the first one
        // found.
        if (getCurMultiLivePlayer() != null) {
            getCurMultiLivePlayer().resume();
        }
        if (getCurMultiVodPlayer() != null) {
            getCurMultiVodPlayer().resume();
        }
        if (getCurVodPlay() != null) {
            getCurVodPlay().onVideoResume();
        }
        if (getCurLivePlay() != null) {
            getCurLivePlay().onVideoResume();
        }
    }

    @Override
    protected void onPause() {
        quickTrackingDetailPageTracker.onPause();
        super.onPause();
    }

    /**
     * feedbackGroupId stays -1 when the key is missing or the reply cannot be read;
     * openShareDialog adds the report item only for a value of 0 or more.
     */
    private void getFeedbackGroupId() {
        if (content == null) {
            return;
        }
        Api.getFeedbackGroupId(content.getRealId(), content.getContentType(), new CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {

            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String arg0) {
                try {
                    JSONObject jsonObject = JsonParser.filterData(arg0);
                    feedbackGroupId = jsonObject.optInt("feedbackGroupId", -1);
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * 事件订阅，分享回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(ShareResultEvent event) {
        // Only results for this room, matched by real id and content type, update the bar; results
        // for other content are ignored.
        if (content == null) {
            return;
        }
        Share share = event.getShare();
        if (content.getRealId() != share.getContentId() || content.getContentType() != share.getContentType()) {
            return;
        }
        if (newsBottomLayout == null) {
            return;
        }
        QuickTrackingDetailTracker.trackShareResult(this, content, share.getShareType());
        newsBottomLayout.updateShare(share);
    }

    /**
     * 唤起分享对话框
     *
     * @param quark 为true时不加举报项，且不显示更多分享
     */
    private void openShareDialog(boolean quark) {
        if (content == null) {
            return;
        }
        if (content.getFromFlag() == FromFlag.NORMAL) {
            BuryingPointHelper.share(content.getContentId(), requestId);
        }
        // The list holds the simple share targets with a card, plus copy, plus report when the
        // full dialog is wanted and a feedback group is known.
        List<ShareItem> shareList = ShareItem.getSimpleShareListWithCard();
        shareList.add(ShareItem.COPY());
        if (!quark && feedbackGroupId >= 0) {
            shareList.add(ShareItem.REPORT());
        }
        ShareableImpl shareable = ShareableImpl.create(content.getShareTitle(), content.getShareSubTitle(), content.getShareImg(), content.getShareUrl(), content.getRealId(), content.getContentType(), content.getShareLogo(), content.getStartTime(), content.getEditorId(), content.getEditor(), content.getContentId(), content.getChannelName(), content.getChannelId());
        shareable.setShareMore(!quark);
        OpenHandler.openShareDialog(this, shareable, shareList).setOnShareTypeClickListener(new OnShareTypeClickListener() {
            @Override
            public boolean onShareTypeClick(int shareId) {
                // 7 为举报
                if (shareId == ShareType.TYPE_REPORT) {
                    OpenHandler.openReportActivity(LiveRoomTemplateActivity.this, content);
                }
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 999 is the comment publish screen opened by onCommentPublishClick. The result is
        // forwarded to the comment tab when one exists, and a raffle chance is requested when the
        // room has a related raffle.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            if (commentFragment != null) {
                commentFragment.onActivityResult(requestCode, resultCode, data);
            }
            if (content.getRelatedRaffleId() > 0) {
                ShakeChanceHandler.getDrawRaffleChanceLive(LiveRoomTemplateActivity.this, content.getRelatedRaffleId(), content.getRealId(), ShakeType.LR_COMMENT_SUC);
            }
        }
    }

    /**
     * 评论fragment
     */
    LiveRoomCommentFragment commentFragment = null;

    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "onStart -->");
        // Only the first player found, in this order, is resumed; the single live player resumes
        // with false passed in.
        if (getCurMultiLivePlayer() != null) {
            getCurMultiLivePlayer().resume();
        } else if (getCurMultiVodPlayer() != null) {
            getCurMultiVodPlayer().resume();
        } else if (getCurLivePlay() != null) {
            getCurLivePlay().onVideoResume(false);
        } else if (getCurVodPlay() != null) {
            getCurVodPlay().onVideoResume();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The "out" event reports sOutTime minus sInTime from onResume. Example: resumed at
        // 1000000 and stopped at 1030000 gives a 30000 ms stay. startTime and endTime are zeroed
        // first.
        sOutTime = System.currentTimeMillis();
        if (content != null) {
            startTime = 0;
            endTime = 0;
            QianChuanFun("out");
        }
        Log.e(TAG, "onStop: ");
        if (getCurMultiLivePlayer() != null) {
            getCurMultiLivePlayer().pause();
        } else if (getCurMultiVodPlayer() != null) {
            getCurMultiVodPlayer().pause();
        } else if (getCurLivePlay() != null) {
            getCurLivePlay().onVideoPause();
        } else if (getCurVodPlay() != null) {
            getCurVodPlay().onVideoPause();
        }
        // 活动详情埋点
        if (bpActivityInfo != null) {
            TJAppProviderImplWrap.getInstance().QianChuanActiveDetailView(bpActivityInfo.getActivityId(),
                    bpActivityInfo.getStartTime(),
                    bpActivityInfo.getEndTime(),
                    bpActivityInfo.getActivityStatus(),
                    bpActivityInfo.getActivityType(),
                    bpActivityInfo.isSupportApply(),
                    bpInTime,
                    bpActivityInfo.getPlayCount(), bpActivityInfo.getActivityName(), bpActivityInfo.getActivitySource());
        }
    }

    private BPActivityInfo bpActivityInfo;
    private long bpInTime;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All four timers are cancelled and one player is released, in the same priority order
        // that onStart uses.
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        stopDanmuTimer();
        stopAddScoreTimer();
        stopCountDownTimer();
        if (getCurMultiLivePlayer() != null) {
            getCurMultiLivePlayer().release();
        } else if (getCurMultiVodPlayer() != null) {
            getCurMultiVodPlayer().release();
        } else if (getCurLivePlay() != null) {
            getCurLivePlay().release();
        } else if (getCurVodPlay() != null) {
            getCurVodPlay().release();
        }

        outTime = System.currentTimeMillis();
        // Example: a stay of 20000 ms by a logged-in user with loaded room info adds the score; a
        // stay of 10000 ms adds nothing.
        if (outTime - inTime > 15000) {
            if (content != null && User.getInstance().isLogined()) {
                BaseApi.addUnifiedScore("zbj", content.getContentType(), content.getContentId(),
                        content.getTitle(), "直播间", null);
            }
        }

    }

    private String requestId;

    /**
     * Splits the remaining milliseconds into fields. 90061000 ms gives 1 day, leaving 3661000,
     * which gives 1 hour; 61000 remains modulo an hour, giving 1 minute and 1 second.
     */
    private void showCountDownTime() {
        long countDownTime = this.countDownTime;
        long day = countDownTime / DAY;
        long hour = (countDownTime % DAY) / HOUR;
        long minute = (countDownTime % HOUR) / MINUTE;
        long second = (countDownTime % MINUTE) / SECOND;
        setCountDownText(tvLeftDay, day);
        setCountDownText(tvLeftHour, hour);
        setCountDownText(tvLeftMinute, minute);
        setCountDownText(tvLeftSecond, second);
    }

    private void setCountDownText(TextView tv, long time) {
        // Pads to two digits; a value of 100 or more prints in full.
        tv.setText(String.format("%02d", time));
    }

    /**
     * Plain int millisecond units; DAY is 86400000, which fits in an int.
     */
    private static final int HOUR = 60 * 60 * 1000;
    private static final int MINUTE = 60 * 1000;
    private static final int SECOND = 1000;
    private static final int DAY = HOUR * 24;

    /**
     * 停留5秒后加分
     */
    private Timer addScoreTimer;
    private TimerTask addScoreTimerTask;

    /**
     * content must be loaded, since the task takes its type, id and title; loadDate's success
     * callback is where this is called. The task runs after 5 s, and its override stops the timer
     * after that first run, so the 5 s period never repeats.
     */
    private void startAddScoreTimer() {
        stopAddScoreTimer();
        addScoreTimer = new Timer();
        addScoreTimerTask = new AddScoreTask("zbj", content.getContentType(), content.getContentId(), content.getTitle(), "直播间") {
            @Override
            public void run() {
                super.run();
                stopAddScoreTimer();
            }
        };
        addScoreTimer.schedule(addScoreTimerTask, 5000, 5000);
    }

    private void stopAddScoreTimer() {
        if (addScoreTimerTask != null) {
            addScoreTimerTask.cancel();
            addScoreTimerTask = null;
        }
        if (addScoreTimer != null) {
            addScoreTimer.cancel();
            addScoreTimer = null;
        }
    }

    /**
     * 倒计时
     */
    private Timer countDownTimer;
    private TimerTask countDownTimerTask;

    /**
     * Returns without a timer when nothing is left. The first tick comes after 200 ms and then
     * every 1000 ms, each subtracting 1000 on the timer thread. Once under 1000 it stops and sends
     * message 101 after 500 ms to reload the room. From 2500 the ticks go 1500, then 500, which
     * triggers the reload.
     */
    private void startCountDownTimer() {
        stopCountDownTimer();
        if (countDownTime <= 0) {
            return;
        }
        countDownTimer = new Timer();
        countDownTimerTask = new TimerTask() {
            @Override
            public void run() {
                countDownTime -= 1000;
                if (countDownTime < 1000) {
                    mHandler.sendEmptyMessageDelayed(101, 500);
                    stopCountDownTimer();
                }
                mHandler.sendEmptyMessage(100);
            }
        };
        countDownTimer.schedule(countDownTimerTask, 200, 1000);

    }

    private void stopCountDownTimer() {
        if (countDownTimerTask != null) {
            countDownTimerTask.cancel();
            countDownTimerTask = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }

    /**
     * 计时器，获取直播信息，人数
     */
    private Timer timer;

    /**
     * Message 0 polls the person count, 100 repaints the countdown, and 101 reloads the room info.
     * Both timers post here, so the work runs on the thread that created the activity.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Api.getLiveRoomNum(liveroomId, new CallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // The reply is parsed with Gson; the count reaches the players only when
                        // the body and its data are present.
                        LiveRoomNumBean liveRoomNumBean = new Gson().fromJson(result, LiveRoomNumBean.class);
                        if (null != liveRoomNumBean && null != liveRoomNumBean.getData()) {
                            handlePersonNumber(liveRoomNumBean.getData().getParticipantsNumber(), liveRoomNumBean.getData().isIsShowPartNum());
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                    }
                });
            } else if (msg.what == 100) {
                showCountDownTime();
            } else if (msg.what == 101) {
                loadDate();
            }
        }
    };

    private static final String TAG = "LiveRoomTemplateActivity";
    private static final int VOICE_CODE = 24;
    /**
     * Default danmaku poll interval, 5 minutes, used when the room gives no positive barrage time.
     */
    private static final long DEFAULT_INTERVAL_GET_DAN_MU = 5 * 60 * 1000L;
    private static long INTERVAL_GET_DAN_MU = DEFAULT_INTERVAL_GET_DAN_MU; // 弹幕的间隔

    /**
     * The sendType values that showRewardPayDialog checks to pick the flower or the reward.
     */
    public static final String WXPAY_TYPE_FLOWER = "flower";
    public static final String WXPAY_TYPE_REWARD = "reward";

    @ViewInject(R.id.news_bottom_layout)
    private NewsDetailBottomLayout newsBottomLayout;
    /**
     * The pay type string sent to the server for WeChat payments.
     */
    private final static String WXPAY = "WeChat";
    private final static String ZFBPAY = "Alipay";
    private boolean mAutoPlay = false;
    private AudioRecorder recorder;

    private MultiVodVideoPlayer multiVodVideoPlayer;
    private VodVideoPlayer vodVideoPlayer;
    private MultiLiveVideoPlayer multiLiveVideoPlayer;
    private LiveVideoPlayer liveVideoPlayer;
    private boolean autoPlay = false;
    private AlarmManager am;

    private AudioManager mAudioManager;
    /**
     * Holds the single live or replay player. Every player init method shows one container and
     * hides the other.
     */
    @ViewInject(R.id.ll_video_player)
    public LinearLayout llVideoContainer;


    /**
     * Holds a multi-camera player; onConfigurationChanged forwards rotation only while this
     * container is visible.
     */
    @ViewInject(R.id.ll_multi_player)
    public LinearLayout llMultiContainer;

    @ViewInject(R.id.live_room_tab_layout)
    private TabLayout tabLayoutLiveRoom;

    @ViewInject(R.id.live_room_view_pager)
    private ViewPager viewPager;
    private int liveroomId;
    private int countId;
    private int styleType;

    @ViewInject(R.id.tv_left_day)
    private TextView tvLeftDay;
    @ViewInject(R.id.tv_left_hour)
    private TextView tvLeftHour;
    @ViewInject(R.id.tv_left_minute)
    private TextView tvLeftMinute;
    @ViewInject(R.id.tv_left_second)
    private TextView tvLeftSecond;
    @ViewInject(R.id.tv_start_time)
    private TextView tvStartTime;

    @ViewInject(R.id.convenientBanner)
    private ConvenientBanner floatBanner;

    @ViewInject(R.id.time_text)
    private TextView time_text;
    @ViewInject(R.id.toolbar)
    private View toolBar;


    @ViewInject(R.id.txt_title)
    private TextView txtTitle;

    private float y1 = 0;
    private float y2 = 0;
    private String topic = "live_";
    private int REFRESH_TIME = 10 * 1000;
    private boolean isTrue = false;
    Handler zanOrFlowerHandler = new Handler();
    /**
     * The one list the tab adapter reads; loadDate and onNewIntent change it in place and then
     * notify or replace the adapter.
     */
    private List<LiveRoomTabBean> mLiveTableList = new ArrayList<>();
    private TabLivePagerAdapter mTabLiveAddapter;
    LiveRoomTabTemplateFragment liveRoomTabFragment;

    private Timer danmuTimer;
    private TimerTask danmuTimerTask;
    private String filePath;
    private Animation myAnimationIn;
    private RxPermissions rxPermissions;

    private Flower addFlower;
    private Reward addReward;
    private FlowerDialog flowerDialog;
    private RewardDialog rewardDialog;
    private RewardPayDialog rewardPayDialog;

    /**
     * Focus is requested in loadDate. On a permanent loss focus is abandoned; the other changes
     * are only logged.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChange = new AudioManager.OnAudioFocusChangeListener() {


        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    // 您已获得音频焦点。
                    Log.d("AAA", "AUDIOFOCUS_GAIN");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    // 您已经失去了音频焦点一段时间。您必须停止所有的音频播放，并清理您的资源。
                    Log.d("AAA", "AUDIOFOCUS_LOSS");
                    mAudioManager.abandonAudioFocus(mAudioFocusChange);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // 您暂时失去了音频焦点，但很快就会重新获得。你必须停止所有音频播放，但你可以保存你的资源。
                    Log.d("AAA", "AUDIOFOCUS_LOSS_TRANSIENT");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // 您暂时失去了音频焦点，但允许继续在低音量下播放。
                    Log.d("AAA", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    break;
            }
        }
    };


    @ViewInject(R.id.love_layout)
    public PeriscopeLayout mLoveLayout;


    /**
     * Room info from the last successful load; null before that, and most handlers check for that.
     */
    private Content content;
    final Random random = new Random();
    /**
     * Start delay for the next danmaku in the current batch; reset to 500 ms for every poll.
     */
    private long delayTime;
    /**
     * Shared with the comment parser for every poll and kept for the activity's lifetime.
     */
    private final Set<String> danmuIdList = new HashSet<>();
    /**
     * Uses the default locale; reads the room's start and end times for the preview window and the
     * countdown.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The content id of the last history record, so that reloads do not record the same room
     * twice.
     */
    private int lastHistoryContentId;
    private ReservationDao resertDao;
    /**
     * -1 until the server returns a group; 0 or more enables the report share item.
     */
    private int feedbackGroupId = -1;
    int bindRaffleId, bindRaffleForm;
    @ViewInject(R.id.layout_yuyue_in_live)
    private View layout_yuyue_in_live;
    @ViewInject(R.id.tv_yuyue)
    private TextView yuYueTV;

    /**
     * Status 2 shows the on-air hint and every other status the replay hint. Every player that
     * exists gets the formatted count. content must be loaded, which holds for both callers.
     */
    private void handlePersonNumber(int personNumber, boolean needShowLiveStatus) {
        String hintText;
        if (content.getStatus() == 2) {
            hintText = "直播中";
        } else {
            hintText = "回顾中";
        }
        String formatNum = formatPersonNumber(personNumber);
        // 多机位
        if (getCurMultiLivePlayer() != null) {
            getCurMultiLivePlayer().updatePersonNumber(hintText, formatNum, needShowLiveStatus);
        }
        if (getCurMultiVodPlayer() != null) {
            getCurMultiVodPlayer().updatePersonNumber(hintText, formatNum, needShowLiveStatus);
        }

        if (getCurLivePlay() != null) {
            getCurLivePlay().updatePersonNumber(hintText, formatNum, needShowLiveStatus);
        }
        if (getCurVodPlay() != null) {
            getCurVodPlay().updatePersonNumber(hintText, formatNum, needShowLiveStatus);
        }

    }

    /**
     * Negative counts become 0. Under 10000 the count is shown whole; from 10000 it is shown in
     * units of ten thousand with one decimal, rounded down. 9999 gives "9999人在线"; 12345 gives
     * "1.2万人在线"; 19990 gives "1.9万人在线".
     */
    private static String formatPersonNumber(int personNumber) {
        if (personNumber < 0) {
            personNumber = 0;
        }
        if (personNumber < 10000) {
            return String.format("%d人在线", personNumber);
        } else {
            return String.format("%s万人在线", formatFloat(personNumber * 1f / 10000));
        }
    }

    /**
     * The float goes through its shortest string into a BigDecimal, so rounding down works on the
     * digits shown rather than on the binary value. US symbols keep the point as ".", and "#.#"
     * drops a trailing zero, so 2.0 prints as "2".
     */
    private static String formatFloat(float value) {

        DecimalFormat df = new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.US));
        df.setRoundingMode(RoundingMode.DOWN);
        return df.format(new BigDecimal(Float.toString(value)));
    }

    @Override
    public void onBackPressed() {
        // Back first goes to the multi-camera players, then closes a GSY fullscreen, then the
        // custom-manager fullscreen keyed to the live player; the activity closes only when none
        // of them handles it.
        if (getCurMultiLivePlayer() != null && getCurMultiLivePlayer().onBackPressed()) {
            return;
        }
        if (getCurMultiVodPlayer() != null && getCurMultiVodPlayer().onBackPressed()) {
            return;
        }
        if (GSYVideoManager.isFullState(this) && GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        if (getCurLivePlay() != null && CustomManager.isFullState(this) && CustomManager.backFromWindowFull(this, getCurLivePlay().getKey())) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * "in" reports the first-load window; any other type reports the visible stay. Both send times
     * in seconds, for example 1030000 ms as 1030.
     */
    private void QianChuanFun(String type) {
        if (content == null) {
            return;
        }
        if (type.equals("in")) {
            QianChuanBPHelper.contentDetailIn(content.getEditorId(), content.getEditor(), content.getContentId(), "",
                    content.getContentType(), endTime - startTime, content.getChannelName(), 0, intoMethod, content.getTitle(),
                    content.getShareUrl(), content.getChannelId(), startTime / 1000, endTime / 1000, "否", "标准");
        } else {
            QianChuanBPHelper.contentDetailOut(content.getEditorId(), content.getEditor(), content.getContentId(), "",
                    content.getContentType(), sOutTime - sInTime, true, content.getChannelName(), 0, intoMethod, content.getTitle(),
                    content.getShareUrl(), content.getChannelId(), sInTime / 1000, sOutTime / 1000, "否", "标准");
        }
    }


    private String intoMethod = "文章列表点击";

    /**
     * Builds tab fragments from the shared list by category: "tw" gives the text-and-image tab
     * with click handlers and the room id, "comment" gives the comment tab with the current room
     * info, and any other category gives the info tab. As a state pager adapter, it can destroy
     * fragments that are off screen and create them again.
     */
    class TabLivePagerAdapter extends FragmentStatePagerAdapter {

        List<LiveRoomTabBean> liveTableList;

        public TabLivePagerAdapter(FragmentManager fm, List<LiveRoomTabBean> liveTableList) {
            super(fm);
            this.liveTableList = liveTableList;
        }

        /**
         * Index of the first tab whose category is "comment", or -1 when the list is empty or has
         * none.
         */
        public int indexOfComment() {
            if (liveTableList == null || liveTableList.isEmpty()) {
                return -1;
            }
            for (int i = 0; i < liveTableList.size(); i++) {
                if (TextUtils.equals("comment", liveTableList.get(i).getCategory())) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getCount() {
            return liveTableList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return liveTableList.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            // Fragments read content when they are created, so tabs created before a reload keep
            // the older info until they are rebuilt.
            String category = liveTableList.get(position).getCategory();
            if (TextUtils.equals("tw", category)) {
                // The field is overwritten for each new tab of this kind and so refers to the most
                // recently created one, as commentFragment does.
                liveRoomTabFragment = new LiveRoomTabTemplateFragment();
                liveRoomTabFragment.setOnClickListenerItemVoid(new OnClickGrVoid());
                liveRoomTabFragment.setOnClickListenerBigImage(new OnImageClick());
                Bundle bundle = new Bundle();
                bundle.putInt("roomId", liveroomId);
                bundle.putInt("styleType", styleType);
                liveRoomTabFragment.setArguments(bundle);
                return liveRoomTabFragment;
            } else if (TextUtils.equals("comment", category)) {
                commentFragment = LiveRoomCommentFragment.newInstance(content, styleType);
                return commentFragment;
            } else {
                String introduction = "";
                String title = "";
                if (content != null) {
                    // The HTML introduction is preferred; the plain one is the fallback, and a
                    // missing introduction or title becomes an empty string.
                    introduction = content.getIntroductionHtml();
                    if (TextUtils.isEmpty(introduction)) {
                        introduction = content.getIntroduction();
                    }
                    if (introduction == null) {
                        introduction = "";
                    }
                    title = content.getTitle();
                    if (title == null) {
                        title = "";
                    }
                }
                return LiveRoomInfoFragment.newInstance(title, introduction, styleType);

            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_live_room_template1;
    }

    @Override
    public void onLifeCycleCreate() {

    }

    @Override
    public void onLifeCycleStart() {

    }

    @Override
    public void onLifeCycleResume() {

    }

    @Override
    public void onLifeCyclePause() {

    }

    @Override
    public void onLifeCycleStop() {

    }

    @Override
    public void onLifeCycleDestroy() {

    }

    @Override
    public void onCompleted(boolean isShowEmptyView, boolean isShowErrorView, int errorCode) {

    }
}
