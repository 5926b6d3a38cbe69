/*
 * A RelativeLayout whose top padding grows by the status-bar height on API 19 and above, so its
 * children start below the status-bar area.
 */
package com.zc.hubei_news.view.swipeback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zc.hubei_news.utils.SystemBarUtils;

public class KitkatRelativeLayout extends RelativeLayout {
	
	public KitkatRelativeLayout(Context context) {
        super(context);
        setInit();
    }
    public KitkatRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInit();
    }
    public KitkatRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setInit();
    }
    
    @SuppressLint("NewApi") 
    private void setInit(){
        // Called once from each constructor, adding to whatever top padding XML or a style already
        // set; below API 19 the padding is left unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
        	setPadding(getPaddingLeft(), getPaddingTop() + SystemBarUtils.getStatusBarHeight(getContext()),
                    getPaddingRight(), getPaddingBottom());
        }
    }

}
