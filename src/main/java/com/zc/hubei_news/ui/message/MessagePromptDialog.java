package com.zc.hubei_news.ui.message;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;

/**
 * Two-button prompt. Cancel only closes it. Confirm closes it, then runs the caller's listener.
 */
public class MessagePromptDialog extends Dialog {


    private TextView tvMessageContent;

    private TextView btnCancel;

    private TextView btnConfirm;

    public MessagePromptDialog(@NonNull Context context) {
        super(context);

    }

    public MessagePromptDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MessagePromptDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message_prompt);

        tvMessageContent = findViewById(R.id.message_content);
        btnCancel = findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                ClickTracker.trackViewOnClick(v);
            }
        });
        // The confirm listener is attached by createPrompt, not here.
        btnConfirm = findViewById(R.id.btn_confirm);

    }


    public static void showPrompt(Context context, String content, View.OnClickListener onConfirmClickListener) {
        MessagePromptDialog messagePromptDialog = createPrompt(context, content, onConfirmClickListener);
        messagePromptDialog.show();
    }

    private static MessagePromptDialog createPrompt(Context context, String content, View.OnClickListener onConfirmClickListener) {
        MessagePromptDialog messagePromptDialog = new MessagePromptDialog(context);
        // create() runs onCreate now, so the views below are bound before show() and can be
        // written to directly.
        messagePromptDialog.create();
        messagePromptDialog.tvMessageContent.setText(content);
        messagePromptDialog.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the caller's callback. A null listener gives a
                // confirm that only closes.
                messagePromptDialog.dismiss();
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onClick(v);
                }

                ClickTracker.trackViewOnClick(v);
            }
        });
        return messagePromptDialog;
    }
}
