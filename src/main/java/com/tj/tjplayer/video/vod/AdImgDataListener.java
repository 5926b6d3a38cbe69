/*
 * One no-argument callback asking the host to load pause-ad image data.
 */
package com.tj.tjplayer.video.vod;

/**
 * 暂停广告图片：请求广告数据的回调
 */
public interface AdImgDataListener {
    void onAdImgDataListener();
}
