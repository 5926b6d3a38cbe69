/*
 * Binds a list of ChooseCategoryBean entries to rows that show each category's name, coloured and
 * bold when the entry's choose flag is set. The caller owns the list: setData stores the
 * reference, setSelectIndex rewrites every entry's flag so only the given index stays chosen, and
 * a tap on a row passes its position to the registered listener. A null list is treated as empty
 * by both getItemCount and setSelectIndex.
 */
package com.tj.tjjifeng.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.ChooseCategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城顶部的分类条. One category is selected at a time; its name is shown highlighted and bold.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * Starts as an empty list so getItemCount and setSelectIndex work before setData is called;
     * setData may later replace it with null.
     */
    private List<ChooseCategoryBean> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public List<ChooseCategoryBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list. The caller notifies the adapter afterwards.
     */
    public void setData(List<ChooseCategoryBean> data) {
        // Stores the reference without copying or notifying, so later changes the caller makes to
        // the list show on the next redraw.
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Marks the category at index as the only chosen one and redraws the strip.
     */
    public void setSelectIndex(int index) {
        if (data == null) {
            return;
        }
        // An index outside 0 to size-1, such as -1, clears every flag, so no row is highlighted.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setChoose(i == index);
        }
        // Redraws the whole list because at least two rows can change: the one losing the choice
        // and the one gaining it.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jifen_item_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, final int position) {
        ChooseCategoryBean bean = data.get(position);
        holder.name.setText(bean.getCategory().getName());
        if (bean.isChoose()) {
            holder.name.setTextColor(holder.itemView.getResources().getColor(R.color.textcolor_qbsp_checked));
            holder.name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.name.setTextColor(holder.itemView.getResources().getColor(R.color.textcolor_wkdh));
            holder.name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // A new click listener is set on each bind, and it captures the position the row was bound
        // at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
                // Reports the click to the analytics tracker after the listener has run, whether
                // or not a listener is set.
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
