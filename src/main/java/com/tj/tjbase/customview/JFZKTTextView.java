/*
 * Forces a font loaded from an app asset. Each constructor sets it through super.setTypeface, and
 * both public setTypeface overloads are final no-ops, so later calls, including any made during
 * superclass construction, cannot change it.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

/**
 * 功能：JFZKTTextView (方正楷体)
 */

public class JFZKTTextView extends JTextView {
    public JFZKTTextView(Context context) {
        super(context);
        setCustomTypeface(context);
    }

    public JFZKTTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomTypeface(context);
    }

    public JFZKTTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomTypeface(context);
    }

    private void setCustomTypeface(Context context) {
        // createFromAsset throws if the asset is missing, which fails view creation.
        super.setTypeface(Typeface.createFromAsset(context.getAssets(), "detail_news/css/fonts/FZKaiZ03S-Regular.ttf"));
    }

    @Override
    public final void setTypeface(Typeface tf) {
    }

    @Override
    public final void setTypeface(Typeface tf, int style) {
    }
}
