/*
 * Lists the NewsTimeline entries of one reactions or comments sub-entry, one row per entry, with
 * its time and description. NewsEventContextOtherListAdapter's row holder creates this adapter
 * once and afterwards replaces its list through setDataList, which redraws every row.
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

import java.util.List;

public class NewsEventContextOtherInnerListAdapter extends RecyclerView.Adapter<NewsEventContextOtherInnerListAdapter.NewsEventContextResultInnerViewHolder> {
    private List<NewsTimeline> newsTimelineList;

    public NewsEventContextOtherInnerListAdapter(List<NewsTimeline> newsTimelineList) {
        this.newsTimelineList = newsTimelineList;
    }

    @NonNull
    @Override
    public NewsEventContextResultInnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sheet_dialog_news_event_context_other_inner_item, parent, false);
        return new NewsEventContextResultInnerViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsEventContextResultInnerViewHolder holder, int position) {
        // position comes from getItemCount, so the list is non-null whenever rows are bound.
        holder.setData(newsTimelineList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list, passed when a sub-entry has no timeline, yields zero rows.
        return newsTimelineList == null ? 0 : newsTimelineList.size();
    }

    /**
     * A null list is accepted and clears the rows. The full refresh covers any change in length.
     */
    public void setDataList(List<NewsTimeline> newsTimelineList) {
        this.newsTimelineList = newsTimelineList;

        notifyDataSetChanged();
    }

    public static class NewsEventContextResultInnerViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvEventSource;
        private final TextView tvEventContent;

        public NewsEventContextResultInnerViewHolder(@NonNull View itemView) {
            super(itemView);
            tvEventSource = itemView.findViewById(R.id.tv_event_source);
            tvEventContent = itemView.findViewById(R.id.tv_event_content);
        }

        /**
         * The entry's time goes into the source view and its description into the content view.
         * Both are overwritten on every bind, so recycled rows never keep old text.
         */
        public void setData(NewsTimeline eventResultVo) {
            tvEventSource.setText(eventResultVo.getTime());
            tvEventContent.setText(eventResultVo.getDesc());
        }
    }
}
