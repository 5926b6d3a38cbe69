/*
 * Binds a list of MeidaListBean media entries to rows inflated from home_media_category_item, each
 * shown by a HomeMediaCategoryViewHolder. Row clicks go to one registered OnItemClickListener. For
 * the entry with id -1 it gets the separate more-callback, and for any other entry it gets the row
 * position. Every click is then reported to ClickTracker, whether or not a listener is set.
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
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.ui.subcribe_horn.viewHolder.HomeMediaCategoryViewHolder;

import java.util.List;

public class HomeMediaCategoryItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Kept by reference, so changes the caller makes to this list show up once the adapter is
     * notified.
     */
    private List<MeidaListBean> mList;

    private OnItemClickListener mOnItemClickListener;


    public HomeMediaCategoryItemAdapter(Context context, List<MeidaListBean> mList) {
        this.context = context;
        this.mList = mList;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_media_category_item, viewGroup, false);
        // The holder receives the context given to the constructor, not the context of the parent
        // view group.
        return new HomeMediaCategoryViewHolder(v, context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        final MeidaListBean categoryBean = mList.get(i);

        if (holder != null) {
            // The listener captures the position i from this bind, so the adapter must be notified
            // after the list is reordered for the reported positions to match the rows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // an id of -1 marks the "more" entry
                        if (categoryBean.getId() != -1) {
                            mOnItemClickListener.onClick(holder.itemView, i);
                        }else {
                            mOnItemClickListener.onClickMore(holder.itemView);
                        }

                    }
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }
        if (holder instanceof HomeMediaCategoryViewHolder) {
            HomeMediaCategoryViewHolder _holder = (HomeMediaCategoryViewHolder) holder;
            _holder.onBind(categoryBean);

        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created or bound.
        return mList == null ? 0 : mList.size();
    }


    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Each click calls exactly one of these methods: onClickMore for the id -1 entry, onClick with
     * the position for every other entry.
     */
    public interface OnItemClickListener {
        void onClick(View v, int adapterPosition);
        void onClickMore(View v);
    }
}
