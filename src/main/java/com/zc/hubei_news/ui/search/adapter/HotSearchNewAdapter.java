/*
 * Shows ranked hot search entries with a rank image, a title and an optional formatted play count
 * per row. setList supplies the rows, and setOnItemClickListener supplies the callback that a row
 * click reports its position to, after which the click is recorded with ClickTracker. Rank images
 * come from getImageResource, which is fed the 1-based rank, so the first nine rows get individual
 * images and every later row shares one.
 */
package com.zc.hubei_news.ui.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;

import java.util.List;

public class HotSearchNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;

    private OnItemClickListener mOnItemClickListener;
    /**
     * The caller's list object itself, null until setList receives a non-empty list. getItemCount
     * treats null as zero rows.
     */
    private List<Content> keyWordlist;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public HotSearchNewAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.hot_search_item_new, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Takes a 1-based rank and maps 1 to 9 onto their own images. Anything else, including 10,
     * larger ranks, 0 or negatives, falls through to ic_search_hot_order_10. For example, position
     * 0 gives rank 1 and ic_search_hot_order_1, while position 14 gives rank 15 and
     * ic_search_hot_order_10.
     */
    private static int getImageResource(int position) {
        switch (position) {
            case 1:
                return R.mipmap.ic_search_hot_order_1;
            case 2:
                return R.mipmap.ic_search_hot_order_2;
            case 3:
                return R.mipmap.ic_search_hot_order_3;
            case 4:
                return R.mipmap.ic_search_hot_order_4;
            case 5:
                return R.mipmap.ic_search_hot_order_5;
            case 6:
                return R.mipmap.ic_search_hot_order_6;
            case 7:
                return R.mipmap.ic_search_hot_order_7;
            case 8:
                return R.mipmap.ic_search_hot_order_8;
            case 9:
                return R.mipmap.ic_search_hot_order_9;
        }
        return R.mipmap.ic_search_hot_order_10;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Content content = keyWordlist.get(position);
        viewHolder.title.setText(content.getTitle());
        // Adds one because getImageResource expects a rank starting at 1, not a 0-based position.
        viewHolder.ivRank.setImageResource(getImageResource(position + 1));
        String hotFormatPlayCount = content.getHotFormatPlayCount();
        // TextUtils.isEmpty treats null and "" alike, so a missing count hides the view.
        if (TextUtils.isEmpty(hotFormatPlayCount)) {
            // INVISIBLE keeps the count's space in the row, so titles stay aligned whether or not
            // a count is present.
            viewHolder.tvViewCount.setVisibility(View.INVISIBLE);
            // Clears the text as well, so a recycled holder cannot later show the count of the row
            // it was bound to before.
            viewHolder.tvViewCount.setText("");
        } else {
            viewHolder.tvViewCount.setText(hotFormatPlayCount);
            viewHolder.tvViewCount.setVisibility(View.VISIBLE);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Sends the bind-time position to the callback.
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
        // Clears in place, which also empties the list object the caller passed to setList. The
        // RecyclerView is not notified.
        if (keyWordlist != null && !keyWordlist.isEmpty()) {
            keyWordlist.clear();
        }
    }

    public void setList(List<Content> data) {
        // Null or empty input is ignored and the previous rows stay. Nothing is notified here.
        if (data == null || data.isEmpty()) {
            return;
        }
        keyWordlist = data;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivRank;
        private final TextView title;
        private final TextView tvViewCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ivRank = itemView.findViewById(R.id.iv_rank);
            title = itemView.findViewById(R.id.title);
            tvViewCount = itemView.findViewById(R.id.tv_view_count);
        }
    }
}
