/*
 * A list-item video player built on StandardGSYVideoPlayer that shows publish text, a duration
 * label, a play toggle and a mute button over the video. setUp binds a VodVideoModelInList to
 * these views and then hands the URL, cache flag and title to the base player. Mute state is not
 * kept per player: it lives in the GSYVideoManager singleton, so it is shared by every player. On
 * entering fullscreen, the model is copied to the new player and sound is turned on. On return,
 * the model is copied back and the mute button is shown again.
 */
package com.tj.tjplayer.video.vod.noraml

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quick.qt.analytics.autotrack.ClickTracker
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.tj.tjplayer.R

class VodVideoPlayerInList : StandardGSYVideoPlayer {

    private var play: ImageView? = null
    private var duration: TextView? = null
    private var publish: TextView? = null
    private var mute: ImageView? = null

    /**
     * Last model bound by setUp; it is copied onto the fullscreen player and back so both hold the
     * same data.
     */
    private var videoModel: VodVideoModelInList? = null


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, fullFlag: Boolean) : super(context, fullFlag)


    override fun getLayoutId() = R.layout.tjplayer_video_vod_in_list


    override fun init(context: Context?) {
        // The base init inflates getLayoutId, so the views below can only be found after this
        // call.
        super.init(context)
        duration = findViewById<TextView>(R.id.duration)
        publish = findViewById<TextView>(R.id.publish)
        play = findViewById<ImageView>(R.id.play)
        mute = findViewById<ImageView>(R.id.mute)
    }

    /**
     * Returns the base setUp result. Binding a model sets the global mute flag, so binding one
     * list item also changes mute for any other player.
     */
    fun setUp(videoModel: VodVideoModelInList): Boolean {
        this.videoModel = videoModel
        publish?.let {
            if (videoModel.publish.isNullOrBlank()) {
                it.visibility = View.GONE
                it.text = ""
            } else {
                it.text = videoModel.publish
                it.visibility = View.VISIBLE
            }

        }
        mute?.let {
            if (videoModel.mute) {
                it.setImageResource(R.mipmap.tjplayer_mute_yes)
                GSYVideoManager.instance().isNeedMute = true
            } else {
                it.setImageResource(R.mipmap.tjplayer_mute_no)
                GSYVideoManager.instance().isNeedMute = false
            }
            it.setOnClickListener { view ->
                changeMute()
                ClickTracker.trackViewOnClick(view)
            }
        }
        duration?.let {
            if (videoModel.duration.isNullOrBlank()) {
                it.visibility = View.GONE
                it.text = ""
            } else {
                it.text = videoModel.duration
                it.visibility = View.VISIBLE
            }


        }
        play?.let {
            it.setOnClickListener { view ->
                if (isInPlayingState) {
                    if (mCurrentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                        onVideoPause();
                    } else {
                        onVideoResume()
                    }
                } else {
                    startPlayLogic()
                }
                ClickTracker.trackViewOnClick(view)
            }
        }

        return super.setUp(videoModel.playUrl, videoModel.cache, videoModel.title)
    }

    /**
     * With no argument, this flips the global flag: if isNeedMute is true, isMute defaults to
     * false, sound turns on and the icon becomes unmuted.
     */
    private fun changeMute(isMute: Boolean = !GSYVideoManager.instance().isNeedMute) {
        GSYVideoManager.instance().isNeedMute = isMute
        mute?.let {
            if (isMute) {
                it.setImageResource(R.mipmap.tjplayer_mute_yes)
            } else {
                it.setImageResource(R.mipmap.tjplayer_mute_no)
            }
        }
    }

    override fun updateStartImage() {
        mStartButton?.let {
            if (it is ImageView) {
                val imageView = it
                // Only PLAYING shows the pause icon; ERROR and all other states show play.
                when (mCurrentState) {
                    GSYVideoView.CURRENT_STATE_PLAYING -> imageView.setImageResource(R.mipmap.tjplayer_bottom_pause)
                    GSYVideoView.CURRENT_STATE_ERROR -> imageView.setImageResource(R.mipmap.tjplayer_bottom_play)
                    else -> imageView.setImageResource(R.mipmap.tjplayer_bottom_play)
                }
            }
        }

    }

    override fun startWindowFullscreen(context: Context?, actionBar: Boolean, statusBar: Boolean): GSYBaseVideoPlayer {
        // The cast relies on the base class creating the fullscreen player as this same class.
        val gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar) as VodVideoPlayerInList
        gsyBaseVideoPlayer.videoModel = videoModel
        // This unmutes globally and sets this inline player's icon, so the list shows unmuted on
        // return. The fullscreen copy hides its own button.
        changeMute(false)
        gsyBaseVideoPlayer.mute?.visibility = View.GONE
        return gsyBaseVideoPlayer
    }

    override fun backToNormal() {
        super.backToNormal()
    }

    override fun resolveNormalVideoShow(oldF: View?, vp: ViewGroup?, gsyVideoPlayer: GSYVideoPlayer?) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
        gsyVideoPlayer?.apply {
            (this as VodVideoPlayerInList).videoModel = this@VodVideoPlayerInList.videoModel
            this.mute?.visibility = View.VISIBLE
        }

    }

}
