/*
 * Video player view built on GSY's StandardGSYVideoPlayer. Its playback manager is a
 * CustomExoManager looked up by getKey(), a string made from TAG, the play position and the play
 * tag, so players with different keys drive separate managers. setStateAndUi keeps the centre
 * start button and the cover in step with playback state. While the bottom container is shown and
 * the player is not fullscreen, a long press during playback runs at 2x speed and shows a hint
 * dialog; lifting the finger, or leaving the playing state, restores normal speed. Playback
 * refuses to start when mOriginUrl is empty and shows the error state instead.
 */
package com.tj.tjplayer.video.vod.noraml;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;
import com.tj.tjplayer.R;
import com.tj.tjplayer.video.custom.CustomExoManager;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class MVodVideoPlayer extends StandardGSYVideoPlayer {
    private static final String TAG = "MVodVideoPlayer";
    ImageView mDeleteImage;
    ImageView mCoverImage;
    String mCoverOriginUrl;
    int mDefaultRes;
    ImageView mCenterStart;
    private TextView mSpeedDialogTv;
    private Dialog mSpeedDialog;

    public MVodVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }
    public MVodVideoPlayer(Context context) {
        super(context);
    }

    public MVodVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mCenterStart = findViewById(R.id.center_start);
        mCenterStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
                ClickTracker.trackViewOnClick(v);
            }
        });
        mDeleteImage = findViewById(R.id.iv_delete);
        mCoverImage = findViewById(R.id.thumbImage);
        setThumbImageView(mCoverImage);

        // Shows the cover before playback and after errors; -1 is treated as a state that has not
        // been set yet.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1
                        || mCurrentState == CURRENT_STATE_NORMAL
                        || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }

        // Replaces the base listener, so audio focus changes cause no action in this player.
        onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        };
    }

    public ImageView getDeleteImage() {
        return mDeleteImage;
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        // Passes the application context to the manager for this key on every lookup, then returns
        // that same manager.
        CustomExoManager.getCustomManager(getKey()).initContext(getContext().getApplicationContext());
        return CustomExoManager.getCustomManager(getKey());
    }

    @Override
    protected boolean backFromFull(Context context) {
        return CustomExoManager.backFromWindowFull(context, getKey());
    }

    @Override
    protected void releaseVideos() {
        CustomExoManager.releaseAllVideos(getKey());
    }

    @Override
    protected int getFullId() {
        return CustomExoManager.FULLSCREEN_ID;
    }

    @Override
    protected int getSmallId() {
        return CustomExoManager.SMALL_ID;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjplayer_video_vod_m_land;
    }

    public void loadCoverImage(String url, int res) {
        this.mCoverOriginUrl = url;
        this.mDefaultRes = res;
        // Glide's frame option takes microseconds, so a video URL yields its frame at the 1 s mark
        // as the cover; res serves as both placeholder and error image.
        Glide.with(getContext().getApplicationContext())
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .frame(1000000)
                                .centerCrop()
                                .error(res)
                                .placeholder(res))
                .load(url)
                .into(mCoverImage);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The fullscreen copy is a new instance, so the cover URL and default image are loaded
        // into it again.
        MVodVideoPlayer sampleVideo = (MVodVideoPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
        sampleVideo.loadCoverImage(mCoverOriginUrl, mDefaultRes);
        return sampleVideo;
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        MVodVideoPlayer sampleVideo = (MVodVideoPlayer) super.showSmallVideo(size, actionBar, statusBar);
        // The small floating window shows no start button; the field is also set to null on that
        // instance.
        sampleVideo.mStartButton.setVisibility(GONE);
        sampleVideo.mStartButton = null;
        return sampleVideo;
    }

    public String getKey() {
        // A play position of -22 is treated as never set; the key is still built and only an error
        // is logged.
        if (mPlayPosition == -22) {
            Debuger.printfError(getClass().getSimpleName() + " used getKey() ******* PlayPosition never set. ********");
        }

        if (TextUtils.isEmpty(mPlayTag)) {
            Debuger.printfError(getClass().getSimpleName() + " used getKey() ******* PlayTag never set. ********");
        }
        return TAG + mPlayPosition + mPlayTag;
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        // Any state other than playing ends the 2x speed and removes its dialog.
        if (mCurrentState != CURRENT_STATE_PLAYING) {
            dismissSpeedDialog();
        }

        if (state == CURRENT_STATE_PREPAREING || state == CURRENT_STATE_PLAYING) {
            mCenterStart.setVisibility(GONE);
        } else if (state == CURRENT_STATE_ERROR) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
            mCenterStart.setVisibility(GONE);
        } else {
            mCenterStart.setVisibility(VISIBLE);
        }
    }
    private ViewGroup bottomContainerParent;
    private boolean canDoubleSpeedPlay;

    /**
     * The parent is cached on the first call, so that call must come while mBottomContainer is
     * still attached; after a removeView, getParent would return null.
     */
    public void handleBottomContainer(boolean isVisible, boolean isFullScreen) {
        if (bottomContainerParent == null) {
            bottomContainerParent = (ViewGroup) mBottomContainer.getParent();
        }
        if (isVisible && !isFullScreen) {
            // Long-press 2x playback is allowed only while the bottom bar is shown outside
            // fullscreen.
            canDoubleSpeedPlay = true;
            if (mBottomContainer.getParent() == null) {
                bottomContainerParent.addView(mBottomContainer);
            }
        } else {
            canDoubleSpeedPlay = false;
            if (mBottomContainer.getParent() != null) {
                bottomContainerParent.removeView(mBottomContainer);
            }
        }
    }

    @Override
    public void touchLongPress(MotionEvent e) {
        super.touchLongPress(e);
        if (!canDoubleSpeedPlay) return;
        // 2x playback is offered only when the global player factory is the Exo2 manager.
        if (!(PlayerFactory.getPlayManager() instanceof Exo2PlayerManager)) return;
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            showSpeedDialog(2f, e.getX());
        }
    }

    @Override
    public void touchSurfaceUp() {
        super.touchSurfaceUp();
        dismissSpeedDialog();
    }

    /**
     * The speed is applied on every call, but the dialog, its gravity and its text are set up only
     * when no dialog exists. dismissSpeedDialog sets it to null, so the next long press rebuilds
     * it for the new touch side.
     */
    private void showSpeedDialog(float speed, float touchX) {
        setSpeedPlaying(speed, true);
        if (mSpeedDialog == null) {
            LinearLayout localView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.dialog_speed, null);
            // Show the hint on the side opposite to the touch
            localView.setGravity(touchX > getWidth() / 2f ? Gravity.LEFT | Gravity.CENTER_VERTICAL : Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            if (localView.findViewById(R.id.app_video_speed) instanceof TextView) {
                mSpeedDialogTv = localView.findViewById(R.id.app_video_speed);
            }
            mSpeedDialog = new Dialog(getContext(), R.style.video_style_dialog_progress);
            mSpeedDialog.setContentView(localView);
            Window window = mSpeedDialog.getWindow();
            if (window != null) {
                // These flags keep the dialog from taking focus or touches, so the lift of the
                // finger still reaches the player and triggers dismissal.
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams localLayoutParams = window.getAttributes();
                localLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                localLayoutParams.width = getWidth();
                localLayoutParams.height = getHeight();
                int[] location = new int[2];
                getLocationOnScreen(location);
                localLayoutParams.x = location[0];
                // Lines the dialog up with the player's on-screen position, shifted up by the top
                // inset taken from getStatusBarHeight.
                localLayoutParams.y = location[1] - getStatusBarHeight();
                window.setAttributes(localLayoutParams);
            }
            if (!mSpeedDialog.isShowing()) {
                mSpeedDialog.show();
            }
            if (mSpeedDialogTv != null) {
                mSpeedDialogTv.setText(String.format("%.1f倍播放", speed));
            }
        }
    }

    /**
     * Expects the view's context to be an Activity; the top of the visible display frame is used
     * as the status bar height.
     */
    private int getStatusBarHeight() {
        Rect frame = new Rect();
        ((Activity) getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    /**
     * Restores speed 1 even when no dialog is showing, so every call site also resets the playback
     * speed.
     */
    private void dismissSpeedDialog() {
        setSpeedPlaying(1f, true);
        if (mSpeedDialog != null) {
            if (mSpeedDialog.isShowing()) {
                mSpeedDialog.dismiss();
            }
            mSpeedDialog = null;
        }
    }

    @Override
    public void startPlayLogic() {
        Log.e(TAG, "Vod ===> startPlayLogic: " + mOriginUrl + " / " + mUrl);
        if (TextUtils.isEmpty(mOriginUrl)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        super.startPlayLogic();

    }

    @Override
    protected void prepareVideo() {
        Log.e(TAG, "Vod ===> prepareVideo: " + mOriginUrl + " / " + mUrl);
        if (TextUtils.isEmpty(mOriginUrl)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        super.prepareVideo();
    }
}
