/*
 * Gives each item of a list managed by a LinearLayoutManager, but not a GridLayoutManager, zero
 * side insets and half the spacing above and below. The first item's top and the last item's
 * bottom get the full spacing when includeVertical is true and zero otherwise, so neighbouring
 * items are always a full spacing apart.
 */
package com.zc.hubei_news.ui.service.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final boolean includeVertical;

    public LinearSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
        this.includeVertical = false;
    }

    public LinearSpacingItemDecoration(int spacing, boolean includeVertical) {
        this.spacing = spacing;
        this.includeVertical = includeVertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With no adapter, no items, or an unsupported layout manager, the base class's zero
        // offsets are used.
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
            if (!(layoutManager instanceof LinearLayoutManager)) {
                super.getItemOffsets(outRect, view, parent, state);
                return;
            }
            // GridLayoutManager extends LinearLayoutManager, so it passes the check above; this
            // second check excludes grids explicitly.
            if (layoutManager instanceof GridLayoutManager) {
                super.getItemOffsets(outRect, view, parent, state);
                return;
            }
            int position = parent.getChildAdapterPosition(view);
            // Only adapter position 0 counts as first and itemCount - 1 as last. For example, with
            // spacing 24, includeVertical and three items, the top and bottom insets are 24/12,
            // 12/12 and 12/24.
            boolean isTopItem = position == 0;
            boolean isBottomItem = position == itemCount - 1;

            outRect.left = 0;
            outRect.right =  0;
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
