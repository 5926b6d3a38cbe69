/*
 * Shows NewsRelatedEntityGroup sections, each with a title carrying a leading icon and a nested
 * vertical list of entities drawn by NewsEventRelatedEntityInnerListAdapter. The nested list uses
 * MiddleDividerItemDecoration with the related-entity divider drawable. Each holder configures its
 * layout manager and divider once; each bind sets title and icon, then reuses or creates the
 * nested adapter. The group list is final and has no setter, so rows change only if the caller
 * alters that same list and notifies this adapter.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.event_context.NewsRelatedEntity;
import com.zc.hubei_news.bean.event_context.NewsRelatedEntityGroup;
import com.zc.hubei_news.view.MiddleDividerItemDecoration;

import java.util.List;

public class NewsEventRelatedEntityListAdapter extends RecyclerView.Adapter<NewsEventRelatedEntityListAdapter.NewsEventRelatedEntityViewHolder> {

    /**
     * Fixed at construction; may be null, in which case getItemCount reports zero groups.
     */
    private final List<NewsRelatedEntityGroup> relatedEntityGroupList;

    public NewsEventRelatedEntityListAdapter(List<NewsRelatedEntityGroup> relatedEntityGroupList) {
        this.relatedEntityGroupList = relatedEntityGroupList;
    }

    @NonNull
    @Override
    public NewsEventRelatedEntityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_news_event_related_entity, parent, false);
        return new NewsEventRelatedEntityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsEventRelatedEntityViewHolder holder, int position) {
        holder.setData(relatedEntityGroupList.get(position));
    }

    @Override
    public int getItemCount() {
        return relatedEntityGroupList == null ? 0 : relatedEntityGroupList.size();
    }

    public static class NewsEventRelatedEntityViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTitle;
        private final RecyclerView recyclerView;

        public NewsEventRelatedEntityViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            recyclerView = itemView.findViewById(R.id.rv_content);

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            recyclerView.setLayoutManager(layoutManager);

            // Added once per holder, because adding it on each bind would stack dividers on reused
            // holders.
            RecyclerView.ItemDecoration itemDecoration = new MiddleDividerItemDecoration(itemView.getContext(),
                    R.drawable.divider_news_related_entity);
            recyclerView.addItemDecoration(itemDecoration);
        }

        public void setData(NewsRelatedEntityGroup entityGroup) {
            tvTitle.setText(entityGroup.getTitle());
            // getTitleIcon is used directly as a drawable resource id.
            Drawable drawable = itemView.getContext().getDrawable(entityGroup.getTitleIcon());
            if (drawable != null) {
                // setCompoundDrawables draws a drawable only within its bounds, so the bounds are
                // set to its intrinsic size first; a null drawable clears the left icon.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            tvTitle.setCompoundDrawables(drawable, null, null, null);


            List<NewsRelatedEntity> relatedList = entityGroup.getRelatedList();

            // A rebound holder keeps its nested adapter and only swaps the entity list; a new
            // adapter is made on the holder's first bind.
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof NewsEventRelatedEntityInnerListAdapter) {
                NewsEventRelatedEntityInnerListAdapter innerAdapter = (NewsEventRelatedEntityInnerListAdapter) adapter;
                innerAdapter.setRelatedEntityList(relatedList);
            } else {
                recyclerView.setAdapter(new NewsEventRelatedEntityInnerListAdapter(relatedList));
            }

        }

    }

}
