/*
 * Shows Content items as media rows with a circular image, title, description and follow button,
 * found through xUtils field injection in the inner ViewHolder. The adapter has no constructor
 * arguments. setMediaList must be called before rows are bound, and the context comes from the
 * parent in onCreateViewHolder. Row and button clicks go to one OnItemClickListener with the
 * bind-time position. The caller can read the item with getItem and drop it with
 * notifyDataSetRemove.
 */
package com.zc.hubei_news.ui.subcribe_horn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MySubMediaListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<Content> mediaList;
    private OnItemClickListener mOnItemClickListener;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Sets the context that onBindViewHolder uses for image loading; it stays null until the
        // first holder is created.
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.media_sub_item_news, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        Content bean = mediaList.get(i);
        if (bean != null) {
            holder.title.setText(bean.getTitle());
            holder.media_info.setText(bean.getDescription());
            GlideUtils.loaderGlideCircleImageIC(context, bean.getImgUrl(), holder.photo);

            // Set only for a non-null bean; the button reports the position and leaves any removal
            // or refresh to the listener.
            holder.subState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onSubClick(holder.itemView, i);
                    }
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }

        if (holder != null) {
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

    }

    @Override
    public int getItemCount() {
        if (mediaList != null) {
            return mediaList.size();
        }
        return 0;
    }

    public Content getItem(int position) {
        if (mediaList != null) {
            // Throws for a position outside the list; returns null only while no list is set.
            return mediaList.get(position);
        }
        return null;
    }

    public void notifyDataSetRemove(Content bean) {
        if (mediaList != null) {
            // List.remove(Object) drops the first element equal to bean. If none matches, the list
            // is unchanged, but the full refresh below still runs.
            mediaList.remove(bean);
        }
        // A full refresh is needed because positions after the removed item shift down by one, and
        // the click listeners hold the old positions until rebound.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.media_anthor_photo)
        private ImageView photo;
        @ViewInject(R.id.media_anthor_title)
        private TextView title;
        @ViewInject(R.id.media_info)
        private TextView media_info;
        @ViewInject(R.id.subStateN)
        public TextView subState;
        public ViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }

    /**
     * Stores the caller's list by reference and sends no notify; the caller must call
     * notifyDataSetChanged for rows to update.
     */
    public void setMediaList(List<Content> mediaList) {
        this.mediaList = mediaList;
    }

    public void clearList() {
        if (mediaList != null && mediaList.size() > 0) {
            // Clears the shared list in place, so the caller's list empties too; no notify is
            // sent.
            mediaList.clear();
        }
    }

    //对外方法
    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * onClick is for the row and onSubClick is for the follow button, each with the bind-time
     * position.
     */
    public interface OnItemClickListener {
        void onClick(View v, int adapterPosition);

        void onSubClick(View v, int adapterPosition);
    }
}
