/*
 * A TextView whose every constructor turns off the font's extra top and bottom padding, so the
 * text box is only as tall as its lines.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 功能：JTextView （应用统一使用的 TextView）
 */

public class JTextView extends AppCompatTextView {

    public JTextView(Context context) {
        super(context);
        initView(context, null);
    }

    public JTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public JTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Without this padding the glyphs sit closer to the view's edges, so text lines up more
        // tightly with icons and neighbouring views.
        setIncludeFontPadding(false);
    }
}
