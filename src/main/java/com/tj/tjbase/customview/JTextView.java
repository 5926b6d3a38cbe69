package com.tj.tjbase.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tj.tjbase.TJBase;

/**
 * 功能：JTextView （使用应用配置的字体类型）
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
        setIncludeFontPadding(false);
        if (isInEditMode()) {
            return;
        }
        Typeface typeface = TJBase.getInstance().getFontType();
        if (typeface != null) {
            setTypeface(typeface, getTypeface() != null ? getTypeface().getStyle() : Typeface.NORMAL);
        }
    }
}
