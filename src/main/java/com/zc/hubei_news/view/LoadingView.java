package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 加载中动画，同 tjbase 的 LoadingView
 */
public class LoadingView extends com.tj.tjbase.customview.LoadingView {

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
