/*
 * Shows a list of SubH entries as a title followed by either HTML-rendered text or a nested
 * vertical list of NewsTimeline items. Each view holder sets up its own nested layout manager
 * once. On every bind it hands the entry's timeline list to the nested adapter, reusing the
 * adapter already attached or creating one on first bind. An entry with a null or empty timeline
 * list shows the text block and hides the nested list; any other entry does the opposite.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.event_context.NewsEventContext;
import com.zc.hubei_news.bean.event_context.NewsTimeline;

import java.util.List;

public class NewsEventContextProcessingListAdapter extends RecyclerView.Adapter<NewsEventContextProcessingListAdapter.NewsEventContextProcessingViewHolder> {

    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never reached with
     * a null list.
     */
    private List<NewsEventContext.SubH> subHList;

    public NewsEventContextProcessingListAdapter(List<NewsEventContext.SubH> subHList) {
        this.subHList = subHList;
    }

    /**
     * Swaps the whole list reference and redraws every row, with no per-item change events, so
     * there are no item animations.
     */
    public void setSubHList(List<NewsEventContext.SubH> subHList) {
        this.subHList = subHList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NewsEventContextProcessingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's params resolve against it.
        View view = inflater.inflate(R.layout.item_sheet_dialog_news_event_context_processing_inner, parent, false);
        return new NewsEventContextProcessingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsEventContextProcessingViewHolder holder, int position) {
        // Positions come from the range set by getItemCount, so the list is non-null whenever this
        // runs.
        NewsEventContext.SubH subH = subHList.get(position);
        holder.setData(subH);
    }

    @Override
    public int getItemCount() {
        return subHList == null ? 0 : subHList.size();
    }

    public static class NewsEventContextProcessingViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvProcessingTitle;
        private final TextView tvProcessingContent;
        private final RecyclerView rvProcessingContent;

        public NewsEventContextProcessingViewHolder(@NonNull View itemView) {
            super(itemView);
            tvProcessingTitle = itemView.findViewById(R.id.tv_processing_title);
            tvProcessingContent = itemView.findViewById(R.id.tv_processing_content);
            rvProcessingContent = itemView.findViewById(R.id.rv_processing_content);

            // Done once per holder rather than per bind, because holders are recycled and keep
            // this manager across binds.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            rvProcessingContent.setLayoutManager(layoutManager);
        }

        public void setData(NewsEventContext.SubH subH) {
            tvProcessingTitle.setText(subH.getTitle());

            // The text is filled on every bind, even when the block is about to be hidden, so a
            // recycled holder never keeps an earlier entry's text.
            tvProcessingContent.setText(Html.fromHtml(subH.getContent()));

            List<NewsTimeline> timeLst = subH.getTimeLst();
            // Example: timeLst of size 0 shows the text block and hides the nested list; timeLst
            // of size 3 hides the text and shows three nested rows.
            if (timeLst == null || timeLst.isEmpty()) {
                tvProcessingContent.setVisibility(View.VISIBLE);
                rvProcessingContent.setVisibility(View.GONE);
            } else {
                tvProcessingContent.setVisibility(View.GONE);
                rvProcessingContent.setVisibility(View.VISIBLE);
            }

            // A recycled holder already carries the nested adapter from an earlier bind, so only
            // its data is swapped; the else branch runs on a holder's first bind. The nested
            // adapter gets timeLst even when it is null or empty, in which case its list is hidden
            // anyway.
            RecyclerView.Adapter adapter = rvProcessingContent.getAdapter();
            if (adapter instanceof NewsEventContextProcessingInnerListAdapter) {
                NewsEventContextProcessingInnerListAdapter innerListAdapter = (NewsEventContextProcessingInnerListAdapter) adapter;
                innerListAdapter.setNewsTimelineList(timeLst);
            } else {
                NewsEventContextProcessingInnerListAdapter innerListAdapter = new NewsEventContextProcessingInnerListAdapter(timeLst);
                rvProcessingContent.setAdapter(innerListAdapter);
            }
        }

    }

}
