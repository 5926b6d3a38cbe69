/*
 * Frame layout whose constructors add the status bar height reported by ImmersionBar to its top
 * padding, so content starts below a status bar drawn over it.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 沉浸式状态栏下的顶部容器：顶部留出状态栏高度
 */
public class KitkatViewGroup extends FrameLayout {

    public KitkatViewGroup(Context context) {
        super(context);
        init(context);
    }

    public KitkatViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        int statusBarHeight = 0;
        // Without an Activity context, the height stays 0 and the padding is unchanged. Later
        // setPadding calls replace the added amount.
        if (context instanceof android.app.Activity) {
            statusBarHeight = ImmersionBar.getStatusBarHeight((android.app.Activity) context);
        }
        setPadding(getPaddingLeft(), getPaddingTop() + statusBarHeight, getPaddingRight(), getPaddingBottom());
    }
}
