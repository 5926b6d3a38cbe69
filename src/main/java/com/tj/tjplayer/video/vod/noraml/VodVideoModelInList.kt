/*
 * Plain data for one list item; only playUrl has no default.
 */
package com.tj.tjplayer.video.vod.noraml

class VodVideoModelInList(
    var title: String = "",
    var playUrl: String,
    var duration: String? = "",
    var publish: String? = "",
    var mute: Boolean = false,
    var cache: Boolean = false
)
