/*
 * A text view that wraps its string in a CustomEasySpan and passes the span's end callback on to
 * an optional completion listener. ColumnSizeMarqueeLayout uses that listener to learn when each
 * slot's text has finished.
 */
package com.tj.tjbase.customview.marqueview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;

import com.tj.tjbase.customview.JTextView;

public class CustomMarqueeTextView extends JTextView {

    public interface OnMarqueeCompleteListener {
        void onMarqueeComplete();
    }

    private boolean isStop = false;
    private boolean isMeasure = false;
    private int mMarqueeRepeatLimit = 1;
    private int mMarqueeVelocity = 2;
    private static final int MARQUEE_DELAY = 1200;
    private static final int MARQUEE_RESTART_DELAY = 10;

    private int currentScrollX;
    private int textWidth;

    private OnMarqueeCompleteListener marqueeCompleteListener;

    public CustomMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the repeat limit from the base TextView at construction.
        mMarqueeRepeatLimit = getMarqueeRepeatLimit();
    }

    public CustomMarqueeTextView(Context context) {
        // Both shorter constructors chain here, so the repeat limit is read in every case.
        this(context, null);
    }

    public CustomMarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnMarqueeCompleteListener getMarqueeCompleteListener() {
        return marqueeCompleteListener;
    }

    public void setOnMarqueeCompleteListener(OnMarqueeCompleteListener onMarqueeCompleteListener) {
        // The span callback reads this field when it fires, so replacing it also redirects spans
        // that are already set.
        marqueeCompleteListener = onMarqueeCompleteListener;
    }

    public void setMarqueText(String text) {
        // A trailing space is appended and left outside the span, e.g. "ab" becomes "ab " with the
        // span over characters 0 up to 2 exclusive.
        text = text + " ";
        SpannableString ss = new SpannableString(text);
        CustomEasySpan easySpan = new CustomEasySpan(getContext(), this);
        easySpan.setDuration(5);
        easySpan.setEasySpanListener(new CustomEasySpan.EasySpanListener() {
            @Override
            public void over() {
                if (marqueeCompleteListener != null) {
                    marqueeCompleteListener.onMarqueeComplete();
                }
            }
        });
        ss.setSpan(easySpan, 0, text.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        setText(ss);
    }
}
