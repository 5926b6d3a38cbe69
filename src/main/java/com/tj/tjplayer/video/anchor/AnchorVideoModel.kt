/*
 * Anchor video data: a null title, path or image URL becomes an empty string, and isFull starts
 * false.
 */
package com.tj.tjplayer.video.anchor

import com.tj.tjplayer.video.base.BaseVideoModel

class AnchorVideoModel(title: String? = null, path: String? = null, imgUrl: String? = null) :
    BaseVideoModel(title ?: "", path ?: "", imgUrl ?: "") {
    var isFull = false
}
