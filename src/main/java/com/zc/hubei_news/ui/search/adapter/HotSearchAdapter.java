/*
 * Shows a ranked list of hot search entries in a RecyclerView, where each row has the entry title
 * and its 1-based rank, and the first three rows get their own rank background. Callers supply
 * rows with setList and a click callback with setOnItemClickListener. A row click passes the row
 * position to that callback, then records the click with ClickTracker.
 */
package com.zc.hubei_news.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;

import java.util.List;

public class HotSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;

    private OnItemClickListener mOnItemClickListener;
    /**
     * Holds the caller's list object itself, not a copy. It stays null until setList gets a
     * non-empty list, and getItemCount reports 0 while it is null.
     */
    private List<Content> keyWordlist;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public HotSearchAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.hot_search_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Content content = keyWordlist.get(position);
        viewHolder.title.setTag(content);
        viewHolder.title.setText(content.getTitle());
        // The rank text is position plus one, so position 0 shows 1 and position 7 shows 8.
        viewHolder.tvRank.setText(String.format("%d", position + 1));
        // Every branch sets a background, so a recycled holder never keeps the rank image of its
        // previous row. Positions 3 and up all share R.mipmap.disi.
        switch (position) {
            case 0:
                viewHolder.tvRank.setBackgroundResource(R.mipmap.diyi);
                break;
            case 1:
                viewHolder.tvRank.setBackgroundResource(R.mipmap.dier);
                break;
            case 2:
                viewHolder.tvRank.setBackgroundResource(R.mipmap.disan);
                break;
            default:
                viewHolder.tvRank.setBackgroundResource(R.mipmap.disi);
                break;
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Reports the position captured when the row was bound, not one read again at
                    // click time.
                    mOnItemClickListener.OnItemClick(position);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (keyWordlist != null) {
            return keyWordlist.size();
        } else {
            return 0;
        }
    }

    public void clearList() {
        // Empties the stored list in place. Because setList keeps the caller's object, the
        // caller's list is emptied too, and the RecyclerView is not notified here.
        if (keyWordlist != null && !keyWordlist.isEmpty()) {
            keyWordlist.clear();
        }
    }

    public void setList(List<Content> data) {
        // A null or empty list is ignored, so the earlier list stays. No change notification is
        // sent from here.
        if (data == null || data.isEmpty()) {
            return;
        }
        keyWordlist = data;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvRank;
        private final TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            tvRank = itemView.findViewById(R.id.tv_rank);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
