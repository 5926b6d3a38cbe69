/*
 * Builds a non-cancellable loading dialog entirely in code: a vertical, rounded, translucent-black
 * panel with a spinner above a white hint text. The constructor assembles the views. setHint
 * changes the text at any time. showDialog creates, labels and shows a dialog in one call, then
 * returns it so the caller can dismiss it later.
 */
package com.zc.hubei_news.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 带提示文字的加载框（不可取消）
 */
public class LoadingProgressDialog extends Dialog {

    private final TextView tvHint;

    public LoadingProgressDialog(Context context) {
        super(context);
        // requestWindowFeature has to run before setContentView below, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // 20dp converted to pixels. At density 3 this gives 60px padding, a 30px corner radius and
        // a 30px gap above the hint.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(padding / 2f);
        layout.setBackground(bg);
        layout.addView(new ProgressBar(context));
        tvHint = new TextView(context);
        tvHint.setTextColor(Color.WHITE);
        tvHint.setPadding(0, padding / 2, 0, 0);
        layout.addView(tvHint);
        setContentView(layout);
        // A transparent window background leaves only the rounded panel visible, with no default
        // dialog frame behind its corners.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setHint(CharSequence hint) {
        tvHint.setText(hint);
    }

    /**
     * 显示加载框
     */
    public static LoadingProgressDialog showDialog(Context context, CharSequence hint) {
        LoadingProgressDialog dialog = new LoadingProgressDialog(context);
        dialog.setHint(hint);
        dialog.show();
        return dialog;
    }
}
