/*
 * No-op ViewPager.OnPageChangeListener, so a subclass can override only the page-change callbacks
 * it needs.
 */
package com.zc.hubei_news.listener;

import androidx.viewpager.widget.ViewPager;

public class SimplePageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
