/*
 * Wraps one AlertDialog listing two photo sources. It is built once in the constructor and reused
 * by show and dismiss.
 */
package com.tj.tjbase.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 选择拍照或从相册选取的对话框：which 为 0 拍照，1 相册
 */
public class CameraAndGalleryDialog {

    private final AlertDialog dialog;

    public CameraAndGalleryDialog(Context context, DialogInterface.OnClickListener listener) {
        // Tapping an item closes the dialog and passes the item's index to listener; the cancel
        // button only closes it.
        dialog = new AlertDialog.Builder(context)
                .setItems(new String[]{"拍照", "从相册选择"}, listener)
                .setNegativeButton("取消", null)
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
