/*
 * A vertical video player view that extends BaseVideoPlayer with a blurred backdrop, a mute
 * setting, state callbacks, hold-to-speed playback and runtime looping. The mute choice is kept in
 * a field and written to the process-wide GSYVideoManager singleton, both at init and again on
 * onPrepared. setStateAndUi forwards pause, preparing, playing and completion to an optional
 * listener, and closes the speed overlay whenever the state is not playing. A long press while an
 * Exo2PlayerManager is playing switches to 2x speed and shows an overlay. Lifting the finger
 * returns to 1x and closes it. dynamicLoop pushes the looping flag down to whichever media player
 * implementation is currently active.
 */
package com.tj.tjplayer.video.vod.vertical

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge
import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoPlayer
import com.tj.tjplayer.video.vod.VerticalAdImgListener

import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderScriptBlur

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer
import tv.danmaku.ijk.media.player.AndroidMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * 垂直 单视频播放器
 */
open class VerticalVideoPlayer : BaseVideoPlayer {

    /**
     * Blurs the contents of rootView with radius 25 through RenderScriptBlur. It is assigned in
     * init, and reading it earlier throws.
     */
    private lateinit var blurView: BlurView
    /**
     * Readable from outside but assigned only inside this class. It is lateinit, so any access
     * before init runs throws.
     */
    lateinit var blurCoverView: ImageView
        private set

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag)

    override fun getLayoutId(): Int = R.layout.tjplayer_video_vertical

    /**
     * Local copy of the last mute choice, starting as true. onPrepared uses it to restore this
     * view's choice on the shared manager, which other code may have changed since.
     */
    private var isMute=true
    private var verticalVideoListener: VerticalVideoListener? = null
    private var verticalAdImgListener: VerticalAdImgListener? = null
    private lateinit var rootView: RelativeLayout
    /**
     * rootView must be found before blurView.setupWith uses it. context!! throws if init receives
     * null, and the final call makes every new instance start muted.
     */
    override fun init(context: Context?) {
        super.init(context)
        rootView = findViewById<RelativeLayout>(R.id.rootView)
        blurView = findViewById<BlurView>(R.id.blur_view)
        blurView.setupWith(rootView, RenderScriptBlur(context!!))
            .setBlurRadius(25f)
        blurCoverView = findViewById<ImageView>(R.id.blur_cover)
        changeToMute(true)
    }

    /**
     * Reads the flag from the shared manager, not from isMute, so it flips whatever value the
     * manager currently holds.
     */
    fun toggleMute(){
        val gsyVideoManager: GSYVideoManager = GSYVideoManager.instance()
        changeToMute(!gsyVideoManager.isNeedMute)
    }
    fun changeToMute(isMute: Boolean) {
        this.isMute=isMute
        val gsyVideoManager: GSYVideoManager = GSYVideoManager.instance()
        gsyVideoManager.isNeedMute = isMute
    }

    override fun showWifiDialog() {
        super.showWifiDialog()
    }

    /**
     * Re-applies this view's stored mute choice to the shared manager before the base preparation
     * handling runs.
     */
    override fun onPrepared() {
        changeToMute(isMute)
        super.onPrepared()
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()

    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()

    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()

    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()

    }


    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()

    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
    }


    /**
     * Runs the base state handling first, then checks mCurrentState. Any state other than playing
     * closes the speed overlay and resets speed to 1. Only four states reach the listener, and the
     * rest are ignored here.
     */
    override fun setStateAndUi(state: Int) {
        super.setStateAndUi(state)
        if (mCurrentState != GSYVideoView.CURRENT_STATE_PLAYING)
            dismissSpeedDialog()
        when (state) {
            GSYVideoView.CURRENT_STATE_PAUSE -> {
                verticalVideoListener?.onPause()
            }
            GSYVideoView.CURRENT_STATE_PREPAREING -> {
                verticalVideoListener?.onPrepareing()
            }
            GSYVideoView.CURRENT_STATE_PLAYING -> {
                verticalVideoListener?.onPlaying()
            }

            GSYVideoView.CURRENT_STATE_AUTO_COMPLETE -> {
                verticalVideoListener?.onComplete()
            }
        }
    }

    /**
     * 设置播放器事件监听者
     */
    fun setOnVerticalVideoListener(verticalVideoListener: VerticalVideoListener) {
        this.verticalVideoListener = verticalVideoListener
    }

    fun setOnClickAdImgListener(verticalAdImgListener: VerticalAdImgListener) {
        this.verticalAdImgListener = verticalAdImgListener
    }
    /**
     * Returns the raw GSYVideoView state constant, for example CURRENT_STATE_PLAYING.
     */
    fun getState():Int{
        return mCurrentState
    }

    /**
     * The base long-press handling always runs. The speed-up follows only for an Exo2PlayerManager
     * in the playing state, and e!! throws on a null event.
     */
    override fun touchLongPress(e: MotionEvent?) {
        super.touchLongPress(e)
        val playerManager = PlayerFactory.getPlayManager()
        if (playerManager !is Exo2PlayerManager) {
            return
        }
        if (mCurrentState == GSYVideoView.CURRENT_STATE_PLAYING) {
            showSpeedDialog(2f, e!!.x)
        }
    }

    override fun touchDoubleUp(e: MotionEvent?) {
    }

    /**
     * Ends hold-to-speed, so releasing the finger restores 1x and closes the overlay.
     */
    override fun touchSurfaceUp() {
        super.touchSurfaceUp()
        dismissSpeedDialog()
    }

    /** 播放速度dialog  */
    private var mSpeedDialog: Dialog? = null
    private var mSpeedDialogTv: TextView? = null
    /**
     * Speed is applied on every call, but the dialog is built, shown and labelled only when none
     * exists. A repeat call with another speed therefore keeps the old label. Gravity example:
     * with a width of 1080 and x = 700 (greater than 540), the label sits on the left, away from
     * the finger.
     */
    private fun showSpeedDialog(speed: Float, x: Float) {
        setSpeedPlaying(speed, true)
        if (mSpeedDialog == null) {
            val localView: View = LayoutInflater.from(activityContext).inflate(R.layout.dialog_speed, null)
            val linearLayout = localView as LinearLayout
            linearLayout.gravity = if (x > width / 2f) Gravity.CENTER_VERTICAL or Gravity.LEFT else Gravity.CENTER_VERTICAL or Gravity.RIGHT
            if (linearLayout.findViewById<View?>(R.id.app_video_speed) is TextView) {
                mSpeedDialogTv = linearLayout.findViewById<View>(R.id.app_video_speed) as TextView
            }
            mSpeedDialog = Dialog(activityContext, R.style.video_style_dialog_progress)
            mSpeedDialog!!.setContentView(linearLayout)
            val window: Window = mSpeedDialog!!.window!!
            // These flags make the overlay unfocusable and untouchable, so touches keep reaching
            // this view and touchSurfaceUp can detect the release.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            window.getDecorView().systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The dialog is given this view's size and screen position, anchored top-left.
            // Example: a view at screen y 300 with a frame top of 72 gives a window y of 228.
            val localLayoutParams: WindowManager.LayoutParams = window.getAttributes()
            localLayoutParams.gravity = Gravity.TOP or Gravity.LEFT
            localLayoutParams.width = width
            localLayoutParams.height = height
            val location = IntArray(2)
            getLocationOnScreen(location)
            localLayoutParams.x = location[0]
            localLayoutParams.y = location[1] - getStatusBarHeight()
            window.setAttributes(localLayoutParams)
            if (!mSpeedDialog!!.isShowing) {
                mSpeedDialog!!.show()
            }
            mSpeedDialogTv?.setText(speed.toString() + "倍播放")
        }
    }

    // 状态栏高度
    private fun getStatusBarHeight(): Int {
        // Uses the top edge of the activity window's visible display frame. The cast throws
        // ClassCastException when the view's context is not an Activity.
        val frame = Rect()
        (context as Activity).window.decorView.getWindowVisibleDisplayFrame(frame)
        return frame.top
    }

    private fun dismissSpeedDialog() {
        // Speed is reset to 1 even when no dialog is open. Clearing the field makes the next
        // showSpeedDialog build a new dialog.
        setSpeedPlaying(1f, true)
        if (mSpeedDialog != null) {
            mSpeedDialog!!.dismiss()
            mSpeedDialog = null
        }
    }

    override fun onClickUiToggle(e: MotionEvent?) {
        super.onClickUiToggle(e)
        // The first tap starts playback through startPlayLogic. After something has played, taps
        // go to clickStartIcon instead.
        if(!mHadPlay){
            startPlayLogic()
            return
        }else  clickStartIcon()
    }



    /**
     * 动态开启循环
     */
    fun dynamicLoop(isDynamicLooping: Boolean) {
        // The field is set first so later playback uses it. Each null level of manager, player or
        // media player ends the update quietly. Any exception, such as the reflected field being
        // absent, is caught and dropped, leaving only the earlier assignments in effect.
        isLooping = isDynamicLooping
        try {
            val gsyVideoManager: GSYVideoViewBridge? = gsyVideoManager
            if (gsyVideoManager != null) {
                val iPlayerManager = gsyVideoManager.player
                if (iPlayerManager != null) {
                    val mediaPlayer = iPlayerManager.mediaPlayer
                    if (mediaPlayer != null) {
                        mediaPlayer.isLooping = isDynamicLooping
                        if (mediaPlayer is IjkExo2MediaPlayer) {
                            // ExoPlayer 的循环需通过反射拿到内部播放器设置
                            val mInternalPlayerField = mediaPlayer::class.java.getDeclaredField("mInternalPlayer")
                            mInternalPlayerField.isAccessible = true
                            val internalPlayer = mInternalPlayerField[mediaPlayer]
                            if (internalPlayer is ExoPlayer) {
                                // REPEAT_MODE_ONE repeats the current item indefinitely, and
                                // REPEAT_MODE_OFF stops at its end.
                                internalPlayer.repeatMode = if (isDynamicLooping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
                            }
                        } else if (mediaPlayer is IjkMediaPlayer) {
                            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "loop", (if (isDynamicLooping) 0 else 1).toLong())
                        } else if (mediaPlayer is AndroidMediaPlayer) {
                            mediaPlayer.isLooping = isDynamicLooping
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

}
