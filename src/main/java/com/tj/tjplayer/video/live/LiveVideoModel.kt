/*
 * Live video data: nulls become empty strings, and isNeedDanma starts false.
 */
package com.tj.tjplayer.video.live

import com.tj.tjplayer.video.base.BaseVideoModel

class LiveVideoModel(title: String? = null, path: String? = null, imgUrl: String? = null) :
    BaseVideoModel(title ?: "", path ?: "", imgUrl ?: "") {
    var isNeedDanma = false
}
