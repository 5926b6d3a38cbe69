/*
 * Lists a user's Lottery records in mylottery_list_item_new rows, with the drawing done by
 * LotteryListHolder.setData. The generic parameter fixes the holder type, so binding needs no cast
 * or type check. On a tap, a lottery-type Content is assembled from the bound item and passed to
 * OpenHandler.openByIdShakeActivity, and the tap is then reported to ClickTracker.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.user.bean.Lottery;
import com.zc.hubei_news.ui.viewholder.LotteryListHolder;

import java.util.List;

/**
 * Each row opens its own lottery, using that row's id, on the page its form names.
 */
public class MyLotteryNewListAdapter extends RecyclerView.Adapter<LotteryListHolder>{
    private Context mContext;
    private List<Lottery> contents;
    public static final String TAG = "MyLotteryNewListAdapter";

    public MyLotteryNewListAdapter(Context mContext,List<Lottery> contents){
        this.mContext = mContext;
        this.contents = contents;
    }

    @NonNull
    @Override
    public LotteryListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.mylottery_list_item_new, parent, false);
        return new LotteryListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LotteryListHolder holder, int position) {
        // The item is captured as final so the listener uses the Lottery bound at this moment. A
        // recycled holder gets a new listener on its next bind.
        final Lottery item = getItem(position);
        holder.setData(item, mContext);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Content content = new Content();
                content.setContentType(Content.Type.LOTTERY.value());
                content.setId(item.getId());
                // Only the content type, id and raffle form reach the opened page from this row.
                content.setRaffleForm(item.getRaffleForm());
                OpenHandler.openByIdShakeActivity(v.getContext(), content);
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    /**
     * Returns null only without a list, and then getItemCount is 0, so no bind requests an item.
     */
    public Lottery getItem(int position){
        if(contents!=null) return contents.get(position);
        else return null;
    }

    @Override
    public int getItemCount() {
        if(contents!=null) return contents.size();
        else return 0;
    }
}
