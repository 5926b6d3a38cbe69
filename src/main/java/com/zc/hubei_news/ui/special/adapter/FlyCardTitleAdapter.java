/*
 * Lists column names as a row of selectable titles in a RecyclerView. Each row shows the column
 * name. It gets the red rounded background only while Column.isChosen() is true. A tap reports the
 * row position to an optional OnItemClickListener. The selection is not stored here, so the caller
 * must update the chosen flags and refresh the adapter for the highlight to move.
 */
package com.zc.hubei_news.ui.special.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 飞卡标题适配器
 */
public class FlyCardTitleAdapter extends RecyclerView.Adapter<FlyCardTitleAdapter.FlyCardTitleViewHolder> {
    /**
     * The empty default is replaced by the constructor argument, which may be null; getItemCount
     * then returns 0.
     */
    private List<Column> mList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public FlyCardTitleAdapter(Context context, List<Column> list) {
        mList = list;
        mContext = context;
    }

    @Override
    public FlyCardTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fly_card_title, parent, false);
        return new FlyCardTitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FlyCardTitleViewHolder holder, final int position) {
        Column column = mList.get(position);
        String title = column.getName();
        holder.tVTitle.setText(title);
        if (column.isChosen()) {
            holder.tVTitle.setBackgroundResource(R.drawable.fly_round_media_red_sub);
        } else {
            // Clearing the background matters because holders are recycled: without it, a reused
            // row would keep the red highlight of an earlier chosen column.
            holder.tVTitle.setBackground(null);
        }
        // The listener captures the position at bind time. The outer listener is optional, but the
        // click is passed to ClickTracker either way.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, position);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public static class FlyCardTitleViewHolder extends RecyclerView.ViewHolder {

        private TextView tVTitle;

        public FlyCardTitleViewHolder(View itemView) {
            super(itemView);
            tVTitle = itemView.findViewById(R.id.tv_fly_card_title);
        }

    }
}
