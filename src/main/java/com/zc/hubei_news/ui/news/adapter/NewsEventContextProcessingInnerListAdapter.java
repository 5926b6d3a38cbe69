/*
 * Draws a vertical timeline of NewsTimeline entries, one row per entry showing its description as
 * the title and its time. Each row has a connector segment above and two below its point. The
 * first row hides the top segment and the last row hides the bottom ones, so the line runs only
 * between the first and last points. setNewsTimelineList replaces the data and redraws all rows,
 * which also recomputes which row is first and last.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.event_context.NewsTimeline;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.List;

public class NewsEventContextProcessingInnerListAdapter extends RecyclerView.Adapter<NewsEventContextProcessingInnerListAdapter.NewsEventContextProcessingViewHolder> {
    private List<NewsTimeline> newsTimelineList;

    public NewsEventContextProcessingInnerListAdapter(List<NewsTimeline> newsTimelineList) {
        this.newsTimelineList = newsTimelineList;
    }

    public void setNewsTimelineList(List<NewsTimeline> newsTimelineList) {
        this.newsTimelineList = newsTimelineList;
        // A full refresh is needed even when entries are only appended, because the previous last
        // row must redraw its bottom segments and margin.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NewsEventContextProcessingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sheet_dialog_news_event_context_processing_inner_item, parent, false);
        return new NewsEventContextProcessingViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsEventContextProcessingViewHolder holder, int position) {
        // INVISIBLE rather than GONE keeps the segment's space, so the point and text stay aligned
        // with other rows.
        int isTop = position == 0 ? View.INVISIBLE : View.VISIBLE;
        holder.viewLineTop.setVisibility(isTop);
        // Example with 3 entries: row 0 hides its top segment, row 1 shows all segments, and row 2
        // hides both bottom segments. A single entry hides all three.
        int isBottom = position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE;
        holder.viewLineBottom1.setVisibility(isBottom);
        holder.viewLineBottom2.setVisibility(isBottom);

        // The last row gets the dp_12 bottom margin and every other row gets dp_21. This is set on
        // every bind because a recycled holder can move between the last position and the others.
        int marginBottom = holder.itemView.getContext().getResources().getDimensionPixelOffset(position == getItemCount() - 1 ? R.dimen.dp_12 : R.dimen.dp_21);
        ViewUtils.setMarginBottom(holder.tvTimelineTitle, marginBottom);

        NewsTimeline newsTimeline = newsTimelineList.get(position);
        holder.tvTimelineTitle.setText(newsTimeline.getDesc());
        holder.tvTimelineTime.setText(newsTimeline.getTime());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached with it.
        return newsTimelineList == null ? 0 : newsTimelineList.size();
    }

    /**
     * Caches the connector segments and the two text views. All five ids must exist in the row
     * layout for binding to work.
     */
    public static class NewsEventContextProcessingViewHolder extends RecyclerView.ViewHolder {
        private final View viewLineTop;
        private final View viewLineBottom1;
        private final View viewLineBottom2;
        private final TextView tvTimelineTitle;
        private final TextView tvTimelineTime;

        public NewsEventContextProcessingViewHolder(@NonNull View itemView) {
            super(itemView);
            viewLineTop = itemView.findViewById(R.id.view_line_top);
            viewLineBottom1 = itemView.findViewById(R.id.view_line_bottom_1);
            viewLineBottom2 = itemView.findViewById(R.id.view_line_bottom_2);
            tvTimelineTitle = itemView.findViewById(R.id.tv_timeline_title);
            tvTimelineTime = itemView.findViewById(R.id.tv_timeline_time);
        }
    }
}
