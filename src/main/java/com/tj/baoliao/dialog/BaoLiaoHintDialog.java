/*
 * Hint dialog with a message, a cancel button, a confirm button and a close icon. Text and
 * listeners may be set before or after the dialog is shown: each setter stores its value in a
 * field and also writes it to the view if that view already exists, while onCreate inflates the
 * layout and then applies any stored text that is not empty. Every click dismisses the dialog
 * first, then calls the matching listener if one is set, then reports the click to the analytics
 * tracker. The setters return this so calls can be chained.
 */
package com.tj.baoliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.baoliao.R;

public class BaoLiaoHintDialog extends Dialog {
    /**
     * Held here so onCreate can apply text set before the views exist.
     */
    private String message;
    private String confirmText;
    private String cancelText;
    private DialogInterface.OnClickListener confirmClickListener;
    private DialogInterface.OnClickListener cancelClickListener;

    public BaoLiaoHintDialog setMessage(String message) {
        this.message = message;
        // tvMessage stays null until onCreate runs, so before that only the field is kept.
        if (tvMessage != null) {
            tvMessage.setText(message);
        }
        return this;
    }

    public BaoLiaoHintDialog setConfirm(String confirmText,
                               DialogInterface.OnClickListener confirmClickListener) {
        this.confirmText = confirmText;
        if (btnConfirm != null) {
            btnConfirm.setText(confirmText);
        }
        // Delegates so the listener is stored even before the button exists; passing null clears
        // it, and that button then only dismisses.
        return setConfirmClickListener(confirmClickListener);
    }

    public BaoLiaoHintDialog setCancel(String cancelText,
                              DialogInterface.OnClickListener cancelClickListener) {
        this.cancelText = cancelText;
        if (btnCancel != null) {
            btnCancel.setText(cancelText);
        }
        return setCancelClickListener(cancelClickListener);
    }

    public BaoLiaoHintDialog setConfirmClickListener(DialogInterface.OnClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
        return this;
    }

    public BaoLiaoHintDialog setCancelClickListener(DialogInterface.OnClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
        return this;
    }

    public BaoLiaoHintDialog(Context context) {
        super(context);
    }

    /**
     * All four stay null until onCreate, which is why the setters test them before writing.
     */
    private ImageView ivClose;
    private TextView tvMessage;
    private TextView btnCancel;
    private TextView btnConfirm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Color 0 is fully transparent, so only the inflated layout's own background is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.baoliao_dialog_hint);
        ivClose = (ImageView) findViewById(R.id.iv_close);

        tvMessage = (TextView) findViewById(R.id.tv_message);
        // Null or empty stored text keeps the layout's default, so setMessage("") before showing
        // does not blank it, though after showing it does.
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }
        btnCancel = (TextView) findViewById(R.id.btn_cancel);
        if (!TextUtils.isEmpty(cancelText)) {
            btnCancel.setText(cancelText);
        }
        btnConfirm = (TextView) findViewById(R.id.btn_confirm);
        if (!TextUtils.isEmpty(confirmText)) {
            btnConfirm.setText(confirmText);
        }
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon only dismisses and tracks; neither listener is called.
                dismiss();
                ClickTracker.trackViewOnClick(v);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the listener runs; the listener gets this dialog and the
                // button's view id as its which argument, not a DialogInterface button constant.
                dismiss();
                if (null != cancelClickListener)
                    cancelClickListener.onClick(BaoLiaoHintDialog.this, v.getId());
                ClickTracker.trackViewOnClick(v);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != confirmClickListener)
                    confirmClickListener.onClick(BaoLiaoHintDialog.this, v.getId());
                ClickTracker.trackViewOnClick(v);
            }
        });
    }
}
