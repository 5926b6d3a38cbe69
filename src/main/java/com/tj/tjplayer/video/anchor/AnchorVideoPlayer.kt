/*
 * Player view for anchor videos that swaps in its own layout and otherwise keeps BaseVideoPlayer's
 * behaviour.
 */
package com.tj.tjplayer.video.anchor

import android.content.Context
import android.util.AttributeSet

import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoPlayer

class AnchorVideoPlayer : BaseVideoPlayer {

    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag)
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_anchor
    }

    /**
     * Always passes cacheWithPlay as false, so only the model's path and title reach the library.
     */
    fun setUp(anchorVideoModel: AnchorVideoModel): Boolean {
        return super.setUp(anchorVideoModel, false)
    }

}
