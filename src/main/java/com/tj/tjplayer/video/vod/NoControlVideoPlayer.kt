/*
 * Plays video in a GSY standard player with a control-free layout, routing playback through a
 * CustomManager chosen by the player's tag. getKey feeds that tag to the manager lookup,
 * full-screen exit and release, so all three reach the same keyed manager and mPlayTag must be set
 * first. The manager is muted on each lookup, start waits 500 ms, and double-tap, long-press and
 * touch-up gestures do nothing.
 */
package com.tj.tjplayer.video.vod

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge
import com.tj.tjplayer.R
import com.tj.tjplayer.video.custom.CustomManager

class NoControlVideoPlayer : StandardGSYVideoPlayer {

    private val TAG = "NoControlVideoPlayer"

    var mask: View

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag)

    /**
     * 重写 layout 实现 对内部控件的控制
     */
    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_no_control
    }


    init {
        // Kotlin runs this block after the superclass constructor, so mask is looked up in the
        // layout already inflated from getLayoutId.
        mask = findViewById(R.id.mask)
    }

    /**
     * 核心类
     * 自定义 CustomManager 的实现
     */
    override fun getGSYVideoManager(): GSYVideoViewBridge {
        val customManager = CustomManager.getCustomManager(getKey())
        customManager.initContext(getContext().applicationContext)
        // Mute is set again on every lookup, not only when the manager is first created.
        customManager.setNeedMute(true)
        return customManager
    }


    /**
     * 当前播放器对应的 key
     */
    fun getKey(): String {
        // Both checks only log, so the tag is still returned when it is empty or the position is
        // still -22.
        if (mPlayPosition == -22) {
            Debuger.printfError(
                javaClass.simpleName
                        + " used getKey() ******* PlayPosition never set. ********"
            )
        }
        if (TextUtils.isEmpty(mPlayTag)) {
            Debuger.printfError(
                javaClass.simpleName
                        + " used getKey() ******* PlayTag never set. ********"
            )
        }
        return mPlayTag;
    }

    /**
     * 重写 返回键 实现
     */
    override fun backFromFull(context: Context?): Boolean {
        return CustomManager.backFromWindowFull(context, getKey());
    }

    /**
     * 重写 资源释放
     */
    override fun releaseVideos() {
        CustomManager.releaseAllVideos(getKey())
    }

    /**
     * 重写 全屏 指定 ID
     */
    override fun getFullId(): Int {
        return CustomManager.FULLSCREEN_ID
    }

    override fun getSmallId(): Int {
        return CustomManager.SMALL_ID
    }

    /**
     * 延迟 500ms 开始播放
     */
    override fun startPlayLogic() {
        // The base start runs 500 ms later on the view's message queue, so playback state does not
        // change until then.
        postDelayed(
            {
                super@NoControlVideoPlayer.startPlayLogic()
            }, 500
        )
    }


    /**
     * 去掉 native 双击处理
     */
    override fun touchDoubleUp(e: MotionEvent?) {
    }

    /**
     * 去掉 native 长按处理
     */
    override fun touchLongPress(e: MotionEvent?) {
    }

    /**
     * 触摸 抬手 去掉 native 手势处理
     */
    override fun touchSurfaceUp() {
    }
}
