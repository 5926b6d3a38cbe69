/*
 * Binds a list of columns into a RecyclerView of label chips. Each chip shows the column name
 * behind a plus sign and an optional HOT or NEW badge taken from the column's tag. A click goes to
 * the listener set through setOnItemClickListener, with the holder and adapter position, and is
 * then reported to the click tracker. The constructor keeps the caller's list by reference, so a
 * caller that changes it must notify the adapter.
 */
package com.zc.hubei_news.ui.subscribe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;

import java.util.List;

public class AreaChannelSubAdapter extends RecyclerView.Adapter<AreaChannelSubAdapter.MyViewHolder> {
    private Context context;
    private List<Column> columns;
    /**
     * Stays null until setOnItemClickListener is called; rows bound while it is null get no click
     * handler.
     */
    private OnItemClickListener mListener;

    public AreaChannelSubAdapter(Context context, List<Column> columns) {
        this.columns = columns;
        this.context = context;
    }


    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public AreaChannelSubAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_label_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Column column = columns.get(position);
        Integer tag = column.getTag();
        // Both indicators are reset first because a recycled holder may still show the previous
        // row's state; the delete icon stays hidden on every row of this adapter.
        holder.tv_hot.setVisibility(View.INVISIBLE);
        holder.iv_del.setVisibility(View.INVISIBLE);
        holder.textView.setText("+" + column.getName());
        // Tag 0 shows HOT, tag 1 shows NEW, and any other value leaves the badge INVISIBLE, which
        // unlike GONE keeps its space in the layout.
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
        private ImageView iv_del;
        private TextView textView;

        public MyViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.label);
            iv_del = (ImageView) view.findViewById(R.id.iv_del);
            tv_hot = (TextView) view.findViewById(R.id.tv_hot);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(MyViewHolder holder, int position);
    }

}
