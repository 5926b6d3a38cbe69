/*
 * Ad video entity extending BaseVideoModel with two numeric ids and a link url; null constructor
 * arguments reach the base as empty strings.
 */
package com.tj.tjplayer.video.ad

import com.tj.tjplayer.video.base.BaseVideoModel

/**
 * 广告视频实体
 */
class AdVideoModel : BaseVideoModel {

    /**
     * id
     */
    var id = 0

    /**
     * 视频id
     */
    var contentId = 0

    /**
     * 跳转url
     */
    var linkUrl = ""

    constructor(title: String? = null, path: String? = null, imgUrl: String? = null) : super(title ?: "", path ?: "", imgUrl ?: "")

}
