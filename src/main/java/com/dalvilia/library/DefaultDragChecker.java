/*
 * Decides whether a pull may start on a view by checking if its content already sits at its
 * trailing end. canDrag dispatches on the view type and hands RecyclerView to recyclerBottom.
 * Views of any other type always allow the drag.
 */
package com.dalvilia.library;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class DefaultDragChecker implements IDragChecker {
    @Override
    public boolean canDrag(View target) {
        if (target instanceof RecyclerView) {
            return recyclerBottom((RecyclerView) target);

        } else if (target instanceof HorizontalScrollView) {
            HorizontalScrollView scrollView = (HorizontalScrollView) target;
            int scrollViewWidth = target.getMeasuredWidth();
            int scrollContentWidth = scrollView.getChildAt(0).getMeasuredWidth();
            // Allows the drag once the unscrolled rest of the content fits the viewport; e.g.
            // content width 1000, scrollX 400 and view width 600 give 600 <= 600.
            return (scrollContentWidth - target.getScrollX()) <= scrollViewWidth;

        } else if (target instanceof ViewPager) {
            ViewPager viewPager = (ViewPager) target;
            PagerAdapter adapter = viewPager.getAdapter();
            // An empty adapter takes the else branch, so count - 1 is never -1 here; only the last
            // page allows the drag.
            if (adapter != null && adapter.getCount() != 0) {
                int count = adapter.getCount();
                int currPosition = viewPager.getCurrentItem();
                return (currPosition == count - 1);
            } else {
                // adapter 是空 可以下拉
                return true;
            }

        } else {
            return true;
        }
    }


    private boolean recyclerBottom(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int lastVisibleItem = 0;

        // Unlike the ViewPager case, a missing or empty adapter blocks the drag.
        if (adapter == null || adapter.getItemCount() == 0) {
            return false;
        } else {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearManager = ((LinearLayoutManager) layoutManager);
                lastVisibleItem = linearManager.findLastCompletelyVisibleItemPosition();

            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // Each span reports its own last fully visible position, and the largest one
                // counts; e.g. spans reporting 7 and 9 yield 9.
                int lastPositions = staggeredLayoutManager.getSpanCount();
                int[] into = new int[lastPositions];
                staggeredLayoutManager.findLastCompletelyVisibleItemPositions(into);
                int lastPosition = into[0];
                for (int value : into) {
                    if (value > lastPosition) {
                        lastPosition = value;
                    }
                }
                lastVisibleItem = lastPosition;

            } else {
                // A null layout manager also ends here, so canDrag throws for such lists.
                throw new IllegalArgumentException("still not support other LayoutManager");
            }

            // A result of -1 when nothing is fully visible can never match, because the count here
            // is at least 1.
            return lastVisibleItem == adapter.getItemCount() - 1;
        }
    }
}
