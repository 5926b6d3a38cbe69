/*
 * Builds a small sign-in result dialog entirely in code: a fixed title, the given message and a
 * dismiss label stacked on a white rounded card. setMessage replaces the message after
 * construction.
 */
package com.zc.hubei_news.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 签到结果弹框：显示签到提示与获得的积分，点击"知道了"关闭
 */
public class UserBookInDialog extends Dialog {

    private final TextView tvMessage;

    public UserBookInDialog(Context context, String message) {
        super(context);
        // The no-title feature has to be requested before setContentView; requesting it after
        // content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 20dp in pixels; it sets the card padding, and half of it sets the corner radius and the
        // message's vertical spacing.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(padding / 2f);
        layout.setBackground(bg);
        TextView title = new TextView(context);
        title.setText("签到成功");
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        layout.addView(title);
        tvMessage = new TextView(context);
        tvMessage.setText(message);
        tvMessage.setPadding(0, padding / 2, 0, padding / 2);
        layout.addView(tvMessage);
        TextView ok = new TextView(context);
        ok.setText("知道了");
        ok.setTextColor(Color.parseColor("#E5312A"));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.addView(ok);
        setContentView(layout);
        if (getWindow() != null) {
            // A transparent window background lets the card's rounded corners show instead of the
            // default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }
}
