/*
 * Shows a draggable floating audio widget over an activity through EasyFloat and keeps it in step
 * with StarrySky playback, tagging each window with the activity's simple class name. One shared
 * instance holds the latest window's views, its last drag position and the control-bar flag, so
 * every activity's window reuses the same state. createFloat inflates the layout and binds its
 * clicks, then calls updateText several times: before the views exist, once they are bound, after
 * creation and on show or hide. updateText registers the player listener, sets the play icon and
 * cover rotation, title and cover, and ends in showControl, which shows or hides the control bar
 * and schedules its auto-hide.
 */
package com.tj.tjbase.customview.audiofloat;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.lzx.starrysky.OnPlayerEventListener;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.control.PlayerControl;
import com.lzx.starrysky.manager.PlaybackStage;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.R;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.zc.hubei_news.utils.ScreenUtils;
import com.tj.tjbase.utils.StringUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;
import java.util.Map;

/**
 * 类描述：播放音频浮窗管理器
 */
public class FloatAudioManager {

    /**
     * Also the key under which the player listener is added and removed, so both calls must use
     * this same string.
     */
    private static final String TAG = "FloatAudioManager";
    /**
     * Static and single: each set call replaces the previous listener, and it is told about the
     * song before playback is stopped on close.
     */
    private static OnFloatCloseListener closeListener;

    public static void setOnFloatCloseListener(OnFloatCloseListener listener) {
        closeListener = listener;
    }

    public interface OnFloatCloseListener {
        void onFloatClose(SongInfo songInfo);
    }

    /**
     * Last drag-end position in pixels, reused by every later createFloat so a new window appears
     * where the user left the old one; a Y of 0 means no position has been chosen yet.
     */
    private int locationX = 0;
    private int locationY = 0;
    /**
     * Mirrors whether the control bar is visible; the cover tap reads it to choose between
     * revealing the bar and opening the player.
     */
    private boolean isShowControl = true;

    /**
     * Currently running cover rotation, or null when none is running.
     */
    private ObjectAnimator rotate;
    /*控件*/
    private ImageView ivFloatPlay;
    /**
     * The view fields are filled in by the layout callback and point at the most recently created
     * window; creating another window replaces them.
     */
    private TextView tvFloatTitle;
    private ImageView ivFloatClose;
    private ImageView ivBg;
    private ViewGroup clControl;
    private ViewGroup clContainer;

    private FloatAudioManager() {
    }

    /**
     * Holder idiom: the instance is built when SingletonHolder is first loaded, and the JVM's
     * class initialisation guards it.
     */
    public static FloatAudioManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 是否有正在显示的浮窗
     */
    public boolean isShow(Activity activity) {
        if (activity == null) {
            return false;
        }
        // Boolean.TRUE.equals turns a null result into false.
        Boolean show = EasyFloat.isShow(activity, activity.getClass().getSimpleName());
        return Boolean.TRUE.equals(show);
    }

    public void showFloat(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // An already visible window only has its content refreshed; otherwise a new one is built.
        if (isShow(activity)) {
            updateText();
        } else {
            createFloat(activity);
        }
    }

    public void createFloat(Activity activity) {
        //设置默认显示的y
        if (locationY == 0) {
            // For example, a 2000 px tall screen where 184 dp is 552 px gives a start Y of 1448.
            locationY = ScreenUtils.getScreenHeight() - ScreenUtils.dp2px(activity, 184.0F);
        }
        Log.e(TAG, "createFloat: activity==" + activity.getClass().getSimpleName());

        //创建浮窗前先更新一次数据
        updateText();

        EasyFloat.with(activity)
                .setLayout(R.layout.tjbase_float_audio_new, new OnInvokeView() {
                    @Override
                    public void invoke(View view) {

                        ivFloatPlay = view.findViewById(R.id.iv_float_play);
                        tvFloatTitle = view.findViewById(R.id.tv_float_title);
                        ivFloatClose = view.findViewById(R.id.iv_float_close);
                        ivBg = view.findViewById(R.id.iv_bg);
                        clControl = view.findViewById(R.id.cl_control);
                        clContainer = view.findViewById(R.id.cl_container);
                        clContainer.setSelected(true);

                        ivFloatPlay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Play button toggles: pause while playing, otherwise resume.
                                if (StarrySky.with().isPlaying()) {
                                    StarrySky.with().pauseMusic();
                                } else {
                                    StarrySky.with().restoreMusic();
                                }
                                ClickTracker.trackViewOnClick(v);
                            }
                        });
                        ivFloatClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CountDownStopHelper.getInstance().stopCountDown();//取消倒计时
                                // Song, position and duration are read before stopMusic so the
                                // exit report describes the playback being closed.
                                SongInfo songInfo = StarrySky.with().getNowPlayingSongInfo();
                                long playingPosition = StarrySky.with().getPlayingPosition();
                                long duration = StarrySky.with().getDuration();
                                Map<String, String> headData = null;
                                if (songInfo != null) {
                                    headData = songInfo.getHeadData();
                                }
                                if (closeListener != null && songInfo != null) {
                                    closeListener.onFloatClose(songInfo);
                                }

                                StarrySky.with().stopMusic();

                                if (headData != null) {
                                    int id = StringUtils.toInt(headData.get("id"), 0);
                                    int contentType = StringUtils.toInt(headData.get("contentType"), 0);
                                    // The report is sent only when both id and contentType come
                                    // out above zero; missing head data skips it.
                                    if (id > 0 && contentType > 0) {
                                        // Completed when the position has reached the duration,
                                        // e.g. 180000 of 180000 ms gives 1 and 90000 of 180000
                                        // gives 0.
                                        int isCompleted = (playingPosition >= duration) ? 1 : 0;
                                        String source = headData.get("source");
                                        TJAppProviderImplWrap.getInstance().QianChuanBroadcastExit(id, contentType, playingPosition,
                                                isCompleted, source, headData.get("editorId")
                                                , headData.get("editor"), 0L);
                                    }
                                }

                                // Dismissing also removes the player listener and stops the
                                // rotation.
                                dismissFloat(activity);
                                ClickTracker.trackViewOnClick(v);

                            }
                        });
                        tvFloatTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goToPlayActivity(v.getContext());
                                ClickTracker.trackViewOnClick(v);
                            }
                        });
                        // Refreshes again now that the view fields point at this window.
                        updateText();
                    }
                })
                .setSidePattern(SidePattern.LEFT)
                .setTag(activity.getClass().getSimpleName())
                .setLocation(locationX, locationY)
                .registerCallbacks(new OnFloatCallbacks() {
                    @Override
                    public void createdResult(boolean isCreated, String msg, View view) {
                        if (isCreated && view != null) {
                            // A further refresh 300 ms after creation, posted on the window's own
                            // view.
                            view.postDelayed(() -> updateText(), 300);
                        }
                    }

                    @Override
                    public void show(View view) {
                        updateText();
                    }

                    @Override
                    public void hide(View view) {
                        updateText();
                    }

                    @Override
                    public void dismiss() {

                    }

                    @Override
                    public void touchEvent(View view, MotionEvent event) {

                    }

                    @Override
                    public void drag(View view, MotionEvent event) {
                    }

                    @Override
                    public void dragEnd(View view) {
                        // Stored so the next createFloat places its window at the dropped
                        // position.
                        locationX = (int) view.getX();
                        locationY = (int) view.getY();
                    }
                })
                .show();
    }

    //显示封面
    private void showCover(SongInfo songInfo) {
        if (ivBg == null) {
            return;
        }
        Context context = ivBg.getContext();
        Activity activity = getActivityByContext(context);
        if (activity.isFinishing()) {
            return;
        }
        // An empty cover URL clears the image so the previous song's cover does not stay visible.
        String url = SongInfo.Companion.getShowCoverUrl(songInfo);
        if (TextUtils.isEmpty(url)) {
            ivBg.setImageDrawable(null);
        } else {
            GlideUtils.loaderImgOrGif(activity, url, ivBg);
        }
    }

    /**
     * 跳转 播放页面
     */
    private void goToPlayActivity(Context context) {
        // Cancels any pending auto-hide and hides the bar before leaving; setting controlShow
        // false on the song keeps the next showControl from reopening it.
        if (clControl != null) {
            clControl.removeCallbacks(hideControlRunnable);
            clControl.setVisibility(View.GONE);
        }
        isShowControl = false;
        stopMarquee();
        SongInfo songInfo1 = StarrySky.with().getNowPlayingSongInfo();
        if (songInfo1 != null) {
            songInfo1.setControlShow(false);
        }
        TJAppProviderImplWrap.getInstance().handleOpenPodcastPlayerActivity(context);
    }

    //播放监听
    private void setPlayListener() {
        StarrySky.with().addPlayerEventListener(playerEventListener, TAG);
    }

    private void removePlayListener(Activity activity) {
        // The activity argument is not used; removal is by TAG alone.
        StarrySky.with().removePlayerEventListener(TAG);
    }

    private final OnPlayerEventListener playerEventListener = new OnPlayerEventListener() {
        @Override
        public void onPlaybackStageChange(PlaybackStage stage) {
            // PLAYING shows the pause icon and spins the cover, SWITCH refreshes everything for
            // the new song, and every other stage shows the play icon and stops spinning.
            String stageStr = stage.getStage();
            if ("PLAYING".equals(stageStr)) {
                if (ivFloatPlay != null) {
                    ivFloatPlay.setImageResource(R.mipmap.ic_float_audio_pause);
                    startAnmial();
                }
            } else if ("SWITCH".equals(stageStr)) {
                updateText(stage.getSongInfo());
            } else {
                if (ivFloatPlay != null) {
                    ivFloatPlay.setImageResource(R.mipmap.ic_float_audio_play);
                    stopAnmial();
                }
            }
        }
    };

    //开启动画
    private void startAnmial() {
        // Cancels any running animator first so only one rotation is ever attached to the cover.
        stopAnmial();

        if (ivBg == null) {
            return;
        }
        // One full turn every 3000 ms at constant speed, repeating until stopAnmial cancels it.
        rotate = ObjectAnimator.ofFloat(ivBg, "rotation", 0f, 360f);
        rotate.setDuration(3000);
        rotate.setRepeatCount(ObjectAnimator.INFINITE);//设置动画重复次数，这里-1代表无限
        rotate.setInterpolator(new LinearInterpolator());//不停顿
        rotate.start();
    }

    private void stopAnmial() {
        if (rotate != null) {
            rotate.cancel();
            rotate = null;
        }
        if (ivBg != null) {
            ivBg.clearAnimation();
        }
    }

    private Activity getActivityByContext(Context context) {
        // Walks down the wrapper chain until an Activity is found, and returns null when none is.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }


    /*延迟4.5秒后，隐藏控制显示*/
    private final Runnable hideControlRunnable = new Runnable() {
        @Override
        public void run() {
            // Hides the bar and records controlShow false on the playing song, so later refreshes
            // keep it hidden.
            if (clControl == null) {
                return;
            }
            SongInfo songInfo1 = StarrySky.with().getNowPlayingSongInfo();
            if (songInfo1 != null) {
                songInfo1.setControlShow(false);
            }
            clControl.setVisibility(View.GONE);
            isShowControl = false;
            stopMarquee();
        }
    };
    //延迟隐藏
    private void startDelayHideControl() {
        if (clControl != null) {
            // Hides the control bar 4500 ms after it was shown, unless the pending runnable is
            // removed first.
            clControl.postDelayed(hideControlRunnable, 4500);
        }
    }

    //显示控制器
    private void showControl() {
        if (clControl != null) {
            // Removes any pending hide first so at most one timer is queued.
            clControl.removeCallbacks(hideControlRunnable);
        }
        SongInfo songInfo = getCurrentSongInfo();
        /*显示对应的状态*/
        if (songInfo != null) {
            // The visible state is stored on the SongInfo itself, so it carries across refreshes
            // and across windows for different activities.
            if (songInfo.getControlShow()) {
                if (clControl != null) {
                    clControl.setVisibility(View.VISIBLE);
                }
                isShowControl = true;
                startMarquee();
                startDelayHideControl();
            } else {
                if (clControl != null) {
                    clControl.setVisibility(View.GONE);
                }
                isShowControl = false;
                stopMarquee();
            }

            /*点击背景的点击逻辑*/
            if (ivBg != null) {
                // The listener is replaced on every refresh and keeps the songInfo found at that
                // time.
                ivBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clControl.removeCallbacks(hideControlRunnable);
                        // First tap on a hidden bar reveals it for another 4.5 s and marks the
                        // song; a tap while it is visible opens the player page.
                        if (!isShowControl) {
                            clControl.setVisibility(View.VISIBLE);
                            isShowControl = true;
                            startMarquee();
                            songInfo.setControlShow(true);
                            startDelayHideControl();
                        } else {
                            /*显示的时候点击还是跳转*/
                            goToPlayActivity(v.getContext());
                        }
                        ClickTracker.trackViewOnClick(v);
                    }
                });
            }
        }
    }

    //获取当前的数据
    private SongInfo getCurrentSongInfo() {
        SongInfo songInfo = StarrySky.with().getNowPlayingSongInfo();
        // Falls back to the first playlist entry when there is no current song or its id is empty;
        // with an empty playlist the original value, possibly null, is returned.
        if (songInfo == null || TextUtils.isEmpty(songInfo.getSongId())) {
            List<SongInfo> infoList = StarrySky.with().getPlayList();
            if (!infoList.isEmpty()) {
                songInfo = infoList.get(0);
            }
        }
        return songInfo;
    }

    //开启滚动
    private void startMarquee() {
        if (tvFloatTitle != null) {
            // A marquee only scrolls while the single-line view is selected; stopMarquee keeps the
            // same ellipsize but clears the selection and focus so scrolling stops.
            tvFloatTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tvFloatTitle.setSingleLine(true);
            tvFloatTitle.setSelected(true);
            tvFloatTitle.setFocusable(true);
            tvFloatTitle.setFocusableInTouchMode(false);
        }

    }

    //停止滚动
    private void stopMarquee() {
        if (tvFloatTitle != null) {
            tvFloatTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tvFloatTitle.setSingleLine(true);
            tvFloatTitle.setSelected(false);
            tvFloatTitle.setFocusable(false);
            tvFloatTitle.setFocusableInTouchMode(false);
        }
    }

    private void updateText(SongInfo songInfo) {
        // Registered on every refresh so the icon follows later playback changes.
        setPlayListener();//切换的时候添加
        //判断播放状态
        PlayerControl playControl = StarrySky.with();
        // Only the playing state shows the pause icon and spins the cover; idle, paused and any
        // other state show the play icon and stop it.
        if (playControl.isIdle()) {
            if (ivFloatPlay != null) {
                ivFloatPlay.setImageResource(R.mipmap.ic_float_audio_play);
                stopAnmial();
            }
        } else if (playControl.isPlaying()) {
            if (ivFloatPlay != null) {
                ivFloatPlay.setImageResource(R.mipmap.ic_float_audio_pause);
                startAnmial();
            }
        } else if (playControl.isPaused()) {
            if (ivFloatPlay != null) {
                ivFloatPlay.setImageResource(R.mipmap.ic_float_audio_play);
                stopAnmial();
            } else {
                Log.e(TAG, "ivFloatPlay:null ");
            }
        } else {
            //其他状态
            if (ivFloatPlay != null) {
                ivFloatPlay.setImageResource(R.mipmap.ic_float_audio_play);
                stopAnmial();
            }
        }
        if (songInfo != null) {
            String title = songInfo.getSongName();
            if (tvFloatTitle != null) {
                tvFloatTitle.setText(title);
            }
            if (ivBg != null) {
                showCover(songInfo);
            }
        } else {
            if (tvFloatTitle != null) {
                // Shown, with the cover cleared, when neither a current song nor a playlist entry
                // exists.
                tvFloatTitle.setText("标题为空");
            }
            if (ivBg != null) {
                ivBg.setImageDrawable(null);
            }
        }
        // Runs last so the control bar state matches the song just displayed.
        showControl();
    }

    private void updateText() {
        SongInfo songInfo = getCurrentSongInfo();
        updateText(songInfo);
    }

    public void dismissFloat(Activity activity) {
        if (activity == null) {
            return;
        }
        Log.e(TAG, "dismissFloat:_" + activity.getClass().getSimpleName());
        // Listener and animation are released before EasyFloat removes the window tagged with this
        // activity's class name.
        removePlayListener(activity);
        stopAnmial();
        EasyFloat.dismiss(activity, activity.getClass().getSimpleName());
    }

    public void hideFloat(Activity activity) {
        if (activity == null) {
            return;
        }
        Log.e(TAG, "hideFloat:_" + activity.getClass().getSimpleName());

        // Unlike dismissFloat, the player listener and rotation are left in place.
        EasyFloat.hide(activity, activity.getClass().getSimpleName());
    }

    private static class SingletonHolder {
        private static final FloatAudioManager INSTANCE = new FloatAudioManager();
    }
}
