/*
 * Text view that shows a string through an EasySpan with a start delay and relays the span's
 * over() callback to an OnMarqueeCompleteListener. setMarqueText cancels the previous span before
 * installing a new one, so only the newest span is kept for cancelMarquee.
 */
package com.tj.tjbase.customview.marqueview;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;

import com.tj.tjbase.customview.JTextView;

public class MarqueeTextView extends JTextView {

    private static final int MARQUEE_DELAY = 1200;
    private static final int MARQUEE_RESTART_DELAY = 10;
    private EasySpan currentSpan;
    private OnMarqueeCompleteListener marqueeCompleteListener;

    private int textWidth;
    private int currentScrollX;
    private boolean isStop = false;
    private boolean isMeasure = false;

    private int mMarqueeRepeatLimit = 1;
    private int mMarqueeVelocity = 2;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Copied from the TextView repeat-limit setting at construction; later changes to that
        // setting are not picked up here.
        mMarqueeRepeatLimit = getMarqueeRepeatLimit();
    }

    public OnMarqueeCompleteListener getMarqueeCompleteListener() {
        return marqueeCompleteListener;
    }

    public void setOnMarqueeCompleteListener(OnMarqueeCompleteListener marqueeCompleteListener) {
        this.marqueeCompleteListener = marqueeCompleteListener;
    }

    /**
     * Uses a 2000 ms start delay.
     */
    public void setMarqueText(String text) {
        setMarqueText(text, 2000L);
    }

    /**
     * Null or empty text becomes a single space, and a space is always appended; the span covers
     * all but that final space, so "abc" becomes "abc " with the span on "abc".
     */
    public void setMarqueText(String text, long delay) {
        cancelMarquee();
        if (null == text || text.isEmpty()) {
            text = " ";
        }
        text += " ";
        SpannableString spannableString = new SpannableString(text);
        currentSpan = new EasySpan(getContext(), this);
        currentSpan.setStartDelay(delay);
        currentSpan.setEasySpanListener(new EasySpan.EasySpanListener() {
            @Override
            public void over() {
                // The listener is read when the span finishes, so one set after setMarqueText
                // still receives this completion.
                if (marqueeCompleteListener != null) {
                    marqueeCompleteListener.onMarqueeComplete();
                }
            }
        });
        spannableString.setSpan(currentSpan, 0, text.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        setText(spannableString);
    }

    public interface OnMarqueeCompleteListener {
        void onMarqueeComplete();
    }

    /**
     * Cancels and drops the current span; a second call does nothing.
     */
    public void cancelMarquee() {
        if (currentSpan != null) {
            currentSpan.cancel();
            currentSpan = null;
        }
    }
}
