/*
 * A BottomSheetBehavior whose touch interception can be turned off. While shouldIntercept is
 * false, onInterceptTouchEvent returns false without asking the base behavior, so the sheet itself
 * does not take gestures away from its children. Interception is on by default.
 */
package com.zc.hubei_news.ui.shortVideo.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class ShortVideoBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    private boolean shouldIntercept = true;

    public ShortVideoBottomSheetBehavior() {
        super();
    }

    /**
     * Constructor used when the behavior is inflated from a layout attribute.
     */
    public ShortVideoBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (!shouldIntercept) return false;
        return super.onInterceptTouchEvent(parent, child, event);
    }

    public void setShouldIntercept(boolean shouldIntercept) {
        this.shouldIntercept = shouldIntercept;
    }
}
