/*
 * Shows the sub-entries of the background section of the event context as rows of a plain title
 * and HTML-rendered content. NewsEventContextListAdapter's background holder keeps one instance
 * per row and swaps lists through setSubHLst, which redraws every row. Two row layouts exist, but
 * getItemViewType always picks the second one.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.event_context.NewsEventContext;

import java.util.List;

public class NewsEventContextBgListAdapter extends RecyclerView.Adapter<NewsEventContextBgListAdapter.NewsEventContextBgViewHolder> {
    private List<NewsEventContext.SubH> subHLst;

    /**
     * View types that select between the two row layouts in onCreateViewHolder.
     */
    private static final int ITEM_TYPE_0 = 0;
    private static final int ITEM_TYPE_1 = 1;

    public NewsEventContextBgListAdapter(List<NewsEventContext.SubH> subHLst) {
        this.subHLst = subHLst;
    }

    public void setSubHLst(List<NewsEventContext.SubH> subHLst) {
        this.subHLst = subHLst;
        // A full refresh is used because the new list may differ in length and content at every
        // position.
        notifyDataSetChanged();
    }

    @Override
    public NewsEventContextBgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 falls through to the default layout. Because getItemViewType returns ITEM_TYPE_1
        // for every position, only the _1 layout is ever inflated.
        int layoutId = R.layout.item_sheet_dialog_news_event_context_bg_inner;
        if (viewType == ITEM_TYPE_1) {
            layoutId = R.layout.item_sheet_dialog_news_event_context_bg_inner_1;
        }

        View mView = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        return new NewsEventContextBgViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsEventContextBgViewHolder holder, int position) {
        NewsEventContext.SubH sunH = subHLst.get(position);

        holder.tvBgTitle.setText(sunH.getTitle());
        // Content is parsed as HTML, so markup in the text is rendered as styled text rather than
        // shown literally.
        holder.tvBgContent.setText(Html.fromHtml(sunH.getContent()));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return subHLst == null ? 0 : subHLst.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 所有条目都使用 ITEM_TYPE_1 布局
        return ITEM_TYPE_1;
    }

    /**
     * Looks up the title and content views once per inflated row, so binding only sets their text.
     */
    public static class NewsEventContextBgViewHolder extends RecyclerView.ViewHolder {
        final TextView tvBgTitle;
        final TextView tvBgContent;

        public NewsEventContextBgViewHolder(@NonNull View itemView) {
            super(itemView);
            tvBgTitle = itemView.findViewById(R.id.tv_bg_title);
            tvBgContent = itemView.findViewById(R.id.tv_bg_content);
        }
    }
}
