/*
 * Shows SubH entries as cards whose style alternates by position: even positions use the green
 * title and "direct" background, odd positions the amber title and "far" background. Each card
 * shows its title, then either HTML content text or a nested timeline list drawn by
 * NewsEventContextResultInnerListAdapter. The same parity flag is passed to the nested adapter, so
 * the dot tint matches its card. Each holder adds its spacing decoration and layout manager once,
 * in its constructor. Each bind either reuses the nested adapter or creates it on first use.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjplayer.video.utils.SpacesInnerItemDecoration;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.event_context.NewsEventContext;
import com.zc.hubei_news.bean.event_context.NewsTimeline;

import java.util.List;

public class NewsEventContextResultListAdapter extends RecyclerView.Adapter<NewsEventContextResultListAdapter.NewsEventContextResultViewHolder> {

    /**
     * May be null; getItemCount treats null as zero cards.
     */
    private List<NewsEventContext.SubH> subHLst;

    public NewsEventContextResultListAdapter(List<NewsEventContext.SubH> subHLst) {
        this.subHLst = subHLst;
    }

    @NonNull
    @Override
    public NewsEventContextResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_sheet_dialog_news_event_context_result_inner, parent, false);
        return new NewsEventContextResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsEventContextResultViewHolder holder, int position) {
        NewsEventContext.SubH subH = subHLst.get(position);
        // Example: position 0 gives true (direct style), 1 gives false (far style), 2 gives true
        // again. The style follows the position, not any field of the entry, so reordering the
        // list changes which entries get which style.
        holder.setData(subH, position % 2 == 0);
    }

    @Override
    public int getItemCount() {
        return subHLst == null ? 0 : subHLst.size();
    }

    /**
     * Replaces the list and redraws all cards, which also reapplies the alternating styles by new
     * position.
     */
    public void setDataList(List<NewsEventContext.SubH> subHLst) {
        this.subHLst = subHLst;
        notifyDataSetChanged();
    }

    public static class NewsEventContextResultViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvEventResultTitle;
        private final TextView tvEventResultContent;
        private final RecyclerView rvEventResultContent;

        public NewsEventContextResultViewHolder(@NonNull View itemView) {
            super(itemView);
            tvEventResultTitle = itemView.findViewById(R.id.tv_event_result_title);
            tvEventResultContent = itemView.findViewById(R.id.tv_event_result_content);
            rvEventResultContent = itemView.findViewById(R.id.rv_event_result_content);

            // Added in the constructor, not in setData, because addItemDecoration appends to a
            // list, so adding it per bind would stack extra spacing each time a holder is reused.
            Resources resources = itemView.getContext().getResources();
            int verticalSpace = resources.getDimensionPixelOffset(R.dimen.dp_12);
            RecyclerView.ItemDecoration itemDecoration = new SpacesInnerItemDecoration(verticalSpace);
            rvEventResultContent.addItemDecoration(itemDecoration);

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            rvEventResultContent.setLayoutManager(layoutManager);
        }

        public void setData(NewsEventContext.SubH subH, boolean isDirect) {
            tvEventResultTitle.setText(subH.getTitle());

            // Both branches set colour and background, so a recycled card never keeps the other
            // style.
            if (isDirect) {
                tvEventResultTitle.setTextColor(Color.parseColor("#008236"));
                itemView.setBackgroundResource(R.drawable.bg_news_event_context_result_direct);
            } else {
                tvEventResultTitle.setTextColor(Color.parseColor("#A65F00"));
                itemView.setBackgroundResource(R.drawable.bg_news_event_context_result_far);
            }

            List<NewsTimeline> timeLst = subH.getTimeLst();
            // The content text is set before the visibility choice and regardless of it. Example:
            // an empty timeline list shows this text; a non-empty one hides it and shows the
            // nested list.
            tvEventResultContent.setText(Html.fromHtml(subH.getContent()));
            if (timeLst == null || timeLst.isEmpty()) {
                tvEventResultContent.setVisibility(View.VISIBLE);
                rvEventResultContent.setVisibility(View.GONE);
            } else {
                rvEventResultContent.setVisibility(View.VISIBLE);
                tvEventResultContent.setVisibility(View.GONE);
            }

            // The nested adapter is reused on rebinds and gets both the list and the card's
            // isDirect, so its dot tint follows this card's parity.
            RecyclerView.Adapter adapter = rvEventResultContent.getAdapter();
            if (adapter instanceof NewsEventContextResultInnerListAdapter) {
                NewsEventContextResultInnerListAdapter innerListAdapter = (NewsEventContextResultInnerListAdapter) adapter;
                innerListAdapter.setNewsTimelineList(timeLst, isDirect);
            } else {
                NewsEventContextResultInnerListAdapter innerListAdapter = new NewsEventContextResultInnerListAdapter(timeLst, isDirect);
                rvEventResultContent.setAdapter(innerListAdapter);
            }

        }

    }

}
