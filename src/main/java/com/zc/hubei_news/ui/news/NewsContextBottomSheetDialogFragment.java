/*
 * Builds its own bottom sheet on a full-screen translucent dialog, with a content container whose
 * height follows a drag handle and then snaps to fixed sizes. Heights come from the screen height:
 * 50% minimum, 70% default, 80% maximum. onViewCreated must run initViews, initScreenMetrics,
 * setupInitialState and setupListeners in that order, because each step uses the views or heights
 * set by the one before. A touch on the handle records its start point in startDrag and resizes
 * the container in updateDrag. On release, endDrag closes the sheet below the minimum, grows it to
 * the full screen above the maximum, and otherwise animates it back to the default. The isDragging
 * and isAnimating flags gate touches, background taps and new animations. Closing shrinks the
 * container to zero and plays a slide-out before dismissing.
 */
package com.zc.hubei_news.ui.news;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.quick.qt.analytics.autotrack.FragmentTracker;
import com.zc.hubei_news.R;

public class NewsContextBottomSheetDialogFragment extends DialogFragment {

    // 配置参数
    private static final float MIN_HEIGHT_RATIO = 0.5f;      // 最小高度比例 50%
    private static final float DEFAULT_HEIGHT_RATIO = 0.7f;  // 默认高度比例 70%
    private static final float MAX_HEIGHT_RATIO = 0.8f;      // 最大高度比例 80%

    // UI组件
    private View rootView;
    /**
     * The view being resized; its LayoutParams height is what drags and animators write, while
     * getCurrentHeight reads the laid-out height.
     */
    private FrameLayout contentContainer;
    /**
     * A tap here dismisses the sheet, unless a drag or animation is in progress.
     */
    private View dimBackground;
    /**
     * The only view with a touch listener; setupDragListener uses it without a null check, so the
     * layout must contain drag_handle.
     */
    private View dragHandle;

    // 拖动状态
    private boolean isDragging = false;
    /**
     * Raw screen Y at ACTION_DOWN; raw coordinates keep the reference fixed even though the handle
     * moves as the container resizes.
     */
    private float initialY;
    /**
     * Container height when the drag began; updateDrag adds the finger travel to it.
     */
    private int initialHeight;
    private int screenHeight;
    private int screenWidth;
    /**
     * True while a height animator runs; it blocks drag moves, background-tap dismissal and the
     * start of another animation.
     */
    private boolean isAnimating = false;

    // 动画
    private ValueAnimator heightAnimator;

    // 回调
    private OnDismissListener onDismissListener;

    // 高度配置
    private int minHeight;
    /**
     * Pixel heights set in initScreenMetrics; for a 2000 px screen they are 1000 minimum, 1400
     * default and 1600 maximum.
     */
    private int defaultHeight;
    private int maxHeight;

    /**
     * Called from onDismiss after the framework has handled the dismissal.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A translucent, title-less theme with a MATCH_PARENT, top-aligned window lets the root
        // layout, dim view included, cover the whole screen.
        Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.TOP;
            window.setAttributes(params);
        }

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Kept as a field for later access to the inflated root.
        rootView = inflater.inflate(R.layout.dialog_custom_layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: setupInitialState needs the container from initViews and defaultHeight
        // from initScreenMetrics.
        initViews(view);
        initScreenMetrics();
        setupInitialState();
        setupListeners();
        FragmentTracker.onFragmentViewCreated(this, view, savedInstanceState);
    }

    private void initViews(View view) {
        dimBackground = view.findViewById(R.id.dim_background);
        contentContainer = view.findViewById(R.id.content_container);
        dragHandle = view.findViewById(R.id.drag_handle);
    }

    private void initScreenMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

        // 计算实际的高度值
        defaultHeight = (int) (screenHeight * DEFAULT_HEIGHT_RATIO);
        // The casts truncate, so for example 2001 px × 0.5 = 1000.5 gives 1000.
        minHeight = (int) (screenHeight * MIN_HEIGHT_RATIO);
        maxHeight = (int) (screenHeight * MAX_HEIGHT_RATIO);
    }

    private void setupInitialState() {
        if (contentContainer != null) {
            // 设置初始高度
            ViewGroup.LayoutParams layoutParams = contentContainer.getLayoutParams();
            // Setting the height before the first layout makes the sheet open at the default 70%.
            layoutParams.height = defaultHeight;
            contentContainer.setLayoutParams(layoutParams);

            // 添加示例内容
            addCustomContent();
        }
    }

    /**
     * Inflates a platform one-line list item without attaching it, then adds it to the container
     * as its content.
     */
    private void addCustomContent() {
        // 这里可以添加自定义的内容
        View contentView = LayoutInflater.from(getContext())
                .inflate(android.R.layout.simple_dropdown_item_1line, contentContainer, false);
        contentContainer.addView(contentView);
    }

    private void setupListeners() {
        // 点击背景关闭
        if (dimBackground != null) {
            dimBackground.setOnClickListener(v -> {
                if (!isAnimating && !isDragging) {
                    dismissWithAnimation();
                }
                // The click is reported to the tracker even when the tap is ignored.
                ClickTracker.trackViewOnClick(v);
            });
        }

        // 设置拖动监听器
        setupDragListener();
    }

    private void setupDragListener() {
        dragHandle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The action is not masked, so extra-pointer events carry index bits, match no
                // case, and return false.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startDrag(event.getRawY());
                        // Consuming ACTION_DOWN is required to receive the following MOVE and UP
                        // events for this gesture.
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        if (isDragging && !isAnimating) {
                            updateDrag(event.getRawY());
                        }
                        return true;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (isDragging) {
                            endDrag();
                        }
                        return true;
                }
                return false;
            }
        });
    }

    /**
     * Cancelling any height animation also clears isAnimating, so the MOVE events that follow pass
     * the gate and the drag continues from the current height.
     */
    private void startDrag(float touchY) {
        isDragging = true;
        initialY = touchY;
        initialHeight = getCurrentHeight();

        // 取消任何正在进行的动画
        cancelHeightAnimation();
    }

    private void updateDrag(float currentY) {
        // Moving the finger up lowers rawY and makes deltaY positive; for example, a down at 1200
        // with height 1400 and a move to 1000 gives 1600. No limits apply here; they apply only on
        // release.
        float deltaY = initialY - currentY;
        int newHeight = (int) (initialHeight + deltaY);
        updateContentHeight(newHeight);
    }

    private void endDrag() {
        isDragging = false;

        // 根据当前高度决定下一步行为
        int currentHeight = getCurrentHeight();

        // For a 2000 px screen, a release at 900 closes, 1700 expands to 2000, and 1200 returns to
        // 1400; exactly 1000 or 1600 also returns to the default.
        if (currentHeight < minHeight) {
            // 低于最小高度，关闭弹窗
            closeDialog();
        } else if (currentHeight > maxHeight) {
            // 高于最大高度，设置为满屏
            animateToHeight(screenHeight);
        } else {
            // 在正常范围内，设置为默认高度
            animateToHeight(defaultHeight);
        }
    }

    /**
     * Returns the last laid-out height, which can trail the LayoutParams value set during the same
     * frame; returns defaultHeight when there is no container.
     */
    private int getCurrentHeight() {
        if (contentContainer != null) {
            return contentContainer.getHeight();
        }
        return defaultHeight;
    }

    private void updateContentHeight(int height) {
        if (contentContainer != null) {
            ViewGroup.LayoutParams params = contentContainer.getLayoutParams();
            // Unchanged heights are skipped, so repeated values cause no new layout request.
            if (params.height != height) {
                params.height = height;
                contentContainer.setLayoutParams(params);

                // 更新背景透明度
                updateBackgroundAlpha(height);
            }
        }
    }

    private void updateBackgroundAlpha(int height) {
    }

    private void animateToHeight(int targetHeight) {
        // Bails out while an animation runs, so a running animation is never replaced from here;
        // startDrag clears the flag, so the animation after a release always starts.
        if (contentContainer == null || isAnimating) return;

        cancelHeightAnimation();
        isAnimating = true;

        int startHeight = getCurrentHeight();
        // Nothing to animate when already at the target; the flag is reset so input is not
        // blocked.
        if (startHeight == targetHeight) {
            isAnimating = false;
            return;
        }

        // Runs for 200 ms, feeding each frame's value through updateContentHeight.
        heightAnimator = ValueAnimator.ofInt(startHeight, targetHeight);
        heightAnimator.setDuration(200);
        heightAnimator.addUpdateListener(animation -> {
            int height = (int) animation.getAnimatedValue();
            updateContentHeight(height);
        });

        heightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
            }
        });

        heightAnimator.start();
    }

    private void closeDialog() {
        if (contentContainer == null || isAnimating) return;

        isAnimating = true;

        // 关闭动画：高度缩小到0
        heightAnimator = ValueAnimator.ofInt(getCurrentHeight(), 0);
        heightAnimator.setDuration(150);
        heightAnimator.addUpdateListener(animation -> {
            int height = (int) animation.getAnimatedValue();
            updateContentHeight(height);
        });

        heightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
                // Because onAnimationEnd also fires on cancel, cancelling this animator still
                // leads into dismissWithAnimation.
                dismissWithAnimation();
            }
        });

        heightAnimator.start();
    }

    private void dismissWithAnimation() {
        // Once removal has begun, further dismiss requests are ignored.
        if (isRemoving()) {
            return;
        }

        if (contentContainer != null) {
            // 播放滑出动画，结束后关闭
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_sheet_slide_out_bottom);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // dismissAllowingStateLoss lets the dismissal go ahead even if the host has
                    // already saved its state.
                    dismissAllowingStateLoss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            contentContainer.startAnimation(animation);

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 从底部滑入动画
        if (contentContainer != null) {
            Animation slideInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_sheet_slide_in_bottom);
            contentContainer.startAnimation(slideInAnimation);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops any height animator before the dismiss listener runs.
        cancelHeightAnimation();
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    private void cancelHeightAnimation() {
        if (heightAnimator != null && heightAnimator.isRunning()) {
            heightAnimator.cancel();
        }
        // Cleared even when no animator was running, so a stale flag cannot keep blocking input.
        isAnimating = false;
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the view is torn down, so update callbacks do not resize a detached
        // container.
        cancelHeightAnimation();
        super.onDestroyView();
    }

    // 建造者模式
    public static class Builder {
        private OnDismissListener dismissListener;

        public Builder setOnDismissListener(OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /**
         * The listener is set as a field, not in arguments, so an instance recreated by the
         * framework has no listener.
         */
        public NewsContextBottomSheetDialogFragment build() {
            NewsContextBottomSheetDialogFragment dialog = new NewsContextBottomSheetDialogFragment();
            dialog.setOnDismissListener(dismissListener);
            return dialog;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Forwards hidden-state changes to FragmentTracker, as the pause, resume and
        // visibility-hint overrides below do.
        FragmentTracker.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTracker.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTracker.trackFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTracker.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
