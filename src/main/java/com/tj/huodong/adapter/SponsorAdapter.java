/*
 * Lists sponsors in a RecyclerView, one row per SponsorUrlListItem with the sponsor's name, an
 * image view and a bottom divider, using the same row layout as the organizer list. The owner sets
 * the data with setSponsorList and the callback with setMyOnItemClickListener, then notifies the
 * adapter, because setSponsorList does not. A tap on a row's container reports the view and the
 * holder's current position to that callback and then passes the view to ClickTracker.
 */
package com.tj.huodong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.huodong.R;
import com.tj.huodong.bean.SponsorUrlListItem;
import com.zc.hubei_news.ui.user.listeners.MyOnItemClickListener;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

public class SponsorAdapter extends RecyclerView.Adapter<SponsorAdapter.MyViewHolder> {

    private Context context;
    /**
     * May be null until setSponsorList runs; getItemCount then reports 0.
     */
    List<SponsorUrlListItem> sponsorList;
    private MyOnItemClickListener myOnItemClickListener;

    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
        this.myOnItemClickListener = myOnItemClickListener;
    }

    public SponsorAdapter(Context activity) {
        context = activity;
    }
    public void setSponsorList(List<SponsorUrlListItem> sponsorList) {
        this.sponsorList = sponsorList;
    }

    @Override
    public SponsorAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout_ size attributes are dropped and
        // RecyclerView supplies default params.
        View view = View.inflate(context, R.layout.item_huodongdetail_rl, null);
        final MyViewHolder myViewHolder = new MyViewHolder(view);
        myViewHolder.rl_huodongdetail_sponsorandbacker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read when the tap happens, so the index follows inserts
                // and removals made after binding.
                myOnItemClickListener.onItemClick(v,myViewHolder.getAdapterPosition());
                ClickTracker.trackViewOnClick(v);
            }
        });
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        SponsorUrlListItem sponsorUrlListItem = sponsorList.get(position);
        if (sponsorUrlListItem != null) {
            String sponsorname = sponsorUrlListItem.getSponsor();
            String linkAddress = sponsorUrlListItem.getLinkAddress();
            holder.tv_item_huodongdetail.setText(sponsorname);
            // No per-item image source is passed here; only the sponsor option key reaches
            // GlideUtils.
            GlideUtils.loadImage(holder.iv_item_huodongdetail, null, "options_huodongdetail_sponsor");
            // The divider is hidden only on the final row, for example position 4 of five
            // sponsors; setting VISIBLE otherwise restores it on a holder recycled from the last
            // slot.
            if (position == sponsorList.size()-1){
                holder.divider_bottom.setVisibility(View.GONE);
            } else {
                holder.divider_bottom.setVisibility(View.VISIBLE);
            }
        }

    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_item_huodongdetail;
        TextView tv_item_huodongdetail;
        RelativeLayout rl_huodongdetail_sponsorandbacker;
        View divider_bottom;
        public MyViewHolder(View itemView) {
            super(itemView);
            iv_item_huodongdetail=itemView.findViewById(R.id.iv_item_huodongdetail);
            tv_item_huodongdetail=itemView.findViewById(R.id.tv_item_huodongdetail);
            rl_huodongdetail_sponsorandbacker=itemView.findViewById(R.id.rl_huodongdetail_sponsorandbacker);
            divider_bottom=itemView.findViewById(R.id.divider_bottom);
        }
    }

    @Override
    public int getItemCount() {
        if (sponsorList != null)
            return sponsorList.size();
        else
            return 0;
    }
}
