/*
 * A live-stream player view built on the GSY video player base. It adds a danmaku (scrolling
 * comment) overlay, a like button with floating hearts, a multi-camera panel, share buttons and a
 * viewer-count badge. init runs initView, which binds views from the layout chosen by getLayoutId,
 * and initDanmuView wires the danmaku and like controls. Playback callbacks are passed on to the
 * DanmakuLayout, and each changeUiTo* step re-applies the model's isNeedDanma and the showBottom
 * override. Fullscreen runs in a separate player instance: startWindowFullscreen copies listeners,
 * model and panel, like and count state into it, and resolveNormalVideoShow copies them back. Each
 * key gets its own CustomManager.
 */
package com.tj.tjplayer.video.live

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.kaisengao.likeview.like.KsgLikeView
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge
import com.tj.tjplayer.R
import com.tj.tjplayer.video.OnPersonNumChangedListener
import com.tj.tjplayer.video.base.BaseVideoModel
import com.tj.tjplayer.video.base.BaseVideoPlayer
import com.tj.tjplayer.video.custom.CustomManager
import com.tj.tjplayer.video.danmaku.DanmakuLayout
import com.tj.tjplayer.video.danmaku.DanmakuShowListener
import com.tj.tjplayer.video.live.listener.LiveVideoDanmaku
import com.tj.tjplayer.video.live.listener.LiveVideoLandShare
import com.tj.tjplayer.video.live.listener.LiveVideoMultiCamera
import com.tj.tjplayer.video.live.listener.LiveVideoTop

class LiveVideoPlayer : BaseVideoPlayer {
    private var centerStart: ImageView? = null

    /**
     * 直播状态
     */
    private var tv_live_state: TextView? = null

    /**
     * 实时人数
     */
    private var tv_person_number: TextView? = null

    /**
     * 直播样式还是回放
     */
    private var iv_live_state: ImageView? = null

    /**
     * 横屏分享
     */
    private var ivLandShare: ImageView? = null

    /**
     * 竖屏分享
     */
    private var ivNormalShare: ImageView? = null

    /**
     * 人数框
     */
    private var layout_person_number: View? = null

    /**
     * Container of the multi-camera panel; its visibility is kept in step with isMultiShow by
     * setMultiCameraShow and setMultiCameraHide.
     */
    private var llMultiCrmera: LinearLayout? = null

    /**
     * 多机位列表
     */
    private var rvMultiCamera: RecyclerView? = null

    /**
     * 关闭多机位弹窗
     */
    private var ivCloseMultiCamera: ImageView? = null

    /**
     * 是否显示人数
     */
    private var isShow: Boolean = false

    /**
     * 显示人数情况
     */
    private var statusText: String? = ""
    /**
     * statusText, personNumberText and isShow keep the last values given to updatePersonNumber, so
     * they can be replayed into the fullscreen instance and back.
     */
    private var personNumberText: String? = ""
    /**
     * When set and returning true, this listener takes over drawing of the count badge; see
     * updatePersonNumber.
     */
    private var onPersonNumChangedListener: OnPersonNumChangedListener? = null


    /**
     * Only stores the flag. It takes effect at the next changeUiTo* call, which hides
     * mBottomContainer when the flag is false.
     */
    fun setShowBottom(showBottom: Boolean) {
        this.showBottom = showBottom
    }

    //强制不显示底部栏
    private var showBottom = true

    /**
     * 置顶选中
     */
    private var liveTopSelect = false

    /**
     * The value is stored first, so it survives even when liveTopBg is still null and setIvSelect
     * does nothing.
     */
    fun setLiveTopSelect(mLiveTopSelect: Boolean) {
        this.liveTopSelect = mLiveTopSelect
        this.setIvSelect()
    }

    /**
     * 点赞数量
     */
    private var liveTopCount = ""

    /**
     * Stores the like count and pushes it to tvLiveTopCount if that view is bound.
     */
    fun setLiveTop(mLiveTopCount: String) {
        this.liveTopCount = mLiveTopCount
        this.setTopCount()
    }

    fun setTopCount() {
        if (tvLiveTopCount != null) {
            tvLiveTopCount!!.text = liveTopCount
        }
    }

    fun setIvSelect() {
        if (liveTopBg != null) {
            liveTopBg!!.isSelected = liveTopSelect
        }
    }

    fun setOnLiveTopListener(mLiveVideoTop: LiveVideoTop) {
        liveVideoTop = mLiveVideoTop
    }

    private var liveTopBg: ImageView? = null
    private var tvLiveTopCount: TextView? = null
    private var klv: KsgLikeView? = null
    private var liveVideoTop: LiveVideoTop? = null//置顶


    companion object {
        val TAG: String = LiveVideoPlayer::class.java.simpleName
    }

    /**
     * Builds the per-player manager key as TAG + position + tag; for example, position 3 and tag
     * "list" give "LiveVideoPlayer3list". Unset values are only logged, so two players with the
     * same position and tag share one CustomManager.
     */
    fun getKey(): String {
        if (mPlayPosition == -22) {
            Debuger.printfError(this.javaClass.simpleName + " used getKey() ******* PlayPosition never set. ********")
        }
        if (TextUtils.isEmpty(mPlayTag)) {
            Debuger.printfError(this.javaClass.simpleName + " used getKey() ******* PlayTag never set. ********")
        }
        return TAG + mPlayPosition + mPlayTag
    }

    private var ivSendDanMu: TextView? = null
    private var mLiveVideoModel: LiveVideoModel? = null
    private var liveVideoDanmaku: LiveVideoDanmaku? = null

    private var multiCamera: ImageView? = null
    private var liveVideoMultiCamera: LiveVideoMultiCamera? = null
    fun setOnMultiCameraListener(mLiveVideoMultiCamera: LiveVideoMultiCamera) {
        this.liveVideoMultiCamera = mLiveVideoMultiCamera
    }

    private var mLiveVideoLandShare: LiveVideoLandShare? = null
    fun setOnLandShareListener(liveVideoLandShare: LiveVideoLandShare) {
        this.mLiveVideoLandShare = liveVideoLandShare
    }

    /**
     * Holds mStartButton cast to ImageView. It is set in updateStartImage.
     */
    private var startView: ImageView? = null

    /**
     * 悬浮弹幕按钮
     */
    private var ivDanmu: ImageView? = null

    // 弹幕开关
    private var danmukuToggle: ImageView? = null
    private var flDanmaku: FrameLayout? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context) : super(context)
    /**
     * Passes fullFlag on to the base constructor.
     */
    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag)

    //弹幕
    private var danmakuLayout: DanmakuLayout? = null
    private var mDanmakuShowListener: DanmakuShowListener? = null
    /**
     * initView must run after super.init, because it looks up views in the layout that the base
     * inflates from getLayoutId.
     */
    override fun init(context: Context?) {
        super.init(context)
        initView()
    }

    /**
     * isClickMultiShow tracks whether the multi-camera entry button is shown, and isMultiShow
     * whether the panel is open. cloneParams and the fullscreen transitions carry both across
     * instances.
     */
    private var isClickMultiShow: Boolean = false
    private var isMultiShow: Boolean = false
    private fun initView() {
        layout_person_number = findViewById(R.id.layout_person_number)
        tv_person_number = findViewById(R.id.tv_person_number)
        tv_live_state = findViewById(R.id.tv_live_state)
        iv_live_state = findViewById(R.id.iv_live_state)
        centerStart = findViewById(R.id.center_start)

        ivLandShare = findViewById(R.id.iv_land_share)
        ivNormalShare = findViewById(R.id.share)
        rvMultiCamera = findViewById(R.id.rv_multi_camera)

        llMultiCrmera = findViewById(R.id.ll_multi_camera)
        ivCloseMultiCamera = findViewById(R.id.iv_multi_camera_close)
        ivCloseMultiCamera?.setOnClickListener {
            setMultiCameraHide()
        }
        multiCamera = findViewById(R.id.iv_multi_camera)
        // The panel is made visible before the listener is notified, so the listener can fill
        // rvMultiCamera while it is showing.
        multiCamera?.setOnClickListener {
            setMultiCameraShow()
            liveVideoMultiCamera?.onClickMultiCameraListener()
        }
        // Starts INVISIBLE, so it keeps its layout space; setShareInvisible switches it to GONE.
        ivNormalShare?.visibility = View.INVISIBLE
        ivNormalShare?.setOnClickListener {
            // The portrait and landscape buttons both call the same listener method.
            mLiveVideoLandShare?.onClickLandShareListener()//分享竖屏
        }
        ivLandShare?.setOnClickListener {
            mLiveVideoLandShare?.onClickLandShareListener()//分享横屏
        }

        initDanmuView()
    }

    fun setShareInvisible() {
        if (ivNormalShare != null) {
            ivNormalShare!!.visibility = View.GONE
        }
    }

    /**
     * Prepares the danmaku overlay once the video is prepared.
     */
    override fun onPrepared() {
        super.onPrepared()
        if (danmakuLayout != null) {
            danmakuLayout?.onPrepareDanmaku()
        }
    }

    override fun onVideoPause() {
        super.onVideoPause()
        if (danmakuLayout != null) {
            danmakuLayout?.danmakuOnPause()
        }
    }

    override fun onVideoResume(seek: Boolean) {
        super.onVideoResume(seek)
        if (danmakuLayout != null) {
            danmakuLayout?.danmakuOnResume()
        }
    }

    /**
     * On completion the danmaku overlay is released, not just paused.
     */
    override fun onCompletion() {
        super.onCompletion()
        if (danmakuLayout != null) {
            danmakuLayout?.releaseDanmaku()
        }
    }

    /**
     * The base toggles play/pause first, so mCurrentState already holds the new state here.
     * Playing resumes danmaku, paused pauses it, and any other state leaves it as it is.
     */
    override fun clickStartIcon() {
        super.clickStartIcon()
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            if (danmakuLayout != null) {
                danmakuLayout?.danmakuOnResume()
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (danmakuLayout != null) {
                danmakuLayout?.danmakuOnPause()
            }
        }
    }

    private fun initDanmuView() {
        //弹幕
        danmakuLayout = DanmakuLayout(context, mHadPlay)
        ivDanmu = findViewById(R.id.iv_danmu)
        danmukuToggle = findViewById(R.id.danmuku_toggle)
        ivSendDanMu = findViewById(R.id.tv_send_danmu)
        flDanmaku = findViewById(R.id.fl_danmaku)
        // Reacts to a change of the overlay's show state: applies it, swaps the toggle icon and
        // forwards the change to the outside listener.
        danmakuLayout?.setDanmakuShowListener(object : DanmakuShowListener {
            override fun onClickDanmakuShowListener(danmuShow: Boolean) {
                Log.e("TAG", "监听的状态 显示: $danmuShow")
                danmakuLayout?.setDanmaKuShow(danmuShow)
                danmukuToggle?.setImageResource(if (danmuShow) R.mipmap.icon_danmu_show else R.mipmap.icon_danmu_hide)
                if (mDanmakuShowListener != null) {
                    mDanmakuShowListener?.onClickDanmakuShowListener(danmuShow)
                }
            }
        })

        // The floating button and danmukuToggle flip the show flag the same way;
        // resolveDanmakuShow then applies the new flag to the overlay.
        ivDanmu?.setOnClickListener {
            Log.e("TAG", "点击前的状态 显示: ${danmakuLayout?.getDanmaKuShow()}")
            danmakuLayout?.apply {
                setDanmaKuShow(!getDanmaKuShow())
                Log.e("TAG", "点击后的状态 显示: ${getDanmaKuShow()}")
                resolveDanmakuShow()
            }
        }

        // 弹幕开关切换
        danmukuToggle?.setOnClickListener {
            Log.e("TAG", "点击前的状态 显示: ${danmakuLayout?.getDanmaKuShow()}")
            danmakuLayout?.apply {
                setDanmaKuShow(!getDanmaKuShow())
                Log.e("TAG", "点击后的状态 显示: ${getDanmaKuShow()}")
                resolveDanmakuShow()
            }
        }

        // Only notifies liveVideoDanmaku; the text itself reaches the overlay through sendDanmu.
        ivSendDanMu?.setOnClickListener(OnClickListener {
            //发送弹幕
            if (liveVideoDanmaku != null) {
                liveVideoDanmaku?.onClickDanmakuListener()
            }
        })

        // If the current layout has no fl_danmaku, flDanmaku is null and the overlay is never
        // attached.
        flDanmaku?.addView(danmakuLayout)



        //置顶
        liveTopBg = findViewById(R.id.live_top_bg)
        tvLiveTopCount = findViewById(R.id.live_top_count)

        klv = findViewById(R.id.klv_view)
        // Gives the like view nine heart images to use in its animation.
        klv?.addLikeImage(R.drawable.heart0)
        klv?.addLikeImage(R.drawable.heart1)
        klv?.addLikeImage(R.drawable.heart2)
        klv?.addLikeImage(R.drawable.heart3)
        klv?.addLikeImage(R.drawable.heart4)
        klv?.addLikeImage(R.drawable.heart5)
        klv?.addLikeImage(R.drawable.heart6)
        klv?.addLikeImage(R.drawable.heart7)
        klv?.addLikeImage(R.drawable.heart8)
        // A tap plays a heart animation and reports true to liveVideoTop. The selected state and
        // count are not changed here; the caller updates them through setLiveTopSelect and
        // setLiveTop.
        liveTopBg?.setOnClickListener(OnClickListener {
            if (klv != null) {
                klv?.addFavor()
            }
            if (liveVideoTop != null) {
                liveVideoTop?.onClickLiveTopListener(true)
            }
        })
    }


    /**
     * The fullscreen instance inflates the landscape layout. Any id missing from a layout leaves
     * its field null, which is why most uses go through ?.
     */
    override fun getLayoutId(): Int {
        return if (mIfCurrentIsFullscreen) R.layout.tjplayer_video_live_land else R.layout.tjplayer_video_live_normal
    }


    /**
     * Stores the model and applies its danmaku setting before the base setUp runs.
     */
    fun setUp(mLiveVideoModel: LiveVideoModel): Boolean {
        this.mLiveVideoModel = mLiveVideoModel
        setDanmaView(mLiveVideoModel.isNeedDanma)
        return setUp(mLiveVideoModel as BaseVideoModel, false)
    }

    /**
     * 更新开始按钮
     */
    override fun updateStartImage() {
        // The playing state shows a pause icon; every other state, including error, shows a play
        // icon. centerStart follows the same rule with its own drawables.
        if (mStartButton is ImageView) {
            startView = mStartButton as ImageView
            when (mCurrentState) {
                GSYVideoPlayer.CURRENT_STATE_PLAYING -> {
                    startView?.setImageResource(R.mipmap.tjplayer_live_pause)
                }

                GSYVideoPlayer.CURRENT_STATE_ERROR -> startView?.setImageResource(R.mipmap.tjplayer_live_play)
                else -> startView?.setImageResource(R.mipmap.tjplayer_live_play)
            }
        }

        when (mCurrentState) {
            GSYVideoPlayer.CURRENT_STATE_PLAYING -> centerStart?.setImageResource(R.mipmap.tjplayer_pause)
            GSYVideoPlayer.CURRENT_STATE_ERROR -> centerStart?.setImageResource(R.mipmap.tjplayer_play)
            else -> centerStart?.setImageResource(R.mipmap.tjplayer_play)
        }
    }

    /**
     * Clearing mChangePosition after the base logic stops a horizontal drag in fullscreen from
     * starting a seek.
     */
    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
        mChangePosition = false
    }

    /**
     * Copies the two multi-camera flags between instances. Both casts throw ClassCastException if
     * either player is not a LiveVideoPlayer.
     */
    override fun cloneParams(from: GSYBaseVideoPlayer?, to: GSYBaseVideoPlayer?) {
        super.cloneParams(from, to)
        val sf = from as LiveVideoPlayer
        val st = to as LiveVideoPlayer
        st.isMultiShow = sf.isMultiShow
        st.isClickMultiShow = sf.isClickMultiShow
    }

    override fun startWindowFullscreen(
        context: Context?, actionBar: Boolean, statusBar: Boolean
    ): GSYBaseVideoPlayer {
        // The isMultiShow and isClickMultiShow read below were copied in by cloneParams. The
        // show/hide calls re-apply them to the new instance's views, and opening the panel
        // notifies the listener again.
        val liveVideoPlayer = super.startWindowFullscreen(
            context, actionBar, statusBar
        ) as LiveVideoPlayer
        liveVideoPlayer.mLiveVideoModel = mLiveVideoModel
        liveVideoPlayer.liveVideoMultiCamera = liveVideoMultiCamera
        if (liveVideoPlayer.isMultiShow) {
            liveVideoPlayer.setMultiCameraShow()
            liveVideoPlayer.liveVideoMultiCamera?.onClickMultiCameraListener()
        } else {
            liveVideoPlayer.setMultiCameraHide()
        }

        if (liveVideoPlayer.isClickMultiShow) {
            liveVideoPlayer.setClickMultiCameraShow()
        } else {
            liveVideoPlayer.setClickMultiCameraHide()
        }
        liveVideoPlayer.mLiveVideoLandShare = mLiveVideoLandShare
        liveVideoPlayer.liveVideoDanmaku = liveVideoDanmaku
        //弹幕
        if (liveVideoPlayer.danmakuLayout != null) {
            // Seeks the new overlay to the current playback position, then shows and prepares it.
            // The next changeUiTo* call re-applies isNeedDanma.
            liveVideoPlayer.danmakuLayout?.setDanmakuStartSeekPosition(liveVideoPlayer.currentPositionWhenPlaying.toLong())
        }

        liveVideoPlayer.danmakuLayout?.setDanmaKuShow(true)
        liveVideoPlayer.danmakuLayout?.onPrepareDanmaku()

        //置顶
        liveVideoPlayer.liveVideoTop = liveVideoTop
        // These fields are assigned directly, so setTopCount and setIvSelect are needed to push
        // them into the landscape views.
        liveVideoPlayer.liveTopSelect = liveTopSelect
        liveVideoPlayer.liveTopCount = liveTopCount
        liveVideoPlayer.setTopCount() //更新置顶数
        liveVideoPlayer.setIvSelect() //更新置顶样式
        liveVideoPlayer.setOnPersonNumChangedListener(onPersonNumChangedListener)
        // Replays the cached badge values. In fullscreen the listener receives false as its show
        // flag.
        liveVideoPlayer.updatePersonNumber(statusText, personNumberText, isShow)


        return liveVideoPlayer
    }

    override fun resolveNormalVideoShow(
        oldF: View?, vp: ViewGroup?, gsyVideoPlayer: GSYVideoPlayer?
    ) {
        // gsyVideoPlayer is the fullscreen instance being left. Its state is pulled back into this
        // normal-size player.
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)

        if (gsyVideoPlayer != null) {
            val liveVideoPlayer = gsyVideoPlayer as LiveVideoPlayer
            liveVideoPlayer.mLiveVideoModel = mLiveVideoModel
            // 只有当弹幕已准备好时才恢复
            if (liveVideoPlayer.danmakuLayout?.getDanmakuView() != null && liveVideoPlayer.danmakuLayout?.getDanmakuView()
                    ?.isPrepared()!!
            ) {

                danmakuLayout?.resolveDanmakuSeek(liveVideoPlayer.currentPositionWhenPlaying.toLong())
                danmakuLayout?.resolveDanmakuShow()
                liveVideoPlayer.danmakuLayout?.releaseDanmaku()
            }
            // The listener and both multi-camera flags come back from the fullscreen instance, and
            // the panel is re-shown (notifying the listener) or hidden to match.
            this.liveVideoMultiCamera = liveVideoPlayer.liveVideoMultiCamera
            if (liveVideoPlayer.isMultiShow) {
                setMultiCameraShow()
                liveVideoMultiCamera?.onClickMultiCameraListener()
            } else {
                setMultiCameraHide()
            }
            if (liveVideoPlayer.isClickMultiShow) {
                setClickMultiCameraShow()
            } else {
                setClickMultiCameraHide()
            }
            // Restores the badge from the fullscreen instance's cached values.
            updatePersonNumber(
                liveVideoPlayer.statusText, liveVideoPlayer.personNumberText, liveVideoPlayer.isShow
            ) //更新显示人数

        }

    }


    /**
     * Hides the base start button and shows centerStart. Every changeUiTo* override applies the
     * showBottom override last, after the base call has set the bottom container.
     */
    override fun changeUiToNormal() {
        super.changeUiToNormal()
        setViewShowState(mStartButton, INVISIBLE)
        centerStart?.visibility = VISIBLE
        if (null != mLiveVideoModel) {
            // Each state change re-applies isNeedDanma through setDanmaView.
            setDanmaView(mLiveVideoModel?.isNeedDanma!!)
        }
        if (!showBottom) {
            setViewShowState(mBottomContainer, INVISIBLE)
        }
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        centerStart?.visibility = INVISIBLE
        if (null != mLiveVideoModel) {
            setDanmaView(mLiveVideoModel?.isNeedDanma!!)
        }
        if (!showBottom) {
            setViewShowState(mBottomContainer, INVISIBLE)
        }
    }


    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        centerStart?.visibility = INVISIBLE
        if (null != mLiveVideoModel) {
            setDanmaView(mLiveVideoModel?.isNeedDanma!!)
        }
        if (!showBottom) {
            setViewShowState(mBottomContainer, INVISIBLE)
        }
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        centerStart?.visibility = INVISIBLE
        if (null != mLiveVideoModel) {
            setDanmaView(mLiveVideoModel?.isNeedDanma!!)
        }
        if (!showBottom) {
            setViewShowState(mBottomContainer, INVISIBLE)
        }
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        centerStart?.visibility = INVISIBLE
        // While buffering, the small start button stays visible and centerStart is hidden.
        setViewShowState(mStartButton, VISIBLE)
        if (null != mLiveVideoModel) {
            setDanmaView(mLiveVideoModel?.isNeedDanma!!)
        }
        if (!showBottom) {
            setViewShowState(mBottomContainer, INVISIBLE)
        }
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        // On completion the bottom bar is hidden whatever showBottom holds.
        setViewShowState(mBottomContainer, INVISIBLE)
        setViewShowState(mStartButton, VISIBLE)
        centerStart?.visibility = INVISIBLE
        if (null != mLiveVideoModel) {
            setDanmaView(mLiveVideoModel?.isNeedDanma!!)
        }
        if (!showBottom) {
            setViewShowState(mBottomContainer, INVISIBLE)
        }
    }

    /**
     * On error the thumbnail and centerStart are shown, and the danmaku state is left as it is.
     */
    override fun changeUiToError() {
        super.changeUiToError()
        setViewShowState(mThumbImageViewLayout, VISIBLE)
        setViewShowState(centerStart, VISIBLE)
        if (!showBottom) {
            setViewShowState(mBottomContainer, INVISIBLE)
        }
    }

    override fun getThumbImageViewLayout(): RelativeLayout {
        return mThumbImageViewLayout
    }


    /**
     * 获取centerStart
     */
    fun getCenterStart(): ImageView? {
        return centerStart
    }

    /**
     * center Start
     *
     */
    fun centerStartListener(listener: OnClickListener) {
        centerStart?.setOnClickListener(listener)
    }

    fun sendDanmu(content: CharSequence, delayTime: Long) {
        // Adds one danmaku to the overlay with the given delay; nothing happens if the overlay is
        // null.
        danmakuLayout?.addDanmaku(true, content, delayTime)
    }


    fun setLiveVideoListener(liveVideoDanmaku: LiveVideoDanmaku) {
        this.liveVideoDanmaku = liveVideoDanmaku
    }

    /**
     * true shows and resumes the overlay and shows the toggle; false hides the toggle and hides
     * and pauses the overlay. Since every changeUiTo* calls this, a hide chosen with the toggle is
     * reset to shown at the next state change while isNeedDanma is true.
     */
    private fun setDanmaView(needDanma: Boolean) {
        if (needDanma) {
            danmakuLayout?.setDanmaKuShow(true)
            danmakuLayout?.danmakuOnResume()
            danmukuToggle?.visibility= VISIBLE
        } else {
            danmukuToggle?.visibility= INVISIBLE
            danmakuLayout?.setDanmaKuShow(false)
            danmakuLayout?.danmakuOnPause()
        }
    }


    fun setDanmakuShowListener(danmakuShowListener: DanmakuShowListener?) {
        this.mDanmakuShowListener = danmakuShowListener
    }

    /**
     * 多机位
     */
    fun getRvMultiCamera(): RecyclerView? {
        // Returns the list inside the multi-camera panel, so an adapter can be attached from
        // outside.
        return rvMultiCamera
    }

    /**
     * These show/hide pairs always set the flag and the view together, so the flags can be trusted
     * when state is copied between instances.
     */
    fun setMultiCameraShow() {
        isMultiShow = true
        llMultiCrmera?.visibility = VISIBLE
    }

    fun setMultiCameraHide() {
        isMultiShow = false
        llMultiCrmera?.visibility = GONE
    }

    fun setClickMultiCameraShow() {
        isClickMultiShow = true
        multiCamera?.visibility = VISIBLE
    }

    fun setClickMultiCameraHide() {
        isClickMultiShow = false
        multiCamera?.visibility = GONE
    }

    override fun getShrinkImageRes(): Int {
        return R.mipmap.tjplayer_shrink
    }

    override fun getEnlargeImageRes(): Int {
        return R.mipmap.tjplayer_enlarge
    }

    protected override fun getFullId(): Int {
        return CustomManager.FULLSCREEN_ID
    }

    protected override fun getSmallId(): Int {
        return CustomManager.SMALL_ID
    }


    // 每个 key 对应独立的 CustomManager
    override fun getGSYVideoManager(): GSYVideoViewBridge {
        // Initialises the manager for this key with the application context on every call, then
        // returns that same keyed manager.
        CustomManager.getCustomManager(getKey()).initContext(context.applicationContext)
        return CustomManager.getCustomManager(getKey())
    }


    override fun backFromFull(context: Context): Boolean {
        // Scoped to this player's key, so only its own manager's fullscreen window is handled.
        return CustomManager.backFromWindowFull(context, getKey())
    }

    override fun releaseVideos() {
        // Releases only the videos held by this key's manager.
        CustomManager.releaseAllVideos(getKey())
    }


    /**
     * 更新显示人数
     */
    fun updatePersonNumber(statusText: String?, personNumberText: String?, isShow: Boolean) {
        // The values are cached before the listener runs, so they can be replayed even when the
        // listener handles drawing.
        this.statusText = statusText
        this.personNumberText = personNumberText
        this.isShow = isShow
        // A listener returning true skips the default drawing. Its show flag is forced to false in
        // fullscreen; for example, isShow true while fullscreen passes false.
        if (onPersonNumChangedListener?.onPersonNumChanged(layout_person_number, iv_live_state, tv_live_state, tv_person_number,
                statusText, personNumberText, !isIfCurrentIsFullscreen() && isShow) == true) return;
        // The default path requires all four badge views in the current layout, since !! throws if
        // any is null. It hides the live icon, shows the status text, and ties both the count and
        // its frame to isShow.
        tv_person_number!!.text = personNumberText
        iv_live_state!!.visibility = GONE
        tv_live_state!!.visibility = VISIBLE
        tv_live_state!!.text = statusText
        tv_person_number!!.visibility = if (isShow) View.VISIBLE else View.GONE
        layout_person_number!!.visibility = if (!isShow) View.GONE else View.VISIBLE
    }

    fun setOnPersonNumChangedListener(listener: OnPersonNumChangedListener?) {
        this.onPersonNumChangedListener = listener
    }


    /**
     * Rotation is requested only for videos that are not vertical.
     */
    fun needRotate() = !isVerticalVideo
}
