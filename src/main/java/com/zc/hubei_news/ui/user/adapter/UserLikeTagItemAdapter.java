/*
 * Shows the tags of one UserLikeTagGroup as toggleable chips, each styled by its selected flag. A
 * tap flips the flag on the UserLikeTagItem itself, redraws that chip and then tells the optional
 * listener which group and tag changed. Because group.getItems() is read on every call, the group
 * must keep the same item list while it is shown.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.user.bean.UserLikeTagGroup;
import com.zc.hubei_news.ui.user.bean.UserLikeTagItem;

import java.util.List;

/**
 * 单个分组内的兴趣标签列表，平铺展示，点击切换选中状态
 */
public class UserLikeTagItemAdapter extends RecyclerView.Adapter<UserLikeTagItemAdapter.ViewHolder> {

    private final UserLikeTagGroup group;
    private final OnTagSelectedListener onTagSelectedListener;

    public UserLikeTagItemAdapter(UserLikeTagGroup group, OnTagSelectedListener onTagSelectedListener) {
        this.group = group;
        this.onTagSelectedListener = onTagSelectedListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_like_tag, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserLikeTagItem tagItem = group.getItems().get(position);

        holder.tvTagName.setText(tagItem.getTagName());
        // Selected tags get white text on the checked background; the others get the fixed parsed
        // colour on the normal background.
        holder.tvTagName.setTextColor(tagItem.isSelected() ? Color.WHITE : Color.parseColor("#B3000000"));
        holder.tvTagName.setBackgroundResource(tagItem.isSelected()
                ? R.drawable.bg_user_like_tag_checked
                : R.drawable.bg_user_like_tag_normal);

        // The handler captures this bind's tagItem; rebinding the holder replaces the listener, so
        // it always matches the shown tag.
        holder.itemView.setOnClickListener(v -> {
            tagItem.setSelected(!tagItem.isSelected());
            // The binding position is read at click time instead of the bind-time position;
            // NO_POSITION means the row is leaving, so no redraw is requested.
            int pos = holder.getBindingAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
        notifyItemChanged(pos);
            }
            if (onTagSelectedListener != null) {
                // Runs after the flag has flipped, so the listener sees the new state.
                onTagSelectedListener.onTagSelectedChanged(group, tagItem);
            }
            ClickTracker.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        List<UserLikeTagItem> items = group.getItems();
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTagName;

        ViewHolder(View itemView) {
            super(itemView);
            tvTagName = itemView.findViewById(R.id.tv_tag_name);
        }
    }

    /**
     * Receives the group together with the tag, whose isSelected already holds the new value.
     */
    public interface OnTagSelectedListener {
        void onTagSelectedChanged(UserLikeTagGroup group, UserLikeTagItem tagItem);
    }
}
