package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 按比例（默认正方形）显示的布局，同 tjbase 的 SquareView
 */
public class SquareView extends com.tj.tjbase.customview.SquareView {

    public SquareView(Context context) {
        super(context);
    }

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
