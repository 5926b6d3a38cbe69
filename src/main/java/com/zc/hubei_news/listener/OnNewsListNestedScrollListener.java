/*
 * Passes each vertical scroll delta of a list to the visible rows held by
 * SpecialRecommendViewHolder, RecommendShortVideoViewHolder or LiveGroupHorizontalViewHolder,
 * through their scrollBy(dy). Rows run from the first visible position to the last completely
 * visible one. The last of those rows gets the delta only when its full height is on screen.
 */
package com.zc.hubei_news.listener;

import android.graphics.Rect;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.modules.SpecialRecommendViewHolder;
import com.zc.hubei_news.modules.view_hodler.LiveGroupHorizontalViewHolder;
import com.zc.hubei_news.modules.view_hodler.RecommendShortVideoViewHolder;

public class OnNewsListNestedScrollListener extends RecyclerView.OnScrollListener {
    
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only LinearLayoutManager and its subclasses, such as GridLayoutManager, are handled.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        //可见区
        int first = linearLayoutManager.findFirstVisibleItemPosition();
        // Rows below the last completely visible one are never reached, even when partly shown; if
        // no row is completely visible, end is -1 and the loop does not run.
        int end = linearLayoutManager.findLastCompletelyVisibleItemPosition();
        for (int i = first; i < end + 1; i++) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
            if (viewHolder != null) {
                Rect rect = new Rect();
                // getGlobalVisibleRect returns false when no part of the row is on screen, which
                // skips that row.
                boolean directGlobalVisibleRect = viewHolder.itemView.getGlobalVisibleRect(rect);
                //可视区已展示的高度
                int visibleHeight = rect.height();
                //条目实高
                int itemHeight = viewHolder.itemView.getHeight();
                //最后一个条目需完整显示才处理
                if (directGlobalVisibleRect && (i != end || visibleHeight == itemHeight)) {

                    // dy is passed unchanged and is positive when the list scrolls toward later
                    // items.
                    if (viewHolder instanceof SpecialRecommendViewHolder) {
                        ((SpecialRecommendViewHolder) viewHolder).scrollBy(dy);
                    }

                    if (viewHolder instanceof RecommendShortVideoViewHolder) {
                        ((RecommendShortVideoViewHolder) viewHolder).scrollBy(dy);
                    }

                    if (viewHolder instanceof LiveGroupHorizontalViewHolder) {
                        ((LiveGroupHorizontalViewHolder) viewHolder).scrollBy(dy);
                    }
                }
            }
        }
    }
}
