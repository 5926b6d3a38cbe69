/*
 * Shows a list of Reservation entries as rows with a channel image, program title, start time and
 * channel title, and marks each row as pending or expired by comparing its reservation time with
 * the current clock. The list, the edit flag and the click listener are set from outside and read
 * at bind time, so callers set them and then refresh the adapter. Each row's delete icon forwards
 * taps to the shared MyOnItemClickListener with the row position.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Reservation;
import com.zc.hubei_news.ui.user.listeners.MyOnItemClickListener;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.List;

public class UserAppointAdapter extends RecyclerView.Adapter<UserAppointAdapter.MyViewHolder>  implements ImageLoaderInterface {

    /**
     * Used only to inflate rows and to resolve themed image resources.
     */
    private Context context;
    private MyOnItemClickListener myListener;
    private List<Reservation> userAppointList;
    /**
     * When true, every bound row shows its delete icon; a change affects only rows bound
     * afterwards.
     */
    private boolean isEditable=false;

    public void setMyListener(MyOnItemClickListener myListener) {
        this.myListener = myListener;
    }

    /**
     * The list is kept by reference and no change notification is sent, so the caller must notify
     * after setting it.
     */
    public void setUserAppointList(List<Reservation> userAppointList) {
        this.userAppointList = userAppointList;
    }

    public void setIsEditable(boolean isEditable){
        this.isEditable=isEditable;
    }

    public UserAppointAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_userappoint, parent,false);
        // The listener is handed over when the holder is created, so setMyListener must run before
        // rows are created; holders made earlier keep the old value.
        return new MyViewHolder(view,myListener);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // With no list nothing is set, which matches getItemCount returning 0.
        if (userAppointList!=null) {
            if(isEditable==true){
                holder.deleteicon_userappoint.setVisibility(View.VISIBLE);
            }else{
                holder.deleteicon_userappoint.setVisibility(View.GONE);
            }
            // The image is loaded only once the shared loader from ImageLoaderInterface is
            // initialised; otherwise the recycled view keeps whatever image it last had.
            if (imageLoader.isInited()) {
                imageLoader.displayImage(userAppointList.get(position).getChanel_img(), holder.img_userappoint, options);
            }
            holder.userappoint_title.setText(userAppointList.get(position).getProgram_title());
            long timestamp=userAppointList.get(position).getReservationtime();
            holder.userappoint_desc.setText(userAppointList.get(position).getProgram_startime());
            holder.userappoint_datasource.setText(userAppointList.get(position).getChannel_title());
            //判断是否时间大于现在时间 true未过期，false已过期
            if (System.currentTimeMillis() < userAppointList.get(position).getReservationtime()) {
                holder.userappoint_remind_on_img.setVisibility(View.VISIBLE);
                holder.userappoint_remind_on_img.setBackgroundResource(ViewUtils.getThemeImgResId(context,"appoint_on"));
                holder.userappoint_remind_over_img.setVisibility(View.GONE);
                holder.user_appoint_text.setText("预约提醒");
            }else{
                holder.userappoint_remind_on_img.setVisibility(View.GONE);
                holder.userappoint_remind_over_img.setVisibility(View.VISIBLE);
                holder.user_appoint_text.setText("已过期");
            }
        }
    }

    @Override
    public int getItemCount() {
        if (userAppointList!=null) {
            return userAppointList.size();
        }else
        {
            return 0;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView deleteicon_userappoint,img_userappoint,userappoint_remind_on_img,userappoint_remind_over_img;
        TextView userappoint_title,userappoint_desc,userappoint_datasource,user_appoint_text;
        MyOnItemClickListener myListener;

        public MyViewHolder(@NonNull View itemView ,MyOnItemClickListener myListener) {
            super(itemView);
            this.myListener=myListener;
            deleteicon_userappoint = itemView.findViewById(R.id.deleteicon_userappoint);
            // Only the delete icon gets a click listener; the rest of the row has none here.
            deleteicon_userappoint.setOnClickListener(this);
            img_userappoint = itemView.findViewById(R.id.img_userappoint);
            userappoint_title = itemView.findViewById(R.id.userappoint_title);
            userappoint_desc = itemView.findViewById(R.id.userappoint_desc);
            userappoint_datasource=itemView.findViewById(R.id.userappoint_datasource);
            user_appoint_text=itemView.findViewById(R.id.user_appoint_text);
            userappoint_remind_on_img=itemView.findViewById(R.id.userappoint_remind_on_img);
            userappoint_remind_over_img=itemView.findViewById(R.id.userappoint_remind_over_img);
        }

        @Override
        public void onClick(View v) {
            // Passes the tapped view and the holder's current adapter position to the listener,
            // then reports the click to the analytics tracker.
            myListener.onItemClick(v, getAdapterPosition());
            ClickTracker.trackViewOnClick(v);
        }
    }
}
