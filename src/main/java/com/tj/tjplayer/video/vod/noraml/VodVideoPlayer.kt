/*
 * A video-on-demand player view built on the project's base player. It replaces the idle play
 * button with a center start icon, shows an image overlay while paused, plays at 2x during a long
 * press, and shows a live-status and viewer-count row. The changeUiTo* overrides run as the base
 * player changes state; the pause and play overrides toggle the overlay and ask the
 * AdImgDataListener for data, but only when both overlay listeners are set. Going fullscreen
 * copies the listeners, the overlay flag and the viewer-count texts onto the new player. The speed
 * dialog is built on a long press and removed when the finger lifts or the state leaves playing.
 */
package com.tj.tjplayer.video.vod.noraml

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
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.tj.tjplayer.R
import com.tj.tjplayer.video.OnPersonNumChangedListener
import com.tj.tjplayer.video.base.BaseVideoPlayer
import com.tj.tjplayer.video.vod.AdImgDataListener
import com.tj.tjplayer.video.vod.VerticalAdImgListener

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

/**
 * Views are bound in init, so the lateinit fields adImageVIew, adClose and share throw if read
 * before init has run.
 */
class VodVideoPlayer:BaseVideoPlayer{

    private var verticalAdImgListener: VerticalAdImgListener? = null
    private var adImgDataListener: AdImgDataListener? = null
    lateinit var  adImageVIew : ImageView
        private set
    private lateinit var  adClose : ImageView
    /**
     * True while the overlay should show: set on pause and cleared on play. cloneParams copies it
     * to the other player, and startWindowFullscreen matches it.
     */
    private var isAdImg  = false
    private var rlAd : RelativeLayout? = null

    private var tv_person_number : TextView? = null
    private var tv_live_state : TextView? = null
    private var iv_live_state : ImageView? = null
    private var start: ImageView? = null
    private var layout_person_number: View? = null
    /**
     * These hold the last arguments given to updatePersonNumber, so startWindowFullscreen can
     * replay them on the fullscreen player.
     */
    private var statusText: String? = ""
    private var personNumberText: String? = ""
    private var isShow = false
    private var layoutBottom: RelativeLayout? = null


    var centerStart: ImageView? = null
        private set
    private lateinit var  share: ImageView


    /**
     * Hides both the center icon and the base start button, which otherwise take turns being
     * visible in the state overrides below.
     */
    fun hideCenterStart() {
        centerStart?.visibility = View.GONE
        start?.visibility = View.GONE
    }

    fun hideBottom() {
        layoutBottom?.visibility = View.GONE
    }

    fun centerStartListener(listener: View.OnClickListener) {
        centerStart?.setOnClickListener(listener)
    }

    /**
     * Passes the model together with its own cache flag and returns the base setUp result
     * unchanged.
     */
    fun setUp(mVodVideoModel: VodVideoModel): Boolean {
        return super.setUp(mVodVideoModel, mVodVideoModel.cache)
    }

    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : super(context)

    /**
     * Binds views by id after the base init. Tapping the overlay image forwards to the click
     * listener, if one is set.
     */
    protected override fun init(context: Context?) {
        super.init(context)
        layout_person_number = findViewById(R.id.layout_person_number)

        tv_person_number = findViewById(R.id.tv_person_number)
        tv_live_state = findViewById(R.id.tv_live_state)
        iv_live_state = findViewById(R.id.iv_live_state)
        centerStart = findViewById(R.id.center_start)
        start = findViewById(R.id.start)
        share = findViewById(R.id.share)
        rlAd = findViewById(R.id.rl_ad)
        layoutBottom = findViewById(R.id.layout_bottom)
        adImageVIew = findViewById(R.id.iv_ad)
        adImageVIew.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (verticalAdImgListener != null) {
                    verticalAdImgListener!!.onClickAdImgListener()
                }
            }
        })
        // The close icon only hides the overlay container and leaves isAdImg as it is, so a later
        // pause can show the overlay again.
        adClose = findViewById(R.id.view_ad_close)
        adClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                rlAd?.visibility = View.GONE
            }
        })
    }


    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_vod
    }

    /**
     * In the idle state the base start button is made invisible and the center icon takes its
     * place.
     */
    override fun changeUiToNormal() {
        super.changeUiToNormal()
        setViewShowState(mStartButton, View.INVISIBLE)
        centerStart?.visibility = View.VISIBLE
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        centerStart?.visibility = View.INVISIBLE
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        centerStart?.visibility = View.INVISIBLE
        // Both listeners are required; with either one missing, playback leaves the overlay and
        // the flag untouched.
        if (verticalAdImgListener != null && adImgDataListener != null) {
            isAdImg = false
            rlAd?.visibility = View.GONE
            adImgDataListener?.onAdImgDataListener()
        }
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        centerStart?.visibility = View.INVISIBLE
        if (verticalAdImgListener != null && adImgDataListener != null) {
            // The overlay container takes this player's own visibility value rather than a fixed
            // VISIBLE, then data for the image is requested.
            isAdImg = true
            rlAd?.visibility = getVisibility()
            adImgDataListener?.onAdImgDataListener()
        }
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        centerStart?.visibility = View.INVISIBLE
        setViewShowState(mStartButton, View.VISIBLE)
    }

    /**
     * On completion the center icon and the bottom bar are hidden, and the base start button is
     * shown.
     */
    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        centerStart?.visibility = View.INVISIBLE

        //底部隐藏
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
    }

    /**
     * Both players are cast to VodVideoPlayer, so passing any other player type throws
     * ClassCastException.
     */
    override fun cloneParams(from: GSYBaseVideoPlayer?, to: GSYBaseVideoPlayer?) {
        super.cloneParams(from, to)
        val sf = from as VodVideoPlayer
        val st = to as VodVideoPlayer
        st.isAdImg = sf.isAdImg
    }

    override  fun startWindowFullscreen(
        context: Context?,
        actionBar: Boolean,
        statusBar: Boolean
    ): GSYBaseVideoPlayer? {
        // The returned player is cast, so super must return a VodVideoPlayer. Both overlay
        // listeners are shared with it by reference.
        val liveVideoPlayer: GSYBaseVideoPlayer? = super.startWindowFullscreen(context, actionBar, statusBar)
        val vodVideoPlayer = liveVideoPlayer as VodVideoPlayer
        vodVideoPlayer.verticalAdImgListener = verticalAdImgListener
        vodVideoPlayer.adImgDataListener = adImgDataListener
        // The new player's isAdImg is read as it stands after super returns. When true, the
        // overlay is shown on the new player and fresh data is requested. In both branches this
        // player's flag is set to match.
        if (vodVideoPlayer.isAdImg == true) {
            isAdImg = true
            vodVideoPlayer.rlAd?.visibility = View.VISIBLE
            adImgDataListener?.onAdImgDataListener()
        } else {
            isAdImg = false
            vodVideoPlayer.rlAd?.visibility = View.GONE
        }
        vodVideoPlayer.setOnPersonNumChangedListener(onPersonNumChangedListener)
        // Replays the stored status, count and isShow, so the fullscreen row matches the inline
        // one.
        vodVideoPlayer.updatePersonNumber(statusText, personNumberText, isShow)
        return vodVideoPlayer
    }

    fun getShareView(): ImageView {
        return share
    }

    //设置广告图片点击
    fun setOnClickAdImgListener(verticalAdImgListener: VerticalAdImgListener) {
        this.verticalAdImgListener = verticalAdImgListener
    }


    //设置广告图片请求数据的回调
    fun setAdImgDataListener(adImgDataListener: AdImgDataListener) {
        this.adImgDataListener = adImgDataListener
    }

    fun setmBottomLayoutShowListener(mBottomLayoutShowListener: BottomLayoutShowListener?) {
        this.mBottomLayoutShowListener = mBottomLayoutShowListener
    }


    /**
     * Fraction of playback done, from 0 to 1 when progress does not exceed max. The bottom bar is
     * preferred: for progress 300 and max 1000 the result is 0.3. When the bottom bar's max is 0
     * or below, the main bar is used instead, and the result is 0f if neither bar has a positive
     * max.
     */
    val progress: Float
        get() {
            if (mBottomProgressBar != null) {
                var progress = mBottomProgressBar!!.progress
                val max = mBottomProgressBar!!.max
                if (max > 0) return (progress * 1f) / max
            }
            if (mProgressBar != null) {
                var progress = mProgressBar!!.progress
                val max = mProgressBar!!.max
                if (max <= 0) return 0f
                return (progress * 1f) / max
            }
            return 0f
        }

    override fun getShrinkImageRes(): Int {
        return R.mipmap.tjplayer_shrink
    }

    override fun getEnlargeImageRes(): Int {
        return R.mipmap.tjplayer_enlarge
    }

    //长按2倍速播放，仅在Exo内核且正在播放时
    override fun touchLongPress(e: MotionEvent?) {
        // The 2x speed applies only with the Exo2 player manager and only while playing; other
        // managers or states just get the base behaviour.
        super.touchLongPress(e)
        val playManager = PlayerFactory.getPlayManager()
        if (playManager is Exo2PlayerManager) {
            if (mCurrentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                showSpeedDialog(2f, e!!.x)
            }
        }
    }

    /**
     * Lifting the finger ends the long press, restoring 1x speed and closing the dialog.
     */
    override fun touchSurfaceUp() {
        super.touchSurfaceUp()
        dismissSpeedDialog()
    }

    /**
     * Any state change away from playing resets the speed to 1x, so pausing or buffering during a
     * long press doesn't leave 2x in effect.
     */
    override fun setStateAndUi(state: Int) {
        super.setStateAndUi(state)
        if (mCurrentState != GSYVideoView.CURRENT_STATE_PLAYING) {
            dismissSpeedDialog()
        }
    }

    private var mSpeedDialog: Dialog? = null
    private var mSpeedDialogTv: TextView? = null

    /**
     * The speed is applied on every call, but the dialog is built only when none exists. Because
     * dismissSpeedDialog nulls it, each long press builds a fresh one and sets the label once.
     */
    private fun showSpeedDialog(speed: Float, x: Float) {
        setSpeedPlaying(speed, true)
        if (mSpeedDialog == null) {
            val view: View =
                LayoutInflater.from(activityContext).inflate(R.layout.dialog_speed, null)
            val linearLayout: LinearLayout = view as LinearLayout
            //显示在与触摸位置相反的一侧
            linearLayout.gravity = if (x > width / 2.0f) Gravity.LEFT   or Gravity.CENTER_VERTICAL
                                    else  Gravity.RIGHT or Gravity.CENTER_VERTICAL
            if (view.findViewById<View>(R.id.app_video_speed) is TextView) {
                mSpeedDialogTv = linearLayout.findViewById<View>(R.id.app_video_speed) as TextView
            }
            mSpeedDialog = Dialog(activityContext, R.style.video_style_dialog_progress)
            mSpeedDialog!!.setContentView(linearLayout)
            // These flags stop the dialog from taking focus or touches, so the gesture keeps
            // reaching the player underneath.
            mSpeedDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            mSpeedDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            mSpeedDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            val decorView: View = mSpeedDialog!!.window!!.decorView
            val uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            decorView.systemUiVisibility = uiOptions
            mSpeedDialog!!.window!!.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The dialog window is sized to this view and placed at its on-screen position, with y
            // reduced by the status bar height.
            val localLayoutParams: WindowManager.LayoutParams = mSpeedDialog!!.window!!.attributes
            localLayoutParams.gravity = Gravity.LEFT or   Gravity.TOP
            //设置宽高
            localLayoutParams.width = width
            localLayoutParams.height = height
            //设置显示的偏移
            val location = IntArray(2)
            getLocationOnScreen(location)
            localLayoutParams.x = location[0]
            localLayoutParams.y = location[1] - statusBarHeight
            mSpeedDialog!!.window!!.attributes = localLayoutParams
            if (!mSpeedDialog!!.isShowing()) {
                mSpeedDialog!!.show()
            }
            mSpeedDialogTv?.setText(speed.toString() + "倍播放")
        }
    }

    //获取状态栏的高度
    private val statusBarHeight: Int
        private get() {
            val localRect = Rect()
            (context as Activity).window.decorView.getWindowVisibleDisplayFrame(localRect)
            return localRect.top
        }

    private fun dismissSpeedDialog() {
        // Resets the speed to 1x even when no dialog exists, because setStateAndUi calls this on
        // every non-playing state.
        setSpeedPlaying(1f, true)
        if (mSpeedDialog != null) {
            mSpeedDialog!!.dismiss()
            mSpeedDialog = null
        }
    }


    /**
     * 更新观看人数数据
     */
    fun updatePersonNumber(statusStr: String?, personNumberStr: String?,isShow :Boolean) {
        statusText = statusStr
        personNumberText = personNumberStr
        this.isShow = isShow
        val changedListener = onPersonNumChangedListener
        if (changedListener?.onPersonNumChanged(
                layout_person_number, iv_live_state,
                tv_live_state, tv_person_number, statusStr, personNumberStr,
                !isIfCurrentIsFullscreen && this.isShow
                ) == true
        ) {
            return
        }

        tv_person_number!!.setText(personNumberText)
        iv_live_state!!.visibility = View.GONE
        tv_live_state!!.visibility = View.VISIBLE
        tv_live_state!!.setText(statusText)
        tv_person_number!!.visibility = if (this.isShow) View.VISIBLE else View.GONE
        layout_person_number!!.visibility = if (this.isShow) View.VISIBLE else View.GONE
    }

    /**
     * 显隐底部控制栏时的回调
     */
    private var mBottomLayoutShowListener: BottomLayoutShowListener? = null



    interface BottomLayoutShowListener {
        fun shown(view: View?, isShow: Boolean)
    }

    private var onPersonNumChangedListener: OnPersonNumChangedListener? = null

    fun setOnPersonNumChangedListener(onPersonNumChangedListener: OnPersonNumChangedListener?) {
        this.onPersonNumChangedListener = onPersonNumChangedListener
    }

    protected override fun isVerticalVideo(): Boolean {
        return super.isVerticalVideo()
    }

    /**
     * True when the base player reports the video as not vertical.
     */
    fun needRotate(): Boolean {
        return !isVerticalVideo()
    }


    /**
     * Both the base start button, when it is an ImageView, and the center icon show pause only
     * while playing. The error state and every other state show the play icon.
     */
    override fun updateStartImage() {
        if (mStartButton is ImageView) {
            val imageView: ImageView = mStartButton as ImageView
            if (mCurrentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.mipmap.tjplayer_pause)
            } else if (mCurrentState == GSYVideoView.CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.mipmap.tjplayer_play)
            } else {
                imageView.setImageResource(R.mipmap.tjplayer_play)
            }
        }
        if (mCurrentState == GSYVideoView.CURRENT_STATE_PLAYING) {
            centerStart?.setImageResource(R.mipmap.tjplayer_pause)
        } else if (mCurrentState == GSYVideoView.CURRENT_STATE_ERROR) {
            centerStart?.setImageResource(R.mipmap.tjplayer_play)
        } else {
            centerStart?.setImageResource(R.mipmap.tjplayer_play)
        }
    }
}
