package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片，同 tjbase 的 RoundImageView
 */
public class RoundImageView extends com.tj.tjbase.customview.RoundImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
