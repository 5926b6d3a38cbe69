/*
 * A JTextView that never draws a left fading edge, because it reports zero strength there. The
 * right, top and bottom edges keep the inherited strength whenever fading edges are enabled.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;

public class FadeJTextView extends JTextView {
    public FadeJTextView(Context context) {
        super(context);
    }

    public FadeJTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FadeJTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float getLeftFadingEdgeStrength() {
        return 0;
    }
}
