/*
 * A list-style video player view that adds a mute toggle, a share button, an ad overlay shown on
 * pause and a long-press 2x speed dialog to BaseVideoPlayer. Playback state changes reach it
 * through the changeUiTo* overrides, which show or hide the ad overlay and notify the ad data
 * listener only when both ad listeners are set. On entering and leaving fullscreen, the listeners
 * and the isAdImg flag are handed to the other player instance so the overlay state carries
 * across. The speed dialog only appears while playing with the Exo2 player manager, and it is
 * dismissed with speed reset to 1 on finger lift or any non-playing state.
 */
package com.tj.tjplayer.video.vod.noraml

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoPlayer
import com.tj.tjplayer.video.vod.AdImgDataListener
import com.tj.tjplayer.video.vod.VerticalAdImgListener

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

/**
 * 说明：列表播放控制器
 */
class ListVideoPlayer : BaseVideoPlayer {

    /**
     * Readable from outside so callers can load the ad picture into it, but only after init has
     * assigned it; earlier access throws, since it is lateinit.
     */
    lateinit var adImageVIew: ImageView
        private set
    private var layoutBottom: RelativeLayout? = null
    private var start: ImageView? = null
    private lateinit var share: ImageView
    private var rlAd: RelativeLayout? = null
    private var mute: ImageView? = null
    private lateinit var adClose: ImageView
    /**
     * Copied between instances in cloneParams, startWindowFullscreen and resolveNormalVideoShow,
     * so the overlay state follows the player across a fullscreen switch.
     */
    private var isAdImg = false //是否显示了广告  true表示是 false表示不是
    private var verticalAdImgListener: VerticalAdImgListener? = null
    private var adImgDataListener: AdImgDataListener? = null
    private var mBottomLayoutShowListener: BottomLayoutShowListener? = null
    /**
     * Local copy of the mute state that the mute button flips; the real effect comes from the
     * shared GSYVideoManager flag.
     */
    private var isMute: Boolean = false

    fun setUp(mVodVideoModel: VodVideoModel): Boolean {
        // Passes the model's cache flag as the base setUp cache argument and returns the base
        // result unchanged.
        return super.setUp(mVodVideoModel, mVodVideoModel.cache)
    }

    fun changeToMute(isMute: Boolean) {
        this.isMute = isMute
        // Mute is set on the shared manager instance, so it affects whatever that manager is
        // playing, not only this view; the icon is then switched to match.
        GSYVideoManager.instance().isNeedMute = isMute
        mute?.setImageResource(if (isMute) R.mipmap.tjplayer_mute_yes else R.mipmap.tjplayer_mute_no)
    }

    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * 一些视图的初始化
     */
    override fun init(context: Context?) {
        // The findViewById lookups below rely on the layout from getLayoutId having been set up by
        // super.init.
        super.init(context)
        mute = findViewById(R.id.mute)
        mute?.setOnClickListener(object:OnClickListener{
            override fun onClick(v: View?) {
                // Flips the current state, e.g. false becomes true, which mutes the manager and
                // shows the mute_yes icon.
                changeToMute(!isMute)
            }
        })
        start = findViewById(R.id.start)
        share = findViewById(R.id.share)
        rlAd = findViewById(R.id.rl_ad)
        layoutBottom = findViewById(R.id.layout_bottom)
        adImageVIew = findViewById(R.id.iv_ad)
        adClose = findViewById(R.id.view_ad_close)
        adImageVIew.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // Forwarded only if a listener was set through setOnClickAdImgListener; otherwise
                // the tap does nothing.
                verticalAdImgListener?.onClickAdImgListener()
            }
        })
        adClose.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // Only hides the overlay; isAdImg keeps its value, so a later fullscreen switch
                // can show the overlay again.
                rlAd?.visibility = GONE
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_list
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        // In the normal (idle) state the base start button stays hidden.
        setViewShowState(mStartButton, View.INVISIBLE)
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        // Keeps the thumbnail visible while the video prepares.
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    /**
     * 播放中状态显示
     */
    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        // The ad logic runs only when both listeners are set; with either one missing, the overlay
        // is left as it is.
        if (null != verticalAdImgListener && adImgDataListener != null) {
            isAdImg = false
            rlAd?.visibility = View.GONE
            // The data listener is notified on both play and pause, so it can refresh ad content
            // either way.
            adImgDataListener?.onAdImgDataListener()
        }
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        if (null != verticalAdImgListener && adImgDataListener != null) {
            isAdImg = true
            // The overlay takes the player view's own visibility, so it appears only when the
            // player itself is visible, e.g. VISIBLE gives VISIBLE.
            rlAd?.visibility = visibility
            adImgDataListener?.onAdImgDataListener()
        }
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        // The start button is shown while buffering.
        setViewShowState(mStartButton, View.VISIBLE)
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        // On completion the bottom controls are hidden and the start button is shown so playback
        // can be restarted.
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
    }

    /**
     * Does not call super; it drives the custom start icon instead: the pause icon while playing,
     * and the play icon in every other state.
     */
    override fun updateStartImage() {
        if (start != null) {
            start?.visibility = View.VISIBLE
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                start?.setImageResource(R.mipmap.tjplayer_bottom_pause)
            } else {
                start?.setImageResource(R.mipmap.tjplayer_bottom_play)
            }
        }
    }

    fun hideBottom() {
        layoutBottom?.visibility = View.GONE
    }

    override fun cloneParams(from: GSYBaseVideoPlayer?, to: GSYBaseVideoPlayer?) {
        super.cloneParams(from, to)
        // Unchecked casts: both players must be ListVideoPlayer, or a ClassCastException is
        // thrown.
        var lf = from as ListVideoPlayer
        var lt = to as ListVideoPlayer
        // Beyond the base parameters, only the ad overlay flag is copied.
        lt.isAdImg = lf.isAdImg
    }

    /**
     * 全屏切换
     */
    override fun startWindowFullscreen(context: Context?, actionBar: Boolean, statusBar: Boolean): GSYBaseVideoPlayer? {
        val gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar)
        // The fullscreen player is assumed to be a ListVideoPlayer; a null or other type makes
        // this cast throw.
        var lp = gsyBaseVideoPlayer as ListVideoPlayer
        // The fullscreen instance gets the same listeners so its play and pause states drive the
        // ad logic too.
        lp.verticalAdImgListener = verticalAdImgListener
        lp.adImgDataListener = adImgDataListener
        // The fullscreen overlay follows that player's own flag, and this instance's flag is set
        // to match.
        if (lp.isAdImg) {
            isAdImg = true
            lp.rlAd?.visibility = View.VISIBLE
            adImgDataListener?.onAdImgDataListener()
        } else {
            isAdImg = false
            lp.rlAd?.visibility = View.GONE
        }
        // The mute button is hidden in fullscreen and made visible again in
        // resolveNormalVideoShow.
        lp.mute?.visibility = View.GONE
        return lp
    }

    /**
     * 退出全屏
     */
    override fun resolveNormalVideoShow(oldF: View?, vp: ViewGroup?, gsyVideoPlayer: GSYVideoPlayer?) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
        // With no player given, the base handling is all that runs.
        if (gsyVideoPlayer != null) {
            var lp = gsyVideoPlayer as ListVideoPlayer
            lp.verticalAdImgListener = verticalAdImgListener
            lp.adImgDataListener = adImgDataListener
            // Unlike entering fullscreen, this uses this instance's own flag and applies it to the
            // given player's overlay.
            if (isAdImg) {
                isAdImg = true
                lp.rlAd?.visibility = View.VISIBLE
                adImgDataListener?.onAdImgDataListener()
            } else {
                isAdImg = false
                lp.rlAd?.visibility = View.GONE
            }
            lp.mute?.visibility = View.VISIBLE
        }
    }

    /**
     * Returns the share button so callers can attach their own click handling.
     */
    fun getShareView():ImageView{
        return share
    }

    fun setOnClickAdImgListener(verticalAdImgListener: VerticalAdImgListener) {
        this.verticalAdImgListener = verticalAdImgListener
    }

    fun setAdImgDataListener(adImgDataListener: AdImgDataListener) {
        this.adImgDataListener = adImgDataListener
    }

    fun setmBottomLayoutShowListener(mBottomLayoutShowListener: BottomLayoutShowListener?) {
        this.mBottomLayoutShowListener = mBottomLayoutShowListener
    }

    interface BottomLayoutShowListener {
        fun shown(v: View,isShow: Boolean)
    }

    fun getProgress(): Float {
        // Returns played fraction 0..1, preferring the bottom bar and falling back to the main
        // bar, e.g. progress 250 with max 1000 gives 0.25; the max > 0 checks avoid dividing by
        // zero, and 0 is returned when neither bar qualifies.
        if (mBottomProgressBar != null && mBottomProgressBar.max > 0) {
            return mBottomProgressBar.progress * 1.0f / mBottomProgressBar.max
        } else if (mProgressBar != null && mProgressBar.max > 0) {
            return mProgressBar.progress * 1.0f / mProgressBar.max
        }
        return 0F
    }


    /****************************************** 倍速 ******************************************/


    private var mSpeedDialog: Dialog? = null

    // 倍数
    private var mSpeedDialogTv: TextView? = null
    override fun touchLongPress(e: MotionEvent?) {
        super.touchLongPress(e)
        // Speed changes only with the Exo2 player manager and only while playing; e is
        // force-unwrapped, so a null event throws.
        if (PlayerFactory.getPlayManager() is Exo2PlayerManager) {
            if(mCurrentState==CURRENT_STATE_PLAYING){
                showSpeedDialog(2f,e!!.x)
            }
        }
    }

    override fun touchSurfaceUp() {
        super.touchSurfaceUp()
        // Lifting the finger ends the long press, which restores normal speed.
        dismissSpeedDialog()
    }

    override fun setStateAndUi(state: Int) {
        super.setStateAndUi(state)
        // Any state other than playing closes the dialog and resets speed to 1.
        if(mCurrentState!=CURRENT_STATE_PLAYING){
            dismissSpeedDialog()
        }
    }

    /**
     * 显示切换倍数的窗口
     */
    private fun showSpeedDialog(key: Float, x: Float) {
        // The speed is applied before the dialog check, so it is set even when a dialog already
        // exists.
        setSpeedPlaying(key, true)
        if (mSpeedDialog == null) {
            val localView: LinearLayout = LayoutInflater.from(activityContext).inflate(R.layout.dialog_speed, null) as LinearLayout
            // The label sits on the side away from the finger, e.g. width 1080 and x 800 > 540
            // puts it on the left.
            localView.gravity = if (x > width / 2f) Gravity.CENTER_VERTICAL or Gravity.LEFT else Gravity.CENTER_VERTICAL or Gravity.RIGHT

            if (localView.findViewById<View>(R.id.app_video_speed) is TextView)
                mSpeedDialogTv = localView.findViewById<View>(R.id.app_video_speed) as TextView


            mSpeedDialog = Dialog(activityContext, R.style.video_style_dialog_progress)
            mSpeedDialog?.setContentView(localView)
            // These flags stop the dialog from taking focus or touches, so events keep reaching
            // the player and touchSurfaceUp can still dismiss it.
            mSpeedDialog?.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            mSpeedDialog?.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            mSpeedDialog?.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            mSpeedDialog?.window!!.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            mSpeedDialog?.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            // The dialog window is sized and placed to cover exactly the player's bounds on
            // screen.
            var localLayoutParams: WindowManager.LayoutParams = mSpeedDialog?.window!!.attributes
            localLayoutParams.gravity = Gravity.LEFT or Gravity.TOP
            localLayoutParams.width = width
            localLayoutParams.height = height
            val location = IntArray(2)
            getLocationOnScreen(location)
            localLayoutParams.x = location[0]
            localLayoutParams.y = location[1]
            mSpeedDialog?.window!!.attributes = localLayoutParams
            if (!mSpeedDialog?.isShowing!!) {
                mSpeedDialog?.show()
            }
            // The label is set only when the dialog is built, e.g. key 2f gives "2.0倍播放".
            mSpeedDialogTv?.text = "${key}倍播放"
        }
    }

    /**
     * 隐藏切换倍数窗口
     */
    private fun dismissSpeedDialog() {
        // Resets speed to 1 on every call, even when no dialog is open; clearing the reference
        // makes the next long press build a new dialog.
        setSpeedPlaying(1f, true)
        mSpeedDialog?.dismiss()
        mSpeedDialog = null
    }
}
