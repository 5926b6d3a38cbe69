/*
 * Shows a user's points records, one IntegralListHolder row per Integral, with the drawing left to
 * the holder's setData. addContents and clear change the list in place but do not notify the
 * RecyclerView, so callers must call a notify method afterwards.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Integral;
import com.zc.hubei_news.ui.viewholder.IntegralListHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心--积分
 */
public class MyIntegralListAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<Integral> contents;
    public static final String TAG = "MyIntegralListAdapter";

    public MyIntegralListAdapter(Context mContext,List<Integral> contents){
        this.mContext = mContext;
        this.contents = contents;
    }

    public void addContents(List<Integral> list){
        // A null backing list is created on the first append, and a null argument adds nothing.
        if(contents == null ) contents = new ArrayList<>();
        if(list != null) contents.addAll(list);
    }

    public void clear(){
        if(contents!=null) contents.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_userintegral, parent, false);
        return new IntegralListHolder(view);
     }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The type check guards the cast, because the adapter is declared over the base ViewHolder
        // type.
        if (holder instanceof IntegralListHolder) {
            ((IntegralListHolder)holder).setData(getItem(position), mContext);
        }
    }



    @Override
    public int getItemCount() {
        if(contents!=null) return contents.size();
        else return 0;
     }

    /**
     * Returns null only when there is no list. With a list, an out-of-range position throws from
     * List.get.
     */
    public Integral getItem(int position){
        if(contents!=null) return contents.get(position);
        else return null;
    }

 }
