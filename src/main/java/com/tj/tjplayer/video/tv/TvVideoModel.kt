/*
 * TV video data that only maps a null title, path or image URL to an empty string.
 */
package com.tj.tjplayer.video.tv

import com.tj.tjplayer.video.base.BaseVideoModel

class TvVideoModel(title: String? = null, path: String? = null, imgUrl: String? = null) :
    BaseVideoModel(title ?: "", path ?: "", imgUrl ?: "") {
}
