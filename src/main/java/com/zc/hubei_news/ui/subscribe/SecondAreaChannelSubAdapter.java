/*
 * Fills the four-column grid inside each area row with child columns. A column whose check flag is
 * set is drawn with a check mark in the main colour, and any other column with a plus sign in
 * grey. A HOT or NEW badge comes from the column's tag. This adapter does not change the flag
 * itself: a tap only reaches the listener with the holder and position, and
 * FirstAreaChannelSubAdapter flips the flag and asks for that cell to be redrawn.
 */
package com.zc.hubei_news.ui.subscribe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;

import java.util.List;

public class SecondAreaChannelSubAdapter extends RecyclerView.Adapter<SecondAreaChannelSubAdapter.MyViewHolder> {
    private Context mContext;
    private List<Column> columns;
    private OnItemClickListener mListener;

    public SecondAreaChannelSubAdapter(Context context, List<Column> columns) {
        this.columns = columns;
        this.mContext = context;
    }


    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public SecondAreaChannelSubAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_second_level_area, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Column column = columns.get(position);
        Integer tag = column.getTag();
        holder.tv_hot.setVisibility(View.INVISIBLE);
        // Both branches set the text and the colour, so a recycled cell never keeps the mark or
        // colour of the column it showed before.
        if(column.isCheck()){
            holder.textView.setText("√ " + column.getName());
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.main_color));
        }else {
            holder.textView.setText("+ " + column.getName());
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.standard_gray));
        }
        // Tag 0 gives HOT, tag 1 gives NEW, and any other value hides the badge.
        if (tag == 0) {
            holder.tv_hot.setText("HOT");
            holder.tv_hot.setVisibility(View.VISIBLE);
        } else if (tag == 1) {
            holder.tv_hot.setText("NEW");
            holder.tv_hot.setVisibility(View.VISIBLE);
        } else {
            holder.tv_hot.setVisibility(View.INVISIBLE);
        }
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the adapter position at bind time; FirstAreaChannelSubAdapter
                    // uses it to index the same child list this adapter shows.
                    mListener.onItemClickListener(holder, position);
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_hot;
        private TextView textView;

        public MyViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.label);
            tv_hot = (TextView) view.findViewById(R.id.tv_hot);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(MyViewHolder holder, int position);
    }

}
