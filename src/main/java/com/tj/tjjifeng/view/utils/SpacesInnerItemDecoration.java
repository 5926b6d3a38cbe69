/*
 * Sets spacing around RecyclerView items so gaps appear only between items, never on the outer
 * edges. The gap is chosen by the layout manager type: grids split it across columns and rows, and
 * linear lists split it across the scroll direction. Any other layout manager gets no offsets from
 * this class.
 */
package com.tj.tjjifeng.view.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 为RecyclerView的item添加内边距
 */

public class SpacesInnerItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesInnerItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //判断layoutManager类型，GridLayoutManager需先于LinearLayoutManager判断
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager is a subclass of LinearLayoutManager, so a grid would otherwise be
        // caught by the linear branch.
        if (layoutManager instanceof GridLayoutManager) {
            int position = parent.getChildAdapterPosition(view);
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            int column = position % spanCount;
            // Example with space = 30 and spanCount = 3: column 0 gets 0/20, column 1 gets 10/10
            // and column 2 gets 20/0. Every column loses 20 pixels, and each gap between
            // neighbours is 30.
            outRect.left = space * column / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;

            // Only rows after the first get a top offset, so rows are space apart and the first
            // row touches the top edge.
            if (position >= spanCount) {
                outRect.top = space;
            }

        } else if (layoutManager instanceof LinearLayoutManager) {
            int position = parent.getChildAdapterPosition(view);

            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (linearLayoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                outRect.top = 0;
                outRect.bottom = 0;
                // Each neighbour gives half the space, so inner gaps total space. The first item
                // drops its left half and the last item drops its right half.
                outRect.right = space / 2;
                outRect.left = space / 2;
                if (position == 0) {
                    outRect.left = 0;
                }
                if (position == layoutManager.getItemCount() - 1) {
                    outRect.right = 0;
                }
            } else if (linearLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                // Same split as the horizontal case, but on top and bottom. The first item has no
                // top gap and the last item has no bottom gap.
                outRect.top = space / 2;
                outRect.bottom = space / 2;
                outRect.right = 0;
                outRect.left = 0;
                if (position == 0) {
                    outRect.top = 0;
                }
                if (position == layoutManager.getItemCount() - 1) {
                    outRect.bottom = 0;
                }
            }
        }
    }
}
