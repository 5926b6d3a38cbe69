/*
 * Divider decoration for vertical lists: each item gets a bottom offset equal to its divider's
 * thickness. The divider is drawn in that space across the list's inner width, narrowed by an
 * optional MarginProvider.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 竖向列表的横向分割线，左右边距可按位置指定（MarginProvider）
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    private final MarginProvider mMarginProvider;

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
        mMarginProvider = builder.mMarginProvider;
    }

    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View child) {
        Rect bounds = new Rect(0, 0, 0, 0);
        // Translation is added so the divider moves with an item that is being animated.
        int transitionX = (int) child.getTranslationX();
        int transitionY = (int) child.getTranslationY();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        bounds.left = parent.getPaddingLeft() + transitionX;
        bounds.right = parent.getWidth() - parent.getPaddingRight() + transitionX;
        if (mMarginProvider != null) {
            bounds.left += mMarginProvider.dividerLeftMargin(position, parent);
            bounds.right -= mMarginProvider.dividerRightMargin(position, parent);
        }
        int dividerSize = getDividerSize(position, parent);
        // Example: child bottom 200, bottomMargin 0, thickness 2 and margins of 30 in a 1080px
        // list with no padding give the rectangle 30, 200, 1050, 202.
        bounds.top = child.getBottom() + params.bottomMargin + transitionY;
        bounds.bottom = bounds.top + dividerSize;
        return bounds;
    }

    @Override
    protected void setItemOffsets(Rect outRect, int position, RecyclerView parent) {
        // Space is reserved only below the item, which is where getDividerBound draws.
        outRect.set(0, 0, 0, getDividerSize(position, parent));
    }

    /**
     * 按位置指定分割线的左右边距
     */
    public interface MarginProvider {
        int dividerLeftMargin(int position, RecyclerView parent);

        int dividerRightMargin(int position, RecyclerView parent);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        private MarginProvider mMarginProvider;

        public Builder(Context context) {
            super(context);
        }

        public Builder marginProvider(MarginProvider provider) {
            mMarginProvider = provider;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
