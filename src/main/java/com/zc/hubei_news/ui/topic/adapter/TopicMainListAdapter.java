/*
 * Shows topics as one title row each and reports which topic was tapped. Callers replace all rows
 * with setTopicList or append a page with addTopicList. onBindViewHolder fills each row from the
 * held list and wires its click to the registered listener and the click tracker.
 */
package com.zc.hubei_news.ui.topic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.baoliao.topic.Topic;
import com.zc.hubei_news.R;

import java.util.ArrayList;
import java.util.List;

public class TopicMainListAdapter extends RecyclerView.Adapter<TopicMainListAdapter.TopicMainViewHolder> {

    /**
     * Starts empty, so getItemCount is zero before any data arrives; setTopicList may swap in the
     * caller's own list object.
     */
    private List<Topic> topicList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public static class TopicMainViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTopicTitle;

        public TopicMainViewHolder(View itemView) {
            super(itemView);
            tvTopicTitle = itemView.findViewById(R.id.tv_topic_title);
        }

        public void setData(Topic topic) {
            tvTopicTitle.setText(topic.getTopicTitle());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A null or empty argument clears the rows. Otherwise the given list becomes the backing list
     * itself, so later addTopicList calls append into it. Either way every row is redrawn.
     */
    public void setTopicList(List<Topic> topicList) {
        if (topicList == null || topicList.isEmpty()) {
            this.topicList.clear();
        } else {
            this.topicList = topicList;
        }

        notifyDataSetChanged();
    }

    public void addTopicList(List<Topic> list) {
        if (list != null && !list.isEmpty()) {
            // The old size is the index of the first new row: 10 existing rows plus 5 new ones
            // notifies positions 10 to 14.
            int size = topicList.size();
            topicList.addAll(list);
            notifyItemRangeInserted(size, list.size());
        }
    }

    @NonNull
    @Override
    public TopicMainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicMainViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_topic_main_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TopicMainViewHolder holder, int position) {
        Topic topic = topicList.get(position);
        holder.setData(topic);

        // The listener field is read at click time, so a listener set after binding is still used.
        // The tracker call runs whether or not a listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(topic);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return topicList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(Topic topic);
    }
}
