/*
 * A base for bottom-sheet dialog fragments that opens at a collapsed peek of 70% of the screen
 * height and can be dragged to full height. When fully expanded, it shows a top bar and switches
 * the status bar to dark text. onCreateView builds the shared frame, with two close controls and a
 * top view, and inserts the subclass content. The show listener configures the sheet behavior and
 * sends the listener an initial height. Each slide event then toggles the top view and status bar
 * and reports a height clamped to the collapsed range. Dimming and the window background are set
 * when the dialog is created.
 */
package com.zc.hubei_news.ui.shortVideo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.utils.ViewUtils;

public abstract class BaseShortVideoBottomSheetDialog1 extends BottomSheetDialogFragment {

    protected TextView tvTitle;

    /**
     * topView is assigned in onCreateView and shown only while the sheet is fully expanded.
     */
    protected View topView;

    private OnBottomSheetCallback bottomSheetCallback;

    public interface OnBottomSheetCallback {
        // BottomSheet滑动时回调
        void onSlide(int top);
        // BottomSheet关闭时回调
        void onHide();
    }

    public void setBottomSheetCallback(OnBottomSheetCallback callback) {
        this.bottomSheetCallback = callback;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (bottomSheetCallback != null) {
            bottomSheetCallback.onHide();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The library's own dialog, built with this fragment's theme, is used and then adjusted.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                // If the sheet container is missing, none of the behavior setup or the initial
                // height report happens.
                if (bottomSheet == null) return;
                bottomSheet.setBackgroundColor(Color.TRANSPARENT);

                // 折叠高度为屏幕高度的70%
                int peekHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.7);
                // 设置CoordinatorLayout布局参数，全屏
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        Log.e("BaseShortVideoBottomSheetDialog1", "onStateChanged: " + newState);
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                        Log.e("BaseShortVideoBottomSheetDialog1", "onSlide: " + slideOffset);
                        // Exact equality means only the fully expanded position shows the top
                        // view; any partial drag hides it again.
                        if (slideOffset == 1.0f) {
                            topView.setVisibility(View.VISIBLE);
                            // Dark status-bar text is applied only with the top view visible.
                            // Every other offset restores light text and asks the parent to handle
                            // its status bar.
                            updateStatusBar(dialog.getWindow(), true);
                        } else {
                            topView.setVisibility(View.GONE);
                            updateStatusBar(dialog.getWindow(), false);
                        }

                        // 计算BottomSheet顶部位置
                        if (bottomSheetCallback == null) return;

                        // BottomSheet展开时高度
                        int maxHeight = App.getInstance().getShortVideoBottomSheetHeight();

                        // 底部弹出框最小高度（未展开）
                        int minHeight = ScreenUtils.dp2px(requireContext(), 50);
                        int statusBarHeight = ImmersionBar.getStatusBarHeight(requireActivity());
                        // The offset is capped at 0 and shifted by 1 so that the collapsed state
                        // (offset 0) reports the base range. Example: with a range of 1775,
                        // collapsed and expanded give 1775, and hidden (-1) gives 0.
                        int visibleHeight = (int) ((maxHeight - minHeight - statusBarHeight) * (Math.min(slideOffset, 0f) + 1));
                        bottomSheetCallback.onSlide(visibleHeight);
                    }
                });

                // The peek height is set before requesting the collapsed state, so the sheet opens
                // at 70% of the screen.
                behavior.setPeekHeight(peekHeight);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                // Unlike skipping collapse, this lets a downward drag from expanded settle back at
                // the peek height rather than hiding.
                behavior.setSkipCollapsed(false); // 允许停留在折叠状态

                // This sends the full range once when shown, the same value onSlide gives at the
                // collapsed position, so the listener has a height before any drag happens.
                if (bottomSheetCallback != null) {
                    // BottomSheet展开时高度
                    int maxHeight = App.getInstance().getShortVideoBottomSheetHeight();

                    // 底部弹出框最小高度（未展开）
                    int minHeight = ScreenUtils.dp2px(requireContext(), 50);
                    int statusBarHeight = ImmersionBar.getStatusBarHeight(requireActivity());
                    int visibleHeight = maxHeight - minHeight - statusBarHeight;
                    bottomSheetCallback.onSlide(visibleHeight);
                }
            }
        });

        // 关键设置：去除背景暗化
        Window window = dialog.getWindow();
        if (window != null) {
            // A zero dim amount keeps the content behind the sheet fully visible and undarkened.
            window.setDimAmount(0f);
            // 窗口背景透明
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // The current grey-theme flag from GrayUitls is applied to this window through
            // ViewUtils.
            ViewUtils.changeThemeMode(window, GrayUitls.isThemeGrey());
        }

        return dialog;
    }

    /**
     * This runs on every slide event. It reinitializes ImmersionBar for this fragment with a
     * transparent status bar, and dark text when show is true, then forwards the same flag to the
     * parent.
     */
    private void updateStatusBar(Window window, boolean show) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(show)
                .keyboardEnable(true)
                .init();

        Fragment parentFragment = getParentFragment();
        // Only a ShortVideoDetailFragment parent is told to show or hide its status bar. With any
        // other parent, or none, only the ImmersionBar change applies.
        if (parentFragment instanceof ShortVideoDetailFragment) {
            ((ShortVideoDetailFragment) parentFragment).showStatusBar(show);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_short_video_sheet1, container, false);

        view.findViewById(R.id.iv_comment_close).setOnClickListener(v -> {
            dismiss();
            ClickTracker.trackViewOnClick(v);
        });

        // Both close controls dismiss the sheet and record the click.
        view.findViewById(R.id.iv_comment_close_hide).setOnClickListener(v -> {
            dismiss();
            ClickTracker.trackViewOnClick(v);
        });

        // The top view must be found here because the slide handler changes its visibility
        // directly.
        topView = view.findViewById(R.id.top_view);
        tvTitle = view.findViewById(R.id.tv_comment_title);

        int contentLayoutResId = getContentLayoutRes();
        // A content resource id of 0 leaves the container empty.
        if (contentLayoutResId != 0) {
            FrameLayout contentContainer = view.findViewById(R.id.content_container);
            inflater.inflate(contentLayoutResId, contentContainer, true);
        }

        // Subclass setup runs only after its layout is inflated into the container.
        initViews(view);
        return view;
    }

    protected abstract int getContentLayoutRes();

    protected abstract void initViews(View view);

}
