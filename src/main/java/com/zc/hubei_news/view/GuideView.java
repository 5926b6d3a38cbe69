/*
 * Full-window overlay. show attaches it to the activity's decor view with guideContent placed just
 * below targetView. A click anywhere on the overlay calls hide, which detaches the overlay and
 * empties it.
 */
package com.zc.hubei_news.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 新手引导：在页面上盖一层半透明遮罩，引导内容放在目标控件下方，点击任意处关闭
 */
public class GuideView extends FrameLayout {

    private final View targetView;
    private final View guideContent;

    public GuideView(Context context, View targetView, View guideContent) {
        super(context);
        this.targetView = targetView;
        this.guideContent = guideContent;
        setBackgroundColor(Color.parseColor("#99000000"));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    public void show() {
        // An Activity context is needed to reach the decor view; with any other context, show does
        // nothing.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        int[] location = new int[2];
        // Screen coordinates are used as margins in a layer covering the decor view. targetView
        // must already be laid out, since its height sets the top offset.
        targetView.getLocationOnScreen(location);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = location[0];
        lp.topMargin = location[1] + targetView.getHeight();
        addView(guideContent, lp);
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // Removing guideContent lets show be called again, because adding a view that still has a
        // parent would throw.
        removeAllViews();
    }
}
