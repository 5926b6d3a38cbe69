/*
 * Shows a flat list of department rows built from NewsRelatedEntity items, with the node id as the
 * name and the description as the intro text. NewsRelatedListAdapter uses it as the nested adapter
 * for groups of type 1. It replaces the list through setNewsRelatedEntityList, which redraws every
 * row.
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

public class NewsRelatedDeptListAdapter extends RecyclerView.Adapter<NewsRelatedDeptListAdapter.NewsRelatedDeptViewHolder> {

    /**
     * May be null; getItemCount treats null as zero rows.
     */
    private List<NewsRelatedEntity> newsRelatedEntityList;

    public NewsRelatedDeptListAdapter(List<NewsRelatedEntity> newsRelatedEntityList) {
        this.newsRelatedEntityList = newsRelatedEntityList;
    }

    /**
     * Swaps the list reference and redraws all rows, with no per-item diff.
     */
    public void setNewsRelatedEntityList(List<NewsRelatedEntity> newsRelatedEntityList) {
        this.newsRelatedEntityList = newsRelatedEntityList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NewsRelatedDeptViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_sheet_dialog_news_related_dept_item, parent, false);
        return new NewsRelatedDeptViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsRelatedDeptViewHolder holder, int position) {
        // Positions stay below getItemCount, so the list is non-null here.
        NewsRelatedEntity newsRelatedEntity = newsRelatedEntityList.get(position);
        holder.bindData(newsRelatedEntity);
    }

    @Override
    public int getItemCount() {
        return newsRelatedEntityList == null ? 0 : newsRelatedEntityList.size();
    }

    public static class NewsRelatedDeptViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvDeptName;
        private final TextView tvDeptTag;
        private final TextView tvDeptIntro;

        public NewsRelatedDeptViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDeptName = itemView.findViewById(R.id.tv_dept_name);
            tvDeptTag = itemView.findViewById(R.id.tv_dept_tag);
            tvDeptIntro = itemView.findViewById(R.id.tv_dept_intro);
        }

        public void bindData(NewsRelatedEntity newsRelatedEntity) {
            // The department name comes from the entity's node id.
            tvDeptName.setText(newsRelatedEntity.getNodeId());
            tvDeptIntro.setText(newsRelatedEntity.getDescription());
        }

    }

}
