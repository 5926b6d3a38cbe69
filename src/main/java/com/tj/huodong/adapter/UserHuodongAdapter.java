/*
 * Lists activities in a RecyclerView with one card row layout and opens an activity's detail
 * screen when a row is tapped. The list comes from the two-argument constructor or the deprecated
 * setActivityList and is held by reference, so the caller's list and this adapter see the same
 * changes. Binding attaches a fresh click listener, marks the holder as not recyclable and hands
 * the item to the holder's setData.
 */
package com.tj.huodong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.huodong.R;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.huodong.viewholder.HuoDongViewHolder;
import com.tj.huodong.viewholder.HuoDongWithCardViewHolder;
import com.tj.huodong.viewholder.MyViewHolderMinimal;
import com.tj.huodong.viewholder.MyViewHolderNorm;
import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import java.util.ArrayList;
import java.util.List;

public class UserHuodongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private boolean isFromUsercenter = false;
    private LayoutInflater layoutInflater;
    /**
     * Starts as an empty list, so the one-argument constructor gives a count of 0 instead of a
     * null list.
     */
    private List<HuodongListItem> activityList = new ArrayList<>();
    private String style = "";

    public UserHuodongAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public UserHuodongAdapter(Context context, List<HuodongListItem> activityList) {
        this.context = context;
        this.activityList = activityList;
        layoutInflater = LayoutInflater.from(context);
    }
    public void setStyle(String style) {
        this.style = style;
    }

    @Deprecated
    public void setActivityList(List<HuodongListItem> activityList) {
        this.activityList = activityList;
    }

    public void setIsFromUsercenter(boolean isFromUsercenter) {
        this.isFromUsercenter = isFromUsercenter;
    }

    private int testPos;

    @Override
    public int getItemViewType(int position) {
        // Even positions return 0 and odd ones return 1, so position 3 gives 1; onCreateViewHolder
        // inflates the same layout for either value.
        if (position % 2 == 0) {
            testPos = 0;
        } else {
            testPos = 1;
        }

        return testPos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.huodong_mine_active_item, parent, false);
        return new HuoDongWithCardViewHolder(view);
    }

    /**
     * Returns null only when the list is null; an index outside the list throws from List.get.
     */
    public HuodongListItem getItem(int position) {
        if (activityList != null) {
            return activityList.get(position);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HuodongListItem data = getItem(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the item up by the position captured at bind time, not by the holder's
                // current position.
                HuodongListItem activityItem = activityList.get(position);
                // The status falls back to 0 when it is null or not an integer: "2" gives 2 and
                // "abc" gives 0.
                int statusCode = 0;
                try {
                    if (activityItem.getStatus() != null) {
                        statusCode = Integer.parseInt(activityItem.getStatus());
                    }
                } catch (NumberFormatException e) {

                }
                // Passes the item's fields through to the detail screen, with
                // ActivitySource.MINE_MY as the source and the parsed status.
                TJAppProviderImplWrap.getInstance().openHuoDongDetail(context, activityItem.getId(), activityItem
                        .getActivityName(), activityItem.getEditor(), activityItem.getEditorId(), activityItem
                        .getPictureUrl(), activityItem.getWhetherToLink(), activityItem.getShareUrl(), activityItem
                        .getExternalLinkURL(), activityItem.getIsLinkShare(), activityItem.getOuterChain(),
                        ActivitySource.MINE_MY, statusCode);
                ClickTracker.trackViewOnClick(v);
            }
        });
        if (holder != null) {
            // A non-recyclable holder is not returned to the pool after it scrolls off, so each
            // row that comes into view gets a new holder.
            holder.setIsRecyclable(false);
        }
        if (data != null) {
            // Each holder class has its own setData; the card holder's version takes only the
            // item, and the others also take the context.
            if (holder instanceof HuoDongViewHolder) {
                ((HuoDongViewHolder) holder).setData(data, context);
            } else if (holder instanceof MyViewHolderNorm) {
                ((MyViewHolderNorm) holder).setData(data, context);
            } else if (holder instanceof MyViewHolderMinimal) {
                ((MyViewHolderMinimal) holder).setData(data, context);
            } else if (holder instanceof HuoDongWithCardViewHolder) {
                ((HuoDongWithCardViewHolder) holder).setData(data);
            }
        }
    }

    @Override
    public int getItemCount() {
        return activityList != null ? activityList.size() : 0;
    }

    public void removeDataList() {
        if(activityList!=null){
            // Clears the list in place, which also empties a list the caller passed in, and does
            // not notify; call notifyDataSetChanged afterwards.
            activityList.clear();
        }

    }

}
