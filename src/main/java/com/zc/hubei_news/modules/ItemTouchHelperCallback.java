/*
 * Lets the items of a RecyclerView grid be dragged in any direction, with swiping turned off. Each
 * drag step is passed to the OnItemPositionChangeListener, whose return value decides whether
 * ItemTouchHelper treats the move as done.
 */
package com.zc.hubei_news.modules;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private OnItemPositionChangeListener mListener;

    public ItemTouchHelperCallback(OnItemPositionChangeListener listener) {
        this.mListener = listener;
    }

    public interface OnItemPositionChangeListener {
        /**
         * Returns true when the listener moved the item from fromPosition to toPosition.
         */
        boolean onItemMove(int fromPosition, int toPosition);
    }

    /**
     * 设置滑动类型标记
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Dragging is allowed in all four directions because items sit in a grid. Swipe flags are
        // zero, so onSwiped is never triggered.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * 当Item移动的时候            被拖动的ViewHolder  目标ViewHolder
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Without a listener every move is refused, so items snap back.
        if (mListener != null) {
            return mListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }


}
