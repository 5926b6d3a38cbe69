/*
 * Renders an event-context block as a title above a vertical list of timeline entries, taken from
 * the content's getStyleTimelineDescArray list. The outer holder sets up the inner RecyclerView
 * once in its constructor. On each setContent call it either hands the new list to the adapter
 * already attached or attaches a fresh one. The inner adapter binds each entry through its own
 * holder, which gives the first row the checked time icon, shows a newest tag when the entry is
 * flagged, and shows or hides the picture area depending on whether a picture URL exists. Tapping
 * a row opens the entry's URL as content, falling back to a web view.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.graphics.drawable.ColorDrawable;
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
import com.tj.tjplayer.video.utils.SpacesInnerItemDecoration;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.event_context.StyleTimelineArray;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

/**
 * The layout must provide tv_special_title and a RecyclerView with id recyclerView, because both
 * are looked up once here and then used unconditionally.
 */
public class EventContextFollowTimelineViewHolder extends RecyclerView.ViewHolder {
    private final TextView tvSpecialTitle;
    private final RecyclerView recyclerView;

    public EventContextFollowTimelineViewHolder(@NonNull View itemView) {
        super(itemView);
        tvSpecialTitle = itemView.findViewById(R.id.tv_special_title);
        recyclerView = itemView.findViewById(R.id.recyclerView);
        // The layout manager and spacing decoration are set only in the constructor; adding the
        // decoration in setContent would stack one more decoration on every rebind and keep
        // widening the gaps.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        int spaceSize = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5);
        recyclerView.addItemDecoration(new SpacesInnerItemDecoration(spaceSize));
    }

    /**
     * Called on every bind of this holder. The first call finds no adapter (null fails instanceof)
     * and creates one; later calls keep that adapter instance and only swap its list.
     */
    public void setContent(Content content) {
        tvSpecialTitle.setText(StringUtils.getTitle(content.getTitle(), content.getHlTitle()));
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof EventContextFollowTimelineInnerAdapter) {
            EventContextFollowTimelineInnerAdapter adapter1 = (EventContextFollowTimelineInnerAdapter) adapter;
            adapter1.setStyleTimelineArray(content.getStyleTimelineDescArray());
        } else {
            recyclerView.setAdapter(new EventContextFollowTimelineInnerAdapter(content.getStyleTimelineDescArray()));
        }
    }

    private static class EventContextFollowTimelineInnerAdapter extends RecyclerView.Adapter<EventContextFollowTimelineInnerAdapter.EventContextFollowTimelineInnerViewHolder> {
        /**
         * Keeps the list reference exactly as given; a null list counts as zero rows in
         * getItemCount, so onBindViewHolder is never reached for it.
         */
        private List<StyleTimelineArray> styleTimelineArray;

        public EventContextFollowTimelineInnerAdapter(List<StyleTimelineArray> styleTimelineArray) {
            this.styleTimelineArray = styleTimelineArray;
        }

        /**
         * notifyDataSetChanged rebinds every visible row, which also refreshes the first-row icon
         * that depends on the bound position.
         */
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
        public EventContextFollowTimelineInnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new EventContextFollowTimelineInnerViewHolder(inflater.inflate(R.layout.item_event_context_follow_timeline_inner, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull EventContextFollowTimelineInnerViewHolder holder, int position) {
            // The listener is set again on every bind, so a recycled row always opens the entry it
            // currently shows; timelineArray is final so the anonymous listener can capture it.
            final StyleTimelineArray timelineArray = styleTimelineArray.get(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = timelineArray.getUrl();
                    // The web view is opened only when openContent returns false, using the same
                    // URL and passing the entry title as the fourth argument.
                    if (!OpenHandler.openContent(v.getContext(), url)) {
                        String shareUrl = timelineArray.getTitle();
                        OpenHandler.openWebView(v.getContext(), url, 0, shareUrl, "");
                    }
                    // The click is reported to the analytics tracker in both branches.
                    ClickTracker.trackViewOnClick(v);
                }
            });
            holder.bindData(timelineArray);
        }

        public static class EventContextFollowTimelineInnerViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvTimelineTime;
            private final TextView tvTimelineSource;
            private final TextView tvTimelineTitle;
            private final View layoutTimelineImg;
            private final ImageView ivTimelineImg;
            private final ImageView ivTimelineTime;
            private final TextView tvTimelineNewest;

            public EventContextFollowTimelineInnerViewHolder(@NonNull View itemView) {
                super(itemView);
                ivTimelineTime = itemView.findViewById(R.id.iv_timeline_time);
                tvTimelineTime = itemView.findViewById(R.id.tv_timeline_time);
                tvTimelineSource = itemView.findViewById(R.id.tv_timeline_source);
                tvTimelineNewest = itemView.findViewById(R.id.tv_timeline_newest);
                tvTimelineTitle = itemView.findViewById(R.id.tv_timeline_content);
                layoutTimelineImg = itemView.findViewById(R.id.layout_timeline_img);
                ivTimelineImg = itemView.findViewById(R.id.iv_timeline_img);
            }

            public void bindData(StyleTimelineArray timeArray) {
                // Only the row bound at adapter position 0 gets the checked icon. For example,
                // with three entries, rows 1 and 2 get the normal icon.
                ivTimelineTime.setImageResource(getBindingAdapterPosition() == 0 ? R.drawable.ic_sort_timeline_time_checked : R.drawable.ic_sort_timeline_time_normal);
                tvTimelineNewest.setVisibility(timeArray.isNewest() ? View.VISIBLE : View.GONE);
                tvTimelineTime.setText(timeArray.getPubTime());
                tvTimelineSource.setText(timeArray.getArticleSource());
                tvTimelineTitle.setText(timeArray.getTitle());
                String picUrl = timeArray.getPicUrl();
                // With no picture URL, the picture area is hidden and the image is cleared and set
                // to a transparent ColorDrawable (color 0), so a recycled row does not keep
                // showing an earlier entry's picture.
                if (TextUtils.isEmpty(picUrl)) {
                    layoutTimelineImg.setVisibility(View.GONE);
                    GlideUtils.clearTarget(itemView.getContext(), ivTimelineImg);
                    ivTimelineImg.setImageDrawable(new ColorDrawable(0));
                } else {
                    layoutTimelineImg.setVisibility(View.VISIBLE);
                    GlideUtils.loaderGifORImage(itemView.getContext(), picUrl, ivTimelineImg);
                }
            }
        }

    }

}
