/*
 * A SeekBar with one extra method that moves the thumb to a progress value, optionally changes the
 * thumb offset, and then forces a redraw.
 */
package com.zc.hubei_news.ui.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * 音量进度条
 */
public class VolumeSeekBar extends SeekBar {

    public VolumeSeekBar(Context context) {
        super(context);
    }

    public VolumeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VolumeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 把滑块移到 progress 处；offset 为滑块偏移，Integer.MIN_VALUE 表示不改偏移
     */
    public void setThumbPos(int progress, int offset) {
        setProgress(progress);
        // The sentinel is compared by value, so an offset of exactly Integer.MIN_VALUE can never
        // be applied.
        if (offset != Integer.MIN_VALUE) {
            setThumbOffset(offset);
        }
        invalidate();
    }
}
