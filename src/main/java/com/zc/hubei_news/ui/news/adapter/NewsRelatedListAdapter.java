/*
 * Shows NewsRelatedEntityGroup sections in three layouts chosen by the group's type. Type 1 uses
 * the department layout with NewsRelatedDeptListAdapter, type 2 the location layout with
 * NewsRelatedLocationListAdapter, and any other value the user layout with
 * NewsRelatedUserListAdapter. getItemViewType returns the group type and RecyclerView passes it to
 * onCreateViewHolder. It rebinds a holder only to groups of the same type, so each subclass's
 * nested adapter stays of one kind. The base holder binds the title and adds row spacing, and each
 * subclass adds a layout manager and binds its nested list. No constructor sets the list, so
 * nothing shows until setRelatedList is called.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjplayer.video.utils.SpacesInnerItemDecoration;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.event_context.NewsRelatedEntity;
import com.zc.hubei_news.bean.event_context.NewsRelatedEntityGroup;

import java.util.List;

public class NewsRelatedListAdapter extends RecyclerView.Adapter<NewsRelatedListAdapter.NewsRelatedBaseViewHolder> {

    /**
     * Null until setRelatedList is first called; getItemCount reports zero rows meanwhile.
     */
    private List<NewsRelatedEntityGroup> relatedList;

    @NonNull
    @Override
    public NewsRelatedBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Example: type 1 creates a department holder, type 2 a location holder, and types 0 or 3
        // both fall through to the user holder.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_sheet_dialog_news_related_dept, parent, false);
            return new NewsRelatedDeptViewHolder(view);
        }

        if (viewType == 2) {
            View view = inflater.inflate(R.layout.item_sheet_dialog_news_related_location, parent, false);
            return new NewsRelatedLocationViewHolder(view);
        }

        View view = inflater.inflate(R.layout.item_sheet_dialog_news_related_user, parent, false);
        return new NewsRelatedUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsRelatedBaseViewHolder holder, int position) {
        // Dispatches to the subclass override, which sets the title through the base method and
        // then fills its nested list.
        holder.setRelatedList(relatedList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Called only for positions below getItemCount, so the list is non-null. Each distinct
        // type value gets its own holder pool.
        NewsRelatedEntityGroup entityGroup = relatedList.get(position);

        return entityGroup.getType();
    }

    @Override
    public int getItemCount() {
        return relatedList == null ? 0 : relatedList.size();
    }

    /**
     * Replaces the list and redraws everything; view types are read again per position, so a group
     * whose type changes gets a fresh holder of the right kind.
     */
    public void setRelatedList(List<NewsRelatedEntityGroup> relatedList) {
        this.relatedList = relatedList;
        notifyDataSetChanged();
    }

    /**
     * Holder for every type other than 1 and 2; its nested list uses NewsRelatedUserListAdapter.
     */
    private static class NewsRelatedUserViewHolder extends NewsRelatedBaseViewHolder {

        public NewsRelatedUserViewHolder(View itemView) {
            super(itemView);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            recyclerView.setLayoutManager(layoutManager);
        }

        @Override
        public void setRelatedList(NewsRelatedEntityGroup entityGroup) {
            // The base call sets the title; the nested list is handled below.
            super.setRelatedList(entityGroup);
            List<NewsRelatedEntity> relatedList = entityGroup.getRelatedList();

            // Holders are reused only for this view type, so after the first bind the attached
            // adapter is always the user adapter and only its data is swapped.
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof NewsRelatedUserListAdapter) {
                NewsRelatedUserListAdapter dialogAdapter = (NewsRelatedUserListAdapter) adapter;
                dialogAdapter.setNewsRelatedEntityList(relatedList);
            } else {
                recyclerView.setAdapter(new NewsRelatedUserListAdapter(relatedList));
            }
        }

    }

    /**
     * Holder for type 2; its nested list uses NewsRelatedLocationListAdapter.
     */
    private static class NewsRelatedLocationViewHolder extends NewsRelatedBaseViewHolder {

        public NewsRelatedLocationViewHolder(View itemView) {
            super(itemView);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            recyclerView.setLayoutManager(layoutManager);
        }

        @Override
        public void setRelatedList(NewsRelatedEntityGroup entityGroup) {
            super.setRelatedList(entityGroup);
            List<NewsRelatedEntity> relatedList = entityGroup.getRelatedList();

            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // After the first bind the location adapter is reused and given the new entity list.
            if (adapter instanceof NewsRelatedLocationListAdapter) {
                NewsRelatedLocationListAdapter dialogAdapter = (NewsRelatedLocationListAdapter) adapter;
                dialogAdapter.setNewsRelatedEntityList(relatedList);
            } else {
                recyclerView.setAdapter(new NewsRelatedLocationListAdapter(relatedList));
            }
        }

    }

    /**
     * Holder for type 1; its nested list uses NewsRelatedDeptListAdapter.
     */
    private static class NewsRelatedDeptViewHolder extends NewsRelatedBaseViewHolder {

        public NewsRelatedDeptViewHolder(View itemView) {
            super(itemView);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            recyclerView.setLayoutManager(layoutManager);
        }

        @Override
        public void setRelatedList(NewsRelatedEntityGroup entityGroup) {
            super.setRelatedList(entityGroup);
            List<NewsRelatedEntity> relatedList = entityGroup.getRelatedList();

            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // After the first bind the department adapter is reused and given the new entity list.
            if (adapter instanceof NewsRelatedDeptListAdapter) {
                NewsRelatedDeptListAdapter dialogAdapter = (NewsRelatedDeptListAdapter) adapter;
                dialogAdapter.setNewsRelatedEntityList(relatedList);
            } else {
                recyclerView.setAdapter(new NewsRelatedDeptListAdapter(relatedList));
            }
        }

    }

    /**
     * Shared part of all three holders: finds the title and nested list views, which each layout
     * must provide under the same ids. It also adds the vertical spacing decoration once per
     * holder.
     */
    public static class NewsRelatedBaseViewHolder extends RecyclerView.ViewHolder {

        protected final TextView tvTitle;
        protected final RecyclerView recyclerView;

        public NewsRelatedBaseViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            // getDimensionPixelSize rounds the dimension to whole pixels and gives at least one
            // pixel for a non-zero size.
            int verticalSpace = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_8);
            RecyclerView.ItemDecoration itemDecoration = new SpacesInnerItemDecoration(verticalSpace);
            recyclerView.addItemDecoration(itemDecoration);
        }

        /**
         * Subclasses call this first, then bind their own nested adapter.
         */
        public void setRelatedList(NewsRelatedEntityGroup entityGroup) {
            this.tvTitle.setText(entityGroup.getTitle());
        }

    }

}
