/*
 * One no-argument callback fired when the pause-ad image is clicked.
 */
package com.tj.tjplayer.video.vod;

/**
 * 暂停广告图片：点击广告图片的回调
 */
public interface VerticalAdImgListener {
    void onClickAdImgListener();
}
