/*
 * Shows one adapter item at a time. While running, it swaps to the next item every switch
 * interval, sliding the new view up from below as the old one slides out of the top. setAdapter
 * renders the current position at once, but cycling only begins after start(), which posts a
 * self-repeating runnable on a main-thread handler. Each run advances mCurrentPosition modulo the
 * item count and posts itself again. stop(), detaching, a missing adapter or fewer than two items
 * end the chain. A data change reported by the adapter resets to the first item and redraws
 * without animation.
 */
package com.tj.tjbase.customview.marqueview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.tj.tjbase.R;

/**
 * 垂直滚动的跑马灯：按 switchTime 间隔由下往上切换 MarqueeLayoutAdapter 的条目，循环播放
 */
public class MarqueeLayout extends FrameLayout {

    /**
     * Milliseconds between switches; replaced by the switchTime attribute when it is given in XML.
     */
    private int mSwitchTime = 3000;
    /**
     * Milliseconds each slide lasts; replaced by the scrollTime attribute when it is given.
     */
    private int mScrollTime = 500;
    private MarqueeLayoutAdapter<?> mAdapter;
    private int mCurrentPosition;
    /**
     * Records that cycling was requested; it survives detaching so onAttachedToWindow can resume.
     */
    private boolean mRunning;
    /**
     * Bound to the main looper, so switches and view changes run on the UI thread whichever thread
     * calls start().
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mSwitchRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning without posting again ends the loop; only start() or reattaching while
            // running restarts it.
            if (!mRunning || mAdapter == null || mAdapter.getCount() <= 1) {
                return;
            }
            showNext();
            // Posting again from inside run keeps exactly one switch pending at a time.
            mHandler.postDelayed(this, mSwitchTime);
        }
    };

    public MarqueeLayout(Context context) {
        this(context, null);
    }

    public MarqueeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeLayout);
            // Attributes missing from XML keep the field defaults, because those are passed as the
            // fallbacks.
            mSwitchTime = typedArray.getInt(R.styleable.MarqueeLayout_switchTime, mSwitchTime);
            mScrollTime = typedArray.getInt(R.styleable.MarqueeLayout_scrollTime, mScrollTime);
            // A TypedArray must be recycled once it has been read.
            typedArray.recycle();
        }
    }

    public void setAdapter(MarqueeLayoutAdapter<?> adapter) {
        mAdapter = adapter;
        // Position restarts at 0 so an index left over from an older, longer list is never used.
        mCurrentPosition = 0;
        if (adapter != null) {
            // An adapter stores only one change callback, so if two layouts share an adapter, only
            // the one that set it last is refreshed.
            adapter.setOnDataChanged(new Runnable() {
                @Override
                public void run() {
                    mCurrentPosition = 0;
                    showCurrent();
                }
            });
        }
        // Shows the first item straight away, or clears the view when the adapter is null or
        // empty.
        showCurrent();
    }

    /**
     * 当前显示的条目位置
     */
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void start() {
        // Clearing any pending switch first prevents two chains from running when start() is
        // called twice.
        stop();
        mRunning = true;
        mHandler.postDelayed(mSwitchRunnable, mSwitchTime);
    }

    public void stop() {
        mRunning = false;
        // The item on screen stays; only the timer stops.
        mHandler.removeCallbacks(mSwitchRunnable);
    }

    private void showCurrent() {
        // Drops every child, including one still sliding out, before showing the current item.
        removeAllViews();
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        addView(mAdapter.getView(this, mCurrentPosition));
    }

    private void showNext() {
        // The last child is the one added most recently, i.e. the item now on screen.
        final View oldView = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
        // Wraps around, e.g. with 3 items position 2 goes to 0.
        mCurrentPosition = (mCurrentPosition + 1) % mAdapter.getCount();
        View newView = mAdapter.getView(this, mCurrentPosition);
        addView(newView);
        // Starts one full own height below (y from 1 to 0) so the item rises into place.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(mScrollTime);
        newView.startAnimation(in);
        if (oldView != null) {
            // Moves the old view from 0 to one own height above, in step with the incoming view.
            Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
            out.setDuration(mScrollTime);
            out.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removal is posted so the child list is not changed from inside an animation
                    // callback during drawing.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            removeView(oldView);
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            oldView.startAnimation(out);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // mRunning is left set so a later reattach resumes cycling.
        mHandler.removeCallbacks(mSwitchRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning) {
            mHandler.removeCallbacks(mSwitchRunnable);
            // On resume it waits a full interval instead of switching at once.
            mHandler.postDelayed(mSwitchRunnable, mSwitchTime);
        }
    }
}
