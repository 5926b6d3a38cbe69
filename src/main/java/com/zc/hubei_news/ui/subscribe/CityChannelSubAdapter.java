/*
 * Renders a list of columns as label chips in a RecyclerView, following the same rules as
 * AreaChannelSubAdapter. The name gets a plus-sign prefix, and a HOT or NEW badge comes from the
 * column tag. A tap reaches the registered listener with the holder and position, and then the
 * click tracker records it. The adapter keeps the caller's list rather than a copy, so its size
 * and contents follow that list.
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

public class CityChannelSubAdapter extends RecyclerView.Adapter<CityChannelSubAdapter.MyViewHolder> {
    private Context context;
    private List<Column> columns;
    private OnItemClickListener mListener;

    public CityChannelSubAdapter(Context context, List<Column> columns) {
        this.columns = columns;
        this.context = context;
    }


    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public CityChannelSubAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_label_item, parent, false);
        return new CityChannelSubAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CityChannelSubAdapter.MyViewHolder holder, final int position) {
        final Column column = columns.get(position);
        Integer tag = column.getTag();
        // Reset before the tag check so that a recycled holder never keeps a badge or delete icon
        // from an earlier row.
        holder.tv_hot.setVisibility(View.INVISIBLE);
        holder.iv_del.setVisibility(View.INVISIBLE);
        holder.textView.setText("+" + column.getName());
        // Example: a column with tag 1 shows NEW, while a column with tag 2 falls to the last
        // branch and hides the badge.
        if (tag == 0) {
            holder.tv_hot.setText("HOT");
            holder.tv_hot.setVisibility(View.VISIBLE);
        } else if (tag == 1) {
            holder.tv_hot.setText("NEW");
            holder.tv_hot.setVisibility(View.VISIBLE);
        } else {
            holder.tv_hot.setVisibility(View.INVISIBLE);
        }
        // The click handler is attached only if a listener exists at bind time, so the listener
        // should be set before any rows are bound.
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
        void onItemClickListener(CityChannelSubAdapter.MyViewHolder holder, int position);
    }

}
