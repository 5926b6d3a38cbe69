/*
 * Base item decoration for RecyclerView dividers: it decides which positions get a divider and how
 * thick each one is. Subclasses supply where it is drawn (getDividerBound) and the space reserved
 * for it (setItemOffsets). getItemOffsets and onDraw both go through isHidden, so a hidden divider
 * neither reserves space nor paints. Subclass builders extend Builder with their own type, so
 * chained calls keep returning the subclass builder.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线基类：每条下方画一条线，可按位置隐藏（VisibilityProvider）、指定画笔（PaintProvider）
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Pixels, used both as the rectangle thickness and as the offset.
     */
    private static final int DEFAULT_SIZE = 2;
    private static final int DEFAULT_COLOR = Color.parseColor("#EEEEEE");

    protected VisibilityProvider mVisibilityProvider;
    protected PaintProvider mPaintProvider;
    protected int mSize;
    protected boolean mShowLastDivider;
    /**
     * Used only when no PaintProvider is set; it carries the builder's color.
     */
    private final Paint mPaint = new Paint();

    protected FlexibleDividerDecoration(Builder<?> builder) {
        mVisibilityProvider = builder.mVisibilityProvider;
        mPaintProvider = builder.mPaintProvider;
        mSize = builder.mSize;
        mShowLastDivider = builder.mShowLastDivider;
        mPaint.setColor(builder.mColor);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        // Only children currently attached are drawn; the total item count is needed to spot the
        // last item.
        int itemCount = adapter.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // A child with no adapter position, for instance one being removed, gets no divider.
            if (position == RecyclerView.NO_POSITION || isHidden(position, itemCount, parent)) {
                continue;
            }
            Rect bounds = getDividerBound(position, parent, child);
            Paint paint = mPaintProvider != null ? mPaintProvider.dividerPaint(position, parent) : mPaint;
            c.drawRect(bounds, paint);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null || isHidden(position, adapter.getItemCount(), parent)) {
            // Hidden positions reserve no space, which matches onDraw skipping them.
            outRect.set(0, 0, 0, 0);
            return;
        }
        setItemOffsets(outRect, position, parent);
    }

    private boolean isHidden(int position, int itemCount, RecyclerView parent) {
        // The last item has no divider unless showLastDivider was called; for example, with 10
        // items, position 9 is hidden by default.
        if (!mShowLastDivider && position == itemCount - 1) {
            return true;
        }
        return mVisibilityProvider != null && mVisibilityProvider.shouldHideDivider(position, parent);
    }

    protected int getDividerSize(int position, RecyclerView parent) {
        if (mPaintProvider != null) {
            // With a PaintProvider, the paint's stroke width sets the thickness and mSize is
            // ignored. The cast truncates, so 1.5 becomes 1 and anything below 1 gives 0.
            return (int) mPaintProvider.dividerPaint(position, parent).getStrokeWidth();
        }
        return mSize;
    }

    protected abstract Rect getDividerBound(int position, RecyclerView parent, View child);

    protected abstract void setItemOffsets(Rect outRect, int position, RecyclerView parent);

    /**
     * 按位置隐藏分割线
     */
    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    /**
     * 按位置指定分割线画笔（线宽取画笔的 strokeWidth）
     */
    public interface PaintProvider {
        Paint dividerPaint(int position, RecyclerView parent);
    }

    /**
     * Self-typed builder: each setter returns T, so a subclass builder keeps its own methods
     * available in a chain.
     */
    public static class Builder<T extends Builder<T>> {
        protected Context mContext;
        private VisibilityProvider mVisibilityProvider;
        private PaintProvider mPaintProvider;
        private int mSize = DEFAULT_SIZE;
        private int mColor = DEFAULT_COLOR;
        private boolean mShowLastDivider;

        public Builder(Context context) {
            mContext = context;
        }

        @SuppressWarnings("unchecked")
        public T visibilityProvider(VisibilityProvider provider) {
            mVisibilityProvider = provider;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T paintProvider(PaintProvider provider) {
            mPaintProvider = provider;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T size(int size) {
            mSize = size;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T color(int color) {
            mColor = color;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T showLastDivider() {
            mShowLastDivider = true;
            return (T) this;
        }
    }
}
