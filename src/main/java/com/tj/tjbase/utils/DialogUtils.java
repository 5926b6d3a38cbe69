/*
 * Builds and shows a confirmation dialog with two buttons and routes each click to a
 * DialogSingleCallBack.
 */
package com.tj.tjbase.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 通用对话框
 */
public class DialogUtils {

    /**
     * 显示带确定、取消按钮的对话框
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String message, String confirmText,
                                                String cancelText, final DialogSingleCallBack callBack) {
        // AlertDialog needs a context that can host a window, such as an Activity. The dialog is
        // already showing when it is returned, so callers can dismiss it later.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the callback runs, so the callback sees
                        // it already closed. With a null callBack the button only closes the
                        // dialog.
                        dialog.dismiss();
                        if (callBack != null) {
                            callBack.confirm(which);
                        }
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the negative button reaches cancle. Closing with the back key or an
                        // outside touch calls neither callback method.
                        dialog.dismiss();
                        if (callBack != null) {
                            callBack.cancle();
                        }
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
