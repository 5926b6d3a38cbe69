/*
 * Adapter for a vertical timeline of articles. Each row draws connector lines above and below a
 * node and shows the title, time, summary and source. The list is set whole, appended to, or
 * reversed in place, and each change triggers the matching change notification. Tapping a row
 * first tries to open the article as in-app content, then falls back to a web view.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.utils.StringUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.event_context.SpecialTimelineItem;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.span.RoundedBackgroundSpan;

import java.util.Collections;
import java.util.List;

public class NewsTimelineListAdapter extends RecyclerView.Adapter<NewsTimelineListAdapter.NewsTimelineViewHolder> {
    /**
     * Starts out null, so setTimelineItemList must run before addTimelineItemList or
     * revertTimelineItemList, which both use the list directly.
     */
    private List<SpecialTimelineItem> timelineItemList;

    public NewsTimelineListAdapter() {
    }

    public void setTimelineItemList(List<SpecialTimelineItem> timelineItemList) {
        this.timelineItemList = timelineItemList;
        notifyDataSetChanged();
    }

    public void addTimelineItemList(List<SpecialTimelineItem> timelineItemList) {
        // Appends into the list passed earlier to setTimelineItemList, so that list must accept
        // additions.
        this.timelineItemList.addAll(timelineItemList);
        // The start index is the old size. For example, with 10 items already present and 5 added,
        // the size becomes 15 and the insert is reported at 15 − 5 = 10 with count 5.
        notifyItemRangeInserted(this.timelineItemList.size() - timelineItemList.size(), timelineItemList.size());
    }

    @NonNull
    @Override
    public NewsTimelineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NewsTimelineViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sheet_dialog_news_time_line, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NewsTimelineViewHolder holder, int position) {
        SpecialTimelineItem timelineItem = timelineItemList.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL and title are read when the row is clicked, from the item captured at
                // bind time.
                String articleUrl = timelineItem.getUrl();
                String articleTitle = timelineItem.getTitle();
                // openContent reports whether it handled the URL. Only when it did not is the same
                // URL opened in a web view, with the item's title.
                boolean openContentFlag = OpenHandler.openContent(v.getContext(), articleUrl);
                if (!openContentFlag) {
                    OpenHandler.openWebView(v.getContext(), articleUrl, 0, articleTitle, "");
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
        // First and last are decided from the position and item count at the moment of binding.
        holder.bindData(timelineItem, position == 0, position == getItemCount() - 1);
    }

    /**
     * Builds a two-character label and spans a rounded-background style across both characters,
     * indexes 0 to 2.
     */
    private static SpannableString getCurrentContentText(Context context) {
        SpannableString spannableString = new SpannableString("本文");
        RoundedBackgroundSpan roundedBackgroundSpan = new RoundedBackgroundSpan(
                context, Color.parseColor("#FBEACF"),
                Color.parseColor("#FF8F21"), 12f, 2f,
                5, 2, 5, 2, 4);
        spannableString.setSpan(roundedBackgroundSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public int getItemCount() {
        return timelineItemList == null ? 0 : timelineItemList.size();
    }

    public void revertTimelineItemList() {
        // Reverses the caller's list in place, so the caller sees the new order as well. Every row
        // is redrawn so that the first and last connector lines move to the new ends.
        Collections.reverse(timelineItemList);
        notifyDataSetChanged();
    }

    public static class NewsTimelineViewHolder extends RecyclerView.ViewHolder {
        private final View viewLineTop;
        private final View viewLineBottom1;
        private final View viewLineBottom2;
        private final TextView tvContentType;
        private final TextView tvTimelineTitle;
        private final TextView tvTimelineTime;
        private final TextView tvTimelineDesc;
        private final TextView tvTimelineSource;

        public NewsTimelineViewHolder(@NonNull View itemView) {
            super(itemView);
            viewLineTop = itemView.findViewById(R.id.view_line_top);
            viewLineBottom1 = itemView.findViewById(R.id.view_line_bottom_1);
            viewLineBottom2 = itemView.findViewById(R.id.view_line_bottom_2);
            tvContentType = itemView.findViewById(R.id.tv_content_type);
            tvTimelineTitle = itemView.findViewById(R.id.tv_timeline_title);
            tvTimelineTime = itemView.findViewById(R.id.tv_timeline_time);
            tvTimelineDesc = itemView.findViewById(R.id.tv_timeline_desc);
            tvTimelineSource = itemView.findViewById(R.id.tv_timeline_source);
        }

        public void bindData(SpecialTimelineItem specialTimelineItem, boolean isFirst, boolean isLast) {
            // Hides the top connector on the first row, and both bottom connectors on the last
            // row. A single-item list loses all three.
            viewLineTop.setVisibility(isFirst ? View.INVISIBLE : View.VISIBLE);
            viewLineBottom1.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
            viewLineBottom2.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
            tvTimelineTitle.setText(specialTimelineItem.getTitle());
            tvTimelineTime.setText(specialTimelineItem.getPubTime());
            String timelineDescText = StringUtils.format_n(specialTimelineItem.getSummary());
            tvTimelineDesc.setText(timelineDescText);
            // The description view is removed from the layout when the formatted summary is empty,
            // so no blank gap remains.
            tvTimelineDesc.setVisibility(TextUtils.isEmpty(timelineDescText) ? View.GONE : View.VISIBLE);
            tvTimelineSource.setText(specialTimelineItem.getArticleSource());
        }
    }

}
