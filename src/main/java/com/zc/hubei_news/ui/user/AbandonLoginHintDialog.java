/*
 * Shows a two-button hint dialog and forwards each button tap to an optional caller listener. The
 * static helper stores both listeners, then creates and shows the dialog. onCreate inflates
 * dialog_abandon_login_hint and wires the cancel and continue buttons. Each tap dismisses the
 * dialog, calls its listener if one was set, and then reports the click to ClickTracker.
 */
package com.zc.hubei_news.ui.user;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;

public class AbandonLoginHintDialog extends Dialog {

    private View.OnClickListener onCancelClickListener;
    private View.OnClickListener onContinueClickListener;

    /**
     * Either listener may be null. They are only read when a button is tapped, so setting them
     * before create() and show() is enough.
     */
    public static void showAbandonLoginHintDialog(Context context, View.OnClickListener onCancelClickListener, View.OnClickListener onContinueClickListener) {
        AbandonLoginHintDialog dialog = new AbandonLoginHintDialog(context);
        dialog.onCancelClickListener = onCancelClickListener;
        dialog.onContinueClickListener = onContinueClickListener;
        // create() runs onCreate, so the buttons are wired before the dialog appears.
        dialog.create();
        dialog.show();
    }

    public AbandonLoginHintDialog(Context context) {
        super(context);
    }

    public AbandonLoginHintDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AbandonLoginHintDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_abandon_login_hint);

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener always acts
                // after the dialog has closed.
                dismiss();
                if (onCancelClickListener != null) {
                    onCancelClickListener.onClick(v);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });

        findViewById(R.id.btn_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onContinueClickListener != null) {
                    onContinueClickListener.onClick(v);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
    }
}
