/*
 * Adds no behaviour of its own: the three constructors forward to FlowLayout, and no method is
 * overridden, so FlowLayout alone places the tag views.
 */
package com.zc.hubei_news.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.tj.baoliao.view.FlowLayout;

/**
 * 标签流式布局：子 View 从左到右排列，一行放不下时换行；子 View 的外边距计入间隔（同爆料模块的 FlowLayout）
 */
public class TagsLayout extends FlowLayout {

    public TagsLayout(Context context) {
        super(context);
    }

    public TagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
