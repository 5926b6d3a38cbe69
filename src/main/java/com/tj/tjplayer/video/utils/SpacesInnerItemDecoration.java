/*
 * Sets spacing around RecyclerView items so only the gaps between items get space, not the outer
 * edges. In a grid, each column's left and right share is chosen so that adjacent columns add up
 * to the full space, and every row after the first gets space on top. In a linear list, each item
 * gets half the space on both sides along the scroll axis, and the first and last items lose their
 * outer half.
 */
package com.tj.tjplayer.video.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesInnerItemDecoration extends RecyclerView.ItemDecoration {
    private int space;


    public SpacesInnerItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            // Column index within the row; for a 3-span grid with space 30, columns 0, 1 and 2 get
            // left/right of 0/20, 10/10 and 20/0, so each inner gap sums to 30.
            int i = childAdapterPosition % spanCount;
            rect.left = (this.space * i) / spanCount;
            rect.right = this.space - (((i + 1) * this.space) / spanCount);
            if (childAdapterPosition >= spanCount) {
                rect.top = this.space;
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
            // Orientation 0 is horizontal: half-spaces left and right, so two neighbours together
            // make one full space.
            if (((LinearLayoutManager) layoutManager).getOrientation() == 0) {
                rect.top = 0;
                rect.bottom = 0;
                rect.right = this.space / 2;
                rect.left = this.space / 2;
                if (childAdapterPosition == 0) {
                    rect.left = 0;
                }
                if (childAdapterPosition == layoutManager.getItemCount() - 1) {
                    rect.right = 0;
                }
            } else if (((LinearLayoutManager) layoutManager).getOrientation() == 1) {
                rect.top = this.space / 2;
                rect.bottom = this.space / 2;
                rect.right = 0;
                rect.left = 0;
                if (childAdapterPosition == 0) {
                    rect.top = 0;
                }
                if (childAdapterPosition == layoutManager.getItemCount() - 1) {
                    rect.bottom = 0;
                }
            }
        }
    }
}
