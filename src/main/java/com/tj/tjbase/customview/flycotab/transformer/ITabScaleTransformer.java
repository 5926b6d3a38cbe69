/*
 * Implementations receive ViewPager scroll progress and each tab's normal width, and scale the
 * tabs between pages.
 */
package com.tj.tjbase.customview.flycotab.transformer;

/**
 * 标签栏随 ViewPager 滑动时的缩放效果
 */
public interface ITabScaleTransformer {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * 记录标签的原始宽度
     */
    void setNormalWidth(int position, int normalWidth, boolean showImage);
}
