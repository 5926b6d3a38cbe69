/*
 * A short-video player on BaseVideoPlayer that starts muted and switches off the base touch
 * gestures. Long press and double tap do nothing, and finger lift is passed only to an optional
 * listener. Mute is set on the shared GSYVideoManager, so it applies to whatever that manager
 * plays.
 */
package com.tj.tjplayer.video.vod.noraml

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoPlayer

/**
 *
 * description： 短视频播放器
 */
class SPListVideoPlayer : BaseVideoPlayer {
    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag) {}

    override fun init(context: Context?) {
        super.init(context)
        // Each construction sets the shared manager to muted.
        changeToMute(true)
    }

    private var onTouchSurfaceUpListener: OnTouchSurfaceUpListener? = null

    /**
     * toggleMute reads the manager's flag, not this field, so it flips whatever state another
     * player left.
     */
    private var isMute: Boolean = true

    fun toggleMute() {
        changeToMute(!GSYVideoManager.instance().isNeedMute())
    }

    fun changeToMute(isMute: Boolean) {
        this.isMute = isMute
        GSYVideoManager.instance().isNeedMute = isMute
    }

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_list_sp
    }

    override fun touchSurfaceUp() {
        // Does not call super, so lifting the finger has no base effect; without a listener
        // nothing happens.
        if (null != onTouchSurfaceUpListener) {
            onTouchSurfaceUpListener?.onTouchSurfaceUp()
        }
    }

    fun setOnTouchSurfaceUpListener(onTouchSurfaceUpListener: OnTouchSurfaceUpListener?) {
        this.onTouchSurfaceUpListener = onTouchSurfaceUpListener
    }

    /**
     * Empty override, so long press does nothing.
     */
    override fun touchLongPress(e: MotionEvent?) {
    }

    interface OnTouchSurfaceUpListener {
        fun onTouchSurfaceUp()
    }

    /**
     * Empty override, so double tap does nothing.
     */
    override fun touchDoubleUp(e: MotionEvent?) {

    }

}
