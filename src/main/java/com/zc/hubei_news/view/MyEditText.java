/*
 * EditText that, while its own text can scroll vertically, tells its parent not to intercept
 * touches. A drag then scrolls the text instead of an outer scrolling container.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 多行输入框：内容超出时在输入框内滚动，不让外层滚动控件抢走滑动
 */
public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        // Acts only when there is content to scroll in at least one direction. Otherwise the
        // parent keeps its normal interception.
        if (canScrollVertically(1) || canScrollVertically(-1)) {
            // Blocks interception for down and move events, and releases it on ACTION_UP or
            // ACTION_CANCEL so later gestures reach the parent again.
            getParent().requestDisallowInterceptTouchEvent(event.getAction() != android.view.MotionEvent.ACTION_UP
                    && event.getAction() != android.view.MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event);
    }
}
