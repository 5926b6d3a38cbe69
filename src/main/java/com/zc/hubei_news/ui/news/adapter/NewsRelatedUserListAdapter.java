/*
 * RecyclerView adapter that lists related entities as rows, each inflated from the related-user
 * item layout. The list is kept by reference. Replacing it through setNewsRelatedEntityList
 * triggers a full redraw, and a null list yields zero rows.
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
 * @Description 新闻-相关用户列表适配器
 */
public class NewsRelatedUserListAdapter extends RecyclerView.Adapter<NewsRelatedUserListAdapter.NewsRelatedUserViewHolder> {
    /**
     * This is the caller's list, not a copy, and it may be null. getItemCount treats a null list
     * as empty, so binding never reads from it in that case.
     */
    private List<NewsRelatedEntity> newsRelatedEntityList;

    public NewsRelatedUserListAdapter(List<NewsRelatedEntity> newsRelatedEntityList) {
        this.newsRelatedEntityList = newsRelatedEntityList;
    }

    public void setNewsRelatedEntityList(List<NewsRelatedEntity> newsRelatedEntityList) {
        this.newsRelatedEntityList = newsRelatedEntityList;
        // Notifies a whole-set change, since nothing is known about how the new list relates to
        // the old one.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NewsRelatedUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NewsRelatedUserViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sheet_dialog_news_related_user_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NewsRelatedUserViewHolder holder, int position) {
        // This is only reached for positions below getItemCount, so the list is non-null here.
        NewsRelatedEntity newsRelatedEntity = newsRelatedEntityList.get(position);
        holder.bindData(newsRelatedEntity);
    }

    @Override
    public int getItemCount() {
        return newsRelatedEntityList == null ? 0 : newsRelatedEntityList.size();
    }

    public static class NewsRelatedUserViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvUserName;
        private final TextView tvUserTag;
        private final TextView tvUserIntro;

        public NewsRelatedUserViewHolder(@NonNull View itemView) {
            super(itemView);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvUserTag = itemView.findViewById(R.id.tv_user_tag);
            tvUserIntro = itemView.findViewById(R.id.tv_user_intro);
        }

        public void bindData(NewsRelatedEntity newsRelatedEntity) {
            // The user-name view shows the node id, and the intro view shows the description.
            tvUserName.setText(newsRelatedEntity.getNodeId());
            tvUserIntro.setText(newsRelatedEntity.getDescription());
        }
    }
}
