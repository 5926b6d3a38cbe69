/*
 * Tab layout that is TabStripLayout under another name: its three constructors pass their
 * arguments straight through, and it adds nothing else.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 首页栏目标签：文字或标题图，选中放大加粗，下方指示条
 */
public class ImageTextSlidingTabLayout extends TabStripLayout {

    public ImageTextSlidingTabLayout(Context context) {
        super(context);
    }

    public ImageTextSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageTextSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
