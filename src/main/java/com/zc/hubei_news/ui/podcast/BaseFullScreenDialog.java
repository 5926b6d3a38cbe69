/*
 * A Dialog whose window is made untitled, transparent and full-screen in onCreate and forced to
 * full size again after every show, so subclasses only need to supply their content.
 */
package com.zc.hubei_news.ui.podcast;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * 铺满屏幕的对话框：无标题、透明背景，宽高都为 MATCH_PARENT。子类在 onCreate 中设置布局
 */
public class BaseFullScreenDialog extends Dialog {

    public BaseFullScreenDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this call precedes
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void show() {
        super.show();
        // 有的系统在 show 时按内容重设大小，这里再铺满一次
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
