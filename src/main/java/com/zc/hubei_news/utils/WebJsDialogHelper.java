/*
 * Shows a web page's JavaScript alert and confirm requests as native dialogs on one activity, and
 * settles each JsResult from the buttons or a back-key cancel. The dialog field holds at most one
 * dialog: each show method first dismisses the previous one, and the owner can call dismiss when
 * the page or activity goes away. Both show methods return true to report that the request is
 * handled here.
 */
package com.zc.hubei_news.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * 网页的 alert / confirm 对话框：确定时 confirm，取消或返回键时 alert 仍为 confirm、confirm 为 cancel
 */
public class WebJsDialogHelper {

    private final Activity activity;
    private AlertDialog dialog;

    public WebJsDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean showAlert(String url, String message, final JsResult result) {
        if (activity.isFinishing()) {
            // No dialog can be shown on a finishing activity, so the result is cancelled at once;
            // the page's script stays blocked until its JsResult is settled.
            result.cancel();
            return true;
        }
        dismiss();
        dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        result.confirm();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        // A back-key cancel acknowledges an alert exactly as the button does.
                        result.confirm();
                    }
                })
                .create();
        dialog.show();
        return true;
    }

    public boolean showConfirm(String url, String message, final JsResult result) {
        if (activity.isFinishing()) {
            result.cancel();
            return true;
        }
        dismiss();
        dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        result.confirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        result.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        result.cancel();
                    }
                })
                .create();
        dialog.show();
        return true;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared unconditionally, so the field never refers to a dismissed dialog.
        dialog = null;
    }
}
