/*
 * A base for bottom-sheet dialog fragments that opens a full-height, transparent sheet straight to
 * the expanded state, with no dimming behind it. Subclasses provide a content layout and a
 * view-setup hook. onCreateView builds the shared frame and fills it with the subclass content.
 * onCreateDialog sets up the sheet when the dialog is shown. An optional listener gets the sheet's
 * visible height on each slide and is told when the sheet is dismissed.
 */
package com.zc.hubei_news.ui.shortVideo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.utils.ViewUtils;

public abstract class BaseShortVideoBottomSheetDialog extends BottomSheetDialogFragment {

    protected TextView tvTitle;

    private OnBottomSheetCallback bottomSheetCallback;

    public interface OnBottomSheetCallback {
        // BottomSheet滑动时回调
        void onSlide(int top);
        // BottomSheet关闭时回调
        void onHide();
    }

    /**
     * The listener is read when each slide or dismiss event happens, so it can be set before or
     * after showing; null turns off both callbacks.
     */
    public void setBottomSheetCallback(OnBottomSheetCallback callback) {
        this.bottomSheetCallback = callback;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The library's dismissal handling runs before the listener is told the sheet is gone.
        super.onDismiss(dialog);
        if (bottomSheetCallback != null) {
            bottomSheetCallback.onHide();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), getTheme());
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            // The Material bottom-sheet container only exists once the dialog is shown, which is
            // why this setup runs in the show listener.
            View bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                // 设置CoordinatorLayout布局参数，全屏
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                // Matching the parent height lets the expanded sheet cover the whole screen, not
                // just its content height.
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                bottomSheet.setLayoutParams(layoutParams);
                // A transparent container lets the inflated layout's own background and rounded
                // areas show through.
                bottomSheet.setBackgroundColor(Color.TRANSPARENT);

                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setHideable(true);
                // Skipping the collapsed state means a downward drag from expanded goes straight
                // to hidden instead of stopping at a peek height.
                behavior.setSkipCollapsed(true);

                behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {

                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                        // 计算BottomSheet顶部位置
                        if (bottomSheetCallback == null) return;

                        // BottomSheet展开时高度
                        int maxHeight = App.getInstance().getShortVideoBottomSheetHeight();

                        // 底部弹出框最小高度（未展开）
                        int minHeight = ScreenUtils.dp2px(requireContext(), 50);
                        int statusBarHeight = ImmersionBar.getStatusBarHeight(requireActivity());
                        // The slide offset scales the usable range. For example, with maxHeight
                        // 2000 px, 50 dp equal to 150 px, and a 75 px status bar, the range is
                        // 1775 px, and offset 0.5 gives 887. Negative offsets, while sliding
                        // toward hidden, give negative values.
                        int visibleHeight = (int) ((maxHeight - minHeight - statusBarHeight) * slideOffset);
                        bottomSheetCallback.onSlide(visibleHeight);
                    }
                });
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }

            // 关键设置：去除背景暗化
            Window window = d.getWindow();
            if (window != null) {
                // The keyboard neither resizes nor pans this window, so the sheet keeps its layout
                // while typing.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                WindowManager.LayoutParams params = window.getAttributes();
                params.dimAmount = 0f; // 完全透明背景
                window.setAttributes(params);

                ViewUtils.changeThemeMode(window, GrayUitls.isThemeGrey());
            }
        });

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_short_video_sheet, container, false);
        // Tapping the empty area above the content closes the sheet, the same as the close icon.
        view.findViewById(R.id.empty_placeholder).setOnClickListener(v -> {
            dismiss();
            ClickTracker.trackViewOnClick(v);
        });

        view.findViewById(R.id.iv_comment_close).setOnClickListener(v -> {
            dismiss();
            ClickTracker.trackViewOnClick(v);
        });

        tvTitle = view.findViewById(R.id.tv_comment_title);

        int contentLayoutResId = getContentLayoutRes();
        // A resource id of 0 means the subclass has no extra content, so nothing is inflated into
        // the container.
        if (contentLayoutResId != 0) {
            FrameLayout contentContainer = view.findViewById(R.id.content_container);
            inflater.inflate(contentLayoutResId, contentContainer, true);
        }

        // initViews runs after the content is attached, so subclasses can look up views from both
        // the shared frame and their own layout.
        initViews(view);
        return view;
    }

    protected abstract int getContentLayoutRes();

    protected abstract void initViews(View view);

}
