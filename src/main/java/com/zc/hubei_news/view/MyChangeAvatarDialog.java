/*
 * Builds, in code, a white vertical picker dialog with a grey title and three tappable rows: take
 * photo, choose from album, and cancel. Each row carries a fixed resource id. Every tap goes to
 * one shared listener, which forwards the clicked view to the caller's MyDialogListener; the
 * caller tells the rows apart by id. The shown code never dismisses the dialog, not even for the
 * cancel row, so the caller must do it.
 */
package com.zc.hubei_news.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zc.hubei_news.R;

/**
 * 选择图片方式的底部弹框：拍照 / 从相册选择 / 取消，点击交给 MyDialogListener
 */
public class MyChangeAvatarDialog extends Dialog {

    /**
     * 1 修改头像
     */
    public static final int TYPE_AVATAR = 1;

    public MyChangeAvatarDialog(Context context, int theme, final MyDialogListener listener, int type) {
        super(context, theme);
        // 16dp in pixels, used as the padding on the title and on every row.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed, and taps then do nothing.
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        };
        TextView title = new TextView(context);
        // Only TYPE_AVATAR gets the change-avatar title. Any other type value shows the generic
        // choose-picture title.
        title.setText(type == TYPE_AVATAR ? "修改头像" : "选择图片");
        title.setTextColor(Color.GRAY);
        title.setGravity(Gravity.CENTER);
        title.setPadding(padding, padding, padding, padding);
        layout.addView(title);
        layout.addView(createItem(context, R.id.mydialog_takepic, "拍照", padding, onClickListener));
        layout.addView(createItem(context, R.id.mydialog_choosepic, "从相册选择", padding, onClickListener));
        layout.addView(createItem(context, R.id.mydialog_cancletext, "取消", padding, onClickListener));
        setContentView(layout);
    }

    /**
     * Every row gets the same look, so the id is the only thing that lets the listener distinguish
     * them.
     */
    private static TextView createItem(Context context, int id, String text, int padding, View.OnClickListener listener) {
        TextView item = new TextView(context);
        item.setId(id);
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(Color.BLACK);
        item.setGravity(Gravity.CENTER);
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(listener);
        return item;
    }

    /**
     * Receives the tapped row view. Compare v.getId() with the three row ids to decide what to do.
     */
    public interface MyDialogListener {
        void onClick(View v);
    }
}
