/*
 * Lays out share items as a grid, with horizontal LinearLayout rows stacked inside this vertical
 * one and at most five cells per row. setShareItemList rebuilds the whole grid on each call. It
 * puts fixed-height gaps between rows and weighted spacers between cells so the cells spread
 * evenly across the width. Each filled cell shows its title and icon, and a tap reports its
 * ShareItem to the current listener before passing the view to ClickTracker.
 */
package com.tj.basesharelibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.basesharelibrary.R;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.basesharelibrary.listener.OnSharePlatformItemClickListener;

import java.util.List;

public class SharePlatformGridView extends LinearLayout {
    private OnSharePlatformItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnSharePlatformItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SharePlatformGridView(Context context) {
        super(context);
        init();
    }

    public SharePlatformGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SharePlatformGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        int dp15 = getResources().getDimensionPixelOffset(R.dimen.dp_15);
        setPadding(0, dp15, 0, dp15);
    }

    public void setShareItemList(List<ShareItem> shareItemList) {
        // Clearing first makes each call replace the grid instead of adding to it; a null or empty
        // list leaves the view empty.
        removeAllViews();
        if (shareItemList == null || shareItemList.isEmpty()) {
            return;
        }
        final int size = shareItemList.size();
        //一行显示5个及以下
        int colCount = Math.min(size, 5);
        // Ceiling division, for example 7 items give colCount 5 and rowCount 7/5 + 1 = 2. The
        // empty check above keeps colCount from being zero.
        int rowCount = size / colCount + ((size % colCount == 0 ? 0 : 1));
        for (int i = 0; i < rowCount; ++i) {
            LinearLayout.LayoutParams groupLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setOrientation(HORIZONTAL);
            rowLayout.setLayoutParams(groupLayoutParams);
            this.addView(rowLayout);
            // Added to this view right after each row except the last, so gaps appear only between
            // rows.
            intVerticalSpace(this, i == rowCount - 1);
            for (int j = 0; j < colCount; ++j) {
                int index = colCount * i + j;
                // Indexes past the end become null placeholders, so a short last row still has
                // colCount cells. With 7 items, row 1 holds items 5 and 6 plus three invisible
                // cells.
                ShareItem shareItem = index < size ? shareItemList.get(index) : null;
                initGridItemView(rowLayout, shareItem);
                initHorizontalSpace(rowLayout,j == colCount - 1);
            }
        }
    }

    private void intVerticalSpace(LinearLayout rowLayout, boolean isLast) {
        if (isLast) {
            return;
        }
        View view = new View(getContext());
        int space1 = getResources().getDimensionPixelOffset(R.dimen.dp_1);
        int dp5 = getResources().getDimensionPixelOffset(R.dimen.dp_5);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(space1, dp5);
        rowLayout.addView(view, layoutParams);
    }

    private void initHorizontalSpace(LinearLayout rowLayout, boolean isLast) {
        if (isLast) {
            return;
        }
        View view = new View(getContext());
        int space = getResources().getDimensionPixelOffset(R.dimen.dp_1);
        // Zero width with weight 1 makes the spacers in a row share the leftover width equally,
        // and no spacer follows the last cell.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, space);
        layoutParams.weight = 1;
        rowLayout.addView(view, layoutParams);
    }

    private void initGridItemView(LinearLayout rowLayout, final ShareItem shareItem) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_share_platform, rowLayout, false);
        if (shareItem == null) {
            // INVISIBLE rather than GONE, so the placeholder keeps its width and the columns stay
            // aligned with the rows above.
            view.setVisibility(INVISIBLE);
        } else {
            TextView title = (TextView) view.findViewById(R.id.share_item_title);
            ImageView icon = (ImageView) view.findViewById(R.id.share_item_icon);
            title.setText(shareItem.getTitle());
            icon.setImageResource(shareItem.getIconRes());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onSharePlatformItemClick(shareItem);
                    }
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }
        rowLayout.addView(view);
    }
}
