/*
 * Shows a list of Column items as labels in a grid cell layout, each with the column name, a HOT
 * or NEW badge chosen from the column's tag, and a delete icon. Taps, long presses and delete-icon
 * taps are passed to listeners the host sets. Drag moves reported through onItemMove reorder the
 * same list the caller passed in, so the host sees the new order without copying it back.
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
import com.zc.hubei_news.modules.ItemTouchHelperCallback;

import java.util.List;

public class SubColumnAdapter extends RecyclerView.Adapter<SubColumnAdapter.MyViewHolder>
        implements ItemTouchHelperCallback.OnItemPositionChangeListener {

    private List<Column> columns;
    private OnItemClickListener mListener;
    private Context context;
    private OnDeleteIconClickListener mDeleteListener;

    /**
     * Keeps the caller's list by reference, so changes made on either side share one list and the
     * caller must notify the adapter after its own edits.
     */
    public SubColumnAdapter(Context context,List<Column> columns) {
        this.columns = columns;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mListener = onItemClickListener;
    }

    public void setOnDeleteIconClickListener(OnDeleteIconClickListener onDeleteIconClickListener) {
        mDeleteListener = onDeleteIconClickListener;
    }

    @Override
    public SubColumnAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_label_item, parent, false);
        return new SubColumnAdapter.MyViewHolder(view);
    }

    /**
     * Tag 0 shows HOT, tag 1 shows NEW, and any other value hides the badge; INVISIBLE rather than
     * GONE keeps every cell the same size.
     */
    @Override
    public void onBindViewHolder(final SubColumnAdapter.MyViewHolder holder, final int position) {
        final Column column = columns.get(position);
        Integer tag = column.getTag();
        if (tag == 0){
            holder.tv_hot.setText("HOT");
            holder.tv_hot.setVisibility(View.VISIBLE);
        }else if (tag == 1){
            holder.tv_hot.setText("NEW");
            holder.tv_hot.setVisibility(View.VISIBLE);
        }else {
            holder.tv_hot.setVisibility(View.INVISIBLE);
        }
        // The delete icon is hidden on every bind, so its click listener only takes effect if
        // something else makes the icon visible.
        holder.iv_del.setVisibility(View.INVISIBLE);
        Integer id = column.getId();
        holder.textView.setText(column.getName());
        holder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mDeleteListener){
                    // Reports the holder's layout position at tap time rather than the position
                    // captured when the row was bound.
                    mDeleteListener.onDeleteIconClick(holder.getLayoutPosition());
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
        // Item listeners are attached only if a listener was set before this bind; setting one
        // later affects only rows bound after that.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClickListener(holder, position);
                    ClickTracker.trackViewOnClick(v);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mListener.onItemLongClickListener(holder, position);
                    // Returning false leaves the long press unconsumed, so Android can still
                    // deliver a normal click when the finger lifts.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }

    /**
     * Moves one element by removing it and reinserting it. For example, moving 0 to 2 in [A,B,C,D]
     * removes A to give [B,C,D], then inserts it at 2 to give [B,C,A,D]. notifyItemMoved animates
     * just this move, and the method always returns true.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Column column = columns.get(fromPosition);
        columns.remove(fromPosition);
        columns.add(toPosition, column);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private ImageView iv_del;
        private TextView tv_hot;

        public MyViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.label);
            iv_del = (ImageView) view.findViewById(R.id.iv_del);
            tv_hot = (TextView) view.findViewById(R.id.tv_hot);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(SubColumnAdapter.MyViewHolder holder, int position);

        void onItemLongClickListener(SubColumnAdapter.MyViewHolder holder, int position);
    }

    public interface OnDeleteIconClickListener{
        void onDeleteIconClick(int position);
    }
}
