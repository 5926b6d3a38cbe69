/*
 * Adds nothing to NineGridLayout: each constructor passes straight to the matching parent
 * constructor, so measuring, layout and clicks behave exactly as in the parent.
 */
package com.tj.baoliao.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 详情页的九宫格图片, laid out as NineGridLayout.
 */
public class NineGridTestLayout extends NineGridLayout {

    public NineGridTestLayout(Context context) {
        super(context);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
