/*
 * A RecyclerView adapter for activity lists (HuodongListItem) whose row layout and holder class
 * are chosen from the style string through StyleType.typeTheme. A row tap first sends statistics
 * to OnBPItemClickListener when one is set, then opens the detail screen through
 * TJAppProviderImplWrap with the item's fields, the activitySource and the parsed status, and
 * finally reports to ClickTracker. Only the wide-screen style wires a share button, which forwards
 * the row position to onShareClickListener. setStyle has to be called before holders are created,
 * because onCreateViewHolder reads style and returns no holder for a style that matches none of
 * its branches.
 */
package com.tj.huodong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.huodong.R;
import com.tj.huodong.bean.HuodongListItem;
import com.zc.hubei_news.ui.user.listeners.MyOnItemClickListener;
import com.tj.huodong.viewholder.HuoDongViewHolder;
import com.tj.huodong.viewholder.HuoDongWithCardViewHolder;
import com.tj.huodong.viewholder.MyViewHolderMinimal;
import com.tj.huodong.viewholder.MyViewHolderNorm;
import com.tj.tjbase.bean.StyleType;
import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import java.util.ArrayList;
import java.util.List;

public class HotHuodongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<HuodongListItem> activityList = new ArrayList<HuodongListItem>();
    private LayoutInflater layoutInflater;
    private Context context;
    private OnBPItemClickListener onBPItemClickListener;
    /**
     * Fixed at construction and passed unchanged to every detail-screen call.
     */
    private final ActivitySource activitySource;
    /**
     * An empty default matches a style only if StyleType.typeTheme maps it to one; otherwise no
     * holder is built.
     */
    private String style = "";
    private MyOnItemClickListener onShareClickListener;

    public void setStyle(String style) {
        this.style = style;
    }
    
    public void setOnShareClickListener(MyOnItemClickListener onShareClickListener){
        this.onShareClickListener = onShareClickListener;
    }

    /**
     * The list starts as an empty ArrayList, so getItemCount is 0 until a list is supplied.
     */
    public HotHuodongAdapter(Context context,ActivitySource activitySource) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.activitySource = activitySource;
    }

    /**
     * Keeps the caller's list object itself, so removeDataList clears the caller's list too.
     */
    public HotHuodongAdapter(Context context, List<HuodongListItem> activityList, ActivitySource activitySource) {
        this(context, activitySource);
        this.activityList = activityList;
    }


    public interface OnBPItemClickListener {
        /**
         * The adapter always passes 0 as viewPoint and 1 as viewSource, and the editor id parsed
         * to an int.
         */
        void onBPItemClick(View view,int activityId,String activityName,int viewPoint,int viewSource,int memberId,String memberName);
    }

    @Deprecated
    public void setActivityList(List<HuodongListItem> activityList) {
        // Only swaps the reference; the caller must notify the adapter afterwards.
        this.activityList = activityList;
    }

    private boolean isFromUsercenter = false;

    /**
     * Holds the last type computed by getItemViewType and is overwritten on every call.
     */
    private int testPos;
    @Override
    public int getItemViewType(int position) {
        // Alternates types by position parity, so position 3 gives 1. onCreateViewHolder ignores
        // viewType, so both types build the same holder class for a given style; the parity only
        // keeps even and odd rows in separate RecyclerView pools.
        if(position%2==0){
            testPos = 0;
        }else{
            testPos = 1;
        }
        return testPos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Styles are tested in this order against the style string held at creation time.
        if (StyleType.typeTheme(style)==StyleType.HUODONG_Norm){
            //宽屏图标
            holder = new MyViewHolderNorm(layoutInflater.inflate(R.layout.huodong_item_widescreen, parent, false));
        }else if (StyleType.typeTheme(style)==StyleType.HUODONG_Minimal){
            //简洁样式
            holder = new MyViewHolderMinimal(layoutInflater.inflate(R.layout.huodong_item_simple_layout, parent, false));
        }else if(StyleType.typeTheme(style)==StyleType.HUODONG_Simple){
            holder = new HuoDongViewHolder(layoutInflater.inflate(R.layout.item_userhuodong, parent, false), false);
        }else if (StyleType.typeTheme(style)==StyleType.HUODONG_WITH_RIGHT_CARD){
            //我参与的活动样式
            View view = layoutInflater.inflate(R.layout.huodong_mine_active_item,parent,false);
            holder = new HuoDongWithCardViewHolder(view);

        }else{
            // A style that matches no branch leaves the holder null.
            holder = null;
        }

        return holder;
    }

    /**
     * Returns null only when the list is null; an index out of range is not checked here.
     */
    public HuodongListItem getItem(int position) {
        if (activityList != null) {
            return activityList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A new listener is set on every bind and captures that bind's position, which is used to
        // read the item when the row is clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HuodongListItem item = activityList.get(position);

                //statistics
                if (onBPItemClickListener != null) {

                    // The editor id is parsed only when it is non-empty; "12" gives 12, and a
                    // non-numeric value such as "abc" leaves 0.
                    int editId = 0;
                    try {
                        if (!TextUtils.isEmpty(item.getEditorId())) {
                            editId = Integer.parseInt(item.getEditorId());
                        }
                    } catch (NumberFormatException e) {

                    }

                    onBPItemClickListener.onBPItemClick(v,
                            item.getId(),
                            item.getActivityName(),
                            0,
                            1,
                            editId,
                            item.getEditor()
                    );
                }
                //jump to detail pages
                if (item != null) {
                    //转换status
                    int status=0;
                    try {
                         // A null status string gives 0, and a non-numeric one leaves the default
                         // 0.
                         status=item.getStatus() != null ? Integer.parseInt(item.getStatus()) : 0;
                    } catch (NumberFormatException e) {

                    }



                    TJAppProviderImplWrap.getInstance().openHuoDongDetail(context, item.getId(),
                            item.getActivityName(), item.getEditor(), item.getEditorId(),
                            item.getPictureUrl(), item.getWhetherToLink(), item.getShareUrl(),
                            item.getExternalLinkURL(), item.getIsLinkShare(), item.getOuterChain(),activitySource,status);
                }
                
                ClickTracker.trackViewOnClick(v);
            }
        });

        if (holder != null) {
            // Every bound holder is marked non-recyclable, so RecyclerView does not hand it to
            // another position while the flag stays false.
            holder.setIsRecyclable(false);
        }
        HuodongListItem item = getItem(position);
        // Binding branches on the holder's concrete class; HuoDongWithCardViewHolder.setData takes
        // no Context.
        if (item!=null) {
            if (holder instanceof HuoDongViewHolder) {
                ((HuoDongViewHolder) holder).setData(item, context);
            } else if (holder instanceof MyViewHolderNorm) {
                ((MyViewHolderNorm) holder).setData(item, context);
                ((MyViewHolderNorm) holder).tv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onShareClickListener.onItemClick(v, position);
                        ClickTracker.trackViewOnClick(v);
                    }
                });
            } else if (holder instanceof MyViewHolderMinimal) {
                ((MyViewHolderMinimal) holder).setData(item, context);
            } else if (holder instanceof HuoDongWithCardViewHolder){
                ((HuoDongWithCardViewHolder) holder).setData(item);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A list set to null counts as zero rows.
        if (activityList != null) {
            return activityList.size();
        }
        return 0;
    }

    /**
     * Clears the list in place without notifying, so the caller has to refresh the adapter.
     */
    public void removeDataList(){
        if (activityList != null) {
            activityList.clear();
        }
    }

    public void setOnBPItemClickListener(OnBPItemClickListener onBPItemClickListener) {
        this.onBPItemClickListener = onBPItemClickListener;
    }
}
