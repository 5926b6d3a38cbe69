/*
 * Shrinks neighbouring carousel pages vertically according to their scroll offset.
 */
package com.tj.tjbase.utils.banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 两侧的页面纵向缩小，当前页为原大小
 */
public class PageScaleYTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        float scale;
        if (position < -1 || position > 1) {
            scale = MIN_SCALE;
        } else {
            // Scales linearly from 1.0 at the centre to 0.85 one page away; for example, offset
            // 0.5 gives 1 - 0.5*0.15 = 0.925.
            scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        }
        page.setScaleY(scale);
    }
}
