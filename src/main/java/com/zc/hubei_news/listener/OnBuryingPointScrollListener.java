/*
 * Tracks the visible adapter position range of a RecyclerView on each scroll and reports, through
 * onBuryingItems, only the positions that newly came into view. onScrolled reads the first and
 * last visible positions from a LinearLayoutManager, or across all spans from a
 * StaggeredGridLayoutManager. Other layout managers are ignored. handleBuryingItems compares the
 * new range with the one kept in the two fields.
 */
package com.zc.hubei_news.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class OnBuryingPointScrollListener extends RecyclerView.OnScrollListener {

    /**
     * A value of -1 in both fields means no range has been recorded yet.
     */
    private int mFirstVisibleItem = -1;
    private int mLastVisibleItem = -1;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            handleBuryingItems(
                    linearLayoutManager.findFirstVisibleItemPosition(),
                    linearLayoutManager.findLastVisibleItemPosition()
            );
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            handleBuryingItems(
                    minPosition(staggeredGridLayoutManager.findFirstVisibleItemPositions(null)),
                    maxPosition(staggeredGridLayoutManager.findLastVisibleItemPositions(null))
            );
        }
    }

    /**
     * Skips spans that report -1; for [-1, 4, 2] it returns 2, and it returns -1 if every span
     * reports -1.
     */
    private static int minPosition(int[] positions) {
        int position = -1;
        for (int pos : positions) {
            // -1 表示尚未取到有效位置
            if (position == -1 || (pos != -1 && pos < position)) {
                position = pos;
            }
        }
        return position;
    }

    /**
     * Returns the largest span position, or -1 when all spans report -1.
     */
    private static int maxPosition(int[] positions) {
        int position = -1;
        for (int pos : positions) {
            if (position < pos) {
                position = pos;
            }
        }
        return position;
    }

    private void handleBuryingItems(int curFirstVisibleItem, int curLastVisibleItem) {
        // The first call, or a range that does not overlap the one seen before, reports the whole
        // visible range. A -1..-1 range leaves the state unset, so the next call counts as first again.
        if ((mFirstVisibleItem == -1 && mLastVisibleItem == -1)
                || curFirstVisibleItem > mLastVisibleItem || curLastVisibleItem < mFirstVisibleItem) {
            if (curFirstVisibleItem != -1 && curLastVisibleItem != -1) {
                onBuryingItems(curFirstVisibleItem, curLastVisibleItem);
            }
            mFirstVisibleItem = curFirstVisibleItem;
            mLastVisibleItem = curLastVisibleItem;
            return;
        }

        // Overlapping ranges report only the newly exposed ends: going from 3..7 to 1..6 reports
        // 1..2, and going from 3..7 to 5..9 reports 8..9.
        if (curFirstVisibleItem < mFirstVisibleItem) {
            onBuryingItems(curFirstVisibleItem, mFirstVisibleItem - 1);
        }
        mFirstVisibleItem = curFirstVisibleItem;

        if (curLastVisibleItem > mLastVisibleItem) {
            onBuryingItems(mLastVisibleItem + 1, curLastVisibleItem);
        }
        // A shrinking range reports nothing, but positions that left and come back are reported
        // again; for example, going from 5..9 back to 3..7 reports 3..4.
        mLastVisibleItem = curLastVisibleItem;
    }

    /**
     * Receives an inclusive range of adapter positions, and may be called twice in one scroll when
     * both ends grow.
     */
    public abstract void onBuryingItems(int startPosition, int endPosition);
}
