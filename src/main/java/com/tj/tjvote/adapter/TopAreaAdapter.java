/*
 * Feeds a vlayout DelegateAdapter section that shows at most one Vote as a single-column header:
 * update swaps the backing list to hold that vote or nothing and notifies the adapter, and each
 * bind hands the item to TopAreaViewHolder.
 */
package com.tj.tjvote.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.zc.hubei_news.bean.Vote;
import com.tj.tjvote.viewholder.TopAreaViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TopAreaAdapter extends DelegateAdapter.Adapter<TopAreaViewHolder> {

    private final Context mContext;

    /**
     * Holds zero or one vote, and update is the only method that writes to it.
     */
    private final List<Vote> mList = new ArrayList<>();

    public TopAreaAdapter(Context context) {
        mContext = context;
    }

    public void update(Vote vote) {
        mList.clear();
        // A null vote leaves the list empty, so getItemCount returns 0 and the section renders no
        // rows.
        if (vote != null) {
            mList.add(vote);
        }
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public TopAreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return TopAreaViewHolder.createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(TopAreaViewHolder holder, int position) {
        holder.bindview(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

}
