/*
 * Shows a floating mini audio player over an activity with EasyFloat and drives it from the
 * StarrySky playback controller. showFloat either refreshes an existing bubble or calls
 * createFloat, which inflates the layout, wires the play/pause, previous, next, playlist and close
 * buttons, and registers a player event listener that swaps the play icon and spins the background
 * image. One singleton instance serves every activity, so the view fields, the last drag position
 * and the control flag are shared, and the view fields point at whichever bubble was inflated most
 * recently. Each bubble is tagged with its activity's simple class name, so isShow, dismissFloat
 * and hideFloat must be given an activity of the class that created it.
 */
package com.tj.tjbase.customview.audiofloat;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.tj.tjbase.PlayListAdapter;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.dialog.AudioPlayListDialog;
import com.zc.hubei_news.utils.ScreenUtils;
import com.tj.tjbase.utils.ToastUtils;

import java.util.List;

public class FloatAudioManagerNew {
    private static final String TAG = FloatAudioManagerNew.class.getSimpleName();
    private static class SingletonHolder {
        //创建一个单例静态对象
        private static final FloatAudioManagerNew INSTANCE = new FloatAudioManagerNew();
    }
    /**
     * The private constructor leaves the holder's instance as the only one.
     */
    private FloatAudioManagerNew(){}

    //通过静态内部类创建保证了只有使用时，用到getInstance()方法时，才去加载内部类
    public static FloatAudioManagerNew getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * These view references stay null until the layout callback in createFloat assigns them, which
     * is why updateText and the player listener check each one for null before using it.
     */
    private View ivFloatList;
    private ImageView ivFloatPlay;
    private ImageView ivFloatPre;
    private ImageView ivFloatNext;
    private TextView tvFloatTitle;
    private ImageView ivFloatClose;
    private ImageView ivBg;
    private RotateAnimation rotate;
    private ConstraintLayout clContainer;
    private ConstraintLayout clControl;
    /**
     * Starting position for newly created bubbles, which defaults to x 0 and y 1000. dragEnd
     * overwrites it, so a bubble created later in another activity opens where the last one was
     * dropped.
     */
    private int locationX=0;
    private int locationY=1000;
    /**
     * Mirrors whether the title row is visible; tapping the background flips it and writes the
     * same value into the current SongInfo.
     */
    private boolean isShowControl=true;

    /**
     * Returns true only when EasyFloat reports a shown float under this activity's class-name tag;
     * Boolean.TRUE.equals turns a null result into false.
     */
    public boolean isShow(Activity activity) {
        if (activity == null) {
            return false;
        }
        return Boolean.TRUE.equals(EasyFloat.isShow(activity, activity.getClass().getSimpleName()));
    }
    /**
     * Null or finishing activities are ignored, and an activity that already has a bubble is only
     * refreshed, so repeated calls never stack bubbles.
     */
    public void showFloat(final Activity activity){
        if (activity == null||activity.isFinishing()) {
            return;
        }
        if (isShow(activity)) {
            updateText();
        } else {
            createFloat(activity);
        }
    }
    public void createFloat(final Activity activity){
        Log.e(TAG, "createFloat: activity=="+activity.getClass().getSimpleName());
        // On a first creation the view fields are still null here, so this call only touches views
        // left over from an earlier bubble; the createdResult and show callbacks refresh the new
        // one.
        updateText();
        EasyFloat.with(activity)
                // 设置浮窗布局
                .setLayout(R.layout.tjbase_float_audio_new, new OnInvokeView() {
                    @Override
                    public void invoke(View view) {

                        // Every inflation reassigns these fields, so the shared manager now
                        // addresses this newest bubble.
                        ivFloatList = view.findViewById(R.id.iv_float_list);
                        ivFloatPlay = (ImageView) view.findViewById(R.id.iv_float_play);
                        ivFloatPre = (ImageView) view.findViewById(R.id.iv_float_pre);
                        ivFloatNext = (ImageView) view.findViewById(R.id.iv_float_next);
                        tvFloatTitle = (TextView) view.findViewById(R.id.tv_float_title);
                        ivFloatClose = (ImageView) view.findViewById(R.id.iv_float_close);
                        ivBg = (ImageView) view.findViewById(R.id.iv_bg);
                        clControl = view.findViewById(R.id.cl_control);
                        clContainer = view.findViewById(R.id.cl_container);
                        clContainer.setSelected(true);
                        ivFloatList.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showPlayList(activity);
                                ClickTracker.trackViewOnClick(v);
                            }
                        });
                        ivFloatPlay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Pauses when playing; otherwise restoreMusic resumes the current
                                // track rather than starting the list over.
                                if (StarrySky.with().isPlaying()) {
                                    StarrySky.with().pauseMusic();
                                } else {
                                    StarrySky.with().restoreMusic();
                                }
                                ClickTracker.trackViewOnClick(view);
                            }
                        });
                        ivFloatPre.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                playPre();
                                ClickTracker.trackViewOnClick(view);
                            }
                        });
                        ivFloatNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                playNext();
                                ClickTracker.trackViewOnClick(view);
                            }
                        });
                        // Must run after tvFloatTitle and ivBg are assigned above, because
                        // showControl uses both without null checks.
                        showControl();
                        ivFloatClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Close stops playback entirely, not just the bubble, then removes
                                // this activity's float by its tag.
                                StarrySky.with().stopMusic();
                                dismissFloat(activity);
                                ClickTracker.trackViewOnClick(v);
                            }
                        });
                        tvFloatTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SongInfo nowPlayingSongInfo = StarrySky.with().getNowPlayingSongInfo();
                                if (nowPlayingSongInfo != null) {
                                    TextUtils.isEmpty(nowPlayingSongInfo.getSongId());
                                }
                                ClickTracker.trackViewOnClick(view);
                            }
                        });

                    }
                })
                .setSidePattern(SidePattern.LEFT)
                .setTag(activity.getClass().getSimpleName())
                .setLocation(locationX,locationY)
                .registerCallbacks(new OnFloatCallbacks() {

                    // Creation, show and hide all refresh the icon, title and playlist button so
                    // the bubble matches the player's state at that moment.
                    @Override
                    public void createdResult(boolean isCreated, String msg, View view) {
                        updateText();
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
                    public void touchEvent(View view, MotionEvent motionEvent) {

                    }

                    @Override
                    public void drag(View view, MotionEvent motionEvent) {

                    }

                    @Override
                    public void dragEnd(View view) {
                        // Remembering the drop point lets the next createFloat call place its
                        // bubble at the same coordinates.
                        locationX= (int)view.getX();
                        locationY=(int)view.getY();

                    }
                })
                .show();
        // Registered after show(); the listener acts on whatever views the fields reference when
        // an event arrives.
        setPlayListener();
    }

    private void showPlayList(final Activity activity) {
        // This same list object is handed to the dialog and edited in place by the delete handler
        // below.
        final List<SongInfo> playList = StarrySky.with().getPlayList();
        final AudioPlayListDialog audioPlayListDialog=new AudioPlayListDialog( activity, R.style.BottomDialog,playList);
        Window dialogWindow = audioPlayListDialog.getWindow();
        // Zero padding, full width, half the screen height and bottom gravity make the dialog a
        // bottom sheet; on a 2000 px tall screen it is 1000 px high.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = ScreenUtils.getScreenHeight()/2;
        lp.gravity = Gravity.BOTTOM;

        dialogWindow.setAttributes(lp);
        dialogWindow.getDecorView().setBackgroundColor(Color.WHITE);

        audioPlayListDialog.setOnItemListener(new PlayListAdapter.OnItemListener() {
            @Override
            public void onDeleteClick(View view, int position) {
                // The list object obtained when the dialog opened is edited and pushed back to the
                // player. If the item deleted was the one playing, playback restarts from index 0
                // of the list as it stands after the removal.
                int nowIndex = StarrySky.with().getNowPlayingIndex();
                // nowIndex was read before the removal, so the comparison uses the position the
                // playing track had in the list the dialog was opened with.
                playList.remove(position);
                StarrySky.with().updatePlayList(playList);
                if (position==nowIndex && !playList.isEmpty()){
                    StarrySky.with().playMusic(playList,0);
                }

                // The dialog is refreshed after every removal.
                audioPlayListDialog.update();
            }

            @Override
            public void onItemClick(View view, int position) {
                // Plays from the player's current list, treating the tapped row's position as an
                // index into it.
                StarrySky.with().playMusic(StarrySky.with().getPlayList(),position);

            }
        });
        audioPlayListDialog.show();
    }
    private void setPlayListener() {
        StarrySky.with().addPlayerEventListener(new OnPlayerEventListener() {
            @Override
            public void onPlaybackStageChange(PlaybackStage stage) {
                // PLAYING shows the pause image and starts the spin, SWITCH only refreshes the
                // title and buttons, and every other stage shows the play image and stops the
                // spin. These set the image resource, while updateText sets the background
                // resource.
                String stage1 = stage.getStage();
                if ("PLAYING".equals(stage1)){
                    if (ivFloatPlay!=null){
                        ivFloatPlay.setImageResource(R.mipmap.ic_float_audio_pause);
                        startAnmial();
                    }
                }else if("SWITCH".equals(stage1)){
                    updateText();
                }else {
                    if (ivFloatPlay!=null){
                        ivFloatPlay.setImageResource(R.mipmap.ic_float_audio_play);
                        stopAnmial();
                    }

                }
            }
        },TAG);
    }
    private void startAnmial() {
        // A new infinite rotation about the image's centre is built on each call, and
        // startAnimation replaces any animation already attached to ivBg.
        if (ivBg!=null){
            //设置动画效果
            rotate = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setFillAfter(true);
            rotate.setDuration(3000);
            //循环旋转
            rotate.setRepeatCount(-1);
            //匀速
            rotate.setInterpolator(new LinearInterpolator());
            // This later setDuration replaces the 3000 set above, so one full turn takes 2000 ms.
            rotate.setDuration(2000);
            //开始播放动画
            ivBg.startAnimation(rotate);
        }
    }
    /**
     * 停止加载动画
     */
    private void stopAnmial() {
        if (ivBg!=null){
            // Cancelling and then clearing removes the rotation, so the image returns to its
            // unrotated position instead of holding the last frame.
            if (rotate!=null){
                rotate.cancel();
            }
            ivBg.clearAnimation();
        }
    }
    /**
     * Walks down the ContextWrapper chain through getBaseContext until it finds an Activity, and
     * returns null if the chain ends at a context that is neither.
     */
    private Activity getActivityByContext(Context context) {

        while (context instanceof ContextWrapper) {

            if (context instanceof Activity) {

                return (Activity) context;

            }

            context = ((ContextWrapper) context).getBaseContext();

        }

        return null;

    }
    private void showControl() {
        // Initial title visibility comes from the playing song's stored controlShow flag; with no
        // song playing, nothing is changed and ivBg gets no click listener.
        final SongInfo nowPlayingSongInfo = StarrySky.with().getNowPlayingSongInfo();
        if (nowPlayingSongInfo != null) {
            if (nowPlayingSongInfo.getControlShow()) {
                tvFloatTitle.setVisibility(View.VISIBLE);
                isShowControl = true;
            } else {
                tvFloatTitle.setVisibility(View.GONE);
                isShowControl = false;
            }
            // The listener keeps the SongInfo that was current when this bubble was built, so
            // later toggles write to that song even after the track changes.
            ivBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isShowControl) {
                        tvFloatTitle.setVisibility(View.VISIBLE);
                        isShowControl = true;
                        nowPlayingSongInfo.setControlShow(true);
                    } else {
                        tvFloatTitle.setVisibility(View.GONE);
                        isShowControl = false;
                        nowPlayingSongInfo.setControlShow(false);

                    }
                    ClickTracker.trackViewOnClick(view);
                }
            });
        }
    }
    private void updateText() {
        // The play button's background follows the player state: idle, paused and any other state
        // show the play image, and playing shows the pause image and starts the spin. Only the
        // paused branch stops the spin.
        Log.e(TAG, "updateText: ");

        PlayerControl control = StarrySky.with();
        if (control.isIdle()) {
            Log.e(TAG, "isIdea: ");
            if (ivFloatPlay!=null){
                ivFloatPlay.setBackgroundResource(R.mipmap.bofangqi_play);
            }
        } else if (control.isPlaying()) {
            Log.e(TAG, "isPlaying: ");
            if (ivFloatPlay!=null){
                ivFloatPlay.setBackgroundResource(R.mipmap.bofangqi_pause);
                startAnmial();
            }
        } else if (control.isPaused()) {
            Log.e(TAG, "isPaused: ");

            if (ivFloatPlay!=null){
                ivFloatPlay.setBackgroundResource(R.mipmap.bofangqi_play);
                stopAnmial();
            }else {
                Log.e(TAG, "ivFloatPlay:null ");

            }
        } else {
            if (ivFloatPlay!=null){
                ivFloatPlay.setBackgroundResource(R.mipmap.bofangqi_play);
            }
        }

        // A missing song leaves the title as placeholder text instead of the previous song's name.
        SongInfo nowPlayingSongInfo = StarrySky.with().getNowPlayingSongInfo();
        if (nowPlayingSongInfo != null) {
            String songName = nowPlayingSongInfo.getSongName();
            if (tvFloatTitle!=null){

                tvFloatTitle.setText(songName);
                tvFloatTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);//走马灯
                tvFloatTitle.setSingleLine(true);//设置单行
                // A marquee only scrolls while the TextView is selected and single-line, so these
                // settings are re-applied on every refresh.
                tvFloatTitle.setSelected(true);
                tvFloatTitle.setFocusable(true);
                tvFloatTitle.setFocusableInTouchMode(true);
            }
        } else {
            if (tvFloatTitle!=null){
                tvFloatTitle.setText("标题为空");
            }
        }

        List<SongInfo> playList = StarrySky.with().getPlayList();
        // The playlist button is hidden for exactly one track and shown for two or more; a null or
        // empty list leaves its visibility as it was.
        if (playList != null && playList.size() > 0) {
            if (playList.size() == 1) {
                if (ivFloatList!=null){
                    ivFloatList.setVisibility(View.GONE);
                }

            } else {
                if (ivFloatList!=null){
                    ivFloatList.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * Stops at the first track: at index 0 only a toast appears, and at index 3 the track at index
     * 2 plays.
     */
    private void playPre() {
        int nowIndex = StarrySky.with().getNowPlayingIndex();
        if (nowIndex!=0){

            StarrySky.with().playMusic(StarrySky.with().getPlayList(),nowIndex-1);
        }else {
            ToastUtils.showToast("没有上一个");
        }
    }
    /**
     * With 5 tracks, index 2 plays index 3, while index 4 (the last) or any index of 5 or more
     * shows the no-next toast.
     */
    private void playNext() {
        int size = StarrySky.with().getPlayList().size();
        int nowIndex = StarrySky.with().getNowPlayingIndex();
        if (nowIndex<size){
            if (nowIndex!=size-1){
                StarrySky.with().playMusic(StarrySky.with().getPlayList(),nowIndex+1);
            }else {
                ToastUtils.showToast("没有下一个");
            }
        }else {
            ToastUtils.showToast("没有下一个");
        }
    }

    /**
     * Removes the float by the activity's class-name tag, so it affects the bubble created for
     * that activity class.
     */
    public void dismissFloat(Activity activity) {
        if (activity == null) {
            return;
        }
        Log.e(TAG, "dismissFloat:_"+activity.getClass().getSimpleName() );
        EasyFloat.dismiss(activity,activity.getClass().getSimpleName());
    }

    /**
     * Hides this activity's bubble through the same class-name tag without stopping playback.
     */
    public void hideFloat(Activity activity) {
        if (activity == null) {
            return;
        }
        Log.e(TAG, "hideFloat:_"+activity.getClass().getSimpleName() );
        EasyFloat.hide(activity,activity.getClass().getSimpleName());
    }


}
