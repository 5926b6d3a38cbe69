/*
 * Shows a flat list of NewsRelatedEntity rows, each with the entity's node id as title and its
 * description as body. NewsEventRelatedEntityListAdapter uses it as the nested adapter inside each
 * group card and swaps its data through setRelatedEntityList.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.event_context.NewsRelatedEntity;

import java.util.List;

public class NewsEventRelatedEntityInnerListAdapter extends RecyclerView.Adapter<NewsEventRelatedEntityInnerListAdapter.NewsEventRelatedEntityInnerViewHolder> {

    /**
     * May be null; getItemCount treats null as zero rows.
     */
    private List<NewsRelatedEntity> relatedEntityList;

    public NewsEventRelatedEntityInnerListAdapter(List<NewsRelatedEntity> relatedEntityList) {
        this.relatedEntityList = relatedEntityList;
    }

    /**
     * Replaces the list reference and redraws every row; the caller's list is kept, so later
     * changes to it show only after another notify.
     */
    public void setRelatedEntityList(List<NewsRelatedEntity> relatedEntityList) {
        this.relatedEntityList = relatedEntityList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NewsEventRelatedEntityInnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_news_event_related_entity_inner, parent, false);
        return new NewsEventRelatedEntityInnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsEventRelatedEntityInnerViewHolder holder, int position) {
        NewsRelatedEntity newsRelatedEntity = relatedEntityList.get(position);
        holder.setData(newsRelatedEntity);
    }

    @Override
    public int getItemCount() {
        return relatedEntityList == null ? 0 : relatedEntityList.size();
    }

    public static class NewsEventRelatedEntityInnerViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTitle;
        private final TextView tvContent;

        public NewsEventRelatedEntityInnerViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
        }

        public void setData(NewsRelatedEntity newsRelatedEntity) {
            // The title is taken from getNodeId, not from a separate name field.
            tvTitle.setText(newsRelatedEntity.getNodeId());
            tvContent.setText(newsRelatedEntity.getDescription());
        }

    }

}
