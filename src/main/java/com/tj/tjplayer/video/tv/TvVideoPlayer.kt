/*
 * Player view for TV streams that changes BaseVideoPlayer's seeking, start-icon and control
 * visibility. Each changeUi* override runs the library's version first and then adjusts
 * visibility. The extra centerStart image shows only in the normal and complete states and is
 * hidden while preparing, playing, paused or buffering. updateStartImage picks the start-button
 * icon from mCurrentState, and centerStartListener lets callers handle taps on centerStart.
 */
package com.tj.tjplayer.video.tv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoPlayer

class TvVideoPlayer : BaseVideoPlayer {
    private var startView: ImageView? = null
    private var centerStart : ImageView? = null

    constructor(
        context: Context,
        fullFlag: Boolean?
    ) : super(context, fullFlag)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    override fun init(context: Context?) {
        super.init(context)
        // Looked up after super.init, so the layout from getLayoutId is already inflated.
        centerStart = findViewById(R.id.center_start)
    }



    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_tv
    }

    fun setUp(mLiveVideoModel: TvVideoModel): Boolean {
        return super.setUp(mLiveVideoModel, false)
    }

    override fun updateStartImage() {
        // Skipped when mStartButton is null, as in the small window where BaseVideoPlayer nulls
        // it, or when it is not an ImageView.
        if (mStartButton is ImageView) {
            startView = mStartButton as ImageView
            // Only PLAYING shows the pause icon; ERROR and every other state show play.
            when (mCurrentState) {
                GSYVideoView.CURRENT_STATE_PLAYING ->
                    startView?.setImageResource(R.mipmap.tjplayer_live_pause)
                GSYVideoView.CURRENT_STATE_ERROR ->
                    startView?.setImageResource(R.mipmap.tjplayer_live_play)
                else ->
                    //其它状态均显示为播放
                    startView?.setImageResource(R.mipmap.tjplayer_live_play)
            }
        }
    }

    /**
     * 直播禁用滑动进度
     */
    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        // Super runs first and may set mChangePosition; clearing it afterwards keeps a horizontal
        // drag from seeking.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false
    }

    override fun startWindowFullscreen(
        context: Context?,
        actionBar: Boolean,
        statusBar: Boolean
    ): GSYBaseVideoPlayer {
        // The library's fullscreen copy must be a TvVideoPlayer, or this cast throws.
        return super.startWindowFullscreen(context, actionBar, statusBar) as TvVideoPlayer
    }

    override fun resolveNormalVideoShow(
        oldF: View?,
        vp: ViewGroup?,
        gsyVideoPlayer: GSYVideoPlayer?
    ) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        setViewShowState(mStartButton, View.INVISIBLE)
        centerStart?.visibility = View.VISIBLE
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
        centerStart?.visibility = View.INVISIBLE
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        centerStart?.visibility = View.INVISIBLE
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        centerStart?.visibility = View.INVISIBLE
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        centerStart?.visibility = View.INVISIBLE
        // During buffering the start button comes back while centerStart stays hidden.
        setViewShowState(mStartButton, View.VISIBLE)//showStart
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        // On completion the bottom bar and start button are hidden, and centerStart is shown
        // again.
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.INVISIBLE)
        centerStart?.visibility = View.VISIBLE
    }

    override fun changeUiToError() {
        super.changeUiToError()
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    /**
     * Has no effect while centerStart is null.
     */
    fun centerStartListener(listener: OnClickListener) {
        centerStart?.setOnClickListener(listener)
    }
}
