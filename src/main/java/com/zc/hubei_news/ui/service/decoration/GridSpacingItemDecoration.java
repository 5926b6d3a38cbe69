/*
 * Computes item offsets for a RecyclerView laid out by a GridLayoutManager. Every cell gets half
 * the spacing on its left and right, and its top and bottom insets depend on whether it sits in
 * the first or last row. With includeVertical the outer top and bottom edges get the full spacing,
 * and without it they get none, while the gaps between rows always come from two halves meeting.
 */
package com.zc.hubei_news.ui.service.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Must match the grid's span count, and row detection assumes each item fills exactly one
     * span.
     */
    private final int spanCount;
    private final int spacing;
    private final boolean includeVertical;

    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeVertical = false;
    }

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeVertical) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeVertical = includeVertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With no adapter, no items, or a layout manager that is not a GridLayoutManager, the base
        // class's zero offsets are used.
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }
        int itemCount = adapter.getItemCount();
        if (itemCount == 0) {
            super.getItemOffsets(outRect, view, parent, state);
        } else {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (!(layoutManager instanceof GridLayoutManager)) {
                super.getItemOffsets(outRect, view, parent, state);
                return;
            }
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;
            // Size of the last row: itemCount 10 with spanCount 3 gives 1, so only position 9 is a
            // bottom item; itemCount 9 gives 0, which is reset to 3, so positions 6 to 8 are
            // bottom items.
            int reminder = itemCount % spanCount;
            // a full last row holds spanCount items
            if (reminder == 0) {
                reminder = spanCount;
            }
            boolean isTopItem = position < spanCount;
            boolean isBottomItem = position >= (itemCount - reminder);

            // Integer halving: spacing 25 gives 12 per side, so neighbouring cells end up 24
            // apart.
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
            if (includeVertical) {
                if (isTopItem) {
                    outRect.top = spacing;
                } else {
                    outRect.top = spacing / 2;
                }
                if (isBottomItem) {
                    outRect.bottom = spacing;
                } else {
                    outRect.bottom = spacing / 2;
                }
            } else {
                if (isTopItem) {
                    outRect.top = 0;
                } else {
                    outRect.top = spacing / 2;
                }
                if (isBottomItem) {
                    outRect.bottom = 0;
                } else {
                    outRect.bottom = spacing / 2;
                }
            }
        }
    }
}
