/*
 * A bottom sheet dialog fragment that inflates the short-video layout and sets up the sheet once
 * the dialog is shown. The sheet gets a transparent background and full height, a peek height of
 * 70% of the screen, and opens collapsed. The window is not dimmed and its background is
 * transparent.
 */
package com.zc.hubei_news.ui.shortVideo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zc.hubei_news.R;

public class MyDialog extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_short_video_my, container, false);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInteface) {
                // design_bottom_sheet is the sheet container that the material dialog creates; if
                // it is not found, the sheet keeps its defaults.
                View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet == null) {
                    return;
                } else {
                    bottomSheet.setBackgroundColor(Color.TRANSPARENT);
                    // 折叠时显示屏幕高度的 70%
                    int desiredHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.7);
                    // The full height lets the sheet expand to the whole screen while the peek
                    // height sets how much shows when collapsed.
                    bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

                    bottomSheetBehavior.setPeekHeight(desiredHeight);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    // With skipCollapsed false, dragging down from expanded stops at the collapsed
                    // state instead of hiding the sheet.
                    bottomSheetBehavior.setSkipCollapsed(false);
                }
            }
        });

        /*
         * 去掉背景变暗，并将窗口背景设为透明
         * */
        final Window window = dialog.getWindow();
        if (window != null) {
            // No dimming of the content behind the sheet.
            window.setDimAmount(0f);
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }

        return dialog;
    }
}
