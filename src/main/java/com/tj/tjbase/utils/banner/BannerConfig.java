/*
 * Compile-time defaults for the banner carousel, covering autoplay, swiping, the switch interval,
 * the animation duration and the page limit.
 */
package com.tj.tjbase.utils.banner;

public class BannerConfig {

    public static final boolean IS_AUTO_PLAY = false;          //是否自动轮播
    public static final boolean SCROLLABLE = true; //是否用左右滑动
    public static final int DELAY_TIME = 3000;                 //轮播间隔时间
    public static final int SCROLL_DURATION = 800;             //轮播动画时间
    public static final int PAGE_LIMIT = 3;                    //轮播数限制
}
