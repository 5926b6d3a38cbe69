/*
 * Shows a list of Content items in one with-time row layout and opens an item when its row is
 * tapped. Each bind stores the item as the row's tag, and one shared listener reads that tag to
 * open the content.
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
import com.zc.hubei_news.ui.viewholder.NewLiveViewHolder;

import java.util.List;

public class NewLiveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<Content> contents;
    private LayoutInflater inflater;

    public final static String TAG = "LiveListAdapter";

    public NewLiveListAdapter(Context context, List<Content> dataList) {
        this.mContext = context;
        this.contents = dataList;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same layout is used whatever the view type, so getItemViewType only keeps holders
        // for different Content types in separate recycle pools.
        View inflate = inflater.inflate(R.layout.new_live_list_item_with_time, parent, false);
        return new NewLiveViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The tag is set on each bind so that a reused row opens the item now at its position.
        holder.itemView.setTag(contents.get(position));
        ((NewLiveViewHolder) holder).setData(mContext, getItem(position));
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
        return contents.get(position).getType().value();
    }


    /**
     * Relies on the tag set in onBindViewHolder being the row's Content; it opens the content with
     * the tapped view's context.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Content content = (Content) view.getTag();
            OpenHandler.openContent(view.getContext(), content);
        }
    };
}
