/*
 * Shows a list of DrawRaffle items in a RecyclerView by inflating one row layout per item and
 * handing each row to ShakeListHolder to fill in. The adapter keeps the list passed to its
 * constructor, so the caller's later changes show only after the adapter is notified. A registered
 * OnItemClickListener gets the row position on each click, and every click is also reported to the
 * click tracker.
 */
package com.tj.tjshake.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjshake.R;
import com.tj.tjshake.bean.DrawRaffle;

import java.util.List;

public class ShakeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final static String TAG = "ShakeListAdapter";
    private List<DrawRaffle> contents;
    public OnItemClickListener onItemClickListener;

    public ShakeListAdapter(List<DrawRaffle> contents) {
        this.contents = contents;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tjshake_list_item_layout, parent, false);
        return new ShakeListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every holder comes from onCreateViewHolder and so is a ShakeListHolder; the check only
        // guards the cast.
        if (holder instanceof ShakeListHolder) {
            ((ShakeListHolder) holder).setData(getItem(position));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Passes the position captured when this row was bound, not a position looked
                    // up at click time.
                    onItemClickListener.click(position);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
    }


    public DrawRaffle getItem(int position) {
        // When the list is null, getItemCount returns 0, so no row is bound and this null branch
        // does not feed setData.
        if (contents != null) {
            return contents.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (contents != null) {
            return contents.size();
        }
        return 0;
    }

    public interface OnItemClickListener {
        void click(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
