// Stand-in for CarouselLayoutManager (com.mig35:carousellayoutmanager): CarouselLayoutManager.
// Small form: cards of one size stacked around the centre, the centre card on top; the cards nearer the
// edges are pushed out further, and a PostLayoutListener may scale and shift each one.
package com.mig35.carousellayoutmanager;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CarouselLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final int mOrientation;
    private final boolean mCircleLayout;
    private int mMaxVisibleItems = 2;
    private PostLayoutListener mPostLayoutListener;

    /** Scrolled distance: one card's width (or height) per position. */
    private int mScrollOffset;
    private int mItemWidth;
    private int mItemHeight;

    /** circleLayout: after the last card comes the first again. */
    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        // The orientation is stored without a check. A value other than HORIZONTAL or VERTICAL
        // lays the cards out vertically and lets neither direction scroll, whereas the library's
        // constructor throws IllegalArgumentException for it.
        mOrientation = orientation;
        mCircleLayout = circleLayout;
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        mPostLayoutListener = postLayoutListener;
        requestLayout();
    }

    /** Cards shown on each side of the centre card. */
    public void setMaxVisibleItems(int maxVisibleItems) {
        // The value is kept without a check, whereas the library's setter throws
        // IllegalArgumentException for values below 1.
        mMaxVisibleItems = maxVisibleItems;
        requestLayout();
    }

    public int getOrientation() {
        return mOrientation;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int scrollPerItem() {
        return Math.max(1, mOrientation == HORIZONTAL ? mItemWidth : mItemHeight);
    }

    /** The position at the centre, with the fraction scrolled towards the next. */
    private float currentPosition() {
        return 1f * mScrollOffset / scrollPerItem();
    }

    public int getCenterItemPosition() {
        int count = getItemCount();
        if (count == 0) {
            return 0;
        }
        int position = Math.round(currentPosition());
        return mCircleLayout ? ((position % count) + count) % count : Math.max(0, Math.min(count - 1, position));
    }

    /** The scroll that brings the card nearest the centre to it. */
    int getOffsetCenterView() {
        return Math.round(currentPosition()) * scrollPerItem() - mScrollOffset;
    }

    private void fixOffset() {
        int count = getItemCount();
        int total = count * scrollPerItem();
        if (count == 0) {
            mScrollOffset = 0;
        } else if (mCircleLayout) {
            mScrollOffset = ((mScrollOffset % total) + total) % total;
        } else {
            mScrollOffset = Math.max(0, Math.min(total - scrollPerItem(), mScrollOffset));
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mItemWidth = 0;
            mItemHeight = 0;
            return;
        }
        if (mItemWidth == 0 || mItemHeight == 0) {
            View view = recycler.getViewForPosition(0);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            mItemWidth = getDecoratedMeasuredWidth(view);
            mItemHeight = getDecoratedMeasuredHeight(view);
            removeAndRecycleView(view, recycler);
        }
        fixOffset();
        fill(recycler);
    }

    /** Lays out the cards within mMaxVisibleItems of the centre, farthest first so the centre one is on top. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        float center = currentPosition();
        int nearest = Math.round(center);
        Map<Integer, Float> diffs = new LinkedHashMap<>();
        for (int k = -mMaxVisibleItems - 1; k <= mMaxVisibleItems + 1; k++) {
            int position = nearest + k;
            float diff = position - center;
            if (Math.abs(diff) > mMaxVisibleItems + 0.5f) {
                continue;
            }
            if (mCircleLayout) {
                position = ((position % count) + count) % count;
            } else if (position < 0 || position >= count) {
                continue;
            }
            Float known = diffs.get(position);
            if (known == null || Math.abs(diff) < Math.abs(known)) {
                diffs.put(position, diff);
            }
        }
        List<Map.Entry<Integer, Float>> order = new ArrayList<>(diffs.entrySet());
        order.sort((a, b) -> Float.compare(Math.abs(b.getValue()), Math.abs(a.getValue())));
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        for (Map.Entry<Integer, Float> entry : order) {
            float diff = entry.getValue();
            View view = recycler.getViewForPosition(entry.getKey());
            addView(view);
            measureChildWithMargins(view, 0, 0);
            // pushed out towards the edge in step with the distance from the centre
            float spread = Math.signum(diff) * Math.min(1f, Math.abs(diff) / mMaxVisibleItems);
            int left = getPaddingLeft() + (width - mItemWidth) / 2;
            int top = getPaddingTop() + (height - mItemHeight) / 2;
            if (mOrientation == HORIZONTAL) {
                left += Math.round(spread * (width - mItemWidth) / 2);
            } else {
                top += Math.round(spread * (height - mItemHeight) / 2);
            }
            layoutDecoratedWithMargins(view, left, top, left + mItemWidth, top + mItemHeight);
            if (mPostLayoutListener != null) {
                ItemTransformation transformation = mPostLayoutListener.transformChild(view, diff, mOrientation);
                view.setScaleX(transformation.mScaleX);
                view.setScaleY(transformation.mScaleY);
                view.setTranslationX(transformation.mTranslationX);
                view.setTranslationY(transformation.mTranslationY);
            }
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL && getChildCount() > 0;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL && getChildCount() > 0;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    private int scrollBy(int diff, RecyclerView.Recycler recycler) {
        if (getItemCount() == 0) {
            return 0;
        }
        int old = mScrollOffset;
        mScrollOffset += diff;
        if (!mCircleLayout) {
            fixOffset();
            diff = mScrollOffset - old;
        }
        fill(recycler);
        fixOffset();
        return diff;
    }

    @Override
    public void scrollToPosition(int position) {
        // Negative positions are accepted here and are later clamped or wrapped by fixOffset(),
        // whereas the library's scrollToPosition throws IllegalArgumentException for them.
        mScrollOffset = position * scrollPerItem();
        requestLayout();
    }

    /** Positions from the centre to position, the shorter way round when circling. */
    private float positionDiff(int position) {
        float diff = position - currentPosition();
        int count = getItemCount();
        if (mCircleLayout && count > 0) {
            diff = ((diff % count) + count) % count;
            if (diff > count / 2f) {
                diff -= count;
            }
        }
        return diff;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        float direction = Math.signum(positionDiff(targetPosition));
        return mOrientation == HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDxToMakeVisible(View view, int snapPreference) {
                return mOrientation == HORIZONTAL ? -Math.round(positionDiff(getPosition(view)) * scrollPerItem()) : 0;
            }

            @Override
            public int calculateDyToMakeVisible(View view, int snapPreference) {
                return mOrientation == VERTICAL ? -Math.round(positionDiff(getPosition(view)) * scrollPerItem()) : 0;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    /** Gives each card its scale and shift after it is laid out. */
    public abstract static class PostLayoutListener {

        /** itemPositionToCenterDiff: positions from the centre (negative: before it). */
        public abstract ItemTransformation transformChild(@NonNull View child, float itemPositionToCenterDiff, int orientation);
    }
}
