/*
 * Adds only a setupWithViewPager name to TabStripLayout. The three constructors pass their
 * arguments straight through, so the view can be built from code or from XML.
 */
package com.zc.hubei_news.modules.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.zc.hubei_news.view.TabStripLayout;

/**
 * 县市区栏目标签
 */
public class DistrictSlidingTabLayout extends TabStripLayout {

    public DistrictSlidingTabLayout(Context context) {
        super(context);
    }

    public DistrictSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DistrictSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 绑定 ViewPager，按其 adapter 重建标签
     */
    public void setupWithViewPager(ViewPager viewPager) {
        // Delegates wholly to TabStripLayout.setViewPager.
        setViewPager(viewPager);
    }
}
