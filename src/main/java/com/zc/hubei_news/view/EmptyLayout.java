/*
 * Subclass of the tjbase EmptyLayout that adds hide as another name for hideAllView; its
 * constructors pass straight through.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 加载中 / 无网络 / 无数据 提示布局，同 tjbase 的 EmptyLayout
 */
public class EmptyLayout extends com.tj.tjbase.customview.EmptyLayout {

    public EmptyLayout(Context context) {
        super(context);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 整个提示布局隐藏
     */
    public void hide() {
        hideAllView();
    }
}
