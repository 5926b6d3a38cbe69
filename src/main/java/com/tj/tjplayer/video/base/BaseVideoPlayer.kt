/*
 * Shared player view on top of StandardGSYVideoPlayer. It feeds a BaseVideoModel's path and title
 * into the library's setUp. For the floating small window, it swaps in a BaseSmallVideoTouch
 * handler and hides that window's start button and total time. The margins given to that handler
 * are computed in init, so init must run before the small window is shown. When the library copies
 * a player, cloneParams carries mShowFullAnimation across.
 */
package com.tj.tjplayer.video.base

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View

import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.tj.tjplayer.R

/**
 * 基础播放类
 */
open class BaseVideoPlayer : StandardGSYVideoPlayer {
    /**
     * Screen width minus 100 px; on a 1080-wide screen this is 980, and marginTop works the same
     * way from the height.
     */
    private var marginLeft: Int = 0
    private var marginTop: Int = 0

    constructor(
        context: Context,
        fullFlag: Boolean?
    ) : super(context, fullFlag)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun init(context: Context?) {
        super.init(context)

        // mContext must be an Activity here, or this cast throws ClassCastException.
        val actionBarHeight = CommonUtil.getActionBarHeight(mContext as Activity)
        val statusBarHeight = CommonUtil.getStatusBarHeight(mContext)

        marginLeft = CommonUtil.getScreenWidth(context)  - 100
        marginTop = CommonUtil.getScreenHeight(context) - 100
    }

    /**
     * 显示小屏幕的 TextureView 处理触摸事件
     */
    override fun setSmallVideoTextureView(onTouchListener: OnTouchListener?) {

        // The listener passed in is ignored. The replacement gets this player, both margins and a
        // callback whose double-click opens fullscreen with the action bar and status bar flags
        // set.
        super.setSmallVideoTextureView(
            BaseSmallVideoTouch(
                this, marginLeft, marginTop,
                object : BaseSmallVideoTouch.DoubleClickCallback {
                    override fun onDoubleClick() {
                        startWindowFullscreen(mContext, true, true);
                    }
                })
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_base
    }

    override fun cloneParams(from: GSYBaseVideoPlayer?, to: GSYBaseVideoPlayer?) {
        super.cloneParams(from, to)
        // Both players must be BaseVideoPlayer instances, or these casts throw.
        val sf = from as BaseVideoPlayer
        val st = to  as BaseVideoPlayer
        st.mShowFullAnimation = sf.mShowFullAnimation
    }

    fun setUp(mVideoModel: BaseVideoModel, cacheWithPlay : Boolean): Boolean {
        // The model's imgUrl is not passed on.
        return super.setUp(mVideoModel.path, cacheWithPlay, mVideoModel.title)
    }

    override fun showSmallVideo(
        size: Point?,
        actionBar: Boolean,
        statusBar: Boolean
    ): GSYBaseVideoPlayer {
        val playerView = super.showSmallVideo(size, actionBar, statusBar) as BaseVideoPlayer

        // The start button is hidden and then nulled on the small copy, so later checks such as
        // TvVideoPlayer's ImageView test skip it.
        playerView.mStartButton?.visibility = View.GONE
        playerView.mStartButton = null
        playerView.mTotalTimeTextView.visibility = View.GONE
        return playerView
    }
}
