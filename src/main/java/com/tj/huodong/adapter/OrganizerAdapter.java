/*
 * Shows a list of organizers in a RecyclerView, one row per entry with its name, thumbnail and a
 * bottom divider. The owner sets the data with setOrganizers and the callback with
 * setMyOnItemClickListener, then notifies the adapter itself, because neither setter does. Each
 * created holder gets one click handler on its row container, which reports the tapped view and
 * the holder's current position through that callback and then passes the view to ClickTracker.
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
import com.tj.huodong.bean.Organizers;
import com.zc.hubei_news.ui.user.listeners.MyOnItemClickListener;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

public class OrganizerAdapter extends RecyclerView.Adapter<OrganizerAdapter.MyViewHolder> {

    private Context context;
    /**
     * Package-private and read directly by the binding code; it may stay null until setOrganizers
     * runs, and getItemCount reports 0 in that case.
     */
    List<Organizers> organizers;
    private MyOnItemClickListener myOnItemClickListener;

    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
        this.myOnItemClickListener = myOnItemClickListener;
    }

    public OrganizerAdapter(Context activity) {
        context = activity;
    }
    public void setOrganizers(List<Organizers> organizers) {
        this.organizers = organizers;
    }

    @Override
    public OrganizerAdapter.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout_ size attributes are not applied and
        // RecyclerView supplies default layout params for the row.
        View view = View.inflate(context, R.layout.item_huodongdetail_rl, null);
        final MyViewHolder myViewHolder = new MyViewHolder(view);
        myViewHolder.rl_huodongdetail_sponsorandbacker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than at bind time, so it
                // follows later moves; it can be NO_POSITION (-1) while a layout change is
                // pending.
                myOnItemClickListener.onItemClick(v,myViewHolder.getAdapterPosition());
                ClickTracker.trackViewOnClick(v);
            }
        });
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final OrganizerAdapter.MyViewHolder holder, final int position) {
        Organizers organizer = organizers.get(position);
        if (organizer != null) {
            String name = organizer.getOrganizerName();
            String organizerThumbnail = organizer.getOrganizerThumbnail();
            holder.tv_item_huodongdetail.setText(name);
            GlideUtils.loadImage(holder.iv_item_huodongdetail, organizerThumbnail, "options_huodongdetail_backer");
            // Only the last row hides its divider: with three organizers, position 2 gets GONE
            // while 0 and 1 get VISIBLE; the else branch resets a recycled holder that was last
            // bound to the final row.
            if (position == organizers.size() - 1) {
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
        if (organizers != null)
            return organizers.size();
        else
            return 0;
    }
}
