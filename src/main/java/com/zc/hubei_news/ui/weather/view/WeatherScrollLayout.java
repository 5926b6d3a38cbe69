/*
 * A ViewPager used for the weather city pages, with the two constructors needed to create it in
 * code or inflate it from XML; snapToScreen jumps to a page without the scroll animation.
 */
package com.zc.hubei_news.ui.weather.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 天气页左右滑动切换城市，snapToScreen 直接跳到某个城市
 */
public class WeatherScrollLayout extends ViewPager {

    public WeatherScrollLayout(Context context) {
        super(context);
    }

    public WeatherScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void snapToScreen(int whichScreen) {
        setCurrentItem(whichScreen, false);
    }
}
