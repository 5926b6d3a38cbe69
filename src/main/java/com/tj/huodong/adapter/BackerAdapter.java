/*
 * A RecyclerView adapter that shows a list of BackerItem rows, each with a name, a thumbnail
 * loaded through GlideUtils, and a bottom divider. The caller builds it with a Context, then
 * supplies the rows with setBackers and a row listener with setMyOnItemClickListener. A tap on a
 * row goes to that listener with the holder's current adapter position and is then reported to
 * ClickTracker. setBackers only swaps the list reference and does not notify, so the caller
 * refreshes the adapter after changing data.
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
import com.tj.huodong.bean.BackerItem;
import com.zc.hubei_news.ui.user.listeners.MyOnItemClickListener;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

public class BackerAdapter extends RecyclerView.Adapter<BackerAdapter.MyViewHolder>{
    
    private Context context;

    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
		this.myOnItemClickListener = myOnItemClickListener;
	}
	private MyOnItemClickListener myOnItemClickListener;


    public BackerAdapter(Context context) {
        super();
        this.context = context;
    }

    List<BackerItem> backers;
    public void setBackers(List<BackerItem> backers){
        this.backers = backers;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate is given a null root, so the layout params of the XML root are not resolved
        // against the RecyclerView parent.
        View view = View.inflate(context, R.layout.item_huodongdetail_rl, null);
        MyViewHolder holder = new MyViewHolder(view);

        // The listener is attached once per holder. It reads getAdapterPosition at click time, so
        // a holder that later shows another row reports that row's position, not the one it was
        // created for.
        holder.rl_huodongdetail_sponsorandbacker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                ClickTracker.trackViewOnClick(v);
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        //根据position获得position条数据
        BackerItem item = backers.get(position);
        if (item !=null) {
        
            String backerName = item.getBackerName();
            String backerURL = item.getBackerURL();
            String backerThumbnail = item.getBackerThumbnail();
        
        
            holder.tv_item_huodongdetail.setText(backerName);
        
            // The thumbnail URL goes to GlideUtils with the named option set; only the name and
            // the thumbnail reach the views.
            GlideUtils.loadImage(holder.iv_item_huodongdetail, backerThumbnail, "options_huodongdetail_backer");

            //底部黑线
            if (position == backers.size()-1){//末下标
                holder.divider_bottom.setVisibility(View.GONE);
            } else {
                holder.divider_bottom.setVisibility(View.VISIBLE);
            }
            
        }

    }

    @Override
    public int getItemCount() {
        // Before setBackers is called the list is null, so the adapter reports zero rows.
        if (backers !=null) {
            return backers.size();
        }
        return 0;
    }

    /**
     * Caches the four view lookups once per inflated row, so binding does not repeat findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_item_huodongdetail;
        TextView tv_item_huodongdetail;
        RelativeLayout rl_huodongdetail_sponsorandbacker;
        View divider_bottom;
        
        public MyViewHolder(View itemView) {
            super(itemView);
            iv_item_huodongdetail = itemView.findViewById(R.id.iv_item_huodongdetail);
            tv_item_huodongdetail = itemView.findViewById(R.id.tv_item_huodongdetail);
            rl_huodongdetail_sponsorandbacker = itemView.findViewById(R.id.rl_huodongdetail_sponsorandbacker);

            divider_bottom = itemView.findViewById(R.id.divider_bottom);
        }
    }
    
    
}
