/*
 * An AppCompatEditText that drops extra font padding at construction; all three constructors route
 * through initView, which ignores its arguments.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.tj.tjbase.TJBase;

/**
 * 功能：JEditText （支持替换字体类型）
 */

public class JEditText extends AppCompatEditText {
    private boolean supportChangeFront;

    public JEditText(Context context) {
        super(context);
        initView(context, null);
    }

    public JEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);

    }

    public JEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setIncludeFontPadding(false);
    }

    /**
     * When the flag is true and TJBase supplies a typeface, that typeface replaces the current
     * one. A false flag or a null typeface leaves the font as it is, and nothing resets it later.
     */
    private void setsupportChangeFront(boolean supportChangeFront) {
        if (supportChangeFront) {
            Typeface typeface = TJBase.getInstance().getFontType();
            if (typeface != null) {
                setTypeface(typeface);
            }
        }
    }
}
