/*
 * A TextView whose isFocused always reports true, so marquee scrolling set through ellipsize keeps
 * running even when the view never actually holds input focus.
 */
package com.zc.hubei_news.ui.shake.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可聚焦的TextView
 * 重写获得焦点的方法，始终视为已获得焦点
 */
public class AlwaysMarqueeTextView extends TextView {

    public AlwaysMarqueeTextView(Context context) {
        super(context);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
        //强制让 TextView 获得焦点
        return true;
    }
}
