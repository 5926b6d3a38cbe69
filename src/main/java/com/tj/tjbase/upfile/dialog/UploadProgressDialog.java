/*
 * A plain progress dialog with its message preset; the style, the maximum and the progress values
 * come from the caller.
 */
package com.tj.tjbase.upfile.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 文件上传进度对话框（进度为百分比）
 */
public class UploadProgressDialog extends ProgressDialog {

    public UploadProgressDialog(Context context) {
        super(context);
        setMessage("正在上传...");
    }
}
