/*
 * TextView that always reports itself focused, so a marquee set on it keeps scrolling without real
 * focus.
 */
package com.tj.tjshake.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlwaysMarqueeTextView extends TextView {

    public AlwaysMarqueeTextView(Context context) {
        super(context);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //告诉系统，我自己就是焦点，跑马灯因此始终滚动。
    @Override
    public boolean isFocused() {
        return true;
    }
}
