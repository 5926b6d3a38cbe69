/*
 * Shows a list of CategoryBean entries as rows from media_category_item, each bound by a
 * MediaCategoryViewHolder. A row click hands the row view and its bind-time position to the
 * registered OnItemClickListener, if one is set, and then reports the click to ClickTracker.
 * Unlike HomeMediaCategoryItemAdapter, no entry is treated as a more-link.
 */
package com.zc.hubei_news.ui.subcribe_horn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.subcribe_horn.bean.CategoryBean;
import com.zc.hubei_news.ui.subcribe_horn.viewHolder.MediaCategoryViewHolder;

import java.util.List;

public class MediaCategoryItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CategoryBean> mList;

    private OnItemClickListener mOnItemClickListener;


    public MediaCategoryItemAdapter(Context context, List<CategoryBean> mList) {
        this.context = context;
        this.mList = mList;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.media_category_item, viewGroup, false);
        // The holder receives the context given to the constructor rather than the inflating
        // parent's context.
        return new MediaCategoryViewHolder(v, context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        final CategoryBean categoryBean = mList.get(i);

        if (holder != null) {
            // A recycled row gets a new listener on every rebind, so the captured i always matches
            // the row's latest binding.
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(holder.itemView, i);
                    }
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }
        if (holder instanceof MediaCategoryViewHolder) {
            MediaCategoryViewHolder _holder = (MediaCategoryViewHolder) holder;
            _holder.onBind(categoryBean);

        }

    }

    @Override
    public int getItemCount() {
        // While the list is null the adapter reports zero rows.
        return mList == null ? 0 : mList.size();
    }


    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Single callback; adapterPosition is the position captured when the row was last bound.
     */
    public interface OnItemClickListener {
        void onClick(View v, int adapterPosition);
    }
}
