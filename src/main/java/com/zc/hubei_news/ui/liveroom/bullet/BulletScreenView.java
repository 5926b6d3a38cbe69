/*
 * Overlay layer for bullet comments, driven by two flags. openBarrage is the on/off switch set
 * from outside. working records whether the layer is currently active. start takes effect only
 * while the switch is on, and hide clears the working flag, removes every child view and hides the
 * layer.
 */
package com.zc.hubei_news.ui.liveroom.bullet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 弹幕层：打开弹幕后显示并开始工作，关闭时隐藏
 */
public class BulletScreenView extends FrameLayout {
    private boolean openBarrage;//弹幕开关
    private boolean working;//是否正在显示弹幕

    public BulletScreenView(Context context) {
        super(context);
    }

    public BulletScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOpenBarrage(boolean openBarrage) {
        this.openBarrage = openBarrage;
    }

    /**
     * 弹幕开关打开时开始显示
     */
    public void start() {
        // With the switch off, start does nothing, so the layer keeps its current visibility and
        // working state.
        if (!openBarrage) {
            return;
        }
        working = true;
        setVisibility(View.VISIBLE);
    }

    /**
     * 停止并隐藏弹幕
     */
    public void hide() {
        working = false;
        removeAllViews();
        setVisibility(View.GONE);
    }

    public boolean isWorking() {
        return working;
    }
}
