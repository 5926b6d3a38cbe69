/*
 * Shows a thin playback progress bar that turns into a draggable seek bar when touched, then
 * shrinks back once the drag ends. A touch-down on the frame is saved and an expansion is
 * scheduled after a delay set by the expand mode; moving past the touch slop expands at once
 * instead. Expanding swaps in the seek bar, animates both bars' heights and replays the saved DOWN
 * plus one MOVE to the seek bar. Later frame touches are forwarded to the seek bar by screen
 * coordinates. The isExpanded, userSeeking, pendingDownEvent and expandScheduled fields tie the
 * touch handler, the delayed runnable, the seek bar listener and the animations together.
 */
package com.zc.hubei_news.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;

public class ExpandableProgressToSeekView extends FrameLayout {
    private final ProgressBar progressBar;
    private final SeekBar seekBar;

    /**
     * Both heights are converted with dpToPx on each use, and the animators interpolate between
     * the two pixel values.
     */
    private final float COLLAPSED_DP = 1f;
    private final float EXPANDED_DP = 5f;

    private ValueAnimator animator;
    private boolean isExpanded = false;

    /**
     * Set when a drag starts, either by the seek bar listener or by the DOWN replayed in expand,
     * and cleared only in onStopTrackingTouch; it guards setProgress and stops onStart from firing
     * twice.
     */
    private boolean userSeeking = false;
    private OnSeekListener onSeekListener;
    private OnStartSeekListener onStartSeekListener;
    private OnStopSeekListener onStopSeekListener;

    // long press + touch slop
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop; // 系统触摸阈值
    private float downX, downY;
    /**
     * Lets cancelScheduledExpand skip removeCallbacks when nothing is posted; the runnable clears
     * it itself when it fires.
     */
    private boolean expandScheduled = false;

    // 延迟展开模式常量
    public static final int EXPAND_MODE_IMMEDIATE = 0;  // 无延迟
    public static final int EXPAND_MODE_SHORT_PRESS = 1; // 短按
    public static final int EXPAND_MODE_LONG_PRESS = 2;  // 长按

    /**
     * With the defaults below, the short-press mode expands 120 ms after touch-down unless the
     * finger lifts first.
     */
    private int expandMode = EXPAND_MODE_SHORT_PRESS;

    // 延迟时间配置
    private long expandDelayShort = 120; // 短按延迟
    private long expandDelayLong = 350;  // 长按延迟

    /**
     * Private copy of the last DOWN, owned by this view: recycled on the next DOWN or on UP/CANCEL
     * while collapsed, or handed to expand, whose posted task recycles it.
     */
    private MotionEvent pendingDownEvent;

    public ExpandableProgressToSeekView(Context context) {
        this(context, null);
    }

    public ExpandableProgressToSeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableProgressToSeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 获取触摸阈值
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();


        // 1️⃣ ProgressBar
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setIndeterminate(false);
        Drawable backgroundDrawable = getResources().getDrawable(R.drawable.video_seekbar_progress_normal);
        if (backgroundDrawable != null)
            backgroundDrawable.setBounds(0, 0, backgroundDrawable.getIntrinsicWidth(), backgroundDrawable.getIntrinsicHeight());
        progressBar.setProgressDrawable(backgroundDrawable);
        progressBar.setMax(100);
        progressBar.setProgress(0);

        // The progress bar is the visible state at rest, pinned to the bottom at the collapsed
        // height.
        LayoutParams pbParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPx(COLLAPSED_DP)
        );
        pbParams.gravity = Gravity.BOTTOM;
        progressBar.setLayoutParams(pbParams);
        addView(progressBar);

        // 2️⃣ SeekBar
        seekBar = new SeekBar(context);
       Drawable progressDrawable = getResources().getDrawable(R.drawable.video_seekbar_progress_pressed);
        if (progressDrawable != null)
            progressDrawable.setBounds(0, 0, progressDrawable.getIntrinsicWidth(), progressDrawable.getIntrinsicHeight());
        seekBar.setProgressDrawable(progressDrawable);

        Drawable thumbDrawable = getResources().getDrawable(R.drawable.ic_video_seekbar_thumb);
        if (thumbDrawable != null)
            thumbDrawable.setBounds(0, 0, thumbDrawable.getIntrinsicWidth(), thumbDrawable.getIntrinsicHeight());
        seekBar.setThumb(thumbDrawable);

        seekBar.setThumbOffset(getResources().getDimensionPixelOffset(R.dimen.dp_2)); // 对准
        seekBar.setSplitTrack(false);
        seekBar.setPadding(0, 0, 0, 0);

        seekBar.setMax(100);
        seekBar.setProgress(0);

        // The seek bar gets the expanded height but stays GONE until expand shows it.
        LayoutParams sbParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPx(EXPANDED_DP)
        );
        sbParams.gravity = Gravity.BOTTOM;
        seekBar.setLayoutParams(sbParams);
        seekBar.setVisibility(GONE);
        addView(seekBar);

        // SeekBar 监听
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                // Only user drags reach onSeek, so playback calls to setProgress never report a
                // seek.
                if (fromUser && onSeekListener != null) onSeekListener.onSeek(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar s) {
                // expand's replay sets userSeeking and calls onStart before it dispatches DOWN, so
                // this guard keeps the listener from starting twice.
                if (!userSeeking && onStartSeekListener != null) onStartSeekListener.onStart();
                userSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar s) {
                userSeeking = false;
                if (onStopSeekListener != null) onStopSeekListener.onStop(s.getProgress());
                // Ends the expanded state as soon as the seek bar finishes tracking, which also
                // fires when a forwarded UP ends a drag.
                collapse();
                ClickTracker.trackViewOnClick(s);
            }
        });

        setClickable(true);
        setFocusable(true);
    }

    /**
     * Shifts coordinates by the child's left/top inside this frame, so it only fits direct
     * children; the caller must recycle the returned event.
     */
    private MotionEvent translateEventToChild(MotionEvent parentEvent, View child) {
        MotionEvent childEvent = MotionEvent.obtain(parentEvent);
        childEvent.setLocation(
                parentEvent.getX() - child.getLeft(),
                parentEvent.getY() - child.getTop()
        );
        return childEvent;
    }

    // raw: 原事件（使用其屏幕坐标）
// child: 目标子 View（seekBar）
// action: 新事件的 action
    private MotionEvent buildChildEventFromRaw(MotionEvent raw, View child, int action) {
        // 先算 child 在屏幕上的位置
        int[] loc = new int[2];
        // Screen coordinates stay correct even while the seek bar's layout is changing. Example:
        // raw x 300 with the seek bar's left edge at screen x 20 gives x 280.
        child.getLocationOnScreen(loc);
        float x = raw.getRawX() - loc[0];
        float y = raw.getRawY() - loc[1];
        // 克隆原事件并替换坐标和 action，保留 DownTime
        MotionEvent ev = MotionEvent.obtain(raw);
        ev.setLocation(x, y);
        ev.setAction(action);
        return ev;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture replaces any copy left over, so only one saved DOWN exists at a
                // time.
                if (pendingDownEvent != null) pendingDownEvent.recycle();
                pendingDownEvent = MotionEvent.obtain(event);
                downX = event.getX();
                downY = event.getY();
                scheduleExpandByMode(); // 根据模式执行延迟展开
                return true;

            case MotionEvent.ACTION_MOVE:
                float moveDx = Math.abs(event.getX() - downX);
                float moveDy = Math.abs(event.getY() - downY);

                if (!isExpanded) {
                    // 未展开阶段：移动超过阈值 -> 立刻展开并让 SeekBar 接管
                    if (moveDx > touchSlop || moveDy > touchSlop) {
                        cancelScheduledExpand();
                        expand();
                    }
                }

                // 若已经展开，或者刚刚通过上面代码展开了，则把接下来的 MOVE 事件交给 SeekBar
                if (isExpanded) {
                        // 确保 SeekBar 视觉进入 pressed 状态
                        if (!seekBar.isPressed()) seekBar.setPressed(true);
                        // Each MOVE is rebuilt against the seek bar's current screen position, so
                        // the thumb follows the finger while the height animates.
                        MotionEvent childEvent = buildChildEventFromRaw(event, seekBar, MotionEvent.ACTION_MOVE);
                        seekBar.dispatchTouchEvent(childEvent);
                        childEvent.recycle();
                }

                // 在未触发展开时继续消费，便于拿到后续 MOVE
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap lifted before expansion only cancels the timer and drops the saved DOWN;
                // the seek bar never sees it.
                if (!isExpanded) {
                    cancelScheduledExpand();
                    if (pendingDownEvent != null) {
                        pendingDownEvent.recycle();
                        pendingDownEvent = null;
                    }
                } else {
                    // Forwarding UP ends the seek bar's tracking, which calls onStopTrackingTouch
                    // and collapses.
                    MotionEvent upEvent = buildChildEventFromRaw(event, seekBar, MotionEvent.ACTION_UP);
                    seekBar.dispatchTouchEvent(upEvent);
                    upEvent.recycle();
                    seekBar.setPressed(false);
                    // Covers the case where the seek bar never began tracking, so the view still
                    // collapses.
                    if (!userSeeking) collapse();
                }
                return true;
        }
        // Only other actions, such as secondary pointers, reach the FrameLayout default.
        return super.onTouchEvent(event);
    }


    // ------------------ 延迟执行方法 ------------------

    private void scheduleExpandByMode() {
        cancelScheduledExpand();

        long delay;
        // setExpandMode rejects unknown values, so the default branch only repeats the long delay
        // as a fallback.
        switch (expandMode) {
            case EXPAND_MODE_IMMEDIATE:
                delay = 0;
                break;
            case EXPAND_MODE_SHORT_PRESS:
                delay = expandDelayShort;
                break;
            case EXPAND_MODE_LONG_PRESS:
                delay = expandDelayLong;
                break;
            default:
                delay = expandDelayLong;
        }

        expandScheduled = true;
        // Even a delay of 0 is posted, so expansion runs after the current DOWN has been handled.
        handler.postDelayed(expandRunnable, delay);
    }

    private void cancelScheduledExpand() {
        if (expandScheduled) {
            handler.removeCallbacks(expandRunnable);
            expandScheduled = false;
        }
    }

    // ------------------ 公共方法供外部调用 ------------------

    public void setExpandMode(int mode) {
        // Any other value is ignored and the current mode stays.
        if (mode == EXPAND_MODE_IMMEDIATE || mode == EXPAND_MODE_SHORT_PRESS || mode == EXPAND_MODE_LONG_PRESS) {
            this.expandMode = mode;
        }
    }

    public void setShortPressDelay(long delay) {
        this.expandDelayShort = delay;
    }

    public void setLongPressDelay(long delay) {
        this.expandDelayLong = delay;
    }

    // ------------------ 展开/收起 ------------------
    private void expand() {
        // Repeated calls from the timer and from the slop check expand only once.
        if (isExpanded) return;
        isExpanded = true;
        if (animator != null) animator.cancel();

        int from = dpToPx(COLLAPSED_DP);
        int to = dpToPx(EXPANDED_DP);

        // Visibility swaps at once; both bars' heights are still animated, so the hidden progress
        // bar also ends at 5 dp until collapse brings it back to 1 dp.
        seekBar.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);

        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(150);
        animator.addUpdateListener(a -> {
            int h = (int) a.getAnimatedValue();

            LayoutParams pbp = (LayoutParams) progressBar.getLayoutParams();
            pbp.height = h;
            progressBar.setLayoutParams(pbp);

            LayoutParams sbp = (LayoutParams) seekBar.getLayoutParams();
            sbp.height = h;
            seekBar.setLayoutParams(sbp);
        });
        animator.start();

        // 禁止外层拦截
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);

        // 派发 PendingDown（延迟重定位）
        if (pendingDownEvent != null) {
            final MotionEvent savedDownTemplate = pendingDownEvent;
            // Cleared first so a later DOWN or UP cannot recycle the template that the posted task
            // still reads; the task's finally recycles it whether or not it dispatches.
            pendingDownEvent = null; // 先清空，后续在 post 中回收

            // Posting delays the replay until after the pending layout pass, so
            // getLocationOnScreen sees where the now-visible seek bar sits.
            seekBar.post(() -> {
                try {
                    // If the finger lifted and collapse ran before this task, nothing is replayed.
                    if (!isExpanded) return;
                    // ① 标记拖动开始
                    userSeeking = true;
                    if (onStartSeekListener != null) {
                        onStartSeekListener.onStart();
                    }

                    // ② 以最终布局后的 seekBar 坐标重建 DOWN 事件并派发
                    MotionEvent downE = buildChildEventFromRaw(savedDownTemplate, seekBar, MotionEvent.ACTION_DOWN);

                    // ③ 立即触发 pressed 视觉状态
                    seekBar.setPressed(true);

                    // ④ 派发 DOWN（真正把拖动锁和视觉状态给 SeekBar）
                    seekBar.dispatchTouchEvent(downE);
                    downE.recycle();

                    // ⑤ 立刻补一条 MOVE，确保 SeekBar 真正进入拖动状态并将 thumb 放到手指位置
                    MotionEvent nudgeMove = buildChildEventFromRaw(savedDownTemplate, seekBar, MotionEvent.ACTION_MOVE);
                    seekBar.dispatchTouchEvent(nudgeMove);
                    nudgeMove.recycle();

                } finally {
                    // 回收原始模板 MotionEvent
                    savedDownTemplate.recycle();
                }
            });
        }
    }

    private void collapse() {
        // Collapsing twice, from the UP handler and from onStopTrackingTouch, runs the animation
        // only once.
        if (!isExpanded) return;
        isExpanded = false;
        if (animator != null) animator.cancel();

        int from = dpToPx(EXPANDED_DP);
        int to = dpToPx(COLLAPSED_DP);

        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(150);
        animator.addUpdateListener(a -> {
            int h = (int) a.getAnimatedValue();
            LayoutParams pbp = (LayoutParams) progressBar.getLayoutParams();
            pbp.height = h;
            progressBar.setLayoutParams(pbp);

            LayoutParams sbp = (LayoutParams) seekBar.getLayoutParams();
            sbp.height = h;
            seekBar.setLayoutParams(sbp);
        });
        animator.start();

        // Runs 120 ms later while the 150 ms shrink animation is still finishing; the isExpanded
        // check stops it from hiding a seek bar that a new touch has expanded again.
        postDelayed(() -> {
            if (isExpanded) return;
            seekBar.setPressed(false);
            seekBar.setVisibility(GONE);
            progressBar.setVisibility(VISIBLE);
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
        }, 120);
    }

    // ------------------ 公共 API ------------------
    public void setMax(int max) {
        // Both bars share the same max, so one progress value sets the same position on either
        // bar.
        progressBar.setMax(max);
        seekBar.setMax(max);
    }

    public void setProgress(int progress) {
        // During a drag only the hidden progress bar is updated, so playback does not pull the
        // thumb away from the finger.
        if (!userSeeking) {
            progressBar.setProgress(progress);
            seekBar.setProgress(progress);
        } else progressBar.setProgress(progress);
    }

    public void setOnSeekListener(OnSeekListener l) { onSeekListener = l; }
    public void setOnStartStopSeekListener(OnStartSeekListener s, OnStopSeekListener e) {
        onStartSeekListener = s; onStopSeekListener = e;
    }

    // ------------------ 工具 ------------------
    private int dpToPx(float dp) {
        // Example: 5 dp at density 2.0 gives 10 px; the cast truncates, so 1 dp at density 1.5
        // gives 1 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Fired by the handler after the mode's delay; it clears the scheduled flag before expanding
     * so a later cancel does not try to remove it again.
     */
    private final Runnable expandRunnable = new Runnable() {
        @Override
        public void run() {
            expandScheduled = false;
            expand();
        }
    };

    // ------------------ Callback 接口 ------------------
    public interface OnSeekListener { void onSeek(int progress); }
    public interface OnStartSeekListener { void onStart(); }
    public interface OnStopSeekListener { void onStop(int progress); }
}
