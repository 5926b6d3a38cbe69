package com.zc.hubei_news.bean;

/**
 * 视频栏目
 */
public class VideoColumn {
    /**
     * 短视频
     */
    public static final int Video_SHORT_VIDEO=1;
    /**
     * 直播
     */
    public static final int Video_LIVE=2;
    /**
     * 湖视频
     */
    public static final int Video_HU_VIDEO=3;


}
