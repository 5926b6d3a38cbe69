/*
 * Shows a grid of UserIconBean entries, each with an icon, a label and a count rendered by
 * MessageCountHelper, and forwards taps by position to an OnAddClickListener. updateMessageCount
 * finds the entry whose type equals BeanUtils.TYPE_MESSAGE and refreshes only that row when its
 * count changes. The list belongs to the caller and is updated in place.
 */
package com.zc.hubei_news.modules.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.message.helper.MessageCountHelper;

import java.util.List;

public class MineFragmentAdapter extends RecyclerView.Adapter<MineFragmentAdapter.ViewHolder> {
    private Context mContext;
    private List<UserIconBean> list;

    public OnAddClickListener clickListener;

    /**
     * Receives item taps; set through setOnAddClickListener.
     */
    OnAddClickListener onItemClick;

    public void setOnAddClickListener(OnAddClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }


    public MineFragmentAdapter(Context context, List<UserIconBean> list) {
        this.mContext = context;
        this.list = list;
    }

    public void updateMessageCount(int count) {
        // Scans for the first entry of type TYPE_MESSAGE. Position is incremented before the test,
        // so after the break it is one past the match's index. For example, in a MineList list the
        // message entry sits at index 4, position ends at 5, and index 4 is updated.
        if(list!=null&&!list.isEmpty()){
            int position=0;
            boolean isFind=false;
            for(UserIconBean iconBean:list){
                position++;
                if(iconBean.getType()==BeanUtils.TYPE_MESSAGE){
                    isFind=true;
                    break;
                }
            }
            if(isFind){
                // An unchanged count returns early, so the row is not rebound for nothing.
                if(list.get(position-1).getCount()==count){
                    return;
                }
                list.get(position-1).setCount(count);
                notifyItemChanged(position-1);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_mine_fragment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.iv_photo.setImageResource(list.get(position).getPhoto());
        holder.tv_name.setText(list.get(position).getName());
        MessageCountHelper.showCount(holder.tv_count, list.get(position).getCount());
        // The position passed to the listener is the one captured at bind time, so reordering the
        // list needs a rebind for taps to match their rows.
        holder.itemView.setOnClickListener((View v) -> {
            if (null != onItemClick) {
                onItemClick.onItemClick(position);
            }
            // Tracking runs after the callback, and it also runs when no listener is set.
            ClickTracker.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        // Expects the non-null list given to the constructor.
        return list.size();
    }

    public UserIconBean getItem(int position) {
        return list.get(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_photo;
        TextView tv_name;
        TextView tv_count;//MessageCountHelper

        public ViewHolder(View itemView) {
            super(itemView);
            iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
        }
    }


    public interface OnAddClickListener {
        /**
         * item点击
         */
        void onItemClick(int position);

    }

}
