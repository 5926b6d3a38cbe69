/*
 * Shows score records in a RecyclerView. Each row is inflated from jifen_item_userintegral and
 * filled by IntegralListHolder.setData with the item and the context. The adapter reads the
 * caller's list directly, so a list filled from outside changes what is shown. addContents appends
 * and clear empties the list, and neither of them notifies the RecyclerView.
 */
package com.tj.tjjifeng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjjifeng.R;
import com.tj.tjjifeng.adapter.viewholder.IntegralListHolder;
import com.tj.tjjifeng.bean.ScoreListByMemberIdBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户端 积分明细
 */
public class MyIntegralListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "MyIntegralListAdapter";

    /**
     * This is the caller's list object, not a copy, unless it was null and addContents replaced
     * it.
     */
    private List<ScoreListByMemberIdBean.DataBean.ListBean> contents;
    private Context mContext;

    public MyIntegralListAdapter(Context mContext, List<ScoreListByMemberIdBean.DataBean.ListBean> contents){
        this.mContext = mContext;
        this.contents = contents;
    }
    public void addContents(List<ScoreListByMemberIdBean.DataBean.ListBean> list){
        // When the adapter was built with a null list, a new one is created so the append can go
        // ahead.
        if (contents == null) {
            contents = new ArrayList<ScoreListByMemberIdBean.DataBean.ListBean>();
        }
        if (list != null) {
            // Items are appended after the existing ones; a null list adds nothing.
            contents.addAll(list);
        }
    }

    public void clear () {
        if (contents != null) {
            contents.clear();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false applies the parent's layout params and
        // leaves attaching to RecyclerView.
        return new IntegralListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.jifen_item_userintegral,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Holders are typed as the base ViewHolder, so the cast is guarded.
        if (holder instanceof IntegralListHolder) {
            ((IntegralListHolder) holder).setData(getItem(position),mContext);
        }
    }

    public ScoreListByMemberIdBean.DataBean.ListBean getItem(int pos) {
        return contents != null ? contents.get(pos) : null;
    }

    @Override
    public int getItemCount() {
        return contents != null ? contents.size() : 0;
    }
}
