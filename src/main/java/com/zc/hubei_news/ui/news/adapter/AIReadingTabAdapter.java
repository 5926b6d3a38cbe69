/*
 * Shows AI reading sections as a row of tab titles and marks one position with the selected
 * background. A click only reports its position to the listener and does not move the highlight.
 * The caller must call updateSelectPosition to move it, which rebinds just the old and new rows.
 * The selection starts at position 0, the int default.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.AIReadingContent;

import java.util.List;

/**
 * ************************************************
 * 文 件 名: AIReadingTabAdapter
 * 功   能: AI 阅读 Tab 适配器
 * ************************************************
 */
public class AIReadingTabAdapter extends RecyclerView.Adapter<AIReadingTabAdapter.AIReadingTabViewHolder> {
    private final List<AIReadingContent> tabList;
    /**
     * Starts at 0, so the first tab is drawn as selected before any update call.
     */
    private int selectPosition;
    private final OnTabItemClickListener onTabItemClickListener;

    public AIReadingTabAdapter(List<AIReadingContent> tabList, OnTabItemClickListener onTabItemClickListener) {
        this.tabList = tabList;
        this.onTabItemClickListener = onTabItemClickListener;
    }

    public void updateSelectPosition(int selectPosition) {
        // Out-of-range indexes are ignored. With a null or empty list every index is out of range.
        if (selectPosition < 0 || selectPosition >= getItemCount()) {
            return;
        }
        int oldPosition = this.selectPosition;
        // Skipping an unchanged position avoids rebinding rows for nothing.
        if (oldPosition == selectPosition) {
            return;
        }
        this.selectPosition = selectPosition;
        // The old index is checked against the current count so that only an existing row is
        // notified. Moving from 0 to 2 rebinds rows 0 and then 2.
        if (oldPosition >= 0 && oldPosition < getItemCount()) {
            notifyItemChanged(oldPosition);
        }
        notifyItemChanged(this.selectPosition);
    }

    @NonNull
    @Override
    public AIReadingTabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AIReadingTabViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ai_reading_tab_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AIReadingTabViewHolder holder, int position) {
        holder.update(selectPosition == position, tabList.get(position));
        // The click only forwards the position and records tracking. Any highlight change waits
        // for the listener to call updateSelectPosition.
        holder.itemView.setOnClickListener(v -> {
            if (onTabItemClickListener != null) {
                onTabItemClickListener.onTabItemClick(position);
            }
            ClickTracker.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return tabList == null ? 0 : tabList.size();
    }

    public interface OnTabItemClickListener {
        void onTabItemClick(int tabIndex);
    }

    public static class AIReadingTabViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvText;

        public AIReadingTabViewHolder(@NonNull View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.tab_item_text);
        }

        public void update(boolean isSelected, AIReadingContent item) {
            tvText.setText(item.getTitle());
            // The background is reapplied on every bind, so a recycled view never keeps another
            // tab's selected state.
            tvText.setBackgroundResource(isSelected ? R.drawable.bg_ai_reading_tab_item_select : R.drawable.bg_ai_reading_tab_item_normal);
        }
    }
}
