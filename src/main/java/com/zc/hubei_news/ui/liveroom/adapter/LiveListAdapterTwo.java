/*
 * Builds rows for a list of Content items, choosing a layout from each item's style type and
 * opening the item when its row is tapped. Style type 30 gets a top holder fed with the item's
 * banner, 2 gets a single-picture with-time row, and any other value gets the regular with-time
 * row. Taps go through one shared listener that reads the Content stored as the row's view tag
 * during binding. The tag must therefore be set on every row that gets the listener.
 */
package com.zc.hubei_news.ui.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.viewholder.LiveTopViewHolder;
import com.zc.hubei_news.ui.viewholder.LiveWithTimeViewHolder;
import com.zc.hubei_news.ui.viewholder.SmallPicLiveWithTimeViewHolder;

import java.util.List;

public class LiveListAdapterTwo extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<Content> contents;
    private LayoutInflater inflater;

    public final static String TAG = "LiveListAdapter";

    public LiveListAdapterTwo(Context context, List<Content> dataList) {
        this.mContext = context;
        this.contents = dataList;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // These values come from getItemViewType, which returns Content.getStyleType() unchanged.
        if (viewType == 30) {
            View inflate = inflater.inflate(R.layout.live_top_recommend_layout, parent, false);
            return new LiveTopViewHolder(inflate, mContext);
        } else if (viewType == 2) {
            View inflate = inflater.inflate(R.layout.liveroom_item_single_pic, parent, false);
            return new SmallPicLiveWithTimeViewHolder(inflate);
        } else {
            View inflate = inflater.inflate(R.layout.live_list_item_with_time, parent, false);
            return new LiveWithTimeViewHolder(inflate);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Applied to every row type, including the top banner, because it runs before the early
        // return.
        holder.itemView.setBackgroundResource(R.color.bg_grey_color);
        if (holder instanceof LiveTopViewHolder) {
            ((LiveTopViewHolder) holder).setup(contents.get(position).getContentBanner());
            // Returning here skips the click listener below, so the top row gets no tag and no
            // open-on-tap handling from this adapter.
            return;
        } else if (holder instanceof LiveWithTimeViewHolder) {
            // The tag is rebound on each bind, so a reused row opens the item now at its position
            // rather than the one it last showed.
            holder.itemView.setTag(contents.get(position));
            ((LiveWithTimeViewHolder) holder).setData(mContext, getItem(position));
        } else if (holder instanceof SmallPicLiveWithTimeViewHolder) {
            holder.itemView.setTag(contents.get(position));
            ((SmallPicLiveWithTimeViewHolder) holder).setData(mContext, getItem(position));
        }
        holder.itemView.setOnClickListener(onClickListener);
    }

    public Content getItem(int position) {
        return contents != null ? this.contents.get(position) : null;
    }


    @Override
    public int getItemCount() {
        return this.contents != null ? this.contents.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return contents.get(position).getStyleType();
    }


    /**
     * Shared by all clickable rows. It relies on the tag being that row's Content and passes the
     * tapped view's own context to OpenHandler.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Content content = (Content) view.getTag();
            OpenHandler.openContent(view.getContext(), content);
        }
    };

}
