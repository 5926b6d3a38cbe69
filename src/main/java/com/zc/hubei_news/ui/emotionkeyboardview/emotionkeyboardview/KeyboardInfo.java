package com.zc.hubei_news.ui.emotionkeyboardview.emotionkeyboardview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的显示 / 隐藏和高度（根据窗口可见区域的变化判断）
 */
public class KeyboardInfo implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View decorView;
    private OnSoftKeyboardChangeListener listener;
    private boolean keyboardVisible;
    private int keyboardHeight;

    private KeyboardInfo(Activity activity) {
        decorView = activity.getWindow().getDecorView();
    }

    public static KeyboardInfo from(Activity activity) {
        return new KeyboardInfo(activity);
    }

    public void setOnKeyboardChangeListener(OnSoftKeyboardChangeListener listener) {
        this.listener = listener;
    }

    public void startListening() {
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void stopListening() {
        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int screenHeight = decorView.getRootView().getHeight();
        int height = screenHeight - rect.bottom;
        // 超过屏幕 1/4 视为键盘弹出（排除导航栏）
        boolean visible = height > screenHeight / 4;
        int newHeight = visible ? height : 0;
        if (visible != keyboardVisible || newHeight != keyboardHeight) {
            keyboardVisible = visible;
            keyboardHeight = newHeight;
            if (listener != null) {
                listener.onSoftKeyboardStateChanged(visible, newHeight);
            }
        }
    }

    public interface OnSoftKeyboardChangeListener {
        void onSoftKeyboardStateChanged(boolean isVisible, int keyboardHeight);
    }
}
