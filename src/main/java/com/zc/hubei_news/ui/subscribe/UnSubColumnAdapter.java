/*
 * Renders columns the user has not subscribed to as tappable labels and reports taps through an
 * optional listener. Each row shows the column name with a leading plus sign and an optional HOT
 * or NEW badge chosen by the column's tag.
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

public class UnSubColumnAdapter extends RecyclerView.Adapter<UnSubColumnAdapter.MyViewHolder> {
    public interface OnItemClickListener {
        void onItemClickListener(MyViewHolder holder, int position);
    }

    private OnItemClickListener mListener;
    /**
     * The caller's list is stored by reference, so getItemCount and binding read its current
     * contents.
     */
    private List<Column> columns;
    private Context context;

    public UnSubColumnAdapter(Context context, List<Column> columns) {
        this.columns = columns;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_label_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Column column = columns.get(position);
        Integer tag = column.getTag();
        // Both marks are reset first because recycled rows keep their last state. The delete icon
        // never shows in this list.
        holder.tv_hot.setVisibility(View.INVISIBLE);
        holder.iv_del.setVisibility(View.INVISIBLE);
        // For example, a column named Sports shows as +Sports.
        holder.textView.setText("+" + column.getName());
        // Tag 0 shows HOT, 1 shows NEW, and any other value hides the badge. The tag must be
        // non-null because comparing it with an int unboxes it.
        if (tag == 0) {
            holder.tv_hot.setText("HOT");
            holder.tv_hot.setVisibility(View.VISIBLE);
        } else if (tag == 1) {
            holder.tv_hot.setText("NEW");
            holder.tv_hot.setVisibility(View.VISIBLE);
        } else {
            holder.tv_hot.setVisibility(View.INVISIBLE);
        }

        // A click is wired only if a listener was set before this row was bound. The position
        // passed on is the one captured at bind time.
        if (mListener != null) {
            holder.itemView.setOnClickListener((v -> {
                mListener.onItemClickListener(holder, position);
                ClickTracker.trackViewOnClick(v);
            }));
        }
    }


    @Override
    public int getItemCount() {
        return columns.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private TextView tv_hot;
        private ImageView iv_del;

        public MyViewHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(R.id.label);
            this.iv_del = (ImageView) view.findViewById(R.id.iv_del);
            this.tv_hot = (TextView) view.findViewById(R.id.tv_hot);
        }
    }
}
