/*
 * Extends the GSY standard player with a cover image, a mute toggle and a rule that keeps the
 * bottom bar and start button hidden while preparing and playing, unless the user has dragged the
 * seek bar. The cover layout can only be shown through setViewShowState. onSurfaceUpdated hides it
 * directly once video frames reach the surface. loadCoverImage stores its URL and placeholder so
 * the separate player created for fullscreen can load the same cover, and cloneParams carries the
 * animation flag over to that copy. A seek-bar drag sets byStartedClick, and the flag stays set
 * until the UI returns to its normal state.
 */
package com.tj.huodong.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tj.huodong.R;

/**
 * 带封面的自定义视频播放器
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    private static final String TAG = "SampleCoverVideo";
    private BottomLayoutShowListener mBottomLayoutShowListener;

    //用户是否拖动过进度条
    protected boolean byStartedClick;

    /**
     * Target of loadCoverImage, found by the thumbImage id in the layout returned by getLayoutId.
     */
    ImageView mCoverImage;

    int mDefaultRes;

    /**
     * Together with mDefaultRes, kept so startWindowFullscreen can repeat the same cover load on
     * the fullscreen copy; both stay null and 0 until loadCoverImage runs.
     */
    String mCoverOriginUrl;

    ImageView closeSoundIV;
    /**
     * Starts false in every instance; each tap on the sound button flips it and pushes the new
     * value to the shared manager.
     */
    boolean isNeedMute = false;

    private RelativeLayout surface_container;

    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        // The findViewById lookups below must follow super.init, which inflates the layout named
        // by getLayoutId.
        super.init(context);

        mCoverImage = (ImageView) findViewById(R.id.thumbImage);
        closeSoundIV = (ImageView) findViewById(R.id.close_sound);
        surface_container = (RelativeLayout) findViewById(R.id.surface_container);

        //增加封面
        if (mThumbImageViewLayout != null && (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            // The cover is shown only when nothing is playing: in state -1, the normal state or
            // the error state.
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }

        Drawable progress = getResources().getDrawable(R.drawable.video_seek_progress_by_dust);
        Drawable thumb = getResources().getDrawable(R.drawable.video_seek_thumb_by_dust);
        setBottomShowProgressBarDrawable(progress, thumb);

        closeSoundIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is toggled first, so the icon choice and the manager call below both
                // use the new value; true shows the muted image.
                isNeedMute = !isNeedMute;
                if (isNeedMute){
                    closeSoundIV.setImageResource(R.drawable.video_play_no_sound);
                } else {
                    closeSoundIV.setImageResource(R.drawable.live_blue_btn_voicce);
                }
                // Mute is applied on the GSYVideoManager singleton, not on this view, so it
                // affects whatever playback that manager drives.
                GSYVideoManager.instance().setNeedMute(isNeedMute);
                ClickTracker.trackViewOnClick(v);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }

    public ImageView getSoundBtn() {
        return closeSoundIV;
    }

    /**
     * Stores the URL and resource before loading, so a later switch to fullscreen can repeat the
     * load; res serves both as the placeholder during loading and as the image on error.
     */
    public void loadCoverImage(String url, int res) {
        mCoverOriginUrl = url;
        mDefaultRes = res;
        // Glide's frame option takes microseconds, so 1000000 asks for the frame at one second
        // when the URL points to a video; the result is center-cropped into mCoverImage, and the
        // request is tied to the application context rather than the activity.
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
        // The base class builds a new player instance for fullscreen, so the cast assumes it is of
        // this class, and the cover has to be loaded again from the stored URL and resource.
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) gsyBaseVideoPlayer;
        sampleCoverVideo.loadCoverImage(mCoverOriginUrl, mDefaultRes);
        return gsyBaseVideoPlayer;
    }


    /**
     * 小窗口播放，隐藏开始按钮
     */
    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // The small floating copy hides its start button and then drops its reference to it.
        SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) super.showSmallVideo(size, actionBar, statusBar);
        sampleCoverVideo.mStartButton.setVisibility(GONE);

        sampleCoverVideo.mStartButton = null;
        return sampleCoverVideo;
    }


    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        SampleCoverVideo sf = (SampleCoverVideo) from;
        SampleCoverVideo st = (SampleCoverVideo) to;
        // Copies the full-animation flag so the copy chooses its exit delay in
        // clearFullscreenLayout the same way the source does.
        st.mShowFullAnimation = sf.mShowFullAnimation;
    }

    @Override
    protected void clearFullscreenLayout() {

        // Does nothing until the enter animation has finished, so an exit requested during the
        // animation is ignored.
        if (!mFullAnimEnd) {
            return;
        }
        mIfCurrentIsFullscreen = false;
        int delay = 0;
        if (mOrientationUtils != null) {
            // backToProtVideo returns how long to wait for the rotation back to portrait; the
            // orientation helper is then disabled and released so it stops reacting to orientation
            // changes.
            delay = mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
            if (mOrientationUtils != null) {
                mOrientationUtils.releaseListener();
                mOrientationUtils = null;
            }
        }

        // Without the full animation, the restore happens at once even if a rotation delay was
        // returned.
        if (!mShowFullAnimation) {
            delay = 0;
        }

        // The fullscreen player is looked up by getFullId in the activity's content view; if
        // found, it is cast to this class and marked as no longer fullscreen.
        ViewGroup vp = (ViewGroup) (CommonUtil.scanForActivity(getContext())).findViewById(android.R.id.content);

        View oldF = vp.findViewById(getFullId());
        if (oldF != null) {
            SampleCoverVideo gsyVideoPlayer = (SampleCoverVideo) oldF;
            gsyVideoPlayer.mIfCurrentIsFullscreen = false;
        }
        // Example: with a delay of 0, backToNormal runs immediately; with a delay of 300 ms, it is
        // posted to run on this view after that wait.
        if (delay == 0) {
            backToNormal();
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    backToNormal();
                }
            }, delay);
        }
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // Once frames reach the surface, the cover is set INVISIBLE directly, bypassing
        // setViewShowState, which would refuse to hide it.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Any request through this method to hide or remove the cover layout is dropped and only
        // VISIBLE gets through, so the base class's UI state changes never hide the cover before
        // onSurfaceUpdated does.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            //不隐藏封面
        } else {
            super.setViewShowState(view, visibility);
        }
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        // Returning to the normal state clears the drag flag, so the next playback hides the
        // controls again.
        byStartedClick = false;
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
        // While preparing, the bottom bar and start button are hidden whether or not the user has
        // dragged the seek bar.
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mStartButton, View.INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
        // After a seek-bar drag, the controls are left as super set them; otherwise they are
        // hidden again.
        if (!byStartedClick) {
            setViewShowState(mBottomContainer, View.INVISIBLE);
            setViewShowState(mStartButton, View.INVISIBLE);
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");
        // Same rule as in the buffering state.
        if (!byStartedClick) {
            setViewShowState(mBottomContainer, View.INVISIBLE);
            setViewShowState(mStartButton, View.INVISIBLE);
        }
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
        //隐藏底部栏和开始按钮
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mStartButton, View.INVISIBLE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The flag is set before super, so it is already true for any UI change the base class
        // makes while handling the touch.
        byStartedClick = true;
        super.onStartTrackingTouch(seekBar);
    }


    public void setmBottomLayoutShowListener(BottomLayoutShowListener listener) {
        mBottomLayoutShowListener = listener;
    }

    public interface BottomLayoutShowListener {
        void bottomLayout(View bottomContainer, boolean flag);
    }
}
