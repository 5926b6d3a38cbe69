/*
 * Shows a fixed row of ten score buttons labelled 1 to 10 and allows one choice at a time. A click
 * records the chosen position in currentIndex and redraws the whole list, so only that item binds
 * as checked. It then passes the 1-based score to the listener, if one is set, and records the
 * click for analytics.
 */
package com.zc.hubei_news.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.user.UserFeedBackRecommendScoreFragment;

public class FeedbackRecommendScoreAdapter extends RecyclerView.Adapter<FeedbackRecommendScoreAdapter.InnerViewHolder> {
    /**
     * Zero-based index of the chosen score; -1 means no choice yet, so no item binds as checked at
     * first.
     */
    private int currentIndex = -1;

    @Override
    public InnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InnerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_feedback_recommend_score, parent, false));
    }

    @Override
    public void onBindViewHolder(InnerViewHolder holder, final int position) {
        // Labels are 1-based: position 0 shows "1" and position 9 shows "10".
        holder.tvText.setText(String.valueOf(position + 1));
        holder.tvText.setChecked(position == currentIndex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is updated before the listener runs, so the list already shows the new
                // choice when the callback fires.
                setSelected(position);
                if (onScoreSelectedListener != null) {
                    onScoreSelectedListener.onScoreSelected(position + 1);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always ten items, which bounds scores to 1–10.
        return 10;
    }

    public static class InnerViewHolder extends RecyclerView.ViewHolder {
        CheckedTextView tvText;

        public InnerViewHolder(View itemView) {
            super(itemView);
            tvText = (CheckedTextView) itemView.findViewById(R.id.tv_text);
        }
    }

    private UserFeedBackRecommendScoreFragment.OnScoreSelectedListener onScoreSelectedListener;

    /**
     * Returns the adapter so the call can be chained after construction.
     */
    public FeedbackRecommendScoreAdapter setOnScoreSelectedListener(UserFeedBackRecommendScoreFragment.OnScoreSelectedListener onScoreSelectedListener) {
        this.onScoreSelectedListener = onScoreSelectedListener;
        return this;
    }

    private void setSelected(int index) {
        // Clicking the already chosen score skips the redraw, but the click handler still reports
        // the score to the listener.
        if (currentIndex == index) {
            return;
        }
        currentIndex = index;
        notifyDataSetChanged();
    }
}
