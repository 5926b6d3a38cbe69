/*
 * Vod playback model: null title, path or image URL become empty strings; ListVideoPlayer.setUp
 * uses cache.
 */
package com.tj.tjplayer.video.vod.noraml

import com.tj.tjplayer.video.base.BaseVideoModel

/**
 *
 * description：点播
 */
class VodVideoModel(
    title: String? = null, path: String? = null, imgUrl: String? = null, var cache: Boolean
) : BaseVideoModel(title ?: "", path ?: "", imgUrl ?: "") {
    var isNeedAd = false
}
