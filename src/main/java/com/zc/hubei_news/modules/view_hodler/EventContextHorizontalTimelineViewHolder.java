/*
 * Renders an event-context block as a title, a cover image and a horizontally scrolling strip of
 * timeline cards, taken from the content's getStyleTimelineDescArray list. The outer holder
 * configures the horizontal list and its custom spacing decoration once. Each setContent call then
 * loads or resets the cover and passes the entries to the inner adapter, reusing the adapter
 * already attached when there is one. The decoration gives the first and last cards wider outer
 * margins and splits a fixed gap between neighbours. Each card shows the time icon, publish time
 * and title, and tapping it opens the entry's URL as content, with a web-view fallback.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.utils.StringUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.event_context.StyleTimelineArray;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

public class EventContextHorizontalTimelineViewHolder extends RecyclerView.ViewHolder {
    private final TextView tvSpecialTitle;
    private final ImageView ivSpecialCover;
    private final RecyclerView recyclerView;

    public EventContextHorizontalTimelineViewHolder(@NonNull View itemView) {
        super(itemView);
        tvSpecialTitle = itemView.findViewById(R.id.tv_special_title);
        ivSpecialCover = itemView.findViewById(R.id.iv_special_cover);
        recyclerView = itemView.findViewById(R.id.recyclerView);
        // The orientation is horizontal and not reversed. The decoration is added here only once,
        // because adding it on each bind would pile up offsets.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.addItemDecoration(new EventContextHorizontalTimelineDecoration(itemView.getContext()));
    }

    public void setContent(Content content) {
        tvSpecialTitle.setText(StringUtils.getTitle(content.getTitle(), content.getHlTitle()));
        // A non-empty big image URL is loaded into the cover. Otherwise the target is cleared
        // through GlideUtils and the default background resource is set, so a recycled holder does
        // not keep an earlier block's cover.
        String specialCoverUrl = content.getImgUrlBig();
        if (!TextUtils.isEmpty(specialCoverUrl)) {
            GlideUtils.loaderGifORImage(itemView.getContext(), specialCoverUrl, ivSpecialCover);
        } else {
            GlideUtils.clearTarget(itemView.getContext(), ivSpecialCover);
            ivSpecialCover.setImageResource(R.mipmap.common_default_bg);
        }

        List<StyleTimelineArray> styleTimelineArray = content.getStyleTimelineDescArray();
        // The first bind finds no adapter (null fails instanceof) and creates one; later binds
        // swap the list in and let notifyDataSetChanged redraw all cards.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof EventContextHorizontalTimelineInnerAdapter) {
            EventContextHorizontalTimelineInnerAdapter adapter1 = (EventContextHorizontalTimelineInnerAdapter) adapter;
            adapter1.setStyleTimelineArray(styleTimelineArray);
        } else {
            recyclerView.setAdapter(new EventContextHorizontalTimelineInnerAdapter(styleTimelineArray));
        }

    }

    /**
     * Puts startOffset before the first card, endOffset after the last card, and half of
     * centerSpace on each inner side, so two neighbouring cards end up centerSpace/2 +
     * centerSpace/2 apart.
     */
    private static class EventContextHorizontalTimelineDecoration extends RecyclerView.ItemDecoration {
        private final int startOffset;
        private final int endOffset;
        private final int centerSpace;

        public EventContextHorizontalTimelineDecoration(Context context) {
            Resources res = context.getResources();
            this.startOffset = res.getDimensionPixelOffset(R.dimen.dp_15);
            this.endOffset = res.getDimensionPixelOffset(R.dimen.dp_15);
            this.centerSpace = res.getDimensionPixelOffset(R.dimen.dp_20);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Without a layout manager there is no item count to compare against, so the offsets
            // are left as they are.
            final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1), for example for a
            // view being removed. That value is never 0, and matches the last index only when the
            // count is 0, so such a view usually gets the half gap on both sides.
            int position = parent.getChildAdapterPosition(view);
            boolean firstItem = position == 0;
            boolean lastItem = position == layoutManager.getItemCount() - 1;

            if (firstItem) {
                outRect.left = startOffset;
            } else {
                outRect.left = centerSpace / 2;
            }
            if (lastItem) {
                outRect.right = endOffset;
            } else {
                outRect.right = centerSpace / 2;
            }
        }
    }

    private static class EventContextHorizontalTimelineInnerAdapter extends RecyclerView.Adapter<EventContextHorizontalTimelineInnerAdapter.EventContextHorizontalTimelineInnerViewHolder> {
        /**
         * Keeps the list reference as passed in; null means no cards.
         */
        private List<StyleTimelineArray> styleTimelineArray;

        public EventContextHorizontalTimelineInnerAdapter(List<StyleTimelineArray> styleTimelineArray) {
            this.styleTimelineArray = styleTimelineArray;
        }

        public void setStyleTimelineArray(List<StyleTimelineArray> styleTimelineArray) {
            this.styleTimelineArray = styleTimelineArray;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return styleTimelineArray == null ? 0 : styleTimelineArray.size();
        }

        @NonNull
        @Override
        public EventContextHorizontalTimelineInnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new EventContextHorizontalTimelineInnerViewHolder(inflater.inflate(R.layout.item_event_context_horizontal_timeline_inner, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull EventContextHorizontalTimelineInnerViewHolder holder, int position) {
            // The listener is rebound on each bind so a recycled card opens the entry it currently
            // shows. When openContent returns false, the web-view fallback opens with the entry
            // title as the fourth argument, and the click is tracked either way.
            final StyleTimelineArray timelineArray = styleTimelineArray.get(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = timelineArray.getUrl();
                    if (!OpenHandler.openContent(v.getContext(), url)) {
                        String shareUrl = timelineArray.getTitle();
                        OpenHandler.openWebView(v.getContext(), url, 0, shareUrl, "");
                    }
                    ClickTracker.trackViewOnClick(v);
                }
            });
            holder.bindData(timelineArray);
        }

        public static class EventContextHorizontalTimelineInnerViewHolder extends RecyclerView.ViewHolder {
            private final ImageView ivTimelineTime;
            private final TextView tvTimelineTime;
            private final TextView tvTimelineTitle;

            public EventContextHorizontalTimelineInnerViewHolder(@NonNull View itemView) {
                super(itemView);
                ivTimelineTime = itemView.findViewById(R.id.iv_timeline_time);
                tvTimelineTime = itemView.findViewById(R.id.tv_timeline_time);
                tvTimelineTitle = itemView.findViewById(R.id.tv_timeline_content);
            }

            public void bindData(StyleTimelineArray timeArray) {
                // Only the card at adapter position 0 gets the checked icon, which is the first
                // element of the list that setContent passed in.
                ivTimelineTime.setImageResource(getBindingAdapterPosition() == 0 ? R.drawable.ic_sort_timeline_time_checked : R.drawable.ic_sort_timeline_time_normal);
                tvTimelineTime.setText(timeArray.getPubTime());
                tvTimelineTitle.setText(timeArray.getTitle());
            }
        }
    }
}
