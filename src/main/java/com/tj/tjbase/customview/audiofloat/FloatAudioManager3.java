/*
 * Simpler floating audio widget implementing FloatAudioInterface3: it is created only while music
 * is playing and only when the activity has no visible window under its simple class name. The
 * play button toggles playback, a tap on the cover toggles the control bar, and close stops music
 * and dismisses. Once the window is created, StarrySky's playback stage is observed with the
 * activity as lifecycle owner to switch the play icon and title. Show, hide, dismiss and isShow
 * all address the window by the same class-name tag, and the drag-end position is kept for the
 * next window.
 */
package com.tj.tjbase.customview.audiofloat;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.manager.PlaybackStage;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.R;

/**
 * 类描述：播放音频浮窗管理器
 */
public class FloatAudioManager3 implements FloatAudioInterface3 {

    private int locationX = 0;
    /**
     * Start position in pixels for the first window; later windows use the last drag-end position.
     */
    private int locationY = 1000;
    private boolean isShowControl = true;

    /**
     * Point at the views of the most recently created window.
     */
    private ImageView ivFloatPlay;
    private TextView tvFloatTitle;

    private ConstraintLayout clControl;
    private ConstraintLayout clContainer;

    private FloatAudioManager3() {

    }

    @Override
    public void createFloat(AppCompatActivity activity) {
        if (activity == null) {
            return;
        }
        // No window is created unless something is playing right now.
        if (!StarrySky.with().isPlaying()) {//判断是否在播放
            return;
        }
        // Prevents a second window under the same activity tag.
        if (isShow(activity)) {//是否已显示
            return;
        }
        EasyFloat.with(activity)
                .setLayout(R.layout.tjbase_float_audio, new OnInvokeView() {
                    @Override
                    public void invoke(View view) {
                        ivFloatPlay = view.findViewById(R.id.iv_float_play);
                        tvFloatTitle = view.findViewById(R.id.tv_float_title);
                        ImageView ivFloatClose = view.findViewById(R.id.iv_float_close);
                        ImageView ivBg = view.findViewById(R.id.iv_bg);

                        clControl = view.findViewById(R.id.cl_control);
                        clContainer = view.findViewById(R.id.cl_container);
                        // Final copies captured by the cover click, so that click acts on this
                        // window's views even after another window replaces the fields.
                        final ConstraintLayout control = clControl;
                        final ConstraintLayout container = clContainer;
                        clContainer.setSelected(true);

                        // The controls start hidden, and the flag is kept in step with the
                        // visibility.
                        clControl.setVisibility(View.GONE);
                        isShowControl = false;
                        ivFloatPlay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Toggles: pauses while playing, otherwise resumes.
                                if (StarrySky.with().isPlaying()) {
                                    StarrySky.with().pauseMusic();
                                } else {
                                    StarrySky.with().restoreMusic();
                                }
                                ClickTracker.trackViewOnClick(v);
                            }
                        });
                        ivBg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Toggles the control bar; the container is selected exactly when
                                // the bar is hidden.
                                if (control.getVisibility() != View.VISIBLE) {
                                    container.setSelected(false);
                                    control.setVisibility(View.VISIBLE);
                                    isShowControl = true;
                                } else {
                                    container.setSelected(true);
                                    control.setVisibility(View.GONE);
                                    isShowControl = false;
                                }
                                ClickTracker.trackViewOnClick(v);
                            }
                        });
                        ivFloatClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Music is stopped before the window is dismissed.
                                StarrySky.with().stopMusic();
                                dismissFloat(activity);
                                ClickTracker.trackViewOnClick(v);
                            }
                        });
                        tvFloatTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SongInfo songInfo = StarrySky.with().getNowPlayingSongInfo();
                                if (songInfo != null) {
                                    TextUtils.isEmpty(songInfo.getSongId());
                                }
                                ClickTracker.trackViewOnClick(v);
                            }
                        });
                    }
                })
                .setSidePattern(SidePattern.LEFT)
                .setTag(activity.getClass().getSimpleName())
                .setLocation(locationX, locationY)
                .registerCallbacks(new OnFloatCallbacks() {
                    @Override
                    public void createdResult(boolean isCreated, String msg, View view) {
                        // Uses the created view when the callback supplies one, otherwise falls
                        // back to the fields set during inflation.
                        final ImageView ivPlay = view == null ? ivFloatPlay : (ImageView) view.findViewById(R.id.iv_float_play);
                        final TextView tvTitle = view == null ? tvFloatTitle : (TextView) view.findViewById(R.id.tv_float_title);
                        /*设置播放状态的监听*/
                        StarrySky.with().playbackState().observe(activity, new Observer<PlaybackStage>() {
                            @Override
                            public void onChanged(PlaybackStage stage) {
                                String stageStr = stage.getStage();
                                // PLAYING sets the pause icon and the song title, PAUSE sets the
                                // play icon, ERROR stops playback, and other stages change
                                // nothing.
                                switch (stageStr) {
                                    case "PLAYING": //播放中
                                        ivPlay.setBackgroundResource(R.mipmap.icon_float_audio_pause);
                                        String title = stage.getSongInfo().getSongName();
                                        tvTitle.setText(title);
                                        break;
                                    case "PAUSE": //暂停
                                        ivPlay.setBackgroundResource(R.mipmap.icon_float_audio_play);
                                        break;
                                    case "ERROR"://播放出错
                                        StarrySky.with().stopMusic();//出错就停止播放
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    }

                    @Override
                    public void show(View view) {

                    }

                    @Override
                    public void hide(View view) {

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
                        // Remembered so the next createFloat opens at this position.
                        locationX = (int) view.getX();
                        locationY = (int) view.getY();
                    }
                })
                .show();
    }

    @Override
    public void dismissFloat(Activity activity) {
        if (activity == null) {
            return;
        }
        EasyFloat.dismiss(activity, activity.getClass().getSimpleName());
    }

    @Override
    public void showFloat(Activity activity) {
        if (activity == null) {
            return;
        }
        // Only a window that is not currently visible is asked to show.
        if (isShow(activity)) {
            return;
        }
        EasyFloat.show(activity, activity.getClass().getSimpleName());
    }

    @Override
    public void hideFloat(Activity activity) {
        if (activity == null) {
            return;
        }
        EasyFloat.hide(activity, activity.getClass().getSimpleName());
    }


    @Override
    public boolean isShow(Activity activity) {
        if (activity == null) {
            return false;
        }
        // Looks up visibility by the same activity class-name tag used at creation.
        return EasyFloat.isShow(activity, activity.getClass().getSimpleName());
    }

    /**
     * Holder idiom: the single instance is created when SingletonHolder is first loaded.
     */
    public static final FloatAudioManager3 getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final FloatAudioManager3 INSTANCE = new FloatAudioManager3();
    }
}
