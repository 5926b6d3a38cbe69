/*
 * Outlines text by drawing a shadow with no offset in the stroke colour. The blur radius is one
 * dp, converted to pixels.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带描边的 JTextView：描边用同色的文字阴影画出
 */
public class JStrokeTextView extends JTextView {

    private final float strokeWidth;

    public JStrokeTextView(Context context) {
        this(context, null);
    }

    public JStrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public JStrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Density is pixels per dp, so the outline scales with the screen, for example 3 px at
        // density 3.
        strokeWidth = context.getResources().getDisplayMetrics().density;
    }

    public void setStrokeColor(int strokeColor) {
        // Replaces any shadow set earlier, because a TextView has a single shadow layer.
        setShadowLayer(strokeWidth, 0, 0, strokeColor);
    }
}
