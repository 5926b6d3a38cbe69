/*
 * Extends the Material collapsing toolbar to report scrim visibility changes to one listener,
 * remembering the last shown state so callers can query it.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class CollapsingToolBarLayoutView extends CollapsingToolbarLayout {
    public CollapsingToolBarLayoutView(Context context) {
        super(context);
    }

    public CollapsingToolBarLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapsingToolBarLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private boolean isScrimsShown;
    private OnScrimsListener mListener;

    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        // The animate argument is ignored; scrims always change with animation.
        super.setScrimsShown(shown, true);
        // Only a change notifies the listener. Because isScrimsShown starts false, an initial hide
        // call triggers no callback, and the stored state updates even with no listener set.
        if (isScrimsShown != shown) {
            isScrimsShown = shown;
            if (mListener != null) {
                mListener.onScrimsStateChange(CollapsingToolBarLayoutView.this, isScrimsShown);

            }
        }

    }

    /**
     * 是否有色彩显示
     */
    public boolean isScrimsShown() {
        return isScrimsShown;
    }

    /**
     * 设置监听
     *
     * @param listener {@link OnScrimsListener}
     */
    public void setOnScrimsListener(OnScrimsListener listener) {
        mListener = listener;
    }

    public interface OnScrimsListener {
        void onScrimsStateChange(CollapsingToolBarLayoutView layout, boolean shown);
    }
}
