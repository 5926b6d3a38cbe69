/*
 * Ad video player built on GSYADVideoPlayer with its own layout, adding a mute toggle, a download
 * area and a touch cover that are looked up in init. Mute state lives in the shared
 * GSYVideoADManager instance, so it applies to ad playback globally, and onPrepared forces it on
 * whenever a video becomes ready. Each overridden UI-state hook runs the base behavior first and
 * then keeps the thumbnail layout visible.
 */
package com.tj.tjplayer.video.ad

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.shuyu.gsyvideoplayer.GSYVideoADManager
import com.shuyu.gsyvideoplayer.video.GSYADVideoPlayer
import com.tj.tjplayer.R

class AdVideoPlayer: GSYADVideoPlayer {

    // 静音按钮
    private var ivAdVolumeSwitch: ImageView? = null

    // 下载按钮
    private var llAdDown : LinearLayout? = null

    private var itemTouchCover : View? = null

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * 切换静音
     */
    fun onAdVolumeSwitchClick(): Boolean {
        // Flips the shared mute flag and returns the new value; for example, if it was true it
        // becomes false and false is returned.
        GSYVideoADManager.instance().setNeedMute(!GSYVideoADManager.instance().isNeedMute)
        return GSYVideoADManager.instance().isNeedMute
    }

    override fun getLayoutId(): Int = R.layout.tjplayer_video_ad

    fun getJumpAdBtn(): View {
        return mJumpAd
    }

    fun getAdDown(): LinearLayout? {
        return llAdDown
    }

    fun getTouchCover(): View? {
        return itemTouchCover
    }

    /**
     * The fields are found only after super.init runs, so getAdDown and getTouchCover return null
     * before init.
     */
    override fun init(context: Context?) {
        super.init(context)

        ivAdVolumeSwitch = findViewById(R.id.iv_ad_volume_switch)
        llAdDown = findViewById(R.id.ll_ad_down)
        itemTouchCover = findViewById(R.id.touch_cover)

        ivAdVolumeSwitch?.setOnClickListener {
            onAdVolumeSwitchClick()
        }
    }

    /**
     * Sets mute directly, but onPrepared later overwrites it with true, so a call made before
     * preparation does not last.
     */
    fun setNeedVolumeMute(isNeedMute : Boolean) {
        GSYVideoADManager.instance().setNeedMute(isNeedMute)
    }

    /**
     * Plays the model's path with caching turned off (the false argument) and shows its title,
     * returning setUp's boolean result.
     */
    fun setUp(adVideoModel: AdVideoModel): Boolean {
        return setUp(adVideoModel.path, false, adVideoModel.title)
    }

    override fun onPrepared() {
        super.onPrepared()

        // 默认静音
        GSYVideoADManager.instance().setNeedMute(true)
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()

        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    /**
     * 变化至加载中
     */
    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()

        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()

        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()

        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()

        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    /**
     * 变化至播放完成
     */
    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()

        setViewShowState(mThumbImageViewLayout, View.VISIBLE)

        // On completion, initCover runs and the thumbnail then shows mFullPauseBitmap, if one
        // exists.
        if (mThumbImageView != null) {
            initCover()
            if (mFullPauseBitmap != null) {
                (mThumbImageView as ImageView).setImageBitmap(mFullPauseBitmap)
            }
        }
    }
}
