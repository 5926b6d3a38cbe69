/*
 * Renders an event-context block as a title, a sort label and a vertical list of timeline entries.
 * The holder chooses between the content's ascending and descending timeline arrays using its
 * isStyleTimelineArrayAsc flag. The label text reflects that flag, and its click listener comes
 * from the caller, so the holder itself never changes the order; the list only follows a change
 * when setContent is called again. Each call hands the chosen list to the inner adapter already
 * attached, or to a new one on the first call. Rows show the time icon, publish time, source,
 * title and an optional picture, and tapping a row opens its URL as content, with a web-view
 * fallback.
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

public class EventContextSortTimelineViewHolder extends RecyclerView.ViewHolder {
    private final TextView tvSpecialTitle;
    private final TextView tvSpecialSort;
    private final RecyclerView recyclerView;

    public EventContextSortTimelineViewHolder(@NonNull View itemView) {
        super(itemView);
        tvSpecialTitle = itemView.findViewById(R.id.tv_special_title);
        tvSpecialSort = itemView.findViewById(R.id.tv_special_sort);
        recyclerView = itemView.findViewById(R.id.recyclerView);
        // A vertical list with a small fixed spacing decoration, added once here so rebinding does
        // not stack decorations.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        int spaceSize = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_2);
        recyclerView.addItemDecoration(new SpacesInnerItemDecoration(spaceSize));
    }

    public void setContent(Content content, View.OnClickListener onClickListener) {
        tvSpecialTitle.setText(StringUtils.getTitle(content.getTitle(), content.getHlTitle()));
        // Example: when the flag is true, the label shows the first of the two strings and the
        // rows come from getStyleTimelineAscArray(); when it is false, the label shows the second
        // string and the rows come from getStyleTimelineDescArray().
        boolean sortAsc = content.isStyleTimelineArrayAsc();
        tvSpecialSort.setText(sortAsc ? "正序" : "倒序");
        // The listener is replaced on every bind, so a recycled holder never keeps a listener from
        // an earlier block; passing null leaves the label with no click action.
        tvSpecialSort.setOnClickListener(onClickListener);
        List<StyleTimelineArray> styleTimelineArray = sortAsc ? content.getStyleTimelineAscArray() : content.getStyleTimelineDescArray();
        // The first bind creates the adapter because null fails instanceof; later binds only hand
        // the newly chosen list to the existing adapter.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof EventContextSortTimelineInnerAdapter) {
            EventContextSortTimelineInnerAdapter adapter1 = (EventContextSortTimelineInnerAdapter) adapter;
            adapter1.setStyleTimelineArray(styleTimelineArray);
        } else {
            recyclerView.setAdapter(new EventContextSortTimelineInnerAdapter(styleTimelineArray));
        }
    }

    private static class EventContextSortTimelineInnerAdapter extends RecyclerView.Adapter<EventContextSortTimelineInnerAdapter.EventContextSortTimelineInnerViewHolder> {
        /**
         * Null is allowed and counts as zero rows.
         */
        private List<StyleTimelineArray> styleTimelineArray;

        public EventContextSortTimelineInnerAdapter(List<StyleTimelineArray> styleTimelineArray) {
            this.styleTimelineArray = styleTimelineArray;
        }

        /**
         * All rows are rebound, which also moves the checked icon to whichever entry is now first
         * after the order changes.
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
        public EventContextSortTimelineInnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new EventContextSortTimelineInnerViewHolder(inflater.inflate(R.layout.item_event_context_sort_timeline_inner, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull EventContextSortTimelineInnerViewHolder holder, int position) {
            // Rebinding the listener each time keeps a recycled row tied to its current entry. The
            // web view opens only when openContent returns false, and the click is tracked in both
            // cases.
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

        public static class EventContextSortTimelineInnerViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvTimelineTime;
            private final TextView tvTimelineSource;
            private final TextView tvTimelineTitle;
            private final View layoutTimelineImg;
            private final ImageView ivTimelineImg;
            private final ImageView ivTimelineTime;

            public EventContextSortTimelineInnerViewHolder(@NonNull View itemView) {
                super(itemView);
                ivTimelineTime = itemView.findViewById(R.id.iv_timeline_time);
                tvTimelineTime = itemView.findViewById(R.id.tv_timeline_time);
                tvTimelineSource = itemView.findViewById(R.id.tv_timeline_source);
                tvTimelineTitle = itemView.findViewById(R.id.tv_timeline_content);
                layoutTimelineImg = itemView.findViewById(R.id.layout_timeline_img);
                ivTimelineImg = itemView.findViewById(R.id.iv_timeline_img);
            }

            public void bindData(StyleTimelineArray timeArray) {
                // The row at adapter position 0 gets the checked icon, so after the order is
                // switched the icon sits on the first entry of the newly chosen array.
                ivTimelineTime.setImageResource(getBindingAdapterPosition() == 0 ? R.drawable.ic_sort_timeline_time_checked : R.drawable.ic_sort_timeline_time_normal);
                tvTimelineTime.setText(timeArray.getPubTime());
                tvTimelineSource.setText(timeArray.getArticleSource());
                tvTimelineTitle.setText(timeArray.getTitle());
                String picUrl = timeArray.getPicUrl();
                // With no picture URL, the picture area is hidden and the image is cleared to a
                // transparent ColorDrawable (color 0), so a recycled row shows no stale picture.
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
