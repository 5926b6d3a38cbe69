/*
 * Title, message and both buttons are fixed in the constructor. Only the confirm action is
 * supplied later, through setOnConfirmClickListener.
 */
package com.zc.hubei_news.modules.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * 添加桌面快捷方式后的提示：部分手机需要打开"桌面快捷方式"权限，确认后查看说明
 */
public class ShortcutHintDialog extends AlertDialog {

    private DialogInterface.OnClickListener onConfirmClickListener;

    public ShortcutHintDialog(Context context) {
        super(context);
        setTitle("已尝试添加到桌面");
        setMessage("若桌面没有出现快捷方式，请在系统设置中为本应用打开\"桌面快捷方式\"权限");
        // A null listener leaves the cancel button with only AlertDialog's own dismiss.
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, "查看说明", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The field is read at click time, so the listener may be set any time before the
                // click. Without one, confirm only dismisses the dialog.
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onClick(dialog, which);
                }
            }
        });
    }

    public void setOnConfirmClickListener(DialogInterface.OnClickListener listener) {
        this.onConfirmClickListener = listener;
    }
}
