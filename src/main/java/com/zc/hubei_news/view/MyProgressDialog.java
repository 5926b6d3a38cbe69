/*
 * Loading dialog whose views are built by the static createDialog factory: a horizontal, rounded,
 * translucent-black panel with a spinner followed by white message text. setMessage updates that
 * text and returns the dialog for chaining. Outside touches do not close it, but the back key
 * still cancels it, because cancelable is left at its default.
 */
package com.zc.hubei_news.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载框：createDialog 创建，setMessage 设置提示
 */
public class MyProgressDialog extends Dialog {

    /**
     * Assigned in createDialog. Since the constructor is private, every instance is created there.
     */
    private TextView tvMessage;

    private MyProgressDialog(Context context) {
        super(context);
    }

    public static MyProgressDialog createDialog(Context context) {
        MyProgressDialog dialog = new MyProgressDialog(context);
        // requestWindowFeature has to run before the setContentView call further down.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // 16dp in pixels, used for the padding, a corner radius of half that, and the gap to the
        // left of the message.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(padding / 2f);
        layout.setBackground(bg);
        layout.addView(new ProgressBar(context));
        dialog.tvMessage = new TextView(context);
        dialog.tvMessage.setTextColor(Color.WHITE);
        dialog.tvMessage.setPadding(padding / 2, 0, 0, 0);
        layout.addView(dialog.tvMessage);
        dialog.setContentView(layout);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    public MyProgressDialog setMessage(String message) {
        // The null check makes setMessage a no-op if the text view was never created.
        if (tvMessage != null) {
            tvMessage.setText(message);
        }
        return this;
    }
}
