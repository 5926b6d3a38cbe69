/*
 * Bottom dialog whose onCreate sets up a borderless, full-width window pinned to the bottom and
 * wires its three rows. The listener may be set before or after show, because each click reads the
 * field at the moment it happens. With no listener, the two media rows only close the dialog.
 */
package com.tj.baoliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.baoliao.R;

/**
 * 选择上传图片或视频: a bottom dialog with 图片, 视频 and 取消. A choice dismisses the dialog before
 * the listener runs.
 */
public class BaoLiaoMediaSelectDialog extends Dialog {
    private OnDialogItemClickListener onDialogItemClickListener;

    public BaoLiaoMediaSelectDialog(Context context) {
        super(context);
    }

    public void setOnDialogItemClickListener(OnDialogItemClickListener onDialogItemClickListener) {
        this.onDialogItemClickListener = onDialogItemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects a feature request once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tjbaoliao_dialog_media_select);
        Window window = getWindow();
        if (window != null) {
            // The transparent background leaves only the layout's own background visible, and
            // MATCH_PARENT width with bottom gravity makes the dialog span the bottom edge of the
            // screen.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);

        findViewById(R.id.tv_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means a listener that opens a picker does so with the dialog
                // already closed.
                dismiss();
                if (onDialogItemClickListener != null) {
                    onDialogItemClickListener.onImageClick();
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
        findViewById(R.id.tv_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onDialogItemClickListener != null) {
                    onDialogItemClickListener.onVideoClick();
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; no listener method is called for it.
                dismiss();
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    public interface OnDialogItemClickListener {
        void onImageClick();

        void onVideoClick();
    }
}
