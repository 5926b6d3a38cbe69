/*
 * After normal measuring, limits the line count to as many whole lines as fit in the measured
 * height and ends any overflow with an ellipsis.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

public class JAutoEllipsizeTextView  extends JTextView {

    public JAutoEllipsizeTextView(Context context) {
        super(context);
    }

    public JAutoEllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JAutoEllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int textHeight = getLineHeight();
        int usefulHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

        if(textHeight>0) {
            // Integer division drops partial lines: height 100 with padding 10 and 10 and line
            // height 20 gives 4 lines. When no whole line fits, the limits are left unchanged.
            int maxLine = usefulHeight / textHeight;
            if(maxLine>0) {
                setMaxLines(maxLine);
                setEllipsize(TextUtils.TruncateAt.END);
            }
        }

    }
}
