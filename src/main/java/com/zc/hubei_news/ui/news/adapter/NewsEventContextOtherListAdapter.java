/*
 * Renders the sub-entries of the reactions and comments sections. Each row shows a title styled by
 * position and then either the HTML content text or a nested list of timeline entries, depending
 * on whether the sub-entry has any. Title styles cycle through three background and colour pairs
 * by position modulo 3. The nested list is driven by NewsEventContextOtherInnerListAdapter,
 * created once per row holder and refilled on each bind.
 */
package com.zc.hubei_news.ui.news.adapter;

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

public class NewsEventContextOtherListAdapter extends RecyclerView.Adapter<NewsEventContextOtherListAdapter.NewsEventContextOtherViewHolder> {
    private List<NewsEventContext.SubH> subHList;

    public NewsEventContextOtherListAdapter(List<NewsEventContext.SubH> subHList) {
        this.subHList = subHList;
    }

    /**
     * The outer section holder calls this when it rebinds with another section's sub-entries. A
     * full refresh redraws every row.
     */
    public void setSubHList(List<NewsEventContext.SubH> subHList) {
        this.subHList = subHList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NewsEventContextOtherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sheet_dialog_news_event_context_other_inner, parent, false);
        return new NewsEventContextOtherViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsEventContextOtherViewHolder holder, int position) {
        // Picks the title style in a repeating cycle of three. Example: positions 0, 3 and 6 give
        // mod 0 and the first style, and position 4 gives mod 1 and the second.
        int mod = position % 3;
        holder.setData(subHList.get(position), mod);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return subHList == null ? 0 : subHList.size();
    }

    public static class NewsEventContextOtherViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvEventOtherTitle;
        private final TextView tvEventOtherContent;
        private final RecyclerView rvEventOtherContent;

        /**
         * The decoration and layout manager are set once here because the holder is reused across
         * binds. Decorations added with addItemDecoration accumulate, so adding one on every bind
         * would stack spacing.
         */
        public NewsEventContextOtherViewHolder(@NonNull View itemView) {
            super(itemView);
            tvEventOtherTitle = itemView.findViewById(R.id.tv_event_other_title);
            tvEventOtherContent = itemView.findViewById(R.id.tv_event_other_content);
            rvEventOtherContent = itemView.findViewById(R.id.rv_event_other_content);

            // The spacing is the dp_12 dimension converted to whole pixels for the current screen
            // density.
            int offset = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_12);
            SpacesInnerItemDecoration sp = new SpacesInnerItemDecoration(offset);
            rvEventOtherContent.addItemDecoration(sp);
            rvEventOtherContent.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }

        public void setData(NewsEventContext.SubH subH, int mod) {
            tvEventOtherTitle.setText(subH.getTitle());
            // mod is always 0, 1 or 2 for a non-negative position. Each branch sets both
            // background and text colour, so a recycled row never keeps the previous row's style.
            if (mod == 0) {
                tvEventOtherTitle.setBackgroundResource(R.drawable.bg_news_event_context_other_title_1);
                tvEventOtherTitle.setTextColor(Color.parseColor("#C10007"));
            } else if (mod == 1) {
                tvEventOtherTitle.setBackgroundResource(R.drawable.bg_news_event_context_other_title_2);
                tvEventOtherTitle.setTextColor(Color.parseColor("#A65F00"));
            } else if (mod == 2) {
                tvEventOtherTitle.setTextColor(Color.parseColor("#008236"));
                tvEventOtherTitle.setBackgroundResource(R.drawable.bg_news_event_context_other_title_3);
            }

            // Content is set even when it ends up hidden below, and markup in it is rendered as
            // styled text.
            tvEventOtherContent.setText(Html.fromHtml(subH.getContent()));

            List<NewsTimeline> timeLst = subH.getTimeLst();
            // A null or empty timeline shows the text content. Otherwise the nested timeline list
            // replaces it, so exactly one of the two is visible.
            if (timeLst == null || timeLst.isEmpty()) {
                tvEventOtherContent.setVisibility(View.VISIBLE);
                rvEventOtherContent.setVisibility(View.GONE);
            } else {
                tvEventOtherContent.setVisibility(View.GONE);
                rvEventOtherContent.setVisibility(View.VISIBLE);
            }
            // The inner adapter is updated even when its list is hidden. A null timeLst then gives
            // it zero rows.
            RecyclerView.Adapter<?> adapter = rvEventOtherContent.getAdapter();
            if (adapter instanceof NewsEventContextOtherInnerListAdapter) {
                ((NewsEventContextOtherInnerListAdapter) adapter).setDataList(timeLst);
            } else
                rvEventOtherContent.setAdapter(new NewsEventContextOtherInnerListAdapter(timeLst));

        }
    }
}
