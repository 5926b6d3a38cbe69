/*
 * Draws a drawable divider under each RecyclerView item except the adapter's last one.
 * getItemOffsets reserves the divider's intrinsic height below each qualifying item, and onDraw
 * paints the drawable into that band. The two agree because both go through isLast. If the
 * drawable could not be loaded, no space is reserved and nothing is drawn.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 只画在条目之间的分割线（最后一条下方不画）
 */
public class MiddleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public MiddleDividerItemDecoration(Context context, @DrawableRes int drawableRes) {
        mDivider = ContextCompat.getDrawable(context, drawableRes);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        // The divider spans the list's content width, inside its horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLast(parent, child)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts just past the child's bottom margin, which is the top of the band reserved by
            // getItemOffsets.
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null || isLast(parent, view)) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        }
    }

    /**
     * True for the item at position itemCount - 1, and also whenever no adapter is attached. With
     * 5 items, only position 4 counts as last, so 4 dividers are drawn.
     */
    private boolean isLast(RecyclerView parent, View child) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(child);
        return adapter == null || position == adapter.getItemCount() - 1;
    }
}
