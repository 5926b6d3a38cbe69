/*
 * RecyclerView adapter that shows related entities as rows, each inflated from the
 * related-location item layout and filled with two texts. The list is held by reference. Replacing
 * it with setNewsRelatedEntityList redraws every row, and a null list shows no rows.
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

/**
 * @Description 新闻-相关地点列表适配器
 */
public class NewsRelatedLocationListAdapter extends RecyclerView.Adapter<NewsRelatedLocationListAdapter.NewsRelatedLocationViewHolder> {
    /**
     * The caller's list is kept by reference and may be null. getItemCount reports a null list as
     * zero rows, so no bind is attempted for it.
     */
    private List<NewsRelatedEntity> newsRelatedEntityList;

    public NewsRelatedLocationListAdapter(List<NewsRelatedEntity> newsRelatedEntityList) {
        this.newsRelatedEntityList = newsRelatedEntityList;
    }

    public void setNewsRelatedEntityList(List<NewsRelatedEntity> newsRelatedEntityList) {
        this.newsRelatedEntityList = newsRelatedEntityList;
        // A full refresh is used because the new list can differ from the old one in size and
        // content alike.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NewsRelatedLocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NewsRelatedLocationViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sheet_dialog_news_related_location_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NewsRelatedLocationViewHolder holder, int position) {
        // Positions only range up to getItemCount minus one, so the list is non-null whenever this
        // runs.
        NewsRelatedEntity newsRelatedEntity = newsRelatedEntityList.get(position);
        holder.bindData(newsRelatedEntity);
    }

    @Override
    public int getItemCount() {
        return newsRelatedEntityList == null ? 0 : newsRelatedEntityList.size();
    }

    public static class NewsRelatedLocationViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvLocationName;
        private final TextView tvLocationIntro;

        public NewsRelatedLocationViewHolder(@NonNull View itemView) {
            super(itemView);
            tvLocationName = itemView.findViewById(R.id.tv_location_name);
            tvLocationIntro = itemView.findViewById(R.id.tv_location_intro);
        }

        public void bindData(NewsRelatedEntity newsRelatedEntity) {
            // The name view receives the entity's node id, and the intro view receives its
            // description.
            tvLocationName.setText(newsRelatedEntity.getNodeId());
            tvLocationIntro.setText(newsRelatedEntity.getDescription());
        }
    }
}
