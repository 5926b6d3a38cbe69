/*
 * Shows up to nine picture URLs as square ImageViews in a grid. setUrlList keeps at most nine
 * URLs, works out columns and rows, and replaces the children with one CENTER_CROP image per URL,
 * loaded through GlideUtils. It then requests layout, and onMeasure and onLayout size every cell
 * from the width alone. columns and rows are written only by setUrlList and read by both layout
 * passes. A click hands the URL list and that image's index to TJAppProviderImplWrap.
 */
package com.tj.baoliao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjbaoliao.bean.BLPicBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片: shows up to nine pictures in square cells, three to a row (four pictures as two by
 * two). Tapping a picture opens all of them in the image viewer at that picture.
 */
public class NineGridLayout extends ViewGroup {
    private static final int MAX_COUNT = 9;

    /**
     * 图片间距
     */
    private int spacing;
    private int columns;
    private int rows;
    /**
     * The click listeners read this field when clicked, so they pass the list as it is at click
     * time.
     */
    private final ArrayList<String> urls = new ArrayList<>();

    public NineGridLayout(Context context) {
        this(context, null);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This is 3dp converted to pixels, with the fraction dropped.
        spacing = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public void setUrlList(List<BLPicBean> urlList) {
        urls.clear();
        if (urlList != null) {
            for (BLPicBean pic : urlList) {
                // URLs after the ninth are ignored.
                if (urls.size() >= MAX_COUNT) {
                    break;
                }
                urls.add(pic.getPicUrl());
            }
        }
        int count = urls.size();
        // Example: 4 pictures give 2 columns and 2 rows; 5 give 3 columns and (5 + 2) / 3 = 2
        // rows; 0 give 0 columns and 0 rows.
        columns = count == 4 ? 2 : Math.min(count, 3);
        rows = columns == 0 ? 0 : (count + columns - 1) / columns;

        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The index is copied into a final local so each listener keeps its own position.
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TJAppProviderImplWrap.getInstance().handleImagesActivity(getContext(), urls, position + "");
                    ClickTracker.trackViewOnClick(v);
                }
            });
            addView(imageView);
            GlideUtils.loadImage(imageView, urls.get(i));
        }
        // Row count may have changed, so the height must be measured again.
        requestLayout();
    }

    /**
     * Cells are a third of the width, whatever the number of columns.
     */
    private int cellSize(int width) {
        // Width less horizontal padding and two gaps, split in three. Example: 330px wide, no
        // padding, spacing 3 gives (330 - 6) / 3 = 108. In the two-column case the grid therefore
        // fills only two thirds of the width.
        return (width - getPaddingLeft() - getPaddingRight() - spacing * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        // A negative cell size, from a very narrow width, is clamped to 0.
        int childSpec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        // Height is the cells plus the gaps between rows only, with none after the last row.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * spacing;
        // The width is taken from the spec size in every mode.
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // With no pictures there is nothing to place; this also keeps i / columns from dividing by
        // zero.
        if (columns == 0) {
            return;
        }
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / columns;
            int column = i % columns;
            // Each step across or down moves one cell plus one gap.
            int left = getPaddingLeft() + column * (cell + spacing);
            int top = getPaddingTop() + row * (cell + spacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
