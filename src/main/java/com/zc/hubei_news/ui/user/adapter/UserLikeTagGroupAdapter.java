/*
 * Renders interest-tag groups as a vertical list, each row holding the group name and a nested
 * three-column grid of that group's tags. Each bind builds a fresh UserLikeTagItemAdapter for the
 * group and passes down the shared selection listener, so taps inside any grid reach the same
 * callback. Selection state lives on the tag items themselves, so it survives rebinding.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.user.bean.UserLikeTagGroup;

import java.util.List;

/**
 * 用户兴趣标签分组列表适配器，管理多组标签
 */
public class UserLikeTagGroupAdapter extends RecyclerView.Adapter<UserLikeTagGroupAdapter.ViewHolder> {

    /**
     * Held by reference; the adapter neither copies nor watches it.
     */
    private final List<UserLikeTagGroup> groups;
    private final UserLikeTagItemAdapter.OnTagSelectedListener onTagSelectedListener;

    public UserLikeTagGroupAdapter(List<UserLikeTagGroup> groups,
                                   UserLikeTagItemAdapter.OnTagSelectedListener onTagSelectedListener) {
        this.groups = groups;
        this.onTagSelectedListener = onTagSelectedListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_like_tag_group, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserLikeTagGroup group = groups.get(position);

        holder.tvGroupName.setText(group.getGroupName());

        // The span count of 3 must match the modulus used in TagGridDecoration, or the edge
        // spacing lands on the wrong columns.
        GridLayoutManager layoutManager = new GridLayoutManager(holder.itemView.getContext(), 3);
        holder.rvTagItem.setLayoutManager(layoutManager);
        // Turns off the inner grid's own nested scrolling so the outer list handles scrolling.
        holder.rvTagItem.setNestedScrollingEnabled(false);
        // Recycled holders keep their decorations, so adding one on every bind would stack the
        // spacing; the count check adds it once per inner RecyclerView.
        if (holder.rvTagItem.getItemDecorationCount() == 0) {
            holder.rvTagItem.addItemDecoration(new TagGridDecoration(
                    holder.itemView.getResources().getDimensionPixelSize(R.dimen.dp_12)));
        }

        UserLikeTagItemAdapter itemAdapter = new UserLikeTagItemAdapter(group, onTagSelectedListener);
        holder.rvTagItem.setAdapter(itemAdapter);
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    private static class TagGridDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;

        TagGridDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Views being removed report NO_POSITION and get no offsets.
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Example with a spacing of 24: position 4 is column 1 and gets 12 left, 12 right and
            // 24 top; position 2 is column 2 and gets 12 left, 0 right and 0 top because it is in
            // the first row.
            int column = position % 3;
            outRect.left = column == 0 ? 0 : spacing / 2;
            outRect.right = column == 2 ? 0 : spacing / 2;
            outRect.top = position < 3 ? 0 : spacing;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvGroupName;
        private final RecyclerView rvTagItem;

        ViewHolder(View itemView) {
            super(itemView);
            tvGroupName = itemView.findViewById(R.id.tv_group_name);
            rvTagItem = itemView.findViewById(R.id.rv_tag_item);
        }
    }
}
