/*
 * Lists ContentBean items in rows inflated from media_content_list_item and bound by
 * MediaContentBeanListViewHolder. The holder also receives the context given to the constructor.
 * Clicking a row hands the row view and its bind-time position to the MyOnItemClickListener, if
 * one is set, and then reports the click to ClickTracker.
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
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.ui.subcribe_horn.viewHolder.MediaContentBeanListViewHolder;

import java.util.List;

public class MediaContentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ContentBean> mList;
    /**
     * Optional; while it is null, row clicks are only reported to ClickTracker.
     */
    private MyOnItemClickListener myOnItemClickListener;

    public MediaContentListAdapter(Context context, List<ContentBean> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.media_content_list_item, viewGroup, false);

        return new MediaContentBeanListViewHolder(v, mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        final ContentBean contentBean = mList.get(i);
        if (holder != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myOnItemClickListener != null) {

                        // Passes the position captured when the row was bound, not a position
                        // looked up at click time.
                        myOnItemClickListener.onItemClick(holder.itemView, i);
                    }
                    ClickTracker.trackViewOnClick(v);
                }
            });

        }

        if (holder instanceof MediaContentBeanListViewHolder) {
            MediaContentBeanListViewHolder _holder = (MediaContentBeanListViewHolder) holder;
            // The bean and the context are handed over together through setContentBean rather than
            // an onBind method.
            _holder.setContentBean(contentBean, mContext);
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows while no list is set.
        return mList == null ? 0 : mList.size();
    }


    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
        this.myOnItemClickListener = myOnItemClickListener;
    }
    public interface MyOnItemClickListener {
        void onItemClick(View v, int adapterPosition);
    }
}
