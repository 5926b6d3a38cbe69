/*
 * A skinning drop-in that inherits everything from SlidingTabLayout, so this layout gets a
 * ViewPager-linked sliding strip. It has only the two-argument constructor that inflation uses.
 */
package com.tj.tjbase.customview.flycotab.skin;

import android.content.Context;
import android.util.AttributeSet;

import com.tj.tjbase.customview.flycotab.SlidingTabLayout;

/**
 * 换肤时替换布局中的 com.tj.tjbase.customview.flycotab.SegmentTabLayout（见 SkinFlycoTabLayoutInflater），使用 SlidingTabLayout 的标签栏
 */
public class SkinSegmentTabLayout extends SlidingTabLayout {

    public SkinSegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
