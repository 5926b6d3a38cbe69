/*
 * Confirmation dialog that shows a message with confirm and cancel buttons and is opened through
 * the static showDialog. The constructor only stores the message. onCreate clears the window
 * background, inflates the layout, fills in the text and wires both buttons. Each button closes
 * the dialog, calls the matching listener method if one is set, and then reports the click.
 */
package com.zc.hubei_news.ui.search.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;

/**
 * description 搜索 搜索历史删除提示
 */
public class HistoryDeleteHintDialog extends Dialog {

    /**
     * Set in the constructor and written into the text view once in onCreate.
     */
    private String message;

    private OnHintClickListener onHintClickListener;

    private TextView tvMessage;
    private TextView tvConfirm;
    private TextView tvCancel;

    /**
     * The constructor is private, so code outside this class opens the dialog only through here.
     * The listener is set before create(), which runs onCreate, and before show().
     */
    public static void showDialog(Context context,String message ,OnHintClickListener listener){
        HistoryDeleteHintDialog dialog = new HistoryDeleteHintDialog(context,message);
        dialog.setOnHintClickListener(listener);
        dialog.create();
        dialog.show();
    }
    private HistoryDeleteHintDialog(@NonNull Context context,String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null){
            // Replaces the default window background with a transparent one, so only the inflated
            // layout is drawn.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(R.layout.dialog_history_delete_hint);
        tvMessage = findViewById(R.id.tv_hint_message);
        tvMessage.setText(message);

        tvConfirm = findViewById(R.id.tv_hint_confirm);
        tvCancel = findViewById(R.id.tv_hint_cancel);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback runs; without a listener, the button only
                // closes the dialog.
                dismiss();
                if (onHintClickListener != null){
                    onHintClickListener.onConfirmClick();
                }
                
                ClickTracker.trackViewOnClick(v);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel follows the same order as confirm: close, notify, then track.
                dismiss();
                if (onHintClickListener != null){
                    onHintClickListener.onCancelClick();
                }
                
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    public void setOnHintClickListener(OnHintClickListener onHintClickListener) {
        this.onHintClickListener = onHintClickListener;
    }

    public interface OnHintClickListener{

        void onConfirmClick();

        /**
         * Cancel has an empty default, so callers only have to handle confirm.
         */
        default void onCancelClick(){};
    }

}
