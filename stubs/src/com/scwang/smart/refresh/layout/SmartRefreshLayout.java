// Stand-in for SmartRefreshLayout 2.x (io.github.scwang90:refresh-layout-kernel 2.1.0): the layout itself.
// Small form: one content view, a header above it and a footer below it that move with the pull.
package com.scwang.smart.refresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Wraps one content view. Pulling the content down past the header's trigger height and letting go
 * refreshes (OnRefreshListener), pulling it up at its end loads more (OnLoadMoreListener); the
 * caller ends either with finishRefresh / finishLoadMore, and the header or footer closes again.
 * Children from XML that are a RefreshHeader / RefreshFooter become the header / footer, the other
 * one is the content.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    protected static DefaultRefreshHeaderCreator sHeaderCreator;

    protected View mContent;
    protected RefreshHeader mRefreshHeader;
    protected RefreshFooter mRefreshFooter;
    protected RefreshState mState = RefreshState.None;

    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    protected boolean mManualLoadMore = false;
    protected boolean mFooterNoMoreData = false;
    protected boolean mDisableContentWhenRefresh = false;
    protected boolean mDisableContentWhenLoading = false;

    protected int mHeaderHeight;
    protected int mFooterHeight;
    protected float mHeaderMaxDragRate = 2.5f;
    protected float mFooterMaxDragRate = 2.5f;
    protected float mHeaderTriggerRate = 1f;
    protected float mFooterTriggerRate = 1f;
    protected float mDragRate = .5f;
    protected int mReboundDuration = 300;

    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    protected OnMultiListener mOnMultiListener;

    protected int mSpinner;
    protected int mTouchSlop;
    protected float mTouchY;
    protected boolean mIsBeingDragged;
    protected boolean mDragDown;
    protected long mLastOpenTime;
    protected ValueAnimator mAnimator;
    protected boolean mAttachedToWindow;

    /**
     * This kernel is passed to the header and footer in onInitialized but gives them nothing to
     * call. The library's RefreshKernel lets a component move the spinner, change the state or
     * request a background draw, and no component can do any of that here.
     */
    protected final RefreshKernel mKernel = new RefreshKernel() {
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = dp2px(100);
        mFooterHeight = dp2px(60);
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    //<editor-fold desc="children and layout">

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children beyond one header, one footer and one content are added but never laid out or
        // moved. The library instead throws at inflation when it gets more than three children.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttachedToWindow = true;
        if (mRefreshHeader == null) {
            setRefreshHeader(sHeaderCreator != null
                    ? sHeaderCreator.createRefreshHeader(getContext(), this)
                    : new ClassicsHeader(getContext()));
        }
        if (mRefreshFooter == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
        if (mContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mRefreshHeader.getView() && child != mRefreshFooter.getView()) {
                    mContent = child;
                    break;
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttachedToWindow = false;
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int contentHeight = 0;
        if (mContent != null) {
            int spec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? heightMeasureSpec
                    : MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
            mContent.measure(innerWidth, spec);
            contentHeight = mContent.getMeasuredHeight();
        }
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().measure(innerWidth, componentSpec(mHeaderHeight, height));
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.getView().measure(innerWidth, componentSpec(mFooterHeight, height));
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = contentHeight + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    /** A height above 0 is exact; below 0 the component keeps its own height. */
    private static int componentSpec(int componentHeight, int parentHeight) {
        return componentHeight > 0
                ? MeasureSpec.makeMeasureSpec(componentHeight, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(Math.max(0, parentHeight), MeasureSpec.AT_MOST);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = top;
        if (mContent != null) {
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
            bottom = top + mContent.getMeasuredHeight();
        }
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        if (mRefreshFooter != null) {
            View footer = mRefreshFooter.getView();
            footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        }
    }

    private int headerHeight() {
        return mHeaderHeight > 0 || mRefreshHeader == null ? mHeaderHeight : mRefreshHeader.getView().getMeasuredHeight();
    }

    private int footerHeight() {
        return mFooterHeight > 0 || mRefreshFooter == null ? mFooterHeight : mRefreshFooter.getView().getMeasuredHeight();
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + .5f);
    }

    //</editor-fold>

    //<editor-fold desc="touch">

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if ((mDisableContentWhenRefresh && mState == RefreshState.Refreshing)
                || (mDisableContentWhenLoading && mState == RefreshState.Loading)) {
            return true;
        }
        // Pulls are found only by intercepting touches. The library also takes part in nested
        // scrolling, so a nested-scrolling child such as RecyclerView can hand its overscroll to
        // it; that does not happen here.
        return checkDrag(ev);
    }

    /** Follows DOWN and MOVE until the pull leaves the touch slop where the content can't scroll on. */
    protected boolean checkDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (!mIsBeingDragged && mState == RefreshState.None && Math.abs(dy) > mTouchSlop) {
                    if (dy > 0 && mEnableRefresh && !canScroll(mContent, -1)) {
                        mIsBeingDragged = true;
                    } else if (dy < 0 && mEnableLoadMore && !mFooterNoMoreData && !canScroll(mContent, 1)) {
                        // Loading more starts only from a pull past the footer. By default the
                        // library also starts it by itself when the content is scrolled to its
                        // end, and that never happens here.
                        mIsBeingDragged = true;
                    }
                    if (mIsBeingDragged) {
                        mTouchY = ev.getY();
                        mDragDown = dy > 0;
                    }
                }
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mIsBeingDragged) {
            checkDrag(ev);
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int spinner = (int) ((ev.getY() - mTouchY) * mDragRate);
                if (mDragDown) {
                    spinner = Math.min(Math.max(0, spinner), (int) (headerHeight() * mHeaderMaxDragRate));
                    moveSpinner(spinner, true);
                    setState(spinner >= headerHeight() * mHeaderTriggerRate
                            ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    spinner = Math.max(Math.min(0, spinner), -(int) (footerHeight() * mFooterMaxDragRate));
                    moveSpinner(spinner, true);
                    setState(-spinner >= footerHeight() * mFooterTriggerRate
                            ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                if (mState == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (mState == RefreshState.ReleaseToLoad) {
                    startLoadMore();
                } else {
                    animSpinner(0, new Runnable() {
                        @Override
                        public void run() {
                            setState(RefreshState.None);
                        }
                    });
                }
                return true;
            default:
                return true;
        }
    }

    /** Whether view, or the scrolling view inside it, can still scroll that way (-1 up, 1 down). */
    protected static boolean canScroll(View view, int direction) {
        // Any visible child that can scroll counts here, whereas the library checks only the child
        // under the touch point.
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    //</editor-fold>

    //<editor-fold desc="moving and states">

    protected void moveSpinner(int spinner, boolean isDragging) {
        mSpinner = spinner;
        if (mContent != null) {
            mContent.setTranslationY(spinner);
        }
        if (spinner >= 0 && mRefreshHeader != null) {
            int height = headerHeight();
            int max = (int) (height * mHeaderMaxDragRate);
            float percent = height == 0 ? 0 : 1f * spinner / height;
            // The header always moves with the content. The library moves it according to
            // getSpinnerStyle (Translate moves it, FixedBehind leaves it in place, Scale resizes
            // it), and this layout never asks for that style.
            mRefreshHeader.getView().setTranslationY(spinner);
            mRefreshHeader.onMoving(isDragging, percent, spinner, height, max);
            if (mOnMultiListener != null) {
                mOnMultiListener.onHeaderMoving(mRefreshHeader, isDragging, percent, spinner, height, max);
            }
        }
        if (spinner <= 0 && mRefreshFooter != null) {
            int height = footerHeight();
            int max = (int) (height * mFooterMaxDragRate);
            float percent = height == 0 ? 0 : -1f * spinner / height;
            // As with the header, the footer's spinner style is ignored and the footer always
            // moves with the content.
            mRefreshFooter.getView().setTranslationY(spinner);
            mRefreshFooter.onMoving(isDragging, percent, -spinner, height, max);
            if (mOnMultiListener != null) {
                mOnMultiListener.onFooterMoving(mRefreshFooter, isDragging, percent, -spinner, height, max);
            }
        }
    }

    protected void animSpinner(int target, final Runnable end) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(mReboundDuration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    mAnimator = null;
                    if (end != null) {
                        end.run();
                    }
                }
            }
        });
        mAnimator.start();
    }

    protected void setState(RefreshState state) {
        RefreshState oldState = mState;
        if (oldState == state) {
            return;
        }
        mState = state;
        // Only the header and footer are told of state changes. The library also passes each
        // change to OnMultiListener.onStateChanged and calls that listener's released,
        // start-animator and finish callbacks, none of which happens here.
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, oldState, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, oldState, state);
        }
    }

    protected void startRefresh() {
        setState(RefreshState.RefreshReleased);
        mLastOpenTime = System.currentTimeMillis();
        if (mRefreshHeader != null) {
            mRefreshHeader.onReleased(this, headerHeight(), (int) (headerHeight() * mHeaderMaxDragRate));
        }
        animSpinner(headerHeight(), new Runnable() {
            @Override
            public void run() {
                setState(RefreshState.Refreshing);
                if (mRefreshHeader != null) {
                    mRefreshHeader.onStartAnimator(SmartRefreshLayout.this, headerHeight(), (int) (headerHeight() * mHeaderMaxDragRate));
                }
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
                if (mOnMultiListener != null) {
                    mOnMultiListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    protected void startLoadMore() {
        setState(RefreshState.LoadReleased);
        mLastOpenTime = System.currentTimeMillis();
        if (mRefreshFooter != null) {
            mRefreshFooter.onReleased(this, footerHeight(), (int) (footerHeight() * mFooterMaxDragRate));
        }
        animSpinner(-footerHeight(), new Runnable() {
            @Override
            public void run() {
                setState(RefreshState.Loading);
                if (mRefreshFooter != null) {
                    mRefreshFooter.onStartAnimator(SmartRefreshLayout.this, footerHeight(), (int) (footerHeight() * mFooterMaxDragRate));
                }
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore(SmartRefreshLayout.this);
                }
                if (mOnMultiListener != null) {
                    mOnMultiListener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        });
    }

    /** Closes the header (or footer) after the delay its onFinish asks for, then goes back to None. */
    protected void finish(RefreshState finishState, RefreshComponent component, boolean success) {
        setState(finishState);
        int delay = component == null ? 0 : component.onFinish(this, success);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                animSpinner(0, new Runnable() {
                    @Override
                    public void run() {
                        setState(RefreshState.None);
                    }
                });
            }
        }, delay);
    }

    /** The default delay of finishRefresh / finishLoadMore: what is left of 300 ms since opening. */
    protected int defaultFinishDelay() {
        return (int) Math.min(Math.max(0, 300 - (System.currentTimeMillis() - mLastOpenTime)), 300);
    }

    //</editor-fold>

    //<editor-fold desc="RefreshLayout">

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        View view = header.getView();
        if (view.getParent() != this) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        header.onInitialized(mKernel, headerHeight(), (int) (headerHeight() * mHeaderMaxDragRate));
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        View view = footer.getView();
        if (view.getParent() != this) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        footer.onInitialized(mKernel, footerHeight(), (int) (footerHeight() * mFooterMaxDragRate));
        footer.setNoMoreData(mFooterNoMoreData);
        return this;
    }

    @Nullable
    @Override
    public RefreshHeader getRefreshHeader() {
        return mRefreshHeader;
    }

    @Override
    public RefreshLayout setHeaderHeight(float dp) {
        mHeaderHeight = dp < 0 ? -1 : dp2px(dp);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setHeaderMaxDragRate(float rate) {
        mHeaderMaxDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setHeaderTriggerRate(float rate) {
        mHeaderTriggerRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** A load-more listener turns loading more on, unless setEnableLoadMore decided it. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout setOnMultiListener(OnMultiListener listener) {
        mOnMultiListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(defaultFinishDelay(), true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    protected RefreshLayout finishRefresh(int delayed, final boolean success) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Refreshing) {
                    finish(RefreshState.RefreshFinish, mRefreshHeader, success);
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(defaultFinishDelay(), true, false);
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(defaultFinishDelay(), true, true);
    }

    protected RefreshLayout finishLoadMore(int delayed, final boolean success, final boolean noMoreData) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Loading) {
                    finish(RefreshState.LoadFinish, mRefreshFooter, success);
                }
                if (noMoreData) {
                    setNoMoreData(true);
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(mAttachedToWindow ? 0 : 400);
    }

    @Override
    public boolean autoRefresh(int delayed) {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        Runnable open = new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.None) {
                    return;
                }
                setState(RefreshState.PullDownToRefresh);
                setState(RefreshState.ReleaseToRefresh);
                startRefresh();
            }
        };
        if (delayed > 0) {
            postDelayed(open, delayed);
        } else {
            open.run();
        }
        return true;
    }

    //</editor-fold>
}
