/*
 * Draws a drawable as a horizontal divider below every visible child of a RecyclerView.
 * getItemOffsets reserves the drawable's intrinsic height under each item, and onDrawOver paints
 * into that gap after the children are drawn. With a zero or negative intrinsic height, no usable
 * gap is reserved.
 */
package com.tj.tjbase.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 功能：recycleview分割线
 */

public class ItemDivider extends RecyclerView.ItemDecoration {

    private Drawable mDrawable;

    public ItemDivider(Context context, @DrawableRes int drawableRes) {
        @SuppressLint("UseCompatLoadingForDrawables")
        Drawable drawable = context.getResources().getDrawable(drawableRes);
        mDrawable = drawable;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        int dividerLeft = parent.getPaddingLeft();
        int dividerRight = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();


        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams childParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts below the child's bottom margin: for a child bottom of 200,
            // bottomMargin 10 and a 2px drawable, it spans 210 to 212, across the parent's padded
            // width.
            int dividerTop = child.getBottom() + childParams.bottomMargin;
            int dividerBottom = dividerTop + mDrawable.getIntrinsicHeight();

            mDrawable.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
            mDrawable.draw(c);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //outRect 用来指定边距，数据类型是Rect
        outRect.set(0, 0, 0, mDrawable.getIntrinsicHeight());
    }

}
