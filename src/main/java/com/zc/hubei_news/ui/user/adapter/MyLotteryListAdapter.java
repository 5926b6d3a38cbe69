/*
 * Lists lottery entries as Content rows drawn by LottrryListHolder, and each row taps through to
 * OpenHandler.openByIdShakeActivity. The display uses the row's own Content, but the Content
 * passed on a tap is rebuilt from fixed values: the lottery content type and id 21. The caller's
 * list is kept by reference, and null is treated as empty.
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
import com.zc.hubei_news.ui.viewholder.LottrryListHolder;

import java.util.List;

public class MyLotteryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context mContext;
    private List<Content> contents;
    public static final String TAG = "MyLotteryListAdapter";

    public MyLotteryListAdapter(Context mContext,List<Content> contents){
        this.mContext = mContext;
        this.contents = contents;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.mylottery_list_item, parent, false);
        return new LottrryListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Content content = getItem(position);
        // Binding is skipped for any other holder type, but the click listener below is still
        // attached.
        if (holder instanceof LottrryListHolder) {
            ((LottrryListHolder)holder).setData(content, mContext);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Content is built for each tap instead of passing the bound row, so every
                // row opens the same target.
                Content item = new Content();
                item.setContentType(Content.Type.LOTTERY.value());
                item.setId(21);//写死
                OpenHandler.openByIdShakeActivity(v.getContext(), item);
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    /**
     * Returns null only without a list, and then getItemCount is 0, so no bind asks for an item.
     */
    public Content getItem(int position){
        if(contents!=null) return contents.get(position);
        else return null;
    }

    @Override
    public int getItemCount() {
        if(contents!=null) return contents.size();
        else return 0;
    }
}
